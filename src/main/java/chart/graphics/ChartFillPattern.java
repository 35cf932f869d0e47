package chart.graphics;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A way of filling a shape: a colour, a texture, a gradient or an image.
 */
public interface ChartFillPattern
{
	/**
	 * Fills the shape and leaves the paint of g as it was.
	 */
	public void fill(Graphics2D g, Shape shape);

	/**
	 * The paint for the given bounds, or null when the pattern cannot be given as one paint.
	 */
	public Paint getPaint(Graphics2D g, Rectangle2D bounds);

	/**
	 * Fills the shape lighter (positive delta) or darker (negative delta).
	 */
	public void highLightFill(Graphics2D g, Shape shape, int deltaIlluminance);

	public Object clone();
}
