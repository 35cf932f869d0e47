/*
 * Feeds caret-separated DataSets strings and DataType strings through
 * TChartDataSetModel.setProperties and checks the ChartDataSetModel it builds: categories, series
 * names, cell values, legend labels, group shares, stacking, fake data and the data window.
 * parse() reads the properties and runs init() before any set is read, and value() reads one
 * number of a one-value set. Where the flag the tests call reversed is true, series names follow
 * the value names, and the last four tokens select the window of series and categories.
 */
package jet.viewerchart1;

import static org.junit.jupiter.api.Assertions.*;

import chart.data.Chart1DDataSet;
import chart.data.Chart2DDataSet;
import chart.data.Chart3DDataSet;
import chart.data.ChartDataSet;
import chart.data.ChartDataSetModel;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Builds the data model from DataSets/DataType strings as the applet does.
 */
class TChartDataSetModelTest {

    private static TChartDataSetModel parse(String dataSets, String dataType) {
        TChartDataSetModel data = new TChartDataSetModel();
        data.setProperties(dataSets, dataType);
        // TChartPlatform then sets the reverse flags and filters (off here) and calls init.
        data.model.init();
        return data;
    }

    /**
     * Unboxing throws a NullPointerException on an empty cell, so empty cells are checked through
     * getValue instead.
     */
    private static double value(ChartDataSetModel model, int set, int series, int category) {
        return ((Chart1DDataSet) model.getChartDataSet(set)).getValue(series, category).doubleValue();
    }

    @Test
    void oneValueNotReversedGivesOneGroupOfCategories() {
        // The NaN token leaves category Q2 empty, and the one unnamed series gets an empty name.
        TChartDataSetModel data = parse("false^512^512^-1^false^1^Sales^3^Q1^Q2^Q3^10^NaN^30^#,##0^-1^-1^-1^-1", "S");
        ChartDataSetModel model = data.model;
        assertFalse(data.is3DType());
        assertEquals(Arrays.asList("Q1", "Q2", "Q3"), model.getCategoryNames());
        assertEquals(Arrays.asList(""), model.getSeriesNames());
        Chart1DDataSet set = (Chart1DDataSet) model.getChartDataSet(0);
        assertEquals(10.0, value(model, 0, 0, 0));
        assertNull(set.getValue(0, 1));
        assertEquals(30.0, value(model, 0, 0, 2));
        // a one-group bar chart is labelled by category
        assertEquals(Arrays.asList("Q1", "Q2", "Q3"), set.getLegendSeriesLabels());
    }

    @Test
    void oneValueReversedSplitsTwoDataSets() {
        // Values run by data set, then series, then category, counting tokens from 0: set 1,
        // series 0, category 0 is token 1*6 = 6, value 7; set 0, series 1, category 2 is token 3+2
        // = 5, value 6.
        ChartDataSetModel model = parse("true^512^514^-1^true^2^Sales^Cost^2^North^South^3^Q1^Q2^Q3^"
                + "1^2^3^4^5^6^7^8^9^10^11^12^#,##0^-1^-1^-1^-1", "S^S").model;
        assertEquals(Arrays.asList("Q1", "Q2", "Q3"), model.getCategoryNames());
        assertEquals(Arrays.asList("North", "South"), model.getSeriesNames());
        assertEquals(2, model.getChartDataSets().size());
        assertEquals(6.0, value(model, 0, 1, 2));
        assertEquals(7.0, value(model, 1, 0, 0));
        assertEquals(Arrays.asList("North", "South"), model.getChartDataSet(1).getLegendSeriesLabels());
    }

    @Test
    void xyWithOneRowTakesNumericCategoriesAsX() {
        // With one value per point, the numeric categories 1.5, 2.5 and 4 become X and the values
        // become Y, and the unnamed series is labelled Series1.
        ChartDataSetModel model = parse("false^65544^65544^-1^false^1^Y^3^1.5^2.5^4^10^20^30^#,##0^-1^-1^-1^-1", "N").model;
        Chart2DDataSet set = (Chart2DDataSet) model.getChartDataSet(0);
        assertEquals(2.5, set.getX(0, 1).doubleValue());
        assertEquals(30.0, set.getY(0, 2).doubleValue());
        assertEquals(4.0, set.getXMax());
        assertEquals(Arrays.asList("Series1"), set.getLegendSeriesLabels());
    }

