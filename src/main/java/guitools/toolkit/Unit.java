/*
 * Converts lengths between pixels, inches, centimetres and a fixed internal unit of 5760 per inch,
 * and describes standard paper sizes for page setup. All state is static: a static block records
 * the screen resolution and screen size, and connectToPrinter and connectToScreen switch the
 * shared resolution. Every converter without an explicit resolution argument reads that shared
 * value through getResolution, so its results change after a connect call. Paper names and sizes
 * live in two parallel arrays indexed by paper type. When no entry matches, PAPERTYPECOUNT is used
 * as the "Custom size" index.
 */
package guitools.toolkit;

import java.awt.Dimension;
import java.awt.Rectangle;

import jet.JViewResource;
import jet.util.HeadlessHelper;

public class Unit
{
	// internal units per inch
	public static final int	UNIT  = 5760;
	/**
	 * Unit type indexes: INCH and CENTIMETER select both the localized name in unitNames and the
	 * matching tolerance in getPaperType, so a new unit type needs entries in both arrays and a
	 * larger UNITCOUNT.
	 */
	public static final int	INCH = 0;

	public static final int	CENTIMETER = 1;

	public static final int	UNITCOUNT = 2;

	/**
	 * Grid step in internal units: 1/14.4 inch times 5760 gives exactly 400. The initializer only
	 * reads UNIT, a compile-time constant, so it is correct during class initialization.
	 */
	public static final int	GRID = convertInchToUnit(1 / 14.4);

	/**
	 * Labels come from JViewResource at class load, so getUnitType and getUnitName work on the
	 * localized strings, not on fixed English words.
	 */
	private static final String[] unitNames  = {JViewResource.getMenuLabel("Inch"), JViewResource.getMenuLabel("cm")};	

	/**
	 * Centimetres per inch; every centimetre conversion multiplies or divides by it.
	 */
	public static final double ICMFACTOR = 2.54;

	/**
	 * Values of connectState; SCREEN is set by the static block and by connectToScreen, PRINT by
	 * connectToPrinter.
	 */
	public static final int  SCREEN = 0;
	public static final int  PRINT  = 1;

	/**
	 * Orientation indexes into orientNames; the paper-size methods treat any value other than
	 * PORTRAIT as landscape and swap width and height.
	 */
	public static final int  PORTRAIT = 0;
	public static final int LANDSCAPE = 1;

	public static final int ORIENTCOUNT = 2;

	public static final int MAX_VALUE = 2147480000;

	private static final String[] orientNames = {"Portrait","Landscape"};

	/**
	 * Entry count of paperNames and paperSizes. Lookups that find no paper return this value,
	 * which is one past the last real index and is the slot getPaperNames fills with "Custom
	 * size".
	 */
	public static final int PAPERTYPECOUNT = 53;
	
	private static final String[] paperNames = {
            "Letter","Legal","Executive","4A0","2A0","A0","A1","A2","A3","A4",
            "A5","A6","A7","A8","A9","A10","B0","B1","B2","B3","B4","B5","B6",
            "B7","B8","B9","B10","C0","C1","C2","C3","C4","C5","C6","C7","C8",
            "RA0","RA1","RA2","SRA0","SRA1","SRA2","Envelope C3",
            "Envelope B4","Envelope C4","Envelope B5","Envelope C5",
            "Envelope B6/C4","Envelope B6","Envelope C6","Envelope DL",
            "Envelope C7/6","Envelope C7"};	

