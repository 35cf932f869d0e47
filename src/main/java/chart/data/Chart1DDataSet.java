/*
 * Turns grouped raw chart data into per-series rows and a formatted series-by-category matrix, and
 * derives totals, percentages, min/max, hints and legend labels from them. initDataSeries has to
 * run before the readers of values: it reads valueLists, a list of groups each holding one value
 * list per series, maps each raw entry through the model's value map into a Chart1DDataSeries, and
 * then fills values through formatValues. formatValues copies the rows and, depending on log
 * scale, valueType and minMaxType, drops non-positive cells, stacks cells down the series, or
 * applies ChartMath.log10. calculateMinMax and getPercentOfGroup read the formatted matrix, while
 * the sums and hints read the raw series.
 */
package chart.data;

import chart.util.ChartMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

//
// 一个组内输入的是二维数组，从而得到三维数组，
// 通过三维数组，可以得到不同分组情况下的值。
//
 
public class Chart1DDataSet extends ChartDataSet {
    // 一组数据内一系列值的最小值。
    double minValue; 

    // 一组数据内一系列值的最大值。
    double max;

    // 组内数据在经过处理后的值，要和dataSeries中的内容一致。
    Number[][] values; 

    // 每组数据，根据category中不同项进行分类，因此要保存value的name。 
    String[] valueNames;

    /**
     * 得到第x个值的一维数据之和。
     * @param x 第x个的一维数据。
     * @return 返回第x个值的一维数据之和。
     */
    public double getSumOfSeries(int x) {
        // x indexes dataSeries, which holds one series per group and series in initDataSeries
        // order, so x counts across groups; the sum skips nulls and uses raw values, not stacked
        // ones.
        Chart1DDataSeries series = (Chart1DDataSeries)(dataSeries.get(x));

        return series.getSum();
    }

    /**
     * 得到每个值在所在列所有一维数据和中的百分比。
     * @return 返回每个值在所在列所有一维数据和中的百分比。
     */
    public double[][] getPercentOfGroup() {
        // Numerators come from the formatted values matrix but each divisor comes from the raw
        // series, so initDataSeries must have filled values first, and values needs at least row
        // columns per series.
        int col = dataSeries.size();
        int row = model.getCategoryCount();
        double[][] data = new double[col][row];
        
        for (int j = 0; j < col; j++) {
            double sum = getAbsoluteValueSumOfSeries(j);
            
            for (int i = 0; i < row; i++) {
                if (getValue(j, i) != null) {
                    // The signed value is divided by the absolute sum of its series, so 3 and -1
                    // give 0.75 and -0.25. Null cells, and the cells of a series whose absolute sum
                    // is zero, stay 0.0.
                    data[j][i] = 
                        getValue(j, i).doubleValue() / (sum < Double.MIN_VALUE ? 1.0 : sum);
                } 
            } 
        } 
    
        return data;
    } 

    /**
     * 得到一维数据的最小值。
     * @return 返回一维数据的最小值。
     */
    public double getMin() {
        return this.minValue;
    }

    /**
     * 得到一个组内指定位置的数值。
     * @param col 指定组内位置的行。
     * @param row 指定组内位置的列。
     * @return 返回组内指定位置的数值。
     */
    public Number getValue(int col, int row) {
        // Indexes the formatted matrix by series, then category; it stays null until
        // initDataSeries runs, and also when formatValues found no series.
        return values[col][row]; 
    }

    /**
     * 1D通用构造器，其中一个组。
     * @param model 当前创建图形的属性类。
     * @param info 数据信息类。
     */
    public Chart1DDataSet(ChartDataSetModel model, ChartDataSetInfo info) {
        super(model, info);
    } 

    /**
     * 1D通用构造器，其中一个组。
     * @param model 当前创建图形的属性类。
     * @param list 原始数据。
     * @param info 数据信息类。
     */
    public Chart1DDataSet(ChartDataSetModel model, List list, ChartDataSetInfo info) {
        super(model, info);
        // Only stores the raw grouped lists; nothing is mapped or formatted until initDataSeries
        // runs.
        this.valueLists = list;
    }

