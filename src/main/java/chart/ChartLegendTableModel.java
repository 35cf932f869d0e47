package chart;

import chart.data.ChartDataFilter;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;
import chart.data.ChartTypeInfo;
import chart.graphics.ChartIcon;
import chart.template.ChartLegendProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the component of the legend. It creates a
 * label for each series of the data sets.
 * @see chart.template.ChartLegendProperties
 * @see chart.data.ChartDataSet
 * @see chart.ChartLabel
 * @see chart.ChartLegend
 */

public class ChartLegendTableModel {

	private ChartLegend legend;
	private ChartLegendProperties properties;
	private ChartDataSetModel dataSetModel;
	private ChartPlatform platform;
	private List seriesLabels;
	private ChartLabel[] labels;

    /**
     * Removes the current children of the legend, collects the series labels
     * of all data sets and adds a label to the legend for each one of them,
     * with a copy of the legend icon colored by the platform's fill pattern.
     */

	public void createChildrenLabels(){

		dataSetModel = legend.getChartPlatform().getDataSetModel();

		// Removing from the last index down keeps the remaining indices valid.
		for (int j = legend.getComponentCount() -1; j >=0 ; j--) {
			legend.remove(j);
		}

		this.properties = legend.getProperties();
		seriesLabels = new ArrayList();

		int surface=0;
		boolean bPie = false;

		List dataSets = dataSetModel.getChartDataSets();

		boolean isAxisDataFilter = properties.isUseAxisFilter();

		ChartDataFilter filter = properties.getLegendFilter();

		int firstLabelCount=0;

		for (int i=0;i<dataSets.size();i++) {
			List tempSeriesLabels;

			ChartDataSet dataSet = (ChartDataSet) dataSets.get(i);

			int primType = ChartTypeInfo.getPrimType(dataSet.getChartDataSetInfo().getChartType());
			int subType = ChartTypeInfo.getSubType(dataSet.getChartDataSetInfo().getChartType());

			// One pie data set of this subtype clears the icon colors of all labels.
			if ((primType == 6 ) && (subType == 512)) {

				bPie = true;

			}

			// Once any data set is of type 7, surface labels are used and every icon takes its
			// color from the surface fill pattern.
			if ( primType == 7 ) {

				surface = 1;
				tempSeriesLabels = this.platform.getSurfaceLegendLabels();

			}
			else if ( isAxisDataFilter ) {

				tempSeriesLabels = dataSet.getFilterLegendSeriesLabels();

			}
			else {

				tempSeriesLabels = dataSet.getLegendSeriesLabels();

				if (i == 0) {
					// Label count of the first data set, used as the filter index offset for the
					// second data set's labels.
					firstLabelCount = tempSeriesLabels.size();
				}
			}

			for ( int n=0;n<tempSeriesLabels.size(); n++ ) {

				// With the axis filter on, the legend filter is never applied.
				if ( isAxisDataFilter ) {

					seriesLabels.add( tempSeriesLabels.get(n) );

				}

				else if ( filter != null ) {

					// Only the data set at index 1 continues numbering after the first one. Any
					// later data set restarts at 0.
					if ( i == 1 ) {
						seriesLabels.add( filter.filter(tempSeriesLabels.get(n) , firstLabelCount+n ) );
					}
					else {
						seriesLabels.add( filter.filter(tempSeriesLabels.get(n) , n ) );
					}

				}
				else {

					seriesLabels.add(tempSeriesLabels.get(n));

				}
			}
		}

		int ne = seriesLabels.size();
		ChartIcon labelSymbol[] = new ChartIcon[ne];
		labels = new ChartLabel[ne];


		for (int n = 0; n < ne; n++) {

			// Each label gets its own clone of the legend icon before its color is set.
			labelSymbol[n] = (ChartIcon) properties.getIcon().clone();
			if (bPie) {
				labelSymbol[n].setColor(	null);
			}
			else {
				if ( surface != 0 ) {

					labelSymbol[n].setColor(platform.getChartFillPatternForSurface(n));

				}
				else {

					labelSymbol[n].setColor(platform.getFillPatternForLegend(n));

				}
			}

			labels[n] = new ChartLabel(legend ,seriesLabels.get(n).toString());
			labels[n].setLegendIndex(n);

			labels[n].setIcon( labelSymbol[n] );

			labels[n].setMovable( false );

		}

		// Labels are added only after all of them are built. Their order matches the series labels
		// and the legend index.
		for( int n = 0; n < labels.length; n++){
			legend.add(labels[n]);
		}
	}

    /**
     * this is the constructor of this class
     * @param legend the legend whose labels are created
     * @see chart.ChartLegend
     */

	public ChartLegendTableModel(ChartLegend legend) {
		this.legend = legend;
		this.platform = legend.getChartPlatform();
	}

    /**
     * this method returns the labels which are created for each series in the
     * current data sets.
     * @return the label objects
     */

	public ChartLabel[] getLabels() {
		return labels;
	}

    /**
     * this method returns the series labels collected from the data sets.
     * @return List The labels of the series on the current data sets.
     */

	public List getSeriesLabels() {
		return seriesLabels;
	}

}
