/*
 * Pairs a string with a ChartTextStyle that lays it out, measures and draws it. The initialized
 * flag is passed to every call of the style's init. drawText sets the flag after drawing, and
 * changing text, style or font clears it. The parameterless measuring methods clear it first and
 * use an identity transform without anti-aliasing or fractional metrics, while
 * getBounds(Graphics2D) uses the graphics' own context.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class ChartText implements Cloneable {

    private ChartTextStyle style;
    private String text; 
    private boolean initialized;

    public void drawText(Graphics2D g2, float x, float y) {
        // init sees the flag as it was before this draw, so the first draw after a change passes
        // false.
        this.style.init(g2, this.text, this.initialized );
        this.style.drawText(g2, x, y);
        this.initialized = true;
    }

    public Rectangle2D getLayoutBounds() {
        this.invalidate();
        FontRenderContext frc = new FontRenderContext( new AffineTransform(), false, false );
        this.style.init(frc, this.text, this.initialized );
        return this.style.getLayoutBounds();
    }

    private void invalidate() {
        this.initialized = false;
    }

    public ChartText(String text) {
        this(text, new ChartTextStyle());
    }

    public ChartText(String text, ChartTextStyle textStyle) {
        // A null text throws NullPointerException here and in setText.
        this.text = new String(text);
        this.style = textStyle;
        this.initialized = false;
    }

    /**
     * Writes into the style object, which any other ChartText given the same style also uses.
     */
    public void setFont(Font font) {
        this.style.setFontName(font.getFontName());
        this.style.setFontSize(font.getSize());
        this.style.setFontStyle(font.getStyle());
        this.invalidate();
    }

    public ChartTextStyle getTextStyle() {
        return this.style;
    }

    public void setTextStyle(ChartTextStyle textStyle) {
        this.style = textStyle;
        this.invalidate();
    }

    /**
     * Unlike getBounds(), this does not clear the flag.
     */
    public Rectangle2D getBounds(Graphics2D g2) {
        FontRenderContext frc = g2.getFontRenderContext();
        this.style.init(frc, this.text, this.initialized);
        return this.style.getBounds();
    }

    public Rectangle2D getBounds() {
        this.invalidate();
        FontRenderContext frc = new FontRenderContext( new AffineTransform(), false, false );
        this.style.init(frc, this.text, this.initialized);
        return this.style.getBounds();
    }

    public void setForeground(Color color) {
        // Sets both the pen color and the fill; a fill that is not a ChartColorPattern is replaced
        // by one, and the flag is left as it is.
        this.style.getFontPen().getPenColor().setColor(color);
        /**设置填充颜色*/
        ChartFillPattern fontColor = this.style.getFontColor();
        if(fontColor instanceof ChartColorPattern ){
            ((ChartColorPattern)fontColor).setColor(color);
        }else{
            this.style.setFontColor(new ChartColorPattern(color));
        }
    }

    public Rectangle2D getWordWrapperBounds() {
        this.invalidate();
        FontRenderContext frc = new FontRenderContext( new AffineTransform(), false, false );
        this.style.init(frc, this.text, this.initialized);
        return this.style.getWordWrapperBounds();
    }

    public Object clone() {
        // The style is cloned so the copy can be restyled on its own; the copy starts with the
        // flag cleared.
        return new ChartText( this.text, (ChartTextStyle) this.style.clone());
    }

    /**
     * 获得文本内容
     */
    public String getText() {
        return this.text;
    }

    /**
     * 设置文本内容
     */
    public void setText(String text) {
        this.text = new String( text );
        this.invalidate();
    }
}
