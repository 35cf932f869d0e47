/*
 * Draws a bubble chart in which each data item has X, Y and a Z value that sets the bubble's
 * diameter. init reads the dataset and axes into flat arrays indexed i*col+j (series i, category
 * j) and builds empty paths. locate maps those positions to screen space and rebuilds one circle
 * per item, plus one combined path per series. paint fills and outlines those paths and, on
 * interactive papers, draws a hint for the bubble under the cursor. locate needs init to have run
 * first, and the hint uses the position last passed to search.
 */
package chart.chart2d;

import chart.axis.ChartNumericAxis;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

public class Graph2DBubble extends Chart2DObject {
    private Shape[] seriesShapes;
    /**
     * Circles indexed [series][category]; an item skipped in locate keeps its reset, empty path,
     * so filling it or testing contains on it finds nothing.
     */
    private Shape[][] itemShapes;
    private ChartPenStyle pen;
    private boolean isContour;

    private float maxX;
    private float minX;

    // get the row and col number of the dataset
    private int row;
    private int col;

    // get the cursor location
    private int mouseX;
    private int mouseY;

    // set the unit width of x-asis
    private float unitX;

    // set the unit height of y-asis
    private float unitY;

    // set the lenght of x-axis
    private float xLength;

    // positions contains the values relate to origin of the axis
    private float[][] positions;
    // screen position of origine
    private float[][] screenPositions;

    // the value of R-axis
    private float[] radius;

    // Bubble size
    private float[] sizes;

    // the data value
    private float[][] values;

    private float maxRadius;

    // Hint text show when cursor on a position
    private ChartText hintText;