	// portrait width and height of each paper type, in 1/10000 cm
	private static final int[][] paperSizes= {
            {216000,279400},    // Letter 8.5x11
            {216000,355600},    // Legal 8.5x14
            {184150,266700},    // Executive 7.25x10.5
            {1682000,2378000},  // 4A0
            {1189000,1682000},  // 2A0
            {841000,1189000},   // A0 
            {594000,841000},    // A1 
            {420000,594000},    // A2 
            {297000,420000},    // A3:11.7x16.54 
            {210000,297000},    // A4:8.27x11.7 
            {148000,210000},    // A5
            {105000,148000},    // A6
            {74000,105000},     // A7
            {52000,74000},      // A8
            {37000,52000},      // A9
            {26000,37000},      // A10
            {1000000,1414000},  // B0
            {707000,1000000},   // B1
            {500000,707000},    // B2
            {353000,500000},    // B3
            {250000,353000},    // B4:9.84x13.9  
            {176000,250000},    // B5:6.93x9.84 
            {125000,176000},    // B6
            {88000,125000},     // B7
            {62000,88000},      // B8
            {44000,62000},      // B9
            {31000,44000},      // B10
            {917000,1297000},   // C0
            {648000,917000},    // C1
            {458000,648000},    // C2
            {324000,458000},    // C3:C3 Envelope
            {229000,324000},    // C4:C4 Envelope
            {162000,229000},    // C5
            {114000,162000},    // C6
            {81000,114000},     // C7
            {57000,81000},      // C8
            {860000,1220000},	// RA0
            {610000,860000},	// RA1
            {430000,610000},	// RA2
            {900000,1280000},	// SRA0
            {640000,900000},	// SRA1
            {450000,640000},	// SRA2
            {324000,458000},	// Envelope C3
            {250000,353000},	// Envelope B4
            {229000,324000},	// Envelope C4
            {176000,250000},	// Envelope B5
            {162000,229000},	// Envelope C5
            {125000,324000},	// Envelope B6/C4
            {125000,176000},	// Envelope B6
            {114000,162000},	// Envelope C6
            {110000,220000},	// Envelope DL
            {81000,162000},	    // Envelope C7/6
            {81000,114000}		// Envelope C7
	      };

	/**
	 * Divisor that turns the paperSizes entries into centimetres, e.g. 210000 becomes 21.0 cm.
	 */
	private static final double precision = 10000.0;
	/**
	 * Match tolerance for getPaperType, indexed by unit type: 0.05 when comparing inches, 0.005
	 * when comparing centimetres.
	 */
	private static final double[] tolerances = {0.05 , 0.005};

	private static Dimension screenSize  = null;	
	/**
	 * Records whether resolution currently comes from the screen or from a printer, so a repeated
	 * connect call returns early.
	 */
	private static int       connectState = 0;
	/**
	 * Shared dots per inch used by every converter without an explicit resolution; it holds -1
	 * only until the static block runs.
	 */
	private static int       resolution = -1;

	static
	{
		connectState = SCREEN;
		resolution = HeadlessHelper.getScreenResolution();
		screenSize = HeadlessHelper.getScreenSize();
	}
	
	/**
	 * Matches the English orientation name exactly. An unknown name yields PORTRAIT, and a null
	 * name throws NullPointerException from equals.
	 */
	public static int getOrientType(String orient)
	{
		for (int i = ORIENTCOUNT-1; i >= 0; i --) 
		{
			if (orient.equals(orientNames[i])) 
				return i;			
		}
		return PORTRAIT;
	}

	/**
	 * Out-of-range indexes, including the PAPERTYPECOUNT no-match result, map to "Custom size".
	 */
	public static String getPaperName(int idx)
	{
		if (idx < 0 || idx >= PAPERTYPECOUNT) 
			return "Custom size";
		return paperNames[idx];
	}

	/**
	 * Exact, case-sensitive name lookup that returns PAPERTYPECOUNT when nothing matches. Names
	 * are unique, so the backward scan finds the same index a forward one would.
	 */
	public static int getPaperType (String name)
	{
		for (int i = PAPERTYPECOUNT-1; i >=0; i--) 
		{
			if (paperNames[i].equals(name)) 
				return i;			
		}
		return PAPERTYPECOUNT;
	}

	/**
	 * A null dimension is treated as no match and returns PAPERTYPECOUNT.
	 */
	public static int getPaperType(Dimension dim,int orient)
	{
		if (dim != null) {
			return getPaperType(dim.width,dim.height,orient);
		}
		return PAPERTYPECOUNT;
	}

	public static Dimension screenSize(){
		return new Dimension(screenSize);
	}

