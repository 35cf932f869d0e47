/*
 * Derives, from a chart type code, how a data set computes its bounds and how it reads its values;
 * every change of chart type recomputes both.
 */
package chart.data;

public class ChartDataSetInfo {
    /**
     * Bound modes and value modes live in different fields, so NORMAL_VALUE and STACKED_MINMAX
     * both being 1 has no effect.
     */
    public static final int NORMAL_MINMAX = 0;
    public static final int STACKED_MINMAX = 1;
    public static final int PERCENT_MINMAX = 2;
    public static final int NORMAL_VALUE = 1;
    public static final int ABSOLUTE_VALUE = 2;

    /**
     * Set only through the constructors and setChartType, each of which recomputes minMaxType and
     * valueType.
     */
    int chartType;

    /**
     * One of the *_MINMAX codes; Chart4DDataSet computes bounds only for NORMAL_MINMAX.
     */
    int minMaxType;

    int valueType;

    // non-zero turns a one-group bar chart: its series and categories swap
    int xzMode;

    // 0 computes the min and max of x/y and x/y/z data; other modes leave them 0
    int calcMode;

    public ChartDataSetInfo() {
        // Defaults to the first built-in chart type.
        this.chartType = ChartTypeInfo.BUILTINTYPES[0][0];
        computeTypes();
    }

    public ChartDataSetInfo(int ct) {
        this.chartType = ct;
        computeTypes();
    }

    public void setChartType(int ct) {
        chartType = ct;
        computeTypes();
    }

    public int getChartType() {
        return chartType;
    }

    public int getValueType() {
        return valueType;
    }

    // derives min/max and value types from the effect, primary type and sub type codes of ChartTypeInfo
    private void computeTypes() {
        // Start from normal bounds and normal values; only effects 0 and 4096 change them, and for
        // primary types 0 to 3 any sub type other than 0 or 256 keeps these defaults.
        minMaxType = ChartDataSetInfo.NORMAL_MINMAX;
        valueType = ChartDataSetInfo.NORMAL_VALUE;
        int et = ChartTypeInfo.getEffect(chartType);
        int ct = ChartTypeInfo.getPrimType(chartType);
        int sct = ChartTypeInfo.getSubType(chartType);
        // Primary type 2 with sub type 256 gives PERCENT_MINMAX under both effects, with
        // NORMAL_VALUE under effect 0 but ABSOLUTE_VALUE under effect 4096. Primary type 4 gives
        // NORMAL_MINMAX with ABSOLUTE_VALUE under either effect.
        switch (et) {
            case 0:
                switch (ct) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        switch (sct) {
                            case 0:
                                minMaxType = ChartDataSetInfo.STACKED_MINMAX;
                                valueType = ChartDataSetInfo.NORMAL_VALUE;
                                break;
                            case 256:
                                minMaxType = ChartDataSetInfo.PERCENT_MINMAX;
                                valueType = ChartDataSetInfo.NORMAL_VALUE;
                                break;
                            default:
                        }
                        break;
                    case 4:
                        minMaxType = ChartDataSetInfo.NORMAL_MINMAX;
                        valueType = ChartDataSetInfo.ABSOLUTE_VALUE;
                        break;
                   default:
                }
                break;
            case 4096:
                // Under this effect only primary types 2 and 3 read absolute values when stacked
                // or percent; types 0 and 1 follow the same rules as under effect 0.
                switch (ct) {
                    case 0:
                    case 1:
                        switch (sct) {
                            case 0:
                                minMaxType = ChartDataSetInfo.STACKED_MINMAX;
                                valueType = ChartDataSetInfo.NORMAL_VALUE;
                                break;
                            case 256:
                                minMaxType = ChartDataSetInfo.PERCENT_MINMAX;
                                valueType = ChartDataSetInfo.NORMAL_VALUE;
                                break;
                            default:
                        }
                        break;
                    case 2:
                    case 3:
                        switch (sct) {
                            case 0:
                                minMaxType = ChartDataSetInfo.STACKED_MINMAX;
                                valueType = ChartDataSetInfo.ABSOLUTE_VALUE;
                                break;
                            case 256:
                                minMaxType = ChartDataSetInfo.PERCENT_MINMAX;
                                valueType = ChartDataSetInfo.ABSOLUTE_VALUE;
                                break;
                            default:
                        }
                        break;
                    case 4:
                        minMaxType = ChartDataSetInfo.NORMAL_MINMAX;
                        valueType = ChartDataSetInfo.ABSOLUTE_VALUE;
                        break;
                   default:
                }
                break;
            default:
                break;
        }
    }

    public int getMinMaxType() {
        return minMaxType;
    }


}
