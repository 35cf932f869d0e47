package chart.template;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;

/**
 * Chart 2D Object Properties
 * 
 * Holds the label, line, threshold, bar, stock, candle, radar,
 * contour and gauge settings of a 2D chart object.
 */

public class Chart2DObjectProperties implements Cloneable
{
	/////////////////// Label attributes ////////////////
	private int   		labelPrecision;
	private int   		labelScale;
	private int         labelValue;
	private int         labelPosition;
	
	/////////// Attributes for 2D object Line Style ///////////
    
    // Line and threshold attributes:
	private ChartPenStyle linePen;
	/**
	 * Only the default constructor copies this value into linePen's width. setLineThickness and
	 * the positional constructor leave linePen untouched, so the two can differ.
	 */
	private int		   lineThickness;
    private boolean    showThresholdLine;
    private boolean    showThresholdLine2;
    private float      thresholdValue;
    private float      thresholdValue2;
    /**
     * Colours here are packed RGB ints such as 0xFF0000. The getters build a new opaque Color on
     * each call, so any alpha bits in the stored int are dropped.
     */
    private int        thresholdLineColor;
    private int        thresholdLineColor2;
    private boolean    fillThreshold;
    private boolean    fillThreshold2;
    private int        thresholdLineStyle;
    private boolean    showMeanLine;
    private int        meanLineColor;
    private int        meanLineType;
    private int        meanLineNodeStyle;
    private int        lineNodeStyle;    	
   
    // Bar chart:
    private float      barWidth;
    
    // Stock chart:
    private ChartPenStyle stockLinePen;
    /**
     * Like lineThickness, this is copied into stockLinePen only by the default constructor.
     */
    private int		   stockLinePenThickness;
    private ChartColorPattern stockLineColor;
    
    // Candle chart:
    private ChartPenStyle smallLinePen;
    private ChartColorPattern smallLineColor;
    /**
     * This is copied into smallLinePen only by the default constructor.
     */
    private int		   smallLineThickness;
    
    // Candle chart:
    private ChartPenStyle barLinePen;
    /**
     * This is copied into barLinePen only by the default constructor.
     */
    private int		   barLineThickness;
    
    // Candle chart:
    private ChartFillPattern upBarPattern;
    /**
     * Typed as the fill-pattern interface, so any ChartFillPattern can be used. The defaults are
     * plain colour patterns.
     */
    private ChartFillPattern downBarPattern;
    
    // Radar chart:
    private boolean    fillRadar;
    private boolean    showRadarColumnName;
    /**
     * Stored as given, with no clamping to any range. The default is 0.4.
     */
    private float      fillTransparent;
    private int        radarArrowStyle;
    
    // Contour Threshold Properties
    private boolean    isContour;
    private ChartPenStyle contourPen;
    /**
     * The default constructor does not set this field or contourPenColor, so they start at 0 and
     * null. That constructor puts width and colour on contourPen instead.
     */
    private int        contourPenWidth;
    private ChartColorPattern contourPenColor;
	
    // Guage chart:
    private float   normalValueMin;
    /**
     * Each minimum and maximum of the gauge bands is stored independently. Nothing checks that a
     * minimum is at most its maximum or that the bands do not overlap.
     */
    private float   normalValueMax;
    private float   alertValueMin;
    private float   alertValueMax;
    private float   errorValueMin;
    private float   errorValueMax;
    private ChartFillPattern normalPattern;
    private ChartFillPattern alertPattern;
    private ChartFillPattern errorPattern;
    private int     guageBarStyle;
    private int     lineStyle;
    private int     guageArrowStyle;
    private boolean isFillGuageCurve;
    private int     curveStyle;
    /**
     * Start and stop are stored independently; nothing keeps stop beyond start or limits either to
     * one turn.
     */
    private int     startAngle;
    private int     stopAngle;
    private float   range;
    private ChartPenStyle guageCurvePen;
    private int     outerInnerGap;
    
    /**
     * isDepth and depth are set through the overloads setDepth(boolean) and setDepth(int). The
     * argument type alone decides which field changes.
     */
    private boolean isDepth;
    private int     depth;
    
    private boolean isShadow;
	
	/**
	 *   Get the precision of value displayed in the axes
	 *
	 *   @return 	The value of precision of value displayed to axis
	 */
	public int getLabelPrecision() {
		return labelPrecision;
	}

	/**
	 *   Set the precision of value displayed in the axes
	 *
	 *   @param value 	The value of precision of value displayed to axis
	 *   @return 	void
	 */
	public void setLabelPrecision(int value) {
		this.labelPrecision = value;
	}

	/**
	 *   Get the label scale of value displayed in the axes
	 *
	 *   @return 	The value of label scale of value displayed to axis
	 */
	public int getLabelScale() {
		return labelScale;
	}

	/**
	 *   Set the label scale of value displayed in the axes
	 *
	 *   @param scale 	The value of label scale of value displayed to axis
	 *   @return 	void
	 */
	public void setLabelScale(int scale) {
		this.labelScale = scale;
	}

	/**
	 *   Get the value label setting of the axes.
	 *
	 *   @return 	The value of value label of value displayed to axis
	 */
	public int getLabelValue() {
		return labelValue;
	}

