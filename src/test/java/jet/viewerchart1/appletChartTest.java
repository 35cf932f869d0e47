/*
 * Starts appletChart through AppletHost from edited copies of the example pages and checks the
 * parts init builds, what they paint, and what double clicks on a point or an axis label open.
 * start() rewrites param tags in a copy under a temporary folder, paint() draws the whole applet
 * into an image, and doubleClick() captures what AppletHost.showDocument prints. northQ3 and label
 * find where to click, by scanning a painted image or by moving the pointer over the paper until a
 * label is found.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.AppletHost;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The applet made and started as the host makes it, from copies of the example pages.
 */
class appletChartTest
{
	/**
	 * A new folder for each test; the page copies are written there, so the applet's document base
	 * and code base lie in it.
	 */
	@TempDir
	File dir;

	/**
	 * Starts a copy of the example page with parameters given as name, value...: a value replaces
	 * the page's parameter of that name, null removes it.
	 */
	private appletChart start(String name, String... params) throws Exception
	{
		String html = new String(Files.readAllBytes(new File("examples", name).toPath()), StandardCharsets.UTF_8);
		for (int i = 0; i < params.length; i += 2)
		{
			// Matches the tag only as the example pages write it, double-quoted and followed by a
			// newline, with the name read as a regex; the old tag is removed even when a new value
			// is added.
			html = html.replaceAll("<param name=\"" + params[i] + "\" value=\"[^\"]*\">\n", "");
			// A null value leaves the tag removed; otherwise the new tag goes just before
			// </applet>, so AppletHost reads it with the applet's parameters.
			if (params[i + 1] != null)
				html = html.replace("</applet>", "<param name=\"" + params[i] + "\" value=\"" + params[i + 1] + "\">\n</applet>");
		}
		File page = new File(dir, name);
		Files.write(page.toPath(), html.getBytes(StandardCharsets.UTF_8));
		return (appletChart)AppletHost.start(page);
	}

	private static BufferedImage paint(appletChart applet)
	{
		BufferedImage image = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setClip(0, 0, image.getWidth(), image.getHeight());
		applet.paint(g);
		g.dispose();
		return image;
	}

	private static MouseEvent event(Component paper, int id, int x, int y, int clicks)
	{
		return new MouseEvent(paper, id, 0, 0, x, y, clicks, false);
	}

