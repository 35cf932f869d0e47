/*
 * Holds chart data as paired x/y value series. initDataSeries pads the raw lists held in
 * valueLists, then turns each x/y pair of lists into one Chart2DDataSeries per model series,
 * mapping every raw value through the model's ChartValueMap. calculateMinMax must run after
 * initDataSeries to fill the bounds that the getters and getMin/getMax report. Legend labels count
 * the built series, so they also depend on initDataSeries having run. The static createFakeData
 * builds random or table-based value lists in the same nested shape.
 */
package chart.data;

import java.util.ArrayList;
import java.util.List;

public class Chart2DDataSet extends ChartDataSet {

	/**
	 * Bounds filled by computeMinMax; they start at 0, so each range always spans zero.
	 */
	double xMin, xMax, yMin, yMax;

	/**
	 * seriesIdx must be below the number of series built by initDataSeries.
	 */
	public Number getX(int seriesIdx, int categoryIdx) {
		return ((Chart2DDataSeries) dataSeries.get(seriesIdx)).getX(categoryIdx);
	}

	public double getXMin() {
		return xMin;
	}

	/**
	 * Smallest of 0, xMin and yMin, so the result is never above 0; with xMin -3 and yMin -7 it
	 * returns -7.
	 */
	public double getMin() {
		double min = 0;
		min = min < xMin ? min : xMin;
		min = min < yMin ? min : yMin;
		return min;
	}

	public Chart2DDataSet(ChartDataSetModel model, ChartDataSetInfo info) {
		super(model, info);
	}

	/**
	 * Stores dataList itself, so the padding done later by initDataSeries changes the caller's
	 * list.
	 */
	public Chart2DDataSet(ChartDataSetModel model, List dataList, ChartDataSetInfo info) {
		super(model, info);
		this.valueLists = dataList;
	}

	public double getYMin() {
		return yMin;
	}

	/*
	 * for xy charts, pads dataList to an even size (x/y pairs); for 2v-stock,
	 * dataList must be exactly 2 in length
	 */
	private void padDataList(List dataList, int seriesCnt, int categoryCnt) {
		int chartType = info.chartType;
		int primType = ChartTypeInfo.getPrimType(chartType);
		// When isCategoryNumeric is true, padded values are the category names; otherwise they are
		// 1-based indexes.
		boolean bCategoryName = model.isCategoryNumeric();
		int size = dataList.size();
		switch (primType) {
		case 8: // pad with only 0 or categories
			// An odd count gets one extra list. A single list gets a category list prepended, so
			// it becomes the y half. Any other odd count gets a zero list appended, so size 3
			// becomes 4.
			if (size % 2 != 0) { // either Y only or category only
				List seriesList = new ArrayList();
				List categoryList = new ArrayList();
				if (size == 1) { // category only
					if (bCategoryName) {
						for (int i = 0; i < categoryCnt; i++)
							categoryList.add(model.getCategoryName(i));
					} else {
						for (int i = 0; i < categoryCnt; i++)
							categoryList.add(new Integer(i + 1));
					}
					// Every series entry shares the same categoryList object, so changing one
					// entry changes all of them.
					for (int i = 0; i < seriesCnt; i++) {
						seriesList.add(categoryList);
					}
					// Prepending puts the generated list at index 0, where initDataSeries reads
					// the x values of the first pair.
					dataList.add(0, seriesList); // prepend to dataList
				} else { // Y only
					for (int i = 0; i < categoryCnt; i++)
						categoryList.add(new Integer(0));
					for (int i = 0; i < seriesCnt; i++) {
						seriesList.add(categoryList);
					}
					dataList.add(seriesList); // append seriesList to dataList
				}
			}
			break;
		case 10:
			// No padding for primitive type 10; any size other than 2 throws.
			if (size != 2)
				throw new RuntimeException("wrong values size for stock_2v");
			break;
		default:
			break;
		}
	}