	/**
	 *   Set the value label setting of the axes.
	 *
	 *   @param value 	The value of value label displayed to axis
	 *   @return 	void
	 */
	public void setLabelValue(int value) {
		this.labelValue = value;
	}
	
	
	/**
	 *   Get the position of value label displayed in the axis
	 *
	 *   @return 	The position of value label displayed in the axis
	 */
	public int getLabelPosition() {
		return labelPosition;
	}

	/**
	 *   Set the position of value label displayed in the axis
	 *
	 *   @param position 	The position of value label displayed in the axis
	 *   @return 	void
	 */
	public void setLabelPosition(int position) {
		this.labelPosition = position;
	}
	
	
	
	//////////////////////////////////////////////////////////

	/**
	 *   Get the pen style of line chart
	 *
	 *   @return 	The pen style of line chart
	 */
    public ChartPenStyle getLinePen() 
    {
		return linePen;
	}

	/**
	 *   Set the pen style of line chart
	 *
	 *   @param pen 	The pen style of line chart
	 *   @return 	void
	 */
	public void setLinePen(ChartPenStyle pen)
	{
		this.linePen = pen;
	}
	
    /**
     *   Get the thickness of the line
     *
     *   @return 	The line thickness
     */
	public int getLineThickness()
	{
		return lineThickness;
	}

    /**
	 *   Set the thickness of the line
	 *
	 *   @param thickness 	The line thickness
	 *   @return 	void
	 */
	public void setLineThickness(int thickness)
	{
		this.lineThickness = thickness;
	}

    /**
	 *   Check whether the threshold line is shown
	 *
	 *   @return 	True if the threshold line is shown
	 */
    public boolean isShowThresholdLine()
	{
		return showThresholdLine;
	}

	/**
	 *   Set whether to show the threshold line
	 *
	 *   @param show 	True to show the threshold line
	 *   @return 	void
	 */
	public void setShowThresholdLine(boolean show)
	{
		this.showThresholdLine = show;
	}

	/**
	 *   Check whether the second threshold line is shown
	 *
	 *   @return 	True if the second threshold line is shown
	 */
    public boolean isShowThresholdLine2()
	{
		return showThresholdLine2;
	}

	/**
	 *   Set whether to show the second threshold line. 
	 *
	 *   @param show 	True to show the second threshold line
	 *   @return 	void
	 */
	public void setShowThresholdLine2(boolean show)
	{
		this.showThresholdLine2 = show;
	}

    /**
	 *   Get the threshold value of the line chart  
	 *
	 *   @return 	The threshold value of the line chart
	 */
	public float getThresholdValue()
	{
		return thresholdValue;
	}

    /**
	 *   Set the threshold value of the line chart 
	 *
	 *   @param value 	The threshold value of the line chart
	 *   @return 	void
	 */
	public void setThresholdValue(float value)
	{
		this.thresholdValue = value;
	}

	/**
	 *   Get the colour of the threshold line
	 *
	 *   @return 	Color of the threshold line
	 */
    public Color getThresholdLineColor()
	{
		// new Color(int) reads the value as 0xRRGGBB with full alpha. For example, 0x80FF0000 and
		// 0xFF0000 both give the same opaque red.
		return new Color(thresholdLineColor);
	}

    /**
	 *   Set the colour of the threshold line in RGB format 
	 *
	 *   @param colour 	RGB format of the colour of the threshold line
	 *   @return 	void
	 */
    public void setThresholdLineColor(int colour)
	{
		// Stored as given. Only the low 24 bits affect the Color that getThresholdLineColor
		// returns.
		this.thresholdLineColor = colour;
	}

    /**
	 *   Get the colour of the second line.  
	 *
	 *   @return 	Colour of the second line
 	 */
	public Color getThresholdLineColor2()
	{
		return new Color(thresholdLineColor2);
	}

    /**
	 *   Set the colour of the second line, using RGB format.
	 *
	 *   @param colour 	RGB format for colour
	 *   @return 	void
	 */
    public void setThresholdLineColor2(int colour)
	{
		// Stored as given. Only the low 24 bits reach getThresholdLineColor2.
		this.thresholdLineColor2 = colour;
	}

    /**
	 *   Check whether the threshold area is filled
	 *
	 *   @return 	True if the threshold area is filled
	 */
    public boolean isFillThreshold()
	{
		return fillThreshold;
	}

    /**
	 *   Set whether to fill the threshold area
	 *
	 *   @param fill 	True to fill the threshold area
 	 */
	public void setFillThreshold(boolean fill)
	{
		this.fillThreshold = fill;
	}

    /**
	 *   Check whether the second threshold area is filled.
	 *
	 *   @return 	True if the second threshold area is filled
	 */
	public boolean isFillThreshold2()
	{
		return fillThreshold2;
	}

    /**
	 *   Set whether to fill the second threshold area.
	 *
	 *   @param fill 	True to fill the second threshold area
	 *   @return 	void
	 */
	public void setFillThreshold2(boolean fill)
	{
		this.fillThreshold2 = fill;
	}

    /**
	 *   Check whether the mean line is shown
	 *
 	 *   @return 	True if the mean line is shown
	 */
    public boolean isShowMeanLine()
	{
		return showMeanLine;
	}
    
    /**
	 *   Set whether to show the mean line 
	 *
 	 *   @param show    True to show the mean line
     *   @return void
	 */
    public void setShowMeanLine(boolean show)
	{
		this.showMeanLine = show;
	}
    /**
	 *   Get the colour of the mean line 
	 *
	 *   @return 	The colour of the Mean line
	 */
    public Color getMeanLineColor()
	{
		return new Color(meanLineColor);
	}
    
