package chart.data;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Holds chart values as a cube indexed [y][series][category], plus the category and series names.
 * init() applies the data window and reverse flags. It then cuts the y dimension into one
 * ChartDataSet per entry of datasetInfos, using separatingIndex.
 */
public class ChartDataSetModel {

	public static final int DATASET_TYPE_STANDARD = 0;

	public static final int DATASET_TYPE_DYNAMIC = 1;

	int type = DATASET_TYPE_STANDARD;

	private boolean reverseCategory;

	private boolean reverseSeries;

	// category names, last index in the data cube
	List originalCategoryNames;

	// series names, second index in the data cube
	List originalSeriesNames;

	// data values

	/**
	 * cube data format cube[y][series][category]
	 */
	private List dataValues;

	/**
	 * One entry per dataset. In init the first entry gets primFilter and the second gets
	 * secFilter.
	 */
	private ChartDataSetInfo[] datasetInfos;

	/**
	 * end index in the y dimension of the values of each dataset; -1 as first
	 * element means there is only one dataset
	 */
	private int[] separatingIndex;

	/**
	 * Compared with the window ends in applyWindow to skip copying. turnXZ recomputes both
	 * counts after swapping.
	 */
	private int originalCategoryCount;

	private int originalSeriesCount;

	private int yCount;

	List chartDataSets;

	/**
	 * all data forms one group with a single empty series name
	 */
	boolean isOneGroup;

	/**
	 * one group with a single dataset of primary type 0 or 1
	 */
	boolean isOneGroupForBar; // isOneGroup and only one dataset

	private boolean turnedXZ; // series and categories are swapped

	// data window

	TableRange tableRange;

	// all same values will be colored same

	ChartValueMap valueMap;

	// filters

	ChartDataFilter categoryFilter;

	ChartDataFilter seriesFilter;

	ChartDataFilter primFilter;

	ChartDataFilter secFilter;

	DecimalFormat hintDecimalFormat;

	private String hintFormat = "#,##0";

	// fake data names

	public static String[] fakeSeries = new String[] { "2001", "2002", "2003",
			"2004" };

	public static String[] fakeCategory = new String[] { "Quarter1",
			"Quarter2", "Quarter3", "Quarter4" };

	private String[] valuesNames;

	private float yMaxValue;

	private float yMinValue;

	private float y2MaxValue;

	private float y2MinValue;

	private float xMaxValue;

	private float xMinValue;

	/**
	 * return filtered series name for index.
	 */
	public String getFilteredSeriesName(int i) {
		// i is an index inside the data window. With reverseSeries on it counts back from the
		// window end. The constructor replaces null names with empty strings, so toString does not
		// fail on them.
		String serie = null;
		ChartDataFilter filter = getSeriesFilter();
		Object s = getSeriesName(i);
		if (filter != null)
			serie = filter.filter(s, i);
		else
			serie = s.toString();
		return serie;
	}

	/**
	 * @return true if the first non-null category name is a Number
	 */
	boolean isCategoryNumeric() {
		// Only the first non-null name decides. An empty list, or one holding only nulls, gives
		// false.
		for (int i = 0; i < originalCategoryNames.size(); i++) {
			if (originalCategoryNames.get(i) != null) {
				if (originalCategoryNames.get(i) instanceof Number)
					return true;
				else
					return false;
			}
		}
		return false;
	}

	/**
	 * get filter for category names
	 * 
	 * @return filter
	 */
	public ChartDataFilter getCategoryFilter() {
		return categoryFilter;
	}

	/**
	 * set filter for category names
	 * 
	 * @param categoryFilter
	 *            filter
	 */
	public void setCategoryFilter(ChartDataFilter categoryFilter) {
		this.categoryFilter = categoryFilter;
	}

	/**
	 * return true if the model is one group with a single dataset of primary
	 * type 0 or 1
	 * 
	 */
	public boolean isOneGroupForBar() {
		return isOneGroupForBar;
	}

