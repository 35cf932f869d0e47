/*
 * Plots one x/y data set as markers. init turns each present (x, y) pair into logical coordinates
 * through the layer's units and clamping. locate maps those into the paper and builds a hit box
 * for each point. paint strokes each series shape, then an optional curve, then the markers.
 * Points missing either value are skipped everywhere through isPoint. The series and category
 * sizes read in init fix the array sizes for all later calls.
 */
package chart.chart2d;

import chart.data.Chart2DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartTypeInfo;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Scatter graph: a node of the line node style at each (x, y) point, and the series shapes
 * stroked in the series colour. scatterType is the chart's sub type over 256: 0 points only, 2 a
 * spline and 3 a parametric curve through each series' points, taken in x order (1, a polyline,
 * is the joined scatter, which Graph2DScatterL draws as its series shapes).
 */
public class Graph2DScatter extends Chart2DObject {
	int row;
	int col;
	/** Paper positions of the points, at series * col + category. */
	float[][] tScatters;
	Shape[] seriesShapes;
	int scatterType;
	private float[][] scatters;
	private Shape[][] itemShapes;

	Graph2DScatter(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
		super(dataset, paper, layer);
	}

	/**
	 * Logical positions of the points, clamped to the axes.
	 */
	public void init() {
		row = dataset.getSeriesSize();
		col = dataset.getCategorySize();
		// Example: sub type 512 gives scatterType 2, 768 gives 3, and anything below 256 gives 0.
		scatterType = ChartTypeInfo.getSubType(dataset.getChartDataSetInfo().getChartType()) / 256;
		scatters = new float[row * col][2];
		tScatters = new float[row * col][2];
		seriesShapes = new Shape[row];
		itemShapes = new Shape[row][col];
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// Missing points keep (0,0) in scatters, but isPoint stops them being drawn or
				// hit.
				if (isPoint(i, j)) {
					scatters[i * col + j][0] = layer.getWidthUnit()
							* layer.availableValueX(((Chart2DDataSet) dataset).getX(i, j).floatValue());
					scatters[i * col + j][1] = layer.getHeightUnit()
							* layer.availableValue(((Chart2DDataSet) dataset).getY(i, j).floatValue());
				}
			}
		}
	}

	private boolean isPoint(int i, int j) {
		return ((Chart2DDataSet) dataset).getX(i, j) != null && ((Chart2DDataSet) dataset).getY(i, j) != null;
	}

	/**
	 * Paper positions and node areas of the points; the series shapes start empty.
	 */
	void locate() {
		layer.transform(scatters, tScatters);
		for (int i = 0; i < row; i++) {
			// A fresh empty path on every locate; this class adds nothing to it, so the draw in
			// paint strokes nothing here.
			seriesShapes[i] = new GeneralPath();
			for (int j = 0; j < col; j++) {
				// The hit box is a SIZE square centred on the point, matching the node drawn
				// there.
				itemShapes[i][j] = isPoint(i, j) ? new Rectangle2D.Float(tScatters[i * col + j][0] - Graph2DLineNode.SIZE / 2,
						tScatters[i * col + j][1] - Graph2DLineNode.SIZE / 2, Graph2DLineNode.SIZE, Graph2DLineNode.SIZE) : null;
			}
		}
	}

	public void paint(Graphics2D g) {
		Graph2DLineNode node = new Graph2DLineNode();
		g.setStroke(new BasicStroke(objectProperties.getLineThickness()));
		for (int i = 0; i < row; i++) {
			// The paint comes from the series fill for the shape's bounds; when the fill gives
			// none, g keeps its previous paint.
			Paint paint = seriesPattern[i].getPaint(g, seriesShapes[i].getBounds2D());
			if (paint != null) {
				g.setPaint(paint);
			}
			g.draw(seriesShapes[i]);
			// Curves are drawn after the series shape and before the nodes, so the markers stay
			// visible on top.
			if (scatterType != 0) {
				drawCurve(g, i);
			}
			for (int j = 0; j < col; j++) {
				if (isPoint(i, j)) {
					node.drawNode(g, (int) tScatters[i * col + j][0], (int) tScatters[i * col + j][1],
							objectProperties.getLineNodeStyle());
				}
			}
		}
	}

	private void drawCurve(Graphics2D g, int i) {
		Graph2DScatterCurve curve = new Graph2DScatterCurve();
		float[][] points = new float[col][];
		for (int j = 0; j < col; j++) {
			if (isPoint(i, j)) {
				// curve.col counts the points copied so far. Each row is cloned so the curve code
				// cannot alter tScatters through it.
				points[curve.col++] = tScatters[i * col + j].clone();
			}
		}
		// A curve needs at least two points; a series with one or none draws only its nodes.
		if (curve.col < 2) {
			return;
		}
		curve.points = Arrays.copyOf(points, curve.col);
		// The curve code walks the points along increasing x, as the upright paper has them.
		Arrays.sort(curve.points, new Comparator() {
			public int compare(Object a, Object b) {
				return Float.compare(((float[]) a)[0], ((float[]) b)[0]);
			}
		});
		curve.isBench = true;
		curve.paint(g, scatterType);
	}

	public int[] search(int x, int y) {
		// Returns the first hit in series-then-category order, so overlapping boxes resolve to the
		// lower indices.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if (itemShapes[i][j] != null && itemShapes[i][j].contains(x, y)) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	public Shape[][] getItemShapes() {
		return itemShapes;
	}

	public Shape getShapeByItem(int series, int category) {
		return itemShapes[series][category];
	}

	public Shape getShapeBySeries(int series) {
		return seriesShapes[series];
	}

	float[][] getStaticHintLocation() {
		return null;
	}
}