    /**
	 *   Set the colour of the mean line 
	 *
	 *   @param colour    The colour of the Mean line
     *   
     *   @return void
	 */
    public void setMeanLineColor(int colour)
	{
		// Stored as given. Only the low 24 bits reach getMeanLineColor.
		this.meanLineColor = colour;
	}

	/**
	 *   Get the type of the line 
	 *
	 *   @return 	The type of the mean line
	 */
    public int getMeanLineType()
	{
		return meanLineType;
	}
    /**
	 *   Set the type of the mean line 
	 *
	 *   @param type    The type of the mean line
     *   
     *   @return void
	 */
    public void setMeanLineType(int type)
		{
			this.meanLineType = type;
		}
    
	/**
	 *   Get the style of the node of the mean line 
	 *
	 *   @return 	The style of the node of the mean line
	 */
    public int getMeanLineNodeStyle()
	{
		return meanLineNodeStyle;
	}
    
    /**
	 *   Set the style of the line 
	 *
	 *   @param style    The style of the node of the mean line
     *   
     *   @return void
	 */
    public void setMeanLineNodeStyle(int style)
	{
		this.meanLineNodeStyle = style;
	}

    /**
	 *   Get the style of the node in line chart 
	 *
	 *   @return The style of the node of line chart
	 */
	public int getLineNodeStyle()
	{
		return lineNodeStyle;
	}
    
    /**
	 *   Set the style of the node 
	 *
	 *   @param style    The style of the node of line chart
     *   
     *   @return void
	 */
	public void setLineNodeStyle(int style)
	{
		this.lineNodeStyle = style;
	}
	
	/**
	 *   Get the bar width of the bar chart 
	 *
	 *   @return 	Bar width of the bar chart
	 */
	public float getBarWidth() {
		return barWidth;
	}

	/**
	 *   Set the bar width of the bar chart 
	 *
	 *   @param width    The bar width of the bar chart
     *   
     *   @return void
	 */
	public void setBarWidth(float width)
	{
		this.barWidth = width;
	}

	/**
	 *   Get the pen stype of the stock chart 
	 *
	 *   @return 	Pen stype of the stock chart 
	 */
    public ChartPenStyle getStockLinePen()
	{
		return stockLinePen;
	}

    /**
	 *   Set the pen stype of the stock chart 
	 *
	 *   @param pen    The pen style of the stock chart
     *   
     *   @return void
	 */
    public void setStockLinePen(ChartPenStyle pen)
	{
		this.stockLinePen = pen;
	}

    /**
	 *   Get the stock line pen thickness of the stock chart 
	 *
	 *   @return 	The stock line pen thickness
	 */
	public int getStockLinePenThickness()
	{
		return stockLinePenThickness;
	}

    /**
	 *   Set the thickness of pen style of stock chart 
	 *
	 *   @param thickness    The thickness of pen style of stock chart 
     *   
     *   @return void
	 */
	public void setStockLinePenThickness(int thickness)
	{
		this.stockLinePenThickness = thickness;
	}

    /**
	 *   Get the line colour of the stock chart 
	 *
	 *   @return The line colour of the stock chart 
	 */
	public ChartColorPattern getStockLineColor()
	{
		return stockLineColor;
	}

    /**
	 *   Set the line colour of the stock chart 
	 *
	 *   @param colour    The line colour of the stock chart
     *   
     *   @return void
	 */
	public void setStockLineColor(ChartColorPattern colour)
	{
		this.stockLineColor = colour;
	}

	/**
	 *   Get the pen style of the candle chart
	 *
	 *   @return The pen style of the candle chart
	 */
    public ChartPenStyle getSmallLinePen()
	{
		return smallLinePen;
	}

    /**
	 *   Set the pen style of the candle chart
	 *
	 *   @param pen  The pen style of the candle chart
     *   
     *   @return void
	 */
    public void setSmallLinePen(ChartPenStyle pen)
	{
		this.smallLinePen = pen;
	}

    /**
	 *   Get line colour of the candle chart format
	 *
	 *   @return The line colour of the candle chart format
	 */
	public ChartColorPattern getSmallLineColor()
	{
		return smallLineColor;
	}

    /**
	 *   Set line colour of the candle chart format 
	 *
	 *   @param colour The value of colour. 
     *   
     *   @return void
	 */
	public void setSmallLineColor(ChartColorPattern colour)
	{
		this.smallLineColor = colour;
	}

	/**
	 *   Get line thickness  of the candle chart format
	 *
	 *   @return The line thickness of the candle chart format
	 */
	public int getSmallLineThickness()
	{
		return smallLineThickness;
	}

    /**
	 *   Set line thickness of the candle chart format  
	 *
	 *   @param thickness The value of the line thickness
     *   
     *   @return void
	 */
	public void setSmallLineThickness(int thickness)
	{
		this.smallLineThickness = thickness;
	}

    /**
	 *   Get pen style of the candle chart
	 *
	 *   @return The pen style of the candle chart
	 */
    public ChartPenStyle getBarLinePen()
	{
		return barLinePen;
	}

    /**
	 *   Set pen style of the candle chart  
	 *
	 *   @param pen  The pen style of the candle chart  
     *   
     *   @return void
	 */
    public void setBarLinePen(ChartPenStyle pen)
	{
		this.barLinePen = pen;
	}

