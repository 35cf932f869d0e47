/*
 * Checks that ChartIcon paints the picture file it names, that a missing file leaves nothing
 * painted, and that both a clone and a renamed icon paint the right picture.
 */
package chart.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChartIconTest
{
	/** The colour at the middle of the icon, painted at 0,0 on white. */
	private static int middle(ChartIcon icon)
	{
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 20, 20);
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		// Masking drops the alpha byte, so results compare as plain RGB.
		return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2) & 0xffffff;
	}

	@Test
	void imageIconsPaintTheirFile(@TempDir File dir) throws Exception
	{
		ChartIcon missing = new ChartIcon(new File(dir, "missing.png").getAbsolutePath(), null);
		assertTrue(missing.isNoIcon());
		// The icon for a missing file paints nothing, so the white ground shows through.
		assertEquals(0xffffff, middle(missing));

		ChartIcon icon = new ChartIcon(ChartFillPatternTest.picture(dir, "red.png", Color.red), null);
		assertEquals(0xff0000, middle((ChartIcon)icon.clone()));
		icon.setIconFileName(ChartFillPatternTest.picture(dir, "blue.png", Color.blue));
		assertEquals(0x0000ff, middle(icon));
	}
}
