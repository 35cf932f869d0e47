/*
 * Describes a wall's border pen and one or two fill patterns, with boundFill tracking whether a
 * second pattern is present. The default constructor builds a white first pattern, a grey second
 * one and a new pen, but leaves boundFill false.
 */
package chart.template;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;

public class ChartWallProperties implements Cloneable {

	private boolean boundFill;

	private ChartPenStyle border;

	private ChartFillPattern pattern1;

	private ChartFillPattern pattern2;

	public ChartWallProperties() {
		boundFill = false;
		border = new ChartPenStyle();
		pattern1 = new ChartColorPattern(new Color(0xff, 0xff, 0xff));
		pattern2 = new ChartColorPattern(new Color(210, 210, 218));
	}

	/**
	 * Sets only the first pattern; border and pattern2 stay null and boundFill false until clone
	 * or the setters assign them.
	 */
	public ChartWallProperties(ChartFillPattern pattern) {
		pattern1 = pattern;
	}

	public ChartPenStyle getBorder() {
		return border;
	}

	public void setBorder(ChartPenStyle border) {
		this.border = border;
	}

	/**
	 * Sets boundFill apart from pattern2; the next setPattern2 call replaces it.
	 */
	public void setBoundFill(boolean boundFill) {
		this.boundFill = boundFill;
	}

	public ChartFillPattern getPattern2() {
		return pattern2;
	}

	public void setPattern2(ChartFillPattern pattern2) {
		this.pattern2 = pattern2;
		if (pattern2 == null) {
			boundFill = false;
		} else {
			boundFill = true;
		}
	}

	public boolean isBoundFill() {
		return boundFill;
	}

	public ChartFillPattern getPattern1() {
		return pattern1;
	}

	public void setPattern1(ChartFillPattern pattern) {
		pattern1 = pattern;
	}

	// The copy shares the border and both patterns with this wall.
	public Object clone() {
		ChartWallProperties clone = new ChartWallProperties(pattern1);
		clone.border = border;
		clone.pattern2 = pattern2;
		// Copied directly rather than through setPattern2, so a boundFill set by setBoundFill
		// survives cloning.
		clone.boundFill = boundFill;
		return clone;
	}
}
