/*
 * Lays out and paints a grid of gauge balls, one per series and category, or three rows (normal,
 * alert, error) per category when the dataset model is one group. init computes the band limits,
 * cell geometry, values and ball centers, then creates a Graph2DGuageBall for each non-null item.
 * Each ball reads those numbers back through the getters while it is being built. paint delegates
 * to the balls, while search and getItemShapes map screen points and shapes back to [row, column]
 * positions, folding the three rows to row 0 in one-group mode.
 */
package chart.chart2d;

import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;

import java.awt.Graphics2D;
import java.awt.Shape;

public class Graph2DGuageBalls extends Chart2DObject {

	
	private Shape[] seriesShapes;	
private Shape[][] itemShapes;	
private Graph2DGuageBall[][] gaugeBalls;	
private int row;	
private int col;
private float[][] centerXs;
private float[][] centerYs;

private float radius;
private float range;
private float cellWidth;
private float cellHeight;
private float baseRadius;
private float[][] values;

private float normalMin;
private float normalMax;
private float alertMin;
private float alertMax;
private float errorMin;
private float errorMax;

private ChartFillPattern normalPattern;
private ChartFillPattern alertPattern;
private ChartFillPattern errorPattern;

private float minValue;
private float maxValue;
private boolean showNames;

private float scale=0.8f;

private float startX;
private float startY;
/**
 * When true, values and isNullValue hold one row while the ball grid has three.
 */
protected boolean isOneGroup;

private boolean[][] isNullValue;

public  Shape[][] getItemShapes(){
	
	if(!isOneGroup)return itemShapes;
	
	// Each column keeps the last non-null shape over the rows; since only lit balls return a
	// shape, that is the ball for the value's band.
	Shape[][] shapes=new Shape[1][col];
	for(int i=0;i<row;i++)
		for(int j=0;j<col;j++)
			if(itemShapes[i][j]!=null)
				shapes[0][j]=itemShapes[i][j];
	return shapes;
}

public void setRange(float range) {
	this.range = range;
}

public float getRange() {
	return range;
}

public int[] search(int x, int y) {
	
	int[] pos=new int[2];
	
	// Matches are reported as row 0 because all three rows show the same data item.
	if(isOneGroup){
		for(int i=0;i<row;i++)
			for(int j=0;j<col;j++){
				if(itemShapes[i][j]!=null&&itemShapes[i][j].contains(x,y)){
					pos[0]=0;
					pos[1]=j;
					return pos;
				}
			}
		return null;
	}
	for(int i=0;i<row;i++)
		for(int j=0;j<col;j++){
			if(itemShapes[i][j]!=null&&itemShapes[i][j].contains(x,y)){
				pos[0]=i;
				pos[1]=j;
				return pos;
			}
		}
	return null;
}

public float getValue(int i, int j) {
	return values[i][j];
}

public float getNormalValueMin() {
	return normalMin;
}

public float getMinValue() {
	return minValue;
}

public Shape getShapeByItem(int i, int j){
  return itemShapes[i][j];
}

Graph2DGuageBalls(ChartDataSet data, Chart2DPaper paper, Chart2DLayer layer) {
  super(data, paper, layer);
}

public void paint(Graphics2D g) {
	
	if(isOneGroup){
		for(int i=0;i<row;i++)
	      for(int j=0;j<col;j++){
	       // Null checks use row 0 in one-group mode because isNullValue then describes a single
	       // row; null items have no ball at all.
	       if(!isNullValue[0][j])gaugeBalls[i][j].paint(g);
	      }
	    drawCategoryNames(g);
	    return;
	}
	
	
	
	for(int i=0;i<row;i++)
      for(int j=0;j<col;j++){
        if(!isNullValue[i][j])gaugeBalls[i][j].paint(g);
      }
    drawCategoryNames(g);
    drawSeriesNames(g);
}
public ChartFillPattern getAlertPattern() {
	return alertPattern;
}

public ChartFillPattern getErrorPattern() {
	return errorPattern;
}

public void drawCategoryNames(Graphics2D g) {
    if (showNames) {
      ChartTextStyle style = paper.getProperties().getAxisX().getLabelStyle();
      String[] names = dataset.getChartDataSetModel().getFilteredCategoryNames();
      for (int j = 0; j < col; j++) {
        if(names[j]==null||names[j].equals("")) continue;
        
        ChartText text = new ChartText(names[j]);
        text.setTextStyle(style);
        // The name is centered horizontally on its column and drawn at y 8.
        text.drawText(g,
                      (float) (startX + j * cellWidth + cellWidth / 2
                               - text.getBounds().getWidth() / 2),
                      (float) (8));
      }
    }
  }

public float getMaxValue() {
	return maxValue;
}

public float getCenterY(int i, int j) {
	return centerYs[i][j];
}
public void locate(){}
public float getAlertValueMin() {
	return alertMin;
}

public float getErrorValueMin() {
	return errorMin;
}

public float getNormalValueMax() {
	return normalMax;
}

public ChartFillPattern getNormalPattern() {
	return normalPattern;
}

public float getRadius() {
	return radius;
}

public Chart2DPaper getChart2DPaper(){
  return this.paper;
}

public void drawSeriesNames(Graphics2D g) {
    if (showNames) {
      ChartTextStyle style = paper.getProperties().getAxisX().getLabelStyle();
      String[] names = dataset.getChartDataSetModel().getFilteredSeriesNames();
      for (int i = 0; i < row; i++) {
        if(names[i]==null||names[i].equals("")) continue;
        
        ChartText text = new ChartText(names[i]);
        text.setTextStyle(style);
        // Series names start at x 8, on the vertical center of their row.
        text.drawText(g,
                      (float) (8),
                      (float) (startY + i * cellHeight + cellHeight / 2
                               ));
      }
    }
  }

public Shape getShapeBySeries(int i){
  return seriesShapes[i];
}


public void init() {
  isOneGroup=dataset.getChartDataSetModel().isOneGroup();
  row = dataset.getSeriesSize();
  col = dataset.getCategorySize();
  // An empty dataset returns here, so none of the arrays are built.
  if(col==0||row==0)return;
  

  // a single group is shown as three rows: normal, alert and error
  row=isOneGroup?3:dataset.getSeriesSize();
  // get whether shows the names of the items
  showNames = paper.getProperties().getAxisX().isShowAxis();
  // The axis setting is overridden here, so both name drawers draw nothing.
  showNames=false;

  // get the values of the critical cases.
  normalMin = objectProperties.getNormalValueMin();
  normalMax = objectProperties.getNormalValueMax();
  alertMin = objectProperties.getAlertValueMin();
  alertMax = objectProperties.getAlertValueMax();
  errorMin = objectProperties.getErrorValueMin();
  errorMax = objectProperties.getErrorValueMax();
  
  isNullValue=((Chart1DDataSet)dataset).isNullValue();
  

  // get the min and max values of the dataset.

  maxValue = (float) ( (ChartNumericAxis) layer.getAxisY()).getMax();
  minValue = (float) ( (ChartNumericAxis) layer.getAxisY()).getMin();

  // get the patterns.(all of them is the type of ChartColorPattern)
  normalPattern = objectProperties.getNormalPattern();
  alertPattern = objectProperties.getAlertPattern();
  errorPattern = objectProperties.getErrorPattern();

  // if one of the min value is bigger than the corresponding max value,
  // both values will be set 0.
  if (normalMin > normalMax) {
    normalMin = 0;
    normalMax = 0;
  }
  if (alertMin > alertMax) {
    alertMin = 0;
    alertMax = 0;
  }
  if (errorMin > errorMax) {
    errorMin = 0;
    errorMax = 0;
  }

  // if all values are zero, set default values.
  if (normalMin == 0 && normalMax == 0 && errorMin == 0 && errorMax == 0 &&
      alertMin == 0 && alertMax == 0) {
    // The y-axis span is cut into thirds; e.g. an axis from 0 to 90 gives normal 0–30, alert 30–60
    // and error 60–90.
    normalMin = minValue;
    normalMax = minValue + (maxValue - minValue) / 3;
    alertMin = minValue + (maxValue - minValue) / 3;
    alertMax = minValue + (maxValue - minValue) * 2 / 3;
    errorMin = minValue + (maxValue - minValue) * 2 / 3;
    errorMax = maxValue;
  }

  // set the default range
  range = 0.8f;

  gaugeBalls = new Graph2DGuageBall[row][col];
  itemShapes = new Shape[row][col];

  centerXs = new float[row][col];
  centerYs = new float[row][col];

  // get the cellWidth and cellHeight. 
  cellWidth = paper.getBounds().width*scale / col;
  // The grid uses 80% of the paper and is centered in it; e.g. width 500 with 4 columns gives
  // cells 100 wide, and with startX 50 below the centers fall at 100, 200, 300 and 400.
  cellHeight = paper.getBounds().height*scale / row;

  // set the base radius. the radius will be the minimium value of cellWidth/2 and cellHeight/2
  baseRadius = (float) Math.min(cellWidth / 2, cellHeight / 2);
  // The radius is 0.8 of half the smaller cell side, which leaves a gap between neighbours; e.g.
  // cells 100 by 60 give 30 * 0.8 = 24.
  radius = baseRadius * range;
  
  startX=(float)paper.getBounds().width*(1f-scale)/2;
  startY=(float)paper.getBounds().height*(1f-scale)/2;
  
  if(isOneGroup){
	  values=new float[1][col];
	  for (int j = 0; j < col; j++) 
	        if(!isNullValue[0][j])values[0][j] = ((Chart1DDataSet) dataset).getValue(0, j).floatValue();
  }else{
	  values=new float[row][col];
	  for (int i = 0; i < row; i++)
	      for (int j = 0; j < col; j++)
	    	  if(!isNullValue[i][j])values[i][j] = ( (Chart1DDataSet) dataset).getValue(i, j).floatValue();
  }
  
  

  for (int i = 0; i < row; i++)
    for (int j = 0; j < col; j++) {
    	
    	if(isOneGroup)
    	{
    		if(isNullValue[0][j])continue;
    	}else{
    		if(isNullValue[i][j])continue;
    	}
    	
      // Centers must be stored before the ball is built, because its constructor reads them
      // through getCenterX and getCenterY.
      centerXs[i][j] = startX+j * cellWidth + cellWidth / 2;
      centerYs[i][j] = startY+i * cellHeight + cellHeight / 2;
      gaugeBalls[i][j] = new Graph2DGuageBall(this, i, j);
      // In one-group mode this is null for unlit balls.
      itemShapes[i][j] = gaugeBalls[i][j].getItemShape();
    }
}

public float getCenterX(int i, int j) {
	return centerXs[i][j];
}

public float getAlertValueMax() {
	return alertMax;
}

public float getErrorValueMax() {
	return errorMax;
}

 float[][] getStaticHintLocation(){return null;}
}
