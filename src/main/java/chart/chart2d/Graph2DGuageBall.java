/*
 * Paints one ball of a gauge-ball grid as a gradient-filled circle whose color shows where a value
 * falls among normal, alert and error bands. The constructor calls init, which copies the center,
 * radius, value, bands and patterns from the owning Graph2DGuageBalls, so the owner must compute
 * them first. paint then picks start and end colors and fills the circle.
 */
package chart.chart2d;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartShading;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;

public class Graph2DGuageBall {
  private Shape itemShape;
  private Graph2DGuageBalls balls;
  private int row;
  private int col;
  private float centerX;
  private float centerY;
  private float radius;
  private double startX;
  private double startY;
  private Arc2D.Double arc;
  private ChartColorPattern pattern;
  private float normalMax;
  private float alertMax;
  private float errorMax;
  private float normalMin;
  private float alertMin;
  private float errorMin;
  private float value;

  private ChartColorPattern normalPattern;
  private ChartColorPattern alertPattern;
  private ChartColorPattern errorPattern;

  private boolean isHighlighted;
  private boolean isOneGroup;

  public Graph2DGuageBall(Graph2DGuageBalls balls, int row, int col) {
    this.balls = balls;
    this.row = row;
    this.col = col;
    init();
  }

  public void paint(Graphics2D g) {

    ChartGradientPattern pat = new ChartGradientPattern(3);
    ChartColorPattern startPat, endPat;
    
    
    

    // In one-group mode the row index fixes the color (0 normal, 1 alert, 2 error), and only the
    // highlighted ball gets shaded color; the others run from white to black.
    if (isOneGroup) {
      if(row==0) pattern = normalPattern;	
      if(row==1) pattern = alertPattern;
      if(row==2) pattern = errorPattern;
      if (isHighlighted) {
        startPat = new ChartColorPattern(ChartShading.highlight(pattern.getColor(), 90));
        endPat = new ChartColorPattern(ChartShading.highlight(pattern.getColor(), -10));
      }
      else {
        startPat = new ChartColorPattern(Color.white);
        endPat = new ChartColorPattern(Color.black);
      }
    }
    else {
     // Bands are tested here with an exclusive minimum and an inclusive maximum, error first; e.g.
     // with normal 0–10 and alert 10–20, value 10 is normal. A value in no band is dark gray.
     if (value > errorMin && value <= errorMax) {
      pattern = errorPattern;
    }
    else if (value > alertMin && value <= alertMax) {
      pattern = alertPattern;
    }
    else if (value > normalMin && value <= normalMax) {
      pattern = normalPattern;
    }
    else {
     pattern=new ChartColorPattern(Color.darkGray);
    }
     	
      startPat = new ChartColorPattern(ChartShading.highlight(pattern.getColor(), 90));
      endPat = new ChartColorPattern(ChartShading.highlight(pattern.getColor(), -10));
    }
    pat.setStartColor(startPat);
    pat.setEndColor(endPat);
    pat.setAlpha(0);

    gradientPattern(g, pat);
  }

  public void gradientPattern(Graphics2D g, ChartFillPattern pat) {
    pat.fill(g, arc);
  }

  public Shape getItemShape() {
    // Unlit balls in one-group mode return no shape, so the owner's hit tests and shape lists see
    // only the lit ball.
    if (!isHighlighted && isOneGroup) {
      return null;
    }
    return itemShape;
  }

  public void init() {
    isOneGroup = balls.isOneGroup;
    
    pattern = new ChartColorPattern(Color.green);
    centerX = balls.getCenterX(row, col);
    centerY = balls.getCenterY(row, col);
    radius = balls.getRadius();

    startX = centerX - radius;
    startY = centerY - radius;
    arc = new Arc2D.Double(startX, startY, radius * 2, radius * 2, 0, 360, Arc2D.OPEN);

    if (isOneGroup) {
      // One-group mode keeps a single row of values, so all three balls in a column read row 0.
      value = balls.getValue(0, col);
    }
    else {
      value = balls.getValue(row, col);
    }

    normalMax = balls.getNormalValueMax();
    normalMin = balls.getNormalValueMin();
    alertMax = balls.getAlertValueMax();
    alertMin = balls.getAlertValueMin();
    errorMax = balls.getErrorValueMax();
    errorMin = balls.getErrorValueMin();

    // These casts require the owner's patterns to be ChartColorPattern; any other pattern type
    // throws ClassCastException.
    normalPattern = (ChartColorPattern) balls.getNormalPattern();
    alertPattern = (ChartColorPattern) balls.getAlertPattern();
    errorPattern = (ChartColorPattern) balls.getErrorPattern();

    itemShape = arc;

    if (isOneGroup) {
      // Normal and alert use a half-open band [min, max) while error includes its maximum; e.g.
      // with normal 0–10 and alert 10–20, value 10 lights the alert ball in row 1.
      if (value >= normalMin && value < normalMax && row == 0) {
        isHighlighted = true;
      }
      if (value >= alertMin && value < alertMax && row == 1) {
        isHighlighted = true;
      }
      if (value >= errorMin && value <= errorMax && row == 2) {
        isHighlighted = true;
      }
    }
  }
}
