/*
 * Builds chart platforms and papers for tests from the parameters of the project's example pages,
 * following appletChart. A data model feeds a platform, and papers are made from their
 * caret-separated records and added to it. paint then renders the whole platform into an image.
 * The with methods edit single tokens of those records, and move hands a mouse move straight to a
 * paper.
 */
package jet.viewerchart1;

import host.AppletHost;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.StringTokenizer;

/**
 * Builds chart parts the way appletChart.init does, from the parameters of an example page.
 */
final class ChartFixture
{
	/** The page examples/name of the project. */
	static AppletHost page(String name) throws Exception
	{
		// The path is relative to the working directory, so the tests have to run from the
		// project's root.
		return AppletHost.read(new File("examples", name));
	}

	/** The page's data model and platform, sized as the page's applet, with these platform parameters. */
	static TChartPlatform platform(AppletHost page, String platformParameter)
	{
		return platform(page.getParameter("DataSets"), page.getParameter("DataType"), platformParameter, page.getWidth(), page.getHeight());
	}

	/** A data model and platform of the given size, built from parameters as appletChart builds them. */
	static TChartPlatform platform(String dataSets, String dataType, String platformParameter, int width, int height)
	{
		TChartDataSetModel data = new TChartDataSetModel();
		data.setProperties(dataSets, dataType);
		TChartPlatform platform = new TChartPlatform(data);
		platform.setBounds(0, 0, width, height);
		platform.setProperties(platformParameter);
		return platform;
	}

	/** The parameter with its token at index (from 0) replaced by value. */
	static String with(String parameter, int index, String value)
	{
		// StringTokenizer skips empty tokens, so "a^^b" counts as two tokens and comes back as
		// "a^b"; the indexes count non-empty tokens only.
		StringTokenizer st = new StringTokenizer(parameter, "^");
		StringBuffer result = new StringBuffer();
		for (int i = 0; st.hasMoreTokens(); i++)
		{
			String token = st.nextToken();
			// For example, with("a^b^c", 1, "x") gives "a^x^c", and an index past the last token
			// leaves the record unchanged.
			result.append(i == 0 ? "" : "^").append(i == index ? value : token);
		}
		return result.toString();
	}

	/** The parameter with tokens replaced, given as index, value, index, value... */
	static String with(String parameter, String... changes)
	{
		// Changes are applied in order, so a later pair on the same index wins; an odd number of
		// strings throws when the missing value is read.
		for (int i = 0; i < changes.length; i += 2)
			parameter = with(parameter, Integer.parseInt(changes[i]), changes[i + 1]);
		return parameter;
	}

	/** The platform and its children painted as appletChart paints them. */
	static BufferedImage paint(TChartPlatform platform)
	{
		BufferedImage image = new BufferedImage(platform.getWidth(), platform.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// The background is filled first, so pixels the platform leaves unpainted keep its
		// background colour instead of black.
		g.setColor(platform.getBackground());
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		platform.paint(g);
		g.dispose();
		return image;
	}

	/** A 2D paper on the platform, made as appletChart.create2DPaper makes it. */
	static TChart2DPaper paper2D(TChartPlatform platform, String parameter)
	{
		TChart2DPaper paper = new TChart2DPaper(platform);
		paper.setProperties(parameter);
		platform.add(paper);
		// The paper is added to the platform before locate; paper3D below does not call locate.
		paper.locate();
		return paper;
	}

	/**
	 * The page's 2D paper on a platform without anti-aliasing, for these DataSets, the page's
	 * 2DPaper with the changes (index, value, ...).
	 */
	static TChart2DPaper paper2D(AppletHost page, String dataSets, String... changes)
	{
		// Token 17 of the Platform record is set to false, which the tests describe as turning
		// anti-aliasing off, so the pixel colours come out exact.
		TChartPlatform platform = platform(dataSets, page.getParameter("DataType"), with(page.getParameter("Platform"), 17, "false"), page.getWidth(), page.getHeight());
		return paper2D(platform, with(page.getParameter("2DPaper"), changes));
	}

	/** A 3D paper on the platform, made as appletChart.create3DPaper makes it. */
	static TChart3DPaper paper3D(TChartPlatform platform, String parameter)
	{
		TChart3DPaper paper = new TChart3DPaper(platform);
		paper.setProperties(parameter);
		platform.add(paper);
		return paper;
	}

	/** The mouse moved to (x, y) of the paper, which listens to its own moves. */
	static void move(Component paper, int x, int y)
	{
		((MouseMotionListener)paper).mouseMoved(new MouseEvent(paper, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}
}