	/**
	 * @return true if series is reversed
	 */
	public boolean isReverseSeries() {
		return reverseSeries;
	}

	/**
	 * return number of values in the y dimension
	 * 
	 * @return y count
	 */
	public int getYcnt() {
		return yCount;
	}

	/**
	 * return original(unfiltered) categories before window or filter
	 * 
	 * @return original category names
	 */
	public List getOriginalCategoryNames() {
		return originalCategoryNames;
	}

	/**
	 * return category names after window and reverse but without filter.
	 * 
	 * @return reversed category names
	 */
	public List getCategoryNames() {

		int firstIndex = tableRange.categoryStart();
		int lastIndex = tableRange.categoryEnd();

		// subList returns a view, so without reversing the result is backed by
		// originalCategoryNames and writes go through to it.
		List v = originalCategoryNames.subList(firstIndex, lastIndex);
		if (reverseCategory) {
			v = reverseList(v);
		}
		return v;
	}

	/**
	 * return filtered category names after window and reverse.
	 * 
	 * @return filtered reversed categeries
	 */
	public String[] getFilteredCategoryNames() {

		ChartDataFilter filter = getCategoryFilter();
		List catNames = getCategoryNames();
		// The filter is called here without the index, unlike getFilteredCategoryName.
		String[] strNames = new String[catNames.size()];
		if (filter != null) {
			for (int i = 0; i < catNames.size(); i++) {
				strNames[i] = filter.filter(catNames.get(i));
			}
		} else {
			for (int i = 0; i < catNames.size(); i++) {
				strNames[i] = catNames.get(i).toString();
			}

		}
		return strNames;
	}

	/**
	 * set value map, same values will be colored same.
	 * 
	 * @param map
	 *            value map
	 */
	public void setValueMap(ChartValueMap map) {
		this.valueMap = map;
	}

	/**
	 * get value map for model the same values will be colored the same color.
	 * 
	 * @return value map
	 */
	public ChartValueMap getValueMap() {
		return this.valueMap;
	}

	/**
	 * 
	 * Create fake data model: fake category and series names (no series names
	 * if isOneGroup) and fake values for each of valuesNames.
	 * 
	 */
	public void createFakeData() {
		// valuesNames and datasetInfos must be set first. One name vector is built per value name,
		// but only row 0 is copied into the model. The dimension is taken from the first dataset's
		// chart type.
		Vector categoriesVector[] = new Vector[valuesNames.length];
		Vector seriesName[] = new Vector[valuesNames.length];

		int chartType = datasetInfos[0].getChartType();
		int seriesType = ChartTypeInfo.getSeriesType(chartType);

		for (int row = 0; row < categoriesVector.length; row++) {
			// creating value out of Object for category
			String[] categoryFakeObjects;
			// This primary type gets 20 categories "1" to "20". Every other type gets the four
			// fakeCategory names.
			if (ChartTypeInfo.getPrimType(chartType) == 10) {
				// 20 numeric categories
				categoriesVector[row] = new Vector(20);
				seriesName[row] = new Vector(4);
				categoryFakeObjects = new String[] { "1" , "2" , "3" , "4" , "5" ,
						"6" , "7" , "8" , "9" , "10" , "11" , "12" , "13" , "14" , "15" ,
						"16" , "17" , "18" , "19" , "20" };
			} else {
				categoriesVector[row] = new Vector(4);
				seriesName[row] = new Vector(4);
				categoryFakeObjects = fakeCategory;
			}

			for (int c = 0; c < categoryFakeObjects.length; c++) {
				categoriesVector[row].add(categoryFakeObjects[c]);
			}

			// With isOneGroup no fake series are added, and a single empty name is appended below.
			String[] fakeObjects = null;
			if (!isOneGroup)
				fakeObjects = fakeSeries;
			if (fakeObjects != null) {
				// creating series for each serie
				for (int c = 0; c < fakeObjects.length; c++) {
					seriesName[row].add(fakeObjects[c]);
				}
			}

		}

		originalCategoryNames = new ArrayList();
		for (int c = 0; c < categoriesVector[0].size(); c++) {
			originalCategoryNames.add(categoriesVector[0].get(c));
		}

		originalSeriesNames = new ArrayList();
		for (int c = 0; c < seriesName[0].size(); c++) {
			originalSeriesNames.add(seriesName[0].get(c));
		}

		if (isOneGroup) {
			originalSeriesNames.add("");
			originalSeriesCount = 1;
		}
		// yCount always equals the number of value names. If the series type matches none of the
		// cases, dataValues is left unchanged.
		yCount = valuesNames.length;
		switch (seriesType) {
		case 0: // 1D
			dataValues = Chart1DDataSet.createFakeData(this, yMaxValue,
					yMinValue, y2MaxValue, y2MinValue);
			break;
		case 65536: // 2D
			dataValues = Chart2DDataSet.createFakeData(this, yMaxValue,
					yMinValue, xMaxValue, xMinValue);
			break;
		case 131072: // 3D
			dataValues = Chart3DDataSet.createFakeData(this, yMaxValue,
					yMinValue, xMaxValue, xMinValue);
			break;
		case 196608: // 4D
			dataValues = Chart4DDataSet.createFakeData(this, yMaxValue,
					yMinValue);
			break;
		}

	}

