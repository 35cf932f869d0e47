/*
 * Checks that ChartTextStyle honours a rotation set after it was first laid out, both for
 * single-line text and for word-wrapped text.
 */
package chart.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class ChartTextStyleTest
{
	/**
	 * No transform, no antialiasing and integer metrics, so the measurements do not depend on a
	 * screen.
	 */
	private static final FontRenderContext FRC = new FontRenderContext(null, false, false);

	@Test
	void aQuarterTurnSwapsWidthAndHeight()
	{
		// A laid-out style takes a later rotation even when init keeps layouts it has.
		ChartTextStyle style = new ChartTextStyle();
		style.init(FRC, "Regional sales", true);
		Rectangle2D flat = style.getBounds();
		style.setRotation(Math.PI / 2);
		style.init(FRC, "Regional sales", true);
		// After a quarter turn the old width must be the new height, within one unit.
		assertEquals(flat.getWidth(), style.getBounds().getHeight(), 1);

		// Wrapped in three lines, turned the same way.
		ChartTextStyle wrapped = new ChartTextStyle();
		wrapped.setWordWrap(50);
		wrapped.init(FRC, "North South East", false);
		flat = wrapped.getWordWrapperBounds();
		wrapped.setRotation(Math.PI / 2);
		wrapped.init(FRC, "North South East", false);
		Rectangle2D turned = wrapped.getWordWrapperBounds();
		assertEquals(flat.getWidth(), turned.getHeight(), 1);
		// The wrapped block is checked in both directions, so a turn that changes only one side
		// fails.
		assertEquals(flat.getHeight(), turned.getWidth(), 1);
	}
}
