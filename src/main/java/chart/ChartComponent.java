/*
 * Gives every chart part a shared base that paints its optional background and then, recursively,
 * its chart-component children, each through a translated and clipped copy of the Graphics2D. It
 * also tracks selection and drag-moving from forwarded mouse events. mousePressed must come before
 * mouseDragged for a drag to move anything, since only it records dragPoint. mouseReleased clears
 * dragPoint, so later drag events without a new press do nothing.
 */
package chart;

import chart.graphics.ChartBackground;
import chart.graphics.ChartFillPattern;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Base of the chart's parts: a lightweight container with a ChartBackground. Bounds are relative
 * to the parent, and paint draws in the component's own coordinates. The AWT wrappers in
 * jet.viewerchart1 hand their mouse events to the handlers below.
 */
public abstract class ChartComponent extends Container
{
	/** Background painted under the content; null paints none. */
	ChartBackground bkground;
	private boolean selected;
	private boolean movable = true;
	/** The pressed point in the component's own coordinates; the component follows it. */
	private Point dragPoint;

	public void setBackground(ChartBackground bkground)
	{
		this.bkground = bkground;
	}

	/**
	 * The area inside the border and margins, in the component's own coordinates. A new
	 * rectangle on every call, so callers may change it.
	 */
	public Rectangle getCoreArea()
	{
		Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
		if (bkground == null)
			return r;
		// getBounds turns the shape the background returns into the smallest whole-pixel rectangle
		// that encloses it.
		return bkground.getCoreArea(r).getBounds();
	}

	/**
	 * Paints the background, then the chart components this one holds, each translated and
	 * clipped to its bounds.
	 */
	public void paint(Graphics2D g)
	{
		if (bkground != null)
			bkground.paintBackground(g, new Rectangle(0, 0, getWidth(), getHeight()));
		for (int i = 0; i < getComponentCount(); i++)
		{
			Component c = getComponent(i);
			// Plain AWT children are skipped; only chart components are painted by this loop.
			if (!(c instanceof ChartComponent))
				continue;
			// create(x, y, w, h) moves the origin to the child's top-left and clips to its size,
			// so the child paints in its own coordinates as its paint expects.
			Graphics2D cg = (Graphics2D)g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
			try
			{
				((ChartComponent)c).paint(cg);
			}
			finally
			{
				// Disposed in finally so a child that throws still releases its graphics copy.
				cg.dispose();
			}
		}
	}

	/**
	 * Draws the border alone, so it can lie over the content painted after paint.
	 */
	public void paintBorder(Graphics2D g)
	{
		if (bkground == null)
			return;
		ChartFillPattern pattern = bkground.getPattern();
		// With the pattern cleared, paintBackground leaves the inside unfilled. The finally block
		// restores the pattern even when painting throws, since the same background fills the
		// component on the next paint.
		bkground.setPattern(null);
		try
		{
			bkground.paintBackground(g, new Rectangle(0, 0, getWidth(), getHeight()));
		}
		finally
		{
			bkground.setPattern(pattern);
		}
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setMovable(boolean movable)
	{
		this.movable = movable;
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	/**
	 * Selects the component and starts a drag.
	 */
	public void mousePressed(MouseEvent e)
	{
		// Selection is only set here; nothing in this class clears it.
		selected = true;
		dragPoint = e.getPoint();
	}

	public void mouseReleased(MouseEvent e)
	{
		dragPoint = null;
	}

	/**
	 * Moves a movable component so that the pressed point stays under the mouse.
	 */
	public void mouseDragged(MouseEvent e)
	{
		if (movable && dragPoint != null)
		{
			// Example: pressed at (10,5) and dragged to (14,2) in component coordinates moves the
			// component by (+4,-3). The events are relative to the moved component, so dragPoint
			// stays fixed during the drag.
			setLocation(getX() + e.getX() - dragPoint.x, getY() + e.getY() - dragPoint.y);
		}
	}

	public void mouseMoved(MouseEvent e)
	{
	}
}
