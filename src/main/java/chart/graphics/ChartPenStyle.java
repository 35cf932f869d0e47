/*
 * Describes a line style (width, caps, joins, dash pattern, color and two flags) and turns it into
 * a java.awt.BasicStroke for drawing shapes on a Graphics2D. createStroke builds the stroke on
 * first use and caches it, and every setter clears the cache so the next call rebuilds it. Dash
 * styles are indices into parallel name and pattern tables. The last index, "Invisible", zero
 * width or a no-color pen makes draw and getPathOutline do nothing. The static lookups map names
 * to the indices the constructors and setters take.
 */
package chart.graphics;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

public class ChartPenStyle implements Cloneable {

    /**
     * Lengths of alternating drawn and skipped segments in user-space units at width 1, indexed
     * like DASH_NAMES; null at index 0 means a solid line, and the last null is never read because
     * that style returns before lookup.
     */
    private static final float[][] DASH_PATTERNS = {
        null,
        {2.1f, 2.1f},
        {6f, 6f},
        {12f, 12f},
        {6f, 2f},
        {4f, 4f, 4f, 4f, 12f, 4f, 12f, 4f, 12f, 4f},
        {3f, 12f},
        {24f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f},
        {2f, 2f, 2f, 2f, 12f, 2f},
        null
    };

    /**线段样式*/
    private static final String DASH_NAMES[] = {"Solid Line", "Dotted", "Dashed", "Long Dashed",
                                                "Dash-Dotted", "2Dots,3Dashes", "Fine Dotted", "Line dots",
                                                "2Dots,2Dashes", "Invisible"
                                               };

    /**线段端点样式*/
    private static final String CAP_NAMES[] = {"BUTT", "ROUND", "SQUARE"};

    /**线段连接样式*/
    private static final String JOINT_NAMES[] = {"MITER", "ROUND", "BEVEL"};


    /**线段宽度*/
    private float penWidth;

    /**线段端点样式*/
    private int endCaps;

    /**线段连接样式*/
    private int lineJoints;

    /*线段虚线样式
     */
    private int dashPattern;

    /**是否封闭*/
    private boolean outlined;

    /**是否可伸缩*/
    private boolean variableDash;

    /*线段颜色
     */
    private ChartColorPattern penColor;


    /*BasicStroke的线段样式
     */
    private BasicStroke stroke;


    /**获取线段端点样式
     * 样式：BUTT ROUND SQUARE
     * @return BUTT ROUND SQUARE
     */
    public static String[] getBuiltinPenCapNames() {
        // The order matches BasicStroke.CAP_BUTT, CAP_ROUND and CAP_SQUARE (0, 1, 2), so an index
        // from getBuiltinPenCap can be passed as endCaps.
        return CAP_NAMES;
    }

    /**是否能伸缩*/
    public boolean isVariableDash() {
        return this.variableDash;
    }

    /**是否封闭*/
    public boolean isOutlined() {
        return this.outlined;
    }

    /**获取线段样式*/
    public int getDashPattern() {
        return this.dashPattern;
    }

    /**设置线段样式*/
    public void setDashPattern(int pattern) {
        this.dashPattern = pattern;
        this.stroke = null;
    }

    /**获取内建线段连接样式*/
    public static String[] getBuiltinPenJointNames() {
        // The order matches BasicStroke.JOIN_MITER, JOIN_ROUND and JOIN_BEVEL (0, 1, 2), so
        // getBuiltinPenJoint's index can be passed as lineJoints.
        return JOINT_NAMES;
    }

    /**获取线段描边后的轮廓形状
     * @param g2 Graphics2D
     * @param shape shape
     */
    public Shape getPathOutline(Graphics2D g2, Shape shape) {
        /* dashPattern == last item means ignore */
        if (this.dashPattern == (DASH_NAMES.length - 1) || this.penWidth == 0F || this.penColor.isNoColor()) {
            return null;
        }
        // The caller's stroke is saved and put back; the result is the area the pen would cover,
        // as a shape.
        Stroke s = g2.getStroke();
        g2.setStroke(new BasicStroke(0.0F));
        Stroke st = createStroke();
        shape = st.createStrokedShape(shape);
        g2.setStroke(s);
        return shape;
    }

    /**
     * 获取线段颜色
     * @return 线段颜色
     */
    public ChartColorPattern getPenColor() {
        return this.penColor;
    }

    /**
     * 设置线段颜色
     * @param color 线段颜色
     */
    public void setPenColor(ChartColorPattern color) {
        this.penColor = color;
        this.stroke = null;
    }

    /**获取线段连接样式*/
    public int getLineJoints() {
        return this.lineJoints;
    }

    /**
     * 设置线段连接样式
     * @param joint
     */
    public void setLineJoints(int joint) {
        this.lineJoints = joint;
        this.stroke = null;
    }

    /**复制自身*/
    public Object clone() {
        // The copy gets its own color via penColor.clone but no cached stroke, which it builds on
        // first use.
        return new ChartPenStyle(this.penWidth,
                this.endCaps, this.lineJoints,
                this.dashPattern, this.outlined,
                this.variableDash, (ChartColorPattern) this.penColor.clone());
    }

    /**
     * 获取内建线段样式
     * @return 线段样式
     */
    public static String[] getBuiltinDashNames() {
        return DASH_NAMES;
    }

