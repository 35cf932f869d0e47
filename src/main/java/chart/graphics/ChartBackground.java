/*
 * Paints a chart area's background as an image or colour fill, inset by the pen width and by
 * margins given as fractions of the inset size, then draws one of five borders chosen by an int
 * code. The codes are 0 none, 1 raised, 2 recess, 3 shadow and 4 solid, in the same order as
 * BORDER_STYLES. getCoreArea and getFillBounds map an outer rectangle to its inner area, and
 * getBounds maps an inner area back out. For the shadow style the pen width is reserved only once
 * per axis, not on both sides. The pen is shared state: drawBevel changes its width and colour
 * while drawing and puts both back afterwards.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class ChartBackground implements Cloneable
{

    private boolean opaque = false;

    /**
     * Shared by every instance; each shadow border wraps it in a fresh pen, so that pen's width
     * never touches this pattern.
     */
    private static final ChartColorPattern greyPattern = new ChartColorPattern(new Color(128,128,128));

    private int borderStyle;

    private ChartPenStyle pen;

    private ChartFillPattern pattern;

    /**
     * left, bottom, right and top are fractions of the inset width or height, so left + right and
     * bottom + top must stay below 1 for an inner area to remain.
     */
    private float left;

private float bottom;

    private float right;

private float top;

    public float getBottom()
    {
        return bottom;
    }

    public void setBottom(float bottom)
    {
        this.bottom = bottom;
    }

    public Rectangle2D.Float getCoreArea(Rectangle rect)
    {
        // Worked case, style 4, rect (0,0,100,80), pen 2, left = right = 0.1, top = bottom = 0.05:
        // inset size 96 x 76, margins 9.6 and 3.8, result (11.6, 5.8, 76.8, 68.4).
        float penWidth = this.pen.getPenWidth();
        Rectangle2D.Float rect2d = new Rectangle2D.Float();
        if (this.borderStyle == 3 ) //shadow
        {
            // Shadow subtracts the pen width once, leaving room for the shadow on the right and
            // bottom only, and adds no pen offset to x and y.
            rect2d.width = rect.width - penWidth;
            rect2d.height = rect.height - penWidth;
        }
        else
        {
            rect2d.width = rect.width - 2 * penWidth;
            rect2d.height = rect.height - 2 * penWidth;            
        }
        
        
        float leftMargin = rect2d.width * this.left;
        float bottomMargin = rect2d.height * this.bottom;
        float rightMargin = rect2d.width * this.right;
        float topMargin = rect2d.height * this.top;
        if (this.borderStyle == 3 ) //shadow
        {
            rect2d.width -= leftMargin + rightMargin;
            rect2d.height -= bottomMargin + topMargin;
            rect2d.x = rect.x + leftMargin;
            rect2d.y = rect.y + topMargin; 
        }
        else
        {
          rect2d.width -= leftMargin + rightMargin;
          rect2d.height -= bottomMargin + topMargin;
          rect2d.x = rect.x + penWidth + leftMargin;
          rect2d.y = rect.y + penWidth + topMargin;    
        }
        return rect2d;
    }

    /**
     * Each name's index is the borderStyle code that paintBackground switches on.
     */
    private static final String[] BORDER_STYLES =
    {"None", "Raised", "Recess", "Shadow", "Solid"};

    public static String[] getBuiltinBorderStyles()
    {
        return BORDER_STYLES;
    }

    public ChartBackground()
    {
        // Default is no border, a slate grey pen, a grey fill and not opaque.
        this(NONE, new ChartPenStyle(new ChartColorPattern("SlateGray")),
            new ChartColorPattern("Grey"), false, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public ChartBackground(Color c)
    {
        // Same as the default, except that the fill is the given colour and the background is
        // opaque.
        this(NONE, new ChartPenStyle(new ChartColorPattern("SlateGray")),
            new ChartColorPattern(c), true, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public ChartBackground(int borderStyle, ChartPenStyle pen, ChartFillPattern pattern, boolean opaque,
        float left, float bottom, float right, float top)
    {
        this.borderStyle = borderStyle;
        this.pen = pen;
        this.pattern = pattern;
        this.opaque = opaque;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public void paintBackground(Graphics2D g, Rectangle rect)
    {
        float penWidth = this.pen.getPenWidth();
        Rectangle2D.Float rect2d = new Rectangle2D.Float();
        // A null pattern skips the fill, but the border is still drawn.
        if (this.pattern != null)
        {
            // Unlike getCoreArea, the shadow fill keeps the full two-pen shrink; getFillBounds
            // adds one pen width back.
            if (this.borderStyle == 3)
            {
              rect2d.x = rect.x; 
              rect2d.y = rect.y;
              rect2d.width = rect.width - penWidth * 2; 
              rect2d.height = rect.height - penWidth * 2; 
            }
            else
            {
                rect2d.x = rect.x + penWidth; 
                rect2d.y = rect.y + penWidth;
                rect2d.width = rect.width - penWidth * 2; 
                rect2d.height = rect.height - penWidth * 2; 
            }
            // The rectangle here is inset only by the pen; getFillBounds then applies the
            // fractional margins.
            this.pattern.fill(g, getFillBounds(rect2d));
        }
        switch (borderStyle)
        {
            case 1:
                // Raised lightens the top and left edges by 50 and darkens the bottom and right by
                // 30; recess swaps the two steps.
                drawBevel(g, rect, 50, -30);
                break;
            case 2:
                drawBevel(g, rect, -30, 50);
                break;
            case 3:
                ChartPenStyle shadowPen = new ChartPenStyle(greyPattern);
                shadowPen.setPenWidth(penWidth);
                GeneralPath shadowPath = new GeneralPath();
                // An L-shaped stroke down the right edge and along the bottom edge, centred half a
                // pen inside them so the stroke stays within rect.
                shadowPath.moveTo(rect.x + rect.width - penWidth/2, rect.y + penWidth);              
                shadowPath.lineTo(rect.x + rect.width - penWidth/2, rect.y + rect.height - penWidth/2);              
                shadowPath.lineTo(rect.x + penWidth, rect.y + rect.height - penWidth/2);              
                shadowPen.draw(g, shadowPath);
                break;
            case 4:
              // The stroke is centred on a line inset by half the pen width; the extra 1 keeps the
              // right and bottom edges inside rect.
              rect2d.x = rect.x + penWidth / 2;
              rect2d.y = rect.y + penWidth / 2;
              rect2d.width = rect.width - penWidth - 1;
              rect2d.height = rect.height - penWidth - 1;
              this.pen.draw(g,rect2d);
                break;
            default:
                break;
        }
    }

    /**
     * Borrows this.pen, setting it to width 1 and a shifted colour, and restores both at the end.
     * The line count is the truncated width, so a pen width of 2.7 draws two lines per edge.
     */
    private void drawBevel(Graphics2D g, Rectangle rect,
        int highlightStep, int shadeStep)
    {
        Color c = this.pen.getPenColor().getColor();
        float width = this.pen.getPenWidth();
        int penWidth = (int)width;
        Line2D.Float line = new Line2D.Float();
        this.pen.setPenWidth(1);
        this.pen.getPenColor().setColor(ChartGraphicsUtil.highlight(c, highlightStep));
        // Line i is drawn i pixels inward, so the lines stack into a band penWidth pixels thick;
        // top and left take the highlight colour.
        for (int i = 0; i < penWidth; i++)
        {
            line.setLine(rect.x + i, rect.y + i, rect.x + rect.width - 1 - i, rect.y + i);
            this.pen.draw(g,line);
        }
        for (int i = 0; i < penWidth; i++)
        {
            line.setLine(rect.x + i, rect.y + i, rect.x + i, rect.y + rect.height - 1 - i);
            this.pen.draw(g,line);
        }
        // Bottom and right edges are drawn in the shade colour.
        this.pen.getPenColor().setColor(ChartGraphicsUtil.highlight(c, shadeStep));
        for (int i = 0; i < penWidth; i++)
        {
            line.setLine(rect.x + i, rect.y + rect.height - 1 - i,
                rect.x + rect.width - 1 - i,
                rect.y + rect.height - 1 - i);
            this.pen.draw(g,line);
        }
        for (int i = 0; i < penWidth; i++)
        {

            line.setLine(rect.x + rect.width - 1 - i, rect.y + i, rect.x + rect.width - 1 - i,
                rect.y + rect.height - 1 - i);
            this.pen.draw(g,line);
        }
        // Restores the pen so later solid or shadow drawing, and callers of getPen, see the
        // original width and colour.
        this.pen.setPenWidth(width);
        this.pen.getPenColor().setColor(c);
    }

    public float getTop()
    {
        return top;
    }

    public void setTop(float top)
    {
        this.top = top;
    }

    public float getRight()
    {
        return right;
    }

    public void setRight(float right)
    {
        this.right = right;
    }

    /**
     * Results are truncated to int. For the case rect2d (2,2,96,76) with left = right = 0.1: width
     * (int)76.8 = 76 and x = (int)11.6 = 11, so this can be one pixel short of getCoreArea.
     */
    public Rectangle getFillBounds(Rectangle2D.Float rect)
    {
        Rectangle rect2 = new Rectangle();
        float penWidth = this.pen.getPenWidth();
        if (this.borderStyle == 3) //shadow
        {
            // Adds back one pen width, which paintBackground removed twice for the shadow style.
            rect2.width = (int) ( rect.width*(1.0f - this.left - this.right) + penWidth);
            rect2.height = (int) ( rect.height*(1.0f - this.bottom - this.top) + penWidth);
            rect2.x = (int) (rect.width*this.left + rect.x);
            rect2.y = (int) (rect.height*this.top + rect.y);
          
        }
        else
        {
            rect2.width = (int)(rect.width*(1.0f - this.left - this.right));
            rect2.height = (int)(rect.height*(1.0f - this.bottom - this.top));
            rect2.x = (int)(rect.width*this.left + rect.x);
            rect2.y = (int)(rect.height*this.top + rect.y);
        }
        return rect2;
    }

    public void setOpaque(boolean b)
    {
        this.opaque = b;
    }

    public boolean isOpaque()
    {
        return opaque;
    }

    public ChartPenStyle getPen()
    {
        return pen;
    }

    /**
     * Reads through to the pen, so this depends on the pen being non-null.
     */
    public ChartColorPattern getBorderColor()
    {
        return this.pen.getPenColor();
    }

    public void setPen(ChartPenStyle pen)
    {
        this.pen = pen;
    }

    public void setBorderColor(ChartColorPattern color)
    {
        // Changes the colour of the pen object itself, not of a copy.
        this.pen.setPenColor(color);
    }

    public float getLeft()
    {
        return left;
    }

    public int getBorderStyle()
    {
        return borderStyle;
    }

    public ChartFillPattern getPattern()
    {
        return pattern;
    }

    public void setLeft(float left)
    {
        this.left = left;
    }

    public void setBorderStyle(int borderStyle)
    {
        this.borderStyle = borderStyle;
    }

    public void setPattern(ChartFillPattern pattern)
    {
        this.pattern = pattern;
    }

    /**
     * Inverse of getCoreArea. Example, style 4, inner width 76.8 with left = right = 0.1, pen 2:
     * 76.8 / 0.8 + 4 = 100, and x = 11.6 - (100 - 76.8) / 2 = 0. The inner area is centred, so
     * unequal margins are not reproduced.
     */
    public Rectangle getBounds(Rectangle2D.Float rect)
    {
        Rectangle rect2 = new Rectangle();
        float penWidth = this.pen.getPenWidth();
        if (this.borderStyle == 3) //shadow
        {
            rect2.width = (int)(rect.width/(1.0f - this.left - this.right) + penWidth);
            rect2.height = (int)(rect.height/(1.0f - this.bottom - this.top) + penWidth);
            // Shadow leaves out the pen width when centring, so the shadow space falls to the
            // right and bottom.
            rect2.x = (int)(rect.x - (rect2.width - penWidth - rect.width)/2.0f);
            rect2.y = (int)(rect.y - (rect2.height - penWidth - rect.height)/2.0f);
          
        }
        else
        {
            rect2.width = (int)(rect.width/(1.0f - this.left - this.right) + 2 * penWidth);
            rect2.height = (int)(rect.height/(1.0f - this.bottom - this.top) + 2 * penWidth);
            rect2.x = (int)(rect.x - (rect2.width - rect.width)/2.0f);
            rect2.y = (int)(rect.y - (rect2.height - rect.height)/2.0f);
        }
        return rect2;
    }

    public Object clone()
    {        
        ChartFillPattern p = null;
        // Both pen and pattern are cloned, so the copy shares neither with this background.
        if (this.pattern != null) p = (ChartFillPattern)this.pattern.clone();
        return new ChartBackground(this.borderStyle, (ChartPenStyle)this.pen.clone(),
            p, this.opaque, this.left, this.bottom, this.right, this.top);
    }

    public Object clone(Component component)
    {        
        ChartCustomizedPattern p = null;
        // Only a ChartCustomizedPattern can be cloned this way; the component lets that pattern
        // reload its image.
        if (this.pattern != null) p = (ChartCustomizedPattern)((ChartCustomizedPattern)this.pattern).clone(component);
        return new ChartBackground(this.borderStyle, (ChartPenStyle)this.pen.clone(),
            p, this.opaque, this.left, this.bottom, this.right, this.top);
    }        

    private final static int NONE = 0;


}