	/**
	 * Always returns a new list and leaves the input as it was. A reversed subList is therefore no
	 * longer backed by the original.
	 */
	private List reverseList(List v) {
		List vec = new ArrayList();
		for (int i = v.size() - 1; i >= 0; i--)
			vec.add(v.get(i));
		return vec;
	}

	/**
	 * get count of selected categories
	 */
	public int getCategoryCount() {
		return tableRange.getCategoryCount();
	}

	/**
	 * return true if categories for 1 serie charts is turned to series as one
	 * group
	 * 
	 */
	public boolean isTurnedXZ() {
		return turnedXZ;
	}

	/**
	 * set max value for visualisation - used only for Fake data set
	 * 
	 * 
	 * @param max
	 */
	public void setYMaxValue(float max) {
		yMaxValue = max;
	}

	/**
	 * set min value for visualisation - used only for Fake data set
	 * 
	 * 
	 * @param min
	 */
	public void setYMinValue(float min) {
		yMinValue = min;
	}

	/**
	 * reverse categories
	 */
	public void setReverseCategory(boolean b) {
		reverseCategory = b;
	}

	/**
	 * set max value for visualisation - used only for Fake data set
	 * 
	 * 
	 * @param max
	 */
	public void setXMaxValue(float max) {
		xMaxValue = max;
	}

	public void setY2MaxValue(float max) {
		y2MaxValue = max;

	}

	/**
	 * Read by createFakeData and by the next init through updateTurnedXZ. Both constructors set
	 * this flag themselves.
	 */
	public void setOneGroup(boolean isOneGroup) {
		this.isOneGroup = isOneGroup;
	}

	public ChartDataSetInfo[] getDatasetInfos() {
		return datasetInfos;
	}

	/**
	 * init takes the dataset count from this array's length. separatingIndex must hold a bound for
	 * each dataset.
	 */
	public void setDatasetInfos(ChartDataSetInfo[] datasetInfos) {
		this.datasetInfos = datasetInfos;
	}

	public ChartDataFilter getPrimFilter() {
		return primFilter;
	}

	public void setPrimFilter(ChartDataFilter primFilter) {
		this.primFilter = primFilter;
	}

	public List getChartDataSets() {
		return chartDataSets;
	}

	// original series names
	public List getOriginalSeriesNames() {
		return originalSeriesNames;
	}