	/** What a double click at (x, y) of the paper opens, as the host prints it. */
	private static String doubleClick(Component paper, int x, int y)
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// showDocument prints target and URL to standard output, so that stream is swapped for a
		// buffer here and put back in finally even if a handler throws.
		System.setOut(new PrintStream(out, true));
		try
		{
			// The handlers are called directly: a move, a press, then a click with click count 2;
			// no release is sent.
			ChartFixture.move(paper, x, y);
			((MouseListener)paper).mousePressed(event(paper, MouseEvent.MOUSE_PRESSED, x, y, 1));
			((MouseListener)paper).mouseClicked(event(paper, MouseEvent.MOUSE_CLICKED, x, y, 2));
		}
		finally
		{
			System.setOut(stdout);
		}
		return out.toString().trim();
	}

	/** The top of the Q3/North bubble, the highest red one, in the paper's coordinates, moved 10 px in. */
	private static int[] northQ3(appletChart applet)
	{
		BufferedImage image = paint(applet);
		Rectangle paper = applet.paper2D.getBounds();
		// The first red pixel in row order is the top of the highest red bubble, and its position
		// is made relative to the paper, as the paper's handlers expect.
		for (int y = paper.y; y < paper.y + paper.height; y++)
			for (int x = paper.x; x < paper.x + paper.width; x++)
				if ((image.getRGB(x, y) & 0xffffff) == 0xff0000)
					return new int[] {x - paper.x, y - paper.y + 10};
		return null;
	}

	/** The first point of the paper, scanning rows up from the bottom, where the paper finds a label. */
	private static int[] label(Component paper, java.util.function.Supplier label)
	{
		// Only every second column is tried; the supplier is read after each move, so it must
		// report what the paper found under the pointer.
		for (int y = paper.getHeight() - 1; y >= 0; y--)
			for (int x = 0; x < paper.getWidth(); x += 2)
			{
				ChartFixture.move(paper, x, y);
				if (label.get() != null)
					return new int[] {x, y};
			}
		return null;
	}

	@Test
	void initBuildsAndPaintsEveryPartWhereItSits() throws Exception
	{
		for (String name : new String[] {"bubble.html", "bar3d.html"})
		{
			appletChart applet = start(name);
			Component[] parts = applet.platform.getComponents();
			// Legend, the two labels, then the paper: the paper at index 3 is 2D for the bubble
			// page and 3D for the bar page.
			assertEquals(4, parts.length);
			assertSame(applet.legend, parts[0]);
			assertSame(applet.labels[0], parts[1]);
			assertSame(applet.labels[1], parts[2]);
			assertSame(name.equals("bubble.html") ? (Component)applet.paper2D : applet.paper3D, parts[3]);
			assertEquals(new Rectangle(10, 5, 480, 30), applet.labels[0].getBounds());
			BufferedImage image = paint(applet);
			assertTrue(TChartLabelTest.has(image, applet.labels[0].getBounds(), 0x000080), name);
			assertTrue(TChartLabelTest.has(image, applet.legend.getBounds(), 0xff0000), name);
			assertTrue(TChartLabelTest.has(image, applet.legend.getBounds(), 0x00ff00), name);
			assertTrue(TChartLabelTest.has(image, parts[3].getBounds(), 0xff0000), name);
			assertTrue(TChartLabelTest.has(image, parts[3].getBounds(), 0x00ff00), name);
		}
	}

	@Test
	void aPartWithoutItsParameterKeepsItsDefaults() throws Exception
	{
		// the page's platform with three labels
		String platform = ChartFixture.with(ChartFixture.page("bubble.html").getParameter("Platform"), 24, "3");
		// The Legend parameter is removed and platform token 24 asks for three labels, and label 0
		// and the paper must still paint.
		appletChart applet = start("bubble.html", "Legend", null, "Platform", platform);
		assertEquals(3, applet.labels.length);
		BufferedImage image = paint(applet);
		assertTrue(TChartLabelTest.has(image, applet.labels[0].getBounds(), 0x000080));
		assertTrue(TChartLabelTest.has(image, applet.paper2D.getBounds(), 0xff0000));
	}

	@Test
	void aDoubleClickOnAPointOpensItsLink() throws Exception
	{
		appletChart applet = start("bubble.html");
		int[] p = northQ3(applet);
		// The same point opens, in turn, the page's HyperLink; with it empty, a page named from
		// the page, category and series beside the document; a DrillDownMap entry for Q3_North,
		// resolved against that folder; and an absolute URL from the map, used as it stands.
		assertEquals("_self http://www.example.com/sales/detail.html?quarter=Q3&region=North", doubleClick(applet.paper2D, p[0], p[1]));
		String base = dir.toURI().toString();
		applet = start("bubble.html", "HyperLink", "");
		assertEquals("_self " + base + "bubble_Q3_North.html", doubleClick(applet.paper2D, p[0], p[1]));
		applet = start("bubble.html", "HyperLink", "", "DrillDownMap", "Q1_South^south.html^Q3_North^north/q3.html");
		assertEquals("_self " + base + "north/q3.html", doubleClick(applet.paper2D, p[0], p[1]));
		applet = start("bubble.html", "HyperLink", "", "DrillDownMap", "Q3_North^http://www.example.com/n3.html");
		assertEquals("_self http://www.example.com/n3.html", doubleClick(applet.paper2D, p[0], p[1]));
	}

	@Test
	void anEmptyHyperLinkWithoutPrefixOpensNothing() throws Exception
	{
		appletChart applet = start("bubble.html", "HyperLink", "", "DrilldownPrefix", null);
		int[] p = northQ3(applet);
		assertEquals("", doubleClick(applet.paper2D, p[0], p[1]));
	}

	@Test
	void aDoubleClickOnAnAxisLabelOpensTheAxisLink() throws Exception
	{
		// the axes find a label where they last drew it
		appletChart applet = start("bubble.html");
		paint(applet);
		TChart2DPaper paper2D = applet.paper2D;
		// label() stops where getXDim() turns non-null, which the crosshair cursor confirms, and
		// moving to 1,1, off any label, brings back the default cursor.
		int[] x = label(paper2D, () -> paper2D.paper.getXDim());
		assertEquals(Cursor.CROSSHAIR_CURSOR, paper2D.getCursor().getType());
		assertEquals("_top http://www.example.com/sales/quarter.html?q=" + paper2D.paper.getXDim(), doubleClick(paper2D, x[0], x[1]));
		ChartFixture.move(paper2D, 1, 1);
		assertEquals(Cursor.DEFAULT_CURSOR, paper2D.getCursor().getType());

		applet = start("bar3d.html");
		paint(applet);
		TChart3DPaper paper3D = applet.paper3D;
		int[] z = label(paper3D, () -> paper3D.chartPaper.getZDim());
		assertEquals(Cursor.CROSSHAIR_CURSOR, paper3D.getCursor().getType());
		assertEquals("_top http://www.example.com/sales/region.html?r=" + paper3D.chartPaper.getZDim(), doubleClick(paper3D, z[0], z[1]));
		// The Z labels on the bar page are the series names.
		assertTrue(paper3D.chartPaper.getZDim().matches("North|South"));
	}
}
