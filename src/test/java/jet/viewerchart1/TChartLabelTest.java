/*
 * Checks that TChartLabel draws a page's title and footnote in their parsed colour, size and
 * alignment, that a ChartLabel built from text alone paints it, and that an icon fill of type 0
 * reads no colour token. ink() and has() scan an area of a painted image for non-white pixels or
 * for one exact colour, and the legend and applet tests call has() as well.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chart.ChartLabel;
import host.AppletHost;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TChartLabelTest
{
	/** The bounds of the drawn (not white) pixels inside the area, null if there is none. */
	static Rectangle ink(BufferedImage image, Rectangle area)
	{
		// Starts at the first non-white pixel and grows by Rectangle.add, so it ends as the
		// smallest box holding every such pixel; the alpha byte is masked off before comparing.
		Rectangle ink = null;
		for (int y = area.y; y < area.y + area.height; y++)
			for (int x = area.x; x < area.x + area.width; x++)
				if ((image.getRGB(x, y) & 0xffffff) != 0xffffff)
				{
					if (ink == null)
						ink = new Rectangle(x, y, 1, 1);
					else
						ink.add(new Rectangle(x, y, 1, 1));
				}
		return ink;
	}

	/** Whether a pixel inside the area has exactly this colour. */
	static boolean has(BufferedImage image, Rectangle area, int rgb)
	{
		for (int y = area.y; y < area.y + area.height; y++)
			for (int x = area.x; x < area.x + area.width; x++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
					return true;
		return false;
	}

	@Test
	void drawsATitleAndAFootnoteInTheirStyleAndAlignment() throws Exception
	{
		AppletHost page = ChartFixture.page("bubble.html");
		TChartPlatform platform = ChartFixture.platform(page, page.getParameter("Platform"));
		for (int i = 0; i < 2; i++)
		{
			TChartLabel label = new TChartLabel(platform);
			label.setProperties(page.getParameter("Label" + i));
			platform.add(label);
		}
		BufferedImage image = ChartFixture.paint(platform);
		// Label0: navy bold 16 pt, centred in 10,5 480x30
		Rectangle title = ink(image, new Rectangle(10, 5, 480, 30));
		// The centre of the span 10 to 490 is 250, and the title's ink must be centred on it
		// within 3 px.
		assertEquals(250, title.getCenterX(), 3);
		assertTrue(has(image, title, 0x000080));
		// Label1: grey 10 pt, left-aligned in 10,370 480x20
		Rectangle footnote = ink(image, new Rectangle(10, 370, 480, 20));
		assertEquals(12, footnote.x, 2);
		assertTrue(footnote.height < title.height);
		assertTrue(has(image, footnote, 0x808080) && !has(image, footnote, 0x000080));
	}

	@Test
	void aLabelMadeFromItsTextAloneDrawsIt()
	{
		ChartLabel label = new ChartLabel("Sales");
		label.setSize(100, 20);
		BufferedImage image = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// A new TYPE_INT_RGB image is black and ink() counts every non-white pixel, so the
		// background is filled white first.
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 20);
		label.paint(g);
		g.dispose();
		assertNotNull(ink(image, new Rectangle(0, 0, 100, 20)));
	}

	@Test
	void anIconFillOfTypeZeroReadsNoColour() throws Exception
	{
		AppletHost page = ChartFixture.page("bubble.html");
		TChartLabel label = new TChartLabel(ChartFixture.platform(page, page.getParameter("Platform")));
		// icon fill type 0 without the colour token that type 1 takes
		label.setProperties(ChartFixture.with(page.getParameter("Label0"), "32", "0", "33", ""));
		assertNull(label.chartLabel.getIcon().getColor());
		// The font name and text are checked to show that the rest of the parameter still parsed
		// as expected.
		assertEquals("Dialog", label.chartLabel.getChartTextStyle().getFontName());
		assertEquals("Regional sales (bubble size: volume)", label.chartLabel.getText());
	}
}