	/**
	 * create fake data set
	 * 
	 * @param model
	 * @param max
	 *            range defaults to 0..100 if min >= max
	 * @param min
	 *            range defaults to 0..100 if min >= max
	 */
	static List createFakeData(ChartDataSetModel model, float max, float min, float max2, float min2) {
		boolean oneGroup = model.isOneGroup();
		int chartType = model.getDatasetInfos()[0].getChartType();
		List list = new ArrayList(); // return data list
		// An empty or reversed primary range falls back to 0..100, and the secondary range to
		// 0..20.
		if (min >= max) {
			min = 0;
			max = 100;
		}
		if (min2 >= max2) {
			min2 = 0;
			max2 = 20;
		}
		// One slot per value list counted by getYcnt; each slot becomes a list of per-series lists
		// of per-category values.
		List[] values = new List[model.getYcnt()]; // values for each set in
													// dataList
		int loopCnt = values.length;
		int seriesCnt = model.getSeriesCount();
		int categoryCnt = model.getCategoryCount();
		int primType = ChartTypeInfo.getPrimType(chartType);

		// Rows of the fixed table hold 20 entries, so categoryCnt above 20 runs past them.
		if (primType == 10) {
			float[][] y2v = {
					{ 12.42f, 10.5f, 26.3f, 37.9f, 45.5f, 50.99f, 55.23f, 48.32f, 63.87f, 50.56f, 42.42f, 45.5f, 36.3f,
							55.7f, 85.5f, 73.99f, 65.23f, 68.32f, 83.87f, 92.56f },
					{ 14.6f, 16.9f, 29.9f, 45.7f, 46.0f, 60.65f, 56.78f, 52.65f, 68.99f, 55.68f, 44.6f, 46.9f, 39.9f,
							55.7f, 86.0f, 75.65f, 66.78f, 69.65f, 88.99f, 95.68f } };
			// y2v as percentage
			for (int j = 0; j < categoryCnt; j++) {
				// One random factor per category scales both rows alike, which keeps the order of
				// the two rows. For example, 50 with range 0..100 and f 0.5 gives 50/100*100*0.5+0
				// = 25.
				float f = (float) Math.random();
				for (int i = 0; i < 2; i++)
					y2v[i][j] = y2v[i][j] / 100 * (max - min) * f + min;
			}
			List low = new ArrayList();
			List high = new ArrayList();
			for (int i = 0; i < categoryCnt; i++) {
				low.add(new Double(y2v[0][i]));
				high.add(new Double(y2v[1][i]));
			}
			for (int i = 0; i < loopCnt; i++) {
				// Without oneGroup, each slot gets uniform random values in min..max. With
				// oneGroup, slots 0 and 1 receive the two table rows and are rebuilt on every
				// pass, which needs getYcnt of at least 2.
				if (!oneGroup) {
					values[i] = new ArrayList();
					for (int j = 0; j < seriesCnt; j++) {
						List valueList = new ArrayList();
						for (int k = 0; k < categoryCnt; k++) {
							double val = min + Math.random() * (max - min);
							valueList.add(new Double(val));
						}
						values[i].add(valueList);
					}
				} else {
					values[0] = new ArrayList();
					values[1] = new ArrayList();
					values[0].add(low);
					values[1].add(high);
				}
			}
		} else {
			if (oneGroup) {
				for (int i = 0; i < loopCnt; i++) {
					values[i] = new ArrayList();
					List valueList = new ArrayList();
					for (int j = 0; j < categoryCnt; j++) {
						double val;
						// Even slots, the first of each x/y pair, draw from min2..max2; odd slots
						// draw from min..max.
						if (i % 2 == 0) {
							val = min2 + Math.random() * (max2 - min2);
						} else {
							val = min + Math.random() * (max - min);
						}
						valueList.add(new Double(val));
					}
					values[i].add(valueList);
				}
			} else {
				for (int i = 0; i < loopCnt; i++) {
					values[i] = new ArrayList();
					for (int j = 0; j < seriesCnt; j++) {
						List valueList = new ArrayList();
						for (int k = 0; k < categoryCnt; k++) {
							double val;
							if (i % 2 == 0) {
								val = min2 + Math.random() * (max2 - min2);
							} else {
								val = min + Math.random() * (max - min);
							}
							valueList.add(new Double(val));
						}
						values[i].add(valueList);
					}
				}
			}
		}
		// Slots are returned in index order, which initDataSeries reads as consecutive x/y pairs.
		for (int i = 0; i < values.length; i++)
			list.add(values[i]);
		return list;
	}

