package chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One series of four values a point (V1 to V4); entries may be null.
 */
public class Chart4DDataSeries extends ChartDataSeries {
    List<Number> v1Values = new ArrayList<Number>();
    List<Number> v2Values = new ArrayList<Number>();
    List<Number> v3Values = new ArrayList<Number>();
    List<Number> v4Values = new ArrayList<Number>();

    /**
     * The values come from the value map, so each is a Number or null.
     */
    public void addValue(Object v1, Object v2, Object v3, Object v4) {
        v1Values.add((Number)v1);
        v2Values.add((Number)v2);
        v3Values.add((Number)v3);
        v4Values.add((Number)v4);
    }

    public Number getV1(int idx) {
        return v1Values.get(idx);
    }

    public Number getV2(int idx) {
        return v2Values.get(idx);
    }

    public Number getV3(int idx) {
        return v3Values.get(idx);
    }

    public Number getV4(int idx) {
        return v4Values.get(idx);
    }
}
