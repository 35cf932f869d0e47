/*
 * Paints the bubble and scatter pages with both axes fixed to start at 0, and maps data values to
 * platform pixels with at. It checks the item colours, the hint drawn after a mouse move, and the
 * drilldown of the item under the mouse.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.AppletHost;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Bubble and scatter charts of the example pages, without anti-aliasing: their items, the bubble
 * hint and the data item under the mouse.
 */
class TChart2DPaperGraphTest
{
	private static final int NORTH = 0xff0000, SOUTH = 0x00ff00;

	private TChart2DPaper paper;
	private BufferedImage image;
	private double xMax, yMax;

	/** The page's chart with these DataSets (null keeps the page's) and axes fixed to 0..xMax, 0..yMax. */
	private void paint(String name, String dataSets, double xMax, double yMax) throws Exception
	{
		AppletHost page = ChartFixture.page(name);
		// Token 183 sets the Y maximum and token 187 the X maximum, so at can assume axes from 0
		// to yMax and from 0 to xMax.
		paper = ChartFixture.paper2D(page, dataSets == null ? page.getParameter("DataSets") : dataSets,
				"183", "" + yMax, "187", "" + xMax);
		this.xMax = xMax;
		this.yMax = yMax;
		image = ChartFixture.paint(paper.chartPlatform);
	}

	/** The platform point of (x, y): the wall is the paper's area inside its margins at scale 0.85. */
	private Point at(double x, double y)
	{
		Rectangle core = paper.getChartComponent().getCoreArea();
		// The data span 85 % of the wall around its centre: x = xMax / 2 is the centre, x = 0 lies
		// 0.425 of the width to its left, and y grows upward.
		return new Point((int) Math.round(paper.getX() + core.getCenterX() + 0.85 * core.width * (x / xMax - 0.5)),
				(int) Math.round(paper.getY() + core.getCenterY() - 0.85 * core.height * (y / yMax - 0.5)));
	}

	private int rgb(Point p)
	{
		return image.getRGB(p.x, p.y) & 0xffffff;
	}

	private void move(Point p)
	{
		ChartFixture.move(paper, p.x - paper.getX(), p.y - paper.getY());
	}

	/** Black pixels in the 100 x 60 area right of and above p. */
	private int black(Point p)
	{
		int n = 0;
		for (int x = p.x; x < p.x + 100; x++)
			for (int y = p.y - 55; y < p.y + 5; y++)
				n += (image.getRGB(x, y) & 0xffffff) == 0 ? 1 : 0;
		return n;
	}

	@Test
	void bubblesInSeriesColoursAndTheHintUnderTheMouse() throws Exception
	{
		paint("bubble.html", null, 40, 80);
		// North (30, 70) of size 12, the largest, and South (35, 60) of size 4, from the page's data
		Point big = at(30, 70), small = at(35, 60);
		assertEquals(NORTH, rgb(big));
		assertEquals(SOUTH, rgb(small));
		// A point 20 pixels right of the large bubble's centre is still inside it, but not for the
		// small bubble.
		assertEquals(NORTH, rgb(new Point(big.x + 20, big.y)));
		assertTrue(rgb(new Point(small.x + 20, small.y)) != SOUTH);
		int before = black(big);
		move(big);
		// The hint is drawn when the platform is painted again after the move.
		image = ChartFixture.paint(paper.chartPlatform);
		// three lines "X: 30.0", "Y: 70.0", "R: 12.0" in black above the mouse
		assertTrue(black(big) > before + 100);
		assertArrayEquals(new String[] { "Q3", "North" }, paper.paper.getDrilldownGroup());
	}

	/** One series zigzagging through (4, 10), (12, 80), (20, 10), (28, 80), drawn as chart type type. */
	private void zigzag(String type) throws Exception
	{
		// Tokens 1 and 2 carry the chart type, and the rest give axes X and Y, one series North,
		// and four points with X 4, 12, 20, 28 and Y 10, 80, 10, 80; the types below are 65536 +
		// 8, then with 256 or 512 added.
		paint("scatter.html", "false^" + type + "^" + type + "^-1^true^2^X^Y^1^North^4^P1^P2^P3^P4^4^12^20^28^10^80^10^80^0.0^-1^-1^-1^-1", 40, 100);
	}

	@Test
	void scatterPointsJoinedLinesAndCurve() throws Exception
	{
		// points alone (sub type 0): nothing between the points
		zigzag("65544");
		assertEquals(NORTH, rgb(at(12, 80)));
		assertEquals(0, reds(8, 5, 85));
		// joined (sub type 256): the segment's middle at x 8 is at 45
		zigzag("65800");
		assertEquals(NORTH, rgb(at(12, 80)));
		// x 8 is halfway between (4, 10) and (12, 80), so a straight segment passes through (10 +
		// 80) / 2 = 45.
		assertTrue(reds(8, 43, 47) > 0 && reds(8, 70, 85) == 0);
		// curve (sub type 512): the cubic through the four points is at 80 there
		zigzag("66056");
		assertTrue(reds(8, 43, 47) == 0 && reds(8, 77, 83) > 0);
	}

	/** Series-colour pixels at x between the values y0 and y1. */
	private int reds(double x, double y0, double y1)
	{
		int reds = 0;
		// The rows run from y1's pixel row, the higher one, down to y0's, in the column of x.
		for (int y = at(x, y1).y; y <= at(x, y0).y; y++)
			reds += (image.getRGB(at(x, y0).x, y) & 0xffffff) == NORTH ? 1 : 0;
		return reds;
	}

	@Test
	void theDataPointUnderTheMouseAndItsGroup() throws Exception
	{
		paint("scatter.html", null, 40, 100);
		// South's third point (17, 47)
		move(at(17, 47));
		// Series 1 and point 2, both counted from 0, make South's third point.
		assertArrayEquals(new int[] { 1, 2 }, (int[]) paper.paper.getDrilldown());
		assertArrayEquals(new String[] { "W3", "South" }, paper.paper.getDrilldownGroup());
		// This has the same X but lies far above any point, so nothing is under the mouse.
		move(at(17, 90));
		assertNull(paper.paper.getDrilldown());
	}
}
