/*
 * Lays out and paints a set of gauge bars, one per data category, stacked from top to bottom
 * inside the paper bounds. Each bar is a Graph2DGuageBar that receives this object and its
 * category index. init() must run first: it copies the axis and object settings, loads a
 * series-by-category value matrix, finds each category's maximum and creates the bars. locate()
 * then computes the shared bar size and each bar's top-left corner before asking every bar to
 * place itself. paint() draws each bar and then collects the per-item shapes that search()
 * hit-tests.
 */
package chart.chart2d;

import chart.axis.ChartNumericAxis;
import chart.data.Chart1DDataSet;
import chart.data.ChartDataSet;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.template.ChartNumericAxisProperties;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Holds the layout and styling shared by all bars of this chart, read back by each Graph2DGuageBar
 * through the getters below.
 */
public class Graph2DGuageBars extends Chart2DObject {
    private ChartNumericAxisProperties axisY;
    /**
     * Indexed [series][category] and filled only by paint(), so entries stay null until the first
     * paint and wherever a bar returns no shape.
     */
    private Shape[][] itemShapes;
    private ChartPenStyle longTickPen;
    private ChartPenStyle contourPen;
    private boolean isContour;
    private float maxValue;
    private float minValue;
    private double tickPace;
    private float normalValueMin;
    private float warningValueMin;
    private float errorValueMin;
    private float[][] value;
    private float[] categoryMaxValues; //每一类数字的最大值
    private ChartFillPattern normalPattern;
    private ChartFillPattern warningPattern;
    private ChartFillPattern errorPattern;
    private ChartTextStyle valueLabelStyle;
    private int numOfTicks;
    private float axisIncrement;
    private float markType;
    private int labelStartValue;
    private int labelScale;
    private int labelPrecision;
    private int labelGap;
    private int labelWidth;
    private int tickLength;
    private int row;
    private int col;
    /**
     * Paper size in pixels, captured on each call to locate().
     */
    private float width, height;
    /**
     * Top-left x of each bar, one entry per category, written by locate().
     */
    private float x[];
    /**
     * Top-left y of each bar; entries grow by guageHeight per category.
     */
    private float y[];
    private float guageWidth;
    private float guageHeight;
    /**
     * Fraction of each paper dimension the bars may use; init() loads it from the properties but
     * locate() overwrites it.
     */
    private float range;
    private int guageBarStyle;
    private float horizontalMargin;
    private float verticalMargin;

    /**
     * One bar per category, in category order, created by init().
     */
    private Graph2DGuageBar guageBars[];


    /**
     * Looks the name up in the dataset model's filtered category list, so col is a category index.
     */
    public String getColName(int col) {
        return dataset.getChartDataSetModel().getFilteredCategoryName(col);
    }

    public float getRange() {
        return range;
    }

    public void setRange(float range) {
        this.range = range;
    }

    public ChartFillPattern getAlertPattern() {
        return warningPattern;
    }

    public void setAlertPattern(ChartFillPattern warningPattern) {
        this.warningPattern = warningPattern;
    }

    public ChartFillPattern getErrorPattern() {
        return errorPattern;
    }

    public void setErrorPattern(ChartFillPattern errorPattern) {
        this.errorPattern = errorPattern;
    }

    public void setContour(boolean contour) {
        isContour = contour;
    }

    public void setLabelPrecision(int labelPrecision) {
        this.labelPrecision = labelPrecision;
    }

    public int getLabelPrecision() {
        return labelPrecision;
    }

    public float getGuageHeight() {
        return guageHeight;
    }

    public void setGuageHeight(float guageHeight) {
        this.guageHeight = guageHeight;
    }

    /**
     * Reads axisY, which is set only in init(), so this must not be called before init().
     */
    public boolean isShowAxis() {
        return axisY.isShowAxis();
    }

