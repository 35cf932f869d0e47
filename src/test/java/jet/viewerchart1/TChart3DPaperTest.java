/*
 * Paints the 3D bar and pie pages on a 500 x 400 platform with a given chart type, then checks the
 * image by colour. box finds where a colour lies, count tallies pixels in a region, and inside
 * picks a point on a bar or slice. chartBox reads the projected corners of the tick rings from the
 * paper's axes. The mouse tests move to such points and read the paper's drilldown, dimensions and
 * hint. paint has to run first, because it sets platform and paper.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chart.chart3d.Chart3DAxes;
import chart.chart3d.Chart3DPaper;
import chart.graphics.ChartGraphicsUtil;
import host.AppletHost;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.Test;

/**
 * 3D bars and pies from the example pages, with the chart type each test gives: bar3d.html has
 * North (red) and South (green) over Q1 to Q3 on a Y axis of 0 to 200 by 50; pie3d.html has the 2024 shares of North (red), South
 * (green), East (blue) and West (yellow) with percent labels.
 */
class TChart3DPaperTest
{
	private static final int RED = 0xff0000, GREEN = 0x00ff00, BLUE = 0x0000ff, YELLOW = 0xffff00;

	private TChartPlatform platform;
	private TChart3DPaper paper;

	/** The page's chart with the data's chart type and the 3DPaper tokens (index, value) replaced. */
	private BufferedImage paint(String page, String chartType, String... tokens) throws Exception
	{
		AppletHost host = ChartFixture.page(page);
		String dataSets = ChartFixture.with(host.getParameter("DataSets"), 1, chartType);
		// Unlike ChartFixture.paper2D, this keeps the page's Platform record as it is, including
		// its anti-aliasing setting.
		platform = ChartFixture.platform(dataSets, host.getParameter("DataType"), host.getParameter("Platform"), 500, 400);
		String p = host.getParameter("3DPaper");
		for (int i = 0; i < tokens.length; i += 2)
			p = ChartFixture.with(p, Integer.parseInt(tokens[i]), tokens[i + 1]);
		paper = ChartFixture.paper3D(platform, p);
		return ChartFixture.paint(platform);
	}

	/** The bounds of the pixels of the colour, or an empty rectangle. */
	private static Rectangle box(BufferedImage image, int rgb)
	{
		Rectangle box = null;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
					box = box == null ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
		// With no match an empty rectangle at 0, 0 comes back, so callers comparing widths or
		// centres see 0.
		return box == null ? new Rectangle() : box;
	}

	/** How many pixels of the rectangle have a colour that passes the test. */
	private static int count(BufferedImage image, Rectangle r, IntPredicate test)
	{
		int n = 0;
		for (int x = r.x; x < r.x + r.width; x++)
			for (int y = r.y; y < r.y + r.height; y++)
				if (test.test(image.getRGB(x, y) & 0xffffff))
					n++;
		return n;
	}

	private static boolean dark(int rgb)
	{
		return (rgb >> 16) < 128 && (rgb >> 8 & 0xff) < 128 && (rgb & 0xff) < 128;
	}

	/** A platform point 6 pixels in from the left of the colour's area, halfway down its run there. */
	private static int[] inside(BufferedImage image, int rgb)
	{
		// If the colour is absent, box gives x 0 and the column is 6; with no match in that
		// column, top and bottom stay -1 and y is -1.
		int x = box(image, rgb).x + 6, top = -1, bottom = -1;
		for (int y = 0; y < image.getHeight(); y++)
			if ((image.getRGB(x, y) & 0xffffff) == rgb)
			{
				top = top < 0 ? y : top;
				bottom = y;
			}
		return new int[] { x, (top + bottom) / 2 };
	}

	/** The platform bounds of the box's projected corners. */
	private Rectangle chartBox()
	{
		// yTickPos holds four corners per Y tick, 20 for the five ticks of 0 to 200, so the first
		// 20 vertices span the box.
		float[][] rings = ((Chart3DPaper) paper.getChartComponent()).getAxes().yTickPos.tVertex;
		Rectangle box = new Rectangle((int) rings[0][0], (int) rings[0][1], 0, 0);
		for (int i = 0; i < 20; i++)
			box.add(rings[i][0], rings[i][1]);
		box.translate(paper.getX(), paper.getY());
		return box;
	}

	private void move(int[] point)
	{
		ChartFixture.move(paper, point[0] - paper.getX(), point[1] - paper.getY());
	}

	@Test
	void verticalBarsStandBetweenWallsWithTheValuesOnTheLeft() throws Exception
	{
		BufferedImage image = paint("bar3d.html", "4096");
		Rectangle north = box(image, RED), south = box(image, GREEN), box = chartBox();
		// South stacks on North, over the same categories
		assertTrue(south.getCenterY() < north.getCenterY() - 30, south + " over " + north);
		assertTrue(Math.abs(south.getCenterX() - north.getCenterX()) < 15);
		// the walls (0xf0f0f0) with the bands of the second pattern (0xd2d2da) between the ticks
		assertTrue(box(image, 0xf0f0f0).width > 100 && box(image, 0xd2d2da).width > 100);
		// five Y ticks, 0 to 200, with their labels left of the box
		assertEquals(20, ((Chart3DPaper) paper.getChartComponent()).getAxes().yTickPos.vCount);
		// The tick labels are in the strip from the paper's left edge to 2 pixels left of the box,
		// reaching 5 pixels beyond it above and below; more than 30 dark pixels there show text.
		assertTrue(count(image, new Rectangle(paper.getX(), box.y - 5, box.x - 2 - paper.getX(), box.height + 10), TChart3DPaperTest::dark) > 30);
		// paper3D does not call locate, so the platform's locate places the paper before its
		// bounds are checked against 30, 40, 360 by 320.
		platform.locate();
		assertEquals(new Rectangle(30, 40, 360, 320), paper.getBounds());
	}