    /**
     * 按分类逐个系列累加数值，空值沿用前一个累计值。
     * @param numbers 原二维数组，第一维为系列，第二维为分类。
     */
    private void accumulateValues(Number[][] numbers) {
        int seriesSize = numbers.length;
        // Every row is assumed to be as long as row 0; callers only pass matrices built with
        // seriesSize above zero.
        int categorySize = numbers[0].length;

        for (int j = 0; j < categorySize; j++) {
            // For each category, the running total starts from series 0, whose cell is left
            // unchanged; each later non-null cell becomes itself plus the total so far, and a null
            // cell takes the running total itself, so 2, null, 3 becomes 2, 2, 5.
            Number number = numbers[0][j];
            
            for (int i = 1; i < seriesSize; i++) {
                if (number != null) {
                    if (numbers[i][j] != null) {
                        numbers[i][j] = new Double(numbers[i][j].doubleValue() + number.doubleValue());
                        number = numbers[i][j];
                    } else {
                        numbers[i][j] = number;
                    } 
                } else {
                    // Until a non-null cell has been seen, nulls stay null and the first non-null
                    // cell starts the total unchanged: null, 4, 1 becomes null, 4, 5.
                    if (numbers[i][j] != null) {
                        number = numbers[i][j];
                    } 
                } 
            } 
        } 
    }

    /**
     * 得到category中指定位置的一维数据绝对值之和。
     * @param x 指定分类数据中的位置。
     * @return 得到category中指定位置的一维数据绝对值之和。
     */
    public double getAbsoluteValueSumOfCategory(int x) {
        // Adds the absolute value of entry x from every series in dataSeries, across all groups,
        // skipping nulls; it reads raw values, so stacking or log scaling in the formatted matrix
        // does not change it.
        double sum = 0.0;

        for (int i = 0; i < dataSeries.size(); i++) {
            Chart1DDataSeries series = (Chart1DDataSeries)(dataSeries.get(i));
            // A series shorter than x + 1 entries makes List.get throw IndexOutOfBoundsException.
            Number num = series.getValue(x);  

            if (num != null) {
                sum += Math.abs(num.doubleValue());
            } 
        } 

        return sum;
    }

    /**
     * 得到数据的最终展现值。
     * @return 返回数据的最终展现值。
     */
    public Number[][] getValues() {
        // Returns the matrix itself, so a caller's changes to it show up in later getValue and
        // calculateMinMax calls.
        return this.values;
    }

