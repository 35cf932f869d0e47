/*
 * Holds chart data as x/y/z value triples. initDataSeries pads the raw valueLists to whole
 * triples, then builds one Chart3DDataSeries per model series for each triple of lists, mapping
 * each raw value through the model's ChartValueMap. calculateMinMax must follow initDataSeries to
 * fill the three pairs of bounds behind the getters and getMin/getMax. Legend labels count the
 * built series, so they also rely on initDataSeries. The static createFakeData produces random or
 * table-based value lists in the same nested shape.
 */
package chart.data;

import java.util.ArrayList;
import java.util.List;

public class Chart3DDataSet extends ChartDataSet {

	/**
	 * Bounds filled by computeMinMax; all start at 0, so each range includes zero.
	 */
	double xMin, xMax;
	double yMin, yMax;
	double zMin, zMax;

	/**
	 * seriesIdx must be below the number of series built by initDataSeries.
	 */
	public Number getZ(int seriesIdx, int categoryIdx) {
		return ((Chart3DDataSeries) dataSeries.get(seriesIdx)).getZ(categoryIdx);
	}

	public Number getX(int seriesIdx, int categoryIdx) {
		return ((Chart3DDataSeries) dataSeries.get(seriesIdx)).getX(categoryIdx);
	}

	public double getXMin() {
		return xMin;
	}

	/**
	 * Smallest of 0 and the three minimums, so never above 0; xMin -2, yMin 4 and zMin -9 give -9.
	 */
	public double getMin() {
		double min = 0;
		min = min < xMin ? min : xMin;
		min = min < yMin ? min : yMin;
		min = min < zMin ? min : zMin;
		return min;
	}

	public Chart3DDataSet(ChartDataSetModel model, ChartDataSetInfo info) {
		super(model, info);
	}

	/**
	 * Stores dataList itself, so the padding done later by initDataSeries changes the caller's
	 * list.
	 */
	public Chart3DDataSet(ChartDataSetModel model, List dataList, ChartDataSetInfo info) {
		super(model, info);
		this.valueLists = dataList;
	}

	public double getYMin() {
		return yMin;
	}

	public double getZMin() {
		return zMin;
	}

