/*
 * Draws a marker at a data point in the current colour of g, either as a built-in icon shape or as
 * an axis arrow head.
 */
package chart.chart2d;

import chart.axis.ChartAxisArrowStyle;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartIcon;
import chart.graphics.ChartPenStyle;

import java.awt.Graphics2D;

/**
 * Draws the node of a line at a point, in the colour of g. Styles 0 to 8 are the built-in icon
 * shapes centred on the point (rectangle, diamond, triangles up, down, left and right, circle, two
 * crosses) and 9 is none; 12 and 13 are pointer heads whose tip lies above the point, 12 long and
 * 10 long with a notch.
 */
public class Graph2DLineNode {
	static final int SIZE = 8;

	public void drawNode(Graphics2D g, int x, int y, int style) {
		// Any style outside these two cases draws nothing.
		if (style == 12 || style == 13) {
			new ChartAxisArrowStyle(style == 12 ? ChartAxisArrowStyle.ARROW3 : ChartAxisArrowStyle.ARROW2).draw(g, x, y);
		} else if (style >= 0 && style < ChartIcon.NUMBUILTINICON) {
			ChartColorPattern colour = new ChartColorPattern(g.getColor());
			ChartIcon icon = new ChartIcon(style, SIZE, SIZE);
			icon.setColor(colour);
			icon.setPen(new ChartPenStyle(colour));
			// The icon's top-left is moved back by half of SIZE, so the 8x8 icon spans x-4..x+4
			// and y-4..y+4, centred on the point.
			icon.paintIcon(null, g, x - SIZE / 2, y - SIZE / 2);
		}
	}
}
