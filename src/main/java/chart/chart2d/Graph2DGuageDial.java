package chart.chart2d;

import chart.data.Chart1DDataSet;
import chart.data.ChartDataFilter;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;
import chart.util.ChartRenderTools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;

/*Guage dial; when no status ranges are set, the curve is split into equal normal, alert and error thirds between min and max value */
public class Graph2DGuageDial {
    private Graph2DGuageDials dials;
    private int column;
    private int outerX, outerY;//external rectangle, bound this dial
    private int innerX, innerY;//inner rectangle, bound this dial
    private int outerRadius, innerRadius;//1/2 the width of the rectangle on which its inscribed 
    private int centerX, centerY;//center of the circle
    private int outerInnerGap;//outerRadius-innerRadius, also the stroke width of the filled curve
    private int startAngle, stopAngle, sweepAngle;//angles in degrees, counter-clockwise from east
    private float nodeX[], nodeY[];//pointer node on line
    private GeneralPath itemShapes[];//general shapes
    private int labelWidth;//max label width
    private int row;//row number of the dataset
    /**
     * Holds the value of the last row passed to drawLine.
     */
    private float currentValue;//current data value
    private float maxValue, minValue;//max, min curve value, used to detemine the tick mark and tick value
    private int numOfTicks;
    private int tickMarkStyle;//1-outside ticks, 2-inside ticks, 3-ticks across the curve
    private ChartPenStyle curvePen, penTick, penLine;
    private int lineStyle;//0-line, 1-isosceles triangle, 2-arrow
    private int curveStyle;//0-outer and inner arc with edges, 1-single arc
    private int arrowStyle;//arrow head style
    private ChartFillPattern[] seriesPattern;
    private ChartTextStyle colNameTextStyle,valueTextStyle;
    private ChartText colNameText;
    private String colName;//column name
    /**
     * These status ranges are in data units; fillCurve replaces them with checked and clamped
     * values.
     */
    private float normalMin, alertMin, errorMin;
    private float normalMax, alertMax, errorMax;
    private ChartFillPattern normalPattern, alertPattern, errorPattern;//patterns of the status value ranges
    private boolean fill;//fill the status ranges on the curve
    private int labelValue;//0-label value, 1-label percentage, 2-hide label value
    
    private int labelScale;//max number of digits after the decimal point in tick labels
    private int labelPrecision;//max number of digits in tick labels
    private int labelAxisGap;//gap between curve and tick labels
    private float axisIncrement;//axis increment
    private String[] symbols;//tick mark labels
    private ChartText[] labels;//tick mark labels
    private boolean isShowLabel;
    private Graph2DLineNode lineNode;
    
    private int tickMarkLength;//the length of the ticks