	@Test
	void wallsOfAYAxisWithOneTickWithTheBandCornerAtZero() throws Exception
	{
		// token 5: the box seen from behind at angle Y 150; tokens 189 to 192: Y increment 2,
		// automatic tick count, min -1 and max 1 give one tick
		paint("bar3d.html", "4096", "5", "150", "189", "2", "190", "0", "191", "-1", "192", "1");
		Chart3DAxes axes = ((Chart3DPaper) paper.getChartComponent()).getAxes();
		assertEquals(4, axes.yTickPos.vCount);
		// the Y axis standing at code 2 takes corner 0 of each ring for the bands
		axes.getStake()[1] = 2;
		// The stake was set directly on the axes after the first paint, so the platform is painted
		// again to draw the walls with that stake.
		assertTrue(box(ChartFixture.paint(platform), 0xf0f0f0).width > 100);
	}

	@Test
	void horizontalBarsLieAlongTheValuesBelow() throws Exception
	{
		BufferedImage image = paint("bar3d.html", "4097");
		Rectangle north = box(image, RED), south = box(image, GREEN), box = chartBox();
		// South's bars lie to the right of North's, stacked along the values, at about the same
		// height.
		assertTrue(south.getCenterX() > north.getCenterX() + 30, south + " right of " + north);
		assertTrue(Math.abs(south.getCenterY() - north.getCenterY()) < 15);
		assertTrue(count(image, new Rectangle(box.x - 5, box.y + box.height + 2, box.width + 10, 20), TChart3DPaperTest::dark) > 30);
	}

	@Test
	void pieSlicesWithTheirPercentLabelsOutside() throws Exception
	{
		BufferedImage image = paint("pie3d.html", "4100");
		Rectangle north = box(image, top(RED)), east = box(image, top(BLUE));
		assertTrue(box(image, top(GREEN)).width > 50 && box(image, top(YELLOW)).width > 30);
		// North (40.0%) fills the left half, East (20.0%) lies on the right; each has its label beside it
		assertTrue(north.getCenterX() < east.getCenterX());
		assertTrue(count(image, new Rectangle(paper.getX(), north.y, north.x - paper.getX(), north.height), TChart3DPaperTest::dark) > 30);
		// 390 is the paper's right edge, 30 + 360, so the strip runs from East's right side to
		// that edge.
		assertTrue(count(image, new Rectangle(east.x + east.width, east.y, 390 - east.x - east.width, east.height), TChart3DPaperTest::dark) > 30);
	}

	@Test
	void theBarOrSliceUnderTheMouseGivesItsGroup() throws Exception
	{
		move(inside(paint("bar3d.html", "4096"), GREEN));
		Chart3DPaper chart = (Chart3DPaper) paper.getChartComponent();
		assertArrayEquals(new String[] { "Q1", "South" }, chart.getDrilldownGroup());
		// The point (2, 2) in the paper is on no item, so the drilldown becomes null.
		ChartFixture.move(paper, 2, 2);
		assertNull(chart.getDrilldown());
		// The second paint replaces platform and paper, so the new paper's chart has to be fetched
		// again.
		move(inside(paint("pie3d.html", "4100"), top(BLUE)));
		assertArrayEquals(new String[] { "East", "2024" }, ((Chart3DPaper) paper.getChartComponent()).getDrilldownGroup());
	}

	@Test
	void theXAndZLabelsUnderTheMouse() throws Exception
	{
		// type 4864: a row of bars for each series, named on the Z axis
		paint("bar3d.html", "4864");
		Chart3DPaper chart = (Chart3DPaper) paper.getChartComponent();
		Set x = new HashSet(), z = new HashSet();
		// Every second pixel of the paper is visited; the sets collect each distinct label, plus
		// null where no label is under the mouse.
		for (int i = 0; i < paper.getWidth(); i += 2)
			for (int j = 0; j < paper.getHeight(); j += 2)
			{
				ChartFixture.move(paper, i, j);
				x.add(chart.getXDim());
				z.add(chart.getZDim());
			}
		assertEquals(new HashSet(Arrays.asList(null, "Q1", "Q2", "Q3")), x);
		assertEquals(new HashSet(Arrays.asList(null, "North", "South")), z);
	}

	@Test
	void theHintShowsTheValueUnderTheMouse() throws Exception
	{
		int[] point = inside(paint("bar3d.html", "4096"), RED);
		// A 15 by 7 rectangle right of and above the point, which lies inside the red bar until
		// the hint covers it.
		Rectangle hint = new Rectangle(point[0], point[1] - 7, 15, 7);
		move(point);
		// More than 10 pixels other than red there show that the hint was drawn over the bar.
		assertTrue(count(ChartFixture.paint(platform), hint, rgb -> rgb != RED) > 10);
		// token index 121: not interactive
		paint("bar3d.html", "4096", "121", "false");
		// The point found on the first paint is reused on the non-interactive chart.
		move(point);
		assertEquals(0, count(ChartFixture.paint(platform), hint, rgb -> rgb != RED));
	}

	private static int top(int rgb)
	{
		// Gives the series colour passed through ChartGraphicsUtil.highlight with 10 and masked to
		// 24 bits, which is the colour the pie tests look for.
		return ChartGraphicsUtil.highlight(new Color(rgb), 10).getRGB() & 0xffffff;
	}
}