	/**
	 * Treats the sizes as pixels at the shared resolution, converts them to inches and matches
	 * with the inch tolerance. Example at 96 dpi: 794 x 1123 pixels is 8.271 x 11.698 inches,
	 * within 0.05 of A4's 8.268 x 11.693, so 9 is returned.
	 */
	public static int getPaperType (int paperWidth,int paperHeight,int orientType)
	{
		return getPaperType(
			convertPixelToInch(paperWidth), 
			convertPixelToInch(paperHeight),
			orientType,
			INCH);
	}

	public static int getPaperType
		(double paperWidth,double paperHeight,int orientType,int unitType)
	{
		double width,height;
		// The first match wins, scanning from index 0. Envelope sizes equal to an earlier entry,
		// such as Envelope C3 and C3, therefore always resolve to the earlier index.
		for (int i = 0; i < PAPERTYPECOUNT; i++) 
		{
			// Table values are stored portrait, so landscape reads the pair swapped before
			// converting 1/10000 cm to cm.
			width = (double)paperSizes[i][(orientType == PORTRAIT ? 0:1)]/precision;
			height = (double)paperSizes[i][(orientType == PORTRAIT ? 1:0)]/precision;

			// unitType indexes the tolerance array directly, so values other than INCH or
			// CENTIMETER throw ArrayIndexOutOfBoundsException.
			double tolerance = tolerances[unitType];
			if (Math.abs(paperWidth - (unitType == INCH ? width/ICMFACTOR :width)) < tolerance && 
				Math.abs(paperHeight - (unitType == INCH ? height/ICMFACTOR:height)) < tolerance)
				return i;
		}
		
		return PAPERTYPECOUNT;
	}

	/**
	 * Returns the raw table values in 1/10000 cm, not pixels or units, and null for an index
	 * outside the table.
	 */
	public static Dimension getPaperSize(int idx,int orientType)
	{
		if (idx < 0 || idx >= PAPERTYPECOUNT)
			return null;

		return new Dimension(
			paperSizes[idx][(orientType == PORTRAIT ? 0:1)], 
			paperSizes[idx][(orientType == PORTRAIT ? 1:0)]);
	}

	/**
	 * Switches the shared resolution to the printer's. If the state is already PRINT it returns
	 * without touching the resolution, so a later call with a different value has no effect until
	 * connectToScreen runs.
	 */
	public static void connectToPrinter(int resolution)
	{
		if (Unit.connectState == PRINT) 
			return;
		
		Unit.connectState = PRINT;
		
		setResolution(resolution);		
	}

	/**
	 * Scales pixels at the shared resolution to internal units, rounding to the nearest unit; 96
	 * pixels at 96 dpi become 5760.
	 */
	public static int convertPixelToUnit(int pixels)
	{
		int to = (int)Math.round(pixels*(double)Unit.UNIT/(double)getResolution());
		if (to < 0 && pixels > 0) {
			to = Math.abs(to);
		}
		return to;
	}

	public static int convertPixelToUnit(int pixels,int resolution)
	{
		return (int)Math.round(pixels*(double)Unit.UNIT/(double)resolution);
	}

	public static long convertPixelToUnit(long pixels)
	{
		return Math.round(pixels*(double)Unit.UNIT/(double)getResolution());
	}

	public static long convertPixelToUnit(long pixels,int resolution)
	{
		return Math.round(pixels*(double)Unit.UNIT/(double)resolution);
	}

	public static float convertPixelToUnit(float pixels)
	{
		return (float)(pixels*(double)Unit.UNIT/(double)getResolution());
	}

	public static float convertPixelToUnit(float pixels,int resolution)
	{
		return (float)(pixels*(double)Unit.UNIT/(double)resolution);
	}

	public static double convertPixelToUnit(double pixels)
	{
		return pixels*(double)Unit.UNIT/(double)getResolution();
	}

	public static double convertPixelToUnit(double pixels,int resolution)
	{
		return pixels*(double)Unit.UNIT/(double)resolution;
	}

	/**
	 * Returns a copy, so callers cannot alter the labels that getUnitType compares against.
	 */
	public static String[] getUnitNames()
	{
		String[] names = new String[UNITCOUNT];
		for (int i = UNITCOUNT-1; i >=0; i--) 
			names[i] = unitNames[i];			
		return names;
	}

	public static int getResolution()
	{
		return resolution;
	}