	/**
	 * 
	 * 
	 * return series name (without filter) reversed and with windows
	 */
	public List getSeriesNames() {
		int firstIndex = tableRange.seriesStart();
		int lastIndex = tableRange.seriesEnd();

		// Like getCategoryNames, the unreversed result is a view on originalSeriesNames.
		List list = originalSeriesNames.subList(firstIndex, lastIndex);
		if (reverseSeries) {
			list = reverseList(list);
		}
		return list;
	}

	/**
	 * return filtered and reversed series names with window.
	 * 
	 */
	public String[] getFilteredSeriesNames() {
		String[] filteredSeriesNames;
		ChartDataFilter filter = getSeriesFilter();
		List series = getSeriesNames();
		filteredSeriesNames = new String[series.size()];
		if (filter != null) {
			for (int i = 0; i < series.size(); i++) {
				filteredSeriesNames[i] = filter.filter(series.get(i));
			}
		} else {
			for (int i = 0; i < series.size(); i++) {
				filteredSeriesNames[i] = series.get(i).toString();
			}

		}
		return filteredSeriesNames;
	}

	/**
	 * 
	 * if set to true all series will be reversed
	 */
	public void setReverseSeries(boolean v) {
		reverseSeries = v;
	}

	/**
	 * swaps series and categories of the data, names, window and reverse flags
	 */
	private void turnXZ() {
		// Copies into an array first, then rebuilds each y row as [category][series], so the
		// cube's second index becomes the former categories. Every row must hold series × category
		// entries. Calling it twice restores the first layout, which updateTurnedXZ relies on.
		Object[][][] newDt = new Object[dataValues.size()][originalSeriesNames
				.size()][originalCategoryNames.size()];

		for (int y = 0; y < dataValues.size(); y++)
			for (int x = 0; x < originalSeriesNames.size(); x++)
				for (int z = 0; z < originalCategoryNames.size(); z++)
					newDt[y][x][z] = ((List) ((List) dataValues.get(y)).get(x)).get(z);

		List turnedCube = new ArrayList();
		for (int y = 0; y < dataValues.size(); y++) {
			List xArray = new ArrayList();
			for (int z = 0; z < originalCategoryNames.size(); z++) {
				List zArray = new ArrayList();
				for (int x = 0; x < originalSeriesNames.size(); x++) {
					zArray.add(newDt[y][x][z]);
				}
				xArray.add(zArray);
			}
			turnedCube.add(xArray);

		}

		dataValues = turnedCube;

		// Names, counts, window bounds and reverse flags are swapped with the data, so the window
		// and reverse keep selecting the same values.
		List newCategory = originalCategoryNames;
		originalCategoryNames = originalSeriesNames;
		originalSeriesNames = newCategory;

		originalSeriesCount = originalSeriesNames.size();
		originalCategoryCount = originalCategoryNames.size();
		// The raw fields are swapped, not the normalized values, so negative "whole range" markers
		// survive the swap.
		int swap = tableRange.categoryStart;
		tableRange.categoryStart = tableRange.seriesStart;
		tableRange.seriesStart = swap;

		// end indexes
		swap = tableRange.categoryEnd;
		tableRange.categoryEnd = tableRange.seriesEnd;
		tableRange.seriesEnd = swap;

		// boolean reverse too;
		boolean reverse = reverseCategory;
		reverseCategory = reverseSeries;
		reverseSeries = reverse;

	}

	// -----------------------------------data window---------------------------

	public int[] getDataWindow() {

		// Order is category start, series start, category end, series end. The ends are exclusive
		// here, while setDataWindow takes inclusive ends. Example: setDataWindow(1, 0, 2, -1) with
		// 5 categories and 3 series returns [1, 0, 3, 3].
		int[] dataWindow = new int[4];

		dataWindow[0] = tableRange.categoryStart();
		dataWindow[1] = tableRange.seriesStart();

		dataWindow[2] = tableRange.categoryEnd();
		dataWindow[3] = tableRange.seriesEnd();

		return dataWindow;
	}

