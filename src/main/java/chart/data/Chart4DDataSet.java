/*
 * Holds chart data where every category point of a series carries four values, as a four-value
 * stock chart needs. initDataSeries reads the raw valueLists four lists at a time. It maps every
 * raw value through the model's value map and builds one Chart4DDataSeries per series.
 * calculateMinMax then scans those series into per-value bounds, which getMin and getMax fold
 * together, so it must run after initDataSeries, as must any getV1 to getV4 read. createFakeData
 * builds random value lists in the same nested layout that initDataSeries reads.
 */
package chart.data;

import java.util.ArrayList;
import java.util.List;

public class Chart4DDataSet extends ChartDataSet {

    /**
     * Bounds of the first through fourth value across all series; calculateMinMax resets them to 0
     * and only the NORMAL_MINMAX mode fills them, so every range includes 0.
     */
    double v1Min, v1Max;
    double v2Min, v2Max;
    double v3Min, v3Max;
    double v4Min, v4Max;

    public double getV3Min() {
        return v3Min;
    }
    /**
     * Folds the four minimums into one starting from 0, so the result is never above 0: minimums
     * 5, -3, 2 and 8 give -3, and all-positive minimums give 0.
     */
    public double getMin() {
        double min = 0;
        min = (min < v1Min) ? min : v1Min;
        min = (min < v2Min) ? min : v2Min;
        min = (min < v3Min) ? min : v3Min;
        min = (min < v4Min) ? min : v4Min;
        return min;
    }

    /**
     * Reads the fourth value at category index of series si; the series list must already be built
     * by initDataSeries, where every entry is a Chart4DDataSeries.
     */
    public Number getV4(int si ,int index) {
        return ((Chart4DDataSeries)dataSeries.get(si)).getV4(index);
    }

    public Chart4DDataSet(ChartDataSetModel model, ChartDataSetInfo info) {
        super(model,info);       
    }

    /**
     * Keeps the caller's list itself as valueLists, in the four-lists-per-group layout
     * initDataSeries expects; the other constructor leaves valueLists unset, so it must be filled
     * before initDataSeries runs.
     */
    public Chart4DDataSet(ChartDataSetModel model, List vlist, ChartDataSetInfo info) {
        super(model,info);
        this.valueLists = vlist;
    }

    public double getV2Min() {
        return v2Min;
    }

    public Number getV2(int si,int index) {
        return ((Chart4DDataSeries)dataSeries.get(si)).getV2(index);
    }

    /**
     * Only primary type 10 is checked: it throws unless exactly four value lists are given. snum
     * and cnum are not read, and every other type passes.
     */
    private void checkValueCount(List values,int snum,int cnum) {
        int ct = ChartTypeInfo.getPrimType(info.chartType);
        int count = values.size();
        switch (ct) {
        case 10: // four-value stock chart
            if (count!=4) {
                throw new RuntimeException("wrong values size for stock_4v");
            }
        default:
        }
    }

