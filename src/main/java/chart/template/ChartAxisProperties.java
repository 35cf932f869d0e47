/*
 * Holds one axis's drawing settings as plain fields behind getters and setters; clone builds a new
 * object that copies the values and shares the text style and pens. The eleven-argument
 * constructor sets the core settings. Label width, best effort and the word-wrap pair start at
 * zero or false and can only be set afterwards, so clone copies them separately. Label scale and
 * precision are fixed values here, not fields.
 */
package chart.template;

import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

/**
 * Axis settings: axis line and tick pens, tick marks, and the labels' style, spacing, count and
 * wrapping.
 */
public class ChartAxisProperties implements Cloneable {

	/**
	 * Set to 5 by the no-argument constructor and copied as is by clone.
	 */
	protected int labelAxisGap;

	protected ChartTextStyle labelStyle;

	protected ChartPenStyle pen;

	protected ChartPenStyle tickPen;

	protected int majorTickMarkType;

	protected boolean showAxis;

	protected boolean showLabels;

	protected int majorTickLength;

	protected int axisGap;

	/** Each label stands for this many categories. */
	protected int showLabelEveryN;

	/** A negative count shows every label. */
	protected int numOfLabels;

	/**
	 * Like bestEffort, wordWrap and wordWrapWidth below, this is set only through its setter and
	 * reaches a copy through the assignments in clone.
	 */
	private int labelWidth;

	private boolean bestEffort;

	private boolean wordWrap;

	private float wordWrapWidth;

	/**
	 * A shown axis with labels, default pens and text style, ticks 5 long.
	 */
	public ChartAxisProperties() {
		// Arguments in order: label gap 5, a new text style, axis pen and tick pen, tick mark type
		// 0, axis and labels shown, tick length 5, axis gap 0, one label for every category, and
		// -1 labels, meaning all are shown.
		this(5, new ChartTextStyle(), new ChartPenStyle(), new ChartPenStyle(), 0,
				true, true, 5, 0, 1, -1);
	}

	/**
	 * Stores the passed objects as given, without copying.
	 */
	public ChartAxisProperties(int labelAxisGap, ChartTextStyle labelStyle,
			ChartPenStyle pen, ChartPenStyle tickPen, int majorTickMarkType,
			boolean isShowAxis, boolean isShowLabels, int majorTickLength,
			int axisGap, int showLabelEveryN, int numOfLabels) {
		// getLabelStyle, getPen and getTickPen hand out these same objects, so edits made through
		// them reach every axis built or cloned from them.
		this.labelAxisGap = labelAxisGap;
		this.labelStyle = labelStyle;
		this.pen = pen;
		this.tickPen = tickPen;
		this.majorTickMarkType = majorTickMarkType;
		this.showAxis = isShowAxis;
		this.showLabels = isShowLabels;
		this.majorTickLength = majorTickLength;
		this.axisGap = axisGap;
		this.showLabelEveryN = showLabelEveryN;
		this.numOfLabels = numOfLabels;
	}

	public int getLabelAxisGap() {
		return labelAxisGap;
	}

	public void setLabelAxisGap(int labelAxisGap) {
		this.labelAxisGap = labelAxisGap;
	}

	public ChartTextStyle getLabelStyle() {
		return labelStyle;
	}

	public void setLabelStyle(ChartTextStyle labelStyle) {
		this.labelStyle = labelStyle;
	}

	public ChartPenStyle getPen() {
		return pen;
	}

	public void setPen(ChartPenStyle pen) {
		this.pen = pen;
	}

	public ChartPenStyle getTickPen() {
		return tickPen;
	}

	public void setTickPen(ChartPenStyle tickPen) {
		this.tickPen = tickPen;
	}

	public int getMajorTickMarkType() {
		return majorTickMarkType;
	}

	public void setMajorTickMarkType(int majorTickMarkType) {
		this.majorTickMarkType = majorTickMarkType;
	}

	public boolean isShowAxis() {
		return showAxis;
	}

	/**
	 * Reads the same field as isShowAxis, so either name gives the same answer.
	 */
	public boolean showAxis() {
		return showAxis;
	}

	public void setShowAxis(boolean showAxis) {
		this.showAxis = showAxis;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public int getMajorTickLength() {
		return majorTickLength;
	}

	public void setMajorTickLength(int majorTickLength) {
		this.majorTickLength = majorTickLength;
	}

	public int getShowLabelEveryN() {
		return showLabelEveryN;
	}

	public void setShowLabelEveryN(int showLabelEveryN) {
		this.showLabelEveryN = showLabelEveryN;
	}

	public int getNumOfLabels() {
		return numOfLabels;
	}

	public void setNumOfLabels(int numOfLabels) {
		this.numOfLabels = numOfLabels;
	}

	public int getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	public void setBestEffort(boolean bestEffort) {
		this.bestEffort = bestEffort;
	}

	public boolean getWordWrap() {
		return wordWrap;
	}

	public void setWordWrap(boolean wordWrap) {
		this.wordWrap = wordWrap;
	}

	public void setWordWrapWidth(float wordWrapWidth) {
		this.wordWrapWidth = wordWrapWidth;
	}

	public float getWordWrapWidth() {
		return wordWrapWidth;
	}

	/**
	 * Digits after the decimal point in a label; numeric axes keep their own.
	 */
	public int getLabelScale() {
		// Fixed: this class has no field or setter for the label scale.
		return 2;
	}

	/**
	 * Significant digits in a label; numeric axes keep their own.
	 */
	public int getLabelPrecision() {
		// Fixed: this class has no field or setter for the label precision.
		return 6;
	}

	/**
	 * Text style and pens are passed by reference, so the copy shares them with this axis.
	 */
	public Object clone() {
		// Every field must appear either in this constructor call or in the assignments below; a
		// field added to the class and left out here would fall back to its default in copies.
		ChartAxisProperties clone = new ChartAxisProperties(labelAxisGap, labelStyle, pen,
				tickPen, majorTickMarkType, showAxis, showLabels, majorTickLength, axisGap,
				showLabelEveryN, numOfLabels);
		clone.labelWidth = labelWidth;
		clone.bestEffort = bestEffort;
		clone.wordWrap = wordWrap;
		clone.wordWrapWidth = wordWrapWidth;
		return clone;
	}
}