    /**
     * Uses the paper's X-axis label switch, not the Y-axis settings cached by init().
     */
    public boolean isShowLabel() {
        return paper.getProperties().getAxisX().isShowLabels();
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    /**
     * Null data points were stored as 0 by init(), so a zero here may mean a missing value.
     */
    public float getValue(int row, int col) {
        return value[row][col];
    }

    public Shape getShapeByItem(int row, int col){
        return itemShapes[row][col];
    }

    public float getCategoryMaxValue(int col) {
        return categoryMaxValues[col];
    }

    public int getNumOfTicks() {
        return numOfTicks;
    }

    public void setNumOfTicks(int numOfTicks) {
        this.numOfTicks = numOfTicks;
    }

    public float getAlertValueMin() {
        return warningValueMin;
    }

    public void setAlertValueMin(float warningValueMin) {
        this.warningValueMin = warningValueMin;
    }

    public float getErrorValueMin() {
        return errorValueMin;
    }

    public void setErrorValueMin(float errorValueMin) {
        this.errorValueMin = errorValueMin;
    }

    public float getGuageWidth() {
        return guageWidth;
    }

    public void setGuageWidth(float guageWidth) {
        this.guageWidth = guageWidth;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public int getLabelXWidth() {
        return paper.getProperties().getAxisX().getLabelWidth();
    }

    public ChartTextStyle getValueTextStyle() {
        return valueLabelStyle;
    }

    public void setValueTextStyle(ChartTextStyle valueLabelStyle) {
        this.valueLabelStyle = valueLabelStyle;
    }

    public boolean isContour() {
        return isContour;
    }

    public void setTickMarkStyle(float markType) {
        this.markType = markType;
    }

    public float getTickMarkStyle() {
        return markType;
    }

    public float getY(int i) {
        return y[i];
    }

    public void setY(float[] y) {
        this.y = y;
    }

    public int getGuageBarStyle() {
        return guageBarStyle;
    }

    public int getLabelAxisGap() {
        return labelGap;
    }

    public void setLabelAxisGap(int labelGap) {
        this.labelGap = labelGap;
    }

    /**
     * Must run before locate() and paint(), which use the arrays and bars allocated here; calling
     * it again discards all earlier shapes and positions.
     */
    public void init() {
        axisY = paper.getProperties().getAxisY1();

        //相关属性设置
        isContour = objectProperties.isContour();
        longTickPen = axisY.getTickPen();
        // The layer's Y axis must be a ChartNumericAxis, otherwise this cast throws
        // ClassCastException.
        maxValue = (float) ((ChartNumericAxis) layer.getAxisY()).getMax();
        minValue = (float) ((ChartNumericAxis) layer.getAxisY()).getMin();

        numOfTicks = ((ChartNumericAxis) layer.getAxisY()).getNumOfTick();
        tickPace = ((ChartNumericAxis) layer.getAxisY()).getTickPace();
        valueLabelStyle = axisY.getLabelStyle();
        axisIncrement = axisY.getAxisIncrement();
        markType = axisY.getMajorTickMarkType();
        tickLength = axisY.getMajorTickLength();
        // The start value is truncated to an int.
        labelStartValue = (int) axisY.getLabelStartValue();
        labelScale = axisY.getLabelScale();
        labelGap = axisY.getLabelAxisGap();
        labelPrecision = axisY.getLabelPrecision();
        labelWidth = axisY.getLabelWidth();

        normalValueMin = objectProperties.getNormalValueMin();
        warningValueMin = objectProperties.getAlertValueMin();
        errorValueMin = objectProperties.getErrorValueMin();
        normalPattern = objectProperties.getNormalPattern();
        warningPattern = objectProperties.getAlertPattern();
        errorPattern = objectProperties.getErrorPattern();
        contourPen = objectProperties.getContourPen();
        guageBarStyle = objectProperties.getGuageBarStyle();

        // Categories become bars and series become items within a bar; either count may be 0,
        // which gives empty arrays and no bars.
        col = dataset.getCategorySize();
        row = dataset.getSeriesSize();
        guageBars = new Graph2DGuageBar[col];
        value = new float[row][col];
        categoryMaxValues = new float[col];
        range = objectProperties.getRange();
        itemShapes = new Shape[row][col];
        x = new float[col];
        y = new float[col];

        //读取value, 并将空值转为0
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // A null data point is read as 0, so it takes part in the category maximum as 0.
                value[i][j] = ((Chart1DDataSet) dataset).getValue(i, j) == null ? 0 : ((Chart1DDataSet) dataset).getValue(i, j).floatValue();
            }
        }

        //计算每一类的最大值
        for (int j = 0; j < col; j++) {
            // Seeded from series 0 rather than from 0, so a category whose values are all negative
            // keeps its true maximum. Without series the maximum is 0.
            categoryMaxValues[j] = row == 0 ? 0 : value[0][j];
            // Starting at 0 re-checks series 0 without effect; for values -5 and -2 the maximum
            // ends as -2.
            for (int i = 0; i < row; i++) {
                if (value[i][j] > categoryMaxValues[j])
                    categoryMaxValues[j] = value[i][j];
            }
        }


        // Each bar gets its category index so it can query this object's per-category values and
        // positions.
        for (int i = 0; i < col; i++) {
            guageBars[i] = new Graph2DGuageBar(this, i);
        }
    }