	/**
	 * @return count of selected in series dimension
	 */
	public int getSeriesCount() {
		return tableRange.getSeriesCount();
	}

	/**
	 * Sets the window of the data table: category start, series start,
	 * category end, series end (ends inclusive). Negative values select the
	 * entire table in that direction.
	 * 
	 */
	public void setDataWindow(int zStart, int xStart, int zEnd, int xEnd) {
		// Stored raw. TableRange normalizes negative or out-of-range values when they are read.
		tableRange.categoryStart = zStart;
		tableRange.seriesStart = xStart;
		tableRange.categoryEnd = zEnd;
		tableRange.seriesEnd = xEnd;
	}

	/**
	 * return hint format for hint when mouse over.
	 */
	public String getHintFormat() {
		return hintFormat;
	}

	/**
	 * set hint format
	 * 
	 * @param hintFormat
	 */
	public void setHintFormat(String hintFormat) {
		this.hintFormat = hintFormat;
		// The pattern is parsed at once, so an invalid pattern makes DecimalFormat throw
		// IllegalArgumentException here, not later.
		hintDecimalFormat = new DecimalFormat(hintFormat);
	}

	/**
	 * set min value for visualisation - used only for Fake data set
	 * 
	 * 
	 * @param min
	 */
	public void setXMinValue(float xMinValue) {
		this.xMinValue = xMinValue;
	}

	/**
	 * Create empty model
	 */
	public ChartDataSetModel() {
		
		type = DATASET_TYPE_STANDARD;
		originalCategoryNames = new ArrayList();
		originalSeriesNames = new ArrayList();
		originalCategoryCount = 0;
		originalSeriesCount = 0;
		isOneGroup = false;
		chartDataSets = new ArrayList();
		tableRange = new TableRange(this);
		
	}