    /**
     * 处理原始数据，得到数据的最终展现值。
     * @return 返回处理原始数据后数据的最终展现值。
     */
    public Number[][] formatValues() {
        // Stays null when there are no series, and initDataSeries stores that null in values.
        Number[][] result = null;
        boolean isLogScale = false;

        // In percent mode a filter is created when none is set, with one entry holding Integer 1
        // and the text "0%" added to its filter list.
        if (info.minMaxType == ChartDataSetInfo.PERCENT_MINMAX) {
            if (filter == null) {
                filter = new ChartDataFilter();

                // The cast expects getFilters to return a Vector; any other List type fails with
                // ClassCastException.
                Vector v = (Vector) filter.getFilters(); 
                Object o[];

                o = new Object[2];
                o[0] = new Integer(1);
                o[1] = "0%"; 
                v.add(o);
                filter.setFilters(v);
            } 

            // init runs on any filter in percent mode, new or preset, and log scale is switched
            // off before isLogScale is read just below.
            filter.init();
            filter.setLogScale(false);
        } 

        if (filter != null) {
            isLogScale = filter.isLogScale();
        } 

        // bdrop is set for absolute-value charts, and baccumulate for every minMaxType other than
        // NORMAL_MINMAX, so percent mode always stacks.
        boolean bdrop = (info.valueType == ChartDataSetInfo.ABSOLUTE_VALUE) ? true : false; 
        boolean baccumulate = (info.minMaxType == ChartDataSetInfo.NORMAL_MINMAX) ? false : true; 

        int categorySize = this.getCategorySize();
        int seriesSize = this.getSeriesSize();

        if (seriesSize > 0) {
            // Series become rows and categories columns; each series must hold at least
            // categorySize entries.
            result = new Number[seriesSize][categorySize];

            for (int i = 0; i < seriesSize; i++) {
                Chart1DDataSeries series = (Chart1DDataSeries)(dataSeries.get(i)); 
                
                for (int j = 0; j < categorySize; j++) {
                    // Cells share the series' Number objects; later steps only assign new objects
                    // into result, so the raw series keep their values.
                    result[i][j] = series.getValue(j);
                } 
            } 

            if (isLogScale) {
                if (bdrop) {
                    if (baccumulate) {
                        // log -- true true.
                        boolean[][] bvalue = new boolean[seriesSize][categorySize];
                        // Zero and negative cells are set null and flagged, the rest are stacked,
                        // ChartMath.log10 is applied, then flagged cells are cleared again because
                        // stacking had filled them with the running total. For 10, -5, 90 in one
                        // category: dropped 10, null, 90; stacked 10, 10, 100; each passed through
                        // log10; then the middle cell reset to null.
                        dropNonPositive(result, bvalue);
                        accumulateValues(result);
                        applyLog10(result);
                        restoreNulls(result, bvalue); 
                        // Each negative cell left after the log step is replaced with a new Double
                        // of the same value.
                        copyNegatives(result);
                    } else {
                        // log -- true false.
                        dropNonPositive(result);
                        // Without stacking, non-positive cells only become null, and applyLog10
                        // skips nulls, so only values above zero reach ChartMath.log10.
                        applyLog10(result);
                        copyNegatives(result);
                    }
                } else {
                    if (baccumulate) {
                        // log -- false true.
                        boolean[][] bvalue = new boolean[seriesSize][categorySize];
                        dropNonPositive(result, bvalue);
                        accumulateValues(result);
                        applyLog10(result);
                        restoreNulls(result, bvalue);
                    } else {
                        // log -- false false.
                        dropNonPositive(result);
                        applyLog10(result);
                    }
                } 
            } else {
                // Outside log mode, absolute-value charts keep their signs: copyNegatives only
                // rewraps negative cells, and stacking, when on, adds negative and positive cells
                // into one running total.
                if (bdrop) {
                    if (baccumulate) {
                        copyNegatives(result);
                        accumulateValues(result);
                    } else {
                        copyNegatives(result);
                    }
                } else {
                    // With neither stacking nor absolute values, the copied raw values are
                    // returned unchanged.
                    if (baccumulate) {
                        // 正负数分别累加
                        Number[][] positive = new Number[seriesSize][categorySize]; 
                        Number[][] negative = new Number[seriesSize][categorySize]; 
                        boolean[][] id = new boolean[seriesSize][categorySize]; 

                        // Positive and negative cells are stacked separately so each sign builds
                        // its own pile; id flags only the negative cells, and zero counts as
                        // positive.
                        splitBySign(result, positive, negative, id);
                        accumulateValues(positive);
                        accumulateValues(negative);
                        // restoreNulls clears the flagged cells in positive, where stacking wrote
                        // running totals, and mergeNulls fills those cells from negative. For 2,
                        // -1, 3, -4: positive 2, 2, 5, 5 then 2, null, 5, null; negative null, -1,
                        // -1, -5; merged 2, -1, 5, -5. A null source cell is not flagged, so it
                        // keeps the positive running total.
                        restoreNulls(positive, id);
                        result = mergeNulls(positive, negative, id);
                    }
                } 
            } 
        } 

        return result;
    }

    /**
     * 设置当前数据经过分类概念细分后的分类名字。
     * @param names 经过分类概念细分后的一级分类名字。
     * @param start 截取名字的起始位置。
     * @param end 截取名字的结束位置。 
     * @throws ArrayIndexOutOfBoundsException
     */
    public void setValuesName(String[] names, int start, int end) 
    throws ArrayIndexOutOfBoundsException {
        // A null array leaves the previous valueNames in place.
        if (names == null) {
            return;
        } 

        // Copies names[start] up to but not including names[end], so start 1 and end 3 keep two
        // names; end below start gives a negative length and the array creation throws
        // NegativeArraySizeException.
        int len = end - start;

        valueNames = new String[len];

        for (int i = 0; i < len; i++) {
            valueNames[i] = names[i + start];
        } 
    }

