/*
 * Holds a chart platform's position and size, its fill patterns, a background colour and a set of
 * layout and display switches. Field initializers and the no-argument constructor start it at 700
 * by 400 at the origin, with the legend shown, automatic layout and antialiasing on, and the drag,
 * relocation and type-changed flags off. setBackground keeps parentBg in step with the background
 * whenever that background uses a plain colour pattern. setParentBg can still override that colour
 * afterwards.
 */
package chart.template;

import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;

import java.awt.Color;

public class ChartPlatformProperties extends ChartComponentProperties implements Cloneable {

	private int x = 0; // location in container's x coordinate

	private int y = 0; // location in container's y coordinate

	private int width = 700;

	private int height = 400;

	/**
	 * Null until setPatterns supplies an array; setPattern writes into that array, so the array
	 * must be set first and be longer than the index used.
	 */
	private ChartFillPattern[] patterns;

	private boolean showLegend;

	private boolean isDrag;

	private boolean autoLayout;

	private boolean legendRelocated;

	private boolean typeChanged;

	private boolean antiAliasing = true;

	/**
	 * Set directly by setParentBg or as a side effect of setBackground; null until one of them
	 * runs.
	 */
	private Color parentBg;

	/**
	 * @return Returns the x.
	 */
	public int getX() {
		return x;
	}

	/**
	 * @param x
	 *            The x to set.
	 */
	public void setX(int x) {
		this.x = x;
	}

	public void setParentBg(Color c) {
		this.parentBg = c;
	}

	public Color getParentBg() {
		return parentBg;
	}

	public boolean isLegendRelocated() {
		return legendRelocated;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	public void setTypeChanged(boolean changed) {
		this.typeChanged = changed;
	}

	public boolean isDrag() {
		return isDrag;
	}

	public ChartPlatformProperties() {
		autoLayout = true;
		isDrag = false;
		legendRelocated = false;
		showLegend = true;
		typeChanged = false;
		patterns = null;
	}

	public boolean isShowLegend() {
		return showLegend;
	}

	public boolean isTypeChanged() {
		return typeChanged;
	}

	public void setBackground(ChartBackground bg) {
		this.background = bg;
		// Only a ChartColorPattern updates parentBg; with any other pattern type the previous
		// parentBg is kept, so it can still describe an earlier background.
		if (bg.getPattern() instanceof ChartColorPattern) {
			parentBg = ((ChartColorPattern) bg.getPattern()).getColor();
		}
	}

	public void setAntiAliasing(boolean antiAliasing) {
		this.antiAliasing = antiAliasing;
	}

	public ChartFillPattern[] getPatterns() {
		return patterns;
	}

	/**
	 * Stores the array itself, so later setPattern calls and the caller's own element writes go to
	 * the same array.
	 */
	public void setPatterns(ChartFillPattern[] patterns) {
		this.patterns = patterns;
	}

	public void setAutoLayout(boolean autoLayout) {
		this.autoLayout = autoLayout;
	}

	public boolean isAntiAliasing() {
		return antiAliasing;
	}

	public void setPattern(int i, ChartFillPattern pattern) {
		patterns[i] = pattern;
	}

	/**
	 * @return Returns the y.
	 */
	public int getY() {
		return y;
	}

	/**
	 * @param y
	 *            The y to set.
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * @return Returns the height.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            The height to set.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isAutoLayout() {
		return autoLayout;
	}

	public void setLegendRelocated(boolean value) {
		legendRelocated = value;
	}

	public void setDrag(boolean isDrag) {
		this.isDrag = isDrag;
	}

	/**
	 * @return Returns the width.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            The width to set.
	 */
	public void setWidth(int width) {
		this.width = width;
	}
}
