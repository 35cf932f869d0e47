package chart.data;

/**
 * Maps a raw data cell to the number the chart draws; same values map to the same number.
 */
public interface ChartValueMap {
    Number getValue(Object o);
}
