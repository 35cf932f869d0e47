package chart.data;

/**
 * 
 * Describes the type of the chart as bit fields: primary type, subtype,
 * second subtype, axis type and effect.
 */
public final class ChartTypeInfoVersion2 implements Cloneable {

	
	// primary chart type
	public static final int TYPE_MASK = 0xFF;

	//
	public static final int TYPE_BAR = 0x00;

	public static final int TYPE_BENCH = 0x01;

	public static final int TYPE_LINE = 0x02;

	public static final int TYPE_AREA = 0x03;

	public static final int TYPE_PIE = 0x04;

	// combined modes
	public static final int TYPE_BAR_LINE = 0x05;

	public static final int TYPE_LINE_LINE = 0x06;

	public static final int TYPE_BAR_AREA = 0x07;

	
	public static final int TYPE_STOCK = 0x8;

	public static final int TYPE_RADAR = 0x9;

	public static final int TYPE_SCATTER = 0xA;

	public static final int TYPE_BUBBLE = 0xB;

	// 2D / 3D effect
	public static final int EFFECT_MASK = 0xF0000000;

	/**
	 * EFFECT_MASK covers the top four bits, so as an int it is negative. getEffect returns the
	 * bits unshifted; compare the result with EFFECT_3D, not with 1.
	 */
	public static final int EFFECT_2D = 0x0000000;

	public static final int EFFECT_3D = 0x10000000;

	// subtype, combined with the type
	public static final int SUBTYPE_MASK = 0xFF00;

	/**
	 * Stacked and single-axis are both zero, so a type with no subtype or axis bits counts as
	 * stacked on one Y axis. In BUILTINTYPES, TYPE_BAR | EFFECT_3D | AXISTYPE_1Y is therefore the
	 * 3D stacked bar.
	 */
	public static final int SUBTYPE_STACK = 0x0000;

	public static final int SUBTYPE_PERCENT = 0x0100;

	public static final int SUBTYPE_SIDEBYSIDE = 0x0200;

	public static final int SUBTYPE_ARRAY = 0x0300;

	public static final int SUBTYPE_MASK2 = 0xFF0000;

	public static final int SUBTYPE_STACK2 = 0x000000;

	public static final int SUBTYPE_PERCENT2 = 0x010000;

	public static final int SUBTYPE_SIDEBYSIDE2 = 0x020000;

	public static final int SUBTYPE_ARRAY2 = 0x030000;

	// axis type
	public static final int AXISTYPE_MASK = 0xf000000;

	public static final int AXISTYPE_1Y = 0x00000000;
	
	public static final int AXISTYPE_2Y = 0x01000000;

	/**
	 * Bit layout: 0–7 primary type, 8–15 subtype, 16–23 second subtype, 24–27 axis type, 28–31
	 * effect. Both constructors overwrite the -1 default.
	 */
	private int chartType = -1;

	private boolean multiPaper = false;