	/**
	 * Create data set for models which categories are coded on first
	 * dimentions(column) of data table.
	 * 
	 * @param categoryNames
	 *            each name will represent on series for bar/line charts in
	 *            singular orientation<br>
	 * @param seriesNames<br>
	 *            second dimension in data array multiple 2D only
	 * @param dataValues
	 *            cube
	 * @param valueMap
	 * @param datasetInfos
	 * @param separatingIndex
	 */
	public ChartDataSetModel(List categoryNames,
			List seriesNames,
			List dataValues, ChartValueMap valueMap,
			ChartDataSetInfo[] datasetInfos, int[] separatingIndex) {
		this();
		this.valueMap = valueMap;
		// No category names: builds a placeholder with one empty category, one empty series and
		// null values, marked as one group.
		if (categoryNames == null || categoryNames.size() == 0) {
			originalCategoryCount = 1;
			originalSeriesCount = 1;
			List categories = new ArrayList();
			for (int i = 0; i < originalCategoryCount; i++)
				categories.add("");

			this.originalCategoryNames = categories;
			int datasetCnt = 0;

			if (datasetInfos == null || datasetInfos.length == 0) {
				datasetInfos = new ChartDataSetInfo[1];
				datasetInfos[0] = new ChartDataSetInfo();
			}
			this.datasetInfos = datasetInfos;
			datasetCnt = datasetInfos.length;

			List dataSets = new ArrayList();

			// cube[y][series][category] * 1 - one Y 1 category 1series

			List vector = new ArrayList();
			for (int c = 0; c < originalCategoryCount; c++) {
				vector.add(null);
			}

			List serie = new ArrayList();
			// Every y row added below is this same serie list instance, so changing one row
			// changes all of them.
			serie.add(vector);

			// A single dataset gets yCount from its series type and the marker -1. A series type
			// outside the four cases leaves yCount at 0 and adds no rows.
			if (datasetCnt == 1) {
				separatingIndex = new int[1];
				separatingIndex[0] = -1;

				switch (ChartTypeInfo.getSeriesType(datasetInfos[0]
						.getChartType())) {
				case 0: // 1D
					yCount = 1;
					break;
				case 65536: // 2D
					yCount = 2;
					break;
				case 131072: // 3D
					yCount = 3;
					break;
				case 196608: // 4D
					yCount = 4;
					break;
				}

				for (int i = 0; i < yCount; i++) {
					dataSets.add(serie);
				}

			}
			// Two datasets get one y row each: separatingIndex becomes [1, 2].
			if (datasetCnt == 2) {
				yCount = 2;
				separatingIndex = new int[2];
				separatingIndex[0] = yCount / 2;
				separatingIndex[1] = yCount;

				for (int i = 0; i < yCount; i++) {
					dataSets.add(serie);
				}

			}

			this.separatingIndex = separatingIndex;
			this.dataValues = dataSets;
			List names = new ArrayList();
			names.add("");
			this.originalSeriesNames = names;
			this.isOneGroup = true;
			return;
		}

		originalCategoryCount = categoryNames.size();
		// The caller's list is kept, not copied, and its null entries are replaced in place.
		originalCategoryNames = categoryNames;
		for (int i = 0; i < categoryNames.size(); i++)
			if (categoryNames.get(i) == null)
				originalCategoryNames.set(i, "");

		if (seriesNames != null && seriesNames.size() > 0) {
			originalSeriesCount = seriesNames.size();
			originalSeriesNames = seriesNames;
			for (int i = 0; i < seriesNames.size(); i++)
				if (seriesNames.get(i) == null)
					originalSeriesNames.set(i, "");
		} else {
			// Without series names, one empty series name is appended and the model becomes one
			// group. dataValues must then hold one series entry per y row.
			originalSeriesNames.add("");
			originalSeriesCount = 1;
			isOneGroup = true;

		}

		this.dataValues = dataValues;

		// dataValues must not be null. Its size sets the y count.
		this.yCount = dataValues.size();

		if (datasetInfos == null) {
			datasetInfos = new ChartDataSetInfo[1];
			datasetInfos[0] = new ChartDataSetInfo();

		}
		this.datasetInfos = datasetInfos;
		// Stored as passed. init reads separatingIndex[0], so it must not be null or empty.
		this.separatingIndex = separatingIndex;

	}

	public void setY2MinValue(float y2MinValue) {
		this.y2MinValue = y2MinValue;

	}

	/**
	 * get data filter for the second dataset
	 * 
	 * @return filter
	 */

	public ChartDataFilter getSecFilter() {
		return secFilter;
	}

	/**
	 * set data filter for the second dataset
	 * 
	 * @param secFilter
	 *            filter
	 */
	public void setSecFilter(ChartDataFilter secFilter) {
		this.secFilter = secFilter;
	}

	/**
	 * return categories names in direction with windows
	 * 
	 * @param i
	 * @return
	 */
	public Object getCategoryName(int i) {
		// i is relative to the window. With reverse on, i = 0 is the last category in the window.
		// Example: window 2..5 gives start 2 and exclusive end 6, so i = 0 maps to 5 reversed and
		// to 2 otherwise.
		if (reverseCategory)
			return originalCategoryNames.get(tableRange.categoryEnd() - 1
					- i);
		else
			return originalCategoryNames.get(i + tableRange.categoryStart());
	}

	/**
	 * return filterd categoryName
	 * 
	 * @param i
	 * @return
	 */
	public String getFilteredCategoryName(int i) {
		String category = null;
		ChartDataFilter filter = getCategoryFilter();
		Object cat = getCategoryName(i);
		if (filter != null)
			category = filter.filter(cat, i);
		else
			category = cat.toString();

		return category;
	}

	/**
	 * set Value values
	 * 
	 * @param valuesNames
	 */
	public void setValuesName(String[] valuesNames) {
		this.valuesNames = valuesNames;
	}

	public String[] getValuesName() {
		return valuesNames;
	}

