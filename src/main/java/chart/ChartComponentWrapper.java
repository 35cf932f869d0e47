/*
 * Declares what the AWT host of a chart component provides: syncing properties, selection, layout
 * through locate, reacting to bound changes and clearing selection across parts.
 */
package chart;

import java.awt.Component;

/**
 * The AWT side of a chart component: the jet.viewerchart1 containers that hold a
 * ChartComponent, lay it out and copy its bounds.
 */
public interface ChartComponentWrapper
{
	public void updateProperties(int level, Component component);

	public void setSelected(boolean selected);

	public ChartComponent getChartComponent();

	public void locate();

	public void boundsChanged();

	public void deselectAll();
}
