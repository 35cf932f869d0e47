/*
 * Holds the background shared by all chart component settings; each object starts with its own
 * default ChartBackground, which the setter can replace.
 */
package chart.template;

import chart.graphics.ChartBackground;

/**
 * Settings every chart component has: its background.
 */
public class ChartComponentProperties
{
	/** Never null: the subclasses' clone methods copy it. */
	public ChartBackground background = new ChartBackground();

	public ChartBackground getBackground()
	{
		return background;
	}

	public void setBackground(ChartBackground background)
	{
		this.background = background;
	}
}
