/*
 * Lays out and paints a grid of dial gauges, one Graph2DGuageDial per data category, each showing
 * one pointer per series. init() copies the axis and object settings, loads the value matrix with
 * nulls as 0 along with the dataset's null flags, and creates the dials. locate() then picks a
 * grid large enough for all dials, sizes a shared radius and stores each dial's outer square
 * before calling that dial's init(). paint() draws every dial and then gathers the per-pointer
 * shapes that search() hit-tests, so the calls must come in the order init, locate, paint.
 */
package chart.chart2d;

import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.template.ChartNumericAxisProperties;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Holds the layout and styling shared by all dials of this chart, read back by each
 * Graph2DGuageDial through the getters below.
 */
public class Graph2DGuageDials extends Chart2DObject {


    private Shape[][] itemShapes;   //存放item的shape类
    private ChartNumericAxisProperties axisY;
    private ChartPenStyle longTickPen;  //刻度线颜色
    private ChartPenStyle curvePen;  //曲线的颜色
    private ChartPenStyle linePen;    //指针的颜色
    private boolean isContour;      //是否有边框
    private float maxValue;
    private float minValue;
    private float normalValueMin;    //正常值下限
    private float warningValueMin;   //警告值下限
    private float errorValueMin;   //错误值下限
    private float normalValueMax;    //正常值上限
    private float warningValueMax;   //警告值上限
    private float errorValueMax;   //错误值上限
    private float[][] value;   //值
    private ChartFillPattern normalPattern;   //正常范围颜色
    private ChartFillPattern warningPattern;   //警告范围颜色
    private ChartFillPattern errorPattern;   //错误范围颜色
    private ChartTextStyle valueLabelStyle;   //数值的字体属性
    private ChartTextStyle nameLabelStyle;   //指标名称的字体属性
    private int numOfTicks;   //分多少刻度
    private float axisIncrement;   //刻度的增量
    private int labelStartValue;   //刻度的起始点
    private int labelScale;   //刻度数值上保留的位数
    private int labelPrecision;
    private int labelGap;   //标签到刻度线间距
    private int labelWidth;   //标签宽度
    private int labelHeight;   //标签高度
    private int row;   //存储多少行数据
    private int col;   //存储多少列数据
    private float[][] outerPositions;   //外矩形的位置
    private int outerRadius;   //外圆半径
    private float range;   //用来计算图形的宽度和高度
    private Graph2DGuageDial[] guageDials;   //单个仪表盘
    private int lineStyle;   //指针的样式
    private int curveStyle;   //圆弧样式
    private int tickMarkStyle;  //刻度线的样式
    private int arrowStyle;   //每个指针的类型
    private int startAngle;   //起始角度
    private int stopAngle;   //终止角度
    private String[] nameLabel;   //指标名称
    private boolean guageCurveFillStyle;   //是否填充
    private int outerInnerGap;   //外环与内图的距离
    private ChartDataSetModel dataSetModel;
    private boolean isShowLabel;   //是否显示刻度
    private boolean isShadow;     //是否使用阴影效果
    /**
     * Null flags from the dataset, indexed like value, so a real 0 can be told apart from a
     * missing point that value also holds as 0.
     */
    private boolean[][] isNullValue;
    private double tickPace;


    float[][] getStaticHintLocation() {
        return null;
    }


    public ChartFillPattern[] getSeriesPattern() {
        return seriesPattern;
    }

    public ChartTextStyle getColNameTextStyle() {
        return nameLabelStyle;
    }

    public Shape[][] getItemShapes() {
        return itemShapes;
    }

    public float getRange() {
        return range;
    }

    /**
     * Top edge of the dial's outer square, stored by locate() as the centre y minus outerRadius.
     */
    public float getOuterY(int i) {
        return outerPositions[i][1];
    }

    public int getArrowStyle() {
        return arrowStyle;
    }

    /**
     * Read live from the Y-axis properties instead of a copy made in init().
     */
    public int getTickMarkLength() {
        return axisY.getMajorTickLength();
    }

    public ChartFillPattern getAlertPattern() {
        return warningPattern;
    }

