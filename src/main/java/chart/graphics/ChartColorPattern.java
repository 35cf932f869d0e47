package chart.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

/**
 * This class represents a solid color pattern. It has named colors.
 *
 * The main purpose of this class is to be combined with ChartPenStyle to
 * draw or fill graphic symbol.
 */
public class ChartColorPattern implements ChartFillPattern {
    /**
     * Parallel to BUILTINNAMES: entry i is the RGB of name i, and both arrays must keep the same
     * length and order. The high byte is 0, but Color(int) ignores it, so built-in colors are
     * opaque.
     */
    public final static int[] BUILTINCOLORS = {0x00FF0000,
        0x0000FF00,
        0x000000FF,
        0x00FFFF00,
        0x00ee82ee, /* violet */
        0x00FFA500, /* orange */
        0x00990099,
        0x00A52A2A, /* brown */
        0x00FF6347, /* tomato */
        0x00F0E68C, /* khaki */
        0x0000FFFF, /* cyan */
        0x00FFE4B5,
        0x00D8BFD8,
        0x00A0522D, /* sienna */
        0x00D3D3D3, /* lightgrey */
        0x00DEB887, /* burlywood */
        0x00FFC0CB, /* pink */
        0x007FFF00, /* chartreuse */
        0x00000080, /* navy */
        0x00FFD700, /* gold */
        0x00A020F0,
        /* purple */
        0x00FA8072, /* salmon */
        0x00708090, /* slate gray */
        0x00D2691E,
        /* chocolate */
        0x00B22222, /* firebrick */
        0x009ACD32, /* yellow green */
        0x0040E0D0, /* turquoise */
        0x00FFF8DC, /* cornsilk */
        0x00DDA0DD, /* plum */
        0x00F0FFF0, /* honeydew */
        0x00BEBEBE, /* grey */
        0x00D2B48C, /* tan */
        0x00D02090, /* violet red */
        0x0000FF7F, /* spring green */
        0x007FFFD4, /* aquamarine */
        0x00EEDD82, /* lightgoldenrod */
        0x00B03060, /* maroon */
        0x00FF7F50, /* coral */
        0x00FFDEAD, /* navajo white */
        0x008B4513, /* saddle brown */
        0x00FF4500, /* orangered */
        0x002E8B57, /* sea green */
        0x004682B4, /* steel blue */
        0x00FFEFD5, /* papaya whip */
        0x00DA70D6, /* orchid */
        0x00FFE4C4, /* bisque */
        0x00FFFFFF, /* white */
        0x00F4A460, /* sandy brown */
        0x00DB7093, /* pale violet red */
        0x00228B22, /* forest green */
        0x006A5ACD, /* slate blue */
        0x00FFFFE0, /* light yellow */
        0x00FF00FF, /* magenta */
        0x00FF8C00, /* dark orange */
        0x00FAF0E6, /* linen */
        0x00BC8F8F, /* rosy brown */
        0x00FFE4E1, /* misty rose */
        0x006B8e23, /* olive drab */
        0x0087cEEB, /* sky blue */
        0x00B8860b, /* darkgoldenrod */
        0x00FFF0F5, /* lavenderblush */
        0x00FFDAB9, /* peachpuff */
        0x00F5DEB3, /* wheat */
        0x00F5F5DC, /* beige */
        0x00CD5C5C, /* indian red */
        0x007Cfc00, /* lawngreen */
        0x008A2BE2, /* blueviolet */
        0X00FFFACD, /* lemon chiffon */
        0X009400D3, /* dark violet */
        0X00F08080, /* light coral */
        0X00000000, /* black */
        0X00CD853F, /* peru */
        };
    ;