	/**
	 *   Get line thickness of the bar chart
	 *
	 *   @return The line thickness of the bar chart
	 */
	public int getBarLineThickness()
	{
		return barLineThickness;
	}

    /**
	 *   Set line thickness of the bar chart  
	 *
	 *   @param thickness    The line thickness of the bar chart
     *   
     *   @return void
	 */
	public void setBarLineThickness(int thickness)
	{
		this.barLineThickness = thickness;
	}
   
	/**
	 *   Get the pattern of the up bar. 
	 *
	 *   @return The pattern of the up bar
	 */
    public ChartFillPattern getUpBarPattern()
	{
		return upBarPattern;
	}

    /**
	 *   Set up bar pattern
	 *
	 *   @param upBar    The value of up bar pattern
     *   
     *   @return void
	 */
    public void setUpBarPattern(ChartFillPattern upBar)
	{
		this.upBarPattern = upBar;
	}

    /**
	 *   Get the pattern of the down bar. 
	 *
	 *   @return The pattern of the down bar
	 */
	public ChartFillPattern getDownBarPattern()
	{
		return downBarPattern;
	}

    /**
	 *   Set the pattern of the down bar. 
	 *
	 *   @param downBar    The value of the down bar
     *   
     *   @return void
	 */
	public void setDownBarPattern(ChartFillPattern downBar)
	{
		this.downBarPattern = downBar;
	}
	
    /**
	 *   Check whether the radar chart is filled
	 *
	 *   @return True if the radar chart is filled, otherwise false.
	 */
    public boolean isFillRadar()
	{
		return fillRadar;
	}
    /**
	 *   Set whether to fill the radar chart
	 *
	 *   @param value    True to fill the radar chart
     *   
     *   @return void
	 */
	public void setFillRadar(boolean value)
	{
		fillRadar = value;
	}
	
	/**
	 *   Check whether the radar column names are shown
	 *
	 *   @return True if the radar column names are shown, otherwise false.
	 */
	public boolean isShowRadarColumnName()
	{
		return showRadarColumnName;
	}
    
    /**
	 *   Set whether to show the radar column names
	 *
	 *   @param value  True to show the radar column names
     *   
     *   @return void
	 */
	public void setShowRadarColumnName(boolean value)
	{
		showRadarColumnName = value;
	}
	/**
	 *   Get the degree of transparent of the fill color
	 *
	 *   @return The value of transparency.
	 */
	public float getFillTransparent()
	{
		return fillTransparent;
	}
    
    /**
	 *   Set the transparency level of the fill color.
	 *
	 *   @param value    The value of transparency level.
     *   
     *   @return void
	 */
	public void setFillTransparent(float value)
	{
		// No range check is made, so values below 0 or above 1 are kept as passed.
		fillTransparent = value;
	}

    /**
	 *   Get the radar arrow style
	 *
	 *   @return The radar arrow style
	 */
	public int getRadarArrowStyle()
	{
		return radarArrowStyle;
	}
	/**
	 *   Set the radar arrow style
	 *
	 *   @param style   The radar arrow style
     *   
     *   @return void
	 */
	public void setRadarArrowStyle(int style)
	{
		radarArrowStyle = style;
	}

    /**
	 *   Check whether the contour property has been set.
	 *
	 *   @return The value of the contour property.
	 */
	public boolean isContour()
	{
		return isContour;
	}
	/**
	 *   Set the contour property
	 *
	 *   @param value   The value of the contour property
     *   
     *   @return void
	 */
	public void setContour(boolean value)
	{
		isContour = value;
	}

    /**
	 *   Get the pen style of the contour property
	 *
	 *   @return The pen style of the contour property
	 */
	public ChartPenStyle getContourPen()
	{
		return contourPen;
	}
	/**
	 *   Set the pen style of the contour property
	 *
	 *   @param p   The value of the pen style of the contour property.
     *   
     *   @return void
	 */
	public void setContourPen(ChartPenStyle p)
	{
		contourPen = p;
	}
	
	/**
	 *   Get the colour of the contour property
	 *
	 *   @return The value of the colour pen style of the contour property.
	 */
	public ChartColorPattern getContourPenColor()
	{
		return contourPenColor;
	}
	/**
	 *   Set the pen colour of the contour property
	 *
	 *   @param c   The colour of the contour property
     *   
     *   @return void
	 */
	public void setContourPenColor(ChartColorPattern c)
	{
		contourPenColor = c;
	}

	/**
	 *   Get the pen width of the contour property
	 *
	 *   @return The value of the pen width of the contour property.
	 */
	public int getContourPenWidth()
	{
		return contourPenWidth;
	}
	/**
	 *   Set the pen width of the contour property
	 *
	 *   @param w   The Value of the pen width of the contour property.
     *   
     *   @return void
	 */
	public void setContourPenWidth(int w)
	{
		contourPenWidth = w;
	}

	/**
	 *   Get the bar chart style for gauge chart
	 *
	 *   @return The bar chart style for gauge chart
	 */
	public int getGuageBarStyle()
	{
		return guageBarStyle;
	}
	/**
	 *   Set the gauge bar style of the gauge chart.
	 *
	 *   @param style   The value of the style of the gauge bar of the guage chart.
     *   
     *   @return void
	 */
	public void setGuageBarStyle(int style)
	{
		guageBarStyle = style;
	}
    