	/*
	 * for xyz charts, pads dataList to a multiple of 3 (x/y/z triples); for
	 * 3v-stock, dataList must be exactly 3 in length
	 */
	private void padDataList(List dataList, int seriesCnt, int categoryCnt) {
		int chartType = info.chartType;
		int primType = ChartTypeInfo.getPrimType(chartType);
		// When isCategoryNumeric is true, padded values are the category names; otherwise they are
		// 1-based indexes.
		boolean bCategoryName = model.isCategoryNumeric();
		int size = dataList.size();
		switch (primType) {
		case 9: // pad with only 0 or categories
			// A count that is not a multiple of 3 is completed. Exactly 2 lists get a category
			// list prepended as x. Otherwise zero lists are appended: one when size % 3 is 2 (5
			// becomes 6), two when it is 1 (4 becomes 6, 1 becomes 3).
			if (size % 3 != 0) {
				List seriesList = new ArrayList();
				List categoryList = new ArrayList();
				if (size == 2) { // category missing
					if (bCategoryName) {
						for (int i = 0; i < categoryCnt; i++)
							categoryList.add(model.getCategoryName(i));
					} else {
						for (int i = 0; i < categoryCnt; i++)
							categoryList.add(new Integer(i + 1));
					}
					// All series entries point to the same categoryList object.
					for (int i = 0; i < seriesCnt; i++) {
						seriesList.add(categoryList);
					}
					dataList.add(0, seriesList); // prepend to dataList
				} else { // pad with zeros
					for (int i = 0; i < categoryCnt; i++)
						categoryList.add(new Integer(0));
					for (int i = 0; i < seriesCnt; i++) {
						seriesList.add(categoryList);
					}
					if (size % 3 == 2) {
						dataList.add(seriesList); // append seriesList to
													// dataList
					} else {
						// The same seriesList object is appended twice, so both padded slots share
						// one list.
						dataList.add(seriesList); // append seriesList to
													// dataList
						dataList.add(seriesList); // append seriesList to
													// dataList
					}
				}
			}
			break;
		case 10:
			// No padding for primitive type 10; only exactly 3 lists are accepted, anything else
			// throws.
			if (size != 3)
				throw new RuntimeException("wrong values size for stock_3v");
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
		List list = new ArrayList();
		List low = new ArrayList();
		List mid = new ArrayList();
		List high = new ArrayList();
		boolean oneGroup = model.isOneGroup();
		int chartType = model.getDatasetInfos()[0].getChartType();
		// An empty or reversed primary or secondary range falls back to 0..100.
		if (min >= max) {
			min = 0;
			max = 100;
		}
		if (min2 >= max2) {
			min2 = 0;
			max2 = 100;
		}
		int seriesCnt = model.getSeriesCount();
		int categoryCnt = model.getCategoryCount();
		int ycnt = model.getYcnt();
		List[] values = new List[ycnt]; // values for each set in dataList
		int primType = ChartTypeInfo.getPrimType(chartType);

		// Rows of the fixed table hold 20 entries, so categoryCnt above 20 runs past them.
		if (primType == 10) {
			float[][] y2v = {
					{ 14.6f, 16.9f, 29.9f, 45.7f, 46.0f, 60.65f, 56.78f, 52.65f, 68.99f, 55.68f, 44.6f, 46.9f, 39.9f,
							55.7f, 86.0f, 75.65f, 66.78f, 69.65f, 88.99f, 95.68f },
					{ 11.55f, 7.99f, 24.32f, 35.7f, 42.88f, 45.22f, 54.32f, 39.88f, 59.66f, 48.32f, 41.55f, 42.99f,
							34.32f, 45.7f, 82.88f, 71.22f, 64.32f, 59.88f, 82.66f, 88.32f },
					{ 13.56f, 9.87f, 25.66f, 39.1f, 44.6f, 53.54f, 55.0f, 40.55f, 65.33f, 50.56f, 43.56f, 43.87f, 34.32f,
							49.1f, 84.6f, 72.54f, 65.0f, 65.55f, 85.33f, 93.56f } };
			// y3v as percentage
			for (int j = 0; j < categoryCnt; j++) {
				// One random factor per category scales all three rows alike, so their order per
				// category is kept. For example, 60 with range 10..110 and f 0.5 gives
				// 60/100*100*0.5+10 = 40.
				float f = (float) Math.random();
				for (int i = 0; i < 3; i++)
					y2v[i][j] = y2v[i][j] / 100 * (max - min) * f + min;
			}
			for (int i = 0; i < categoryCnt; i++) {
				low.add(new Double(y2v[0][i]));
				mid.add(new Double(y2v[1][i]));
				high.add(new Double(y2v[2][i]));
			}
			for (int i = 0; i < ycnt; i++) {
				// Without oneGroup, each slot gets uniform values in min..max. With oneGroup,
				// slots 0, 1 and 2 receive table rows 0, 1 and 2 and are rebuilt on every pass,
				// which needs ycnt of at least 3.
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
					values[2] = new ArrayList();
					values[0].add(low);
					values[1].add(mid);
					values[2].add(high);
				}
			}
		} else {
			if (oneGroup) {
				for (int i = 0; i < ycnt; i++) {
					values[i] = new ArrayList();
					List valueList = new ArrayList();
					for (int j = 0; j < categoryCnt; j++) {
						double val;
						// Slot indexes divisible by 3, the first of each triple, use min2..max2;
						// the rest use min..max.
						if (i % 3 == 0) {
							val = min2 + Math.random() * (max2 - min2);
						} else {
							val = min + Math.random() * (max - min);
						}
						valueList.add(new Double(val));
					}
					values[i].add(valueList);
				}
			} else {
				for (int i = 0; i < ycnt; i++) {
					values[i] = new ArrayList();
					for (int j = 0; j < seriesCnt; j++) {
						List valueList = new ArrayList();
						for (int k = 0; k < categoryCnt; k++) {
							double val;
							if (i % 3 == 0) {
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
		// Slots are returned in index order, which initDataSeries reads as consecutive x, y, z
		// triples.
		for (int i = 0; i < values.length; i++)
			list.add(values[i]);
		return list;
	}

	public List getLegendSeriesLabels() {
		List ret = new ArrayList();
		int chartType = info.chartType;
		int primType = ChartTypeInfo.getPrimType(chartType);
		int seriesCnt = model.getSeriesCount();
		boolean oneGroup = model.isOneGroup();
		// Only primitive type 9 yields labels; other types get an empty list.
		switch (primType) {
		case 9:
			// With oneGroup, labels are numbered from 1. Otherwise names cycle by model series, so
			// 4 built series over 2 model series give names 0,1,0,1.
			if (oneGroup) {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add("Series" + (i + 1));
			} else {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add(model.getSeriesName(i % seriesCnt));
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
		int seriesCnt = model.getSeriesCount();
		boolean oneGroup = model.isOneGroup();
		switch (primType) {
		case 9:
			if (oneGroup) {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add("Series" + (i + 1));
			} else {
				for (int i = 0; i < dataSeries.size(); i++)
					ret.add(model.getFilteredSeriesName(i % seriesCnt));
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
	 * Largest of 0 and the three maximums, so never below 0.
	 */
	public double getMax() {
		double max = 0;
		max = max > xMax ? max : xMax;
		max = max > yMax ? max : yMax;
		max = max > zMax ? max : zMax;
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
		return ((Chart3DDataSeries) dataSeries.get(seriesIdx)).getY(categoryIdx);
	}

	/**
	 * currently only compute on whole data
	 */
	public void calculateMinMax() {
		// All bounds are reset to 0 first. Only calcMode 0 recomputes them; other modes leave them
		// at 0.
		xMin = 0;
		yMin = 0;
		zMin = 0;
		xMax = 0;
		yMax = 0;
		zMax = 0;
		switch (info.calcMode) {
		case 0:
			computeMinMax();
			break;
		}
	}

	private void computeMinMax() {
		// Each axis is handled on its own and nulls are skipped, so a point with a null z still
		// updates x and y. z values -4 and 6 give zMin -4 and zMax 6.
		for (int i = 0; i < getSeriesSize(); i++) {
			Chart3DDataSeries dataSeries = (Chart3DDataSeries) this.dataSeries.get(i);
			for (int j = 0; j < getCategorySize(); j++) {
				Number x = dataSeries.getX(j);
				Number y = dataSeries.getY(j);
				Number z = dataSeries.getZ(j);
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
				if (z != null) {
					double val = z.doubleValue();
					zMin = zMin < val ? zMin : val;
					zMax = zMax > val ? zMax : val;
				}
			}
		}
	}

	public double getYMax() {
		return yMax;
	}

	public double getZMax() {
		return zMax;
	}

	public void initDataSeries() {
		int seriesCnt = model.getSeriesCount();
		int categoryCnt = model.getCategoryCount();
		dataSeries = new ArrayList();

		ChartValueMap valueMap = model.getValueMap();
		// Padding first makes the count a multiple of 3 for primitive type 9. For other types
		// valueLists must already hold whole triples, because i + 1 and i + 2 are read unchecked.
		padDataList(valueLists, seriesCnt, categoryCnt);
		// Each step reads x, y and z lists in that order, each holding one per-category list per
		// model series, and builds seriesCnt series per triple. For example, 6 value lists with 2
		// series give 4 series.
		for (int i = 0; i < valueLists.size(); i += 3) {
			List xList = (List) valueLists.get(i);
			List yList = (List) valueLists.get(i + 1);
			List zList = (List) valueLists.get(i + 2);
			for (int j = 0; j < seriesCnt; j++) {
				Chart3DDataSeries chart3DDataSeries = new Chart3DDataSeries();
				List xSeries = (List) xList.get(j);
				List ySeries = (List) yList.get(j);
				List zSeries = (List) zList.get(j);
				for (int k = 0; k < categoryCnt; k++) {
					// All three raw values are mapped through ChartValueMap before being stored.
					chart3DDataSeries.addValue(valueMap.getValue(xSeries.get(k)), valueMap.getValue(ySeries.get(k)),
							valueMap.getValue(zSeries.get(k)));
				}
				dataSeries.add(chart3DDataSeries);
			}
		}
	}
}
