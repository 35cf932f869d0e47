/*
 * Label helpers: truncate hands straight on to ChartPie.truncate, and getStringBounds measures
 * text through a TextLayout.
 */
package chart.util;

import chart.chart3d.ChartPie;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * Number and text helpers for labels.
 */
public class ChartRenderTools
{
	/**
	 * The digits of value cut without rounding to at most digits digits and scale decimals, as
	 * ChartPie.truncate cuts them: with scale 2 and digits 5, 123.456 becomes 123.45.
	 */
	public static String truncate(double value, int scale, int digits)
	{
		return ChartPie.truncate(value, scale, digits);
	}

	/**
	 * Logical bounds of the text as a TextLayout draws it at (0, 0): x 0, y minus the ascent,
	 * the advance as width and ascent, descent and leading as height.
	 */
	public static Rectangle2D getStringBounds(String text, FontRenderContext frc, Font font)
	{
		// TextLayout refuses an empty string with an IllegalArgumentException, so callers must not
		// pass one.
		TextLayout layout = new TextLayout(text, font, frc);
		// The rectangle is relative to a baseline at (0, 0). Drawing at (x - bounds.x, y -
		// bounds.y) puts its top left corner at (x, y), as ChartRenderToolsTest does.
		return new Rectangle2D.Float(0.0F, -layout.getAscent(), layout.getAdvance(),
			layout.getAscent() + layout.getDescent() + layout.getLeading());
	}
}
