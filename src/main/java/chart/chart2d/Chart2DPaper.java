/*
 * Sets up and draws one 2D chart area. init gathers the value ranges of all data sets and builds
 * the Y axis and an optional X axis. It then configures a Chart2DLayer from the paper and object
 * properties and creates one drawing object per supported data set. locate maps all of these into
 * the paper, and paint draws them in layers. init reads the current size, so it must run again
 * after a resize. Mouse moves record the item and axis label under the pointer for getDrilldown,
 * getDrilldownGroup and getXDim.
 */
package chart.chart2d;

import chart.ChartComponent;
import chart.ChartPlatform;
import chart.axis.ChartAxis;
import chart.axis.ChartCategoryAxis;
import chart.axis.ChartNumericAxis;
import chart.data.Chart2DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartTypeInfo;
import chart.template.Chart2DObjectProperties;
import chart.template.Chart2DPaperProperties;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

/**
 * The 2D coordinate paper: it builds the axes and the Chart2DLayer from its properties and the
 * platform's data sets, and paints background, walls, grid, thresholds and axes in its own
 * coordinates. The logical chart area is the whole paper; the view is the area inside the
 * background's margins.
 * <p>
 * x/y (8) and x/y/z (9) data get a numeric X axis, the gauges none, every other type a category X
 * axis; a horizontal bar chart (1) is turned with transformBench0. A radar (5) shows neither
 * walls nor thresholds.
 * <p>
 * Each data set is drawn by the object of its primary type: 8 scatter, 9 bubbles, 11 to 13
 * gauge balls, bars and dials; other types have only the frame. The scatter's sub type picks the
 * drawing: 256 Graph2DScatterL, the points joined in data order; otherwise Graph2DScatter with
 * the sub type over 256 as its scatterType: the points alone for 0, a spline through them for 512,
 * a parametric curve for 768. The data item under the mouse is the last object's hit by search
 * or, where search gives none (bubbles), by its item shapes.
 */
public class Chart2DPaper extends ChartComponent {
	/**
	 * Package-visible so the drawing objects can take their series fills from it.
	 */
	ChartPlatform platform;
	private Chart2DPaperProperties properties;
	/** The platform's data sets; the layer reads the first. */
	List dataSets;
	private Chart2DLayer layer;
	/**
	 * The primary chart type of the first data set only; it alone picks the axes and the
	 * orientation.
	 */
	private int primType;
	/** The drawing objects, one a data set that has one, in data set order. */
	private Vector objects;
	/** {series, category} of the data item under the mouse. */
	private int[] drilldown;
	/** The X axis label under the mouse. */
	private String xDim;

	public Chart2DPaper(ChartPlatform platform) {
		this.platform = platform;
	}

	/**
	 * Kept as given: the objects read the same instance.
	 */
	public void setProperties(Chart2DPaperProperties properties) {
		this.properties = properties;
	}

	public Chart2DPaperProperties getProperties() {
		return properties;
	}