    public ChartFillPattern getErrorPattern() {
        return errorPattern;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public int getCurveStyle() {
        return curveStyle;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public int getLabelPrecision() {
        return labelPrecision;
    }

    public double getTickPace() {
        return tickPace;
    }

    public float getMaxValue() {
        return maxValue;
    }

    void locate() {
        //计算各个guageDial的位置
        float width = (float) paper.getBounds().width;    //整个窗口的宽度
        // Layout depends only on the paper bounds, the dial count and the start and stop angles.
        float height = (float) paper.getBounds().height;  //整个窗口的高度
        float smallerEdge = Math.min(width, height);  //较小值
        float biggerEdge = Math.max(width, height);   //较大值
        int firstDimension = 1, secondDimension = 1;   //第一维与第二维的大小
        boolean found = false;   //寻找是否已经找到满足条件的最小覆盖量
        int firstL, secondL;   //临时变量
        // Grows the short-edge count until some long-edge count gives enough cells; for 800 x 400
        // with 6 dials, 1 x 2 is too small and 2 x 3 is the first fit. With col = 0 the loop never
        // runs and both counts stay 1.
        for (firstL = 1; firstL <= col; firstL++) {   //找出能容纳col个仪表盘的最小划分
            firstDimension = firstL;   //第一维的大小
            // The inner limit caps the long-edge count at how many square cells of side
            // smallerEdge / firstDimension fit along the longer edge.
            for (secondL = 1; secondL <= (int) (biggerEdge / (smallerEdge / firstDimension)); secondL++) {  //按比例求第二维
                if (firstDimension * secondL >= col) {  //若新分配的空间超过需求量则认为可以
                    secondDimension = secondL;
                    found = true;
                    break;
                }
            }
            if (found) break;
        }

        //根据宽高决定行数与列数
        int gridRows = (width >= height) ? firstDimension : secondDimension;
        // The larger count runs along the longer edge, so 800 x 400 gives 2 rows of 3.
        int gridColumns = (width >= height) ? secondDimension : firstDimension;
        // With both angles in 0..180 only the upper half of each dial is drawn, so each row needs
        // about one radius of height instead of a diameter.
        if (this.startAngle >= 0 && this.startAngle <= 180 && this.stopAngle >= 0 && this.stopAngle <= 180) {
            //如果角度开始和终止都在上半圆之内
            range = Math.min(height * 0.7f / gridRows, width * 0.7f / gridColumns / 2f);   //则存在强制紧凑效果
            // In the example (int)(93.3 * 0.9) = 84.
            outerRadius = (int) (range * 0.9);
            // Spare width gives one margin on each side of a dial; spare height is split into
            // gridRows + 1 equal gaps. In the example horizontalMargin = (800 - 560) / 3 / 2 = 40
            // and verticalMargin = (400 - 186.7) / 3 = 71.1.
            double chartWidth = width - range * gridColumns * 2f;   //除去直径后的宽度
            double chartHeight = height - range * gridRows;   //除去半径后的高度
            double horizontalMargin = chartWidth / gridColumns / 2f;  //水平边距
            double verticalMargin = chartHeight / (gridRows + 1);       //垂直边距
            int[][] position = new int[col][2];   //存储中心点的坐标
            for (int i = 0; i < col; i++) {
                int currentRow = i / gridColumns + 1;  //当前行数
                // The centre sits one radius plus one margin into its cell, odd multiples across
                // the row; dial 4 lies in row 2, column 1, so x = 3 * (93.3 + 40) = 400.
                position[i][0] = (int) ((1 + 2 * (i - (currentRow - 1) * gridColumns)) * (range + horizontalMargin));   //x
                // Each row adds a radius and a gap, so the centre lies on the bottom of its
                // half-dial; dial 4 gets y = 2 * 93.3 + 2 * 71.1 = 328.
                position[i][1] = (int) (currentRow * range + currentRow * verticalMargin);   //y
                // Top-left of the outer square is the centre minus outerRadius, here (316, 244).
                outerPositions[i][0] = position[i][0] - outerRadius;   //每一个指针外矩形的x
                outerPositions[i][1] = position[i][1] - outerRadius;   //y
                // Called only after this dial's outer square and the shared radius are stored.
                guageDials[i].init();
            }
            // Skips the full-circle layout below.
            return;
        }
        //角度开始终止中存在非上半圆之上的角度
        range = Math.min(height / gridRows / 2f, width / gridColumns / 2f);
        // In that example the radius is 80, a smaller share than the half-dial case uses.
        outerRadius = (int) (range * 0.8);
        double chartWidth = width - range * 2f * gridColumns;   //除去直径后的宽度
        double chartHeight = height - range * 2f * gridRows;   //除去直径后的高度
        double horizontalMargin = chartWidth / gridColumns / 2f;  //水平边距
        // Spare height is split evenly above and below each dial; in the example chartHeight is 0,
        // so both margins are 0.
        double verticalMargin = chartHeight / gridRows / 2f;       //垂直边距
        int[][] position = new int[col][2];   //存储中心点的坐标
        for (int i = 0; i < col; i++) {
            int currentRow = i / gridColumns + 1;  //当前行数
            position[i][0] = (int) ((1 + 2 * (i - (currentRow - 1) * gridColumns)) * (range + horizontalMargin));   //x
            // Centres fall at odd multiples of radius plus margin, here y = 100 and 300, with x =
            // 133, 400 and 666.
            position[i][1] = (int) ((2 * currentRow - 1) * (range + verticalMargin));   //y
            outerPositions[i][0] = position[i][0] - outerRadius;   //每一个指针外矩形的x
            outerPositions[i][1] = position[i][1] - outerRadius;   //y
            guageDials[i].init();
        }
    }

    public float getOuterX(int i) {
        return outerPositions[i][0];
    }

    public int getLabelValue() {
        return labelStartValue;
    }

    /**
     * True where the dataset had no value, even though getValue returns 0 there.
     */
    public boolean isNullValue(int i, int j) {
        return isNullValue[i][j];
    }

    public ChartFillPattern getNormalPattern() {
        return normalPattern;
    }

    public Shape getShapeBySeries(int row) {
        return null;
    }

    public ChartPenStyle getTickPen() {
        return longTickPen;
    }

    public boolean isShowLabel() {
        return isShowLabel;
    }

    public int getLabelScale() {
        return labelScale;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getStopAngle() {
        return stopAngle;
    }

    /**
     * Scans series-major and returns the first hit as {series, category}; returns null when
     * nothing contains the point, including before any paint().
     */
    public int[] search(int screenX, int screenY) {
        int[] arrays = new int[2];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                if (itemShapes[i][j] != null && itemShapes[i][j].contains(screenX, screenY)) {
                    arrays[0]=i;
                    arrays[1]=j;
                    return arrays;
                }
            }

        }
        return null;
    }

    public int getOuterInnerGap() {
        return outerInnerGap;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getNormalValueMin() {
        return normalValueMin;
    }

    public float getValue(int i, int j) {
        return value[i][j];
    }

    public Shape getShapeByItem(int row, int col) {
        return itemShapes[row][col];
    }

    public boolean isShadow() {
        return isShadow;
    }

    Graph2DGuageDials(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
        super(dataset, paper, layer);
    }

    /**
     * Every dial is drawn before the shapes are gathered, so search() sees the shapes of the
     * latest paint.
     */
    public void paint(Graphics2D g2d) {
        //存储itemShapes[i][j]，即第j个仪表盘第i个指针的形状，供search查找使用
        for (int i = 0; i < col; i++) {
            guageDials[i].paint(g2d);
        }

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                itemShapes[i][j] = guageDials[j].getItemShape(i);
            }
        }
    }