    /**
     * Paints the normal, alert and error ranges as thick arcs on the band between innerRadius and
     * outerRadius. It overwrites the range fields with their checked and clamped values, so they
     * stay changed until init reloads them. Only ChartColorPattern ranges are painted; other
     * patterns are skipped.
     */
    public void fillCurve(Graphics2D g) 
    {
        // A reversed range counts as unset.
        if (normalMin > normalMax)
        {
        	normalMin=normalMax=0;
        }
        if (alertMin > alertMax)
        {
        	alertMin=alertMax=0;
        }
        if (errorMin > errorMax)
        {
        	errorMin=errorMax=0;
        }
        // For example, min 0 and max 90 give normal 0 to 30, alert 30 to 60 and error 60 to 90.
        if ((normalMin==0)&&(normalMax==0)&&(errorMin==0)&&(errorMax==0)&&(alertMin==0)&&(alertMax==0))
        {
        	normalMin=minValue;
        	normalMax=minValue+(maxValue-minValue)/3;
        	alertMin=minValue+(maxValue-minValue)/3;
        	alertMax=minValue+2*(maxValue-minValue)/3;
        	errorMin=minValue+2*(maxValue-minValue)/3;
        	errorMax=maxValue;
        }
        
        // Butt caps keep each status arc from spilling past its end angles into the neighbouring
        // range.
        g.setStroke(new BasicStroke(outerInnerGap, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));

        // Each range is clamped into [minValue, maxValue]; a range lying wholly outside collapses
        // to a zero-length arc at the nearer end.
        if (normalMax>maxValue)
        {
        	normalMax=maxValue;
        }
        if (normalMin<minValue)
        {
        	normalMin=minValue;
        }
        if (normalMax<minValue)
        {
        	normalMax=minValue;
        }
        if (normalMin>maxValue)
        {
        	normalMin=maxValue;
        }

        // The extent is the range width scaled to degrees, (normalMax - normalMin) * sweepAngle /
        // (maxValue - minValue). With min 0, max 90, sweep 180 and normal 0 to 30 it is 60, so the
        // normal third covers 120 to 180 degrees.
        double normalExtent=(double)((normalMax - minValue) * sweepAngle / (maxValue - minValue))-(normalMin - minValue) * sweepAngle / (maxValue - minValue);
        // maxValue sits at startAngle and minValue at stopAngle, so each range starts at the angle
        // of its upper bound. With min 0, max 90, start 0 and sweep 180, the normal range 0 to 30
        // starts at (90 - 30) * 180 / 90 + 0 = 120 degrees.
        double normalStart=(maxValue - normalMax) * sweepAngle / (maxValue - minValue) + startAngle;
        
        // The arc runs along the middle of the band, at radius outerRadius - outerInnerGap/2. The
        // stroke of width outerInnerGap then covers exactly innerRadius to outerRadius.
        Arc2D.Double arc = new Arc2D.Double(outerX + outerInnerGap / 2.0f, outerY + outerInnerGap / 2.0f, 2*(outerRadius - outerInnerGap/2.0f), 2*(outerRadius - outerInnerGap/2.0f),
                normalStart, normalExtent, 0);
        
        if (normalPattern instanceof ChartColorPattern) 
        {
            g.setColor(((ChartColorPattern)normalPattern).getColor());
            g.draw(arc);
        }

        if (alertMax>maxValue)
        {
        	alertMax=maxValue;
        }
        if (alertMin<minValue)
        {
        	alertMin=minValue;
        }
        if (alertMax<minValue)
        {
        	alertMax=minValue;
        }
        if (alertMin>maxValue)
        {
        	alertMin=maxValue;
        }
           	
        double alertExtent=(double)((alertMax - minValue) * sweepAngle / (maxValue - minValue))-(alertMin - minValue) * sweepAngle / (maxValue - minValue);
        double alertStart=(maxValue - alertMax) * sweepAngle / (maxValue - minValue) + startAngle;
        
        Arc2D.Double arc2 = new Arc2D.Double(outerX + outerInnerGap / 2.0f, outerY + outerInnerGap / 2.0f, 2*(outerRadius - outerInnerGap/2.0f), 2*(outerRadius - outerInnerGap/2.0f),
                alertStart, alertExtent, 0);
        
        if (alertPattern instanceof ChartColorPattern) 
        {
            g.setColor(((ChartColorPattern)alertPattern).getColor());
            g.draw(arc2);
        }

        if (errorMax>maxValue)
        {
        	errorMax=maxValue;
        }
        if (errorMin<minValue)
        {
        	errorMin=minValue;
        }
        if (errorMax<minValue)
        {
        	errorMax=minValue;
        }
        if (errorMin>maxValue)
        {
        	errorMin=maxValue;
        }
           	
        double errorExtent=(double)((errorMax - minValue) * sweepAngle / (maxValue - minValue))-(errorMin - minValue) * sweepAngle / (maxValue - minValue);
        double errorStart=(maxValue - errorMax) * sweepAngle / (maxValue - minValue) + startAngle;
        
        Arc2D.Double arc3 = new Arc2D.Double(outerX + outerInnerGap / 2.0f, outerY + outerInnerGap / 2.0f, 2*(outerRadius - outerInnerGap/2.0f), 2*(outerRadius - outerInnerGap/2.0f),
                errorStart, errorExtent, 0);
        
        if (errorPattern instanceof ChartColorPattern) 
        {
            g.setColor(((ChartColorPattern)errorPattern).getColor());
            g.draw(arc3);
        }
    }

    /**
     * Returns the live array, not a copy; drawLine rewrites its entries on each paint.
     */
    public Shape[] getItemShapes() {
        return itemShapes;
    }