	/**
	 * map empty names to null
	 * 
	 * @param name
	 * @return
	 */
	public String mapRowName(String name) {

		// name must not be null; equals is called on it.
		if (name.equals(""))
			return null;
		else
			return name;
	}

	public ChartDataSet getChartDataSet(int i) {
		return (ChartDataSet) chartDataSets.get(i);
	}

	public int[] getSeparatingIndex() {
		return separatingIndex;
	}

	public void setSeparatingIndex(int[] separatingIndex) {
		this.separatingIndex = separatingIndex;
	}

	/**
	 * turn XZ if it needed and store the flag.
	 * 
	 */
	private void updateTurnedXZ() {
		// Recomputed on every init from the current flags and the first dataset's chart type.
		isOneGroupForBar = isOneGroup
				&& datasetInfos.length == 1
				&& (ChartTypeInfo.getPrimType(datasetInfos[0].chartType) == 0
						|| ChartTypeInfo.getPrimType(datasetInfos[0].chartType) == 1);
		boolean wasTurned = turnedXZ;
		turnedXZ = isOneGroupForBar
				&& datasetInfos[0].xzMode != 0;
		// turnXZ() swaps in place and a second call undoes it, so it runs only when the flag
		// changes.
		if (wasTurned != turnedXZ)
			turnXZ();
	}

	/**
	 * return filter for series names
	 * 
	 * @return filter
	 */
	public ChartDataFilter getSeriesFilter() {
		return seriesFilter;
	}

	/**
	 * set filter for series names
	 * 
	 * @param seriesFilter
	 *            filter
	 */
	public void setSeriesFilter(ChartDataFilter seriesFilter) {
		this.seriesFilter = seriesFilter;
	}

	/**
	 * Series reversal reverses each y row. Category reversal reverses each innermost list. With
	 * both flags off, the cube itself is returned. It must run after applyWindow, as init does, or
	 * the window would pick from the other end.
	 */
	private List applyReverse(List cube) {
		if (!reverseCategory && !reverseSeries)
			return cube;

		List res = null;
		if (reverseSeries) {
			// reverse series
			res = new ArrayList();
			for (int y = 0; y < cube.size(); y++) {
				res.add(reverseList((List) cube.get(y)));
			}
		}
		if (reverseCategory) {
			List source;
			if (res == null)
				source = cube;
			else
				source = res;

			res = new ArrayList();
			for (int y = 0; y < source.size(); y++) {
				List yArr = (List) source.get(y);
				List reversedRow = new ArrayList();
				for (int z = 0; z < yArr.size(); z++) {
					reversedRow.add(reverseList((List) yArr.get(z)));
				}
				res.add(reversedRow);
			}
			return res;
		} else // only reversed series
			return res;
	}

	/**
	 * return true if all series will be in one group.
	 * 
	 */
	public boolean isOneGroup() {
		return isOneGroup;
	}

	/**
	 * Returns the cube itself when the window covers everything. Otherwise it returns subList
	 * views that share storage with the input. The cube must have at least yCount rows.
	 */
	private List applyWindow(List cube) {
		int catStart = tableRange.categoryStart();
		int catEnd = tableRange.categoryEnd();

		int serieStart = tableRange.seriesStart();
		int serieEnd = tableRange.seriesEnd();
		if (catStart == 0 && catEnd == originalCategoryCount
				&& serieStart == 0 && serieEnd == originalSeriesCount)
			return cube; // no need

		// dataValues Cube Fromat dataValues[y][series][category]

		List newy = new ArrayList();
		List newDt = new ArrayList();

		// categories with series window;
		for (int y = 0; y < yCount; y++)
			newy.add(((List) cube.get(y)).subList(serieStart, serieEnd));

		// series with categories window;

		for (int y = 0; y < yCount; y++) {
			List yList = (List) newy.get(y);
			List yListRes = new ArrayList();
			for (int x = 0; x < yList.size(); x++) {
				yListRes.add(((List) yList.get(x)).subList(catStart, catEnd));
			}
			newDt.add(yListRes);
		}

		return newDt;
	}

