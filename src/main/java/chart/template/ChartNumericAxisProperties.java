/*
 * Adds a numeric range, a tick count, an increment and label-formatting settings to the inherited
 * axis properties. The no-argument constructor sets defaults for all eight of its own fields. The
 * full constructor passes the shared axis settings to the superclass and stores only the range,
 * tick count and increment. clone rebuilds through the full constructor and then copies the fields
 * and superclass values that constructor does not take.
 */
package chart.template;

import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

public class ChartNumericAxisProperties extends ChartAxisProperties implements
		Cloneable {

	private float maxValue;

	private float minValue;

	/**
	 * Defaults to -1 in the no-argument constructor, as does axisIncrement; this class only stores
	 * the value.
	 */
	private int numOfTickMarks;

	private float axisIncrement;

	private int labelPrecision;

	private int labelScale;

	/**
	 * Set only through setUseLabelStartValue; labelStartValue is stored independently, whether or
	 * not this flag is on.
	 */
	private boolean useLabelStartValue;

	private float labelStartValue;

	/**
	 * @return Returns the labelStartValue.
	 */
	public float getLabelStartValue() {
		return labelStartValue;
	}

	/**
	 * @param labelStartValue
	 *          The labelStartValue to set.
	 */
	public void setLabelStartValue(float labelStartValue) {
		this.labelStartValue = labelStartValue;
	}

	/**
	 * @return Returns the minValue.
	 */
	public float getMinValue() {
		return minValue;
	}

	/**
	 * @param minValue
	 *          The minValue to set.
	 */
	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public void setUseLabelStartValue(boolean useLabelStartValue) {
		this.useLabelStartValue = useLabelStartValue;
	}

	/**
	 * Both range bounds start at 0, so a fresh axis has minValue equal to maxValue.
	 */
	public ChartNumericAxisProperties() {
		maxValue = 0;
		minValue = 0;
		numOfTickMarks = -1;
		axisIncrement = -1;
		labelPrecision = 6;
		labelScale = 2;
		useLabelStartValue = false;
		labelStartValue = 0;
	}

	/**
	 * Leaves labelPrecision, labelScale, useLabelStartValue and labelStartValue at Java's zero and
	 * false defaults, not at the 6 and 2 the no-argument constructor uses.
	 */
	public ChartNumericAxisProperties(int labelAxisGap,
			ChartTextStyle labelStyle, ChartPenStyle pen,
			ChartPenStyle tickPen, int majorTickMarkType, boolean isShowAxis,
			boolean isShowLabels, int majorTickLength, int axisGap,
			int showLabelEveryN, int numOfLabels, float maxValue,
			float minValue, int numOfTickMarks, float axisIncrement) {
		super(labelAxisGap, labelStyle, pen, tickPen, majorTickMarkType,
				isShowAxis, isShowLabels, majorTickLength, axisGap,
				showLabelEveryN, numOfLabels);
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.numOfTickMarks = numOfTickMarks;
		this.axisIncrement = axisIncrement;
	}

	public int getNumOfTickMarks() {
		return numOfTickMarks;
	}

	public void setNumOfTickMarks(int numOfTickMarks) {
		this.numOfTickMarks = numOfTickMarks;
	}

	public int getLabelPrecision() {
		return labelPrecision;
	}

	public void setLabelPrecision(int labelPrecision) {
		this.labelPrecision = labelPrecision;
	}

	public float getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public boolean isUseLabelStartValue() {
		return useLabelStartValue;
	}

	public float getAxisIncrement() {
		return axisIncrement;
	}

	public void setAxisIncrement(float axisIncrement) {
		this.axisIncrement = axisIncrement;
	}

	public Object clone() {
		ChartNumericAxisProperties clone = new ChartNumericAxisProperties(
				labelAxisGap, labelStyle, pen, tickPen, majorTickMarkType,
				showAxis, showLabels, majorTickLength, axisGap,
				showLabelEveryN, numOfLabels, maxValue, minValue,
				numOfTickMarks, axisIncrement);
		// These four lines restore what the full constructor skipped; without them, a source with
		// precision 6 and scale 2 would yield a copy with 0 and 0.
		clone.labelPrecision = labelPrecision;
		clone.labelScale = labelScale;
		clone.useLabelStartValue = useLabelStartValue;
		clone.labelStartValue = labelStartValue;
		// Label width and the two word-wrap settings are not constructor arguments, so they are
		// copied through the inherited accessors.
		clone.setLabelWidth(getLabelWidth());
		clone.setWordWrap(getWordWrap());
		clone.setWordWrapWidth(getWordWrapWidth());
		return clone;
	}

	public int getLabelScale() {
		return labelScale;
	}

	public void setLabelScale(int labelScale) {
		this.labelScale = labelScale;
	}
}