    /**
     * Draws the pointer of a row; rows whose value is null or out of range of [minValue,maxValue] get no pointer.
     * @param g
     * @param r
     */
    public void drawLine(Graphics2D g, int r) {
        currentValue = dials.getValue(r, column);      
        // The shape is cleared before the range check, so a row that gets no pointer leaves an
        // empty shape behind.
        itemShapes[r].reset();
    	
        // Only values inside [minValue, maxValue] are drawn; a value exactly at either end still
        // gets a pointer.
        if (currentValue > maxValue || currentValue < minValue || dials.isNullValue(r, column)) {
            return;
        }
    
        double angle;
    
        // This is the same mapping as the status arcs. The pointer sits at startAngle + (maxValue
        // - currentValue) * sweepAngle / (maxValue - minValue), with the offset cut to whole
        // degrees; the 180 minus form is undone by subtracting cos and sin below. With start 0,
        // sweep 180, min 0, max 100, value 75 gives 45 degrees, upper right.
        angle = ((180 - startAngle - (int)((maxValue - currentValue) * sweepAngle / (maxValue - minValue))) * Math.PI) / 180.0;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
    
        //calculate node x,y, protruding 9 pixel
        nodeX[r] = centerX - (int) ((outerRadius + 9) * cos);
        // Screen y grows downward, so subtracting the sine puts positive angles above the centre.
        nodeY[r] = centerY - (int) ((outerRadius + 9) * sin);
    
        float x1, y1, x2, y2;
        double baseLength;
    
        switch (lineStyle) {
            // The base corners lie 4 pixels either side of the centre, perpendicular to the
            // pointer. The path closes back at the first corner, giving a thin triangle up to the
            // node.
            case 0://line
            {
                //draw line
                    itemShapes[r].moveTo((float) (centerX - 4 * sin), (float) (centerY + 4 * cos));
                    itemShapes[r].lineTo((float) (centerX + 4 * sin), (float) (centerY - 4 * cos));
                    itemShapes[r].lineTo(nodeX[r], nodeY[r]);
                    itemShapes[r].lineTo((float) (centerX - 4 * sin), (float) (centerY + 4 * cos));

                //get pattern and set it            
                if (seriesPattern[r] != null) {
                    seriesPattern[r].fill(g,itemShapes[r]);
                    }
            }
            break;
    
            case 1://triangle
            {
                double halfApex = 0.1308996938995747;//7.5 degrees in radians
                //angle of each side
                double angleLeft = angle - halfApex;
                double cosHalfApex = Math.cos(halfApex);
                double cosLeft = Math.cos(angleLeft);
                double sinLeft = Math.sin(angleLeft);
    
                baseLength = outerRadius * 0.2f / cosHalfApex;
                //on the left side
                x1 = (float) (centerX - baseLength * cosLeft);
                y1 = (float) (centerY - baseLength * sinLeft);
                //draw triangle
                    itemShapes[r].moveTo(centerX, centerY);
                    itemShapes[r].lineTo(x1, y1);
                    itemShapes[r].lineTo(nodeX[r], nodeY[r]);
    
                //on the right side
                double angleRight = angle + halfApex;
                // This mirrors the left corner, turned halfApex the other way; the path runs
                // centre, left corner, tip, right corner, centre.
                double cosRight = Math.cos(angleRight);
                double sinRight = Math.sin(angleRight);    
                x2 = (float) (centerX - baseLength * cosRight);
                y2 = (float) (centerY - baseLength * sinRight);
                //draw triangle 
                    itemShapes[r].lineTo(x2, y2);
                    itemShapes[r].lineTo(centerX, centerY);

                if (seriesPattern[r] != null) {
                    seriesPattern[r].fill(g,itemShapes[r]);
                }
            }
            break;
    
            case 2://arrow
            {
                if (!(seriesPattern[r] instanceof ChartColorPattern)||penLine.getDashPattern()==9)//without a colour pattern or with dash pattern 9 nothing is drawn
                {
                	return;
                }
                else
                {
                    // The pen colour follows the row's colour pattern, so the shaft and the tip
                    // node match.
                    penLine.setPenColor((ChartColorPattern)seriesPattern[r]);       	
                	g.setColor(((ChartColorPattern)seriesPattern[r]).getColor());
                }
	         {	           
	            	// The shaft ends 12 pixels inside outerRadius, at the point where the arrow
	            	// head is drawn.
	            	float xx=(float)(centerX-(outerRadius-12)*cos);
	               	float yy=(float)(centerY-(outerRadius-12)*sin);
	                itemShapes[r].reset();
	                // The tail starts outerRadius/6 on the opposite side of the centre, so the
	                // shaft crosses the hub.
	                itemShapes[r].moveTo((float)(centerX + outerRadius*cos/6.0), (float)(centerY + outerRadius*sin/6.0));
	                itemShapes[r].lineTo(xx, yy);
	                
	                penLine.draw(g, itemShapes[r]);
	                // A black hub disc, 4 pixels wider than the pen, covers the point where the
	                // shaft crosses the centre.
	                g.setColor(Color.black);
	                float lineWidth = penLine.getPenWidth();
	                g.fill(new Arc2D.Double(centerX- (lineWidth + 4)/2.0f, centerY-(lineWidth + 4)/2.0f, lineWidth + 4, lineWidth + 4, 0f, 360f, 0));
	                //draw a tip node
	                g.setColor(((ChartColorPattern)seriesPattern[r]).getColor());
	                x1=xx;
	                y1=yy;
	             }

                //draw arrow node                            
                g.rotate(angle + 2 * Math.PI - Math.PI / 2, (int) x1, (int) y1);
                // The graphics is rotated about the tip so the node is drawn along the pointer;
                // the 2 * Math.PI term is a full turn and changes nothing. Anything drawn before
                // the rotation below is undone is rotated too.
                switch (arrowStyle) 
                {
                case 0:
                	lineNode.drawNode(g, (int) (x1), (int) (y1), 13);
                	break;
            	case 1: 
            		lineNode.drawNode(g, (int) (x1), (int) (y1), 12);
            	break;
            	case 2: 
            		lineNode.drawNode(g, (int) (x1), (int) (y1), 2);
            	break;
            	default: break;
                }
                //add a square in item shape to avoid concave.
                itemShapes[r].reset();
                // The hit shape becomes a 10 by 10 square around the tip, replacing the shaft path
                // drawn above.
                itemShapes[r].moveTo(x1 - 5, y1 + 5);
                itemShapes[r].lineTo(x1 + 5, y1 + 5);
                itemShapes[r].lineTo(x1 + 5, y1 - 5);
                itemShapes[r].lineTo(x1 - 5, y1 - 5);
                itemShapes[r].lineTo(x1 - 5, y1 + 5);

                // This must stay the exact inverse of the rotation above, with the same pivot and
                // the negated angle, or everything drawn later in this paint stays rotated.
                g.rotate(-angle - 2 * Math.PI + Math.PI / 2, (int) x1, (int) y1);
            }
            break;
    
            default:
                break;
    
        } 
        
    }