    /**
     * Matched case-sensitively by getBuiltinIndex(String).
     */
    public final static String[] BUILTINNAMES = {"Red", "Green", "Blue",
        "Yellow",
        "Violet",
        "Orange",
        "Pain",
        "Brown",
        "Tomato",
        "Khaki",
        "Cyan",
        "Moccasin",
        "Thistle",
        "Sienna",
        "LightGray",
        "Burlywood",
        "Pink",
        "Chartreuse",
        "Navy",
        "Gold",
        "Purple",
        "Salmon",
        "SlateGray",
        "Chocolate",
        "Firebrick",
        "YellowGreen",
        "Turquoise",
        "Cornsilk",
        "Plum",
        "Honeydew",
        "Grey",
        "Tan",
        "VioletRed",
        "SpringGreen",
        "Aquamarine",
        "LightGoldenrod",
        "Maroon",
        "Coral",
        "NavajoWhite",
        "SaddleBrown",
        "OrangeRed",
        "SeaGreen",
        "SteelBlue",
        "PapayaWhip",
        "Orchid",
        "Bisque",
        "White",
        "SandyBrown",
        "PaleVioletRed",
        "ForestGreen",
        "SlateBlue",
        "LightYellow",
        "Magenta",
        "DarkOrange",
        "Linen",
        "RosyBrown",
        "MistyRose",
        "OliveDrab",
        "SkyBlue",
        "DarkGoldenrod",
        "LavenderBlush",
        "PeachPuff",
        "Wheat",
        "Beige",
        "IndianRed",
        "LawnGreen",
        "BlueViolet",
        "LemonChiffon",
        "DarkViolet",
        "LightCoral",
        "Black",
        "Peru"
        };
    ;

    /**
     * One past the last valid index. Used as an index, it means "no color", with a null color.
     */
    public final static int NOCOLOR = BUILTINCOLORS.length;

    public final static String TRANSPARENT = "c0xffffff100";

    private Color color;

    /**
     * Builtin table index, or NOCOLOR for a custom or absent color.
     */
    private int index;

    public static String[] getBuiltinColorNames()
    {
        return BUILTINNAMES;
    }

    public Paint getPaint(Graphics2D g, Rectangle2D bounds)
	{
		return getColor();
	}

    public ChartColorPattern()
    {
        // Color and index are set together so getIndex agrees with the color.
        this.color = new Color(BUILTINCOLORS[70]);
        index = 70;
    }

    /**
     * Constructor with integer index parameter.
     * @param index the builtin color index, 0 <= index <= NOCOLOR; NOCOLOR means no color
     */
    public ChartColorPattern(int index)
    {
        // A negative index or one above NOCOLOR throws ArrayIndexOutOfBoundsException.
        this.index = index;
        if (this.index == NOCOLOR)
            this.color = null;
        else
            this.color = new Color(BUILTINCOLORS[index]);
    }

    public ChartColorPattern(Color color)
    {
        this.color = color;
        // Only exact equality with a built-in matches. A null color, or one whose alpha is not
        // 255, gets NOCOLOR.
        this.index = getBuiltinIndex(color);
    }

    /**
     * Constructor with building color name parameter. An unknown name
     * gives a pattern without color.
     * @param name A valid building color name
     */
    public ChartColorPattern(String name)
    {
        // An unknown name gives NOCOLOR and a null color. A null name throws NullPointerException.
        this.index = getBuiltinIndex(name);
        this.color = getBuiltinColor(this.index);
    }

    /**
     * Constructor with color and builtIndex parameter. This constructor is used when
     * Color c does not belong to an existing BuiltColor. If they happened to belong to an
     * BuiltColor, better use the simple constructor ChartColorPattern(c) to create ChartColorPattern
     * object by automatically search and mapping this Color against existing BuiltColors.
     *
     * @param color a Color object
     * @param index color index
     */
    public ChartColorPattern(Color color, int index)
    {
        this.color = color;
        this.index = index;
    }


    public void setColor(Color color)
    {
        this.color = color;
    }

    public Color getColor()
    {
        return this.color;
    }

