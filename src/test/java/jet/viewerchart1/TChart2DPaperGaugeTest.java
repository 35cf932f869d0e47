/*
 * Paints the gauge page's paper as balls, bars and dials by changing the chart type token. It then
 * samples the points where each value's band colour should show and classifies their hue.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.AppletHost;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The gauge page (paper 360 x 320 at 20, 40; values North 35, 72, 91 and South 55, 64, 85 on 0 to
 * 100; normal band to 60 in green, alert to 80 in orange, error to 100 in red) as balls, bars and
 * dials, without anti-aliasing.
 */
class TChart2DPaperGaugeTest
{
	private TChart2DPaper paper;
	private BufferedImage image;

	private void paint(String type) throws Exception
	{
		AppletHost page = ChartFixture.page("gauge.html");
		paper = ChartFixture.paper2D(page, ChartFixture.with(page.getParameter("DataSets"), 1, type));
		image = ChartFixture.paint(paper.chartPlatform);
	}

	/** 'n', 'a' or 'e' for a pixel of the paper at (x, y) of the hue of green, orange or red. */
	private char band(double x, double y)
	{
		int rgb = image.getRGB(paper.getX() + (int) x, paper.getY() + (int) y);
		float[] hsb = Color.RGBtoHSB(rgb >> 16 & 0xff, rgb >> 8 & 0xff, rgb & 0xff, null);
		float h = hsb[0];
		// Green has a hue near 0.33, orange near 0.11, and red near 0 or 1; pixels with saturation
		// under 0.3, such as white or grey, give '?'.
		return hsb[1] < 0.3f ? '?' : h > 0.25f && h < 0.42f ? 'n' : h > 0.07f && h < 0.16f ? 'a' : h < 0.03f || h > 0.97f ? 'e' : '?';
	}

	@Test
	void ballsTakeTheColourOfTheBandTheirValueIsIn() throws Exception
	{
		paint("11");
		// a grid of 3 x 2 balls in the middle 80 % of the paper, cells 96 wide and 128 high
		String bands = "";
		// The cells start 10 % in, at 36 and 32, and are 288 / 3 = 96 wide and 256 / 2 = 128 high;
		// the values 35, 72, 91 and then 55, 64, 85 fall in the normal, alert and error bands in
		// turn.
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++)
				bands += band(36 + 96 * j + 48, 32 + 128 * i + 64);
		assertEquals("naenae", bands);
	}

	@Test
	void barsShowTheBandsFromNormalToError() throws Exception
	{
		paint("12");
		// the first bar spans 18 to 342; its band strip lies a quarter down its 96 high cell at 16
		String bands = "";
		// Points at 1 %, 61 % and 99 % along the 324-pixel bar stand for the values 1, 61 and 99,
		// one in each band.
		for (double f : new double[] { 0.01, 0.61, 0.99 })
			bands += band(18 + 324 * f, 16 + 96 * 0.3);
		assertEquals("nae", bands);
	}

	@Test
	void dialsShowTheBandsOnTheirArc() throws Exception
	{
		paint("13");
		// half dials in 2 rows of 2, the first centred at (90, 127) with an outer radius of 56,
		// 0 at the left and 100 at the right
		String bands = "";
		// A radius of 54 stays just inside the outer edge at 56; value v lies at the angle pi v /
		// 100 from the left, so 33, 72 and 93 land in the three bands.
		for (double v : new double[] { 33, 72, 93 })
			bands += band(90 - 54 * Math.cos(Math.PI * v / 100), 127 - 54 * Math.sin(Math.PI * v / 100));
		assertEquals("nae", bands);
	}
}
