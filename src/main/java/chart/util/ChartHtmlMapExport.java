/*
 * Substitutes URL-encoded values into hyperlink templates for chart points and axes. All three
 * public methods go through one private fill step that replaces every occurrence of a literal
 * placeholder.
 */
package chart.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Fills drill-down link templates. In the link of a chart point, {category} and {series} stand
 * for the clicked category and series; in the link of the X or Z axis, {value} stands for the
 * clicked axis value. Each is replaced by the value URL-encoded in UTF-8, a null value by
 * nothing. Example: "http://host/page?c={category}&s={series}" for category "Q 1" and series
 * "Sales" gives "http://host/page?c=Q+1&s=Sales".
 */
public class ChartHtmlMapExport
{
	public static String parseHyperLink(String hyperLink, String category, String series)
	{
		// The category is filled first. Encoding turns braces into %7B and %7D, so a category
		// whose text is {series} is not picked up by the second pass.
		return fill(fill(hyperLink, "{category}", category), "{series}", series);
	}

	public static String parseXHyperLink(String hyperLink, String value)
	{
		return fill(hyperLink, "{value}", value);
	}

	public static String parseZHyperLink(String hyperLink, String value)
	{
		return fill(hyperLink, "{value}", value);
	}

	private static String fill(String hyperLink, String placeholder, String value)
	{
		// String.replace matches the placeholder literally, not as a regular expression. Form
		// encoding turns spaces into '+' and '/' into %2F.
		return hyperLink.replace(placeholder, value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8));
	}
}