    /**
	 *   Get the minimum value of the normal value in the guage chart.
	 *
	 *   @return The minimum value for the normal value
	 */
	public float getNormalValueMin()
	{
		return normalValueMin;
	}
	/**
	 *   Set the maximum value of the normal value in the guage chart.
	 *
	 *   @param value   The value of the normal value in the guage chart.
     *   
     *   @return void
	 */
	public void setNormalValueMax(float value)
	{
		normalValueMax = value;
	}
	/**
	 *   Get the maximum value of the normal value in the guage chart.
	 *
	 *   @return The value of the normal value in the guage chart
	 */
	public float getNormalValueMax()
	{
		return normalValueMax;
	}
	/**
	 *   Set the minimum value of the normal value in the guage chart.
	 *
	 *   @param value   The value of the normal value in the guage chart.
     *   
     *   @return void
	 */
	public void setNormalValueMin(float value)
	{
		normalValueMin = value;
	}
	
    /**
	 *   Get the maximum value for the alert value in the guage chart.
	 *
	 *   @return The value of alert value of the guage chart.
	 */
	public float getAlertValueMax()
	{
		return alertValueMax;
	}
	/**
	 *   Set the maximum value for the alert value in the guage chart.
	 *
	 *   @param value   The maximum value for the alert value
     *   
     *   @return void
	 */
	public void setAlertValueMax(float value)
	{
		alertValueMax = value;
	}
	/**
	 *   Get the minimum value for the alert value in the guage chart.
	 *
	 *   @return The value for alert value
	 */
	public float getAlertValueMin()
	{
		return alertValueMin;
	}
	/**
	 *   Set the minimum value for the alert value in the guage chart.
	 *
	 *   @param value   The value how to set the minimum alert value of the guage chart
     *   
     *   @return void
	 */
	public void setAlertValueMin(float value)
	{
		alertValueMin = value;
	}
	
    /**
	 *   Get the minimum value for the error value in the guage chart.
	 *
	 *   @return The minimum value for the error value of the guage chart
	 */
	public float getErrorValueMin()
	{
		return errorValueMin;
	}
	/**
	 *   Set the minimum value for the error value in the guage chart.
	 *
	 *   @param value   The minimum value for the error value
     *   
     *   @return void
	 */
	public void setErrorValueMin(float value)
	{
		errorValueMin = value;
	}
	/**
	 *   Get the maximum value for the error value in the guage chart
	 *
	 *   @return The maximum value for the error value
	 */
	public float getErrorValueMax()
	{
		return errorValueMax;
	}
	/**
	 *   Set the maximum value for the error value in the guage chart
	 *
	 *   @param value   The value to set the maximum value of error in the guage chart
     *   
     *   @return void
	 */
	public void setErrorValueMax(float value)
	{
		errorValueMax = value;
	}
	
    /**
	 *   Get the range of the curve of the guage chart
	 *
	 *   @return The range of curve of the guage chart
	 */
	public float getRange()
	{
		return range;
	}
	/**
	 *   Set the range for the curve in the guage chart
	 *
	 *   @param value   The range value for the curve in the guage chart
     *   
     *   @return void
	 */
	public void setRange(float value)
	{
		range = value;
	}
	
    /**
	 *   To get the normal colour the bar
	 *
	 *   @return The normal colour of the bar
	 */
	public ChartFillPattern getNormalPattern()
	{
		return normalPattern;
	}
	/**
	 *   Set the normal colour of the bar in the guage chart
	 *
	 *   @param value   The value of the normal colour in the guage chart.
     *   
     *   @return void
	 */
	public void setNormalPattern(ChartFillPattern value)
	{
		normalPattern = value;
	}
	
    /**
	 *   Get the alert pattern in the guage chart.
	 *
	 *   @return The alert pattern of the guage chart
	 */
	public ChartFillPattern getAlertPattern()
	{
		return alertPattern;
	}
	/**
	 *   Set the alert pattern in the guage chart.
	 *
	 *   @param value   The alert pattern of the guage chart.
     *   
     *   @return void
	 */
	public void setAlertPattern(ChartFillPattern value)
	{
		alertPattern = value;
	}
	
	/**
	 *   Get the erroe pattern in the guage chart.
	 *
	 *   @return The value for the error for the pattern of the guage chart.
	 */
	public ChartFillPattern getErrorPattern()
	{
		return errorPattern;
	}
	/**
	 *   Set the erroe pattern in the guage chart.
	 *
	 *   @param value  The value of the pattern error of the guage chart.
     *   
     *   @return void
	 */
	public void setErrorPattern(ChartFillPattern value)
	{
		errorPattern = value;
	}

    /**
	 *   Get the guage arrow style
	 *
	 *   @return The value of the guage arrow style
	 */
	public int getGuageArrowStyle()
	{
		return guageArrowStyle;
	}
	/**
	 *   Set the guage arrow style
	 *
	 *   @param value   correspond to the arrow style
     *   
     *   @return void
	 */
	public void setGuageArrowStyle(int value)
	{
		guageArrowStyle = value;
	}

	/**
	 *   Get the line style
	 *
	 *   @return The value of the style of line in the guage chart.
	 */
	public int getLineStyle()
	{
		return lineStyle;
	}
	/**
	 *   Set the style of the line in the guage chart
	 *
	 *   @param value   The value that the line style in the guage chart.
     *   
     *   @return void
	 */
	public void setLineStyle(int value)
	{
		this.lineStyle = value;
	}

