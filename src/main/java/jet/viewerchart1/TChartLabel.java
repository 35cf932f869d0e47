package jet.viewerchart1;

import chart.ChartComponent;
import chart.ChartLabel;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartIcon;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.graphics.ChartTexturePattern;
import chart.template.ChartLabelProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.StringTokenizer;

/**
 * AWT container that wraps a ChartLabel and configures it from a "^"-delimited property string.
 */
public class TChartLabel extends Container implements chart.ChartComponentWrapper
{

    public void updateProperties(int i, Component component1)
    {
    }

    public void setSelected(boolean flag)
    {
    }

    public TChartLabel(TChartPlatform tchartplatform)
    {
        parent = tchartplatform;
        chartLabel = new ChartLabel(tchartplatform.chartPlatform);
        chartLabel.init();
    }

    public ChartComponent getChartComponent()
    {
        return chartLabel;
    }

    /**
     * The label sits either directly on a TChartPlatform or one container below it.
     */
    public void paint(Graphics g)
    {
        Object obj = null;
        Graphics2D g2d = (Graphics2D)g;
        TChartPlatform tchartplatform;
        if (parent instanceof TChartPlatform)
            tchartplatform = (TChartPlatform)parent;
        else
            tchartplatform = (TChartPlatform)parent.getParent();
        if (tchartplatform.chartPlatform.getProperties().isAntiAliasing())
        {
            obj = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        chartLabel.paint(g2d);
        if (obj != null)
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, obj);
    }

    public void locate()
    {
    }

    /**
     * Copies the chart label's bounds to the container; setProperties copies them the other way.
     */
    public void boundsChanged()
    {
        setBounds(chartLabel.getBounds());
    }

    public void deselectAll()
    {
    }

    /**
     * Tokens are read strictly in sequence, so changing the order or count of any field shifts
     * everything after it. Blocks inside try may fail without stopping the method; failures
     * elsewhere propagate. Numbers sent as floats are truncated to int, e.g. "12.7" gives 12.
     */
    public void setProperties(String s)
    {
        if (s == null)
            return;
        StringTokenizer stringtokenizer = new StringTokenizer(s, "^");
        // The four bounds tokens appear only when the parent is the platform itself; for a nested
        // label the stream starts at the border style.
        if (parent instanceof TChartPlatform)
        {
            setBounds((int)(new Float(stringtokenizer.nextToken())).floatValue(), (int)(new Float(stringtokenizer.nextToken())).floatValue(), (int)(new Float(stringtokenizer.nextToken())).floatValue(), (int)(new Float(stringtokenizer.nextToken())).floatValue());
            // Keeps the chart label's bounds equal to the container's.
            chartLabel.setBounds(getBounds());
        }
        ChartBackground chartbackground = new ChartBackground();
        ChartLabelProperties chartlabelproperties = new ChartLabelProperties();
        // Background fields: border style; left, right, top and bottom values; then the pen as
        // width, dash, colour, alpha, end caps, joints, outlined, variable dash.
        int i = (int)(new Float(stringtokenizer.nextToken())).floatValue();
        chartbackground.setBorderStyle(i);
        chartbackground.setLeft(new Float(stringtokenizer.nextToken()));
        chartbackground.setRight(new Float(stringtokenizer.nextToken()));
        chartbackground.setTop(new Float(stringtokenizer.nextToken()));
        chartbackground.setBottom(new Float(stringtokenizer.nextToken()));
        ChartColorPattern chartcolorpattern = new ChartColorPattern();
        ChartPenStyle chartpenstyle = new ChartPenStyle();
        chartpenstyle.setPenWidth(new Float(stringtokenizer.nextToken()));
        chartpenstyle.setDashPattern(new Integer(stringtokenizer.nextToken()));
        chartcolorpattern.setColor(TChartPlatform.importColor(stringtokenizer.nextToken()));
        chartcolorpattern.setAlpha(new Float(stringtokenizer.nextToken()));
        chartpenstyle.setPenColor(chartcolorpattern);
        chartpenstyle.setEndCaps(new Integer(stringtokenizer.nextToken()));
        chartpenstyle.setLineJoints(new Integer(stringtokenizer.nextToken()));
        chartpenstyle.setOutlined(new Boolean(stringtokenizer.nextToken()));
        chartpenstyle.setVariableDash(new Boolean(stringtokenizer.nextToken()));
        chartpenstyle.setPenColor(chartcolorpattern);
        chartbackground.setPen(chartpenstyle);
        ChartFillPattern chartfillpattern = null;
        float f = 0.0F;
        // The fill header is alpha, then fill type. Defaults when parsing fails: alpha 0, type 1
        // (solid colour). A token read before the failure stays consumed.
        int k = 1;
        try
        {
            f = (new Float(stringtokenizer.nextToken())).floatValue();
            k = (new Integer(stringtokenizer.nextToken())).intValue();
        }
        catch (Exception exception9) { }
        // Type 1 reads one colour. Type 2 reads a style number and two colours. Type 3 reads a
        // gradient int, two colours and two x,y points (seven tokens). Any other type reads
        // nothing and leaves no pattern.
        switch (k)
        {
        default:
            break;

        case 1: // '\001'
            chartfillpattern = new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken()));
            ((ChartColorPattern)chartfillpattern).setAlpha(f);
            break;

