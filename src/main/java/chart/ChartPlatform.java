/*
 * Acts as the root of a chart. It owns the properties and data set model that the papers and
 * legend read, and it hands out per-series fills so plotted series and legend entries agree on
 * colour. init must run after setProperties for the background to come from the current
 * properties. The paper and legend are only held as references here; this class does not add them
 * as children.
 */
package chart;

import chart.data.ChartDataSetModel;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.template.ChartPlatformProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart's ground: it holds the data set model, the platform properties (background, series
 * colours, anti-aliasing) and knows the coordinate paper and the legend that stand on it. It
 * paints only its own background; the labels, the paper and the legend are painted by their
 * wrappers.
 */
public class ChartPlatform extends ChartComponent
{
	private ChartPlatformProperties properties;
	private ChartDataSetModel dataSetModel;
	/** The 2D or the 3D paper. */
	private ChartComponent paper;
	private ChartLegend legend;

	public ChartPlatform()
	{
		// Set at construction, so properties is only null if setProperties is given null.
		properties = new ChartPlatformProperties();
	}

	public ChartDataSetModel getDataSetModel()
	{
		return dataSetModel;
	}

	public void setDataSetModel(ChartDataSetModel dataSetModel)
	{
		this.dataSetModel = dataSetModel;
	}

	public ChartPlatformProperties getProperties()
	{
		return properties;
	}

	public void setProperties(ChartPlatformProperties properties)
	{
		this.properties = properties;
	}

	/**
	 * Takes the background from the properties.
	 */
	public void init()
	{
		setBackground(properties.getBackground());
	}

	/**
	 * The platform keeps the bounds its host gave it; the parts on it are laid out by their
	 * wrappers.
	 */
	public void locate()
	{
	}

	public ChartComponent getChartCoordinatePaper()
	{
		return paper;
	}

	public void setChartCoordinatePaper(ChartComponent paper)
	{
		this.paper = paper;
	}

	public ChartLegend getChartLegend()
	{
		return legend;
	}

	public void setChartLegend(ChartLegend legend)
	{
		this.legend = legend;
	}

	/**
	 * The fill of series (or, for a pie, category) n: the group patterns of the properties in
	 * turn, or the built-in colours when the properties have none.
	 */
	public ChartFillPattern getFillPatternForLegend(int n)
	{
		ChartFillPattern[] patterns = properties.getPatterns();
		if (patterns != null && patterns.length > 0)
			return patterns[n % patterns.length];
		// A new pattern on each call, picked from the built-in colours with the same wrap-around;
		// for example, with 8 built-in colours series 9 would get colour 1.
		return new ChartColorPattern(n % ChartColorPattern.BUILTINCOLORS.length);
	}

	/**
	 * The fill of surface band n, taken in turn from the series fills.
	 */
	public ChartFillPattern getChartFillPatternForSurface(int n)
	{
		return getFillPatternForLegend(n);
	}

	/**
	 * The legend texts of the surface bands. No class draws a surface, so there are none.
	 */
	public List getSurfaceLegendLabels()
	{
		// A fresh empty list on each call, so a caller can add to it without touching the
		// platform.
		return new ArrayList();
	}
}
