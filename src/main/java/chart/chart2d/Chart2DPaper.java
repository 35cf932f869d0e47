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
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * The 2D coordinate paper: it builds the axes and the Chart2DLayer from its properties and the
 * platform's data sets, and paints background, walls, grid, thresholds and axes in its own
 * coordinates. The logical chart area is the whole paper; the view is the area inside the
 * background's margins.
 * <p>
 * x/y (8) and x/y/z (9) data get a numeric X axis, the gauges none, every other type a category X
 * axis; a horizontal bar chart (1) is turned with transformBench0. A radar (5) shows neither
 * walls nor thresholds.
 */
public class Chart2DPaper extends ChartComponent {
	private ChartPlatform platform;
	private Chart2DPaperProperties properties;
	/** The platform's data sets; the layer reads the first. */
	List dataSets;
	private Chart2DLayer layer;
	private int primType;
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
		ChartDataSet first = (ChartDataSet) dataSets.get(0);
		primType = ChartTypeInfo.getPrimType(first.getChartDataSetInfo().getChartType());
		boolean radar = primType == 5;
		double min = 0, max = 0, xMin = 0, xMax = 0;
		for (int i = 0; i < dataSets.size(); i++) {
			ChartDataSet d = (ChartDataSet) dataSets.get(i);
			// The x/y and x/y/z sets mix all their values in getMin and getMax.
			if (d instanceof Chart2DDataSet) {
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
		layer.setShowThreshold2(object.isShowThresholeLine2() && !radar);
		layer.setThresholdValue1(object.getThresholdValue());
		layer.setThresholdValue2(object.getThresholdValue2());
		layer.setThresholdLineColor(object.getThresholdLineColor());
		layer.setThresholdLineColor2(object.getThresholdLineColor2());
		layer.setFillThreshold(object.isFillThreshold());
		layer.setFillThreshold2(object.isFillThreshold2());
		layer.setThresholdLineStyle(object.getThresholdLineStyle());
		layer.setColAndRow(model.getCategoryCount(), model.getSeriesCount());
		layer.setBounds(new Rectangle(0, 0, getWidth(), getHeight()), getCoreArea(),
				properties.getScaleX(), properties.getScaleY());
		layer.init();
	}

	/**
	 * Places axes, walls and grid in the paper; nothing before init.
	 */
	public void locate() {
		if (layer == null) {
			return;
		}
		if (primType == 1) {
			layer.transformBench0();
		} else {
			layer.transformNormal();
		}
		layer.locate();
	}

	/**
	 * Background, walls, grid, thresholds, then the axes on top.
	 */
	public void paint(Graphics2D g) {
		super.paint(g);
		if (layer == null) {
			return;
		}
		layer.paintWall(g);
		layer.paintGrid(g);
		layer.paintThresholdLine(g);
		layer.paintAxis(g);
	}

	/**
	 * Finds the X axis label under the mouse.
	 */
	public void mouseMoved(MouseEvent e) {
		xDim = layer == null || layer.getAxisX() == null ? null : layer.searchAxisX(e.getX(), e.getY());
	}

	public String getXDim() {
		return xDim;
	}

	public Object getDrilldown() {
		return null;
	}

	public String[] getDrilldownGroup() {
		return null;
	}

	public int getRadarArrowStyle() {
		return properties.getObject().getRadarArrowStyle();
	}

	public boolean isShowRadarColumnName() {
		return properties.getObject().isShowRadarColumnName();
	}
}
