package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of x/y points; entries may be null.
 */
public class Chart2DDataSeries extends ChartDataSeries {
    List<Number> xValues = new ArrayList<Number>();
    List<Number> yValues = new ArrayList<Number>();

    public void addValue(Number x, Number y) {
        xValues.add(x);
        yValues.add(y);
    }

    public Number getX(int idx) {
        return xValues.get(idx);
    }

    public Number getY(int idx) {
        return yValues.get(idx);
    }
}