    public int getNumOfTicks() {
        return numOfTicks;
    }

    public float getOuterRadius() {
        return outerRadius;
    }

    public float getAlertValueMin() {
        return warningValueMin;
    }

    public ChartPenStyle getCurvePen() {
        return curvePen;
    }

    public float getErrorValueMin() {
        return errorValueMin;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public ChartPenStyle getLinePen() {
        return linePen;
    }

    public int getLabelXWidth() {
        return paper.getProperties().getAxisX().getLabelWidth();
    }

    public float getNormalValueMax() {
        return normalValueMax;
    }

    public ChartTextStyle getValueTextStyle() {
        return valueLabelStyle;
    }

    public int getTickMarkStyle() {
        return tickMarkStyle;
    }

    public boolean isContour() {
        return isContour;
    }

    public int getRow() {
        return row;
    }

    public int getLabelAxisGap() {
        return labelGap;
    }

    /**
     * Must precede locate(), which uses the dial array and outerPositions allocated here.
     */
    public void init() {
        isShadow = objectProperties.isShadow();

        // Categories become dials and series become pointers on each dial.
        col = dataset.getCategorySize();
        row = dataset.getSeriesSize();
        value = new float[row][col];   //存放各指针的值
        outerPositions = new float[col][2];   //存放各个指针的位置信息
        guageDials = new Graph2DGuageDial[col];    //个数与col相同
        axisY = paper.getProperties().getAxisY1();

        //相关属性设置
        longTickPen = axisY.getTickPen();
        curvePen = objectProperties.getGuageCurvePen();
        linePen = objectProperties.getLinePen();
        isContour = objectProperties.isContour();
        isShowLabel = axisY.isShowLabels();
        // The layer's Y axis must be a ChartNumericAxis, otherwise these casts throw
        // ClassCastException.
        maxValue = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();   //Y轴的最大值
        minValue = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();   //Y轴的最小值
        isNullValue = ((Chart1DDataSet) dataset).isNullValue();

        normalValueMin = objectProperties.getNormalValueMin();   //显示不同正常值范围
        normalValueMax = objectProperties.getNormalValueMax();
        warningValueMin = objectProperties.getAlertValueMin();
        warningValueMax = objectProperties.getAlertValueMax();
        errorValueMin = objectProperties.getErrorValueMin();
        errorValueMax = objectProperties.getErrorValueMax();
        normalPattern = objectProperties.getNormalPattern();   //显示不同的颜色
        warningPattern = objectProperties.getAlertPattern();
        errorPattern = objectProperties.getErrorPattern();
        valueLabelStyle = axisY.getLabelStyle();
        // Category names use the X-axis label style, while tick values use the Y-axis style above.
        this.nameLabelStyle = paper.getProperties().getAxisX().getLabelStyle();

        numOfTicks = ((ChartNumericAxis) layer.getAxisY()).getNumOfTick();
        axisIncrement = axisY.getAxisIncrement();
        tickPace = ((ChartNumericAxis) layer.getAxisY()).getTickPace();

        // Unlike the bar chart, the start value comes from the object properties, not the axis.
        labelStartValue = objectProperties.getLabelValue();
        labelScale = axisY.getLabelScale();
        labelPrecision = axisY.getLabelPrecision();
        labelGap = axisY.getLabelAxisGap();
        labelWidth = axisY.getLabelWidth();
        //内部控制属性
        range = objectProperties.getRange();
        startAngle = objectProperties.getStartAngle();
        stopAngle = objectProperties.getStopAngle();

        lineStyle = objectProperties.getLineStyle();
        // Reads the same Y1 axis properties held in axisY.
        tickMarkStyle = paper.getProperties().getAxisY1().getMajorTickMarkType();
        arrowStyle = objectProperties.getGuageArrowStyle();
        guageCurveFillStyle = objectProperties.isFillGuageCurve();
        outerInnerGap = objectProperties.getOuterInnerGap();
        curveStyle = objectProperties.getCurveStyle();
        dataSetModel = dataset.getChartDataSetModel();
        // Filtered category names, indexed by category for getColName().
        nameLabel = dataSetModel.getFilteredCategoryNames();
        itemShapes = new Shape[row][col];

        for (int i = 0; i < col; i++) {
            // Each dial gets its category index so it can query this object's per-category data.
            guageDials[i] = new Graph2DGuageDial(this, i);
        }

        //读取value, 空值保留为0
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // A null data point becomes 0; isNullValue still records that it was missing.
                value[i][j] = ((Chart1DDataSet)dataset).getValue(i, j)!=null ? ((Chart1DDataSet)dataset).getValue(i, j).floatValue() :0;
            }
        }
    }

    public float getAxisIncrement() {
        return axisIncrement;
    }

    public float getAlertValueMax() {
        return warningValueMax;
    }

    public float getErrorValueMax() {
        return errorValueMax;
    }

    public boolean isFillGuageCurve() {
        return guageCurveFillStyle;
    }

    /**
     * Uses the names cached by init(), so col must be below the category count seen then.
     */
    public String getColName(int col) {
        return nameLabel[col];
    }
}