    private double tickPace;

public Shape[][] getItemShapes() {
	return itemShapes;
}


/**
 * Only records the cursor position for drawHint, and always returns null.
 */
public int[] search(int x, int y) {
    mouseX = x;
    mouseY = y;
    return null;
}

public Shape getShapeByItem(int i, int j){
  return itemShapes[i][j];
}


Graph2DBubble(ChartDataSet data,Chart2DPaper paper, Chart2DLayer layer) {
  super(data, paper, layer);
}

public void paint(Graphics2D g) {
    for (int i = 0; i < row; i++) {
        drawBubble(g, i);
        
    }
    if (paper.getProperties().isInteractive()) {
        drawHint(g);
    }
}


void locate(){
  for (int i = 0; i < row; i++) {
    for (int j = 0; j < col; j++)
      ((GeneralPath) itemShapes[i][j]).reset();
    ((GeneralPath) seriesShapes[i]).reset();
  }

  // Transform the positions.
  layer.transform( positions, screenPositions );
  // Items with any missing coordinate are skipped, and so are items with a negative size, which
  // comes from a negative Z value.
  for (int i = 0; i < row; i++) {
    for (int j = 0; j < col; j++) {
      if ((((Chart3DDataSet) dataset).getX(i,j) == null) || 
          (((Chart3DDataSet) dataset).getY(i,j) == null) || 
          (((Chart3DDataSet) dataset).getZ(i,j) == null) ||
          (sizes[i*col+j]<0))
        continue;
        	
      // The circle is bounded by a square whose side is sizes, centered on the screen point, so
      // sizes is the diameter; e.g. center (100, 50) with size 20 spans (90, 40) to (110, 60).
      // Appending with connect false keeps each circle a separate subpath of the series path.
      itemShapes[i][j] =
          new GeneralPath(new Arc2D.Double(screenPositions[i*col+j][0] -
                                 sizes[i*col+j] / 2.0f,
                                 screenPositions[i*col+j][1] -
                                 sizes[i*col+j] / 2.0f, sizes[i*col+j],
                                 sizes[i*col+j], 0, 360, Arc2D.OPEN));
      ( (GeneralPath) seriesShapes[i]).append(itemShapes[i][j], false);
    }
  }
}


public void drawBubble(Graphics2D g, int i) {
    // FIll the pattern of series.
    if (seriesPattern[i] != null) {
        // Items are filled one by one with the series pattern, while the contour strokes the
        // combined series path in a single call.
        for (int j = 0; j < col; j++) {
            seriesPattern[i].fill(g, itemShapes[i][j]);
        }
    }
    if (isContour) {
        pen.draw(g, seriesShapes[i]);
    }
}

public Shape getShapeBySeries(int i) {
    return seriesShapes[i];
}



public void init() {
    isContour = objectProperties.isContour();
    pen = objectProperties.getContourPen();

    row = dataset.getSeriesSize();
    col = dataset.getCategorySize();
    
    unitX = layer.getWidthUnit();
    unitY = layer.getHeightUnit();
    xLength = layer.getXLength();

    radius = new float[row * col];
    sizes = new float[row * col];
    
    positions = new float[row * col][2];
    screenPositions = new float[row * col][2];

    values = new float[row * col][2];

    hintText = new ChartText("", new ChartTextStyle());
    hintText.getTextStyle().setFontSize(20);

    itemShapes = new Shape[row][col];
    seriesShapes = new Shape[row];

    for (int i = 0; i < row; i++) {
        for (int j = 0; j < col; j++)
          itemShapes[i][j] = new GeneralPath();
        seriesShapes[i] = new GeneralPath();
    }

    for (int i = 0; i < row; i++)
      for (int j = 0; j < col; j++) {
        if (((Chart3DDataSet) dataset).getX(i, j) != null)
           values[i*col+j][0] = (float) ((Chart3DDataSet) dataset).getX(i, j).floatValue();
         if (((Chart3DDataSet) dataset).getY(i, j) != null)
           values[i*col+j][1] = (float) ((Chart3DDataSet) dataset).getY(i, j).floatValue();
         if (((Chart3DDataSet) dataset).getZ(i, j) != null)
           radius[i*col+j] = (float) ((Chart3DDataSet) dataset).getZ(i, j).floatValue();
         // maxRadius starts at zero and only grows, so it ends as the largest positive Z, or zero
         // when no Z is positive.
         maxRadius = maxRadius < radius[i*col+j] ? radius[i*col+j] : maxRadius;
      }

    maxX = (float) ( (ChartNumericAxis) layer.getAxisX()).getMax();
    minX = (float) ( (ChartNumericAxis) layer.getAxisX()).getMin();
    tickPace = ((ChartNumericAxis)layer.getAxisX()).getTickPace();
    for (int i = 0; i < row; i++)
      for (int j = 0; j < col; j++) {
        // Positions are axis values after availableValueX/availableValue, scaled by the pixel size
        // of one axis unit.
        positions[i*col+j][0] = unitX * layer.availableValueX(values[i*col+j][0]);
        positions[i*col+j][1] = unitY * layer.availableValue(values[i*col+j][1]);
        // A zero maximum becomes 1 so the division below never divides by zero; the Z values then
        // pass through unscaled, and all-zero radii give zero-sized bubbles.
        if (maxRadius == 0) maxRadius = 1;
        // The largest bubble is one tick pace wide in x screen units; e.g. Z 5, max 10, tick pace
        // 2, unitX 30 gives 5/10*2*30 = 30 pixels of diameter.
        sizes[i*col+j] = (float) (radius[i*col+j] / maxRadius * tickPace *unitX) ;
      }
}

public void drawHint(Graphics2D g) {
    g.setColor(Color.black);

    StringBuffer xBuf = new StringBuffer();
    StringBuffer yBuf = new StringBuffer();
    StringBuffer zBuf = new StringBuffer();

    // The scan runs backwards, so when bubbles overlap the item drawn last, which lies on top,
    // wins.
    for (int i = row - 1; i >= 0; i--)
      for (int j = col - 1; j >= 0; j--) {
        if (itemShapes[i][j].contains(mouseX, mouseY)) {
          xBuf.setLength(0);
          yBuf.setLength(0);
          zBuf.setLength(0);

          if (( (Chart3DDataSet) dataset).getX(i, j) != null) {
            xBuf.append("X: " + dataset.getFormattedHintValue(( (Chart3DDataSet) dataset).getX(i, j)));
            if (( (Chart3DDataSet) dataset).getY(i, j) != null) {
              yBuf.append("Y: " + dataset.getFormattedHintValue(( (Chart3DDataSet) dataset).getY(i, j)));
              // Text is shown only when all three values exist and the radius is positive;
              // otherwise the scan goes on to earlier items under the cursor.
              if (( (Chart3DDataSet) dataset).getZ(i, j) != null && !(radius[i*col+j]<=0) ) {
                zBuf.append("R: " + dataset.getFormattedHintValue(( (Chart3DDataSet) dataset).getZ(i, j)));

                // The three lines are stacked 20 pixels apart, ending at the cursor, and the
                // method returns after the first match.
                hintText.setText(xBuf.toString());
                hintText.drawText(g, mouseX, mouseY - 40);

                hintText.setText(yBuf.toString());
                hintText.drawText(g, mouseX, mouseY - 20);

                hintText.setText(zBuf.toString());
                hintText.drawText(g, mouseX, mouseY);

                return;
              }
            }
          }
        }
      }
}
float[][] getStaticHintLocation(){return null;}
}