    /**
     * 设置是否能伸缩
     * @param variableDash
     */
    public void setVariableDash(boolean variableDash) {
        this.variableDash = variableDash;
        this.stroke = null;
    }

    /**创建线段BasicStroke*/
    public BasicStroke createStroke() {

        // Null for the invisible style or zero width; draw and getPathOutline test both first, so
        // they never get null from here.
        if (this.dashPattern == DASH_NAMES.length - 1) {
            return null;
        }

        if (this.penWidth == 0F) {
            return null;
        }

        if (this.stroke == null) {
            // An index outside the table, such as the -1 the name lookups return for an unknown
            // name, throws ArrayIndexOutOfBoundsException here.
            float[] dash = DASH_PATTERNS[this.dashPattern];
            // With variableDash each segment scales with the width, e.g. Dashed {6, 6} at width 2
            // becomes {12, 12}; the copy leaves the shared table unchanged.
            if (this.variableDash) {
                if (dash != null) {
                    float[] dash2 = new float[dash.length];
                    for (int i = 0; i < dash2.length; i++) {
                        dash2[i] = this.penWidth * dash[i];
                    }
                    dash = dash2;
                }
            }
            // Miter limit 100 and dash phase 0.
            this.stroke =
                new BasicStroke(this.penWidth, this.endCaps, this.lineJoints, 100F, dash, 0F);
        }
        return this.stroke;
    }

    /**
     * 获取内建线段端点样式
     * 样式：BUTT ROUND SQUARE
     * @param name
     * @return 样式：BUTT ROUND SQUARE
     */
    public static int getBuiltinPenCap(String name) {
        for (int i = 0; i < CAP_NAMES.length; i++) {
            if (name.equals(CAP_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    /**绘制线段*/
    public void draw(Graphics2D g2, Shape shape) {
        /* dashPattern == last item means ignore */
        if (this.dashPattern == (DASH_NAMES.length - 1) || this.penWidth == 0F || this.penColor.isNoColor()) {
            return;
        }
        Stroke s = g2.getStroke();
        g2.setColor(this.penColor.getColor());
        // Draws the boundary of the stroked area with a hairline, so a wide pen shows as a hollow
        // band.
        if (this.outlined) {
            /*轮廓模式：用零宽笔刷绘制描边后的形状 */
            g2.setStroke(new BasicStroke(0.0F));
            Stroke st = createStroke();
            Shape shape2 = st.createStrokedShape(shape);
            g2.draw(shape2);
        } else {
            g2.setStroke(createStroke());
            g2.draw(shape);
        }
        // Only the stroke is restored; g2 keeps the pen color afterwards.
        g2.setStroke(s);
    }

    public ChartPenStyle(String name) {
        this(getBuiltinDashPattern(name));
    }

    public ChartPenStyle(int dashPattern) {
        // Defaults shared by the shorter constructors: width 1, square caps, miter joins, not
        // outlined, fixed dash and a new default color.
        this(1.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, dashPattern, false, false, new ChartColorPattern());
    }

    public ChartPenStyle() {
        this(1.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false, new ChartColorPattern());
    }

    public ChartPenStyle(int dashPattern, ChartColorPattern color) {
        this(1.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, dashPattern, false, false, color);
    }

    public ChartPenStyle(ChartColorPattern color) {
        this(1.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false, color);
    }

    public ChartPenStyle(float penWidth) {
        this(penWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 0, false, false, new ChartColorPattern());
    }

    public ChartPenStyle(float penWidth, int endCaps, int lineJoints,
                         int dashPattern, boolean outlined, boolean variableDash, ChartColorPattern color) {
        this.penWidth = penWidth;
        this.endCaps = endCaps;
        this.lineJoints = lineJoints;
        this.dashPattern = dashPattern;
        this.outlined = outlined;
        this.variableDash = variableDash;
        this.penColor = color;
        this.stroke = null;
    }

    /**
     * 获取线段端点样式
     * 样式：BUTT ROUND SQUARE
     * @return 样式：BUTT ROUND SQUARE
     */
    public int getEndCaps() {
        return this.endCaps;
    }

    /**设置线段端点样式*/
    public void setEndCaps(int endCaps) {
        this.endCaps = endCaps;
        this.stroke = null;
    }

    /**获取线段宽度*/
    public float getPenWidth() {
        return this.penWidth;
    }

    /**设置线段宽度*/
    public void setPenWidth(float penWidth) {
        // Negative widths clamp to 0, which draw and createStroke treat as invisible.
        this.penWidth = penWidth < 0F ? 0F : penWidth;
        this.stroke = null;
    }

    /**获取内建线段连接样式*/
    public static int getBuiltinPenJoint(String name) {
        for (int i = 0; i < JOINT_NAMES.length; i++) {
            if (name.equals(JOINT_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    /**设置是否封闭
     * @param outlined 是否封闭
     */
    public void setOutlined(boolean outlined) {
        this.outlined = outlined;
        this.stroke = null;
    }

    /**是否封闭
     * @return 是否封闭
     */
    public boolean getOutlined() {
        return this.outlined;
    }

    /**获取线段样式*/
    public static int getBuiltinDashPattern(String name) {
        for (int i = 0; i < DASH_NAMES.length; i++) {
            if (name.equals(DASH_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }
}