	/**
	 * Builds axes and layer for the current bounds. The axes are inited before the layer reads
	 * their ranges.
	 */
	public void init() {
		setBackground(properties.getBackground());
		ChartDataSetModel model = platform.getDataSetModel();
		dataSets = model.getChartDataSets();
		// Requires at least one data set; the first one decides the chart type and the Y axis
		// filter.
		ChartDataSet first = (ChartDataSet) dataSets.get(0);
		primType = ChartTypeInfo.getPrimType(first.getChartDataSetInfo().getChartType());
		boolean radar = primType == 5;
		// The ranges start at 0, so the axes always include zero: values from 5 to 20 give a range
		// of 0..20.
		double min = 0, max = 0, xMin = 0, xMax = 0;
		for (int i = 0; i < dataSets.size(); i++) {
			ChartDataSet d = (ChartDataSet) dataSets.get(i);
			// The x/y and x/y/z sets mix all their values in getMin and getMax.
			if (d instanceof Chart2DDataSet) {
				// X and Y ranges are kept apart for these kinds of data so the numeric X axis gets
				// its own extent.
				min = Math.min(min, ((Chart2DDataSet) d).getYMin());
				max = Math.max(max, ((Chart2DDataSet) d).getYMax());
				xMin = Math.min(xMin, ((Chart2DDataSet) d).getXMin());
				xMax = Math.max(xMax, ((Chart2DDataSet) d).getXMax());
			} else if (d instanceof Chart3DDataSet) {
				min = Math.min(min, ((Chart3DDataSet) d).getYMin());
				max = Math.max(max, ((Chart3DDataSet) d).getYMax());
				xMin = Math.min(xMin, ((Chart3DDataSet) d).getXMin());
				xMax = Math.max(xMax, ((Chart3DDataSet) d).getXMax());
			} else {
				min = Math.min(min, d.getMin());
				max = Math.max(max, d.getMax());
			}
		}
		ChartNumericAxis axisY = new ChartNumericAxis(properties.getAxisY1(), min, max);
		axisY.setFilter(first.getDataFilter());
		axisY.setIsRadar(radar);
		axisY.setIsBubble(primType == 9);
		axisY.init();
		ChartAxis axisX = null;
		// Gauge types get no X axis, and axisX stays null; later code checks for that.
		if (primType == 8 || primType == 9) {
			axisX = new ChartNumericAxis(properties.getAxisX(), xMin, xMax);
			((ChartNumericAxis) axisX).setIsBubble(primType == 9);
		} else if (primType < ChartTypeInfo.TYPE_GUAGE_BALLS || primType > ChartTypeInfo.TYPE_GUAGE_DIALS) {
			axisX = new ChartCategoryAxis(properties.getAxisX(), model.getCategoryNames());
			axisX.setFilter(model.getCategoryFilter());
		}
		if (axisX != null) {
			axisX.init();
		}

		Chart2DObjectProperties object = properties.getObject();
		layer = new Chart2DLayer(this);
		layer.setAxisX(axisX);
		layer.setAxisY(axisY);
		layer.setAxisXPosition(properties.getAxisXPlace());
		layer.setAxisYPosition(properties.getAxisY1Place());
		layer.setShowWall(properties.isShowWalls() && !radar);
		layer.setShowGridX(properties.isShowGridX());
		layer.setShowGridY(properties.isShowGridY1());
		layer.setGridPenX(properties.getGridX());
		layer.setGridPenY(properties.getGridY1());
		layer.setDepth(object.getDepth());
		layer.setShowThreshold(object.isShowThresholdLine() && !radar);
		layer.setShowThreshold2(object.isShowThresholdLine2() && !radar);
		layer.setThresholdValue1(object.getThresholdValue());
		layer.setThresholdValue2(object.getThresholdValue2());
		layer.setThresholdLineColor(object.getThresholdLineColor());
		layer.setThresholdLineColor2(object.getThresholdLineColor2());
		layer.setFillThreshold(object.isFillThreshold());
		layer.setFillThreshold2(object.isFillThreshold2());
		layer.setThresholdLineStyle(object.getThresholdLineStyle());
		// Categories are the columns and series the rows, matching the [series][category] item
		// indexing.
		layer.setColAndRow(model.getCategoryCount(), model.getSeriesCount());
		// The full size is the logical area and the core area is the view. getCoreArea depends on
		// the background, which is why setBackground comes first in init.
		layer.setBounds(new Rectangle(0, 0, getWidth(), getHeight()), getCoreArea(),
				properties.getScaleX(), properties.getScaleY());
		layer.init();
		// A new Vector replaces the old one, so a repeated init discards the earlier drawing
		// objects.
		objects = new Vector();
		for (int i = 0; i < dataSets.size(); i++) {
			Chart2DObject object2D = create((ChartDataSet) dataSets.get(i));
			if (object2D != null) {
				// Each object is inited right after layer.init because it reads the layer's units
				// and clamping.
				object2D.init();
				objects.add(object2D);
			}
		}
	}

	private Chart2DObject create(ChartDataSet dataSet) {
		int type = dataSet.getChartDataSetInfo().getChartType();
		switch (ChartTypeInfo.getPrimType(type)) {
		case 8:
			// Only sub type 256 goes to the joined scatter; every other sub type, curves included,
			// goes to Graph2DScatter.
			if (ChartTypeInfo.getSubType(type) == 256) {
				return new Graph2DScatterL(dataSet, this, layer);
			}
			return new Graph2DScatter(dataSet, this, layer);
		case 9:
			return new Graph2DBubble(dataSet, this, layer);
		case ChartTypeInfo.TYPE_GUAGE_BALLS:
			return new Graph2DGuageBalls(dataSet, this, layer);
		case ChartTypeInfo.TYPE_GUAGE_BARS:
			return new Graph2DGuageBars(dataSet, this, layer);
		case ChartTypeInfo.TYPE_GUAGE_DIALS:
			return new Graph2DGuageDials(dataSet, this, layer);
		}
		return null;
	}

