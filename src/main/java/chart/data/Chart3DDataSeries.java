package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of x/y/z points; entries may be null.
 */
public class Chart3DDataSeries extends ChartDataSeries {
    List<Number> xValues = new ArrayList<Number>();
    List<Number> yValues = new ArrayList<Number>();
    List<Number> zValues = new ArrayList<Number>();

    public void addValue(Number x, Number y, Number z) {
        xValues.add(x);
        yValues.add(y);
        zValues.add(z);
    }

    public Number getX(int idx) {
        return xValues.get(idx);
    }

    public Number getY(int idx) {
        return yValues.get(idx);
    }

    public Number getZ(int idx) {
        return zValues.get(idx);
    }
}
