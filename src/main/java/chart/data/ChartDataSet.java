/*
 * Base for chart data sets: it holds the model, the type info, an optional display filter and the
 * series list that a subclass's initDataSeries builds from valueLists.
 */
package chart.data;

import java.util.List;

public abstract class ChartDataSet {

    List dataSeries;
    List valueLists;

    ChartDataSetModel model;
    ChartDataSetInfo info;
    ChartDataFilter filter;

    /**
     * dataSeries stays null until a subclass's initDataSeries builds it, so this must be called
     * after that.
     */
    public int getSeriesSize() {
        return dataSeries.size();
    }

    public abstract double getMin();

    public ChartDataSet(ChartDataSetModel model,ChartDataSetInfo info) {
        this.model = model;
        this.info = info;
    }

    public ChartDataSetModel getChartDataSetModel() {
        return this.model;
    }
    public abstract List getLegendSeriesLabels();
    public abstract List getFilterLegendSeriesLabels();

    public abstract double getMax();

    public abstract void calculateMinMax();

    public ChartDataFilter getDataFilter() {
        return filter;
    }
    public void setDataFilter(ChartDataFilter filter) {
        this.filter = filter;
    }

    /**
     * Counted by the model rather than by the built series, so it is available before
     * initDataSeries.
     */
    public int getCategorySize() {
        return model.getCategoryCount();
    }

    public abstract void initDataSeries();

    public ChartDataSeries getSeries(int i) {
        return (ChartDataSeries)dataSeries.get(i);
    }

    public String getFormattedHintValue(Number number) {
        return model.getFormattedHintValue(number);
    }

    public ChartDataSetInfo getChartDataSetInfo() {
        return info;
    }
}
