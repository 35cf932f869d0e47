/*
 * Checks TChartLegend built from a page's Legend parameter: its entries and their colours, its
 * placement, names reversed, scaled, dated or mapped by the platform, equal heights of wrapped
 * entries, and a right-button release that must not throw. legend() adds the legend as the
 * platform's first component and calls locate() so bounds are set before they are read; entries()
 * returns the texts of the ChartLegend's labels in order.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chart.ChartLabel;
import chart.ChartLegend;
import host.AppletHost;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TChartLegendTest
{
	private static TChartLegend legend(TChartPlatform platform, String parameter)
	{
		TChartLegend legend = new TChartLegend(platform);
		legend.setProperties(parameter);
		platform.add(legend, 0);
		platform.locate();
		return legend;
	}

	private static String[] entries(TChartLegend legend)
	{
		ChartLabel[] labels = legend.chartLegend.getLabels();
		String[] texts = new String[labels.length];
		for (int i = 0; i < labels.length; i++)
			texts[i] = labels[i].getText();
		return texts;
	}

	@Test
	void listsTheSeriesInTheGroupColours() throws Exception
	{
		AppletHost page = ChartFixture.page("bar3d.html");
		// Platform token 16 is replaced by a two-entry list so that North is drawn red and South
		// blue, as the asserts below check.
		String colours = ChartFixture.with(page.getParameter("Platform"), 16, "2^c0xff00000^c0x0000ff0");
		TChartPlatform platform = ChartFixture.platform(page, colours);
		TChartLegend legend = legend(platform, page.getParameter("Legend"));
		assertArrayEquals(new String[] {"North", "South"}, entries(legend));
		BufferedImage image = ChartFixture.paint(platform);
		Rectangle north = legend.chartLegend.getLabels()[0].getBounds();
		Rectangle south = legend.chartLegend.getLabels()[1].getBounds();
		// Label bounds are relative to the legend, so they are moved by its position to match the
		// platform's image.
		north.translate(legend.getX(), legend.getY());
		south.translate(legend.getX(), legend.getY());
		assertTrue(TChartLabelTest.has(image, north, 0xff0000) && !TChartLabelTest.has(image, north, 0x0000ff));
		assertTrue(TChartLabelTest.has(image, south, 0x0000ff) && !TChartLabelTest.has(image, south, 0xff0000));
	}

	@Test
	void takesItsPlacementOnThePlatform() throws Exception
	{
		AppletHost page = ChartFixture.page("bar3d.html");
		String parameter = page.getParameter("Legend");
		// The band each placement token 0 to 4 must keep the legend in; for example 2 is the right
		// 125 px and 3 the bottom 100 px.
		Rectangle[] bands = {new Rectangle(400, 60, 95, 60), new Rectangle(0, 0, 500, 100),
			new Rectangle(375, 0, 125, 400), new Rectangle(0, 300, 500, 100), new Rectangle(0, 0, 125, 400)};
		for (int placement = 0; placement < bands.length; placement++)
		{
			TChartPlatform platform = ChartFixture.platform(page, page.getParameter("Platform"));
			TChartLegend legend = legend(platform, ChartFixture.with(parameter, 6, "" + placement));
			Rectangle bounds = legend.getBounds();
			assertTrue(bands[placement].contains(bounds), placement + ": " + bounds);
			// The component's bounds must match those of the ChartLegend it wraps.
			assertEquals(legend.chartLegend.getBounds(), bounds);
		}
	}

	/** Categories 1500, 2500 and 3500 of a one-group bar chart, whose legend lists the categories. */
	private static String[] categoryEntries(String dataType, String categories, String platformParameter) throws Exception
	{
		AppletHost page = ChartFixture.page("bubble.html");
		String data = "false^512^512^-1^false^1^Sales^3^" + categories + "^10^20^30^#,##0^-1^-1^-1^-1";
		TChartPlatform platform = ChartFixture.platform(data, dataType, platformParameter, 500, 400);
		return entries(legend(platform, page.getParameter("Legend")));
	}

	@Test
	void showsReversedAndFilteredNames() throws Exception
	{
		AppletHost page = ChartFixture.page("bar3d.html");
		// Platform token 18 set to true lists the series in reverse.
		String reversedSeries = ChartFixture.with(page.getParameter("Platform"), 18, "true");
		assertArrayEquals(new String[] {"South", "North"}, entries(legend(ChartFixture.platform(page, reversedSeries), page.getParameter("Legend"))));

		String plain = ChartFixture.page("bubble.html").getParameter("Platform");
		// Token 22 gives the category format, under which 1500 shows as 1.5, and token 19 set to
		// true reverses the categories.
		String scaled = ChartFixture.with(plain, 22, "2^0Thousands^1#,##0.0");
		assertArrayEquals(new String[] {"1.5", "2.5", "3.5"}, categoryEntries("B", "1500^2500^3500", scaled));
		assertArrayEquals(new String[] {"3.5", "2.5", "1.5"}, categoryEntries("B", "1500^2500^3500", ChartFixture.with(scaled, 19, "true")));
		String years = ChartFixture.with(plain, 22, "1^2yyyy");
		// As milliseconds since 1970, 15552000000 is 180 days in and the next two each 365 days
		// later, so yyyy gives 1970, 1971 and 1972.
		assertArrayEquals(new String[] {"1970", "1971", "1972"}, categoryEntries("D", "15552000000^47088000000^78624000000", years));
		String mapped = ChartFixture.with(plain, 22, "1^4{1}->Second");
		// The mapping renames only Q2, leaving Q1 and Q3 as they are.
		assertArrayEquals(new String[] {"Q1", "Second", "Q3"}, categoryEntries("S", "Q1^Q2^Q3", mapped));
	}

	@Test
	void entriesWithIconsAboveTheTextAllTakeTheTallestEntrysHeight() throws Exception
	{
		// word wrap, icons above the text: a long series name wraps onto more lines than the other
		// name, and the entries are as high whether it is listed first or last
		AppletHost page = ChartFixture.page("bar3d.html");
		String parameter = ChartFixture.with(page.getParameter("Legend"), "58", "7", "64", "true");
		String[] names = {"^North^", "^South^"};
		int[] heights = new int[2];
		for (int i = 0; i < 2; i++)
		{
			String data = page.getParameter("DataSets").replace(names[i], "^North Atlantic and Baltic Sea^");
			TChartPlatform platform = ChartFixture.platform(data, page.getParameter("DataType"), page.getParameter("Platform"), 500, 400);
			// Label 0 is measured in both passes; if every entry takes the tallest height, where
			// the long name is listed makes no difference.
			heights[i] = legend(platform, parameter).chartLegend.getLabels()[0].getHeight();
		}
		assertEquals(heights[1], heights[0]);
	}

	@Test
	void ceilKeepsWholeNumbers()
	{
		assertEquals(2, ChartLegend.ceil(2.0));
		// A whole number stays as it is, and anything above it rounds up, 2.3 to 3.
		assertEquals(3, ChartLegend.ceil(2.3));
		assertEquals(2, ChartLabel.ceil(2.0));
	}

	@Test
	void aRightButtonReleaseOverTheLegendOrAnEntryOpensNoMenu() throws Exception
	{
		AppletHost page = ChartFixture.page("bar3d.html");
		TChartLegend legend = legend(ChartFixture.platform(page, page.getParameter("Platform")), page.getParameter("Legend"));
		// A third-button release flagged as a popup trigger at 5,5; the test passes if neither the
		// entry's nor the legend's handler throws.
		MouseEvent release = new MouseEvent(legend, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_MASK, 5, 5, 1, true);
		legend.chartLegend.getLabels()[0].mouseReleased(release);
		legend.chartLegend.mouseReleased(release);
	}
}
