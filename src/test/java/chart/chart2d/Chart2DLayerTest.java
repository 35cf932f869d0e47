/*
 * Checks that Chart2DLayer.init turns off the wall, the Y grid and the threshold when the paper's
 * only data set is one-dimensional, even after they were switched on.
 */
package chart.chart2d;

import static org.junit.jupiter.api.Assertions.assertFalse;

import chart.data.Chart1DDataSet;
import chart.data.ChartDataSetInfo;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class Chart2DLayerTest
{
	@Test
	void withoutAYAxisTheLayerShowsNoWallGridOrThreshold()
	{
		Chart2DPaper paper = new Chart2DPaper(null);
		// The single Chart1DDataSet here leaves the layer with no Y axis.
		paper.dataSets = Collections.singletonList(new Chart1DDataSet(null, new ChartDataSetInfo()));
		Chart2DLayer layer = new Chart2DLayer(paper);
		layer.setShowWall(true);
		layer.setShowGridY(true);
		layer.setShowThreshold(true);
		// init runs after the setters, so the assertion tests what init does to settings already
		// made.
		layer.init();
		assertFalse(layer.isShowWall() || layer.isShowGridY() || layer.isShowThreshold());
	}
}