	public List getLegendSeriesLabels() {
		List ret = new ArrayList();
		int chartType = info.chartType;
		int primType = ChartTypeInfo.getPrimType(chartType);
		boolean oneGroup = model.isOneGroup();
		// Only primitive type 8 yields labels; any other type returns an empty list.
		switch (primType) {
		case 8:
			// With oneGroup, labels are numbered from 1. Otherwise names cycle by model series, so
			// 6 built series over 3 model series give names 0,1,2,0,1,2.
			if (oneGroup) {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add("Series" + (i + 1));
			} else {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add(model.getSeriesName(i % model.getSeriesCount()));
			}
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Labels as in getLegendSeriesLabels, but names come from getFilteredSeriesName.
	 */
	public List getFilterLegendSeriesLabels() {
		List ret = new ArrayList();
		int chartType = info.chartType;
		int primType = ChartTypeInfo.getPrimType(chartType);
		boolean oneGroup = model.isOneGroup();
		switch (primType) {
		case 8:
			if (oneGroup) {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add("Series" + (i + 1));
			} else {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add(model.getFilteredSeriesName(i % model.getSeriesCount()));
			}
			break;
		default:
			break;
		}
		return ret;
	}

	public double getXMax() {
		return xMax;
	}

	/**
	 * Largest of 0, xMax and yMax, so the result is never below 0.
	 */
	public double getMax() {
		double max = 0;
		max = max > xMax ? max : xMax;
		max = max > yMax ? max : yMax;
		return max;
	}

	/**
	 * return value at [seri][cat]
	 * 
	 * @param seriesIdx
	 *            index of the data series
	 * @param categoryIdx
	 *            index of the category inside the series
	 */
	public Number getY(int seriesIdx, int categoryIdx) {
		return ((Chart2DDataSeries) dataSeries.get(seriesIdx)).getY(categoryIdx);
	}

	/**
	 * currently only compute on whole data
	 */
	public void calculateMinMax() {
		// Bounds are reset before each calculation. Only calcMode 0 recomputes them; every other
		// mode leaves all four at 0.
		xMin = 0;
		xMax = 0;
		yMin = 0;
		yMax = 0;
		switch (info.calcMode) {
		case 0:
			computeMinMax();
			break;
		}
	}

	private void computeMinMax() {
		// Null values are skipped, and the running bounds start at 0, so y values 5 and 8 give
		// yMin 0 and yMax 8.
		for (int i = 0; i < getSeriesSize(); i++) {
			Chart2DDataSeries dataSeries = (Chart2DDataSeries) this.dataSeries.get(i);
			for (int j = 0; j < getCategorySize(); j++) {
				Number x = dataSeries.getX(j);
				Number y = dataSeries.getY(j);
				if (x != null) {
					double val = x.doubleValue();
					xMin = xMin < val ? xMin : val;
					xMax = xMax > val ? xMax : val;
				}
				if (y != null) {
					double val = y.doubleValue();
					yMin = yMin < val ? yMin : val;
					yMax = yMax > val ? yMax : val;
				}
			}
		}
	}

	public double getYMax() {
		return yMax;
	}

	public void initDataSeries() {
		int seriesCnt = model.getSeriesCount();
		int categoryCnt = model.getCategoryCount();
		dataSeries = new ArrayList();

		ChartValueMap valueMap = model.getValueMap();
		// Padding runs first so that valueLists has an even size for primitive type 8. For other
		// types the list must already be even, because get(i + 1) is read unchecked.
		padDataList(valueLists, seriesCnt, categoryCnt);
		// Each step takes an x list and the following y list, each holding one per-category list
		// per model series, and builds seriesCnt series. For example, 4 value lists with 3 series
		// give 6 series.
		for (int i = 0; i < valueLists.size(); i += 2) {
			List xList = (List) valueLists.get(i);
			List yList = (List) valueLists.get(i + 1);
			for (int j = 0; j < seriesCnt; j++) {
				Chart2DDataSeries chart2DDataSeries = new Chart2DDataSeries();
				List xSeries = (List) xList.get(j);
				List ySeries = (List) yList.get(j);
				for (int k = 0; k < categoryCnt; k++) {
					// Both raw values go through the model's ChartValueMap before being stored.
					chart2DDataSeries.addValue(valueMap.getValue(xSeries.get(k)), valueMap.getValue(ySeries.get(k)));
				}
				dataSeries.add(chart2DDataSeries);
			}
		}
	}
}
