/*
 * Converts axis ranges into logical coordinates, maps them through a transform matrix into view
 * coordinates, and paints the wall, grid lines, axes and threshold bands of one chart layer from
 * the cached view points. The expected call order is: setBounds, then init (which reads the
 * paper's first data set and the axes), then one of transformNormal, transformBench0,
 * transformBench1 or transformBench2 to rebuild transformMatrix, then locate to fill the point
 * arrays, and then the paint methods, which only read what locate stored. Radar layers take their
 * own branch in locate, paintAxis and paintGrid. Those branches draw spokes and rings around the
 * paper's centre instead of a rectangular wall. A positive depth makes locate build copies of the
 * axis and tick points offset by (-depth, +depth).
 */
package chart.chart2d;

import chart.ChartWall;
import chart.GridLine;
import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.data.ChartDataSet;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Instances come from the package-private constructor, which takes the Chart2DPaper whose bounds,
 * data sets and wall properties the layer reads throughout.
 */
public class Chart2DLayer {
	/**
     * 横軸の位置がグラフの原点の位置にあるときの定数
     */
    public static final int AXIS_X_POSITION_YORIGIN = 0;
    /**
     * 横軸の位置がグラフの下端にあるときの定数
     */
    public static final int AXIS_X_POSITION_YMIN = 1;
    /**
     * 横軸の位置がグラフの上端にあるときの定数
     */
    public static final int AXIS_X_POSITION_YMAX = 2;
    /**
     * 縦軸の位置がグラフの原点の位置にあるときの定数
     */
    public static final int AXIS_Y_POSITION_XORIGIN = 0;
    /**
     * 縦軸の位置がグラフの左端にあるときの定数
     */
    public static final int AXIS_Y_POSITION_XMIN = 1;
    /**
     * 縦軸の位置がグラフの右端にあるときの定数
     */
    public static final int AXIS_Y_POSITION_XMAX = 2;
	
	/**
	 * X軸の描画に使用されるオブジェクト
	 */
	private ChartAxis axisX;
	/**
	 * Y軸の描画に使用されるオブジェクト
	 */
	private ChartAxis axisY;
	/**
	 * 論理座標系においてグラフの描画領域を表す
	 */
	private Rectangle2D.Float chartBounds;
	/**
	 * 論理座標系では角度が変わってしまうので、ビューの座標系において、
	 * ビューの領域を表す
	 */
	private Rectangle2D.Float viewBounds;
	/**
	 * X軸における、論理座標系とビュー座標系の縮尺比率
	 */
	private float scaleX;
	/**
	 * Y軸における、論理座標系とビュー座標系の縮尺比率
	 */
	private float scaleY;
	/**
	 * 縦断面投影を行う際に、その前処理として使用される変換表
	 */
	private Chart2DMatrix benchMatrix;
	/**
	 * ビューの論理座標系から、実際のコンポーネント上の座標系へ変換するための、
	 * 変換表
	 */
	private Chart2DMatrix transformMatrix;
	/**
	 *ビューの論理座標系において、X軸のゼロ座標
	 */
	private float zeroX;
	/**
	 * ビューの論理座標系において、Y軸のゼロ座標
	 */
	private float zeroY;
	
	/**
	 * 横軸の位置(縦軸のゼロ座標)
	 * AXIS_X_POSITION_YORIGIN,AXIS_X_POSITION_YMIN,AXIS_X_POSITION_YMAX
	 */
	private int axisXPosition;
	/**
	 * 縦軸の位置(横軸のゼロ座標)
	 * AXIS_Y_POSITION_XORIGIN,AXIS_Y_POSITION_XMIN,AXIS_Y_POSITION_XMAX
	 */
	private int axisYPosition;
	
	/**
	 * X軸線の論理座標系データ　いわゆる、横軸の端点
	 */
	private float[][] axisXUnit;
	/**
	 * Y軸線の論理座標系データ　いわゆる、縦軸の端点
	 */
	private float[][] axisYUnit;
	/**
	 * X軸の目もり線の論理座標系データ
	 */
	private float[][] xTickPos;
	/**
	 * Y軸の目もり線の論理座標系データ
	 */
	private float[][] yTickPos;
	/**
	 * X軸の目もりのラベルの論理座標系データ
	 */
	private float[][] xLabelPos;
	/**
	 * X軸の目もり線のビュー座標系データ
	 */
	private float[][] xTickPoints;
	/**
	 * X軸の目もりのラベルのビュー座標系データ
	 */
	private float[][] xLabelPoints;
	/**
	 * Y軸の目もり線のビュー座標系データ
	 */
	private float[][] yTickPoints;
	/**
	 * 奥行きがある場合の、X軸の目もりのビュー座標系データ
	 */
	private float[][] depthXTickPoints;
	/**
	 * 奥行きがある場合の、X軸の目もりのラベルのビュー座標系データ
	 */
	private float[][] depthXLabelPoints;
	/**
	 * 奥行きがある場合の、Y軸の目もりのビュー座標系データ
	 */
	private float[][] depthYTickPoints;
	/**
	 * 奥行きがある場合の、X軸の位置のビュー座標系データ
	 */
	private float[][] depthAxisXPoints;
	/**
	 * 奥行きがある場合の、Y軸の位置のビュー座標系データ
	 */
	private float[][] depthAxisYPoints;
	/**
	 * Y軸を表示するかどうかのフラグ
	 * true:表示する
	 * false:表示しない
	 */
	private boolean showAxisY;
	/**
	 * X軸を表示するかどうかのフラグ
	 * true:表示する
	 * false:表示しない
	 */
	private boolean showAxisX;
	/**
	 * 壁の論理座標系データ
	 */
	private float[][] wallUnit;
	/**
	 * 壁のビュー座標系データ
	 */
	private float[][] wallPoints;
	/**
	 * 壁を表示するかどうかフラグ
	 */
	private boolean showWall;
	/**
	 * 壁のビュー座標系データのデータ構造変換用データ
	 */
	private java.awt.geom.Point2D.Float wallPointArray[];
	/**
	 * 壁をあらわすオブジェクト
	 */
	private ChartWall wall;
	/**
	 * 壁のパターン
	 */
	private ChartFillPattern wallPattern;
	/**
	 * Second wall pattern, taken from the paper's wall properties by init; paintWall uses it to
	 * fill alternating stripes between Y ticks when boundFill is set.
	 */
	private ChartFillPattern boundFillPattern;
	private boolean boundFill;
	/**
	 * Y軸ラインの色
	 */
	private ChartPenStyle gridPenY;
	/**
	 * X軸ラインの色
	 */
	private ChartPenStyle gridPenX;
	/**
	 * X軸のグリッドを表示するかのフラグ
	 */
	private boolean showGridX;
	/**
	 * Y軸のグリッドを表示するかのフラグ
	 */
	private boolean showGridY;
	/**
	 * しきい値１〜２を表示するかのフラグ
	 */
	private boolean showThreshold,showThreshold2;
	/**
	 * When set, paintThresholdLine fills the matching threshold polygon with the colour passed
	 * through ChartColorPattern.transparent with 0.7f before drawing its value line.
	 */
	private boolean isFillThreshold,isFillThreshold2;
	/**
	 * しきい値１の論理座標系データとビュー座標系データ
	 */
	private float[][] threshold1Unit,threshold1Points;
	
