/*
 * Paints the frame of a 2D chart from the bubble page's 2DPaper record on a 500 x 400 platform and
 * checks it pixel by pixel. paintData builds the paper and records its wall in platform
 * coordinates, y maps a value to a pixel row on the 0 to 50 axis, and runs and tint read colours
 * along lines. Each test has to call paint or paintData first, because that is where wall and
 * paper are set.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.AppletHost;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The frame of a 2D bar chart (no class draws the bars): walls, grid, axes and thresholds, from
 * the bubble page's 2DPaper record with an automatic Y range over values 8 to 47 (0 to 50 in
 * steps of 10), without anti-aliasing; and the thresholds over a numeric X axis, and a radar web.
 */
class TChart2DPaperFrameTest
{
	/**
	 * Two series, North with 12, 47, 30 and South with 25, 8, 40, over Q1 to Q3; the smallest
	 * value 8 and the largest 47 give the automatic Y range of 0 to 50.
	 */
	private static final String BARS = "false^512^512^-1^true^1^Sales^2^North^South^3^Q1^Q2^Q3^12^47^30^25^8^40^0.0^-1^-1^-1^-1";

	private TChart2DPaper paper;
	/** The wall in platform coordinates: the paper's area inside its margins, at scale 1. */
	private Rectangle wall;

	private BufferedImage paint(String... changes) throws Exception
	{
		return paintData(BARS, changes);
	}

	/** The frame of these DataSets, painted as paint() paints the bars. */
	private BufferedImage paintData(String dataSets, String... changes) throws Exception
	{
		AppletHost page = ChartFixture.page("bubble.html");
		// scale 1, automatic Y tick count and range, whole-number Y labels
		String p = ChartFixture.with(page.getParameter("2DPaper"), "6", "1", "7", "1", "179", "-1", "182", "0", "183", "0", "198", "6", "199", "0");
		paper = ChartFixture.paper2D(ChartFixture.platform(dataSets, "S^S", ChartFixture.with(page.getParameter("Platform"), 17, "false"), 500, 400),
				ChartFixture.with(p, changes));
		// The core area is in paper coordinates, so it is moved by the paper's position to line up
		// with the image.
		wall = paper.getChartComponent().getCoreArea();
		wall.translate(paper.getX(), paper.getY());
		return ChartFixture.paint(paper.chartPlatform);
	}

	/** The platform y of a Y value. */
	private int y(double value)
	{
		// This holds only for a Y axis from 0 to 50; for value 10 on a wall 300 high starting at y
		// 50 it gives 50 + 300 - 60 = 290.
		return (int) Math.round(wall.y + wall.height - value * wall.height / 50);
	}

	/** How many runs of pixels of the colour lie on the line of n pixels from (x, y) by (dx, dy). */
	private static int runs(BufferedImage image, int x, int y, int dx, int dy, int n, int rgb)
	{
		int runs = 0;
		boolean in = false;
		for (int i = 0; i < n; i++, x += dx, y += dy)
		{
			// The alpha byte is masked off because getRGB returns it set even for an RGB image.
			boolean match = (image.getRGB(x, y) & 0xffffff) == rgb;
			if (match && !in)
				runs++;
			in = match;
		}
		return runs;
	}

	@Test
	void wallsAreBandedAtTheTicksAndGridLinesCrossThem() throws Exception
	{
		// solid grid pens, blue for X and green for Y
		BufferedImage image = paint("27", "0", "28", "255", "35", "0", "36", "65280");
		// A sixth of the way across is the middle of the first category, away from the X grid
		// lines at the thirds.
		int x = wall.x + wall.width / 6;
		// the second wall pattern fills a band over each of the 5 tick steps, the first the rest
		assertEquals(5, runs(image, x, 0, 0, 1, 400, 0xd2d2da));
		assertEquals(0xffffff, image.getRGB(x, y(47)) & 0xffffff);
		// Y grid lines at 10 to 50 (the X axis covers the one at 0)
		assertEquals(5, runs(image, x, 0, 0, 1, 400, 0x00ff00));
		// X grid lines between the categories and at the right end (the Y axis covers the left)
		assertEquals(3, runs(image, 0, y(47), 1, 0, 500, 0x0000ff));
	}

	@Test
	void numericYAxisHasTicksAndLabelsOverTheDataAndXTheCategories() throws Exception
	{
		BufferedImage image = paint();
		// ticks 5 px long outside the axis line at the left of the wall: 0, 10, ... 50
		assertEquals(6, runs(image, wall.x - 3, 0, 0, 1, 400, 0));
		// a label left of each tick, the top one ("50") wider than the bottom one ("0")
		int[] widths = new int[6];
		// Labels are searched from the paper's left edge up to 9 pixels left of the wall, within 6
		// rows above and below each tick's row; the width kept is the largest distance of a black
		// pixel from the wall.
		for (int i = 0; i <= 5; i++)
			for (int xx = paper.getX(); xx < wall.x - 9; xx++)
				for (int yy = y(10 * i) - 6; yy <= y(10 * i) + 6; yy++)
					if ((image.getRGB(xx, yy) & 0xffffff) == 0)
						widths[i] = Math.max(widths[i], wall.x - xx);
		for (int i = 0; i <= 5; i++)
			assertTrue(widths[i] > 0, "label " + i);
		assertTrue(widths[5] > widths[0]);
		// a category label centred under each category, none under the boundaries
		int labelY = wall.y + wall.height + 15;
		for (int i = 0; i < 3; i++)
		{
			// Each 16-pixel window is centred either at (2i + 1) / 6 of the wall, which is a
			// category's middle, or at (i + 1) / 3, which is a boundary.
			assertTrue(runs(image, wall.x + wall.width * (2 * i + 1) / 6 - 8, labelY, 1, 0, 16, 0) > 0);
			assertEquals(0, runs(image, wall.x + wall.width * (i + 1) / 3 - 8, labelY, 1, 0, 16, 0));
		}
	}

