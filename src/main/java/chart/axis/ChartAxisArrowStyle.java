/*
 * Draws the marker at the end of a chart axis as one of four polygon shapes, chosen by the style
 * code given to the constructor. The marker is drawn either upright or turned by an angle about
 * the anchor point. Both draw methods dispatch on the style to a per-shape pair of methods. The
 * rotated variant of each pair rotates the Graphics2D about (x, y), fills or outlines the polygon,
 * and then rotates back by the same amount.
 */
package chart.axis;

import java.awt.Graphics2D;

public class ChartAxisArrowStyle {
	public static final int ARROW1 = 0;
	public static final int ARROW2 = 1;
	public static final int ARROW3 = 2;
	public static final int ARROW4 = 3;
	public static final int NONE = -1;
	/**
	 * Half-width of the triangle bases, and half of the height of the ARROW2 shape, in pixels. No
	 * code here changes it.
	 */
	private int size = 5;
	private int style;
	/**
	 * Turns the shape by -angle radians about (x, y) before drawing. A style code outside the five
	 * constants matches no case and draws nothing, just like NONE.
	 */
	public void draw(Graphics2D g, int x, int y, double angle) {
		switch (style) {
		case ARROW1:
			drawArrow1(g, x, y, angle);
			break;
		case ARROW2:
			drawArrow2(g, x, y, angle);
			break;
		case ARROW3:
			drawArrow3(g, x, y, angle);
			break;
		case ARROW4:
			drawArrow4(g, x, y, angle);
			break;
		case NONE:
			return;
		}
	}

	public ChartAxisArrowStyle(int style) {
		this.style = style;
	}

	public void draw(Graphics2D g, int x, int y) {
		switch (style) {
		case ARROW1:
			drawArrow1(g, x, y);
			break;
		case ARROW2:
			drawArrow2(g, x, y);
			break;
		case ARROW3:
			drawArrow3(g, x, y);
			break;
		case ARROW4:
			drawArrow4(g, x, y);
			break;
		case NONE:
			return;
		}
	}

	/**
	 * Draws a filled triangle whose base is 2 * size wide on line y and whose tip is 12 pixels
	 * above it. The second rotate undoes the first, so later drawing on g is not turned.
	 */
	private void drawArrow3(Graphics2D g, int x, int y, double angle) {
		int[] xPoints = { x - size, x + size, x };
		int[] yPoints = { y, y, y - 12 };
		int count = 3;
		g.rotate(-angle, x, y);
		g.fillPolygon(xPoints, yPoints, count);
		g.rotate(angle, x, y);
	}

	private void drawArrow3(Graphics2D g, int x, int y) {
		int[] xPoints = { x - size, x + size, x };
		int[] yPoints = { y, y, y - 12 };
		int count = 3;
		g.fillPolygon(xPoints, yPoints, count);
	}

	/**
	 * Draws the same 22-pixel triangle as ARROW1, but as an outline through drawPolygon instead of
	 * filled.
	 */
	public void drawArrow4(Graphics2D g, int x, int y, double angle) {
		int[] xPoints = { x - size, x + size, x };
		int[] yPoints = { y, y, y - 22 };
		int count = 3;
		g.rotate(-angle, x, y);
		g.drawPolygon(xPoints, yPoints, count);
		g.rotate(angle, x, y);
	}

	public void drawArrow4(Graphics2D g, int x, int y) {
		int[] xPoints = { x - size, x + size, x };
		int[] yPoints = { y, y, y - 22 };
		int count = 3;
		g.drawPolygon(xPoints, yPoints, count);
	}

	/**
	 * Draws a filled four-point dart. With size 5, the wings sit at (x - 8, y + 10) and (x + 8, y
	 * + 10), the tip at (x, y - 10), and a notch at the anchor (x, y).
	 */
	public void drawArrow2(Graphics2D g, int x, int y, double angle) {
		int[] xPoints = { x - 8, x, x + 8, x };
		int[] yPoints = { y + 2 * size, y - 2 * size, y + 2 * size, y };
		int count = 4;
		g.rotate(-angle, x, y);
		g.fillPolygon(xPoints, yPoints, count);
		g.rotate(angle, x, y);
	}

	public void drawArrow2(Graphics2D g, int x, int y) {
		int[] xPoints = { x - 8, x, x + 8, x };
		int[] yPoints = { y + 2 * size, y - 2 * size, y + 2 * size, y };
		int count = 4;
		g.fillPolygon(xPoints, yPoints, count);
	}

	public void drawArrow1(Graphics2D g, int x, int y, double angle) {
		int[] xPoints = { x - size, x + size, x };
		int[] yPoints = { y, y, y - 22 };
		int count = 3;
		g.rotate(-angle, x, y);
		g.fillPolygon(xPoints, yPoints, count);
		g.rotate(angle, x, y);
	}

	public void drawArrow1(Graphics2D g, int x, int y) {
		int[] xPoints = { x - size, x + size, x };
		int[] yPoints = { y, y, y - 22 };
		int count = 3;
		g.fillPolygon(xPoints, yPoints, count);
	}
}
