/*
 * Builds a ChartDataSetModel from a caret-separated text form of chart data. setProperties reads
 * the dataset layout, series names, axis values and data values in one fixed pass over a single
 * tokenizer. It converts tokens with parseValue and parseDouble and keeps the intermediate vectors
 * in fields. is3DType then asks about the first dataset's chart type, so it must only be called
 * after setProperties.
 */
package jet.viewerchart1;

import chart.data.ChartDataSetInfo;
import chart.data.ChartDataSetModel;
import chart.data.ChartDefaultValueMap;
import chart.data.ChartTypeInfo;

import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.StringTokenizer;
import java.util.Vector;

public class TChartDataSetModel
{

    private Object parseValue(String token, String typeCode)
    {
        // "NaN" is checked before the type code, so a missing entry becomes null whatever its
        // type.
        if (token.equals("NaN"))
            return null;
        // D, T and P tokens are epoch milliseconds turned into java.sql Date, Time and Timestamp;
        // B gives a Long, I, A and Z a BigInteger, and S the token itself. Any other code is
        // parsed as a Double and throws NumberFormatException on non-numeric text.
        if (typeCode.equals("D"))
            return new Date(Long.parseLong(token));
        if (typeCode.equals("T"))
            return new Time(Long.parseLong(token));
        if (typeCode.equals("P"))
            return new Timestamp(Long.parseLong(token));
        if (typeCode.equals("B"))
            return new Long(Long.parseLong(token));
        if (typeCode.equals("I") || typeCode.equals("A") || typeCode.equals("Z"))
            return new BigInteger(token);
        if (typeCode.equals("S"))
            return token;
        else
            return new Double(token);
    }

    public boolean is3DType()
    {
        // Reads datasetInfos[0] of model, so it throws NullPointerException if called before
        // setProperties has created model.
        if (ChartTypeInfo.getEffect(model.getDatasetInfos()[0].getChartType()) != 4096)
            return false;
        else
            return true;
    }

    private Object parseDouble(String token)
    {
        // Data values are always numeric; only the "NaN" gap marker becomes null.
        return token.equals("NaN") ? null : new Double(token);
    }

    /**
     * values holds the values in a fixed order. typeCodes holds the type code for the x values,
     * then, when reversed, the type code for the z values.
     */
    public void setProperties(String values, String typeCodes)
    {
        // StringTokenizer drops empty tokens, so "a^^b" yields two tokens; an empty field shifts
        // every later field, and a string that runs short throws NoSuchElementException.
        StringTokenizer valueTokenizer = new StringTokenizer(values, "^");
        StringTokenizer typeTokenizer = new StringTokenizer(typeCodes, "^");
        boolean twoSets = (new Boolean(valueTokenizer.nextToken())).booleanValue();
        int chartType1 = Integer.parseInt(valueTokenizer.nextToken());
        // The second chart type is read even when twoSets is false, so its token must always be
        // present.
        int chartType2 = Integer.parseInt(valueTokenizer.nextToken());
        int separatingIndex[];
        int splitIndex = Integer.parseInt(valueTokenizer.nextToken());
        ChartDataSetInfo datasetInfos[];
        if (twoSets)
        {
            datasetInfos = new ChartDataSetInfo[2];
            datasetInfos[0] = new ChartDataSetInfo(chartType1);
            datasetInfos[1] = new ChartDataSetInfo(chartType2);
        } else
        {
            datasetInfos = new ChartDataSetInfo[1];
            datasetInfos[0] = new ChartDataSetInfo(chartType1);
        }
        reversed = (new Boolean(valueTokenizer.nextToken())).booleanValue();
        valueCount = Integer.parseInt(valueTokenizer.nextToken());
        valueNames = new String[valueCount];
        xValues = new Vector();
        zValues = new Vector();
        dataSets = new Vector();
        for (int i = 0; i < valueCount; i++)
            valueNames[i] = valueTokenizer.nextToken();

        // typeCodes holds the x type first; the z type is read only when reversed, so any second
        // code is otherwise ignored.
        String xType = typeTokenizer.nextToken();
        rowCount = Integer.parseInt(valueTokenizer.nextToken());
        for (int row = 0; row < rowCount; row++)
            xValues.addElement(parseValue(valueTokenizer.nextToken(), xType));

        if (reversed)
        {
            String zType = typeTokenizer.nextToken();
            // colCount is set only here; when reversed is false it keeps whatever an earlier call
            // left and is not used.
            colCount = Integer.parseInt(valueTokenizer.nextToken());
            for (int col = 0; col < colCount; col++)
                zValues.addElement(parseValue(valueTokenizer.nextToken(), zType));

        }
        // Example: reversed with rowCount 2 and colCount 3 consumes 6 tokens per value, read row
        // by row into 2 inner vectors of 3; otherwise each value consumes rowCount tokens into one
        // inner vector. Each dataSets element is the vector of these inner vectors.
        for (int value = 0; value < valueCount; value++)
        {
            Vector series = new Vector();
            if (reversed)
            {
                for (int row = 0; row < rowCount; row++)
                {
                    // currentSeries is a field, so after the call it still refers to the last row
                    // or series built.
                    currentSeries = new Vector();
                    for (int col = 0; col < colCount; col++)
                        currentSeries.addElement(parseDouble(valueTokenizer.nextToken()));

                    series.addElement(currentSeries);
                }

            } else
            {
                currentSeries = new Vector();
                for (int row = 0; row < rowCount; row++)
                    currentSeries.addElement(parseDouble(valueTokenizer.nextToken()));

                series.addElement(currentSeries);
            }
            dataSets.add(series);
        }

        if (twoSets)
        {
            separatingIndex = new int[2];
            // A negative split index means half, rounded up, and the result is capped at
            // valueCount. Example: valueCount 5 and splitIndex -1 give separatingIndex = {3, 5}.
            separatingIndex[0] = splitIndex < 0 ? valueCount / 2 + valueCount % 2 : splitIndex;
            separatingIndex[0] = separatingIndex[0] <= valueCount ? separatingIndex[0] : valueCount;
            separatingIndex[1] = valueCount;
        } else
        {
            separatingIndex = new int[1];
            separatingIndex[0] = valueCount;
        }
        // When reversed, zValues becomes the first axis argument and xValues the second; otherwise
        // xValues comes first and the empty zValues second.
        model = new ChartDataSetModel(reversed ? zValues : xValues, reversed ? xValues : zValues, dataSets, new ChartDefaultValueMap(), datasetInfos, separatingIndex);
        model.setValuesName(valueNames);
        // The hint format and the four window bounds are the tokens that follow the last data
        // value.
        model.setHintFormat(valueTokenizer.nextToken());
        Integer xStart = new Integer(valueTokenizer.nextToken());
        Integer xEnd = new Integer(valueTokenizer.nextToken());
        Integer zStart = new Integer(valueTokenizer.nextToken());
        Integer zEnd = new Integer(valueTokenizer.nextToken());
        // The four ints are read as x start, x end, z start, z end but passed as z start, x start,
        // z end, x end.
        model.setDataWindow(zStart.intValue(), xStart.intValue(), zEnd.intValue(), xEnd.intValue());
    }

    ChartDataSetModel model;
    boolean reversed;
    int valueCount;
    int rowCount;
    int colCount;
    Vector xValues;
    Vector zValues;
    Vector dataSets;
    String valueNames[];
    Vector currentSeries;

    TChartDataSetModel()
    {
    }
}
