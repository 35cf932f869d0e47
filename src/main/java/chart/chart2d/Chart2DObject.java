/*
 * Base for what a 2D paper draws for each data set. The constructor works out which legend colours
 * the set's series take, and subclasses place and draw their items through the shared layer. Calls
 * go in order: init, then locate after the layer has been transformed and located, then paint and
 * search.
 */
package chart.chart2d;

import chart.data.ChartDataSet;
import chart.graphics.ChartFillPattern;
import chart.template.Chart2DObjectProperties;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A drawing of one data set on the 2D paper. init reads the data and properties, locate places
 * the items in the paper, paint draws them; item shapes are indexed [series][category].
 */
public abstract class Chart2DObject {
	protected ChartDataSet dataset;
	protected Chart2DPaper paper;
	protected Chart2DLayer layer;
	protected Chart2DObjectProperties objectProperties;
	/** One fill a series, the platform's series colours as the legend shows them. */
	protected ChartFillPattern[] seriesPattern;

	public Chart2DObject(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
		this.dataset = dataset;
		this.paper = paper;
		this.layer = layer;
		objectProperties = paper.getProperties().getObject();
		// The legend numbers the series of a later data set after those of the earlier ones.
		int offset = 0;
		// Sums the series of the data sets before this one, so dataset must be an element of
		// paper.dataSets. Example: with sets of 3 and 2 series, the second set starts at offset 3
		// and its series take fills 3 and 4.
		for (int k = 0; paper.dataSets.get(k) != dataset; k++) {
			offset += ((ChartDataSet) paper.dataSets.get(k)).getSeriesSize();
		}
		seriesPattern = new ChartFillPattern[dataset.getSeriesSize()];
		for (int i = 0; i < seriesPattern.length; i++) {
			seriesPattern[i] = paper.platform.getFillPatternForLegend(offset + i);
		}
	}

	public abstract void init();

	abstract void locate();

	public abstract void paint(Graphics2D g);

	/**
	 * {series, category} of the item at (x, y), or null.
	 */
	public abstract int[] search(int x, int y);

	public abstract Shape[][] getItemShapes();

	public abstract Shape getShapeByItem(int series, int category);

	public abstract Shape getShapeBySeries(int series);

	/**
	 * The points where static value hints go, or null for none.
	 */
	abstract float[][] getStaticHintLocation();
}