	@Test
	void thresholdsAreLinesWithBandsInStyle1AndOneBandInStyle2() throws Exception
	{
		// threshold 1 at 33 in red, threshold 2 at 17 in orange, both filled, style 1
		String[] t = { "208", "true", "210", "33", "215", "true", "216", "17", "219", "true", "220", "true", "218", "1" };
		BufferedImage image = paint(t);
		int x = wall.x + wall.width / 2;
		assertEquals(1, runs(image, x, y(33) - 1, 0, 1, 3, 0xff0000));
		assertEquals(1, runs(image, x, y(17) - 1, 0, 1, 3, 0xffa500));
		// With style 1 the wall above 33 is red, the wall below 17 is orange, and the wall between
		// them is plain.
		assertTrue(tint(image, x, y(42)) == 'r' && tint(image, x, y(25)) == 0 && tint(image, x, y(12)) == 'o');
		t[13] = "2";
		image = paint(t);
		// one red band between the two values, both lines red
		assertEquals(1, runs(image, x, y(33) - 1, 0, 1, 3, 0xff0000));
		assertEquals(1, runs(image, x, y(17) - 1, 0, 1, 3, 0xff0000));
		assertTrue(tint(image, x, y(42)) == 0 && tint(image, x, y(25)) == 'r' && tint(image, x, y(12)) == 0);
	}

	@Test
	void thresholdBandsCoverTheWallFromEdgeToEdgeAndFromTheYMinimum() throws Exception
	{
		// the bubbles, on a numeric X axis from -20 to 40; threshold 1 at 50 and 2 at 20, both
		// filled, style 1
		String bubbles = ChartFixture.page("bubble.html").getParameter("DataSets").replace("^Q3^10^", "^Q3^-10^");
		BufferedImage image = paintData(bubbles, "208", "true", "210", "50", "215", "true", "216", "20", "218", "1", "219", "true", "220", "true");
		assertEquals('r', tint(image, wall.x + 3, wall.y + 3));
		assertEquals('o', tint(image, wall.x + 3, wall.y + wall.height - 3));
		// A point five pixels right of the wall stays plain, so the bands stop at the wall's edge.
		assertEquals(0, tint(image, wall.x + wall.width + 5, wall.y + 3));
		// Y fixed from -20 to 80, threshold 2 at 30: its band starts at the wall's bottom
		image = paint("182", "-20", "183", "80", "215", "true", "216", "30", "218", "1", "220", "true");
		// The Y range here is not 0 to 50, so this check uses the wall's edges instead of y().
		assertEquals('o', tint(image, wall.x + wall.width / 2, wall.y + wall.height - 3));
	}

	@Test
	void aFixedTickCountKeepsARoundDataMaximumAsTheAxisEnd() throws Exception
	{
		// data up to 50 and 5 Y ticks: the axis ends at 50, so a threshold at 30 lies three fifths up
		BufferedImage image = paintData(BARS.replace("^47^", "^50^"), "179", "5", "208", "true", "210", "30", "218", "1");
		assertEquals(1, runs(image, wall.x + wall.width / 2, y(30) - 1, 0, 1, 3, 0xff0000));
	}

	@Test
	void aRadarWithASubTypeDrawsTheSameWeb() throws Exception
	{
		AppletHost page = ChartFixture.page("gauge.html");
		int[][] pixels = new int[2][];
		// 517 is 5 with 512 added, the bit that TChart2DPaperGraphTest calls a sub type.
		String[] types = { "5", "517" };
		for (int i = 0; i < 2; i++)
		{
			// Tokens 1 and 2 of the DataSets record both carry the chart type, as the zigzag
			// record in TChart2DPaperGraphTest shows.
			BufferedImage image = ChartFixture.paint(ChartFixture.paper2D(page, ChartFixture.with(page.getParameter("DataSets"), "1", types[i], "2", types[i])).chartPlatform);
			pixels[i] = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		}
		assertArrayEquals(pixels[0], pixels[1]);
	}

	/** 'r' for a reddened wall pixel, 'o' for an orange one, 0 for the plain wall. */
	private static char tint(BufferedImage image, int x, int y)
	{
		int rgb = image.getRGB(x, y);
		int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
		// This works on pale blends over a light wall: (250, 200, 200) gives 'r', and (250, 230,
		// 190) gives 'o' because red exceeds green by only 20 but exceeds blue by 60.
		return r - g > 40 ? 'r' : r - b > 40 ? 'o' : 0;
	}

	@Test
	void xDimIsTheCategoryLabelUnderTheMouse() throws Exception
	{
		paint();
		// The label row is given in paper coordinates, which are the ones the paper's own mouse
		// events use.
		int labelY = wall.y + wall.height + 15 - paper.getY();
		ChartFixture.move(paper, wall.x + wall.width / 2 - paper.getX(), labelY);
		assertEquals("Q2", paper.paper.getXDim());
		ChartFixture.move(paper, wall.x + wall.width / 2 - paper.getX(), wall.y + 20 - paper.getY());
		// A point inside the wall is on no label, so no X dimension is reported.
		assertNull(paper.paper.getXDim());
	}
}
