/*
 * Keeps one series as an ordered list of numbers that may contain nulls, and offers indexed reads,
 * appends and two totals, one signed and one by absolute value.
 */
package chart.data;

import java.util.ArrayList;
import java.util.List;

//
// 一维一系列数据通用类。
//
 
public class Chart1DDataSeries extends ChartDataSeries {
    /**
     * Entries keep insertion order, so index k is the k-th value added; null entries are allowed
     * and kept.
     */
    List<Number> values = new ArrayList<Number>();

    /**
     * 得到指定位置的一维数值。
     * @param idx 指定数值位置。
     * @return 返回指定位置的数值。
     */
    public Number getValue(int idx) {
        return values.get(idx);
    }

    /**
     * 返回系列包含的个数。
     * @return 系列包含的数值个数。
     */
    public int size() {
        return values.size();
    }

    /**
     * 添加一个一维数值。
     * @param num 要添加的一维数值。
     */
    public void addValue(Number num) {
        values.add(num);
    }

    /**
     * 返回系列所有数值的绝对值的和。
     * @return 系列所有数值的绝对值的和。
     */
    public double getAbsoluteValueSum() {
        double sum = 0.0;

        for (int i = 0; i < values.size(); i++) {
            Number num = values.get(i);

            // Null entries add nothing, so an empty or all-null series sums to 0.0; values 2,
            // null, -3 give 5.0 here and -1.0 from getSum.
            if (num != null) {
                sum += Math.abs(num.doubleValue());
            } 
        }

        return sum;
    }

    /**
     * 返回系列所有数值的和。
     * @return 系列所有数值的和。
     */
    public double getSum() {
        double sum = 0.0;

        for (int i = 0; i < values.size(); i++) {
            Number num = values.get(i);

            if (num != null) {
                sum += num.doubleValue();
            } 
        }

        return sum;
    }
}