    /**
     * 创建一组仿真数据。
     */
    static List createFakeData(ChartDataSetModel model,
                               float yHigh, 
                               float yLow, 
                               float y2High,
                               float y2Low) {
        // Builds random Double values in the grouped raw-data shape, a list of groups each holding
        // value lists; it is static and touches no instance state.
        List fakeData = new ArrayList();

        int groupCount = model.getYcnt(); 
        int seriesCount = model.getSeriesCount();
        int categoryCount = model.getCategoryCount(); 
        boolean isOneGroup = model.isOneGroup(); 
   
        List[] groups = new List[groupCount];
        // Only separatingIndex[0] is read; a non-negative value marks the first group that draws
        // from the y2 range.
        int[] separatingIndex = model.getSeparatingIndex();
        // separatingIndex[0]为负时，所有组都使用第一个数值范围。 
        int tempIndex = (separatingIndex[0] < 0) ? groupCount : separatingIndex[0];

        // An empty or inverted range falls back to 0 to 100, so yLow 5 and yHigh 5 give values
        // from 0 up to but not including 100.
        if (yLow >= yHigh) {
            yLow = 0;
            yHigh = 100;
        } 

        if (y2Low >= y2High) {
            y2Low = 0;
            y2High = 100;
        } 

        // In one-group mode each group holds a single list of categoryCount values and seriesCount
        // is not read; otherwise each group holds seriesCount lists of categoryCount values.
        if (isOneGroup) {
            for (int i = 0; i < groupCount; i++) {
                groups[i] = new ArrayList();

                List group = new ArrayList();
                double value;

                for (int j = 0; j < categoryCount; j++) {
                    // Groups before tempIndex draw from the y range and the rest from the y2
                    // range. Each value lies in the range from low up to but not including high.
                    if (i < tempIndex) {
                        value = yLow + Math.random() * (yHigh - yLow);
                    } else { 
                        value = y2Low + Math.random() * (y2High - y2Low);
                    } 
                    group.add(new Double(value));
                } 

                groups[i].add(group);
            } 
        } else {
            for (int i = 0; i < groupCount; i++) {
                groups[i] = new ArrayList();

                for (int j = 0; j < seriesCount; j++) {
                    List group = new ArrayList();
                    double value;

                    for (int k = 0; k < categoryCount; k++) {
                        if (i < tempIndex) {
                            value = yLow + Math.random() * (yHigh - yLow);
                        } else { 
                            value = y2Low + Math.random() * (y2High - y2Low);
                        } 

                        group.add(new Double(value));
                    } 

                    groups[i].add(group);
                } 
            } 
        } 

        // Groups are added in index order, one list entry per group.
        for (int i = 0; i < groups.length; i++) {
            fakeData.add(groups[i]);
        } 

        return fakeData;
    }

    /**
     * 得到原始分类指定位置的最终效果值。
     * @param seriesIndex 指定原始分类的位置。
     * @param groupIndex 指定分类的位置。
     * @return 返回原始分类指定位置的最终效果值。
     */
    public Number getOriginValue(int seriesIndex, int groupIndex) {
        // Returns the raw, unformatted value, with seriesIndex counting across all groups; null
        // comes back only when getSeriesSize reports no series, and out-of-range indexes still
        // throw.
        if (getSeriesSize() > 0) {
            Chart1DDataSeries s = (Chart1DDataSeries)(dataSeries.get(seriesIndex));
            return s.getValue(groupIndex);
        } else {
            return null;
        } 
    }