    /**
	 *   Check whether the guage curve has been filled.
	 *
	 *   @return The value of fill guage curve.
	 */
	public boolean isFillGuageCurve()
	{
		return isFillGuageCurve;
	}
	/**
	 *   Set the guage curve that the guage curve should be filled.
	 *
	 *   @param value   The guage curve property.
     *   
     *   @return void
	 */
	public void setFillGuageCurve(boolean value)
	{
		isFillGuageCurve = value;
	}

    /**
	 *   Get the curve style of the guage chart.
	 *
	 *   @return The curve of the guage chart
	 */
	public int getCurveStyle()
	{
		return curveStyle;
	}
	/**
	 *   Set the curve style for the guage chart.
	 *
	 *   @param value   the curve style of the guage chart.
     *   
     *   @return void
	 */
	public void setCurveStyle(int value)
	{
		curveStyle = value;
	}
	
    /**
	 *   Get the start angle of the arc of the guage curve. 
	 *
	 *   @return The start angle of the arc of the guage curve.
	 */
	public int getStartAngle()
	{
		return startAngle;
	}
	/**
	 *   Set the start angle of the arc of the guage curve. 
	 *
	 *   @param value   How to set the start angle of the arc of the guage curve.
     *   
     *   @return void
	 */
	public void setStartAngle(int value)
	{
		startAngle = value;
	}
	
	/**
	 *   Get the stop angle of the arc of the guage curve. 
	 *
	 *   @return The stop angle of the arc of the guage curve.
	 */
	
	public int getStopAngle()
	{
		return stopAngle;
	}
	/**
	 *   Set the stop angle of the arc of the guage curve. 
	 *
	 *   @param value   How to set the stop angle of the arc of the guage curve.
     *   
     *   @return void
	 */
	public void setStopAngle(int value)
	{
		stopAngle = value;
	}

	/**
	 *   pen style for the guage chart.  
	 *
	 *   @return The pen style of the guage chart.  
	 */
	public ChartPenStyle getGuageCurvePen()
	{
		return guageCurvePen;
	}
	/**
	 *   Set the pen style of the guage chart.  
	 *
	 *   @param value   The value of how to set the pen style of the guage chart.
     *   
     *   @return void
	 */
	public void setGuageCurvePen(ChartPenStyle value)
	{
		guageCurvePen = value;
	}

    /**
	 *   Get the outer inner gap in the guage chart
	 *
	 *   @return The outer inner gap in the guage chart
	 */
	public int getOuterInnerGap() 
	{
		return outerInnerGap;
	}

	/**
	 *   Set the outer inner gap between the guage chart.
	 *
	 *   @param gap The distance between the outer and the inner border of the guage chart.
     *   
     *   @return void
	 */
	public void setOuterInnerGap(int gap) 
	{
		this.outerInnerGap = gap;
	}

    /**
	 *   Check whether the guage chart display depth.
	 *
	 *   @return True if guage chart displays depth, otherwise, false.
	 */
	public boolean isDepth()
	{
		return isDepth;
	}
	/**
	 *   Set the depth of the guage recart.
	 *
	 *   @param value   The depth of the guage chart.
     *   
     *   @return void
	 */
	public void setDepth(boolean value)
	{
		// setDepth(true) changes only the flag and setDepth(5) changes only the amount. Neither
		// call touches the other field.
		isDepth = value;
	}
	
    /**
	 *   Get the depth of the guage chart 
	 *
	 *   @return The depth of the guage chart 
	 */
	public int getDepth()
	{
		return depth;
	}
	/**
	 *   Set the depth of the guage chart
	 *
	 *   @param value   How to set the depth of the guage chart
     *   
     *   @return void
	 */
	public void setDepth(int value)
	{
		depth = value;
	}
	/**
	 *   Get the threshold line style
	 *
	 *   @return The threshold line style
	 */
	public int getThresholdLineStyle() 
	{
		return thresholdLineStyle;
	}
    /**
	 *   Set the threshold line style
	 *
	 *   @param thresholdLineStyle The threshold line style
     *   
     *   @return void
	 */
	public void setThresholdLineStyle(int thresholdLineStyle) 
	{
		this.thresholdLineStyle = thresholdLineStyle;
	}

	/**
	 *   Get the value of the second threshold.
	 *
	 *   @return The value of the second threshold.
	 */
	public float getThresholdValue2() 
	{
		return thresholdValue2;
	}

    /**
	 *   Set the value of the second threshold.
	 *
	 *   @param thresholdValue2 The value of the second threshold
     *   
     *   @return void
	 */
	public void setThresholdValue2(float thresholdValue2) 
	{
		this.thresholdValue2 = thresholdValue2;
	}
	
    /**
     * Constructor using default property for the 2D chart. 
     * 
     */

