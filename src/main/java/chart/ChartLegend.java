/*
 * Shows a legend as a set of ChartLabel entries, which a ChartLegendTableModel builds and a
 * ChartLegendLM arranges; both are created along with this legend. init must run before painting
 * or styling. It fills the label array and the series labels from the model, sets the placement to
 * EAST when auto-align is on and no placement is set, styles the labels from the template label in
 * the properties, and then assigns icon styles. Each paint reapplies the template text style to
 * every label. Dragging works only while auto-align is off, and a finished drag is reported to the
 * enclosing wrapper.
 */
package chart;

import chart.graphics.ChartIcon;
import chart.graphics.ChartTextStyle;
import chart.template.ChartComponentProperties;
import chart.template.ChartLabelProperties;
import chart.template.ChartLegendProperties;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.List;

public class ChartLegend extends ChartComponent
{
    /**constractor*/
    public ChartLegend(ChartPlatform platform)
    {
        super();
        this.platform = platform;
        properties = new ChartLegendProperties();
        tableModel = new ChartLegendTableModel(this);
        layoutManager = new ChartLegendLM(this);
    }
    public ChartLegend(ChartPlatform platform, ChartLegendProperties properties)
    {
        super();
        this.platform = platform;
        this.properties = properties;
        tableModel = new ChartLegendTableModel(this);
        layoutManager = new ChartLegendLM(this);
    }

    /**
     * used to redraw a legend when it is changed
     * @param g Graphics2D
     */
    public void paint(Graphics2D g){
        // With showRow off nothing is drawn, not even the border. Each paint resets every label's
        // text style to the template's, so a style set through the setLabelStyle overload or
        // setChartTextStyle is replaced at the next paint.
        if(properties.isShowRow()){
            for (int i = 0; i < labels.length; i++){
                labels[i].getChartText().setTextStyle(this.properties.getLabel().
                                getChartTextStyle());
            }

            super.paint(g);
            super.paintBorder(g);
        }
    }

