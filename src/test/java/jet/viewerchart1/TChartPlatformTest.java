/*
 * Checks that the platform paints its border and fill, exports itself with its legend at a doubled
 * resolution, and keeps a fractional pen width over repeated paints. framedPlatform() gives the
 * first two tests an edited bubble page platform, with the legend added before locate().
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import chart.util.ChartImageExport;
import host.AppletHost;
import jet.util.HeadlessHelper;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TChartPlatformTest
{
	/** The bubble page's platform with a 3 px solid red border (style 4) and a blue fill. */
	private static TChartPlatform framedPlatform() throws Exception
	{
		AppletHost page = ChartFixture.page("bubble.html");
		String p = page.getParameter("Platform");
		// Platform tokens 0, 5, 7 and 15 carry border style, pen width, pen colour and fill
		// colour; 16711680 is 0xff0000 and 255 is 0x0000ff.
		p = ChartFixture.with(p, 0, "4");
		p = ChartFixture.with(p, 5, "3");
		p = ChartFixture.with(p, 7, "16711680");
		p = ChartFixture.with(p, 15, "255");
		TChartPlatform platform = ChartFixture.platform(page, p);
		TChartLegend legend = new TChartLegend(platform);
		legend.setProperties(page.getParameter("Legend"));
		platform.add(legend, 0);
		platform.locate();
		return platform;
	}

	@Test
	void paintsItsBackgroundWithBorderAndFill() throws Exception
	{
		BufferedImage image = ChartFixture.paint(framedPlatform());
		// x = 1 and y = 398 fall inside the 3 px border on the left and bottom edges, and the
		// centre inside the fill.
		assertEquals(0xff0000, image.getRGB(1, 200) & 0xffffff);
		assertEquals(0xff0000, image.getRGB(250, 398) & 0xffffff);
		assertEquals(0x0000ff, image.getRGB(250, 200) & 0xffffff);
	}

	@Test
	void exportsThePlatformAndItsLegendAtTheGivenResolution() throws Exception
	{
		TChartPlatform platform = framedPlatform();
		int dpi = 2 * HeadlessHelper.getScreenResolution();
		BufferedImage image = (BufferedImage)new ChartImageExport(platform.chartPlatform, dpi).getResult();
		// Twice the screen resolution doubles every length, so the 500x400 platform exports at
		// 1000x800.
		assertEquals(1000, image.getWidth());
		assertEquals(800, image.getHeight());
		assertEquals(0xff0000, image.getRGB(2, 400) & 0xffffff);
		assertEquals(0x0000ff, image.getRGB(500, 100) & 0xffffff);
		// the legend's white fill between its two entries, and its grey border, at twice its bounds
		java.awt.Rectangle legend = platform.chartPlatform.getChartLegend().getBounds();
		// 2x+w is the middle of the doubled span 2x to 2x+2w, and the same holds for y.
		assertEquals(0xffffff, image.getRGB(2 * legend.x + legend.width, 2 * legend.y + legend.height) & 0xffffff);
		assertEquals(0x808080, image.getRGB(2 * legend.x + 1, 2 * legend.y + legend.height) & 0xffffff);
	}

	@Test
	void raisedBorderKeepsAFractionalPenWidth() throws Exception
	{
		// A raised border (style 1) with a 2.7 px pen and a blue fill: the bevel lends the pen out
		// at width 1 and gives it back at 2.7, so the next paint fills the same area.
		AppletHost page = ChartFixture.page("bubble.html");
		TChartPlatform platform = ChartFixture.platform(page, ChartFixture.with(page.getParameter("Platform"), "0", "1", "5", "2.7", "15", "255"));
		BufferedImage first = ChartFixture.paint(platform);
		assertEquals(2.7f, platform.chartPlatform.getProperties().getBackground().getPen().getPenWidth());
		assertEquals(first.getRGB(496, 200), ChartFixture.paint(platform).getRGB(496, 200));
	}
}
