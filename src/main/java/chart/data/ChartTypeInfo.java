package chart.data;

/**
 * Decodes a chart type code. Bit layout: 0-7 primary type, 8-11 sub type, 12-15 effect, 16-17
 * series type. Values are returned unshifted.
 */
public final class ChartTypeInfo {

	// The gauges have no type number elsewhere; they take the next free primary types.
	public static final int TYPE_GUAGE_BALLS = 11;

	public static final int TYPE_GUAGE_BARS = 12;

	public static final int TYPE_GUAGE_DIALS = 13;

	/**
	 * built-in chart types; [0][0], a 2D side-by-side bar of one-value data, is the default.
	 */
	public static final int[][] BUILTINTYPES = new int[][] { { 512 } };

	/**
	 * @return 0 bar, 1 bench, 2 line, 3 area, 4 pie, 5 radar, 7 surface, 8 x/y, 9 x/y/z, 10 stock,
	 *         11 to 13 gauges
	 */
	public static int getPrimType(int type) {
		return type & 0xFF;
	}

	/**
	 * @return 0 stacked, 256 percent, 512 side by side
	 */
	public static int getSubType(int type) {
		return type & 0xF00;
	}

	/**
	 * @return 0 for 2D, 4096 for 3D
	 */
	public static int getEffect(int type) {
		return type & 0xF000;
	}

	/**
	 * @return values per point: 0 one, 65536 two, 131072 three, 196608 four
	 */
	public static int getSeriesType(int type) {
		return type & 0x30000;
	}
}