    public void mouseReleased(MouseEvent e){
        // Unlike ChartLabel, exceptions from show are not caught here. No menu is set on a legend,
        // so a right-button release shows none.
        if(e.getModifiers()==e.BUTTON3_MASK){
            if(popupMenu!=null){
                popupMenu.setInvoker(e.getComponent());
                popupMenu.pack();
                popupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }else if(dragged){
            ((ChartComponentWrapper)(e.getComponent())).updateProperties(3,e.getComponent());
            dragged=false;
        }
        e.getComponent().repaint();
        super.mouseReleased(e);
    }
    private boolean dragged;

    public void mouseMoved(MouseEvent e){
        // While auto-align is on, mouse moves and drags are ignored, so the legend cannot be
        // repositioned with the mouse.
        if(!properties.isAutoAlign())super.mouseMoved(e);
    }

    public void mousePressed(MouseEvent e)
    {
        super.mousePressed(e);
    }

    public void mouseDragged(MouseEvent e){
        if(!properties.isAutoAlign()){
            super.mouseDragged(e);
            dragged=true;
            // Re-runs the layout manager during the drag, then tells the wrapper its bounds
            // changed and repaints the parent.
            locate();
            ((ChartComponentWrapper)e.getComponent()).boundsChanged();
            e.getComponent().getParent().repaint();}
    }

    private ChartPopupMenuMgr popupMenu;
    private ChartPlatform platform;
    public ChartPlatform getChartPlatform(){
        return platform;
    }
    private ChartLegendProperties properties;
    private ChartLegendLM layoutManager;
    private ChartLegendTableModel tableModel;
    /**
     * seriesLabels and labels stay null until init reads them from the table model.
     */
    private List seriesLabels;
    private ChartLabel[] labels;

    /**
     * Placement codes; init turns NONE into EAST when auto-align is on.
     */
    public static final int NONE = 0;
    public static final int NORTH = 1;
    public static final int EAST = 2;
    public static final int SOUTH = 3;
    public static final int WEST = 4;

    private int[] iconStyleList;

    public int[] getIconStyleList(){
        // The cache is rebuilt from the labels' current icon styles only when it is missing or
        // shorter than the label array; otherwise the stored array, possibly longer, is returned
        // unchanged.
        if(iconStyleList==null || iconStyleList.length < labels.length){
        iconStyleList=new int[labels.length];
        for(int i=0;i<labels.length;i++){
            iconStyleList[i]=labels[i].getIcon().getIconStyle();
        }}

        return iconStyleList;
    }

    public void setIconStyle(){
        // Replaces the cache with the properties' list, which may be null, and cycles through it.
        // For example, two styles for three labels give the list's styles 0, 1 and 0; a null or
        // empty list gives every label style 0.
        iconStyleList=this.properties.getIconStyleList();
        for(int i=0;i<labels.length;i++){
            if(iconStyleList==null || iconStyleList.length==0){
                labels[i].setIconStyle(0);
            }else{
                labels[i].setIconStyle(iconStyleList[i%iconStyleList.length]);
            }
        }
    }


    public void locate(){
      layoutManager.doLayout();
    }

    public int getPreferredPlacement(){
        return properties.getPlacement();
    }

    /**
     * Returns the same value as getPreferredPlacement.
     */
    public int getPrePlacement(){
        return properties.getPlacement();
    }

    public List getLegendSeriesLabels(){
    	return seriesLabels;
    }

    public ChartLabel[] getLabels(){
    	return labels;
    }

    public ChartLegendProperties getProperties(){
        return properties;
    }

    public void setProperties(ChartLegendProperties properties)
    {
        this.properties = properties;
    }

    public void init(){
        this.setBackground(properties.background);
        tableModel.createChildrenLabels();
        seriesLabels=tableModel.getSeriesLabels();
        labels=tableModel.getLabels();

        if(properties.isAutoAlign() && properties.getPlacement()==NONE)
            properties.setPlacement(EAST);

        setLabelStyle();
        setIconStyle();
    }

    public void createChildren(ChartComponentProperties properties){
        return;
    }

    public void doLayout(){
    }

    /**
     * Uses the same rounding as ChartLabel.ceil; ChartLabel.updateSize calls this version.
     */
    public static int ceil(double num)
    {
        if (Math.round(num) != (int) num)
            return (int) Math.round(num);
        else
            return (int) Math.ceil(num);
    }

    /**set the legend labels display style*/
    public void setLabelStyle()
    {
        ChartLabelProperties tmpLabel=properties.getLabel();
        for (int i = 0; i < labels.length; i++) {
            // Each label gets its own clone of the template, keeping its own text and icon colour.
            // init then copies the clone into the label's fields, and bkground is set to null.
            ChartLabelProperties label=(ChartLabelProperties)tmpLabel.clone();
            label.getText().setText(labels[i].getText());
            label.getIcon().setColor(labels[i].getIcon().getColor());
            labels[i].setProperties(label);
            labels[i].init();
            labels[i].bkground=null;
        }
    }

    public void setLabelStyle(ChartIcon icon, ChartTextStyle style,
                              int iconAlign, int textAlign,
                              int iconTextGap)
    {
        // The same style object is passed to every label. Each label's existing icon is changed in
        // place, so its icon style is kept. Only the pen is taken from a clone of the given icon;
        // width, height and colour are read from the icon directly.
        for (int i = 0; i < labels.length; i++) {
            labels[i].setIconAlignment(iconAlign);
            labels[i].setTextAlignment(textAlign);
            labels[i].setIconTextGap(iconTextGap);
            ChartIcon c=(ChartIcon)icon.clone();
            labels[i].getIcon().setPen(c.getPen());
            labels[i].getIcon().setIconWidth(icon.getIconWidth());
            labels[i].getIcon().setIconHeight(icon.getIconHeight());
            labels[i].setChartTextStyle(style);
            labels[i].getIcon().setColor(icon.getColor());
        }
    }
}