    /**
     * Cuts the label text in place without rounding. It keeps characters until precision digits in
     * all, or scale digits after the point, have been seen. It drops the whole fraction when scale
     * is 0 and re-appends any exponent part. Negative limits count as 0; a precision of 0 leaves
     * only the exponent part, or an empty text.
     */
    public void truncate(ChartText label, int scale, int precision) {

        int p = precision < 0 ? 0 : precision;//precision maximum number of digits
        int s = scale < 0 ? 0 : scale;//maximum number of digits after the decimal point
        int n = 0, i = 0, j = 0;
        String oldtext = label.getText();
        i = 0;
        boolean decimal = false;
        //count digits up to the precision and scale limits, stop at the exponent
        while (n < p && (j<s||s==0) && i < oldtext.length()) 
        {
            char c = oldtext.charAt(i);
            if (Character.isDigit(c)) 
            {
                n++;
                if(decimal)
                { 
                  j++;
                }
            }
            if (c == '.') 
            {
                decimal = true;
                // With scale 0 the point itself is dropped, so "12.5" becomes "12".
                if (s == 0) 
                {
                    break;
                }
            }
            if (c == 'E' || c == 'e') 
            {
                break;
            }
            i++;
        }

        // Only the first 'E' is searched for, then 'e'; everything from there on is kept.
        int pos = oldtext.indexOf('E');
        if (pos == -1) 
        {
            pos = oldtext.indexOf('e');

        }

        //concatenate after getting right precision value
        String newtext = oldtext.substring(0, i) + (pos != -1 ? oldtext.substring(pos) : "");
        // For example, "123.4567" with precision 6 and scale 2 gives "123.45", and "1.2345E7" with
        // precision 3 and scale 3 gives "1.23E7".
        label.setText(newtext);
    }

    
    /**
     * Only stores the owner and column; init must run before any drawing.
     */
    public Graph2DGuageDial(Graph2DGuageDials dials, int column) {
        this.dials = dials;
        this.column = column;
    }

    /**
     * Order matters: the status band is filled first so ticks, outline and pointers paint over it,
     * and labels come last. init must have run so the per-row arrays exist.
     */
    public void paint(Graphics2D g) {
        //fill guage curve first, then draw tick mark and curve, finally lines
    	if (fill) 
            {
                fillCurve(g);
            }
            drawTickMark(g);
            drawCurve(g);
           
        for (int r = 0; r < row; r++) 
        {
        	// Null rows are skipped before drawLine; the dataset must be a Chart1DDataSet here or
        	// the cast fails.
        	if(((Chart1DDataSet)dials.dataset).getValue(r,column)==null)
        	   {
        		continue;
        	   }
            drawLine(g, r);
        }
        drawColName(g);
        if (isShowLabel) 
        {
            drawValueLabel(g);
        }       
    }

    public Shape getItemShape(int row) {
        return itemShapes[row];
    }

    public void locate() {
    }

    /**
     * Fills labels in reverse order, labels[0] from the last text, because tick 0 sits at
     * startAngle where maxValue is drawn. labels must hold at least text.length entries; a null
     * text leaves labels unchanged.
     */
    public void setLabels(String[] text, ChartText[] labels) 
    {
        if (text == null) 
        {
            return;
        }
        int n = text.length;
        for (int i = n - 1; i >= 0; i--) 
        {
            labels[n - i - 1] = new ChartText(text[i]);
        }
    }