    public void setAxisIncrement(float axisIncrement) {
        this.axisIncrement = axisIncrement;
    }

    public float getAxisIncrement() {
        return axisIncrement;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    /**
     * No static hint locations exist for this chart; callers get null.
     */
    float[][] getStaticHintLocation() {
        return null;
    }


    public Shape[][] getItemShapes() {
        return itemShapes;
    }


    public float getX(int i) {
        return x[i];
    }

    public void setX(float[] x) {
        this.x = x;
    }

    public int getTickMarkLength() {
        return tickLength;
    }

    public void setTickMarkLength(int tickLength) {
        this.tickLength = tickLength;
    }

    public double getTickPace() {
        return tickPace;
    }


    public float getMaxValue() {
        return maxValue;
    }

    void locate() {
        //计算各个guageBar的位置
        range = 0.9f; //紧凑度

        // With range fixed at 0.9, 10% of each dimension is left as margin, half of it on each
        // side.
        width = (float)paper.getBounds().width;
        height = (float)paper.getBounds().height;

        // For an 800 x 400 paper this gives 40 px left and right and 20 px top and bottom.
        horizontalMargin = width * (1 - range) / 2.0f; //左右的距离
        verticalMargin = height * (1 - range) / 2.0f;//上下的距离

        // A zero-sized paper or no categories skips the layout and leaves the previous positions;
        // the col check also keeps the division below from dividing by 0.
        if (width != 0 && height != 0 && col != 0) {
            guageWidth = width - 2 * horizontalMargin;
            // All bars share the full inner width and split the inner height equally; with 4
            // categories on 800 x 400 each bar is 720 wide and (400 - 40) / 4 = 90 high.
            guageHeight = (height - 2 * verticalMargin) / col;

            x[0] = horizontalMargin;
            y[0] = verticalMargin;

            // The i = 0 pass rewrites x[0] and y[0] unchanged; in the example y runs 20, 110, 200,
            // 290.
            for (int i = 0; i < col; i++) {
                x[i] = x[0];
                y[i] = y[0] + i * guageHeight;
            }

            // Runs only after every position and the shared bar size are set.
            for (int i = 0; i < col; i++) {
                guageBars[i].locate();
            }
        }


    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setLabelValue(int labelStartValue) {
        this.labelStartValue = labelStartValue;
    }

    public int getLabelValue() {
        return labelStartValue;
    }

    public ChartFillPattern getNormalPattern() {
        return normalPattern;
    }

    public void setNormalPattern(ChartFillPattern normalPattern) {
        this.normalPattern = normalPattern;
    }

    public Shape getShapeBySeries(int row) {
        return null;
    }

    public ChartPenStyle getContourPen() {
        return contourPen;
    }

    public void setContourPen(ChartPenStyle contourPen) {
        this.contourPen = contourPen;
    }

    public ChartPenStyle getTickPen() {
        return longTickPen;
    }

    public void setTickPen(ChartPenStyle longTickPen) {
        this.longTickPen = longTickPen;
    }

    public void setLabelScale(int labelScale) {
        this.labelScale = labelScale;
    }

    public int getLabelScale() {
        return labelScale;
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

    public float getNormalValueMin() {
        return normalValueMin;
    }

    public void setNormalValueMin(float normalValueMin) {
        this.normalValueMin = normalValueMin;
    }

    /**
     * Only sets the inherited references; init() must follow before locate() or paint().
     */
    Graph2DGuageBars(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
        super(dataset, paper, layer);
    }

    /**
     * Bars are drawn first and their shapes harvested afterwards, so itemShapes always reflects
     * the latest paint.
     */
    public void paint(Graphics2D g2d) {
        for (int i = 0; i < col; i++) {
            guageBars[i].paint(g2d);

        }

        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // Bar j supplies the shape of series i, matching the [series][category] layout.
                itemShapes[i][j] = guageBars[j].getItemShapes(i);
            }
        }
    }

    /**
     * Stores the fill patterns in the field inherited from Chart2DObject.
     */
    public void setSeriesPattern(ChartFillPattern[] seriesPattern) {
        this.seriesPattern = seriesPattern;
    }

    public ChartFillPattern[] getSeriesPattern() {
        return seriesPattern;
    }
}