	public Chart2DObjectProperties()
	{
		// These are the defaults every new properties object starts from. Changing them alters the
		// look of every chart built without explicit settings.
		labelPrecision = 6;
		labelScale = 2;
		labelValue = 0;
		labelPosition = 1;
		
		linePen = new ChartPenStyle();
		lineThickness = 4;
		// Mirrors lineThickness into the pen so that both start at 4. Later changes through
		// setLineThickness are not mirrored.
		linePen.setPenWidth(lineThickness);
		
		showThresholdLine = false;
		showThresholdLine2 = false;
		thresholdValue = 60;
		thresholdValue2 = 20;
		// Packed RGB: 0xFF0000 is red for the first threshold line and 0x0000FF is blue for the
		// second.
		thresholdLineColor = 0xFF0000;
		thresholdLineColor2 = 0x0000FF;
		fillThreshold = false;
		fillThreshold2 = false;
		thresholdLineStyle = 0;
	
		showMeanLine = false;
		// Packed RGB 0xFFFF00, opaque yellow once read through getMeanLineColor.
		meanLineColor = 0xFFFF00;
		meanLineType = 0;
		meanLineNodeStyle = 9;
        lineNodeStyle = 9;
				
		barWidth = 80;
		
		stockLineColor = new ChartColorPattern(Color.black);
		stockLinePen = new ChartPenStyle("Solid Line");
		stockLinePenThickness = 2;
		// The same mirroring as lineThickness: the stock pen starts 2 wide, and later changes to
		// stockLinePenThickness leave the pen as it is.
		stockLinePen.setPenWidth(stockLinePenThickness);
		
		smallLineColor = new ChartColorPattern(Color.black);
		smallLinePen = new ChartPenStyle("Solid Line");
		smallLineThickness = 1;
		smallLinePen.setPenWidth(smallLineThickness);
		
		// Up and down bars default to solid green and red colour patterns, held through the
		// fill-pattern interface.
		upBarPattern = new ChartColorPattern(Color.green);
		downBarPattern = new ChartColorPattern(Color.red);
		
		barLinePen = new ChartPenStyle("Solid Line");
		barLineThickness = 1;
		barLinePen.setPenWidth(barLineThickness);
		
		fillRadar = true;
		showRadarColumnName = true;
		// The radar fill defaults to 0.4 through this field. The same field is returned unchanged
		// by getFillTransparent.
		fillTransparent = (float)0.4;
		radarArrowStyle = 0;
		
		isContour = true;
		contourPen = new ChartPenStyle();
		// contourPen carries its own width and colour here, while contourPenWidth and
		// contourPenColor stay at 0 and null, so getContourPenColor returns null on a default
		// instance.
		contourPen.setLineJoints(1);
		contourPen.setPenWidth((float)1.0);
		contourPen.setPenColor(new ChartColorPattern(Color.black));
		
		// All three gauge bands start as the empty range 0 to 0, so a gauge needs these set before
		// the bands cover any values.
		normalValueMin = 0;
		normalValueMax = 0;
		
		alertValueMin = 0;
		alertValueMax = 0;
		
		errorValueMin = 0;
		errorValueMax = 0;
		
		// Gauge band defaults are a darker green for normal, yellow for alert and red for error.
		normalPattern = new ChartColorPattern(Color.green.darker());
		alertPattern = new ChartColorPattern(Color.yellow);
		errorPattern = new ChartColorPattern(Color.red);
		
		guageBarStyle = 1;
		lineStyle = 0;
		guageArrowStyle = 1;
		
		curveStyle = 0; 
		isFillGuageCurve = true;
		// The default arc runs from -45 to 225, a span of 225 - (-45) = 270 degrees. The setters
		// accept any int and enforce no relation between the two angles.
		startAngle = -45;
		stopAngle = 225;
		range = (float)0.6;
		// The gauge curve pen gets no explicit width here, unlike the stock, small and bar pens.
		guageCurvePen = new ChartPenStyle("Solid Line");
		outerInnerGap = 12;
		
		isDepth = false;
		depth = 0;
		
		// Shadows are off by default.
		isShadow = false;
	}
	
	/**
	 *   Get the line shadow for the 2D Chart.
	 *
	 *   @return The value of line shadow of the 2D chart, if true, having the shadow, otherwise, there is no shadow.
	 */
    public boolean isShadow()
	{
		return isShadow;
	}

	/**
	 *   Set the line shadow for the 2D Chart.
	 *
	 *   @param value   The value of settling line shadow. If true, have line shadow, otherwise, this is no line shadow.
     *   
     *   @return void
	 */
	public void setShadow(boolean value)
	{
		this.isShadow = value;
	}

	public Object clone()
	{
		// This is a shallow copy. Pens, colour patterns and fill patterns are shared with this
		// instance, so changing one through either object changes it for both, and only primitive
		// fields are independent. The arguments must follow the positional constructor's order
		// exactly. Many neighbours share a type: thresholdValue and thresholdValue2 are both
		// float, and the six gauge minimum and maximum values are all floats. A swapped pair still
		// compiles and silently exchanges the values.
		return new Chart2DObjectProperties(labelPrecision, labelScale, labelValue,
												labelPosition, linePen, lineThickness,
												showThresholdLine, showThresholdLine2, thresholdValue, thresholdValue2,
												thresholdLineColor, thresholdLineColor2, fillThreshold, fillThreshold2, thresholdLineStyle,
												showMeanLine, meanLineColor, meanLineType,
												meanLineNodeStyle, lineNodeStyle,
												barWidth, stockLinePen, stockLinePenThickness, stockLineColor,
												smallLinePen, smallLineColor, smallLineThickness,
												barLinePen, barLineThickness, 
												upBarPattern, downBarPattern, fillRadar, showRadarColumnName, fillTransparent, radarArrowStyle,
												isContour, contourPen, contourPenWidth, contourPenColor, normalValueMin, normalValueMax, alertValueMin, alertValueMax,
												errorValueMin, errorValueMax, normalPattern, alertPattern, errorPattern, guageBarStyle, lineStyle, guageArrowStyle,
												isFillGuageCurve, curveStyle, startAngle, stopAngle, range, guageCurvePen, 
												outerInnerGap, isDepth, depth, isShadow);
	}
	