    @Test
    void xyzReversedGivesNamedSeriesOfPoints() {
        // Three blocks of six values, X then Y then Size, each by series and then category:
        // getX(1, 2) is X token 5, 35; getY(0, 1) is Y token 1, 55; getZ(1, 0) is Size token 3, 6;
        // getMax is 70, the largest of the values.
        ChartDataSetModel model = parse("false^131081^131081^-1^true^3^X^Y^Size^2^North^South^3^Q1^Q2^Q3^"
                + "10^20^30^15^25^35^40^55^70^30^45^60^5^8^12^6^9^4^0.0^-1^-1^-1^-1", "S^S").model;
        assertEquals(Arrays.asList("Q1", "Q2", "Q3"), model.getCategoryNames());
        Chart3DDataSet set = (Chart3DDataSet) model.getChartDataSet(0);
        assertEquals(35.0, set.getX(1, 2).doubleValue());
        assertEquals(55.0, set.getY(0, 1).doubleValue());
        assertEquals(6.0, set.getZ(1, 0).doubleValue());
        assertEquals(70.0, set.getMax());
        assertEquals(Arrays.asList("North", "South"), set.getLegendSeriesLabels());
    }

    @Test
    void dataWindowSelectsSeriesAndCategories() {
        // window tokens: series 1 to the end, categories 0 to 1
        ChartDataSetModel model = parse("false^512^512^-1^true^1^V^3^S1^S2^S3^4^Q1^Q2^Q3^Q4^"
                + "1^2^3^4^5^6^7^8^9^10^11^12^#,##0^1^-1^0^1", "S^S").model;
        // Window 1^-1^0^1 keeps S2, S3 and Q1, Q2: new series 0, category 0 is old series 1,
        // category 0, token 1*4 = 4, value 5, and new 1,1 is old 2,1, token 9, value 10.
        assertEquals(Arrays.asList("Q1", "Q2"), model.getCategoryNames());
        assertEquals(Arrays.asList("S2", "S3"), model.getSeriesNames());
        Chart1DDataSet set = (Chart1DDataSet) model.getChartDataSet(0);
        assertEquals(2, set.getSeriesSize());
        assertEquals(5.0, value(model, 0, 0, 0));
        assertEquals(10.0, value(model, 0, 1, 1));
    }

    @Test
    void percentOfGroupOfAPieSeriesOfZeros() {
        Chart1DDataSet set = (Chart1DDataSet) parse("false^4100^4100^-1^true^1^Sales^2^2023^2024^2^North^South^"
                + "40^10^0^0^#,##0^-1^-1^-1^-1", "S^S").model.getChartDataSet(0);
        // Series 2023 holds 40 and 10, giving 40/50 and 10/50; series 2024 sums to zero and must
        // give zeros, not NaN, for the arrays to match.
        assertArrayEquals(new double[] { 0.8, 0.2 }, set.getPercentOfGroup()[0]);
        assertArrayEquals(new double[] { 0.0, 0.0 }, set.getPercentOfGroup()[1]);
    }

    @Test
    void fakeStockDataFillsEverySeries() {
        // stock charts of two, three and four values (types 65546, 131082, 196618) with named
        // series: the fake data has four series over 20 categories
        for (int n = 2; n <= 4; n++) {
            // For n = 2, 3, 4 the type token is 65546, 131082, 196618, and the data has one series
            // North, one category and n values of 1.
            ChartDataSetModel model = parse("false^" + (65536 * (n - 1) + 10) + "^0^-1^true^" + n + "^V".repeat(n)
                    + "^1^North^1^Q1" + "^1".repeat(n) + "^#,##0^-1^-1^-1^-1", "S^S").model;
            // createFakeData replaces the data, so init() runs again before the set is read.
            model.createFakeData();
            model.init();
            ChartDataSet set = model.getChartDataSet(0);
            assertEquals(4, set.getSeriesSize());
            assertEquals(20, set.getCategorySize());
        }
    }

    @Test
    void minMaxOfStackedAndPercentCharts() {
        String values = "^-1^true^1^V^2^A^B^2^Q1^Q2^3^-2^4^-1^#,##0^-1^-1^-1^-1";
        TChartDataSetModel stacked = parse("false^4096^4096" + values, "S^S");
        assertTrue(stacked.is3DType());
        Chart1DDataSet set = (Chart1DDataSet) stacked.model.getChartDataSet(0);
        // positives and negatives stack apart
        assertEquals(7.0, value(stacked.model, 0, 1, 0));
        assertEquals(-3.0, value(stacked.model, 0, 1, 1));
        assertEquals(-3.0, set.getMin());
        assertEquals(7.0, set.getMax());

        set = (Chart1DDataSet) parse("false^256^256" + values, "S^S").model.getChartDataSet(0);
        // Type 256 gives the same values the range -1 to 1.
        assertEquals(-1.0, set.getMin());
        assertEquals(1.0, set.getMax());
    }
}
