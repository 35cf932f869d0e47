package chart.chart2d;

import chart.data.Chart2DDataSet;
import chart.data.ChartDataSet;

import java.awt.geom.GeneralPath;

/**
 * Scatter graph whose consecutive points of each series are joined by line segments
 */
public class Graph2DScatterL extends Graph2DScatter {

    /**
     * Path storing a segment connecting a pair of points
     */
    private GeneralPath segmentPath;

    /**
     * Constructs the scatter graph
     *
     * @param dataset the dataset associated with the chart
     * @param paper   the paper of the scatter graph
     * @param layer   the layer of the scatter graph
     */

    Graph2DScatterL(ChartDataSet dataset, Chart2DPaper paper, Chart2DLayer layer) {
        super(dataset, paper, layer);
    }

    /**
     * Locates the points and appends to each series shape the segments joining its consecutive points
     * whose coordinates are all present
     */
    public void locate() {
        // tScatters is indexed row-major, at i * col + j.
        super.locate();
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col - 1; j++) {
                // Reset before the null check, so a skipped pair leaves nothing that could be
                // appended later.
                segmentPath.reset();
                // A point missing x or y breaks the line. Its neighbours are not joined across the
                // gap.
                if (((Chart2DDataSet) dataset).getX(i, j) == null || ((Chart2DDataSet) dataset).getY(i, j) == null ||
                        ((Chart2DDataSet) dataset).getX(i, j + 1) == null ||
                        ((Chart2DDataSet) dataset).getY(i, j + 1) == null) continue;
                // The reset above leaves a single segment, appended without connecting to the
                // shape's last point.
                segmentPath.moveTo(tScatters[i * col + j][0], tScatters[col * i + j][1]);
                segmentPath.lineTo(tScatters[i * col + j + 1][0], tScatters[col * i + j + 1][1]);
                ((GeneralPath) seriesShapes[i]).append(segmentPath, false);
            }
        }
    }

    /**
     * Initializes the graph and the segment path
     */
    public void init() {
        // Runs before the assignment below, so scatterType = 0 is the value that remains.
        super.init();
        scatterType = 0;
        // Created here, so locate needs init first.
        segmentPath = new GeneralPath();
    }

}