        case 2: // '\002'
            try
            {
                chartfillpattern = new ChartTexturePattern((int)(new Float(stringtokenizer.nextToken())).floatValue(), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartTexturePattern)chartfillpattern).setAlpha(f);
            }
            catch (Exception exception10) { }
            break;

        case 3: // '\003'
            try
            {
                // A parse failure keeps the gradient as built so far, and later fields are read
                // from wherever the tokenizer stopped.
                chartfillpattern = new ChartGradientPattern((new Integer(stringtokenizer.nextToken())).intValue());
                ((ChartGradientPattern)chartfillpattern).setStartColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)chartfillpattern).setEndColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)chartfillpattern).setStartPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)chartfillpattern).setEndPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)chartfillpattern).setAlpha(f);
            }
            catch (Exception exception11) { }
            break;
        }
        chartbackground.setPattern(chartfillpattern);
        chartlabelproperties.setBackground(chartbackground);
        ChartIcon charticon = null;
        // The whole icon block is optional. On any failure the icon keeps what was set up to that
        // point, and reading continues with the text style. The icon pen's order differs from the
        // background pen: dash, colour and alpha come before width.
        try
        {
            charticon = new ChartIcon();
            int j3 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            charticon.setIconStyle(j3);
            j3 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            charticon.setIconWidth(j3);
            j3 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            charticon.setIconHeight(j3);
            ChartPenStyle chartpenstyle2 = new ChartPenStyle();
            chartpenstyle2.setDashPattern(new Integer(stringtokenizer.nextToken()));
            ChartColorPattern chartcolorpattern2 = new ChartColorPattern(0);
            chartcolorpattern2.setColor(TChartPlatform.importColor(stringtokenizer.nextToken()));
            chartcolorpattern2.setAlpha(new Float(stringtokenizer.nextToken()));
            chartpenstyle2.setPenColor(chartcolorpattern2);
            chartpenstyle2.setPenWidth(new Float(stringtokenizer.nextToken()));
            chartpenstyle2.setEndCaps(new Integer(stringtokenizer.nextToken()));
            chartpenstyle2.setLineJoints(new Integer(stringtokenizer.nextToken()));
            chartpenstyle2.setOutlined(new Boolean(stringtokenizer.nextToken()));
            chartpenstyle2.setVariableDash(new Boolean(stringtokenizer.nextToken()));
            charticon.setPen(chartpenstyle2);
            ChartFillPattern chartfillpattern2 = null;
            float f3 = (new Float(stringtokenizer.nextToken())).floatValue();
            // The icon fill uses the same type codes as the background, but there is no default
            // type; a missing or bad type ends the icon block.
            switch ((new Integer(stringtokenizer.nextToken())).intValue())
            {
            case 0: // '\0'
                chartfillpattern2 = null;
                break;

            case 1: // '\001'
                chartfillpattern2 = new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken()));
                ((ChartColorPattern)chartfillpattern2).setAlpha(f3);
                break;

            case 2: // '\002'
                try
                {
                    chartfillpattern2 = new ChartTexturePattern((int)(new Float(stringtokenizer.nextToken())).floatValue(), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                    ((ChartTexturePattern)chartfillpattern2).setAlpha(f3);
                }
                catch (Exception exception12) { }
                break;

            case 3: // '\003'
                try
                {
                    chartfillpattern2 = new ChartGradientPattern((new Integer(stringtokenizer.nextToken())).intValue());
                    ((ChartGradientPattern)chartfillpattern2).setStartColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                    ((ChartGradientPattern)chartfillpattern2).setEndColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                    ((ChartGradientPattern)chartfillpattern2).setStartPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                    ((ChartGradientPattern)chartfillpattern2).setEndPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                    ((ChartGradientPattern)chartfillpattern2).setAlpha(f3);
                }
                catch (Exception exception13) { }
                break;
            }
            charticon.setColor(chartfillpattern2);
        }
        catch (Exception exception8) { }
        ChartTextStyle charttextstyle = new ChartTextStyle();
        ChartColorPattern chartcolorpattern1 = new ChartColorPattern(0);
        // Font name, style and size are required; a missing one throws out of this method.
        String s1 = stringtokenizer.nextToken();
        charttextstyle.setFontName(s1);
        charttextstyle.setFontStyle(new Integer(stringtokenizer.nextToken()));
        charttextstyle.setFontSize(new Integer(stringtokenizer.nextToken()));
        // Optional text tokens: underline, strikethrough, shearing, rotation, effect code, script
        // code, then a font pen without width (dash, colour, alpha, caps, joints, outlined,
        // variable dash).
        try
        {
            String s2 = stringtokenizer.nextToken();
            String s4 = stringtokenizer.nextToken();
            charttextstyle.setUnderline(new Integer(s2));
            charttextstyle.setStrikethrough(new Integer(s4));
            charttextstyle.setShearing(new Float(stringtokenizer.nextToken()));
            charttextstyle.setRotation(new Double(stringtokenizer.nextToken()));
            int l1 = (new Integer(stringtokenizer.nextToken())).intValue();
            // Effect codes: 1 embossed, 2 engraved, 3 shadowed, 4 outlined, 5 shadowed and
            // outlined; other values add no effect.
            switch (l1)
            {
            case 1: // '\001'
                charttextstyle.toggleEmbossed();
                break;

            case 2: // '\002'
                charttextstyle.toggleEngraved();
                break;

            case 3: // '\003'
                charttextstyle.toggleShadowed();
                break;

            case 4: // '\004'
                charttextstyle.toggleOutlined();
                break;

            case 5: // '\005'
                charttextstyle.toggleShadowed();
                charttextstyle.toggleOutlined();
                break;
            }
            // The script code is read as a float and truncated: 1 is superscript, 2 is subscript.
            l1 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            switch (l1)
            {
            case 1: // '\001'
                charttextstyle.toggleSuperscript();
                break;

            case 2: // '\002'
                charttextstyle.toggleSubscript();
                break;
            }
            ChartPenStyle chartpenstyle1 = new ChartPenStyle();
            chartpenstyle1.setDashPattern(new Integer(stringtokenizer.nextToken()));
            chartcolorpattern1.setColor(TChartPlatform.importColor(stringtokenizer.nextToken()));
            chartcolorpattern1.setAlpha(new Float(stringtokenizer.nextToken()));
            chartpenstyle1.setPenColor(chartcolorpattern1);
            chartpenstyle1.setEndCaps(new Integer(stringtokenizer.nextToken()));
            chartpenstyle1.setLineJoints(new Integer(stringtokenizer.nextToken()));
            chartpenstyle1.setOutlined(new Boolean(stringtokenizer.nextToken()));
            chartpenstyle1.setVariableDash(new Boolean(stringtokenizer.nextToken()));
            charttextstyle.setFontPen(chartpenstyle1);
        }
        catch (Exception exception10) { }
        // The font colour uses the same alpha and type header, with the same defaults, as the
        // background fill.
        ChartFillPattern chartfillpattern1 = null;
        float f1 = 0.0F;
        int l = 1;
        try
        {
            f1 = (new Float(stringtokenizer.nextToken())).floatValue();
            l = (new Integer(stringtokenizer.nextToken())).intValue();
        }
        catch (Exception exception11) { }
        switch (l)
        {
        default:
            break;

        case 1: // '\001'
            chartfillpattern1 = new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken()));
            ((ChartColorPattern)chartfillpattern1).setAlpha(f1);
            break;

        case 2: // '\002'
            try
            {
                chartfillpattern1 = new ChartTexturePattern((int)(new Float(stringtokenizer.nextToken())).floatValue(), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartTexturePattern)chartfillpattern1).setAlpha(f1);
            }
            catch (Exception exception12) { }
            break;

        case 3: // '\003'
            try
            {
                chartfillpattern1 = new ChartGradientPattern((new Integer(stringtokenizer.nextToken())).intValue());
                ((ChartGradientPattern)chartfillpattern1).setStartColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)chartfillpattern1).setEndColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)chartfillpattern1).setStartPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)chartfillpattern1).setEndPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)chartfillpattern1).setAlpha(f1);
            }
            catch (Exception exception13) { }
            break;
        }
        charttextstyle.setFontColor(chartfillpattern1);
        chartlabelproperties.setIcon(charticon);
        chartlabelproperties.setChartTextStyle(charttextstyle);
        // An empty text cannot travel as a token, so "NaN" means no text.
        String s3 = stringtokenizer.nextToken();
        if (s3.equals("NaN"))
            chartlabelproperties.getText().setText("");
        else
            chartlabelproperties.getText().setText(s3);
        // Icon alignment, text alignment and icon-text gap are optional; once one fails, the
        // remaining ones of the three are skipped.
        try
        {
            int i2 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            chartlabelproperties.setIconAlignment(i2);
            i2 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            chartlabelproperties.setTextAlignment(i2);
            i2 = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            chartlabelproperties.setIconTextGap(i2);
        }
        catch (Exception exception14) { }
        // Word wrap is required. init runs only after the properties are set on the label.
        chartlabelproperties.setWordWrap(new Boolean(stringtokenizer.nextToken()));
        chartLabel.setProperties(chartlabelproperties);
        chartLabel.init();
    }

    Container parent;
    ChartLabel chartLabel;
}