	/**
	 * Prepare model to be used or called to update: applies window and
	 * reverse and creates the data sets.
	 */
	public void init() {
		chartDataSets = new ArrayList();
		hintDecimalFormat = new DecimalFormat(hintFormat);
		// The turn must come before the window and reverse are applied, because it swaps the cube,
		// the window bounds and the reverse flags.
		updateTurnedXZ();
		List dataWithWindow = applyReverse(applyWindow(dataValues));

		ChartDataSet newDataSet = null;

		int prevIndex = 0;
		// separatingIndex holds the exclusive y end of each dataset. Example: yCount 4 and [2, 4]
		// give y 0–1 to dataset 0 and y 2–3 to dataset 1. A first value of -1 gives the whole y
		// range to a single dataset.
		int nextIndex = separatingIndex[0] < 0 ? yCount : separatingIndex[0]; // -1: single dataset

		// Cube Format dataValues[y][series][category]
		for (int i = 0; i < datasetInfos.length; i++) {
			switch (ChartTypeInfo.getSeriesType(datasetInfos[i].chartType)) {

			case 0: // 1D
				newDataSet = new Chart1DDataSet(
						this,
						dataWithWindow == null ? null : dataWithWindow
								.subList(prevIndex, nextIndex),
						datasetInfos[i]);
				((Chart1DDataSet) newDataSet).setValuesName(valuesNames,
						prevIndex, nextIndex);
				break;
			case 65536: // 2D
				newDataSet = new Chart2DDataSet(
						this,
						dataWithWindow == null ? null : dataWithWindow
								.subList(prevIndex, nextIndex),
						datasetInfos[i]);
				break;
			case 131072: // 3D
				newDataSet = new Chart3DDataSet(
						this,
						dataWithWindow == null ? null : dataWithWindow
								.subList(prevIndex, nextIndex),
						datasetInfos[i]);
				break;
			case 196608: // 4D
				newDataSet = new Chart4DDataSet(
						this,
						dataWithWindow == null ? null : dataWithWindow
								.subList(prevIndex, nextIndex),
						datasetInfos[i]);
				break;

			}
			// Only the first two datasets can get a filter. The filter is re-initialized on every
			// init.
			if (i == 0 && primFilter != null) {
				primFilter.init();
				newDataSet.setDataFilter(primFilter);
			}

			if (i == 1 && secFilter != null) {
				secFilter.init();
				newDataSet.setDataFilter(secFilter);
			}

			newDataSet.initDataSeries();
			newDataSet.calculateMinMax();

			this.chartDataSets.add(newDataSet);
			// Bounds advance only between datasets, so separatingIndex is never read past
			// datasetInfos.length entries.
			if (i < datasetInfos.length - 1) {
				prevIndex = separatingIndex[i];
				nextIndex = separatingIndex[i + 1];
			}
		}

	}

	/**
	 * hintDecimalFormat is built only by init or setHintFormat, so one of them must run first.
	 * Null input gives null.
	 */
	public String getFormattedHintValue(Number val) {
		if (val == null)
			return null;
		return hintDecimalFormat.format(val);
	}

	public String getFormattedHintValue(double val) {

		return hintDecimalFormat.format(val);
	}

	public boolean isReverseCategory() {
		return reverseCategory;
	}

	/**
	 * get series name, reverses this name if reverse series os ON.
	 * 
	 */
	public Object getSeriesName(int i) {

		// Same window and reverse mapping as getCategoryName, applied to series.
		if (reverseSeries) {
			return this.originalSeriesNames
					.get(tableRange.seriesEnd() - 1 - i);

		} else
			return this.originalSeriesNames.get(i + tableRange.seriesStart());

	}

}
