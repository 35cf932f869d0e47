package chart.data;

/**
 * Base of the data series: the values of one series, one entry per category.
 */
public abstract class ChartDataSeries {
}
