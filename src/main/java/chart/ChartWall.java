/*
 * Draws one wall polygon for a paper. draw fills the outline with the pattern and strokes it with
 * the pen. boundFill fills separate band polygons, and drawSides strokes the outline again, so a
 * caller can paint bands between the fill and the outline. The point arrays are kept by reference
 * and read at draw time.
 */
package chart;

import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * A wall of a coordinate paper: a polygon filled with a pattern and outlined with a pen, and
 * optionally bands inside it filled with the same pattern. A null pen or pattern draws nothing
 * of its part.
 */
public class ChartWall
{
	private Point2D.Float[] points;
	private Point2D.Float[][] boundFillPoints;
	private ChartFillPattern pattern;
	private ChartPenStyle pen;

	public ChartWall()
	{
	}

	public ChartWall(Point2D.Float[] points)
	{
		this.points = points;
	}

	public void setPoint(Point2D.Float[] points)
	{
		this.points = points;
	}

	/**
	 * Each entry is one band, its corners in outline order.
	 */
	public void setBoundFillPoint(Point2D.Float[][] boundFillPoints)
	{
		this.boundFillPoints = boundFillPoints;
	}

	public void setPattern(ChartFillPattern pattern)
	{
		this.pattern = pattern;
	}

	public void setPen(ChartPenStyle pen)
	{
		this.pen = pen;
	}

	/**
	 * Fills the wall, then outlines it.
	 */
	public void draw(Graphics2D g)
	{
		if (pattern != null)
			pattern.fill(g, toPath(points));
		// The outline comes after the fill so the fill cannot cover the pen.
		drawSides(g);
	}

	/**
	 * Fills every band with the pattern.
	 */
	public void boundFill(Graphics2D g)
	{
		if (pattern == null || boundFillPoints == null)
			return;
		for (int i = 0; i < boundFillPoints.length; i++)
			pattern.fill(g, toPath(boundFillPoints[i]));
	}

	/**
	 * Outlines the wall with the pen, over whatever was filled inside it.
	 */
	public void drawSides(Graphics2D g)
	{
		if (pen != null)
			pen.draw(g, toPath(points));
	}

	private static GeneralPath toPath(Point2D.Float[] p)
	{
		GeneralPath path = new GeneralPath();
		// Needs at least one point. The first point starts the path, and closePath joins the last
		// back to it, so 4 corners give a closed quadrilateral.
		path.moveTo(p[0].x, p[0].y);
		for (int i = 1; i < p.length; i++)
			path.lineTo(p[i].x, p[i].y);
		path.closePath();
		return path;
	}
}