	/**
	 * built-in chart types, one row per primary type.
	 */
	public static final int[][] BUILTINTYPES = new int[][] {
	// BAR
			{ TYPE_BAR | SUBTYPE_SIDEBYSIDE | AXISTYPE_1Y,
					TYPE_BAR | SUBTYPE_STACK | AXISTYPE_1Y,
					TYPE_BAR | SUBTYPE_PERCENT | AXISTYPE_1Y,
					TYPE_BAR | EFFECT_3D | SUBTYPE_SIDEBYSIDE | AXISTYPE_1Y,
					TYPE_BAR | EFFECT_3D | AXISTYPE_1Y,
					TYPE_BAR | EFFECT_3D | SUBTYPE_PERCENT | AXISTYPE_1Y,
					TYPE_BAR | EFFECT_3D | SUBTYPE_ARRAY | AXISTYPE_1Y },
			// TYPE_BENCH,
			{ TYPE_BENCH | SUBTYPE_SIDEBYSIDE | AXISTYPE_1Y,
					TYPE_BENCH | SUBTYPE_STACK | AXISTYPE_1Y,
					TYPE_BENCH | SUBTYPE_PERCENT | AXISTYPE_1Y,
					TYPE_BENCH | EFFECT_3D | SUBTYPE_SIDEBYSIDE | AXISTYPE_1Y,
					TYPE_BENCH | EFFECT_3D | AXISTYPE_1Y,
					TYPE_BENCH | EFFECT_3D | SUBTYPE_PERCENT | AXISTYPE_1Y,
					TYPE_BENCH | EFFECT_3D | SUBTYPE_ARRAY | AXISTYPE_1Y },
			//
			{ TYPE_LINE | SUBTYPE_ARRAY | AXISTYPE_1Y,
					TYPE_LINE | SUBTYPE_STACK | AXISTYPE_1Y,
					TYPE_LINE | SUBTYPE_PERCENT | AXISTYPE_1Y,
					TYPE_LINE | EFFECT_3D | SUBTYPE_ARRAY | AXISTYPE_1Y },
			//
			{ TYPE_AREA | SUBTYPE_ARRAY | AXISTYPE_1Y,
					TYPE_AREA | SUBTYPE_STACK | AXISTYPE_1Y,
					TYPE_AREA | SUBTYPE_PERCENT | AXISTYPE_1Y,
					TYPE_AREA | EFFECT_3D | SUBTYPE_ARRAY | AXISTYPE_1Y,
					TYPE_AREA | EFFECT_3D | AXISTYPE_1Y,
					TYPE_AREA | EFFECT_3D | SUBTYPE_PERCENT | AXISTYPE_1Y },
			//
			{ TYPE_PIE | SUBTYPE_SIDEBYSIDE | AXISTYPE_1Y,
					TYPE_PIE | EFFECT_3D | SUBTYPE_SIDEBYSIDE | AXISTYPE_1Y },
			//
			{ TYPE_BAR_LINE | SUBTYPE_SIDEBYSIDE | SUBTYPE_ARRAY2 | AXISTYPE_2Y,
					TYPE_BAR_LINE | SUBTYPE_ARRAY2 | AXISTYPE_2Y,
					TYPE_BAR_LINE | SUBTYPE_PERCENT | SUBTYPE_ARRAY2 | AXISTYPE_2Y,
					TYPE_BAR_LINE | SUBTYPE_SIDEBYSIDE | AXISTYPE_2Y,
					TYPE_BAR_LINE | AXISTYPE_2Y,
					TYPE_BAR_LINE | SUBTYPE_PERCENT | AXISTYPE_2Y },
			//
			{ TYPE_LINE_LINE | SUBTYPE_ARRAY | SUBTYPE_ARRAY2 | AXISTYPE_2Y },
			//
			{ TYPE_BAR_AREA | SUBTYPE_SIDEBYSIDE | AXISTYPE_2Y,
					TYPE_BAR_AREA | AXISTYPE_2Y,
					TYPE_BAR_AREA | SUBTYPE_PERCENT | AXISTYPE_2Y },
			// TYPE_STOCK
			{ TYPE_STOCK | SUBTYPE_SIDEBYSIDE, TYPE_STOCK | SUBTYPE_ARRAY },
			// TYPE_RADAR
			{ TYPE_RADAR | SUBTYPE_SIDEBYSIDE },
			// Scatter chart
			{ TYPE_SCATTER | SUBTYPE_ARRAY, TYPE_SCATTER,
					TYPE_SCATTER | SUBTYPE_SIDEBYSIDE },
			// Bubble chart
			{ TYPE_BUBBLE | SUBTYPE_ARRAY } };

	/**
	 * @param selectedType
	 * @param multiPaper
	 */
	public ChartTypeInfoVersion2(int selectedType, boolean multiPaper) {
		this.chartType = selectedType;
		this.multiPaper = multiPaper;
	}

