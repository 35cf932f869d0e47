/*
 * Draws a single chart label: a text plus an optional icon, placed inside the component's core
 * area, with a border drawn over both. The text, icon, both alignment codes and the gap come
 * either from the five-argument constructor or from a ChartLabelProperties object, copied in by
 * init and setProperties(). The other constructors only record properties, owner or platform.
 * paint shrinks the core area to make room for the icon, places the text in what is left and
 * passes the text position to paintIcon. locate and updateSize compute the component size from the
 * same text and icon measurements, and the mouse handlers call the superclass before notifying the
 * enclosing wrapper or repainting the parent.
 */
package chart;

import chart.graphics.ChartIcon;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;
import chart.template.ChartComponentProperties;
import chart.template.ChartLabelProperties;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public class ChartLabel extends ChartComponent
{
    /**default constractor*/
    public ChartLabel()
    {
        // Starts with owner null and a fresh properties object; the text, icon, alignments and gap
        // stay unset until init copies them from those properties.
        super();
        owner = null;
        properties = new ChartLabelProperties();
    }
    /**constractor*/
    public ChartLabel(ChartComponent owner)
    {
        super();
        this.owner = owner;
        properties = new ChartLabelProperties();
    }
    /**constractor*/
    public ChartLabel(ChartLabelProperties properties)
    {
        // owner keeps its default null here, so neither owner test in mouseClicked or
        // mouseReleased applies until setOwner is called.
        super();
        this.properties = properties;
    }
    /**constractor*/
    public ChartLabel(ChartComponent owner, ChartLabelProperties properties)
    {
        super();
        this.owner = owner;
        this.properties = properties;
    }
    /**constractor*/
    public ChartLabel(ChartPlatform owner, ChartLabelProperties properties)
    {
        super();
        // Only platform is set and owner stays null, so mouseReleased does not take its
        // ChartPlatform branch unless setOwner is also called.
        this.platform = owner;
        this.properties = properties;
    }

    public ChartLabel(String text){
        // Text aligned LEFT, an empty icon at LEFT_CENTER, and TOP passed as the gap, so the gap
        // is 3; properties stay null.
        this(new ChartText(text), LEFT, new ChartIcon(), LEFT_CENTER,
             TOP);
        owner = null;
    }

    /**construct legend*/
    public ChartLabel(ChartPlatform owner, String text)
    {
        this(new ChartText(text), LEFT, new ChartIcon(), LEFT_CENTER,
             TOP);
        platform = owner;
        // owner also points at the platform, so mouseReleased takes its ChartPlatform branch for
        // this label.
        this.owner = platform;
    }

    public ChartLabel(ChartLegend owner, String text)
    {
        this(new ChartText(text), LEFT, new ChartIcon(), LEFT_CENTER,
             TOP);
        // A legend owner makes mouseClicked restore the default cursor once the label is selected.
        this.owner = owner;
    }

    public ChartLabel(ChartText text, int textAlignment,
                      ChartIcon icon, int iconAlignment, int gap)
    {
        // Only this constructor fills the drawing fields directly; properties stay null until
        // setProperties(p) and init are called.
        this.text = text;
        this.textAlignment = textAlignment;
        this.icon = icon;
        this.iconAlignment = iconAlignment;
        this.gap = gap;
    }

    public void paint(Graphics2D g2d)
    {
        // Order matters. Word wrap is set from the full core width before super.paint. Then the
        // core area is shrunk by the icon's space, the text is placed in what remains, the icon is
        // drawn relative to the text, and the border is drawn last so it lies over both. A label
        // made from a text has no properties until setProperties, and does not wrap.
        Rectangle coreArea = this.getCoreArea();
        if (properties != null && properties.getWordWrap())
            text.getTextStyle().
                    setWordWrap( (float) coreArea.getBounds().getWidth(), true,
                                textAlignment);
        super.paint(g2d);
        // Each case takes iconWidth + gap off the width, iconHeight + gap off the height, or both,
        // and moves x or y only when the icon sits on the left or at the top. For example, with an
        // icon 16 wide and a gap of 3, LEFT_CENTER moves x right by 19 and narrows the area by 19,
        // while BOTTOM_CENTER only shortens it. An unknown code leaves the area unchanged.
        if (!isNoIcon()) {
            int iconWidth = icon.getIconWidth();
            int iconHeight = icon.getIconHeight();
            switch (iconAlignment) {
            case LEFT_TOP:
                coreArea.width -= iconWidth + gap;
                coreArea.height -= iconHeight + gap;
                coreArea.x += iconWidth + gap;
                coreArea.y += iconHeight + gap;
                break;
            case LEFT_CENTER:
                coreArea.width -= iconWidth + gap;
                coreArea.x += iconWidth + gap;
                break;
            case LEFT_BOTTOM:
                coreArea.width -= iconWidth + gap;
                coreArea.height -= iconHeight + gap;
                coreArea.x += iconWidth + gap;
                break;
            case BOTTOM_CENTER:
                coreArea.height -= iconHeight + gap;
                break;
            case BOTTOM_RIGHT:
                coreArea.width -= iconWidth + gap;
                coreArea.height -= iconHeight + gap;
                break;
            case RIGHT_CENTER:
                coreArea.width -= iconWidth + gap;
                break;
            case RIGHT_TOP:
                coreArea.width -= iconWidth + gap;
                coreArea.height -= iconHeight + gap;
                coreArea.y += iconHeight + gap;
                break;
            case TOP_CENTER:
                coreArea.height -= iconHeight + gap;
                coreArea.y += iconHeight + gap;
                break;
            }
        }
        // The cast requires getBounds(g2d) to return a Rectangle2D.Float.
        Rectangle2D.Float rect = (Rectangle2D.Float) text.getBounds(g2d);
        // w and h are the space left around the text, clamped at 0 so that text larger than the
        // area is never shifted backward. For example, an area 100 by 20 holding text 60 by 12
        // gives w 40 and h 8.
        float w = coreArea.width - rect.width;
        float h = coreArea.height - rect.height;
        w = (w < 0) ? 0 : w;
        h = (h < 0) ? 0 : h;
        // Continuing that example with w 40 and h 8: LEFT moves x by a fixed 2 and y by 4, CENTER
        // by 20 and 4, RIGHT by 40 and 4, and BOTTOM by 20 and 8. TOP centres x and moves y only
        // when a shown icon is taller than the text; an icon 16 high over text 12 high adds 6. The
        // Rectangle fields are int, so fractions are dropped: a w of 41 still adds 20 for CENTER.
        // Any other code leaves the point unchanged.
        switch (textAlignment) {
        case ChartLabel.LEFT:
            coreArea.x += 2;
            coreArea.y += h / 2.f;
            break;
        case ChartLabel.CENTER:
            coreArea.x += w / 2.f;
            coreArea.y += h / 2.f;
            break;
        case ChartLabel.RIGHT:
            coreArea.x += w;
            coreArea.y += h / 2.f;
            break;
        case TOP:
            coreArea.x += w / 2.f;
            if (!isNoIcon() && icon.getIconHeight() > rect.height)
                coreArea.y += (int) (icon.getIconHeight() - rect.height + 2);
            break;
        case BOTTOM:
            coreArea.x += w / 2.f;
            coreArea.y += h;
        }
        // The same offset point, truncated to int, is passed to paintIcon along with the text
        // size, so the icon is laid out around where the text was drawn.
        text.drawText(g2d, coreArea.x - rect.x, coreArea.y - rect.y);
        paintIcon(g2d, (int) (coreArea.x - rect.x),
                  (int) (coreArea.y - rect.y), (int) rect.width,
                  (int) rect.height);
        super.paintBorder(g2d);
    }

    /**
     * Left empty because a label has no children to arrange; its size comes from locate or
     * updateSize.
     */
    public void doLayout(){
    }
    /**
     * Returns the <code>iconWidth</code> property value.
     *
     * @return the <code>iconWidth</code> property value.
     */
    public int getIconWidth() {
        // The icon width and height accessors delegate to the icon and need it to be non-null,
        // unlike isNoIcon.
        return icon.getIconWidth();
    }

    /**
     * Set the value of the <code>iconWidth</code> property.
     *
     * @param newIconWidth the new <code>iconWidth</code> property value.
     */
    public void setIconWidth(int newIconWidth) {
        icon.setIconWidth(newIconWidth);
    }

    /**round up*/
    public static int ceil(double num)
    {
        // For a positive value both branches return the next whole number up. 40.7 rounds to 41
        // but truncates to 40, so the rounded value is returned. 40.2 rounds and truncates to 40,
        // so Math.ceil gives 41. 40.0 stays 40.
        if (Math.round(num) != (int) num)
            return (int) Math.round(num);
        else
            return (int) Math.ceil(num);
    }

    /**true when there is no icon or the icon is set to be invisible*/
    public boolean isNoIcon()
    {
        return (icon == null || icon.isNoIcon());
    }

    public void mouseClicked(MouseEvent e){
        // After the superclass handles the click, a selected label inside a legend gets the
        // default cursor back; the parent is repainted in every case.
        super.mouseClicked(e);
        if (owner instanceof ChartLegend && isSelected())
            e.getComponent().setCursor(Cursor.getDefaultCursor());
        e.getComponent().getParent().repaint();
    }

    public void mouseDragged(MouseEvent e){
        // The event's component must be a ChartComponentWrapper; it is told its bounds changed
        // before the parent repaints.
        super.mouseDragged(e);
        ((ChartComponentWrapper)e.getComponent()).boundsChanged();
        e.getComponent().getParent().repaint();
    }

    public void mouseReleased(MouseEvent e){
        // Only an exact right-button modifier value matches, so a right click with Shift or Ctrl
        // held is treated as a normal release. No menu is set on a label, so a right-button
        // release shows none.
        if(e.getModifiers()==e.BUTTON3_MASK){
            if(popupMenu!=null){
                popupMenu.setInvoker(e.getComponent());
                popupMenu.pack();
                // Any exception thrown by show is swallowed, so the event is still consumed and
                // passed to the superclass.
                try{popupMenu.show(e.getComponent(), e.getX(), e.getY());}
                catch(Exception e2){}
            }
        }else if(owner instanceof ChartPlatform){
            ((ChartComponentWrapper)(e.getComponent())).updateProperties(1,e.getComponent());
        }
        e.consume();
        super.mouseReleased(e);
    }

    /**
     * Text alignment codes 0 to 4, stored in textAlignment. They share values with the icon codes
     * below: CENTER (1) equals LEFT_CENTER and TOP (3) equals BOTTOM_CENTER.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    /**
     * Icon alignment codes 0 to 7, stored in iconAlignment and read by the switches in paint and
     * paintIcon.
     */
    public static final int LEFT_TOP = 0;
    public static final int LEFT_CENTER = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int BOTTOM_CENTER = 3;
    public static final int BOTTOM_RIGHT = 4;
    public static final int RIGHT_CENTER = 5;
    public static final int RIGHT_TOP = 6;
    public static final int TOP_CENTER = 7;

    private ChartText text;
    private ChartIcon icon;
    private int iconAlignment;
    private int textAlignment;
    /**gap between the icon and the text*/
    private int gap;
    /**
     * Holds -1 until setLegendIndex is called; this class only stores and returns it.
     */
    private int legendIndex = -1;
    /**
     * Starts true; this class only stores and returns it.
     */
    private boolean applyAll = true;
    private ChartComponent owner;
    /**
     * The source for setProperties(); it is null for labels built from a text or by the
     * five-argument constructor.
     */
    private ChartLabelProperties properties;
    /**
     * Set only by the two constructors that take a ChartPlatform.
     */
    private ChartPlatform platform;
    /**
     * placement and located are only stored and returned by this class.
     */
    private int placement;
    private boolean located;
    private ChartPopupMenuMgr popupMenu;
    public void setOwner(ChartComponent comp){
        this.owner=comp;
    }
    public ChartComponent getOwner(){
        return owner;
    }
    public int getTextAlignment(){
        return this.textAlignment;
    }
    public void setTextAlignment(int textAlignment){
        this.textAlignment=textAlignment;
    }

    public int getLegendIndex()
    {
        return this.legendIndex;
    }

    public void setLegendIndex(int legendIndex)
    {
        this.legendIndex = legendIndex;
    }

    /**
     * Returns the <code>iconStyle</code> property value.
     *
     * @return the <code>iconStyle</code> property value.
     */
    public int getIconStyle() {
        return icon.getIconStyle();
    }

    /**
     * Set the value of the <code>iconStyle</code> property.
     *
     * @param newIconStyle the new <code>iconStyle</code> property value.
     */
    public void setIconStyle(int newIconStyle) {
        icon.setIconStyle(newIconStyle);
    }

    public void setChartTextStyle(ChartTextStyle style){
        text.setTextStyle(style);
    }

    public ChartTextStyle getChartTextStyle(){
        return text.getTextStyle();
    }
    public int getIconTextGap() {
        return this.gap;
    }
    public void setIconTextGap(int gap){
        this.gap=gap;
    }

    public void locate()
    {
        // Both axes round up with ceil. For example, text 40.2 wide, icon 16 and gap 3 gives
        // 41 + 16 + 3 = 60.
        int h = ceil(text.getBounds().getHeight());
        int w = ceil(text.getBounds().getWidth()) + ceil(getIconWidth()) + this.getIconTextGap();
        // An underline scales the height by 1.8, truncated to int: 20 becomes 36.
        if(text.getTextStyle().getUnderline()!=0){
            h = (int)(h*1.8f);
        }
        int iconHeight = getIconHeight();
        // CENTER is 1, the same code as LEFT_CENTER, so this branch covers an icon at left-centre
        // or right-centre beside text aligned LEFT, CENTER or RIGHT. There the height is the
        // larger of the text and icon heights; in every other case the icon height is added to the
        // text height.
        if ( (getIconAlignment() == CENTER || getIconAlignment()==RIGHT_CENTER)
            && (getTextAlignment() == LEFT || getTextAlignment() == RIGHT ||
                getTextAlignment() == CENTER)) {
            if (h < iconHeight)
                h = iconHeight;
        }
        else
            h += iconHeight;

        int iconWidth = getIconWidth();
        // TOP is 3, the value of BOTTOM_CENTER, so that icon code adds the icon width and gap a
        // second time; every other code only ensures the width is at least the icon width.
        if (getIconAlignment() == TOP){
            w += iconWidth + this.getIconTextGap();
        }
        else if (w < iconWidth)
            w = iconWidth;

        setSize(w, h);
    }

    public int getPlacement(){
        return placement;
    }
    public void setPlacement(int placement){
        this.placement=placement;
    }
    /**drawIcon*/
    public void paintIcon(Graphics2D g2d, int x, int y, int textWidth,
                          int textHeight)
    {
        // This reads a fresh core area, not the one paint shrank, so left-side icons beside LEFT
        // text sit at coreArea.x + 2, the same inset paint gives LEFT text.
        Rectangle coreArea = this.getCoreArea();
        if (isNoIcon())
            return;
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        // x and y are the text position from paint. Top codes put the icon three quarters of the
        // text height, plus the gap and the icon height, above y; bottom codes put it a gap below
        // y; right codes put it a gap past the text's right edge. For example, text 12 high, an
        // icon 10 high and a gap of 3 at TOP_CENTER give y - 9 - 3 - 10 = y - 22.
        switch (iconAlignment) {
        case LEFT_TOP:
            if (textAlignment == LEFT)
                icon.paintIcon(new Container(), g2d, coreArea.x + 2,
                               y - 3 * textHeight / 4 - height - gap);
            else
                icon.paintIcon(new Container(), g2d, x - width - gap,
                               y - 3 * textHeight / 4 - height - gap);
            break;
        case LEFT_CENTER:
            // With TOP or BOTTOM text the icon's bottom sits at y. Otherwise the vertical position
            // is coreArea.height / 2 - height / 2, taken from the height alone: an area 20 high
            // and an icon 10 high give 5.
            if (textAlignment == TOP || textAlignment == BOTTOM)
                icon.paintIcon(new Container(), g2d, x - width-gap, y - height);
            else if (textAlignment == LEFT)
                icon.paintIcon(new Container(), g2d, coreArea.x + 2,
                               coreArea.height / 2 - height / 2);
            else
                icon.paintIcon(new Container(), g2d, x - width - gap,
                               coreArea.height / 2 - height / 2);
            break;
        case LEFT_BOTTOM:
            if (textAlignment == LEFT)
                icon.paintIcon(new Container(), g2d, coreArea.x + 2, y + gap);
            else
                icon.paintIcon(new Container(), g2d, x - width - gap,
                               y + gap);
            break;
        case BOTTOM_CENTER:
            // The icon's left edge, not its centre, is placed at the text's horizontal midpoint.
            icon.paintIcon(new Container(), g2d, x + textWidth / 2, y + gap);
            break;
        case TOP_CENTER:
            icon.paintIcon(new Container(), g2d, x + textWidth / 2,
                           y - 3 * textHeight / 4 - gap - height);

            break;
        case RIGHT_TOP:
            icon.paintIcon(new Container(), g2d, x + textWidth + gap,
                           y - 3 * textHeight / 4 - gap - height);
            break;
        case RIGHT_CENTER:
            if (textAlignment == TOP || textAlignment == BOTTOM)
                icon.paintIcon(new Container(), g2d, x + textWidth + gap,
                               y - height);
            else
                icon.paintIcon(new Container(), g2d, x + textWidth + gap,
                               coreArea.height / 2 - height / 2);
            break;
        case BOTTOM_RIGHT:
            icon.paintIcon(new Container(), g2d, x + textWidth + gap, y + gap);
            break;

        // Unknown codes draw no icon.
        default: ;
        }
    }

    public void setLocated(boolean l)
    {
        this.located = l;
    }

    public ChartIcon getIcon()
    {
        return this.icon;
    }

    public void setIcon(ChartIcon icon)
    {
        this.icon = icon;
    }

    public boolean getLocated()
    {
        return located;
    }

    public void updateSize()
    {
        int width, height;
        // Unlike locate, this adds the icon size, the text size and the gap on both axes, and
        // measures the text style's bounds. For example, an icon 16 by 10, text 40.2 by 12 and a
        // gap of 3 give 60 by 25, or 45 high when underlined.
        width = ChartLegend.ceil(icon.getIconWidth()) +
            ChartLegend.ceil(text.getTextStyle().getBounds().getWidth()) + this.gap;
        height = ChartLegend.ceil(icon.getIconHeight()) +
            ChartLegend.ceil(text.getTextStyle().getBounds().getHeight()) + this.gap;
        if(text.getTextStyle().getUnderline()!=0){
            height = (int)(height*1.8f);
        }
        setSize(width, height);
    }

    public void updateBounds()
    {
    }

    public void setFont(Font f){
        // The font, foreground and text setters do nothing while text is null; getText needs a
        // text to be set.
        if(text!=null)text.setFont(f);
    }

    public void setChartText(ChartText chartText){
        this.text=chartText;
    }

    public ChartText getChartText(){
        return this.text;
    }
    public boolean getApplyAll()
    {
        return this.applyAll;
    }

    public void setProperties()
    {
        // Needs properties to be set. It overwrites the background, text, icon, alignments and
        // gap, so any earlier changes made through setText, setIcon or the alignment setters are
        // replaced.
        this.setBackground(properties.getBackground());
        text = properties.getText();
        textAlignment = properties.getTextAlignment();
        icon = properties.getIcon();
        iconAlignment = properties.getIconAlignment();
        gap = properties.getIconTextGap();
    }

    public void setApplyAll(boolean b)
    {
        this.applyAll = b;
    }

    /**
     * Returns the <code>iconHeight</code> property value.
     *
     * @return the <code>iconHeight</code> property value.
     */
    public int getIconHeight() {
        return icon.getIconHeight();
    }

    /**
     * Set the value of the <code>iconHeight</code> property.
     *
     * @param newIconHeight the new <code>iconHeight</code> property value.
     */
    public void setIconHeight(int newIconHeight) {
        icon.setIconHeight(newIconHeight);
    }

    public ChartLabelProperties getProperties()
    {
        return this.properties;
    }
    public void setProperties(ChartLabelProperties p){
        // Only stores p; init must be called to copy its values into the label.
        this.properties=p;
    }
    public void init(){
        setProperties();
    }
    /**
     * Returns the <code>iconAlignment</code> property value.
     *
     * @return the <code>iconAlignment</code> property value.
     */
    public int getIconAlignment() {
        return iconAlignment;
    }

    /**
     * Set the value of the <code>iconAlignment</code> property.
     *
     * @param newIconAlignment the new <code>iconAlignment</code> property value.
     */
    public void setIconAlignment(int newIconAlignment) {
        this.iconAlignment = newIconAlignment;
    }

    /**
     * override setForeground()
     *
     * @param color The color to become this component's foreground color.
     */
    public void setForeground(Color color) {
        // Only the text's colour changes; the superclass setter is not called.
        if(text!=null)text.setForeground(color);
    }

    public void createChildren(ChartComponentProperties properties){
        // A label creates no child components.
        return;
    }

    public void setText(String text){
        if(this.text!=null)this.text.setText(text);
    }

    public String getText(){
        return this.text.getText();
    }

}
