package chart.data;

/**
 * Keeps numbers as they are; null stays null.
 */
public class ChartDefaultValueMap implements ChartValueMap {
    public Number getValue(Object o) {
        return (Number)o;
    }
}