    /**
     * Static method to get the color index based on its name
     *
     * @param name a valid builtin color name
     * @return the builtin color index
     */
    public static int getBuiltinIndex(String name)
    {
        int i = 0;
        for (i = 0; i < NOCOLOR; i++)
        {
            if (name.equals(BUILTINNAMES[i]))
                return i;
        }
        // Reached without a match, i equals NOCOLOR.
        return i;
    }

    public void fill(Graphics2D g, Shape shape)
    {
        // With no color nothing is drawn and g is left unchanged.
        if (this.color == null) return;
        g.setColor(this.color);
        g.fill(shape);
    }

    public static int getBuiltinIndex(Color c)
    {
        for (int i = 0; i < ChartColorPattern.BUILTINCOLORS.length; i++)
        {
            if (getBuiltinColor(i).equals(c))
                return i;
        }
        return ChartColorPattern.BUILTINCOLORS.length;
    }

    public ChartColorPattern createAlphaColor(float alpha)
    { 
        // Keeps the old index even though the alpha changed.
        return new ChartColorPattern(transparent(color, alpha), index);
    }  

    /**
     *Create a new CharColorPattern object with its color being a darker color
     *of the orignal color.
     *@return ChartColorPattern Color pattern with its color being the darker color 
     *of the original color.
     */
    public ChartColorPattern darkerColor()
    {
        // no proper name can be assigned.
        return new ChartColorPattern(this.color.darker());
    }

    public static int[] getBuiltinColors()
    {
        return BUILTINCOLORS;
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Throws NullPointerException when there is no color. The index is recomputed, so it is
     * usually NOCOLOR.
     */
    public ChartColorPattern brighterColor()
    {
        // no proper name can be assigned.
        return new ChartColorPattern(this.color.brighter());
    }

    /**
     * Returns transparency, not opacity: 0 is opaque and 1 is clear, rounded to two decimals.
     * Example: alpha byte 128 gives 1 - 128/255 = 0.498, which becomes 0.5. No color gives 0.
     */
    public float getAlpha()
    {
		float alpha = 0.0f;
		if(this.color != null)
        	alpha = 1.0f - this.color.getAlpha() / 255.0f;
		NumberFormat nf = new DecimalFormat("#.##");
		try{
			String str = nf.parse(nf.format(alpha)).toString(); 
			alpha = new Float(str).floatValue();
		}catch(ParseException e){
			e.printStackTrace();
		}
        return alpha;
    }

    public void setAlpha(float alpha)
    { 
         // A null color stays null.
         this.color = transparent(this.color,alpha);
    }

    public void highLightFill(Graphics2D g, Shape shape,int deltaIlluminance)
    {
        if (this.color == null) return;
        g.setColor(ChartGraphicsUtil.highlight(this.color, deltaIlluminance));
        g.fill(shape);
    }

    public Object clone()
    {
        return new ChartColorPattern(this.color, this.index);
    }

    /**
     * Here alpha means transparency, clamped to [0, 1], and c's own alpha is dropped. Example:
     * alpha 0.25 gives opacity 0.75, an alpha byte of 191.
     */
    public static Color transparent(Color c, float alpha)
	 {
    	if(c == null) return c;
		 alpha = (alpha > 1.0f)? 1.0f : alpha;
		 alpha = (alpha < 0.0f)? 0.0f : alpha;
		 float[] rgb = c.getRGBColorComponents(null);
		 return new Color(rgb[0], rgb[1], rgb[2], 1.0f - alpha);
	 } 

    public boolean isNoColor()
    {
        if (this.color != null) return false;
        return true;
    }
    
    public static Color getBuiltinColor(int i)
    {
        // Any index at or above NOCOLOR yields null; a negative index throws.
        if(i >= ChartColorPattern.NOCOLOR) return null;
        return new Color(ChartColorPattern.BUILTINCOLORS[i]);
    }    
    
    public static Color getBuiltinColor(String name)
    {
        return getBuiltinColor(ChartColorPattern.getBuiltinIndex(name));
    }
}
