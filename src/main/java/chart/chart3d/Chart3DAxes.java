package chart.chart3d;

import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.graphics.ChartText;
import chart.template.Chart3DPaperProperties;

import java.awt.Graphics2D;
import java.util.List;

/**
 * The axes of a 3D paper: X along the categories, Y along the values and Z along the series
 * rows of the model box. locate puts their lines, ticks and labels on projected edges of the
 * box; the Y ticks also give the rings of yTickPos that the walls fill bands between.
 */
public class Chart3DAxes {

    /**
     * Four points per Y tick: the ring around the box at the tick's height, in wall corner
     * order.
     */
    public ChartBlock yTickPos = new ChartBlock();
    ChartCategoryAxis xAxis;
    ChartNumericAxis yAxis;
    ChartCategoryAxis zAxis;
    /** X, Y and Z. */
    private ChartAxis[] all;
    /** Where the X, Y and Z axes stand; the Y axis is code 1, the left end of the box. */
    private int[] stake = {0, 1, 0};

    Chart3DAxes(Chart3DPaperProperties properties, ChartDataSetModel model, ChartDataSet set, List zLabels) {
        xAxis = new ChartCategoryAxis(properties.getAxisX(), model.getCategoryNames());
        xAxis.setFilter(model.getCategoryFilter());
        yAxis = new ChartNumericAxis(properties.getAxisY(), set.getMin(), set.getMax());
        yAxis.setFilter(set.getDataFilter());
        zAxis = new ChartCategoryAxis(properties.getAxisZ(), zLabels);
        zAxis.setFilter(model.getSeriesFilter());
        all = new ChartAxis[] {xAxis, yAxis, zAxis};
        for (int i = 0; i < all.length; i++) {
            all[i].init();
            all[i].setLabelWidth(all[i].getProperties().getLabelWidth());
        }
    }

    public int[] getStake() {
        return stake;
    }

    /**
     * The model height of value v on a Y edge of the given height, kept inside the box.
     */
    float toY(double v, float height) {
        double y = (v - yAxis.getMin()) / (yAxis.getMax() - yAxis.getMin()) * height;
        return (float) Math.max(0, Math.min(height, y));
    }

    /**
     * Room for the widest label beside its tick.
     */
    int getMargin() {
        double margin = 0;
        for (int i = 0; i < all.length; i++) {
            String[] labels = all[i].getLabels();
            for (int j = 0; labels != null && j < labels.length; j++) {
                ChartText text = new ChartText(labels[j], all[i].getProperties().getLabelStyle());
                margin = Math.max(margin, text.getBounds().getWidth() + all[i].getProperties().getLabelAxisGap()
                    + all[i].getProperties().getMajorTickLength());
            }
        }
        return (int) Math.ceil(margin);
    }

    /**
     * Places the axes on the box of lengths len seen through m: Y along the edge at x = 0 and X
     * along the floor, both at z = zFront, the side facing the viewer; Z at the far end of the
     * one of them that lies across the screen, Y for a bench chart, else X.
     */
    void locate(ChartMatrix m, float[] len, float zFront, boolean bench) {
        int ticks = yAxis.getNumOfTick() + 1;
        float[][] y = new float[ticks][];
        yTickPos.clear();
        for (int i = 0; i < ticks; i++) {
            float h = toY(yAxis.getMin() + i * yAxis.getTickPace(), len[1]);
            yTickPos.addVertex(0, h, 0);
            yTickPos.addVertex(len[0], h, 0);
            yTickPos.addVertex(len[0], h, len[2]);
            yTickPos.addVertex(0, h, len[2]);
            y[i] = new float[] {0, h, zFront};
        }
        yTickPos.transform(m);
        place(m, yAxis, new float[][] {{0, 0, zFront}, {0, len[1], zFront}}, y);
        place(m, xAxis, new float[][] {{0, 0, zFront}, {len[0], 0, zFront}},
            slots(xAxis.getLabels(), new float[] {0, 0, zFront}, 0, len[0]));
        float[] z = bench ? new float[] {0, len[1], 0} : new float[] {len[0], 0, 0};
        place(m, zAxis, new float[][] {z, {z[0], z[1], len[2]}}, slots(zAxis.getLabels(), z, 2, len[2]));
    }

    /**
     * The middles of the label slots along coordinate k of an edge from base.
     */
    private static float[][] slots(String[] labels, float[] base, int k, float length) {
        int n = labels == null ? 0 : labels.length;
        float[][] p = new float[n][];
        for (int i = 0; i < n; i++) {
            p[i] = (float[]) base.clone();
            p[i][k] = (i + 0.5f) * length / n;
        }
        return p;
    }

    private static void place(ChartMatrix m, ChartAxis axis, float[][] ends, float[][] ticks) {
        m.transform(ends, ends, ends.length);
        m.transform(ticks, ticks, ticks.length);
        axis.setAxisPoint(ends);
        axis.setTickMarkPoint(ticks);
        axis.setLabelPoint(ticks);
    }

    /**
     * Draws the axes whose properties show them.
     */
    void paint(Graphics2D g) {
        for (int i = 0; i < all.length; i++) {
            if (all[i].getProperties().isShowAxis())
                all[i].paints(g);
        }
    }
}