	/**
	 * Compares against the localized labels; an unknown label yields INCH.
	 */
	public static int getUnitType (String unit)
	{
		for (int i = UNITCOUNT-1; i >=0; i--) 
			if (unit.equals(unitNames[i])) 
				return i;			
		return INCH;
	}

	/**
	 * -1 means re-read the screen resolution. Any other value, including 0, is stored as given and
	 * later used as a divisor by the converters.
	 */
	public static void setResolution(int resolution)
	{
		if (resolution == -1) {
			Unit.resolution = HeadlessHelper.getScreenResolution();
		}
		else {
			Unit.resolution = resolution;			
		}
	}

	public static double convertPixelToInch(int pixels)
	{
		return (double)pixels/(double)getResolution();
	}

	public static double convertPixelToInch(int pixels,int resolution)
	{
		return (double)pixels/(double)resolution;
	}

	public static int convertCentimeterToUnit(double centimeter)
	{
		return (int)Math.round(centimeter*(double)Unit.UNIT/ICMFACTOR);
	}

	/**
	 * Converts a pixel count measured at resolution from to the shared resolution by way of
	 * inches, e.g. 300 pixels at 300 dpi become 96 at 96 dpi.
	 */
	public static int convertToScreen(int pixel,int from)
	{
		return convertInchToPixel(convertPixelToInch(pixel,from),getResolution());
	}
	
	/**
	 * Rescales a stored value according to ver. Versions 65539 and 65540 scale by UNIT/65535, and
	 * higher versions pass through unchanged. Below 65539, isOld converts from pixels at the
	 * shared resolution; otherwise versions up to 65537 scale by UNIT/120 and 65538 by UNIT/65535.
	 */
	public static int upgrade(int value,int ver,boolean isOld)
	{	
		if (ver >= 65539) 
		{
			if (ver <= 65540) 
				value = (int)Math.round(value*(double)Unit.UNIT/65535.0);
			return value;
		}
		
		if (isOld)
			value = Unit.convertPixelToUnit(value);
		else 
		{
			if (ver <= 65537) 
				value = (int)Math.round(value*(double)Unit.UNIT/120.0);
			else if (ver <= 65540) 
				value = (int)Math.round(value*(double)Unit.UNIT/65535.0);
		}
		return value;
	}

	/**
	 * Paper size in internal units, e.g. A4 portrait width 21.0 cm gives round(21.0 * 5760 / 2.54)
	 * = 47622.
	 */
	public static Dimension getUnitPaperSize(int idx,int orientType)
	{
		if (idx < 0 || idx >= PAPERTYPECOUNT)
			return null;

		return new Dimension(
			Unit.convertCentimeterToUnit(paperSizes[idx][(orientType == Unit.PORTRAIT ? 0:1)]/precision), 
			Unit.convertCentimeterToUnit(paperSizes[idx][(orientType == Unit.PORTRAIT ? 1:0)]/precision));
	}

	public static String[] getOrientNames()
	{
		String[] names = new String[ORIENTCOUNT];
		for (int i = ORIENTCOUNT-1; i >=0; i--) 
			names[i] = orientNames[i];			
		return names;
	}

	/**
	 * Returns one more slot than there are papers, holding "Custom size" at index PAPERTYPECOUNT
	 * so it lines up with the no-match index from getPaperType.
	 */
	public static String[] getPaperNames()
	{
		String[] names = new String[PAPERTYPECOUNT+1];
		for (int i = PAPERTYPECOUNT-1; i >=0; i--) 
			names[i] = paperNames[i];
		names[PAPERTYPECOUNT] = "Custom size";
		return names;
	}

	public static int convertCentimeterToPixel(double centimeter)
	{
		return (int)Math.round(centimeter*getResolution()/ICMFACTOR);
	}

	public static int convertCentimeterToPixel(double centimeter,int resolution)
	{
		return (int)Math.round(centimeter*resolution/ICMFACTOR);
	}

	/**
	 * Converts a fixed inch width to units, then to pixels at the shared resolution with integer
	 * division. The result therefore truncates instead of rounding; barHeight reuses it.
	 */
	public static int barWidth()
	{
		return convertInchToUnit(0.141664759)*getResolution()/Unit.UNIT;
	}