    /**
     * 将数据进行还原处理，由剔除0值或负数加上null标志。
     * @param number 需要还原处理的数据。
     * @param b 要剔除数据的标志位置。
     */
    private void restoreNulls(Number[][] number, boolean[][] b) {
        // Sets every flagged cell to null and leaves the rest; b must be at least as large as
        // number, and number must have a row 0.
        int nseries = number.length;
        int ncategory = number[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if (b[i][j]) {
                    number[i][j] = null;
                } 
            } 
        } 
    } 

    /**
     * 得到每组数据中的null数值的标志位。
     * @return 返回哪些数据为null数值的标志位。
     */
    public boolean[][] isNullValue() { 
        // Flags come from the raw series, so they still mark null cells that stacking filled in
        // the formatted matrix, and do not mark cells that the log steps cleared.
        int seriesCount = getSeriesSize();
        int categoryCount = getCategorySize();
        boolean[][] isNull = new boolean[seriesCount][categoryCount];

        for (int i = 0; i < seriesCount; i++) {
            Chart1DDataSeries series = (Chart1DDataSeries)(dataSeries.get(i));
            
            for (int j = 0; j < categoryCount; j++) {
                if (series.getValue(j) == null) {
                    isNull[i][j] = true;
                } else {
                    isNull[i][j] = false; 
                } 
            } 
        } 

        return isNull;
    }

    /**
     * 得到图例中的系列标签。
     * @return 返回分类一组数据的分类项数据名字。
     */
    public List getLegendSeriesLabels() {
        // The label source is chosen in order: category names for a one-group bar chart that is
        // not turned and has one raw group; valueNames for one-group charts of primitive type 2,
        // 3, 5 or 6, or with two raw groups; otherwise category names for type 4, none for type 7
        // and series names for the rest.
        List result = new ArrayList();
        int chartType = ChartTypeInfo.getPrimType(info.getChartType());
        boolean isOneGroup = model.isOneGroup; 

        if (model.isOneGroupForBar() && 
            !model.isTurnedXZ() && 
            valueLists.size() == 1) {
            for (int i = 0; i < getCategorySize(); i++) {
                result.add(model.getCategoryName(i));
            }

            return result;
        } 

        // 部分图表类型及两组分组的情况特殊处理
        if (isOneGroup && 
            (chartType == 2 || 
            chartType == 3 || 
            chartType == 5 || 
            chartType == 6 || 
            valueLists.size() == 2)) {
            // When valueNames has not been set, this branch adds nothing and an empty list is
            // returned rather than series names.
            if (valueNames != null) {
                for (int i = 0; i < valueNames.length; i++) {
                    result.add(valueNames[i]);
                } 

                return result;
            } 
        } else {
            switch (chartType) {
            case 4: {
                for (int i = 0; i < getCategorySize(); i++) {
                    result.add(model.getCategoryName(i));
                }

                break;
            }
            case 7: {
                // 没有图例标签
                break;
            } 
            default: {
                for (int i = 0; i < dataSeries.size(); i++) {
                    // dataSeries holds one series per group and series, so the index wraps: 2
                    // groups of 3 series give names 0, 1, 2, 0, 1, 2.
                    result.add(model.getSeriesName(i % model.getSeriesCount()));
                }

                break;
            }
            } 
        } 

        return result;
    }

    /**
     * 在标志位置且第一组为null时，用第二组数值填充。
     */
    private Number[][] mergeNulls(Number[][] lhs, Number[][] rhs, boolean[][] b) {
        // Fills lhs in place and returns it; unflagged null cells stay null, and flagged cells
        // that already hold a value keep it.
        int nseries = b.length;
        int ncategory = b[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if ((lhs[i][j] == null) && b[i][j]) {
                    lhs[i][j] = rhs[i][j];
                } 
            } 
        } 

        return lhs;
    }

    /**
     * 得到图例中的系列标签。
     * <br>考虑过滤。
     * @return 返回分类一组数据的分类项数据名字。
     */
    public List getFilterLegendSeriesLabels() {
        // Makes the same branch choice as getLegendSeriesLabels, but category and series names
        // come from the model's filtered-name getters, while valueNames is shared by both methods.
        List result = new ArrayList();
        int chartType = ChartTypeInfo.getPrimType(info.getChartType());
        boolean isOneGroup = model.isOneGroup; 

        if (model.isOneGroupForBar() && 
            !model.isTurnedXZ() && 
            valueLists.size() == 1) {
            for (int i = 0; i < getCategorySize(); i++) {
                result.add(model.getFilteredCategoryName(i));
            }

            return result;
        } 

        // 部分图表类型及两组分组的情况特殊处理
        if (isOneGroup && 
            (chartType == 2 || 
            chartType == 3 || 
            chartType == 5 || 
            chartType == 6 || 
            valueLists.size() == 2)) {
            if (valueNames != null) {
                for (int i = 0; i < valueNames.length; i++) {
                    result.add(valueNames[i]);
                } 

                return result;
            } 
        } else {
            switch (chartType) {
            case 4: {
                for (int i = 0; i < getCategorySize(); i++) {
                    result.add(model.getFilteredCategoryName(i));
                }

                break;
            }
            case 7: {
                // 没有图例标签
                break;
            } 
            default: {
                for (int i = 0; i < dataSeries.size(); i++) {
                    // dataSeries holds one series per group and series, so the index wraps around
                    // the model's series count.
                    result.add(model.getFilteredSeriesName(i % model.getSeriesCount()));
                }

                break;
            }
            } 
        } 

        return result;
    }

    /**
     * 得到组内一系列值的最大值。
     * @return 返回一系列值的最大值。
     */
    public double getMax() {
        return this.max;
    }

    /**
     * 计算一组数据内的最大值和最小值。
     */
    public void calculateMinMax() {
        // Both bounds start at 0.0, so the range always includes zero: values 3 and 7 give min 0.0
        // and max 7.0, and an all-null matrix leaves both at 0.0.
        int seriesCount = getSeriesSize();
        int categoryCount = getCategorySize();

        minValue = 0.0;
        max = 0.0;

        for (int i = 0; i < seriesCount; i++) {
            for (int j = 0; j < categoryCount; j++) {
                // values must have been filled by initDataSeries, or this read throws
                // NullPointerException.
                Number value = values[i][j];
                // In percent mode each formatted cell is divided by the absolute sum of its
                // category over the raw series of all groups, with 1.0 used when that sum is zero;
                // a cell of 2 in a category whose raw entries are 2 and -2 gives 2 / 4 = 0.5.
                double tempSum = getAbsoluteValueSumOfCategory(j);

                if (tempSum < Double.MIN_VALUE) {
                    tempSum = 1.0;
                }

                if (value != null) {
                    double tempValue;

                    if (info.minMaxType == ChartDataSetInfo.PERCENT_MINMAX) {
                        tempValue = value.doubleValue() / tempSum;
                    } else {
                        tempValue = value.doubleValue();
                    } 

                    minValue = (minValue < tempValue) ? minValue : tempValue;
                    max = (max > tempValue) ? max : tempValue;
                } 
            }  
        } 
    }

    /**
     * 得到一维值列(列对应不同的category)之和的绝对值之和。
     * @param x 一维值列（列对应不同的category）的列位置。
     * @return 返回一维值列（列对应不同的category）之和的绝对值之和。
     */
    public double getAbsoluteValueSumOfSeries(int x) {
        // Delegates to the series' own absolute sum, which skips nulls; getPercentOfGroup uses it
        // as the divisor.
        Chart1DDataSeries series = (Chart1DDataSeries)(dataSeries.get(x));

        return series.getAbsoluteValueSum();
    } 

    /**
     * 初始化不同分类图表的 series/category。
     */
    public void initDataSeries() {
        // dataSeries is rebuilt from scratch, so a second call replaces the earlier series instead
        // of appending; values is assigned only here, so changes to filter or info reach the
        // formatted matrix only when this runs again.
        dataSeries = new ArrayList();
        ChartValueMap valueMap = model.getValueMap();
        int categoryCount = model.getCategoryCount();
        int seriesCount = model.getSeriesCount();
        List list;

        // Series are appended group by group, so series j of group i lands at index i *
        // seriesCount + j, which matches the i % getSeriesCount() lookup in the legend code.
        for (int i = 0; i < valueLists.size(); i++) {
            list = (List)(valueLists.get(i));

            for (int j = 0; j < seriesCount; j++) {
                Chart1DDataSeries series = new Chart1DDataSeries();
                // Each group list needs at least seriesCount value lists and each of those at
                // least categoryCount entries, or get throws.
                List seriesValues = (List)(list.get(j));
                Object o;

                for (int k = 0; k < categoryCount; k++) {
                    o = seriesValues.get(k);
                    // 存在o为null情况
                    series.addValue(valueMap.getValue(o));
                } 

                dataSeries.add(series);
            } 
        } 

        // 格式化数据
        values = formatValues();
    } 

    /**
     * 得到格式化后对应的hint值。
     * @param col 指定hint的第几列。
     * @param row 指定hint的第几项对象。 
     * @return 返回格式化后对应的hint值。
     */
    public String getFormattedHintValue(int col, int row) {
        // Formats the raw series value, so hints show input numbers rather than stacked or
        // log-scaled ones.
        Number num = ((Chart1DDataSeries)dataSeries.get(col)).getValue(row);

        return model.getFormattedHintValue(num);
    }

    /**
     * 得到一维值列中每项的总和。
     * @param x 指定每项在一维值列中的位置。
     * @return 返回一维值列中每项的总和。
     */
    public double getSumOfCategory(int x) {
        // Signed counterpart of getAbsoluteValueSumOfCategory over raw values across all groups:
        // entries 3 and -1 give 2.0.
        double sum = 0.0;
        
        for (int i = 0; i < dataSeries.size(); i++) {
            Chart1DDataSeries series = (Chart1DDataSeries)(dataSeries.get(i));
            Number num = series.getValue(x);  

            if (num != null) {
                sum += num.doubleValue();
            } 
        } 

        return sum;
    }

    /**
     * 得到hint数值。
     * @param col 指定hint所要得值在原始数据组中的位置，第几项对象。
     * @param row 指定hint所要得值在原始数据中的共享位置，几项对象共用一列hint值。
     * @return 返回hint数值。
     */
    public Number getHintValue(int col, int row) {
        // Reads the raw value, with col counting series across all groups in initDataSeries order.
        return ((Chart1DDataSeries)dataSeries.get(col)).getValue(row);
    }

    /**
     * 得到每种分类下不同项一维数据的平均值。
     * @return 返回每种分类下不同项一维数据的平均值。
     */
    public double[] getMeanValue() {
        // Each category mean divides by the full series count, nulls included: raw values 4, null,
        // 2 give 6 / 3 = 2.0, not 3.0.
        int seriesCount = getSeriesSize();
        int categoryCount = getCategorySize();
        double[] result = new double[categoryCount];

        boolean isLogScale = false;

        if (filter != null) {
            isLogScale = filter.isLogScale();
        }

        for (int i = 0; i < categoryCount; i++) {
            double d = 0.0;

            for (int j = 0; j < seriesCount; j++) {
                Chart1DDataSeries series =
                    (Chart1DDataSeries)(dataSeries.get(j));

                if (series.getValue(i) != null) {
                    d += series.getValue(i).doubleValue(); 
                }
            }

            // With no series the mean stays 0.0.
            if (seriesCount > 0) {
                result[i] = d / seriesCount;
            } 

            // Under log scale the averaged raw value is passed through ChartMath.log10 after the
            // division, not before it.
            if (isLogScale) {
                result[i] = (double)(ChartMath.log10(result[i]));
            }
        } 

        return result;
    }

    /**
     * 将当前数值按照正负看待，分类放到不同二维数组中。
     */
    private void splitBySign(Number[][] number,
                             Number[][] positive,
                             Number[][] negative,
                             boolean[][] srcMask) {
        // Zero goes to positive, nulls go to neither array and stay unflagged, and only negative
        // cells set srcMask.
        int nseries = number.length; 
        int ncategory = number[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if (number[i][j] != null) {
                    if (number[i][j].doubleValue() < 0.0) {
                        negative[i][j] = number[i][j];
                        srcMask[i][j] = true;
                    } else {
                        positive[i][j] = number[i][j];
                    } 
                } 
            } 
        } 
    }

    /**
     * 将当前数值进行剔除处理，去除为0值或负数的数值。
     */
    private void dropNonPositive(Number[][] number) {
        // Zero counts as non-positive and is removed, so only values above zero remain for
        // applyLog10.
        int nseries = number.length;
        int ncategory = number[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if (number[i][j] != null) {
                    if (number[i][j].doubleValue() <= 0.0) {
                        number[i][j] = null;
                    }
                }
            } 
        } 
    }

    /**
     * 将当前数值进行剔除处理，去除为0值或负数的数值。
     */
    private void dropNonPositive(Number[][] number, boolean[][] srcMask) {
        // Works like the one-argument form but also flags each removed cell, so restoreNulls can
        // clear it again after stacking; cells that were already null are not flagged.
        int nseries = number.length;
        int ncategory = number[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if (number[i][j] != null) {
                    if (number[i][j].doubleValue() <= 0.0) {
                        number[i][j] = null;
                        srcMask[i][j] = true;
                    } 
                } 
            } 
        } 
    }

    /**
     * 当数组中数值小于0时，为这些小于0的数值，new 一个新的Number对象。
     */
    private void copyNegatives(Number[][] number) {
        // Zero, positive and null cells keep their existing objects; only negative cells get a new
        // Double.
        int nseries = number.length;
        int ncategory = number[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if (number[i][j] != null) {
                    if (number[i][j].doubleValue() < 0.0) {
                        number[i][j] = new Double(number[i][j].doubleValue());
                    } 
                } 
            } 
        } 
    }

    /**
     * 对非空数值取以10为底的对数。
     */
    private void applyLog10(Number[][] number) {
        // Replaces each non-null cell with a new Double built from ChartMath.log10's result and
        // leaves nulls as they are; formatValues calls it only after non-positive cells have been
        // dropped.
        int nseries = number.length;
        int ncategory = number[0].length;

        for (int i = 0; i < nseries; i++) {
            for (int j = 0; j < ncategory; j++) {
                if (number[i][j] != null) {
                    number[i][j] = 
                        new Double(ChartMath.log10(number[i][j]).doubleValue());
                }
            }
        }
    } 
}
