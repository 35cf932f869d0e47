/*
 * Holds the pen and the two end points of one grid line; a caller moves it by setting a new
 * location before each draw.
 */
package chart;

import chart.graphics.ChartPenStyle;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * One grid line of a coordinate paper, moved from place to place and drawn with its pen.
 */
public class GridLine
{
	private ChartPenStyle pen;
	private float[][] location;

	public void setPenStyle(ChartPenStyle pen)
	{
		this.pen = pen;
	}

	/**
	 * The two ends as {x, y} pairs. The array is read when drawing, so callers may reuse it.
	 */
	public void setLocation(float[][] location)
	{
		this.location = location;
	}

	public void draw(Graphics2D g)
	{
		// Requires both pen and location to be set first; only rows 0 and 1 of location are read.
		pen.draw(g, new Line2D.Float(location[0][0], location[0][1], location[1][0], location[1][1]));
	}
}