	/**
	 * Places axes, walls, grid and the objects in the paper; nothing before init.
	 */
	public void locate() {
		// layer is null until init, so locate and paint do nothing before it.
		if (layer == null) {
			return;
		}
		if (primType == 1) {
			// The transform is chosen again on every locate, before layer.locate, so positions
			// follow the current orientation.
			layer.transformBench0();
		} else {
			layer.transformNormal();
		}
		layer.locate();
		for (int i = 0; i < objects.size(); i++) {
			((Chart2DObject) objects.get(i)).locate();
		}
	}

	/**
	 * Background, walls, grid, the objects (in reverse order when the properties ask), thresholds,
	 * then the axes on top.
	 */
	public void paint(Graphics2D g) {
		// super.paint draws the background and any chart-component children first, below the
		// layer.
		super.paint(g);
		if (layer == null) {
			return;
		}
		layer.paintWall(g);
		layer.paintGrid(g);
		// The objects may leave strokes and transforms behind.
		Graphics2D objectGraphics = (Graphics2D) g.create();
		try {
			for (int i = 0; i < objects.size(); i++) {
				// Example with 3 objects in reverse order: k runs 2, 1, 0, so the first data set
				// ends up on top.
				int k = properties.isReversePaintingOrder() ? objects.size() - 1 - i : i;
				((Chart2DObject) objects.get(k)).paint(objectGraphics);
			}
		} finally {
			// Disposing the copy drops whatever state the objects changed, so thresholds and axes
			// are drawn with g as it was.
			objectGraphics.dispose();
		}
		layer.paintThresholdLine(g);
		layer.paintAxis(g);
	}

	/**
	 * Finds the data item and the X axis label under the mouse; every object sees the move (the
	 * bubbles draw their hint there), and the paper is repainted when interactive.
	 */
	public void mouseMoved(MouseEvent e) {
		if (layer == null) {
			return;
		}
		// Cleared first so a move over empty space reports no item.
		drilldown = null;
		for (int i = 0; i < objects.size(); i++) {
			Chart2DObject object2D = (Chart2DObject) objects.get(i);
			int[] hit = object2D.search(e.getX(), e.getY());
			if (hit == null) {
				// An object's search gives its first hit in series order; this fallback gives the
				// last-painted shape instead.
				hit = search(object2D.getItemShapes(), e.getX(), e.getY());
			}
			if (hit != null) {
				// Later objects overwrite earlier hits, so the last data set with a hit wins.
				drilldown = hit;
			}
		}
		// Gauge charts have no X axis, so there is no label to find.
		xDim = layer.getAxisX() == null ? null : layer.searchAxisX(e.getX(), e.getY());
		if (properties.isInteractive()) {
			// Repaints the component the event came from.
			e.getComponent().repaint();
		}
	}

	/**
	 * {series, category} of the top-most (last painted) shape at (x, y), or null.
	 */
	private static int[] search(Shape[][] shapes, int x, int y) {
		// A null array makes i start at -1, so the loop is skipped and null is returned. The scan
		// runs from the last series and category down, following painting order, where later
		// shapes cover earlier ones.
		for (int i = shapes == null ? -1 : shapes.length - 1; i >= 0; i--) {
			for (int j = shapes[i].length - 1; j >= 0; j--) {
				if (shapes[i][j] != null && shapes[i][j].contains(x, y)) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	public String getXDim() {
		return xDim;
	}

	/**
	 * {series, category} of the data item under the mouse, or null.
	 */
	public Object getDrilldown() {
		// Returns the field itself, so callers must not change the array.
		return drilldown;
	}

	/**
	 * {category name, series name} of the data item under the mouse; the x/y and x/y/z data sets
	 * repeat the series once per value group.
	 */
	public String[] getDrilldownGroup() {
		if (drilldown == null) {
			return null;
		}
		ChartDataSetModel model = platform.getDataSetModel();
		// Example: with 3 series, drilldown {4, 2} gives category 2 and series 4 % 3 = 1, the same
		// series in the second value group.
		return new String[] { model.getCategoryName(drilldown[1]).toString(),
				model.getSeriesName(drilldown[0] % model.getSeriesCount()).toString() };
	}

	public int getRadarArrowStyle() {
		return properties.getObject().getRadarArrowStyle();
	}

	public boolean isShowRadarColumnName() {
		return properties.getObject().isShowRadarColumnName();
	}
}
