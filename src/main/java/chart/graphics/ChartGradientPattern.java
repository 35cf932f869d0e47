/*
 * Fills a shape with a two-colour GradientPaint whose end points are placed inside the shape's
 * bounds on every fill. Callers set the kind, the two colour patterns and optionally the points,
 * then the alpha. getPaint turns the fractional points into pixel positions, and fill installs
 * that paint for one fill call only. highLightFill repeats the fill on a lightened or darkened
 * clone.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Linear gradient from a start colour to an end colour. The start and end points are fractions
 * of the filled bounds: (0,0) is the top left corner and (1,1) the bottom right one. Without
 * points the gradient runs from the top left to the bottom right corner. A colour pattern with no
 * colour counts as the other colour made fully clear.
 */
public class ChartGradientPattern implements ChartFillPattern
{
	/**
	 * Gradient kind as sent by the callers; the points decide how the gradient runs.
	 */
	private int kind;
	/**
	 * setAlpha, getPaint and clone call methods on both colour patterns, so both must be set
	 * before any of them runs.
	 */
	private ChartColorPattern startColor;
	private ChartColorPattern endColor;
	/**
	 * The point objects are shared by reference with any clone, so changing a point object changes
	 * every pattern holding it.
	 */
	private Point2D.Float startPoint = new Point2D.Float(0.0F, 0.0F);
	private Point2D.Float endPoint = new Point2D.Float(1.0F, 1.0F);

	public ChartGradientPattern(int kind)
	{
		this.kind = kind;
	}

	public void setStartColor(ChartColorPattern startColor)
	{
		this.startColor = startColor;
	}

	public void setEndColor(ChartColorPattern endColor)
	{
		this.endColor = endColor;
	}

	public void setStartPoint(Point2D.Float startPoint)
	{
		this.startPoint = startPoint;
	}

	public void setEndPoint(Point2D.Float endPoint)
	{
		this.endPoint = endPoint;
	}

	/**
	 * Alpha is transparency, as in ChartColorPattern: 0 is opaque and 1 is clear. It changes the
	 * colour objects themselves, so the colours must be set first.
	 */
	public void setAlpha(float alpha)
	{
		// setStartColor and setEndColor keep the caller's objects, so the caller's colour patterns
		// take this alpha too.
		startColor.setAlpha(alpha);
		endColor.setAlpha(alpha);
	}

	/**
	 * Returns null when neither colour is set.
	 */
	public Paint getPaint(Graphics2D g, Rectangle2D bounds)
	{
		Color start = startColor.getColor();
		Color end = endColor.getColor();
		// A missing colour borrows the other one made fully clear, so the fade runs from nothing
		// to the set colour. After these two steps, a start that is still null can only mean both
		// colours were missing.
		if (start == null)
			start = ChartColorPattern.transparent(end, 1.0F);
		if (end == null)
			end = ChartColorPattern.transparent(start, 1.0F);
		if (start == null)
			return null;
		// The fractions scale into the bounds: bounds (100, 10, 100, 20) with points (0, 0) and
		// (1, 0) give a horizontal run from (100, 10) to (200, 10). This GradientPaint is acyclic,
		// so pixels beyond the ends take the end colours.
		return new GradientPaint(
			(float)(bounds.getX() + startPoint.x * bounds.getWidth()),
			(float)(bounds.getY() + startPoint.y * bounds.getHeight()), start,
			(float)(bounds.getX() + endPoint.x * bounds.getWidth()),
			(float)(bounds.getY() + endPoint.y * bounds.getHeight()), end);
	}

	public void fill(Graphics2D g, Shape shape)
	{
		// The bounds of the shape itself are used, so the gradient stretches to fit each shape
		// filled.
		Paint paint = getPaint(g, shape.getBounds2D());
		if (paint == null)
			return;
		// The previous paint is put back after filling, leaving the caller's Graphics2D as it was.
		Paint oldPaint = g.getPaint();
		g.setPaint(paint);
		g.fill(shape);
		g.setPaint(oldPaint);
	}

	/**
	 * Fills with both colours highlighted by deltaIlluminance.
	 */
	public void highLightFill(Graphics2D g, Shape shape, int deltaIlluminance)
	{
		// Works on a clone so this pattern keeps its colours; the highlighted colours are still
		// computed from this pattern's own colours.
		ChartGradientPattern pattern = (ChartGradientPattern)clone();
		pattern.startColor.setColor(ChartGraphicsUtil.highlight(startColor.getColor(), deltaIlluminance));
		pattern.endColor.setColor(ChartGraphicsUtil.highlight(endColor.getColor(), deltaIlluminance));
		pattern.fill(g, shape);
	}

	public Object clone()
	{
		// The colour patterns are cloned, so the highlight in highLightFill never reaches this
		// pattern; the points are shared, not copied.
		ChartGradientPattern pattern = new ChartGradientPattern(kind);
		pattern.setStartColor((ChartColorPattern)startColor.clone());
		pattern.setEndColor((ChartColorPattern)endColor.clone());
		pattern.setStartPoint(startPoint);
		pattern.setEndPoint(endPoint);
		return pattern;
	}
}
