/*
 * Turns a chart value into display text through an ordered list of filter entries, each a type
 * code with a pattern string. init sorts these entries into five groups: scale steps, a number
 * format, a date format, mapping rules and a text length. filter builds the groups on first use
 * and runs a value through scaling with number or date formatting. It then applies the mapping
 * rules, keyed by the value or its index, and truncates last. The groups and the log-scale flag
 * are built once, so a changed filter list only takes effect after init runs again.
 */
package chart.data;

import chart.util.ChartMath;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class ChartDataFilter implements Cloneable{

    /**
     * Type codes for filter entries; they also index BUILTIN_FILTERS and the rows of
     * BUILTIN_PATTERNS.
     */
    public static final int SCALE    =  0;
    public static final int NUMBER   =  1;
    public static final int DATETIME =  2;
    public static final int TEXT     =  3;
    public static final int MAPPING  =  4;

    private static final String[] BUILTIN_FILTERS = {"Scale","Number","Date/Time","Text","Mapping"};

    /**
     * Pattern choices per filter type. The positions in the scale row are the codes scale()
     * divides by, with position 0 meaning logarithm; the number and date rows are format patterns,
     * and the mapping row names the rule kinds.
     */
    private static final String[][] BUILTIN_PATTERNS = {
        {"Logarithm","Hundreds","Thousands","Millions","Billions","Trillions"},
        {"0","#,##0","#,##0;-#,##0","0.00","#,##0.00","#,##0.00;-#,##0.00","0.00E00","##0.0E0",
         "$0","$#,##0","$#,##0;-$#,##0","$0.00","$#,##0.00","$#,##0.00;-$#,##0.00","$0.00E00","$##0.0E0",
         "0%","0.00%"},
        {"G","yyyy","yy","yyyy G","MM","MMM","MMMMMMMM","dd/MM/yy","dd-MMM-yy",
            "dd-MMM","MMM-yy","MMM yyyy","dd","DDD","ww","W","EEE","EEEEEE",
            "HH","kk","KK a","hh a","mm","hh:mm a","ss","hh:mm:ss","hh:mm:ss a",
            "mm:ss","MMMMM dd yyyy G (EEEEEE) hh:mm:ss aa z"},
            {"Default Length"},
            {"One-to-One Mapping","Range Mapping","Text Mapping","Prefix","Suffix"}
    };

    private static final String[][] BUILTIN_PATTERNS_NO_DATE = {
        {"Logarithm","Hundreds","Thousands","Millions","Billions","Trillions"},
        {"0","#,##0","#,##0;-#,##0","0.00","#,##0.00","#,##0.00;-#,##0.00","0.00E00","##0.0E0",
         "$0","$#,##0","$#,##0;-$#,##0","$0.00","$#,##0.00","$#,##0.00;-$#,##0.00","$0.00E00","$##0.0E0",
         "0%","0.00%"},
            {"Default Length"},
            {"One-to-One Mapping","Range Mapping","Text Mapping","Prefix","Suffix"}
    };

    // each element is Object[]{Integer filter type, String pattern}
    private Vector filters ;

    /**
     * Groups built by init in its add order; null until init runs, and filter uses that null to
     * build them lazily.
     */
    private List filterGroups;

    /**
     * After init, true only when the first scale entry is Logarithm; setLogScale can change it
     * until the next init.
     */
    private boolean logScale ;

    /**
     * Passes SCALE, which is 0, as the index, so index-based mapping rules see index 0.
     */
    public String filter(Object obj) {
        return filter(obj,ChartDataFilter.SCALE);
    }

    /**
     * index is matched against the range and one-to-one mapping rules; Integer.MIN_VALUE makes
     * every range rule skip.
     */
    public String filter(Object obj,int index) {
        if (obj == null)
            return null;
        if (filterGroups == null) {
            init();
        }

        List scales = (List)filterGroups.get(SCALE); //可以是多级的
        List numbers= (List)filterGroups.get(NUMBER); //只能第一个有效
        List dates  = (List)filterGroups.get(DATETIME); //只能第一个有效
        // group 3 holds the mapping params, group 4 the text lengths (see init)
        List mappings = (List)filterGroups.get(3);
        List texts  = (List)filterGroups.get(4);

        // scale returns a Double for any non-null number, so without a number format the value
        // reaches the Double check below.
        if (obj instanceof Number)
            obj = formatNumber(scale((Number)obj,scales),numbers);
        if (obj instanceof Date)
            obj = formatDate((Date)obj,dates);
        // A Double that the default DecimalFormat renders as a whole number, such as 12.0 as "12",
        // becomes a Long and later prints without a fraction; text with a fraction or grouping
        // separator fails to parse and the Double is kept.
        if (obj instanceof Double) {
            String format = new DecimalFormat().format(((Double)obj).doubleValue());
            try {
                obj = Long.valueOf(format);
            }
            catch (NumberFormatException e) {

            }
        }
        // Mapping runs after formatting, so text rules compare against the formatted text;
        // truncation runs last, so prefixes and suffixes count toward the length.
        obj = applyFilters(obj,index,mappings);
        return truncate(obj,texts).toString();
    }

    public String[] getBuiltinPatterns(int i) {
        return BUILTIN_PATTERNS[i];
    }

    public void setFilters(Vector filters) {
        this.filters = filters ;
    }

    public ChartDataFilter() {
        this.filters = new Vector();
    }

    public ChartDataFilter(Vector filters) {
        this.filters = filters ;
    }

    public List getFilters() {
        return filters;
    }

    /**
     * Uses only the first date format; with none it falls back to the deprecated
     * Date.toLocaleString.
     */
    private String formatDate(Date orig,List filters) {
        if (orig == null)
            return null;
        String fmt = orig.toLocaleString();
        if (filters.size() > 0) {
            DateFormat formatter = (SimpleDateFormat)filters.get(0);
            if (formatter != null)
                fmt = formatter.format(orig);
        }
        return fmt;
    }

    /**
     * Cuts the text to the first length entry and keeps all of it when shorter: length 4 turns
     * "Revenue" into "Reve".
     */
    private Object truncate(Object obj,List texts) {
        if (obj == null)
            return null;
        Object o = obj;
        if (texts.size() > 0) {
            int len = ((Integer)texts.get(0)).intValue();
            String str = o.toString();
            int tmplen = Math.min(len,str.length());
            o = str.substring(0,tmplen);
        }
        return o;
    }

    public boolean isLogScale() {
        return logScale ;
    }

    private DecimalFormat createDecimalFormat(String pattern) {
        return new DecimalFormat(pattern,new DecimalFormatSymbols(Locale.getDefault()));
    }

    /**
     * Only the first DecimalFormat applies; without one the number is returned unchanged.
     */
    private Object formatNumber(Number orig,List filters) {
        
        if (orig == null)
            return null;
        Object o = orig;
        if (filters.size() > 0) {
            DecimalFormat formatter = (DecimalFormat)filters.get(0);
            if (formatter != null)
                o = formatter.format(orig);
        }
        return o;
    }

    /**
     * Applies each rule in list order to the running result, so a later rule sees what an earlier
     * one produced, such as a mapped label that then gets a prefix. The rule kind is told by the
     * array length parseFilterParams chose; null entries from failed parses are skipped.
     */
    private Object applyFilters(Object obj,int index,List filters) {
        int len = filters.size();
        Object o = obj;
        if (len > 0) {
            for (int i=0;i<len;i++) {
                Object[] p = (Object[])filters.get(i);
                if (p == null)
                    continue;
                // Range rule: with low 2 and high -1 (no upper bound), index 2 and above take the
                // text; low and high may come in either order.
                if (p.length == 3) {
                    int low = ((Integer)(p[0])).intValue();
                    int high = ((Integer)(p[1])).intValue();
                    String text = (String)p[2];
                    if (high == -1)
                        high = Integer.MAX_VALUE;
                    if (index == Integer.MIN_VALUE)
                        continue;
                    int min = Math.min(low,high);
                    int max = Math.max(low,high);
                    if (index >= min && index <= max) {
                        o = text;
                    }
                }
                else if (p.length == 2) {
                    String kind =(String)p[0];
                    String affix = (String)p[1];
                    if (kind.equals("Pre")) {
                        o = prefixed(o,affix);
                    }
                    else {
                        o = suffixed(o,affix);
                    }
                }
                else if (p.length == 4) {
                    String original = (String)p[0];
                    String replacement = (String)p[1];
                    if (original == null || replacement == null)
                        continue;
                    if (o != null && o.toString().equals(original))
                        o = replacement;
                }
                else {
                    // One-to-one rule (five elements): the text replaces the value only at that
                    // exact index.
                    int in = ((Integer)p[0]).intValue();
                    String text = (String)p[1];
                    if (index == in) {
                        o = text;
                    }
                }
            }
            return o;
        }
        else {
            return o;
        }
    }

    /**
     * Maps a scale name to its position in the scale row, or -1 when unknown; scale() drops -1
     * through its default branch.
     */
    private Integer indexOfScale(String text) {
        int len = BUILTIN_PATTERNS[0].length;
        for (int i=0;i<len;i++) {
            if (BUILTIN_PATTERNS[0][i].equals(text))
                return new Integer(i);
        }
        return new Integer(-1);
    }

    /**
     * Applies ChartMath.log10 only while log scaling is on; otherwise it returns the same object.
     */
    public Number log10Scale(Number orig) {
        Number result = orig;
        if (logScale)
            result = ChartMath.log10(orig);
        return result;
    }

    /**
     * The limit is the length of the pattern text itself, so "Default Length" allows 14
     * characters; a null or empty pattern gives Integer.MAX_VALUE, which leaves text whole.
     */
    private Integer textLength(String text) {
        if (text == null || text.length() == 0)
            return new Integer(Integer.MAX_VALUE);
        else
            return new Integer(text.length());
    }

    private SimpleDateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern,Locale.getDefault());
    }

    /**
     * Parses one mapping pattern, and the array length tells applyFilters the rule kind.
     * "{3}:{7}->High" gives {3, 7, "High"}, and "{4}->Four" gives a five-element array starting 4,
     * "Four". "Prefix: $" gives {"Pre", "$"}, and "Text: Yes~Y" gives a four-element array
     * starting "Yes", "Y". A number that fails to parse returns null.
     */
    private Object[] parseFilterParams(String content) {
        Object[] params ;
        int pos = content.indexOf('}');

        // Patterns starting with "Text" take the text branch even when they hold '}', so text
        // rules may contain braces.
        if (pos != -1 && !content.startsWith("Text")) {
            int pos2 = content.indexOf("}:{");
            if (pos2 != -1) {
                params = new Object[3];
                int index1 = pos;
                String number1 = content.substring(1,index1);
                try {
                    params[0] = Integer.valueOf(number1);
                }
                catch (Exception e) {
                    return null;
                }
                // Skips the "}:{" separator to the second number, which ends at "}->"; in
                // "{3}:{7}->High" that is "7".
                int index2 = pos2 + 3;
                int index3 = content.indexOf("}->");
                try {
                    params[1] = Integer.valueOf((content.substring(index2,index3)));
                }
                catch (Exception e) {
                    return null;
                }
                params[2] = content.substring(content.indexOf("}->")+3,content.length());
            }
            else {
                params = new Object[5];
                int index1 = pos;

                String number1 = content.substring(1,index1);

                try {
                    params[0] = Integer.valueOf(number1);
                }
                catch (Exception e) {
                    return null;
                }

                params[1] = content.substring(content.indexOf("}->")+3);
            }
        }
        else if (!content.startsWith("Text")) {
            params = new Object[2];
            // The first eight characters pick the kind, so the pattern must be at least that long;
            // a lead other than "Prefix: " or "Suffix: " leaves params[0] null.
            String preOrSuf = content.substring(0,8);
            if (preOrSuf.equals("Prefix: "))
                params[0] = "Pre";
            else if (preOrSuf.equals("Suffix: ")) {
                params[0] = "Suf";
            }
            params[1] = content.substring(8);
        }
        else {
            params = new Object[4];
            int tilde = content.indexOf("~");
            // Skips the six-character "Text: " lead; the part before '~' is the original and the
            // rest is the replacement, so the pattern must contain '~'.
            params[0] = content.substring(6,tilde);
            params[1] = content.substring(tilde+1);
        }
        return params;
    }

    /**
     * Reads each entry as an Integer type code and a String pattern; unknown codes are dropped,
     * and entries keep their list order within a group.
     */
    public void init() {
        filterGroups = new ArrayList();

        List scales = new ArrayList();
        List numbers = new ArrayList(1);
        List datetimes = new ArrayList(1);
        List mappings = new ArrayList();
        List textLengths = new ArrayList(1);

        filterGroups.add(scales);
        filterGroups.add(numbers);
        filterGroups.add(datetimes);
        filterGroups.add(mappings);
        filterGroups.add(textLengths);

        int len = filters.size();
        for (int j=0;j<len;j++) {
            Object[] filter = (Object[])filters.get(j);
            int type = ((Integer)filter[0]).intValue();
            String content = (String)filter[1];

            switch (type) {
                case ChartDataFilter.SCALE:
                    scales.add(indexOfScale(content));
                    break;
                case ChartDataFilter.DATETIME:
                    datetimes.add(createDateFormat(content));
                    break;
                case ChartDataFilter.NUMBER:
                    numbers.add(createDecimalFormat(content));
                    break;
                case ChartDataFilter.TEXT:
                    textLengths.add(textLength(content));
                    break;
                case ChartDataFilter.MAPPING:
                    mappings.add(parseFilterParams(content));
                    break;
                default:
            }
        }

        // Logarithm is scale code 0, the same value as SCALE, so log scaling turns on only when a
        // Logarithm entry comes first.
        logScale = scales.size()>0 &&
                ((Integer)scales.get(0)).intValue() == ChartDataFilter.SCALE;
    }

    /**
     * Copies only the entry list, as a shallow Vector clone that shares the entry arrays; the copy
     * builds its groups and log flag on its first filter call.
     */
    public Object clone() {
        return new ChartDataFilter((Vector)filters.clone());
    }

    public String[] getBuiltinFilters() {
        return BUILTIN_FILTERS;
    }

    /**
     * A Double is rendered with the default-locale DecimalFormat before the prefix; any exception,
     * such as from a null value, yields the prefix alone.
     */
    private String prefixed(Object orig,String prefix) {
        try {
            if (orig instanceof Double) {
                String dataText = new DecimalFormat().format((Double)orig);
                return prefix + dataText;
            }
            else if (orig instanceof Date) {
                return prefix + ((Date)orig).toLocaleString();
            }
            else {
                return prefix + orig.toString();
            }
        }
        catch (Exception e) {
            return prefix;
        }
    }

    /**
     * A Double is rendered with the default DecimalFormat before the suffix; a null value yields
     * the suffix alone through the catch.
     */
    private String suffixed(Object orig,String suffix) {
        try {
            if (orig instanceof Double) {
                String dataText = new DecimalFormat().format((Double)orig);
                return dataText +suffix;
            }
            else if (orig instanceof Date) {
                return suffix + ((Date)orig).toLocaleString();
            }
            else {
                return orig.toString() + suffix;
            }
        }
        catch (Exception e) {
            return suffix;
        }
    }

    /**
     * Divides by each listed scale step in turn, so steps compound: Thousands twice turns
     * 5,000,000 into 5. Under log scaling the steps are ignored and ChartMath.power10 is applied
     * instead. A null number comes back unchanged, and any other number comes back as a new
     * Double.
     */
    public Number scale(Number orig,List filters) {
        double value = 0;
        Number result = orig;
        int len = filters.size();
        if (result == null || len < 0) {
            return orig;
        }
        value = result.doubleValue();
        if (!logScale) {
            for (int i=0;i<len;i++) {
                int c = ((Integer)filters.get(i)).intValue();
                switch (c) {
                    case 1:
                        value  = value/100;
                        break;
                    case 2:
                        value  = value/1000;
                        break;
                    case 3:
                        value = value/(1000*1000);
                        break;
                    case 4:
                        value = value/(1000*1000*1000);
                        break;
                    case 5:
                        value = value/1E12;
                        break;
                    default:
                }
            }                                   
        }
        else {
            value = ChartMath.power10(value);
        }                
        return new Double(value);
    }

    /**
     * init recomputes this flag from the scale entries, so a value set here holds only until the
     * next init.
     */
    public void setLogScale(boolean logScale) {
        this.logScale = logScale ;
    }


}
