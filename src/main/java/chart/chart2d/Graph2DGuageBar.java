/*
 * Draws one horizontal gauge for a single column of a parent Graph2DGuageBars. init copies the
 * parent's settings once, and locate places the gauge; both must run before paint. The gauge is
 * stacked from top to bottom: the column name, a thin band shading normal to alert to error, a
 * taller value band, and then an axis with major and minor ticks and value labels. paint uses
 * guageBarStyle to choose which bands to fill, then draws a triangle marker for each dataset row
 * at that row's value. Values map to x by their share of minValue..maxValue times the gauge width.
 */
package chart.chart2d;

import chart.data.Chart1DDataSet;
import chart.data.ChartDataFilter;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;
import chart.util.ChartRenderTools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Graph2DGuageBar {
   
   /**
    * One GeneralPath per dataset row, made in init and rebuilt by drawTValue; a row whose value is
    * null or outside minValue..maxValue keeps its earlier path.
    */
   private Shape[] itemShapes;
   private Graph2DGuageBars bars;
   private float x;
   private float y;
   private float width;
   private float height;
   private float range=0.1f;
   private float maxValue;
   private float minValue;

   private ChartPenStyle  tickPen;
   private ChartPenStyle  contourPen;

   private int numOfTicks; // number of major ticks
   private int minorTickCount;
   private double tickPace;
   protected int labelGap             =12;
   protected int  labelWidth          =60;
   protected int labelScale           =4;
   protected int labelPrecision       =4;
                                   // 0 : 그냥 값, 1 : 퍼센트
   protected int labelValue           =0;
    protected float transparent        =0.4f;

   protected ChartTextStyle valueTextStyle;

   protected ChartText ellipsis = new ChartText("...");
   protected String[] text;

   protected ChartText[] labels;

   /**
    * Both spacings are set in locate, so they stay 0 until locate runs.
    */
   float tickSpacing  = 0f;    // pixels between major ticks
   float minorTickSpacing = 0f;  // pixels between minor ticks
   int   majorTickLength = 8;
   int   minorTickLength = 4;

   private float normalValueMin;
    private float alertValueMin;
    private float errorValueMin;
    private ChartFillPattern normalPattern;
    private ChartFillPattern alertPattern;
    private ChartFillPattern errorPattern;
    private ChartFillPattern framePattern;
    private int   row;
    private int   column;
    private float categoryMaxValue;
    /**
     * Only slot [0] is used, by fillValuePattern, to hold where the value band stops being filled.
     */
    private float[][] markerPos=new float[1][2];
	private ChartFillPattern[] pattern;

   /**
    * 0 fills both bands, 1 fills only the thin band, and 2 fills the value band with the frame and
    * series pattern; any other value fills nothing.
    */
   private int   guageBarStyle=0;

	private int patternIndex=0;
	private ChartPenStyle minorTickPen;
	private int halfPenWidth;
	private ChartText colNameText;
	private String colName;
	private boolean showAxis;
	private boolean showLabel;

   /**
    * These are fractions of height. With the values init sets, the bands start at 0.25, 0.40 and
    * 0.70 of the height.
    */
   private float tempRatio;
   private float valueRatio;
   private float topOffset;
   private float gapRatio;
   private float extraRatio;

   /**
    * These are pixel positions derived in locate from x, y, width, height and the ratios above.
    */
   private float redX,  redY;
   private float blueX, blueY;
   private float centerX, topY;
   private float axisX, axisY; // pos

   /**
    * Returns the marker triangle drawTValue last built for rowIndex; before the first paint it is
    * an empty path.
    */
   public Shape getItemShapes(int rowIndex){
   	return itemShapes[rowIndex];
   }
   
   /**
    * Keeps digits from the start until precision digits in total or scale digits after the point
    * are taken, then puts back any exponent. Scale 0 lifts the decimal limit but cuts at the point
    * itself. For example, "123.4567" with scale 2 and precision 4 gives "123.4", and "1.2345E10"
    * with precision 3 gives "1.23E10".
    */
   public void truncate(ChartText t,int scale, int precision) {
       if (precision < 0) {
           precision = 0;
       }
       if (scale < 0) {
           scale = 0;
       }
       String s = t.getText();
       int x = 0;
       boolean afterPoint = false;
       // x ends as the cut index, since it is the loop's own counter. Non-digits such as '-' are
       // kept but not counted.
       for (int p = 0, i = 0; p < precision && (i < scale||scale==0) && x < s.length(); x++) {
           char c = s.charAt(x);
           if (Character.isDigit(c)) {
               p++;
               if (afterPoint) {
                   i++;
               }
           }

           if (c == '.') {
               afterPoint = true;
               if (scale == 0) {
                   // The break skips x++, so the point is left out and "123.4" becomes "123".
                   break;
               }
           }
           // Breaking here leaves x on the 'e', so the mantissa ends before it and the exponent is
           // added once below.
           if(c == 'e' || c == 'E') break;
       }

       int eIdx=s.indexOf('E');
       if(eIdx==-1){
       	eIdx=s.indexOf('e');
       }
       t.setText(s.substring(0,x)+((eIdx!=-1)? s.substring(eIdx):""));
   }

   public Graph2DGuageBar(Graph2DGuageBars bars,int column) {
       this.column = column;
       this.bars = bars;
       init();
   }

   /**
    * The order is name, then bands, then axis and labels, then markers last so they are drawn over
    * the bands.
    */
   public void paint(Graphics2D g) {
   		
    	if(showLabel)
    		drawColName(g);
    		
        switch(guageBarStyle){
           case 0:
               fillTempPattern(g);
               fillValuePattern(g);
               g.setColor(Color.blue);
               g.drawRect((int)blueX,(int)blueY,(int)width,(int)(height*tempRatio));
               g.setColor(Color.red);
               g.drawRect((int)redX,(int)redY,(int)width,(int)(height*valueRatio));
               break;
           case 1:
               fillTempPattern(g);
               g.setColor(Color.blue);
               g.drawRect((int)blueX,(int)blueY,(int)width,(int)(height*tempRatio));
               g.setColor(Color.red);
               g.drawRect((int)redX,(int)redY,(int)width,(int)(height*valueRatio));
               break;
            case 2:
                fillBackPattern(g);
                g.setColor(Color.red);
                g.drawRect((int)redX,(int)redY,(int)width,(int)(height*valueRatio));
                break;
        }
        
        if(showAxis) {
        		drawAxis(g);
            drawValueLabel(g);
        }
        
   		drawTValue(g);
   }


    /**
     * Clamps categoryMaxValue into minValue..maxValue, and the clamped value stays in the field.
     * It then fills the share of the width up to it, so with min 0, max 100, category max 40 and
     * width 200, 80 px are filled over the black frame.
     */
    public void fillBackPattern(Graphics2D g){
        Rectangle2D.Float r = new Rectangle2D.Float(redX,redY,width,height*valueRatio);
        framePattern.fill(g,r);
        if(categoryMaxValue > maxValue) {
        	categoryMaxValue = maxValue;
        }
        if(categoryMaxValue < minValue)
        	categoryMaxValue = minValue;
        
        r = new Rectangle2D.Float(redX,redY,width*(categoryMaxValue-minValue)/(maxValue-minValue),height*valueRatio);
        // patternIndex starts at 0 and nothing shown changes it, so the first series pattern is
        // used.
        pattern[patternIndex].fill(g,r);
    }
    
    /**
     * Splits the thin band at alertValueMin. Because init sets normalValueMin to minValue, w is
     * (alert-min)/(max-min)*width, so min 0, max 100, alert 50 and width 200 give a 100 px
     * normal-to-alert part and a 100 px alert-to-error part.
     */
    public void fillTempPattern(Graphics2D g){
        ChartGradientPattern gradient = new ChartGradientPattern(0);
        float x,y,w,h;
        float maxX,maxY,maxH,maxW;
        x=0f;
        y=0f;
        maxX = 0f;
        maxY = 0f;
        maxH = 0f;
        maxW = 0f;
        x=blueX;
        y=blueY;
        h=height*tempRatio;
        w=alertValueMin==normalValueMin ? 0 : Math.abs(alertValueMin-normalValueMin)/(maxValue-minValue)*width;
        maxX=x+w;
        maxY=y;
        maxH=h;
        maxW=width-w;
        // 정상온도
        if(normalPattern instanceof ChartColorPattern && alertPattern instanceof ChartColorPattern
                && errorPattern instanceof ChartColorPattern) {
             Rectangle2D.Float r = new Rectangle2D.Float(x,y,w,h);
             gradient.setStartColor((ChartColorPattern)normalPattern);
             gradient.setEndColor((ChartColorPattern)alertPattern);
             gradient.setStartPoint(new Point2D.Float(0f,0f));
             gradient.setEndPoint(new Point2D.Float(1f,0f));
             gradient.fill(g, r);
             // 주의온도
             r = new Rectangle2D.Float(maxX,maxY,maxW,maxH);
             gradient.setStartColor((ChartColorPattern)alertPattern);
             gradient.setEndColor((ChartColorPattern)errorPattern);
             gradient.setStartPoint(new Point2D.Float(0f,0f));
             gradient.setEndPoint(new Point2D.Float(1f,0f));
             gradient.fill(g,r);
        }
    }
    /**
     * Must run after init, because it uses numOfTicks. For example, y 0 and height 100 put blueY
     * at 25, redY at 40 and axisY at 70. Width 200 with 5 ticks gives 40 px major spacing and 8 px
     * minor spacing, as the 4 minor ticks cut each gap into 5.
     */
    public void locate(){
           x=bars.getX(column);
           y=bars.getY(column);
           width=bars.getGuageWidth();
           height=bars.getGuageHeight();
           // calc pos
           centerX=x+width/2f;
           topY=y;
           blueX=x;
           blueY=y+height*topOffset;

           redX=x;
           redY=y+height*(topOffset+tempRatio+gapRatio);

           axisX=x;
           axisY=y+height*(topOffset+tempRatio+gapRatio+valueRatio);

           tickSpacing = width/numOfTicks;
           minorTickSpacing = tickSpacing/(minorTickCount+1);
    }

    /**
     * Replaces the first text.length entries of labels, so labels must be at least that long; null
     * text leaves labels as they were.
     */
    public void setLabels(String[] text,ChartText[] labels) {
        if(text==null)
            return;
        int l=text.length;
        for(int i=0;i<l;i++) {
            labels[i]=new ChartText(text[i]);
        }
    }

   /**
    * If the text is wider than labelWidth, it drops the last character one at a time until the
    * rest fits in labelWidth minus the width of "...", then adds "...". If nothing fits, the
    * result is just "...". Nothing changes when the ellipsis alone does not fit in labelWidth.
    * Callers set labelWidth before calling.
    */
   public void adjust(Graphics2D g,ChartText textLabel) {

       float lWidth=(float)ellipsis.getBounds().getWidth();
       float tWidth=(float)textLabel.getBounds().getWidth();
       int x=textLabel.getText().length()-1;
       if(tWidth>labelWidth && labelWidth>lWidth) { // 텍스트가 레이블을 포함 할 수 없는 경우
           for(;x>=0;x--) {
               textLabel.setText(textLabel.getText().substring(0,x));
               if((float)textLabel.getBounds().getWidth()<(labelWidth-lWidth)) { // 생략기호(...)를 추가할 수 있는 한 문자가 있는 경우
                   textLabel.setText(textLabel.getText().substring(0,x)+"...");
                   return;
               }
           }
       }
   }
   
  public void drawAxis(Graphics2D g) {
       int x1,x2,y1,y2;
       int mx, my, mx1, my1;
       GeneralPath outline = new GeneralPath();
       x1=x2=y1=y2=mx=my=mx1=my1=0;
       // Draws numOfTicks+1 major ticks, so both ends of the axis get one. Each tick points down
       // from axisY by majorTickLength.
       for (int majorTick = 0; majorTick <= numOfTicks; majorTick++) {
           x1=(int)(axisX+majorTick * tickSpacing);
           y1=(int)(axisY);
           x2=(int)(axisX+majorTick * tickSpacing);
           y2=(y1+majorTickLength);
           outline.reset();
           outline.moveTo(x1, y1);
           outline.lineTo(x2, y2);
           tickPen.draw(g, outline);

           // 작은 선 그리기
           if(majorTick != numOfTicks) {
           		for (int minorTick = 0; minorTick < minorTickCount; minorTick++) {
	               mx=x1+(int)(minorTickSpacing * (minorTick + 1));
	               my=y1;
	               mx1=mx;
	               my1=my+minorTickLength;

	               outline.reset();
	               outline.moveTo(mx, my);
	               outline.lineTo(mx1, my1);
	               minorTickPen.draw(g, outline);
	           }
           }
       }
       
   }
   
   /**
    * Must run before locate and paint, since it sets the tick count, ranges and arrays they use. A
    * tick pen of width 1 gives halfPenWidth 0 through int truncation.
    */
   public void init() {
      this.showAxis = bars.isShowAxis();
      this.showLabel = bars.isShowLabel();
   	  this.tickPen=bars.getTickPen();
   	  this.minorTickPen=new ChartPenStyle();
   	  this.halfPenWidth = (int)(tickPen.getPenWidth() / 2f);
   	  this.minorTickPen.setPenWidth(halfPenWidth);
       this.contourPen=bars.getContourPen();
       maxValue = bars.getMaxValue();
       minValue = bars.getMinValue();
       numOfTicks = bars.getNumOfTicks();
       tickPace = bars.getTickPace();
       minorTickCount = 4;
       majorTickLength = bars.getTickMarkLength();
       // Integer division, so a major length of 7 gives 3.
       minorTickLength =(int)(majorTickLength/2);
       guageBarStyle = bars.getGuageBarStyle();
       labelValue=0;
       labelGap=bars.getLabelAxisGap();
       labelScale=bars.getLabelScale();
       labelPrecision=bars.getLabelPrecision();
       colName=bars.getColName(column);
       row=bars.getRow();
       pattern = bars.getSeriesPattern();
       topOffset=0.25f;
       tempRatio=0.1f;
       valueRatio=0.3f;
       gapRatio=0.05f;
       extraRatio=0.3f;
       itemShapes = new Shape[row];
       for (int i = 0; i < row; i++) {
    	   itemShapes[i] = new GeneralPath();
       }
       // text[] numOfTicks 만큼
       text = new String[numOfTicks+1];
       labels = new ChartText[numOfTicks+1]; // 틱 레이블 생성
       normalValueMin=bars.getNormalValueMin();
       alertValueMin=bars.getAlertValueMin();
       errorValueMin=bars.getErrorValueMin();
       normalPattern = bars.getNormalPattern();
       alertPattern  = bars.getAlertPattern();
       errorPattern  = bars.getErrorPattern();
       pattern=bars.getSeriesPattern();
       framePattern=new ChartColorPattern(Color.black);
       categoryMaxValue=bars.getCategoryMaxValue(column);

       // If all three thresholds are 0, alertValueMin becomes the midpoint of the range; for
       // example, min 0 and max 100 give 50.
       if(normalValueMin==errorValueMin && normalValueMin==alertValueMin && normalValueMin==0){
       		alertValueMin=minValue+(maxValue-minValue)/2;
       }
       
       // After this, normal and error always equal the range ends, and alert is clamped between
       // them. The band split therefore depends only on alertValueMin.
       normalValueMin=minValue;
       errorValueMin=maxValue;
       if(alertValueMin<minValue)
       		alertValueMin=minValue;
       if(alertValueMin>maxValue)
       		alertValueMin=maxValue;
   }

   /**
    * For each row it finds x from the value's share of the range; for example, min 0, max 100,
    * value 25, axisX 10 and width 200 give x 60. It builds an upward triangle with its apex 8 px
    * above axisY and its base from x-4 to x+4 one pixel above the axis, then draws a line from the
    * apex up to the top of the value band.
    */
   public void drawTValue(Graphics2D g) {
  		GeneralPath outline = new GeneralPath();
  		float[][] markerPos=new float[4][2];
  		float markerYPadding=8f;
  		for (int i=0;i<row;i++){
  			// Null values draw nothing and leave that row's shape as it was.
  			if ((((Chart1DDataSet)bars.dataset)).getValue(i,column) == null) {

	        } else {
	           float value;
	           value=(((Chart1DDataSet)bars.dataset)).getValue(i,column).floatValue();
	           if(value>maxValue || value<minValue) {
	              continue;
	           }
			  markerPos[0][0]=axisX+width*((value-minValue)/(maxValue-minValue));
			  markerPos[0][1]=axisY-markerYPadding;
			  markerPos[1][0]=markerPos[0][0]-markerYPadding/2;
			  markerPos[1][1]=axisY-1;
			  markerPos[2][0]=markerPos[1][0]+markerYPadding;
			  markerPos[2][1]=markerPos[1][1];
			  markerPos[3][0]=markerPos[0][0];
			  markerPos[3][1]=redY;

			  ((GeneralPath)itemShapes[i]).reset();
			  ((GeneralPath)itemShapes[i]).moveTo(markerPos[0][0], markerPos[0][1]);
			  ((GeneralPath)itemShapes[i]).lineTo(markerPos[1][0], markerPos[1][1]);
			  ((GeneralPath)itemShapes[i]).lineTo(markerPos[2][0], markerPos[2][1]);
			  ((GeneralPath)itemShapes[i]).lineTo(markerPos[0][0], markerPos[0][1]);

              // pattern is indexed by row here, so the series pattern array must have at least row
              // entries. The outline needs a colour pattern, while the fill needs only a non-null
              // one.
              if(pattern[i] instanceof ChartColorPattern){
              	contourPen.setPenColor((ChartColorPattern)pattern[i]);
              	contourPen.draw(g,itemShapes[i]);
              }
              if(pattern[i]!=null){
              	pattern[i].fill(g,itemShapes[i]);
              }

			  outline.reset();
			  outline.moveTo(markerPos[0][0], markerPos[0][1]);
			  outline.lineTo(markerPos[3][0], markerPos[3][1]);
              if(pattern[i] instanceof ChartColorPattern){
              	contourPen.setPenColor((ChartColorPattern)pattern[i]);
              	contourPen.draw(g,outline);
              }

            } // else end

     	} // for end
   }

   
   /// major tick label
    public void drawValueLabel(Graphics2D g) {

        // labelValue 2 turns labels off; init always sets it to 0.
        if(labelValue==2) {
            return;
        }
        
        valueTextStyle = bars.getValueTextStyle();
        this.labelWidth=bars.getLabelWidth();
        
        // range holds maxValue, so the percent branch gives each tick value as a percent of
        // maxValue, not of the span.
        float range=maxValue;
        float val=minValue;

        ChartDataFilter dataFilter = bars.dataset.getDataFilter();
        // Tick i is labelled minValue + i*tickPace but placed i*tickSpacing along the axis. Labels
        // match positions only when numOfTicks*tickPace equals maxValue-minValue; for example, min
        // 0, pace 20 and 5 ticks give 0, 20 and so on up to 100.
        for (int i=0; i<=numOfTicks; i++) {
            if(dataFilter!=null){
               // A data filter, when present, replaces the number formatting entirely.
               text[i]=dataFilter.filter(new Double (val+i*tickPace),i);
            }else{
	            if(labelValue==0)
	                text[i]=ChartRenderTools.truncate((float)(val+i*tickPace),labelScale,labelPrecision);
	            else
	                text[i]=ChartRenderTools.truncate((int)((val+i*tickPace)/range*100),labelScale,labelPrecision);
            }
        }
        
        setLabels(text,labels);
        
        for (int i=0; i<=numOfTicks; i++) {
            labels[i].setTextStyle(valueTextStyle);
            truncate(labels[i],labelScale,labelPrecision);
            adjust(g,labels[i]);
            // Centres each label under its tick, then drops it below the tick by the tick length
            // plus labelGap.
            float labelX =(int) (axisX+i * tickSpacing - labels[i].getBounds().getWidth() / 2) ;
            float labelY =(int) (axisY )+majorTickLength+labelGap;
            labels[i].drawText(g, labelX, labelY);
        }
        
    }

   /**
    * Draws the same two gradients as fillTempPattern in the value band, then paints white from
    * categoryMaxValue to the right edge. The band thus looks filled up to the category maximum;
    * for example, min 0, max 100, a category max of 60 and width 200 leave 120 px coloured.
    */
   public void fillValuePattern(Graphics2D g) {
       float x,y,w,h;
       float maxX,maxY,maxH,maxW;
       x=redX;
       y=redY;
       h=height*valueRatio;
       // With init's values this is (alert-min)/(max-min)*width, so it matches the split in the
       // thin band.
       w=(alertValueMin-normalValueMin)/(errorValueMin-normalValueMin)*width;
       maxX=x+w;
       maxY=y;
       maxH=h;
       maxW=width-w;
       ChartGradientPattern gradient = new ChartGradientPattern(0);

        // 정상온도
        if(normalPattern instanceof ChartColorPattern && alertPattern instanceof ChartColorPattern
                && errorPattern instanceof ChartColorPattern) {
             Rectangle2D.Float r = new Rectangle2D.Float(x,y,w,h);
             gradient.setStartColor((ChartColorPattern)normalPattern);
             gradient.setEndColor((ChartColorPattern)alertPattern);
             gradient.setStartPoint(new Point2D.Float(0f,0f));
             gradient.setEndPoint(new Point2D.Float(1f,0f));
             gradient.fill(g, r);
             // 주의온도
             r = new Rectangle2D.Float(maxX,maxY,maxW,maxH);
             gradient.setStartColor((ChartColorPattern)alertPattern);
             gradient.setEndColor((ChartColorPattern)errorPattern);
             gradient.setStartPoint(new Point2D.Float(0f,0f));
             gradient.setEndPoint(new Point2D.Float(1f,0f));
             gradient.fill(g,r);
             
             // 현재온도
             markerPos[0][0]=x+width*((categoryMaxValue-normalValueMin)/(errorValueMin-normalValueMin));
             markerPos[0][1]=maxY;
             // 생략부분
             r = new Rectangle2D.Float(markerPos[0][0],markerPos[0][1],width*(1-(categoryMaxValue-normalValueMin)/(errorValueMin-normalValueMin)),h);
             g.setColor(Color.white);
             g.fill(r);
        }
   }

    /**
     * Centres the name on centerX, with its middle on the top of the thin band. It uses the
     * parent's X-label width, which it puts into labelWidth, for adjust to cut against.
     */
    public void drawColName(Graphics2D g) {

        if(colName!=null) {
            colNameText=new ChartText(colName);
            this.labelWidth=bars.getLabelXWidth();
            adjust(g,colNameText);
            float tw=(float)colNameText.getBounds().getWidth();
            float th=(float)colNameText.getBounds().getHeight();
            float tx=centerX-tw/2;
            float ty=topY+height*topOffset-th/2;
            colNameText.drawText(g,tx,ty);
        }
    }
}