	/**
	 * しきい値２の論理座標系データとビュー座標系データ
	 */
	private float[][] threshold2Unit,threshold2Points;
	/**
	 * しきい値１、２
	 */
	private float thresholdValue1,thresholdValue2;
	/**
	 * しきい値１、２に対応するラインの色
	 */
	private Color thresholdLineColor,thresholdLineColor2;
	
	/**
	 * しきい値に対応するライン表示タイプ
	 */
	private int thresholdLineStyle;
	/**
	 * Y軸の軸値の最大値
	 */
	private float axisYMax;
	/**
	 * Y軸の軸値の最小値
	 */
	private float axisYMin;
	/**
	 * X軸の軸値の最大（カテゴリ軸の場合は、右端）
	 */
	private float axisXMax;
	/**
	 * X軸の軸値の最小値（カテゴリ軸の場合は左端）
	 */
	private float axisXMin;
	/**
	 * X軸のビュー座標系データ
	 */
	private float[][] axisXPoints;
	/**
	 * Y軸のビュー座標系データ
	 */
	private float[][] axisYPoints;
	/**
	 *奥行きがあるかどうかのフラグ
	 */
	private boolean isDepth;
	/**
	 * 奥行き値
	 */
	private int depth;
	/**
	 * 壁の境界線のオブジェクト
	 */
	private ChartPenStyle wallBorder;
	/**
	 * データの格納されている部分のビュー座標系上の描画
	 */
	private Chart2DPaper paper;
	/**
	 * 変形の種類を表すフラグ
	 * true:変形
	 * false:変形してない
	 */
	private boolean isBench;
	/**
	 * col is the radar spoke count: locate divides a full turn by it, so it must be positive for
	 * radar layers (col 6 gives 2π/6, i.e. 60° between spokes).
	 */
	public int col;
	public int row;
	
	/**
	 * Set by init from the primary chart type of the paper's first data set; it selects the radar
	 * branches in locate, paintAxis, paintGrid and computeZeroPositions.
	 */
	private boolean isRadar;
	/**
	 * Radar ring vertices, stored ring by ring: index tick*col + c holds spoke c on ring tick, so
	 * each ring takes col consecutive entries.
	 */
	private float[][] radarGridUnit;
	private float[][] radarGridPoints;
	/**
	 * Copied from the Y axis tick count in setAxisY; it sets how many rings locate builds and
	 * paintGrid draws.
	 */
	private int radarTickCount;
	/**
	 * Radar column label anchors, placed 25 logical units beyond each spoke tip.
	 */
	private float[][] radarLabelUnit;
	private float[][] radarLabelPoints;
	
	/**
	 * Style 1 draws the two thresholds as separate bands and style 2 draws one band between them;
	 * any other value makes paintThresholdLine draw nothing.
	 */
	public void setThresholdLineStyle(int thresholdLineStyle) {
		this.thresholdLineStyle = thresholdLineStyle;
	}
	
	/**
	 * 横断面投影
	 *
	 */
	public void transformBench2(){
		// The chart width is paired with the view height (and the chart height with the view
		// width), because in the bench projections the X data runs along the view's vertical, as
		// paintGrid's bench branch assumes. Example: chart 400×300, view 600×800, both scales 1,
		// gives kx = 800/400 = 2 and ky = 600/300 = 2.
		float defOffsetX = chartBounds.width / 2f;
		float defOffsetY = chartBounds.height / 2f;
		float scaleUnitX = viewBounds.height / chartBounds.width;
		float scaleUnitY = viewBounds.width / chartBounds.height;
		float kx = scaleUnitX * scaleY;
		float ky = scaleUnitY * scaleX;
		float centerX = viewBounds.x + viewBounds.width / 2f;
		float centerY = viewBounds.y + viewBounds.height / 2f;
		// Must run before the zero shift below. It relies on init having set isRadar, which forces
		// both zero positions to 0.
		computeZeroPositions();
		// Both matrices restart from unit, so calling a transform method repeatedly does not stack
		// earlier transforms.
		benchMatrix.unit();
		transformMatrix.unit();
		// The logical centre is moved to the origin before scaling. It is moved to the view centre
		// afterwards, so the chart scales about its own middle.
		transformMatrix.shift(-defOffsetX, -defOffsetY);
		transformMatrix.scale(kx, ky);
		// Matrix products do not commute, so the order shift, scale, bench2, xmirror, view-centre
		// shift must be kept.
		benchMatrix.bench2();
		transformMatrix.mul(benchMatrix);
		benchMatrix.xmirror();
		transformMatrix.mul(benchMatrix);
		transformMatrix.shift(centerX, centerY);
		// Offsets by the scaled zero positions so the data origin lands where the axes expect it.
		// The sign pattern (-zeroY*ky, +zeroX*kx) is specific to this variant; bench0 and bench1
		// use other signs.
		transformMatrix.shift(-zeroY*ky, zeroX*kx);
		// Tells locate, paintWall and paintGrid to use the swapped layout, in which X ticks vary
		// along view y and Y ticks along view x.
		isBench = true;
	}
	