    /**
     * Returns vnum entries, each a list of series lists holding cnum Double values. With min not
     * below max the range falls back to 0..100. In one-group mode the four entries each hold one
     * series drawn from the template rows; otherwise every value is uniform in [min, max).
     */
    static List createFakeData(ChartDataSetModel model,float max,float min) {
      List fakedata = new ArrayList();
      if (min>=max) {
          max = 100;
          min = 0;
      }
      int snum = model.getSeriesCount();
      int cnum = model.getCategoryCount();
      int vnum = model.getYcnt();
      boolean isonegroup = model.isOneGroup();

      List[] vlist = new List[vnum];
      List list_v1_cat = new ArrayList();
      List list_v2_cat = new ArrayList();
      List list_v3_cat = new ArrayList();
      List list_v4_cat = new ArrayList();

      // Template rows for the four values, twenty categories each; the loop below scales them in
      // place.
      float[][] data = new float[][]{
              {12.42f,10.5f,26.3f,37.9f,45.5f,50.99f,55.23f,48.32f,63.87f,50.56f,
                  42.42f,45.5f,36.3f,55.7f,85.5f,73.99f,65.23f,68.32f,83.87f,92.56f},
                  {14.6f,16.9f,29.9f,45.7f,46,60.65f,56.78f,52.65f,68.99f,55.68f,
                      44.6f,46.9f,39.9f,55.7f,86,75.65f,66.78f,69.65f,88.99f,95.68f},
                      {11.55f,7.99f,24.32f,35.7f,42.88f,45.22f,54.32f,39.88f,59.66f,48.32f,
                          41.55f,42.99f,34.32f,45.7f,82.88f,71.22f,64.32f,59.88f,82.66f,88.32f},
                          {13.56f,9.87f,25.66f,39.1f,44.6f,53.54f,55.0f,40.55f,65.33f,50.56f,
                              43.56f,43.87f,34.32f,49.1f,84.6f,72.54f,65,65.55f,85.33f,93.56f}
      };
      for (int i=0;i<cnum;i++) {
          //随机一个值，作为浮动系数
          float rand = (float)Math.random();
          for (int j=0;j<4;j++) {
              // One factor per category scales all four rows alike: with min 0, max 200 and rand
              // 0.5, template 50 becomes 50/100*200*0.5 = 50, so the factor never swaps the order
              // of values within a category.
              data[j][i] = (data[j][i])/100*(max-min)*rand+min;
          }
      }
      for (int i = 0; i < cnum; i++) {
          list_v1_cat.add(new Double(data[0][i]));
          list_v2_cat.add(new Double(data[1][i]));
          list_v3_cat.add(new Double(data[2][i]));
          list_v4_cat.add(new Double(data[3][i]));
      }

      for (int i = 0; i < vnum; i++) {
          if (!isonegroup) {
              vlist[i] = new ArrayList();
              for (int j = 0; j < snum; j++) {
                  List list = new ArrayList();
                  for (int k = 0; k < cnum; k++) {
                      double cval = min + Math.random()*(max - min);
                      list.add(new Double(cval));
                  }
                  vlist[i].add(list);
              }
          }
          else {
              // Each pass rebuilds the same four entries from the shared category lists, so the
              // result is the same whichever pass runs last.
              vlist[0] = new ArrayList();
              vlist[1] = new ArrayList();
              vlist[2] = new ArrayList();
              vlist[3] = new ArrayList();

              vlist[0].add(list_v1_cat);
              vlist[1].add(list_v2_cat);
              vlist[2].add(list_v3_cat);
              vlist[3].add(list_v4_cat);

          }
      }

      for (int i = 0; i < vlist.length; i++) {
          fakedata.add(vlist[i]);
      }

      return fakedata;
    }

    public double getV1Min() {
        return v1Min;
    }

    public double getV4Min() {
        return v4Min;
    }

    /**
     * Returns an empty list for every chart type, since the switch has only a default branch;
     * getFilterLegendSeriesLabels behaves the same way.
     */
    public List getLegendSeriesLabels() {
        List legend = new ArrayList();
        int ct = ChartTypeInfo.getPrimType(info.chartType);
        switch (ct) {
            default:
                break;
        }
     return legend;
   }
    public List getFilterLegendSeriesLabels() {
        List legend = new ArrayList();
        int ct = ChartTypeInfo.getPrimType(info.chartType);
        switch (ct) {
            default:
                break;
        }
     return legend;
   }

    public double getV3Max() {
        return v3Max;
    }
    public double getMax() {
        double max = 0;
        max = (max > v1Max) ? max : v1Max;
        max = (max > v2Max) ? max : v2Max;
        max = (max > v3Max) ? max : v3Max;
        max = (max > v4Max) ? max : v4Max;
        return max;
    }

    public Number getV1(int si,int index) {
        return ((Chart4DDataSeries)dataSeries.get(si)).getV1(index);
    }