	public static int convertInchToUnit(double inch)
	{
		return (int)Math.round(inch*(double)Unit.UNIT);
	}

	/**
	 * Returns early when already on screen; otherwise setResolution(-1) reloads the screen
	 * resolution from HeadlessHelper.
	 */
	public static void connectToScreen()
	{
		if (Unit.connectState == SCREEN) 
			return;

		Unit.connectState = SCREEN;
		setResolution(-1);
	}

	public static double convertPixelToCentimeter(int pixels)
	{
		return pixels*ICMFACTOR/(double)getResolution();
	}

	public static double convertPixelToCentimeter(int pixels,int resolution)
	{
		return pixels*ICMFACTOR/(double)resolution;
	}

	public static String getUnitName(int idx)
	{
		return (idx >= 0 && idx < UNITCOUNT ? unitNames[idx]:null);
	}

	public static int convertInchToPixel(double inch)
	{
		return (int)Math.round(inch*(double)getResolution());
	}

	public static int convertInchToPixel(double inch,int resolution)
	{
		return (int)Math.round(inch*(double)resolution);
	}

	public static int convertUnitToPixel(int units)
	{
		return (int)Math.round((double)units*getResolution()/(double)Unit.UNIT);
	}

	public static int convertUnitToPixel(int units,int resolution)
	{
		return (int)Math.round((double)units*resolution/(double)Unit.UNIT);
	}

	/**
	 * Converts the rectangle in place, rounding each field on its own, so x + width in pixels may
	 * differ by one from the converted right edge.
	 */
	public static void convertUnitToPixel(Rectangle rect)
	{
		rect.x = convertUnitToPixel(rect.x);
		rect.y = convertUnitToPixel(rect.y);
		rect.width = convertUnitToPixel(rect.width);
		rect.height = convertUnitToPixel(rect.height);
	}

	public static long convertUnitToPixel(long units)
	{
		return Math.round((double)units*getResolution()/(double)Unit.UNIT);
	}

	public static long convertUnitToPixel(long units,int resolution)
	{
		return Math.round((double)units*resolution/(double)Unit.UNIT);
	}

	public static float convertUnitToPixel(float units)
	{
		return (float)((double)units*getResolution()/(double)Unit.UNIT);
	}

	public static float convertUnitToPixel(float units,int resolution)
	{
		return (float)((double)units*resolution/(double)Unit.UNIT);
	}

	public static double convertUnitToPixel(double units)
	{
		return units*getResolution()/(double)Unit.UNIT;
	}

	public static double convertUnitToCentimeter(int units)
	{
		return units*ICMFACTOR/(double)Unit.UNIT;
	}

	public static double convertUnitToPixel(double units,int resolution)
	{
		return units*resolution/(double)Unit.UNIT;
	}

	/**
	 * Pixel size at the shared resolution; A4 portrait width at 96 dpi is round(21.0 * 96 / 2.54)
	 * = 794.
	 */
	public static Dimension getPixelPaperSize(int idx,int orientType)
	{
		if (idx < 0 || idx >= PAPERTYPECOUNT)
			return null;

		return new Dimension(
			Unit.convertCentimeterToPixel(paperSizes[idx][(orientType == Unit.PORTRAIT ? 0:1)]/precision), 
			Unit.convertCentimeterToPixel(paperSizes[idx][(orientType == Unit.PORTRAIT ? 1:0)]/precision));
	}

	public static int barHeight()
	{
		return barWidth();
	}

	public static int currentConnect()
	{
		return connectState;
	}

	public static double convertUnitToInch(int unit)
	{
		return unit/(double)Unit.UNIT;
	}

	/**
	 * Works like convertToScreen but with an explicit target resolution, so it does not depend on
	 * the shared state.
	 */
	public static int convertTwoRes(int pixels,int fromRes,int toRes)
	{
		return Unit.convertInchToPixel(Unit.convertPixelToInch(pixels,fromRes),toRes);
	}

	public static String getOrientName(int idx)
	{
		return (idx >= 0 && idx < ORIENTCOUNT ? orientNames[idx]:null);
	}
}
