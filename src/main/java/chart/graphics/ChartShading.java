/*
 * Passes colour shading straight on to ChartGraphicsUtil.highlight, giving the same results the
 * fill patterns get.
 */
package chart.graphics;

import java.awt.Color;

/**
 * Shading helper for the 2D drawing objects.
 */
public class ChartShading
{
	/**
	 * Same as ChartGraphicsUtil.highlight.
	 */
	public static Color highlight(Color color, int delta)
	{
		return ChartGraphicsUtil.highlight(color, delta);
	}
}
