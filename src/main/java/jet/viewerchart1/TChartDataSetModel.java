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

/**
 * Builds a ChartDataSetModel from a "^"-delimited token stream. StringTokenizer drops empty
 * fields, so missing values travel as "NaN", and a missing token throws NoSuchElementException.
 */
public class TChartDataSetModel
{

    /**
     * "NaN" yields null whatever the type code. D, T and P parse epoch milliseconds; B gives a
     * Long; I, A and Z give a BigInteger; S keeps the string; any other code gives a Double.
     */
    private Object parseValue(String s, String s1)
    {
        if (s.equals("NaN"))
            return null;
        if (s1.equals("D"))
            return new Date(Long.parseLong(s));
        if (s1.equals("T"))
            return new Time(Long.parseLong(s));
        if (s1.equals("P"))
            return new Timestamp(Long.parseLong(s));
        if (s1.equals("B"))
            return new Long(Long.parseLong(s));
        if (s1.equals("I") || s1.equals("A") || s1.equals("Z"))
            return new BigInteger(s);
        if (s1.equals("S"))
            return s;
        else
            return new Double(s);
    }

    /**
     * Looks only at the chart type of the first dataset info.
     */
    public boolean is3DType()
    {
        if (ChartTypeInfo.getEffect(model.getDatasetInfos()[0].getChartType()) != 4096)
            return false;
        else
            return true;
    }

    private Object parseDouble(String s)
    {
        return s.equals("NaN") ? ((Object) (null)) : ((Object) (new Double(s)));
    }

    /**
     * s holds the values in a fixed order. s1 holds the type code for the x values, then, when
     * reversed, the type code for the z values.
     */
    public void setProperties(String s, String s1)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(s, "^");
        StringTokenizer stringtokenizer1 = new StringTokenizer(s1, "^");
        // Token order: two-set flag, two chart types, split index, reversed flag, value count and
        // names, row count and x values, optional column count and z values, the numbers, hint
        // format, four data-window ints.
        boolean flag = (new Boolean(stringtokenizer.nextToken())).booleanValue();
        int i = Integer.parseInt(stringtokenizer.nextToken());
        int j = Integer.parseInt(stringtokenizer.nextToken());
        int ai[];
        int l = Integer.parseInt(stringtokenizer.nextToken());
        ChartDataSetInfo achartdatasetinfo[];
        if (flag)
        {
            achartdatasetinfo = new ChartDataSetInfo[2];
            achartdatasetinfo[0] = new ChartDataSetInfo(i);
            achartdatasetinfo[1] = new ChartDataSetInfo(j);
        } else
        {
            achartdatasetinfo = new ChartDataSetInfo[1];
            achartdatasetinfo[0] = new ChartDataSetInfo(i);
        }
        reversed = (new Boolean(stringtokenizer.nextToken())).booleanValue();
        valueCount = Integer.parseInt(stringtokenizer.nextToken());
        valueNames = new String[valueCount];
        xValues = new Vector();
        zValues = new Vector();
        dataSets = new Vector();
        for (int i1 = 0; i1 < valueCount; i1++)
            valueNames[i1] = stringtokenizer.nextToken();

        String s2 = stringtokenizer1.nextToken();
        rowCount = Integer.parseInt(stringtokenizer.nextToken());
        for (int j1 = 0; j1 < rowCount; j1++)
            xValues.addElement(parseValue(stringtokenizer.nextToken(), s2));

        // z values are in the stream only when reversed; otherwise zValues stays empty.
        if (reversed)
        {
            String s3 = stringtokenizer1.nextToken();
            colCount = Integer.parseInt(stringtokenizer.nextToken());
            for (int k = 0; k < colCount; k++)
                zValues.addElement(parseValue(stringtokenizer.nextToken(), s3));

        }
        for (int l1 = 0; l1 < valueCount; l1++)
        {
            Vector vector = new Vector();
            // Reversed data holds rowCount series of colCount numbers per value; otherwise it
            // holds one series of rowCount numbers.
            if (reversed)
            {
                for (int i2 = 0; i2 < rowCount; i2++)
                {
                    currentSeries = new Vector();
                    for (int j2 = 0; j2 < colCount; j2++)
                        currentSeries.addElement(parseDouble(stringtokenizer.nextToken()));

                    vector.addElement(((Object) (currentSeries)));
                }

            } else
            {
                currentSeries = new Vector();
                for (int k1 = 0; k1 < rowCount; k1++)
                    currentSeries.addElement(parseDouble(stringtokenizer.nextToken()));

                vector.addElement(((Object) (currentSeries)));
            }
            dataSets.add(vector);
        }

        if (flag)
        {
            ai = new int[2];
            // A negative split index means half, rounded up, and the result is capped at
            // valueCount. Example: valueCount 5 and l -1 give ai = {3, 5}.
            ai[0] = l < 0 ? valueCount / 2 + valueCount % 2 : l;
            ai[0] = ai[0] <= valueCount ? ai[0] : valueCount;
            ai[1] = valueCount;
        } else
        {
            ai = new int[1];
            ai[0] = valueCount;
        }
        // Reversed swaps the roles: z values go in the first vector argument and x values in the
        // second.
        model = new ChartDataSetModel(reversed ? ((Vector) (zValues)) : ((Vector) (xValues)), reversed ? ((Vector) (xValues)) : ((Vector) (zValues)), dataSets, new ChartDefaultValueMap(), achartdatasetinfo, ai);
        model.setValuesName(valueNames);
        model.setHintFormat(stringtokenizer.nextToken());
        Integer integer = new Integer(stringtokenizer.nextToken());
        Integer integer1 = new Integer(stringtokenizer.nextToken());
        Integer integer2 = new Integer(stringtokenizer.nextToken());
        Integer integer3 = new Integer(stringtokenizer.nextToken());
        // The four ints are read in order a, b, c, d but passed as (c, a, d, b).
        model.setDataWindow(integer2.intValue(), integer.intValue(), integer3.intValue(), integer1.intValue());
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