	/**
	 * Reads threshold1Points and threshold2Points, which locate fills only when a threshold was
	 * shown at locate time. In locate, threshold 1's value line is edge 0-1 and threshold 2's
	 * value line is edge 2-3, and this method draws exactly those edges.
	 */
	public void paintThresholdLine(Graphics2D g2d){
		GeneralPath generalPath = new GeneralPath();
		switch (thresholdLineStyle) {
		case 1:// しきい値１と２を別々に描画
			if(showThreshold){
				generalPath.reset();
				generalPath.moveTo(threshold1Points[0][0],threshold1Points[0][1]);
				generalPath.lineTo(threshold1Points[1][0],threshold1Points[1][1]);
				generalPath.lineTo(threshold1Points[2][0],threshold1Points[2][1]);
				generalPath.lineTo(threshold1Points[3][0],threshold1Points[3][1]);
				generalPath.lineTo(threshold1Points[0][0],threshold1Points[0][1]);
				generalPath.closePath();
				// The translucent colour is used only for the fill; the value line is then drawn
				// over it in the plain colour, with coordinates truncated to int.
				g2d.setColor(ChartColorPattern.transparent(thresholdLineColor, 0.7f));
				if(isFillThreshold){
					g2d.fill(generalPath);
				}
				g2d.setColor(thresholdLineColor);
				g2d.drawLine((int)threshold1Points[0][0],(int)threshold1Points[0][1]
					, (int)threshold1Points[1][0], (int)threshold1Points[1][1]);
			}
			if(showThreshold2){
				generalPath.reset();
				generalPath.moveTo(threshold2Points[0][0],threshold2Points[0][1]);
				generalPath.lineTo(threshold2Points[1][0],threshold2Points[1][1]);
				generalPath.lineTo(threshold2Points[2][0],threshold2Points[2][1]);
				generalPath.lineTo(threshold2Points[3][0],threshold2Points[3][1]);
				generalPath.lineTo(threshold2Points[0][0],threshold2Points[0][1]);
				generalPath.closePath();
				g2d.setColor(ChartColorPattern.transparent(thresholdLineColor2, 0.7f));
				if(isFillThreshold2){
					g2d.fill(generalPath);
				}
				g2d.setColor(thresholdLineColor2);
				// Threshold 2 draws edge 2-3, because locate puts its clamped value at corners 2
				// and 3 and the axis minimum at corners 0 and 1.
				g2d.drawLine((int)threshold2Points[2][0],(int)threshold2Points[2][1]
					, (int)threshold2Points[3][0], (int)threshold2Points[3][1]);
			}
			break;
		// One band from threshold 1's value line to threshold 2's value line, controlled by
		// showThreshold and isFillThreshold and drawn with thresholdLineColor, with both value
		// lines on top.
		case 2:// しきい値１と２の間を描画
			if(showThreshold){
				generalPath.reset();
				generalPath.moveTo(threshold1Points[0][0],threshold1Points[0][1]);
				generalPath.lineTo(threshold1Points[1][0],threshold1Points[1][1]);
				generalPath.lineTo(threshold2Points[2][0],threshold2Points[2][1]);
				generalPath.lineTo(threshold2Points[3][0],threshold2Points[3][1]);
				generalPath.lineTo(threshold1Points[0][0],threshold1Points[0][1]);
				generalPath.closePath();
				g2d.setColor(ChartColorPattern.transparent(thresholdLineColor, 0.7f));
				if(isFillThreshold){
					g2d.fill(generalPath);
				}
				g2d.setColor(thresholdLineColor);
				g2d.drawLine((int)threshold1Points[0][0],(int)threshold1Points[0][1]
					, (int)threshold1Points[1][0], (int)threshold1Points[1][1]);
				g2d.drawLine((int)threshold2Points[2][0],(int)threshold2Points[2][1]
				    , (int)threshold2Points[3][0], (int)threshold2Points[3][1]);
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Public setter for the axis object; the private overload below computes its tick positions.
	 */
	public void setAxisY(ChartAxis axisY) {
		this.axisY = axisY;
	}
	/**
	 * Y軸の目もりの論理座標系データを算出する
	 *
	 */
	private void setAxisY(float unitY, float yLinePosition){
		// レーダーチャートの場合、矢印のスタイルを設定する
		if(isRadar) {
			axisY.setRadarArrowStyle(paper.getRadarArrowStyle());
		}
		// Builds yTickPos as numTicks+1 points at x = yLinePosition, starting at
		// labelStartValue*unitY and stepping by tickPace*unitY. The array is sized by the label
		// count, so the axis must supply at least numTicks+1 labels. Example: start 0, pace 10,
		// unitY 2, numTicks 5 gives y = 0, 20, 40, 60, 80, 100.
		float tickPace;
		ChartNumericAxis numericAxis = (ChartNumericAxis)axisY;
		yTickPos = new float[numericAxis.getLabels().length][2];
		tickPace = (float)numericAxis.getTickPace() * unitY;
		float y = (float)numericAxis.getLabelStartValue() * unitY;
		int numTicks = numericAxis.getNumOfTick();
		// 目もりの数を保持し、レーダーチャートの場合は中心から始める
		radarTickCount = numTicks;
		if(isRadar) {
			// Radar ticks start at the paper's vertical centre instead of the axis start value;
			// the integer division drops a half pixel, so height 301 gives 150.
			y = paper.getBounds().height/2;
		}
		for (int i = 0; i <= numTicks; i++) {
			yTickPos[i][0] = yLinePosition;
			yTickPos[i][1] = y;
			y += tickPace;
		}
		
	}
	public ChartPenStyle getGridPenY() {
		return gridPenY;
	}	
	
	/**
	 * 壁を描画実装メソッド
	 *
	 */
	public void paintWall(Graphics2D gr2d){
		GeneralPath generalPath = new GeneralPath();
		// Three cases: with the wall shown, draw it and optionally its depth faces and bound-fill
		// stripes; with the wall hidden but located, outline only one depth face with the Y grid
		// pen; otherwise draw nothing.
		if(showWall){
			if(wallPoints != null && wallPattern != null){	
				wall.setPattern(wallPattern);
				wall.setPen(wallBorder);
				wall.draw(gr2d);
				//奥行きのある場合の壁の描画
				if(isDepth){
					// Depth faces extrude two wall edges by (-depth, +depth): the minX edge
					// (corners 0 and 3) and the minY edge (corners 0 and 1), following setWall's
					// corner order. With depth 10, corner (100,200) becomes (90,210).
					generalPath.reset();
					generalPath.moveTo(wallPoints[0][0],wallPoints[0][1]);
					generalPath.lineTo(wallPoints[0][0]-depth ,wallPoints[0][1]+depth);
					generalPath.lineTo(wallPoints[3][0]-depth,wallPoints[3][1]+depth);
					generalPath.lineTo(wallPoints[3][0],wallPoints[3][1]);
					generalPath.closePath();
					wallPattern.fill(gr2d,generalPath);
					wallBorder.draw(gr2d,generalPath);
					generalPath.reset();
					generalPath.moveTo(wallPoints[0][0],wallPoints[0][1]);
					generalPath.lineTo(wallPoints[0][0]-depth,wallPoints[0][1]+depth);
					generalPath.lineTo(wallPoints[1][0]-depth,wallPoints[1][1]+depth);
					generalPath.lineTo(wallPoints[1][0],wallPoints[1][1]);
					generalPath.closePath();
					wallPattern.fill(gr2d,generalPath);
					wallBorder.draw(gr2d,generalPath);
				}
			}
			// Each pair of adjacent Y ticks yields a quad from the tick to the midpoint of the
			// interval, so half of every interval is filled and stripes result. Example: ticks at
			// view y 300 and 250 give a band from 300 to 275. A single tick gives no stripes.
			if(boundFill && boundFillPattern !=null){
				float[][] unit = new float[4][2];
				java.awt.geom.Point2D.Float pointArray[][] = new Point2D.Float[yTickPoints.length-1][4];
				for(int index=0;index<yTickPoints.length-1;index++) {
					// In the normal layout the band spans the wall horizontally from corner 0 to
					// corner 1 at the tick's y. In bench layout it spans vertically from corner 0
					// to corner 2 at the tick's x.
					if(!isBench){
						unit[0][0] = wallPoints[0][0];
						unit[0][1] = yTickPoints[index][1];
						unit[1][0] = wallPoints[1][0];
						unit[1][1] = yTickPoints[index][1];
						unit[2][0] = wallPoints[0][0];
						unit[2][1] = (yTickPoints[index][1] + yTickPoints[index+1][1])/2f;
						unit[3][0] = wallPoints[1][0];
						unit[3][1] = (yTickPoints[index][1] + yTickPoints[index+1][1])/2f;
					}else{
						unit[0][0] = yTickPoints[index][0];
						unit[0][1] = wallPoints[0][1];
						unit[1][0] = yTickPoints[index][0];
						unit[1][1] = wallPoints[2][1];
						unit[2][0] = (yTickPoints[index][0] + yTickPoints[index+1][0])/2f;
						unit[2][1] = wallPoints[0][1];
						unit[3][0] = (yTickPoints[index][0] + yTickPoints[index+1][0])/2f;
						unit[3][1] = wallPoints[2][1];
					}
					// Points are stored in order 0, 1, 3, 2 so the outline goes around the quad
					// instead of crossing itself.
					pointArray[index][0] = new Point2D.Float(unit[0][0],unit[0][1]);
					pointArray[index][1] = new Point2D.Float(unit[1][0],unit[1][1]);
					pointArray[index][2] = new Point2D.Float(unit[3][0],unit[3][1]);
					pointArray[index][3] = new Point2D.Float(unit[2][0],unit[2][1]);
				}
				wall.setPattern(boundFillPattern);
				wall.setPen(wallBorder);
				wall.setBoundFillPoint(pointArray);
				wall.boundFill(gr2d);
				// Repeats the half-interval striping on the depth face along the Y axis: tick i,
				// its extruded copy, and the midpoints toward tick i+1 and its copy. pointArray is
				// refilled with new points before the second boundFill call.
				if(isDepth){
					float[][] unit2 = new float[4][2];
					for(int index=0;index<yTickPoints.length-1;index++) {
						unit[0][0] = yTickPoints[index][0];
						unit[0][1] = yTickPoints[index][1];
						unit[1][0] = yTickPoints[index][0]-depth;
						unit[1][1] = yTickPoints[index][1]+depth;
						unit[2][0] = yTickPoints[index+1][0];
						unit[2][1] = yTickPoints[index+1][1];
						unit[3][0] = yTickPoints[index+1][0]-depth;
						unit[3][1] = yTickPoints[index+1][1]+depth;
						// unit2 shares the first two row arrays with unit; this is harmless
						// because both rows are rewritten at the start of every iteration before
						// they are read.
						unit2[0] = unit[0];
						unit2[1] = unit[1];
						unit2[2][0] = (unit[0][0] + unit[2][0])/2f;
						unit2[2][1] = (unit[0][1] + unit[2][1])/2f;
						unit2[3][0] = (unit[1][0] + unit[3][0])/2f;
						unit2[3][1] = (unit[1][1] + unit[3][1])/2f;
						pointArray[index][0] = new Point2D.Float(unit2[0][0],unit2[0][1]);
						pointArray[index][1] = new Point2D.Float(unit2[1][0],unit2[1][1]);
						pointArray[index][2] = new Point2D.Float(unit2[3][0],unit2[3][1]);
						pointArray[index][3] = new Point2D.Float(unit2[2][0],unit2[2][1]);
					}
					wall.setPattern(boundFillPattern);
					wall.setPen(wallBorder);
					wall.setBoundFillPoint(pointArray);
					wall.boundFill(gr2d);
					// The border of the minX depth face is drawn again after the stripes, so the
					// stripe fill does not cover it.
					generalPath.reset();
					generalPath.moveTo(wallPoints[0][0],wallPoints[0][1]);
					generalPath.lineTo(wallPoints[0][0]-depth ,wallPoints[0][1]+depth);
					generalPath.lineTo(wallPoints[3][0]-depth,wallPoints[3][1]+depth);
					generalPath.lineTo(wallPoints[3][0],wallPoints[3][1]);
					generalPath.closePath();
					wallBorder.draw(gr2d,generalPath);
				}
			}
			wall.drawSides(gr2d);
		} else if(!showWall && wallPoints != null) {
			generalPath.reset();
			generalPath.moveTo(wallPoints[0][0],wallPoints[0][1]);
			generalPath.lineTo(wallPoints[0][0]-depth ,wallPoints[0][1]+depth);
			generalPath.lineTo(wallPoints[1][0]-depth,wallPoints[1][1]+depth);
			generalPath.lineTo(wallPoints[1][0],wallPoints[1][1]);
			generalPath.closePath();
			gridPenY.draw(gr2d,generalPath);
		}
	}
	
	public void setGridPenY(ChartPenStyle gridPenY) {
		this.gridPenY = gridPenY;
	}
	public boolean isShowGridY() {
		return showGridY;
	}
	public ChartAxis getAxisX() {
		return axisX;
	}
	public void setAxisX(ChartAxis axisX) {
		this.axisX = axisX;
	}
	/**
	 * X軸の目もりとラベルの論理座標系データを算出する
	 *
	 */
	private void setAxisX(float unitX, float xLinePosition){
		float tickPace;
		// A numeric X axis gets ticks the same way as the Y axis, from labelStartValue stepping by
		// tickPace, both scaled by unitX, with array size and loop bound following the same rule.
		if(axisX instanceof ChartNumericAxis){
			ChartNumericAxis numericAxis = (ChartNumericAxis)axisX;
			xTickPos = new float[numericAxis.getLabels().length][2];
			tickPace = (float)numericAxis.getTickPace() * unitX;
			float x = (float)numericAxis.getLabelStartValue() * unitX;
			int numTicks = numericAxis.getNumOfTick();
			for (int i = 0; i <= numTicks; i++) {
				xTickPos[i][0] = x;
				xTickPos[i][1] = xLinePosition;
				x += tickPace;
			}
			// Labels share the same array object as the ticks, so a change to one shows up in the
			// other.
			xLabelPos = xTickPos;
		}else{
			// Any X axis that is not numeric is cast to ChartCategoryAxis.
			ChartCategoryAxis categoryAxis = (ChartCategoryAxis)axisX;
			String[] labels = categoryAxis.getLabels();
			// Returns without touching xTickPos or xLabelPos, which keep their previous contents
			// (null if never set); for a category axis every radar call ends here.
			if(labels == null || isRadar)return ;
			// One tick per label, with each label sitting on its tick. Example: 3 labels, unitX 50
			// gives x = 0, 50, 100.
			if(categoryAxis.isLineUnit()){
				xTickPos = new float[labels.length][2];
				float posX = 0;
				for(int i = 0; i < labels.length; i++){
					xTickPos[i][0] = posX;
					xTickPos[i][1] = xLinePosition;
					posX += unitX;
				}
				xLabelPos = xTickPos;
			}else{
				// Ticks mark the labels.length+1 slot boundaries and labels sit at slot centres.
				// Example: 3 labels, unitX 50 gives ticks 0, 50, 100, 150 and labels 25, 75, 125.
				float x = 0;
				xTickPos = new float[labels.length + 1][2];
				
				for(int i = 0; i <= labels.length; i++){
					xTickPos[i][0] = x;
					xTickPos[i][1] = xLinePosition;
					x += unitX;
				}
				
				float labelX = unitX/2.0f;
				xLabelPos = new float[labels.length][2];
				for (int i = 0; i < labels.length; i++) {
					xLabelPos[i][0] = labelX;
					xLabelPos[i][1] = xLinePosition;
					labelX += unitX;
				}
			}
		}
		
	}
	public void setShowWall(boolean showWall) {
		this.showWall = showWall;
	}
	
	public Color getThresholdLineColor2() {
		return thresholdLineColor2;
	}
	public void setThresholdLineColor2(Color thresholdLineColor2) {
		this.thresholdLineColor2 = thresholdLineColor2;
	}
	/**
	 * Clamps x into [axisXMin, axisXMax]; with min 0 and max 100, 120 gives 100 and -5 gives 0. If
	 * min exceeds max, min wins. Only init sets these bounds, and only for a numeric X axis, so
	 * for a category axis they stay at 0.
	 */
	public float availableValueX(float x){
		float tmpX;
		
		tmpX = x < axisXMax ? x : axisXMax;
		x = tmpX > axisXMin ? tmpX : axisXMin;
		return x;
	}
	public ChartPenStyle getGridPenX() {
		return gridPenX;
	}
	public void setGridPenX(ChartPenStyle gridPenX) {
		this.gridPenX = gridPenX;
	}
	public void setColAndRow(int col,int row){
		this.col = col;
		this.row = row;
	}
	public boolean isShowGridX() {
		return showGridX;
	}
	public float getXLength(){
		return chartBounds.width;
	}
	public boolean isFillThreshold2() {
		return isFillThreshold2;
	}
	public boolean isShowThreshold2() {
		return showThreshold2;
	}
	public void setFillThreshold(boolean isFillThreshold) {
		this.isFillThreshold = isFillThreshold;
	}
	public void setShowThreshold(boolean showThreshold) {
		this.showThreshold = showThreshold;
	}
	public boolean isShowWall() {
		return showWall;
	}
	/**
	 * 実装クラス内で使用されるフィ－ルドの値のセット
	 *
	 */
	public void init(){
		// paper.dataSets must hold at least one data set, and its chart type decides radar mode
		// for the whole layer.
		isRadar = ChartTypeInfo.getPrimType(((ChartDataSet) paper.dataSets.get(0)).getChartDataSetInfo().getChartType()) == 5;
		if(axisY != null){
			// The Y axis is cast to ChartNumericAxis, so a non-null Y axis must be numeric.
			axisYMin = (float) ((ChartNumericAxis) axisY).getMin();
			axisYMax = (float) ((ChartNumericAxis) axisY).getMax();
		}
		if(axisX instanceof ChartNumericAxis){
			axisXMin = (float) ((ChartNumericAxis)axisX).getMin();
			axisXMax = (float) ((ChartNumericAxis)axisX).getMax();
		}
		// In radar mode only Y axis visibility is read; the other flags keep the values their
		// setters gave.
		if(isRadar) {
			showAxisY = axisY.getProperties().showAxis();
		} else {
			// With either axis missing, every visibility flag is switched off, so the paint
			// methods draw no wall, grid, threshold or axis.
			if(axisX == null || axisY == null){
				showAxisY = false;
				showAxisX = false;
				showWall = false;
				showThreshold = false;
				showThreshold2 = false;
				showGridX = false;
				showGridY = false;
			}else{
				showAxisY = axisY.getProperties().showAxis();
				showAxisX = axisX.getProperties().showAxis();
				// These overwrite any earlier setWallPattern call, so a pattern set through the
				// setter lasts only if it is set after init.
				wallBorder = paper.getProperties().getWall().getBorder();
				boundFill = paper.getProperties().getWall().isBoundFill();
				wallPattern = paper.getProperties().getWall().getPattern1();
				boundFillPattern = paper.getProperties().getWall().getPattern2();
			}
		}
	}
	/**
	 * Logical units per X axis value; with no X axis the whole chart width counts as one unit.
	 */
	float getWidthUnit(){
		if(axisX == null)return chartBounds.width;
		return axisX.getUnit(chartBounds.width);
	}
	public Color getThresholdLineColor() {
		return thresholdLineColor;
	}
	public void setThresholdLineColor(Color thresholdLineColor) {
		this.thresholdLineColor = thresholdLineColor;
	}
	void setAxisXPosition(int axisXPosition) {
		this.axisXPosition = axisXPosition;
	}
	/**
	 * 軸の描画実装メソッド
	 *
	 */
	public void paintAxis(Graphics2D g2d){
		// Radar layers paint only the X axis labels, at radarLabelPoints, and only when the paper
		// shows radar column names.
		if(isRadar) {
			if(axisX != null) {
				if(paper.isShowRadarColumnName()) {
					axisX.setLabelPoint(radarLabelPoints);
					axisX.paints(g2d);
				}
			}
		} else {
			if(axisX != null && showAxisX){
				// An axis whose getAxisPosition returns 0 is not painted.
				if(axisX.getAxisPosition() != 0){
					// With depth, the axis, ticks and labels are painted at the offset copies made
					// in locate instead of the wall-plane points.
					if(isDepth){
						axisX.setAxisPoint(depthAxisXPoints);
						axisX.setTickMarkPoint(depthXTickPoints);
						axisX.setLabelPoint(depthXLabelPoints);
					}else{
						axisX.setAxisPoint(axisXPoints);
						axisX.setTickMarkPoint(xTickPoints);
						axisX.setLabelPoint(xLabelPoints);
					}
					axisX.paints(g2d);
				}
			}
		}

		if(axisY != null && showAxisY){
			if(axisY.getAxisPosition() != 0){
				if(isRadar) {
					// One spoke runs from the centre (axisYPoints[0]) to each of the col outer
					// points. Tick labels are enabled only for spoke 0, so they appear once.
					// radarSpoke is reused and passed again on every iteration.
					float[][] radarSpoke = new float[2][2];
					radarSpoke[0][0] = axisYPoints[0][0];
					radarSpoke[0][1] = axisYPoints[0][1];
					axisY.setLabelPoint(this.yTickPoints);
					for(int spoke=0;spoke<col;spoke++) {
						radarSpoke[1][0] = axisYPoints[spoke+1][0];
						radarSpoke[1][1] = axisYPoints[spoke+1][1];
						axisY.setAxisPoint(radarSpoke);
						if(spoke == 0) {
							axisY.setShowRadarLabel(true);
						} else {
							axisY.setShowRadarLabel(false);
						}
						axisY.paints(g2d);
					}
				} else {
					if(isDepth){
						axisY.setAxisPoint(depthAxisYPoints);
						axisY.setTickMarkPoint(depthYTickPoints);
						// Tick labels are anchored at the tick points themselves.
						axisY.setLabelPoint(depthYTickPoints);
					}else{
						axisY.setAxisPoint(axisYPoints);
						axisY.setTickMarkPoint(yTickPoints);
						axisY.setLabelPoint(yTickPoints);
					}
					axisY.paints(g2d);
				}
			}
		}
	}
	/**
	 * 縦断面投影
	 *
	 */
	public void transformBench0(){
		// Same steps as transformBench2, but it uses bench1 without a mirror, and the zero offset
		// uses (+zeroY*ky, +zeroX*kx).
		float defOffsetX = chartBounds.width / 2f;
		float defOffsetY = chartBounds.height / 2f;
		float scaleUnitX = viewBounds.height / chartBounds.width;
		float scaleUnitY = viewBounds.width / chartBounds.height;
		float kx = scaleUnitX * scaleY;
		float ky = scaleUnitY * scaleX;
		float centerX = viewBounds.x + viewBounds.width / 2f;
		float centerY = viewBounds.y + viewBounds.height / 2f;
		computeZeroPositions();
		benchMatrix.unit();
		transformMatrix.unit();
		transformMatrix.shift(-defOffsetX, -defOffsetY);
		transformMatrix.scale(kx, ky);
		benchMatrix.bench1();
		transformMatrix.mul(benchMatrix);
		transformMatrix.shift(centerX, centerY);
		transformMatrix.shift(zeroY*ky, zeroX*kx);
		isBench = true;
	}
	float getHeightUnit(){
		if (axisY == null) return chartBounds.height;
		return axisY.getUnit(chartBounds.height);
		
	}
	public float getYLength(){
		return chartBounds.height;
	}
	public int getDepth() {
		return depth;
	}
	/**
	 * Y軸のゼロ座標とX軸のゼロ座標におけるチャート座標系上での位置を取得する
	 *
	 */
	private void computeZeroPositions(){
		// An axis that is null keeps the zero position from the previous call.
		if (axisX != null) {
			zeroX = axisX.getZeroPosition(chartBounds.width);
		}
		if (axisY != null) {
			zeroY = axisY.getZeroPosition(chartBounds.height);
		}
		// レーダーチャートはチャートの原点を取得しない
		if(isRadar) {
			zeroX = 0;
			zeroY = 0;
		}
	}
	/**
	 * 目のりの描画実装メソッド
	 *
	 */
	public void paintGrid(Graphics2D gr2d){
		// Every X grid line crosses the wall at one X tick: vertically between corners 0 and 2 in
		// the normal layout, horizontally in bench layout. wallPoints come from setWall, which the
		// non-radar branch of locate calls only when both axes exist.
		GridLine gridLine = new GridLine();
		float[][] linePoints = new float[2][2];
		if(axisX != null && showGridX && !isRadar){
			gridLine.setPenStyle(gridPenX);
			for(int i = 0; i < xTickPoints.length; i++){
				if (!isBench){
					linePoints[0][0] = xTickPoints[i][0];
					linePoints[0][1] = wallPoints[0][1];
					linePoints[1][0] = xTickPoints[i][0];
					linePoints[1][1] = wallPoints[2][1];
				}else{
					linePoints[0][0] = wallPoints[0][0];
					linePoints[0][1] = xTickPoints[i][1];
					linePoints[1][0] = wallPoints[2][0];
					linePoints[1][1] = xTickPoints[i][1];
				}
				gridLine.setLocation(linePoints);
				gridLine.draw(gr2d);
			}
			// Depth X grid lines run from each offset tick back by (+depth, -depth) to the wall
			// plane.
			if(isDepth){
				for(int i = 0; i < depthXTickPoints.length; i++){
					linePoints[0][0] = depthXTickPoints[i][0];
					linePoints[0][1] = depthXTickPoints[i][1];
					linePoints[1][0] = depthXTickPoints[i][0]+depth;
					linePoints[1][1] = depthXTickPoints[i][1]-depth;
					gridLine.setLocation(linePoints);
					gridLine.draw(gr2d);
				}
			}
		}
		if(axisY != null && showGridY){
			gridLine.setPenStyle(gridPenY);
			if(isRadar) {
				// Walks each ring's col vertices and joins each one to the next. The last vertex
				// of a ring ((index+1) % col == 0) is joined back to the ring's first vertex at
				// index-col+1. Example: with col 5, index 4 joins index 0 and index 9 joins index
				// 5.
				for(int index=0;index<col*radarTickCount;index++) {
					if((index+1)%col== 0) {
						linePoints[0][0] = radarGridPoints[index][0];
						linePoints[0][1] = radarGridPoints[index][1];
						linePoints[1][0] = radarGridPoints[index-col+1][0];
						linePoints[1][1] = radarGridPoints[index-col+1][1];
					} else {
						linePoints[0][0] = radarGridPoints[index][0];
						linePoints[0][1] = radarGridPoints[index][1];
						linePoints[1][0] = radarGridPoints[index+1][0];
						linePoints[1][1] = radarGridPoints[index+1][1];
					}
					gridLine.setLocation(linePoints);
					gridLine.draw(gr2d);
				}
			} else {
				for(int i = 0; i < yTickPoints.length; i++){
					if(!isBench){
						linePoints[0][0] = wallPoints[0][0];
						linePoints[0][1] = yTickPoints[i][1];
						linePoints[1][0] = wallPoints[1][0];
						linePoints[1][1] = yTickPoints[i][1];
					}else{
						linePoints[0][0] = yTickPoints[i][0];
						linePoints[0][1] = wallPoints[0][1];
						linePoints[1][0] = yTickPoints[i][0];
						linePoints[1][1] = wallPoints[2][1];
					}
					gridLine.setLocation(linePoints);
					gridLine.draw(gr2d);
				}
				// Depth Y grid lines run from each wall-plane tick outward by (-depth, +depth).
				if(isDepth){
					for(int i = 0; i < yTickPoints.length; i++){
						linePoints[0][0] = yTickPoints[i][0];
						linePoints[0][1] = yTickPoints[i][1];
						linePoints[1][0] = yTickPoints[i][0]-depth;
						linePoints[1][1] = yTickPoints[i][1]+depth;
						gridLine.setLocation(linePoints);
						gridLine.draw(gr2d);
					}
				}
			}
		}
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	/**
	 * 各成分のユニット系を算出し、ビュー座標系に変換する処理
	 *
	 */
	void locate(){
		// Any positive depth turns on the offset copies made below and read by the paint methods.
		isDepth = (depth > 0);
		if(isRadar) {
			// Angle between spokes; spoke 0 sits at angle π/2 and each next spoke adds this step.
			double radCol = 2f / col * Math.PI;
			int boundsHeight = paper.getBounds().height;
			int boundsWidth = paper.getBounds().width;
			axisYUnit = new float[col+1][2];
			axisYPoints = new float[col+1][2];
			radarLabelUnit = new float[col][2];
			radarLabelPoints = new float[col][2];
			float axisYUnitHeight;
			// The radar centre is the middle of the paper bounds, using integer division.
			axisYUnit[0][0] = boundsWidth/2;
			axisYUnit[0][1] = boundsHeight/2;
			// The shorter side of the paper and whether column names show are passed to the X axis
			// to size the spokes.
			int min = boundsHeight > boundsWidth? boundsWidth:boundsHeight;
			int length = axisX.getRadarAxisLength(min, paper.isShowRadarColumnName());
			// Scale for tick values along a spoke, so that the Y axis range fits the spoke length.
			axisYUnitHeight = axisY.getUnit(length);
			for(int index=0;index<col;index++) {
				axisYUnit[index+1][0] = (float)(boundsWidth/2) + ((float)length) * ((float)Math.cos(radCol * index + Math.PI/2f));
				axisYUnit[index+1][1] = (float)(boundsHeight/2) + ((float)length) * ((float)Math.sin(radCol * index + Math.PI/2f));
				radarLabelUnit[index][0] = (float)(boundsWidth/2) + ((float)(length+25)) * ((float)Math.cos(radCol * index + Math.PI/2f));
				radarLabelUnit[index][1] = (float)(boundsHeight/2) + ((float)(length+25)) * ((float)Math.sin(radCol * index + Math.PI/2f));
			}
			setAxisY(axisYUnitHeight, axisYUnit[0][0]);
			yTickPoints = new float[yTickPos.length][2];
			// Ring tick lies at fraction (tick+1)/radarTickCount of the spoke length; with 4 ticks
			// and length 100 the rings are at 25, 50, 75 and 100.
			radarGridUnit = new float[col*radarTickCount][2];
			radarGridPoints = new float[col*radarTickCount][2];
			for(int tick=0;tick<radarTickCount;tick++) {
				for(int c=0;c<col;c++) {
					radarGridUnit[tick*col+c][0] = (float)(boundsWidth/2) + ((float)(tick+1)/radarTickCount) * ((float)length) * ((float)Math.cos(radCol * c + Math.PI/2f));
					radarGridUnit[tick*col+c][1] = (float)(boundsHeight/2) + ((float)(tick+1)/radarTickCount) * ((float)length) * ((float)Math.sin(radCol * c + Math.PI/2f));
				}
			}
			// For a category X axis this returns at once because of the radar check; only a
			// numeric X axis gets tick positions here.
			setAxisX(axisYUnitHeight, axisYUnit[0][0]);
			// Every radar point goes through the current transformMatrix, which must already have
			// been built, with zero positions forced to 0.
			transformMatrix.transform(axisYUnit, axisYPoints);
			transformMatrix.transform(yTickPos, yTickPoints);
			transformMatrix.transform(radarGridUnit, radarGridPoints);
			transformMatrix.transform(radarLabelUnit, radarLabelPoints);
		} else {
			// Both axes are required; otherwise none of the arrays is rebuilt and they keep their
			// earlier contents.
			if (axisX != null && axisY != null){
				axisXUnit = new float[2][2];
				axisYUnit = new float[2][2];
				float xUnit = 1.0F;
				float yUnit = 0.0F;
				float xPos = 0.0F;
				float yPos = 0.0F;
				xUnit =	 axisX.getUnit(chartBounds.width);
				yUnit = axisY.getUnit(chartBounds.height);
				
				// The wrap width in bench layout is the configured label width, or 60 when that is
				// not positive. In the normal layout it is one X unit scaled by the matrix's xx
				// factor, which is why a transform method must run before locate.
				if (axisX.getProperties().getWordWrap()) {
					if (isBench){
						axisX.getProperties().setWordWrapWidth(axisX.getProperties()
								.getLabelWidth() > 0 ? (int) axisX.getProperties()
										.getLabelWidth() : 60);
					}else{
						axisX.getProperties().setWordWrapWidth(xUnit * transformMatrix.xx);
					}
				}
				
				// Outside bench layout the label width is the configured width for a numeric axis
				// (60 only when negative, so 0 is kept) or one category unit scaled by xx.
				if(!isBench){  
					int desLabelWidth = 0;
					if(axisX instanceof ChartNumericAxis){
						final int labelWidth = axisX.getProperties().getLabelWidth();
						desLabelWidth = labelWidth < 0 ? 60 : labelWidth;
					}else{
						desLabelWidth = (int)(xUnit * transformMatrix.xx);
					}
					axisX.setLabelWidth(desLabelWidth);
				}
				// A numeric X axis line runs from min*unit to max*unit; a category axis line spans
				// the full chart width from 0.
				if(axisX instanceof ChartNumericAxis)
				{
					axisXUnit[0][0] = (float) (axisXMin * xUnit);
					axisXUnit[1][0] = (float) (axisXMax * xUnit);
				}else{
					axisXUnit[0][0] = 0;
					axisXUnit[1][0] = chartBounds.width;
				}
				
				// Height of the X axis line: the data origin, or the Y maximum or minimum scaled
				// by yUnit; a value outside the three constants leaves it at 0.
				switch (axisXPosition){
					case Chart2DLayer.AXIS_X_POSITION_YORIGIN :
						yPos = 0f;
						break;
					case Chart2DLayer.AXIS_X_POSITION_YMAX :
						yPos = axisYMax * yUnit;
						break;
					case Chart2DLayer.AXIS_X_POSITION_YMIN :
						yPos = axisYMin * yUnit;
						break;
				}
				axisXUnit[0][1] = yPos;
				axisXUnit[1][1] = yPos;
				axisYUnit[0][1] = axisYMin * yUnit;
				axisYUnit[1][1] = axisYMax * yUnit;
				
				// The X position of the Y axis line is taken from the X axis ends computed above,
				// so this switch must follow them.
				switch (axisYPosition){
					case Chart2DLayer.AXIS_Y_POSITION_XORIGIN :
						xPos = 0f;
						break;
					case Chart2DLayer.AXIS_Y_POSITION_XMAX :
						xPos = axisXUnit[1][0];
						break;
					case Chart2DLayer.AXIS_Y_POSITION_XMIN :
						xPos = axisXUnit[0][0];
						break;
				}
				axisYUnit[0][0] = xPos;
				axisYUnit[1][0] = xPos;
				// Tick positions are computed before the transforms below, which read xTickPos,
				// xLabelPos and yTickPos.
				setAxisX(xUnit, yPos);
				setAxisY(yUnit, xPos);
				axisXPoints = new float[axisXUnit.length][2];
				axisYPoints = new float[axisYUnit.length][2];
				transformMatrix.transform(axisXUnit, axisXPoints);
				transformMatrix.transform(axisYUnit, axisYPoints);
				xTickPoints = new float[xTickPos.length][2];
				xLabelPoints = new float[xLabelPos.length][2];
				yTickPoints = new float[yTickPos.length][2];
				transformMatrix.transform(xTickPos, xTickPoints);
				transformMatrix.transform(xLabelPos,xLabelPoints);
				transformMatrix.transform(yTickPos, yTickPoints);
				// The depth copies are shifted in view pixels, not logical units: depth 8 moves
				// (120,40) to (112,48).
				if(isDepth){
					depthAxisXPoints = new float[axisXUnit.length][2];
					depthAxisYPoints = new float[axisYUnit.length][2];
					depthXTickPoints = new float[xTickPos.length][2];
					depthXLabelPoints = new float[xLabelPos.length][2];
					depthYTickPoints = new float[yTickPos.length][2];
					for(int i=0;i < axisXPoints.length;i++){
						depthAxisXPoints[i][0] = axisXPoints[i][0]-depth;
						depthAxisXPoints[i][1] = axisXPoints[i][1]+depth;
					}
					for(int i=0;i < xTickPoints.length;i++){
						depthXTickPoints[i][0] = xTickPoints[i][0]-depth;
						depthXTickPoints[i][1] = xTickPoints[i][1]+depth;
					}
					for(int i=0;i < xLabelPoints.length;i++){
						depthXLabelPoints[i][0] = xLabelPoints[i][0]-depth;
						depthXLabelPoints[i][1] = xLabelPoints[i][1]+depth;
					}
					for(int i=0;i < axisYPoints.length;i++){
						depthAxisYPoints[i][0] = axisYPoints[i][0]-depth;
						depthAxisYPoints[i][1] = axisYPoints[i][1]+depth;
			            
					}
					for(int i=0;i < yTickPoints.length;i++){
						depthYTickPoints[i][0] = yTickPoints[i][0]-depth;
						depthYTickPoints[i][1] = yTickPoints[i][1]+depth;
					}
				}
				// 壁を定義するでーたの生成
				setWall(axisXUnit[0][0],axisXUnit[1][0],axisYUnit[0][1],axisYUnit[1][1]);
				// しきい値の表示をするときのみ
				// しきい値をユニット系で表した後にチャート座標系に変換する
				if(showThreshold || showThreshold2){
					// Both thresholds span the wall, between the X axis's ends. Threshold 1 spans
					// from its clamped value up to the axis maximum. Edge 0-1 is the value line.
					threshold1Unit = new float[4][2];
					threshold1Unit[0][0] = axisXUnit[0][0];
					// The threshold value is clamped to the Y range first. With an axis of
					// -10..50, a value of 80 becomes 50 before scaling by yUnit.
					threshold1Unit[0][1] = availableValue(thresholdValue1) * yUnit;
					threshold1Unit[1][0] = axisXUnit[1][0];
					threshold1Unit[1][1] = threshold1Unit[0][1];
					threshold1Unit[2][0] = axisXUnit[1][0];
					threshold1Unit[2][1] = axisYUnit[1][1];
					threshold1Unit[3][0] = axisXUnit[0][0];
					threshold1Unit[3][1] = axisYUnit[1][1];
					
					// Threshold 2 spans from the axis minimum up to its clamped value. Edge 2-3 is
					// the value line.
					threshold2Unit = new float[4][2];
					threshold2Unit[0][0] = axisXUnit[0][0];
					threshold2Unit[0][1] = axisYUnit[0][1];
					threshold2Unit[1][0] = axisXUnit[1][0];
					threshold2Unit[1][1] = axisYUnit[0][1];
					threshold2Unit[2][0] = axisXUnit[1][0];
					// The same clamping applies here: with -10..50, a value of -20 becomes -10.
					threshold2Unit[2][1] = availableValue(thresholdValue2) * yUnit;
					threshold2Unit[3][0] = axisXUnit[0][0];
					threshold2Unit[3][1] = threshold2Unit[2][1];
					
					// Both polygons are recomputed and transformed together whenever either
					// threshold is shown; paintThresholdLine's style 2 reads from both.
					threshold1Points = new float[4][2];
					threshold2Points = new float[4][2];
					transformMatrix.transform(threshold1Unit, threshold1Points);
					transformMatrix.transform(threshold2Unit, threshold2Points);
				}
	         }
		}
     
	}
	
	/**
	 * Returns the internal array itself, so callers share it. It stays null until a non-radar
	 * locate with both axes has run.
	 */
	public float[][] getWallCoordinate(){
		return wallPoints;
	}
	/**
	 * The rectangle values are copied into float bounds. This must run before any transform
	 * method.
	 */
	void setBounds(Rectangle chartRect, Rectangle viewRect, float scaleX, float scaleY){
		chartBounds = new Rectangle2D.Float(chartRect.x, chartRect.y, chartRect.width, chartRect.height);
		viewBounds = new Rectangle2D.Float(viewRect.x, viewRect.y, viewRect.width, viewRect.height);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
	public ChartFillPattern getWallPattern() {
		return wallPattern;
	}
	public void setWallPattern(ChartFillPattern wallPattern) {
		this.wallPattern = wallPattern;
	}
	/**
	 * Maps src through the current transform into dst, which must already have the same shape.
	 */
	void transform(float[][] src, float[][] dst){
		transformMatrix.transform(src, dst);
	}
	public boolean isFillThreshold() {
		return isFillThreshold;
	}
	public boolean isShowThreshold() {
		return showThreshold;
	}
	/**
	 * 壁を定義するデータの設定
	 *
	 */
	private void setWall(float minX,float maxX,float minY,float maxY){
		// Corner order 0 (minX,minY), 1 (maxX,minY), 2 (maxX,maxY), 3 (minX,maxY) is relied on by
		// paintWall and paintGrid through these indices.
		wallUnit = new float[4][2];
		wallUnit[0][0] = minX;
		wallUnit[0][1] = minY;
		wallUnit[1][0] = maxX;
		wallUnit[1][1] = minY;
		wallUnit[2][0] = maxX;
		wallUnit[2][1] = maxY;
		wallUnit[3][0] = minX;
		wallUnit[3][1] = maxY;
		
		wallPoints = new float[4][2];
		transformMatrix.transform(wallUnit,wallPoints);
		wallPointArray = new java.awt.geom.Point2D.Float[4];
		wallPointArray[0] = new java.awt.geom.Point2D.Float(wallPoints[0][0], wallPoints[0][1]); 
		wallPointArray[1] = new java.awt.geom.Point2D.Float(wallPoints[1][0], wallPoints[1][1]);
		wallPointArray[2] = new java.awt.geom.Point2D.Float(wallPoints[2][0], wallPoints[2][1]);
		wallPointArray[3] = new java.awt.geom.Point2D.Float(wallPoints[3][0], wallPoints[3][1]);
		
		// A new ChartWall is built on each call, so the pattern and pen are set again in paintWall
		// before every draw.
		wall = new ChartWall(wallPointArray);
		
		
	}
	/**
	 * axisX must be non-null; the lookup is passed to the axis unchanged.
	 */
	public String searchAxisX(int x, int y){
		return axisX.searchAxis(x, y);
	}
	void setAxisYPosition(int axisYPosition) {
		this.axisYPosition = axisYPosition;
	}
	public void setShowGridY(boolean showGridY) {
		this.showGridY = showGridY;
	}
	/**
	 * 正面投影
	 *
	 */
	public void transformNormal(){
		// Unlike the bench variants, width maps to width and height to height, each with its own
		// scale. Example: chart 400×300, view 800×600, scales 1 gives kx = ky = 2. Here the mirror
		// and the view-centre shift are combined inside benchMatrix and multiplied in once.
		float defOffsetX = chartBounds.width / 2f;
		float defOffsetY = chartBounds.height / 2f;
		float scaleUnitX = viewBounds.width / chartBounds.width;
		float scaleUnitY = viewBounds.height / chartBounds.height;
		float kx = scaleUnitX * scaleX;
		float ky = scaleUnitY * scaleY;
		float centerX = viewBounds.x + viewBounds.width / 2f;
		float centerY = viewBounds.y + viewBounds.height / 2f;
		computeZeroPositions();
		benchMatrix.unit();
		transformMatrix.unit();
		transformMatrix.shift(-defOffsetX, -defOffsetY);
		transformMatrix.scale(kx, ky);
		benchMatrix.xmirror();
		benchMatrix.shift(centerX, centerY);
		transformMatrix.mul(benchMatrix);
		transformMatrix.shift(zeroX * kx, -zeroY * ky);
		isBench = false;
	}
	/**
	 * Zero positions start at 0; setBounds and init must still run before any transform or locate
	 * call.
	 */
	Chart2DLayer(Chart2DPaper paper){
		this.paper = paper;
		benchMatrix = new Chart2DMatrix();
		transformMatrix = new Chart2DMatrix();
		zeroX = 0F;
		zeroY = 0F;
	}
	/**
	 * Same steps as transformBench2 but with bench1 instead of bench2; the zero offset uses
	 * (+zeroY*ky, -zeroX*kx).
	 */
	public void transformBench1(){
		float defOffsetX = chartBounds.width / 2f;
		float defOffsetY = chartBounds.height / 2f;
		float scaleUnitX = viewBounds.height / chartBounds.width;
		float scaleUnitY = viewBounds.width / chartBounds.height;
		float kx = scaleUnitX * scaleY;
		float ky = scaleUnitY * scaleX;
		float centerX = viewBounds.x + viewBounds.width / 2f;
		float centerY = viewBounds.y + viewBounds.height / 2f;
		computeZeroPositions();
		benchMatrix.unit();
		transformMatrix.unit();
		transformMatrix.shift(-defOffsetX, -defOffsetY);
		transformMatrix.scale(kx, ky);
		benchMatrix.bench1();
		transformMatrix.mul(benchMatrix);
		benchMatrix.xmirror();
		transformMatrix.mul(benchMatrix);
		transformMatrix.shift(centerX, centerY);
		transformMatrix.shift(zeroY*ky, -zeroX*kx);
		isBench = true;
	}
	public float getThresholdValue1() {
		return thresholdValue1;
	}
	public void setThresholdValue1(float thresholdValue1) {
		this.thresholdValue1 = thresholdValue1;
	}
	public void setShowGridX(boolean showGridX) {
		this.showGridX = showGridX;
	}
	public boolean isDepth() {
		return isDepth;
	}
	public void setFillThreshold2(boolean isFillThreshold2) {
		this.isFillThreshold2 = isFillThreshold2;
	}
	public void setShowThreshold2(boolean showThreshold2) {
		this.showThreshold2 = showThreshold2;
	}
	/**
	 * The height is truncated to int and passed with the paper's column-name flag, the same inputs
	 * locate uses to size radar spokes.
	 */
	public int getRadarAxisLength(float height) {
		return axisX.getRadarAxisLength((int)height, paper.isShowRadarColumnName());
	}
	/**
	 * Clamps y into [axisYMin, axisYMax]; with -10..50, 80 gives 50 and -20 gives -10. If min
	 * exceeds max, min wins.
	 */
	public float availableValue(float y){
		float tmpY;
		
		tmpY = y < axisYMax ? y : axisYMax;
		y = tmpY > axisYMin ? tmpY : axisYMin;
		return y;
	}
	public float getThresholdValue2() {
		return thresholdValue2;
	}
	public void setThresholdValue2(float thresholdValue2) {
		this.thresholdValue2 = thresholdValue2;
	}
	public int getThresholdLineStyle() {
		return thresholdLineStyle;
	}
	public ChartAxis getAxisY() {
		return axisY;
	}
}
