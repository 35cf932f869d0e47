/*
 * Checks placeholder filling with values that need URL encoding.
 */
package chart.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ChartHtmlMapExportTest
{
	@Test
	void pointLinkGetsCategoryAndSeries()
	{
		// The slash and the ampersand are escaped, so they cannot end the value or start a new
		// query parameter; the space becomes '+'.
		assertEquals("http://host/d?c=Q+1%2F2&s=Sales%26Costs",
			ChartHtmlMapExport.parseHyperLink("http://host/d?c={category}&s={series}", "Q 1/2", "Sales&Costs"));
		// A null category leaves c empty, and non-ASCII text arrives as UTF-8 percent escapes.
		assertEquals("http://host/d?c=&s=%E6%9D%B1%E4%BA%AC",
			ChartHtmlMapExport.parseHyperLink("http://host/d?c={category}&s={series}", null, "東京"));
	}

	@Test
	void axisLinksGetTheValue()
	{
		assertEquals("http://host/x?v=2024", ChartHtmlMapExport.parseXHyperLink("http://host/x?v={value}", "2024"));
		assertEquals("http://host/z/West+Side", ChartHtmlMapExport.parseZHyperLink("http://host/z/{value}", "West Side"));
	}
}