	/**
	 * @return true for scatter chart
	 */
	public boolean isScatterChart() {
		if (getPrimType(chartType) == TYPE_SCATTER)
			return true;
		else
			return false;
	}

	/**
	 * @param chartType
	 * @return
	 */
	public static int getPrimType(int chartType) {
		// Keeps the low eight bits. Example: 0x01000205 gives 5, TYPE_BAR_LINE.
		return chartType & TYPE_MASK;
	}

	/**
	 * return true For stock chart
	 */
	public boolean isStockChart() {
		if (getPrimType(chartType) == TYPE_STOCK)
			return true;
		else
			return false;
	}

	/**
	 * set multipaper for the chart.
	 * 
	 * @param multiPaper
	 */
	public void setMultiPaper(boolean multiPaper) {
		this.multiPaper = multiPaper;
	}

	/**
	 * @return Returns the selectedType.
	 */
	public int getChartType() {
		return chartType;
	}

	/**
	 * @param selectedType
	 *            The selectedType to set.
	 */
	public void setChartType(int selectedType) {
		this.chartType = selectedType;
	}

	/**
	 * @return true for bubble
	 */
	public boolean isBubbleChart() {
		if (getPrimType(chartType) == TYPE_BUBBLE)
			return true;
		else
			return false;
	}

	/**
	 * @return Returns the multiPaper.
	 */
	public boolean isMultiPaper() {
		return multiPaper;
	}

	/**
	 * get row col for Chart type
	 * 
	 * @return array of [row,col] in BUILTINTYPES, or [-1,-1] if the type is not
	 *         a built-in type
	 */
	public static int[] getRowAndCol(int typeVal) {
		// The whole value must match exactly, so any extra or different bit gives [-1, -1], and
		// the first match wins. Example: TYPE_PIE | EFFECT_3D | SUBTYPE_SIDEBYSIDE gives [4, 1].
		int[] res = new int[] { -1, -1 };
		for (int i = 0; i < BUILTINTYPES.length; i++)
			for (int j = 0; j < BUILTINTYPES[i].length; j++)
				if (typeVal == BUILTINTYPES[i][j]) {
					res[0] = i;
					res[1] = j;
					return res;
				}

		return res;

	}

	public Object clone() {
		// Builds a new instance through the constructor instead of super.clone, so no
		// CloneNotSupportedException can occur.
		return new ChartTypeInfoVersion2(this.chartType, this.multiPaper);
	}

	public static int getSubType2(int chartType) {
		return chartType & SUBTYPE_MASK2;
	}

	/**
	 * @return true for bar-line, line-line and bar-area charts
	 */
	public boolean isCombinedChart() {
		switch (getPrimType(chartType)) {
		case TYPE_BAR_LINE:
		case TYPE_LINE_LINE:
		case TYPE_BAR_AREA:
			return true;
		default:
			return false;

		}

	}

	public static int getSubType(int chartType) {
		return chartType & SUBTYPE_MASK;
	}

	public static int getAxisType(int chartType) {
		// Returns the bits unshifted; compare with AXISTYPE_1Y or AXISTYPE_2Y.
		return chartType & AXISTYPE_MASK;

	}

	/**
	 * @return true for combined, scatter, bubble and stock charts
	 */
	public boolean isMultiDataChart() {
		return isCombinedChart() || isScatterChart() || isBubbleChart()
				|| isStockChart();
	}

	/**
	 * @return effect bits (2D or 3D)
	 */
	public static int getEffect(int typeVal) {
		return typeVal & EFFECT_MASK;
	}

	/**
	 * Create chart of the first built-in type
	 */
	public ChartTypeInfoVersion2() {
		// Defaults to the first built-in type, a side-by-side 2D bar on one Y axis, without
		// multiPaper.
		this(BUILTINTYPES[0][0], false);
	}

}
