/*
 * Checks truncation of label numbers, and that text drawn by its measured bounds stays inside
 * them.
 */
package chart.util;

import static org.junit.jupiter.api.Assertions.*;

import chart.graphics.ChartText;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ChartRenderToolsTest
{
	@Test
	void truncateCutsWithoutRounding()
	{
		assertEquals("123.45", ChartRenderTools.truncate(123.456, 2, 5));
		assertEquals("123", ChartRenderTools.truncate(123.456, 0, 5));
		// Two digits in all leave no room for decimals, and -12.99 is cut, not rounded, to -12.
		assertEquals("-12", ChartRenderTools.truncate(-12.99, 2, 2));
		// With three digits, 1.2345E10 keeps only its leading 1, written in exponent form.
		assertEquals("1E10", ChartRenderTools.truncate(1.2345E10, 0, 3));
		// The gauges pass floats and ints.
		assertEquals("0.10", ChartRenderTools.truncate(0.1f, 2, 6));
		// An int still comes out with one decimal, as 25.0.
		assertEquals("25.0", ChartRenderTools.truncate(25, 2, 6));
	}

	@Test
	void textPlacedByItsBoundsStaysInside()
	{
		// As ChartLabel places text: drawn at the corner minus the bounds' offset.
		BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		ChartText text = new ChartText("Hgj");
		Rectangle2D.Float rect = (Rectangle2D.Float)text.getBounds(g);
		text.drawText(g, 20 - rect.x, 20 - rect.y);
		g.dispose();
		// rect.y below 0 and a bottom above 0 show that the bounds straddle the baseline: letters
		// rise above it, and g and j hang below it.
		assertTrue(rect.y < 0 && rect.y + rect.height > 0);
		int inked = 0;
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 60; y++)
				if (new Color(image.getRGB(x, y), true).getAlpha() != 0)
				{
					inked++;
					// Every inked pixel must fall within the bounds placed at (20, 20), and some
					// pixel must be inked, so an empty image cannot pass.
					assertTrue(x >= 20 && x <= 20 + rect.width && y >= 20 && y <= 20 + rect.height, x + "," + y);
				}
		assertTrue(inked > 0);
	}
}