    /**
     * Resets all eight bounds to 0 before scanning, so a second call keeps no stale bounds; under
     * STACKED_MINMAX or PERCENT_MINMAX they all stay 0.
     */
    public void calculateMinMax() {
        v1Min = 0.0;
        v2Min = 0.0;
        v3Min = 0.0;
        v4Min = 0.0;

        v1Max = 0.0;
        v2Max = 0.0;
        v3Max = 0.0;
        v4Max = 0.0;
      switch (info.minMaxType) {
          case ChartDataSetInfo.NORMAL_MINMAX:
              calculateMinMaxValues();
              break;
          default:
              break;
      }
    }

    /**
     * Scans every series over the category count from the model, the same count initDataSeries
     * used when filling each series. Null values are skipped, and since the bounds start at 0, v1
     * values 4, 9 and 6 give v1Min 0 and v1Max 9.
     */
    private void calculateMinMaxValues() {
        int slen = getSeriesSize();
        int clen = getCategorySize();
        for (int a = 0; a < slen; a++) {
            Chart4DDataSeries s = (Chart4DDataSeries) dataSeries.get(a);
            for (int c = 0; c < clen; c++) {
                Number num_v1 = s.getV1(c);
                Number num_v2 = s.getV2(c);
                Number num_v3 = s.getV3(c);
                Number num_v4 = s.getV4(c);
                if (num_v1 != null) {
                    double dv = num_v1.doubleValue();
                    v1Min = v1Min < dv ? v1Min : dv;
                    v1Max = v1Max > dv ? v1Max : dv;
                }
                if (num_v2 != null) {
                    double dv = num_v2.doubleValue();
                    v2Min = v2Min < dv ? v2Min : dv;
                    v2Max = v2Max > dv ? v2Max : dv;
                }
                if (num_v3 != null) {
                    double dv = num_v3.doubleValue();
                    v3Min = v3Min < dv ? v3Min : dv;
                    v3Max = v3Max > dv ? v3Max : dv;
                }
                if (num_v4 != null) {
                    double dv = num_v4.doubleValue();
                    v4Min = v4Min < dv ? v4Min : dv;
                    v4Max = v4Max > dv ? v4Max : dv;
                }

            }
        }

    }

    public double getV2Max() {
        return v2Max;
    }

    /**
     * Reads valueLists as consecutive groups of four lists, holding the first to fourth value.
     * Each list holds snum series lists of cnum raw values, and every raw value goes through the
     * model's value map before being stored. With eight lists and snum 2, the two groups yield
     * four series in order, group by group.
     */
    public void initDataSeries() {
        int snum = model.getSeriesCount();
        int cnum = model.getCategoryCount();
        // A fresh list on each call, so repeating initDataSeries replaces the series rather than
        // appending to them.
        dataSeries = new ArrayList();
        ChartValueMap map = model.getValueMap();

        // Runs before any list is read, so a four-value stock chart with the wrong list count
        // fails with a message first.
        checkValueCount(valueLists,snum,cnum);

        for (int i=0;i<valueLists.size();i+=4) {
            List v1Lists = (List)valueLists.get(i);
            List v2Lists = (List)valueLists.get(i+1);
            List v3Lists = (List)valueLists.get(i+2);
            List v4Lists = (List)valueLists.get(i+3);

            for (int a=0;a<snum;a++) {
                Chart4DDataSeries s = new Chart4DDataSeries();
                List serie_v1 = (List)v1Lists.get(a);
                List serie_v2 = (List)v2Lists.get(a);
                List serie_v3 = (List)v3Lists.get(a);
                List serie_v4 = (List)v4Lists.get(a);

                for (int b=0;b<cnum;b++) {
                    Object v1 = serie_v1.get(b);
                    Object v2 = serie_v2.get(b);
                    Object v3 = serie_v3.get(b);
                    Object v4 = serie_v4.get(b);

                    v1 = map.getValue(v1);
                    v2 = map.getValue(v2);
                    v3 = map.getValue(v3);
                    v4 = map.getValue(v4);
                    s.addValue(v1,v2,v3,v4);

                }
                dataSeries.add(s);
            }
        }



    }

    public double getV1Max() {
        return v1Max;
    }

    public double getV4Max() {
        return v4Max;
    }

    public Number getV3(int si,int index) {
        return ((Chart4DDataSeries)dataSeries.get(si)).getV3(index);
    }
}
