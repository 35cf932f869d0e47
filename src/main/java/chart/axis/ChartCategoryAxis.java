/*
 * Lays out an axis whose ticks are discrete labels rather than numbers. The constructor takes the
 * label list, and init turns each label into a styled ChartText, passing it through the inherited
 * filter when one is set. getUnit divides the axis length among the labels. getLabelsForHtml
 * returns label strings, preferring the dimension value vector when one was set.
 */
package chart.axis;

import chart.graphics.ChartText;
import chart.template.ChartAxisProperties;

import java.awt.Graphics2D;
import java.util.List;
import java.util.Vector;


public class ChartCategoryAxis extends ChartAxis {

	List labels;

	Vector dimValues;

	boolean isLineUnit;

	/**
	 * A category axis always reports its zero at offset 0, whatever baseline is passed in.
	 */
	public float getZeroPosition(float baseLine) {
		return 0;
	}

	/**
	 * Returns numOfLabels strings, or every entry when numOfLabels is negative or larger than the
	 * list. Each source entry repeats showLabelEveryN times: with N = 2 and a count of 4, source
	 * indexes 0, 0, 1, 1 are read. Values set by setDimValue take priority but are cleared after
	 * one call, so the next call reads labels.
	 */
	public String[] getLabelsForHtml() {
		int showLabelEveryN = properties.getShowLabelEveryN();
		showLabelEveryN = showLabelEveryN <= 0 ? 1 : showLabelEveryN;
		if (dimValues != null) {
			int count = properties.getNumOfLabels() >= 0
					&& properties.getNumOfLabels() <= dimValues.size() ? properties
					.getNumOfLabels() : dimValues.size();
			String[] html = new String[count];
			for (int i = 0; i < count; i++)
				html[i] = dimValues.get(i / showLabelEveryN) == null ? null
						: dimValues.get(i / showLabelEveryN).toString();
			dimValues = null;
			return html;
		}
		if (labels != null) {
			int count = properties.getNumOfLabels() >= 0
					&& properties.getNumOfLabels() <= labels.size() ? properties
					.getNumOfLabels() : labels.size();
			String[] html = new String[count];
			for (int i = 0; i < count; i++)
				html[i] = labels.get(i / showLabelEveryN) == null ? null
						: labels.get(i / showLabelEveryN).toString();
			return html;
		}
		return null;
	}

	public boolean isLineUnit() {
		return isLineUnit;
	}

	public ChartCategoryAxis(ChartAxisProperties properties, List labels) {
		super(properties);
		this.labels = labels;
		isCategoryAxis = true;
	}

	public void paint(Graphics2D g) {
	}

	public void setIsLineUnit(boolean isLineUnit) {
		this.isLineUnit = isLineUnit;
	}

	public void setDimValue(Vector dimValue) {
		this.dimValues = dimValue;
	}

	/**
	 * A null label becomes empty text, so labelTexts keeps exactly one entry per label index. The
	 * filter receives the label object together with its index.
	 */
	public void init() {
		if (labels == null) {
			return;
		}
		labelTexts = new ChartText[labels.size()];
		for (int i = 0; i < labels.size(); i++) {
			String s;
			if (labels.get(i) == null) {
				s = "";
			} else if (filter != null) {
				s = filter.filter(labels.get(i), i);
			} else {
				s = labels.get(i).toString();
			}
			labelTexts[i] = new ChartText(s);
			labelTexts[i].setTextStyle(properties.getLabelStyle());
		}

	}

	/**
	 * Returns the pixel width given to each label. With line units the first and last labels sit
	 * on the axis ends, so 300 pixels and 4 labels give 300 / 3 = 100. Otherwise each label gets
	 * its own slot, giving 300 / 4 = 75. Without labels the unit is half the axis.
	 */
	public float getUnit(float axisLength) {
		float unit = 0;
		if (labels == null || labels.size() <= 0) {
			unit = axisLength / 2;
		} else {
			if (isLineUnit) {
				if (labels.size() == 1) {
					unit = axisLength;
				} else {
					unit = axisLength / (labels.size() - 1);
				}
			} else {
				unit = axisLength / labels.size();
			}
		}
		return unit;
	}

	public float[][] getLabelsPosition() {
		return null;
	}

}