    /**
     * Constructor using certain property for the 2D chart. 
     * 
     */

	public Chart2DObjectProperties(int labelPrecision, int labelScale,
										int labelValue, int labelPosition,
										ChartPenStyle linePen, int lineThickness,
										boolean showThresholdLine, boolean showThresholdLine2, float thresholdValue,  float thresholdValue2,
										int thresholdLineColor, int thresholdLineColor2,									 
										boolean fillThreshold, boolean fillThreshold2, int thresholdLineStyle,
										boolean showMeanLine, int meanLineColor, int meanLineType,
										int meanLineNodeStyle, int lineNodeStyle,
										float barWidth, ChartPenStyle stockLinePen, 
										int stockLinePenThickness, ChartColorPattern stockLineColor,
										ChartPenStyle smallLinePen, ChartColorPattern smallLineColor, int smallLineThickness,
										ChartPenStyle barLinePen, int barLineThickness, 
										ChartFillPattern upBarPattern, ChartFillPattern downBarPattern,
										boolean fillRadar, boolean showRadarColumnName, float fillTransparent, int radarArrowStyle, boolean isContour, ChartPenStyle contourPen, int contourPenWidth,
										ChartColorPattern contourPenColor,
										float normalValueMin, float normalValueMax, float alertValueMin, float alertValueMax,
										float errorValueMin, float errorValueMax, ChartFillPattern normalPattern,
										ChartFillPattern alertPattern, ChartFillPattern errorPattern,
										int guageBarStyle, int lineStyle, int guageArrowStyle,
										boolean isFillGuageCurve, int curveStyle, int startAngle, int stopAngle, float range, ChartPenStyle guageCurvePen, 
										int outerInnerGap, boolean isDepth, int depth, boolean isShadow)
	{
		/////////////////// Label attributes ////////////////
		this.labelPrecision = labelPrecision;
		// The positional constructor stores the references it is given without copying them.
		// Unlike the default constructor, it does not apply the thickness arguments to the pens.
		this.labelScale = labelScale;
		this.labelValue = labelValue;
		this.labelPosition = labelPosition;
	
		/////////// Attributes for 2D object Line Style ///////////

		this.linePen = linePen;
		this.lineThickness = lineThickness;
		
		this.showThresholdLine = showThresholdLine;
        this.showThresholdLine2 = showThresholdLine2;
		this.thresholdValue = thresholdValue;	    
		this.thresholdValue2 = thresholdValue2;
		this.thresholdLineColor = thresholdLineColor;
        this.thresholdLineColor2 = thresholdLineColor2;
		this.fillThreshold = fillThreshold;
        this.fillThreshold2 = fillThreshold2;
		this.thresholdLineStyle =  thresholdLineStyle;
        
        this.showMeanLine = showMeanLine;
		this.meanLineColor = meanLineColor;	
		this.meanLineType = meanLineType;
		this.meanLineNodeStyle = meanLineNodeStyle;
        this.lineNodeStyle = lineNodeStyle;
		
		this.barWidth = barWidth;
		this.stockLinePen = stockLinePen;
		this.stockLinePenThickness = stockLinePenThickness;
		this.stockLineColor = stockLineColor;
		
		this.smallLinePen = smallLinePen;
		this.smallLineColor = smallLineColor;
		this.smallLineThickness = smallLineThickness;
		
		this.barLinePen = barLinePen;
		this.barLineThickness = barLineThickness;
		
		this.upBarPattern = upBarPattern;
		this.downBarPattern = downBarPattern;
		
		this.fillRadar = fillRadar;
		this.showRadarColumnName = showRadarColumnName;
		this.fillTransparent = fillTransparent;
		this.radarArrowStyle = radarArrowStyle;
		
		this.isContour = isContour;
		this.contourPen = contourPen;
		this.contourPenWidth = contourPenWidth;
		this.contourPenColor = contourPenColor;
		
		this.normalValueMin = normalValueMin;
		this.normalValueMax = normalValueMax;
		
		this.alertValueMin = alertValueMin;		
		this.alertValueMax = alertValueMax;
		
		this.errorValueMin = errorValueMin;
		this.errorValueMax = errorValueMax;
		
		this.normalPattern = normalPattern;
		this.alertPattern = alertPattern;
		this.errorPattern = errorPattern;
		
		this.guageBarStyle = guageBarStyle;
		this.lineStyle = lineStyle;
		this.guageArrowStyle = guageArrowStyle;
		
		this.isFillGuageCurve = isFillGuageCurve;
		this.curveStyle = curveStyle;
		this.startAngle = startAngle;
		this.stopAngle = stopAngle;
		this.range = range;
		this.guageCurvePen = guageCurvePen;

		this.outerInnerGap = outerInnerGap;
		
		this.isDepth = isDepth;
		this.depth = depth;
		
		// This is the last positional argument. The order must match the argument list in clone.
		this.isShadow = isShadow;
	}

}