    /**
     * Draws the band outline with curvePen. Style 0 strokes the outer and inner arcs and the two
     * radial edges at startAngle and stopAngle; style 1 strokes one arc along the middle of the
     * band. Other values draw nothing.
     */
    public void drawCurve(Graphics2D g) 
    {
        switch (curveStyle)//curve style: 0-outer and inner arc with edges, 1-single arc
        {
            case 0: {
                float outerStartX, innerStartX, outerStopX, innerStopX;
                float outerStartY, innerStartY, outerStopY, innerStopY;
                //outer and inner arc of the curve
                Arc2D.Double outerArc = new Arc2D.Double(outerX, outerY, outerRadius * 2, outerRadius * 2,
                        startAngle, sweepAngle, Arc2D.OPEN);

                Arc2D.Double innerArc = new Arc2D.Double(innerX, innerY,
                        innerRadius * 2, innerRadius * 2,
                        startAngle, sweepAngle, Arc2D.OPEN);
                
                //add two edges, line starts from outerarc to innerarc based on starting indicator and ending indicator angle
                GeneralPath startEdge = new GeneralPath();
                GeneralPath stopEdge = new GeneralPath();
                // Edge end points use y = centerY - r*sin because screen y grows downward,
                // matching Arc2D's counter-clockwise angles.
                outerStartX = (float) centerX + (float) (outerRadius * Math.cos(startAngle * Math.PI / 180));
                outerStartY = (float) centerY - (float) (outerRadius * Math.sin(startAngle * Math.PI / 180));
                innerStartX = (float) centerX + (float) (innerRadius * Math.cos(startAngle * Math.PI / 180));
                innerStartY = (float) centerY - (float) (innerRadius * Math.sin(startAngle * Math.PI / 180));
                outerStopX = (float) centerX + (float) (outerRadius * Math.cos(stopAngle * Math.PI / 180));
                outerStopY = (float) centerY - (float) (outerRadius * Math.sin(stopAngle * Math.PI / 180));
                innerStopX = (float) centerX + (float) (innerRadius * Math.cos(stopAngle * Math.PI / 180));
                innerStopY = (float) centerY - (float) (innerRadius * Math.sin(stopAngle * Math.PI / 180));

                try {
                    GeneralPath innerPath = new GeneralPath(innerArc);
                    GeneralPath outerPath = new GeneralPath(outerArc);
                    startEdge.moveTo(outerStartX, outerStartY);
                    startEdge.lineTo(innerStartX, innerStartY);

                    stopEdge.moveTo(outerStopX, outerStopY);
                    stopEdge.lineTo(innerStopX, innerStopY);

                    curvePen.draw(g, innerPath);
                    curvePen.draw(g, outerPath);
                    curvePen.draw(g,startEdge);
                    curvePen.draw(g, stopEdge);
                } catch (NullPointerException exc) {
                    //no curve pen, nothing to draw
                }
                break;
            }

            case 1: {
                // The bounding box corner is the midpoint of the outer and inner corners. The
                // diameter 2*(innerRadius + outerInnerGap/2) gives the circle through the middle
                // of the band.
                Arc2D.Double arc = new Arc2D.Double((outerX + innerX) / 2, (outerY + innerY) / 2, 2 * (innerRadius + outerInnerGap / 2.0), 2 * (innerRadius + outerInnerGap / 2.0),
                        startAngle, sweepAngle, 0);

                GeneralPath path = new GeneralPath(arc);
                curvePen.draw(g,path);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Shortens the label text in place, one character at a time from the end, until it is narrower
     * than labelWidth minus the width of "...", then appends "...". Nothing changes when the text
     * already fits or when labelWidth is not wider than "..."; at worst the text becomes "..."
     * alone.
     */
    public void adjust(Graphics2D g, ChartText label) {
        float threeDots = (float) (new ChartText("...")).getBounds().getWidth();
        float labelWidthNow = (float) (label.getBounds().getWidth());
        String text = label.getText();
        int len = text.length() - 1;
        if (labelWidthNow > labelWidth && labelWidth > threeDots) 
        {
            for (int i = len; i >= 0; i--) 
            {
                label.setText(label.getText().substring(0, i));
                labelWidthNow = (float) (label.getBounds().getWidth());
                if (labelWidthNow < labelWidth - threeDots) 
                {
                    label.setText(label.getText().substring(0, i) + "...");
                    break;
                }
            }

        }
    }

    /**
     * Loads every setting from dials and sizes the per-row and per-tick arrays; it must run before
     * paint.
     */
    public void init() {
        labelValue = 0; //0-label value, 1-label percentage, 2-hide label value
        labelPrecision = dials.getLabelPrecision();
        labelScale = dials.getLabelScale();
        labelAxisGap = dials.getLabelAxisGap();
        outerInnerGap=dials.getOuterInnerGap();

        startAngle = dials.getStartAngle();
        stopAngle = dials.getStopAngle();
        sweepAngle = stopAngle - startAngle;
    	lineNode = new Graph2DLineNode();
        lineStyle = dials.getLineStyle(); //0-line, 1-isosceles triangle, 2-arrow
        curveStyle = dials.getCurveStyle();//curve style: 0-outer and inner arc with edges, 1-single arc
        tickMarkStyle = dials.getTickMarkStyle();//tick mark style--outside, inside or across
        arrowStyle = dials.getArrowStyle();//arrow head style
        fill = dials.isFillGuageCurve();//fill curve or not
        normalMax = dials.getNormalValueMax();//curve parts, normal/alert/error     
        normalMin = dials.getNormalValueMin();
        
        alertMax = dials.getAlertValueMax();
        alertMin = dials.getAlertValueMin();
        
        errorMax = dials.getErrorValueMax();
        errorMin = dials.getErrorValueMin();
        
        normalPattern=dials.getNormalPattern();
        alertPattern=dials.getAlertPattern();
        errorPattern=dials.getErrorPattern();
        
        curvePen = dials.getCurvePen();
        penTick= dials.getTickPen();
        penLine = dials.getLinePen();
        tickMarkLength = dials.getTickMarkLength();
        
        seriesPattern = dials.getSeriesPattern();

        colName = dials.getColName(column);
        colNameText = new ChartText(colName);
        colNameTextStyle= dials.getColNameTextStyle();
        colNameText.setTextStyle(colNameTextStyle);        
        valueTextStyle= dials.getValueTextStyle();
        
        isShowLabel = dials.isShowLabel();
        //calculate the x, y location of this dial
        outerX =(int)dials.getOuterX(column);
        outerY =(int)dials.getOuterY(column);
        outerRadius =(int)dials.getOuterRadius();
        //the outerinnergap must not exceed outerradius
        outerInnerGap=outerInnerGap>outerRadius? outerRadius:outerInnerGap;
        innerRadius=outerRadius-outerInnerGap;
        // The inner square is inset by the gap on both axes, so it shares the centre and its side
        // is 2*innerRadius.
        innerX =outerX+outerInnerGap;
        innerY =outerY+outerInnerGap;

        centerX = outerX + outerRadius;
        centerY = outerY + outerRadius;
        
        row = dials.getRow();
        nodeX = new float[row];
        nodeY = new float[row];
        itemShapes = new GeneralPath[row];
        for (int i = 0; i < row; i++) 
        {
            itemShapes[i] = new GeneralPath();
        }

        maxValue = dials.getMaxValue();
        minValue = dials.getMinValue();
        axisIncrement= dials.getAxisIncrement();
        numOfTicks= dials.getNumOfTicks();

        // labelAxisGap is held to 0 through 4 pixels.
        labelAxisGap=labelAxisGap>0? labelAxisGap:0;
        labelAxisGap=labelAxisGap>4?4:labelAxisGap;
        if (axisIncrement > 0) 
        {
        	// A positive increment overrides the configured tick count, cut to whole steps: min 0,
        	// max 100 and increment 30 give 3.
        	numOfTicks = (int) ((maxValue - minValue) / axisIncrement);
        }
        // There is one symbol and one label per tick position, both ends included, so numOfTicks +
        // 1 entries.
        symbols = new String[numOfTicks + 1];
        labels = new ChartText[numOfTicks + 1];

    }

    /**
     * Draws the tick labels around the dial, as values or as percentages of the maximum value.
     * @param g
     */
    public void drawValueLabel(Graphics2D g) 
    {
        //labelvalue or label percentage
        if(labelValue == 2) 
        {
            return;
        }

        labelWidth = dials.getLabelWidth();

        float yMax = dials.getMaxValue();
        float yMin = dials.getMinValue();

        // With a 0 to 0 range the percentage mode divides by 100 instead of 0.
        if ((yMax == yMin) && (yMax == 0)) 
        {
           	yMax = 100;
        }
        double ydist = dials.getTickPace();      
        ChartDataFilter dataFilter = dials.dataset.getDataFilter();
        
        for (int r = 0; r < numOfTicks + 1; r++) 
        {
            //filter yvalue and display what the filter returns
            if (dataFilter != null) {
                // A data filter takes precedence over both label modes and receives the tick value
                // and its index.
                symbols[r] = dataFilter.filter(new Double(yMin + r * ydist), r);
            }
            else if(labelValue == 0){//label vlaue
            	symbols[r]=ChartRenderTools.truncate((float)(yMin + r * ydist), labelScale, labelPrecision);           	
            }
            else {//label percentage
                symbols[r] = ChartRenderTools.truncate((int)((yMin + r * ydist) / yMax * 100), labelScale, labelPrecision);
            }

        }
        setLabels(symbols, labels);
        
        float labelX = 0;
        float labelY = 0;
        double alpha, sinAlpha, cosAlpha;
    	float ws, yy, textWidth, labelHeight;

        // Labels step evenly over the sweep; sweep 180 with 5 ticks gives 36 degrees, so labels
        // sit at 0, 36 and so on up to 180 from startAngle.
        double deltaA=sweepAngle/(1.0f*numOfTicks);//each tick step in degrees
               
        for (int r = 0; r < numOfTicks + 1; r++) 
        {
            // The angle convention matches drawLine: x = centerX - ws*cos, so cos > 0 means the
            // label is left of centre and sin > 0 means it is above.
            yy = (float) (180 - startAngle - r * deltaA);
            alpha = (yy * Math.PI) / 180.0;//degree to rad 
            sinAlpha = Math.sin(alpha);
            cosAlpha = Math.cos(alpha);
            //label style, set before the label is measured
            labels[r].setTextStyle(valueTextStyle);

            switch (tickMarkStyle) 
            {
            case 0:
            	{
            		//set label position
            		ws = outerRadius +labelAxisGap;
                    textWidth = (float) (labels[r].getBounds().getWidth());
                    labelHeight = (float) (labels[r].getBounds().getHeight());
                    
                    if (cosAlpha > 0D)//value on the left portion of the guage dial
                    {
                    	// Within 2 degrees of straight up (yy near 90) or straight down (yy near
                    	// 270, wrapped by 360) the label is centred on its point. Elsewhere on the
                    	// left it is right-aligned so it ends at the point.
                    	if (!(90 - yy < 2) && !(yy - 270 + 360 < 2))//value on the left portion of the guage dial
                    	{
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth);
                    	}
                    	else//value on the top or bottom portion of dial
                    	{
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    	}
                    	
                    	if (sinAlpha > 0D)//value on the upper left portion of the guage dial
                    	{
                    		labelY = (float) ((centerY) - ws * sinAlpha);                  		
                    	}
                    	else if (sinAlpha == 0)//value on the left edge of the guage dial
                    	{
                    		labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                    	}
                    	else//value on the lower left portion of the guage dial
                    	{
                    		labelY = (float) ((centerY) - ws * sinAlpha);
                    	}
                    }
                    else if (cosAlpha == 0D)
                    {
                        if (cosAlpha > 0)
                        {                        
                       	labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                       	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight);
                        }
                        else
                       	{                            
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha);
                       	}
                    }
                    else//value on the right portion of the guage dial
                    {
                    // On the right the label starts at its point, so it extends away from the
                    // dial.
                    if (!(yy-90<2)&&!(270-yy<2))//value on the right portion of the guage dial
                    {
                        labelX = (float) ((centerX) - ws * cosAlpha);
                    }
                    else//value on the top or bottom portion of dial
                    {
                		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    }
                    	
                    if (sinAlpha > 0D)//value on the upper right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                    }
                    else if (sinAlpha == 0)//value on the right edge of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                    }
                    else//value on the lower right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);
                    }          	       	
                    }

                    break;
                }
                case 1:
            	{            		
            		//set label position, outside the ticks
                    ws = outerRadius + tickMarkLength + labelAxisGap;
                    textWidth = (float) (labels[r].getBounds().getWidth());
                    labelHeight = (float) (labels[r].getBounds().getHeight());
                    
                    if (cosAlpha > 0D)//value on the left portion of the guage dial
                    {
                        if (!(90 - yy < 2) && !(yy + 360 - 270 < 2))//value on the left portion of the guage dial
                        {
                        	labelX = (float) ((centerX) - ws * cosAlpha - textWidth);
                        }
                        else//value on the top or bottom portion of dial
                        {
                        	labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                        }
                        	
                        if (sinAlpha > 0D)//value on the upper left portion of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                        }
                        else if (sinAlpha == 0)//value on the left edge of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                        }
                        else//value on the lower left portion of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha);
                        }
                    }
                    else if (cosAlpha == 0D)
                    {
                    	if (sinAlpha > 0)//value on the top portion of the guage dial
                    	{                        
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha - labelHeight);
                    	}
                    	else//value on the bottom portion of the guage dial
                    	{                            
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha);
                    	}
                    }
                    else//value on the right portion of the guage dial
                    {
                    if (!(yy-90<2)&&!(270-yy<2))//value on the right portion of the guage dial
                    {
                        labelX = (float) ((centerX) - ws * cosAlpha);
                    }
                    else//value on the top or bottom portion of dial
                    {
                		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    }
                    	
                    if (sinAlpha > 0D)//value on the upper right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                    }
                    else if (sinAlpha == 0)//value on the right edge of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                    }
                    else//value on the lower right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);
                    }           	       	
                    }

                    break;
                }
            case 2:
            	{
            		//set label position, inside the ticks
                    ws = innerRadius - tickMarkLength - labelAxisGap;

                   textWidth = (float) (labels[r].getBounds().getWidth());
                   labelHeight = (float) (labels[r].getBounds().getHeight());
                    
                    if (cosAlpha > 0D)//value on the left portion of the guage dial
                    {
                        if (!(90 - yy < 2) && !(yy - 270 + 360 < 2))//value on the left portion of the guage dial
                        {
                        	labelX = (float) ((centerX) - ws * cosAlpha);
                        }
                        else//value on the top or bottom portion of dial
                        {
                        	labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                        }
                        	
                        if (sinAlpha > 0D)//value on the upper left portion of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                        }
                        else if (sinAlpha == 0)//value on the left edge of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                        }
                        else//value on the lower left portion of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha);
                        }
                    }
                    else if (cosAlpha == 0)
                    {
                    	if (sinAlpha > 0)//value on the top portion of the guage dial
                    	{                        
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha);
                    	}
                    	else//value on the bottom portion of the guage dial
                    	{                            
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha - labelHeight);
                    	}
                    }
                    else//value on the right portion of the guage dial
                    {
                    if (!(yy-90<2)&&!(270-yy<2))//value on the right portion of the guage dial
                    {
                        labelX = (float) ((centerX) - ws * cosAlpha - textWidth);
                    }
                    else//value on the top or bottom portion of dial
                    {
                		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    }
                    	
                    if (sinAlpha > 0D)//value on the upper right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                    }
                    else if (sinAlpha == 0)//value on the right edge of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                    }
                    else//value on the lower right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);
                    }           	       	
                    }
                    
                    break;
                    }
                case 3:
                {
            		//set label position
                    ws = outerRadius + labelAxisGap;
                    textWidth = (float) (labels[r].getBounds().getWidth());
                    labelHeight = (float) (labels[r].getBounds().getHeight());
                    
                    if (cosAlpha > 0D)//value on the left portion of the guage dial
                    {
                        if (!(90 - yy < 2) && !(yy - 270 + 360 < 2))//value on the left portion of the guage dial
                        {
                        	labelX = (float) ((centerX) - ws * cosAlpha - textWidth);
                        }
                        else//value on the top or bottom portion of dial
                        {
                        	labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                        }
                        	
                        if (sinAlpha > 0D)//value on the upper left portion of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                        }
                        else if (sinAlpha == 0)//value on the left edge of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                        }
                        else//value on the lower left portion of the guage dial
                        {
                        	labelY = (float) ((centerY) - ws * sinAlpha);
                        }
                    }
                    else if (cosAlpha == 0D)
                    {
                    	if (cosAlpha > 0)
                    	{                        
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha - labelHeight);
                    	}
                    	else
                    	{                            
                    		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    		labelY = (float) ((centerY) - ws * sinAlpha);
                    	}
                    }
                    else//value on the right portion of the guage dial
                    {
                    if (!(yy-90<2)&&!(270-yy<2))//value on the right portion of the guage dial
                    {
                        labelX = (float) ((centerX) - ws * cosAlpha);
                    }
                    else//value on the top or bottom portion of dial
                    {
                		labelX = (float) ((centerX) - ws * cosAlpha - textWidth/2);
                    }
                    	
                    if (sinAlpha > 0D)//value on the upper right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);                  		
                    }
                    else if (sinAlpha == 0)//value on the right edge of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha - labelHeight/2);
                    }
                    else//value on the lower right portion of the guage dial
                    {
                    	labelY = (float) ((centerY) - ws * sinAlpha);
                    }           	       	
                    }
                    
                    break;
                      }
            default:
                break;
            }
            // valueTextStyle is applied first, so adjust measures widths with the label font.
            truncate(labels[r], labelScale, labelPrecision);
            adjust(g, labels[r]);
            labels[r].drawText(g, labelX, labelY);
        }
    }


    /**
     * Draws 2*numOfTicks + 1 ticks: even indices fall on the label positions and are the long
     * ones, and odd indices lie halfway between. Sweep 180 and 5 ticks give a step of 18 degrees
     * and 11 ticks.
     */
    public void drawTickMark(Graphics2D g) 
    {    	
        //calculate alpha and from it, calculate cosalpha and sinalpha

        double alpha, sinAlpha, cosAlpha;
   	    double tickStep=sweepAngle/(2.0*numOfTicks);//angle between two neighbouring ticks
        //long ticks at even positions, short ticks in between
        float sizeTick=2.0f*numOfTicks+1.0f;
       
        //first half holds the start points, second half the end points of the ticks
        float[][] ticks;
        ticks = new float[(int) (sizeTick) * 2][2];
    	// One path is reset and reused for every tick.
    	GeneralPath path= new GeneralPath();
        
        for (int j = 0; j < sizeTick; j++) 
        {
            alpha = ((180 - j*tickStep - startAngle) * Math.PI) / 180.0;//degree to rad 
            sinAlpha = Math.sin(alpha);
            cosAlpha = Math.cos(alpha);
            
            switch(tickMarkStyle)
            {
            case 1:
            {
                //ticks outside the curve
                if(j%2==0)
                {
                	// In style 1 long ticks start tickMarkLength beyond outerRadius and short ones
                	// at outerRadius, and all end at innerRadius.
                	ticks[j][0] = (float) ((centerX) - (outerRadius + tickMarkLength) * cosAlpha);
                    ticks[j][1] = (float) ((centerY) - (outerRadius + tickMarkLength) * sinAlpha);
                }
                else
                {
                	ticks[j][0] = (float) ((centerX) - (outerRadius) * cosAlpha);
                    ticks[j][1] = (float) ((centerY) - (outerRadius) * sinAlpha);
                }
                ticks[j + (int) (sizeTick)][0] = (float) ((centerX) - (innerRadius) * cosAlpha);
                ticks[j + (int) (sizeTick)][1] = (float) ((centerY) - (innerRadius) * sinAlpha);
                break;
            }
            case 2:
            {                
                //ticks inside the curve
                if(j%2==0)
                {
                	// Style 2 mirrors style 1: long ticks start tickMarkLength inside innerRadius
                	// and all end at outerRadius.
                	ticks[j][0] = (float) ((centerX) - (innerRadius - tickMarkLength) * cosAlpha);
                    ticks[j][1] = (float) ((centerY) - (innerRadius - tickMarkLength) * sinAlpha);
                }
                else
                {
                	ticks[j][0] = (float) ((centerX) - (innerRadius) * cosAlpha);
                    ticks[j][1] = (float) ((centerY) - (innerRadius) * sinAlpha);
                }
                ticks[j + (int) (sizeTick)][0] = (float) ((centerX) - (outerRadius) * cosAlpha);
                ticks[j + (int) (sizeTick)][1] = (float) ((centerY) - (outerRadius) * sinAlpha);
                break;
            }
            // In style 3 every tick spans exactly the band, with no long or short difference.
            case 3:
            {
                //separate ticks
                ticks[j][0] = (float) ((centerX) - (outerRadius) * cosAlpha);
                ticks[j][1] = (float) ((centerY) - (outerRadius) * sinAlpha);
                ticks[j + (int) (sizeTick)][0] = (float) ((centerX) - (innerRadius) * cosAlpha);
                ticks[j + (int) (sizeTick)][1] = (float) ((centerY) - (innerRadius) * sinAlpha);
                break;            	
            }
                                
            default:
                break;
            }            

            //draw tick
            path.reset();
            path.moveTo(ticks[j][0], ticks[j][1]);
            path.lineTo(ticks[j + (int) (sizeTick)][0], ticks[j + (int) (sizeTick)][1]);
            penTick.draw(g,path); 
            }

    }

    //places the column name below the centre of a half dial, otherwise at the centre
    public void drawColName(Graphics2D g) 
    {
    		    	
    	// The field labelWidth is set first so adjust trims the name to the X label width; the
    	// local labelWidth below shadows it.
    	labelWidth=dials.getLabelXWidth();

    	adjust(g, colNameText);
    	// Rotation is forced to 0 so the name is always horizontal.
    	colNameText.getTextStyle().setRotation(0.0);
    	float labelWidth = (float) (colNameText.getBounds().getWidth());
    	float labelHeight = (float) (colNameText.getBounds().getHeight());
    	float labelX=0.0f,labelY=0.0f;

        // For a half dial from 0 to 180 degrees the arc lies above the centre, so the name goes
        // 1.5 label heights below it.
        if (startAngle==0&&stopAngle==180)
        {
        	labelX = centerX - labelWidth / 2.0f;
        	labelY = centerY + labelHeight*3 / 2.0f;
        }
        else
        {
        	labelX = centerX - labelWidth / 2.0f;
        	labelY = centerY - labelHeight / 2.0f;
        }
        colNameText.drawText( g,labelX, labelY);
    }
}
