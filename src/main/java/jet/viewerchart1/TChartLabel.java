/*
 * Wraps a chart library label in an AWT Container so it can sit in a TChartPlatform and be painted
 * there. The constructor creates and initializes the wrapped ChartLabel. setProperties parses one
 * caret-separated string into the container bounds, background, icon, text style, text fill, text
 * and layout, builds a ChartLabelProperties from them and reinitializes the label. paint delegates
 * to the label, switching anti-aliasing on when the platform asks for it, and boundsChanged copies
 * the label's bounds back onto the container. Several optional groups are parsed inside try blocks
 * whose failures are ignored, so later groups read from wherever the tokenizer stopped.
 */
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

public class TChartLabel extends Container implements chart.ChartComponentWrapper
{

    public void updateProperties(int level, Component component)
    {
    }

    public void setSelected(boolean selected)
    {
    }

    /**
     * Keeps the platform as parent and builds the label against the platform's chartPlatform; init
     * runs once here and again at the end of each setProperties.
     */
    public TChartLabel(TChartPlatform tchartplatform)
    {
        parent = tchartplatform;
        chartLabel = new ChartLabel(tchartplatform.chartPlatform);
        chartLabel.init();
    }

    public ChartComponent getChartComponent()
    {
        // Returns the wrapped label itself, so changes made through it affect what paint draws.
        return chartLabel;
    }

    public void paint(Graphics g)
    {
        Object oldAntiAliasing = null;
        Graphics2D g2d = (Graphics2D)g;
        TChartPlatform tchartplatform;
        // parent is typed as Container: when it is not a TChartPlatform, its own parent is cast to
        // one, and that cast throws ClassCastException if it is not a TChartPlatform either.
        if (parent instanceof TChartPlatform)
            tchartplatform = (TChartPlatform)parent;
        else
            tchartplatform = (TChartPlatform)parent.getParent();
        if (tchartplatform.chartPlatform.getProperties().isAntiAliasing())
        {
            // The previous hint is saved only when anti-aliasing is switched on, and it is
            // restored after painting so later drawing with the same Graphics is not affected.
            oldAntiAliasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        chartLabel.paint(g2d);
        if (oldAntiAliasing != null)
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAliasing);
    }

    public void locate()
    {
    }

    public void boundsChanged()
    {
        // Copies the wrapped label's bounds onto this container, the opposite direction to
        // setProperties, which pushes the container bounds into the label.
        setBounds(chartLabel.getBounds());
    }

    public void deselectAll()
    {
    }

    public void setProperties(String propertyString)
    {
        // A null string changes nothing, and the label keeps its earlier properties.
        if (propertyString == null)
            return;
        StringTokenizer stringtokenizer = new StringTokenizer(propertyString, "^");
        // The four leading x, y, width and height tokens exist only when the parent is a
        // TChartPlatform; for any other parent the string starts with the border style.
        if (parent instanceof TChartPlatform)
        {
            // Each number is parsed as a float and truncated toward zero, so "12.9" becomes 12 and
            // "-0.5" becomes 0.
            setBounds((int)(new Float(stringtokenizer.nextToken())).floatValue(), (int)(new Float(stringtokenizer.nextToken())).floatValue(), (int)(new Float(stringtokenizer.nextToken())).floatValue(), (int)(new Float(stringtokenizer.nextToken())).floatValue());
            // The truncated container bounds are passed on to the label so that both agree.
            chartLabel.setBounds(getBounds());
        }
        ChartBackground chartbackground = new ChartBackground();
        ChartLabelProperties chartlabelproperties = new ChartLabelProperties();
        // Border style, then the left, right, top and bottom values, then the border pen: width,
        // dash pattern, color, alpha, end caps, line joints, outlined and variable dash. These
        // tokens are read outside any try, so a missing or unparsable one makes the whole method
        // throw.
        int borderStyle = (int)(new Float(stringtokenizer.nextToken())).floatValue();
        chartbackground.setBorderStyle(borderStyle);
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
        ChartFillPattern backgroundFill = null;
        // If the alpha or fill-type token fails to parse, the defaults 0 and 1 stay, but a token
        // already read is not put back.
        float backgroundAlpha = 0.0F;
        int backgroundFillType = 1;
        try
        {
            backgroundAlpha = (new Float(stringtokenizer.nextToken())).floatValue();
            backgroundFillType = (new Integer(stringtokenizer.nextToken())).intValue();
        }
        catch (Exception e) { }
        // Fill types: 1 reads one color; 2 reads a texture style and two colors; 3 reads a
        // gradient type, start and end colors, then start x, y and end x, y. Any other value
        // leaves the fill null and reads nothing more.
        switch (backgroundFillType)
        {
        default:
            break;

        case 1: // '\001'
            backgroundFill = new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken()));
            ((ChartColorPattern)backgroundFill).setAlpha(backgroundAlpha);
            break;

        case 2: // '\002'
            // A failure in the texture or gradient case is ignored; the fill stays null if its
            // constructor failed, or else keeps the settings applied before the failure.
            try
            {
                backgroundFill = new ChartTexturePattern((int)(new Float(stringtokenizer.nextToken())).floatValue(), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartTexturePattern)backgroundFill).setAlpha(backgroundAlpha);
            }
            catch (Exception e) { }
            break;

        case 3: // '\003'
            try
            {
                backgroundFill = new ChartGradientPattern((new Integer(stringtokenizer.nextToken())).intValue());
                ((ChartGradientPattern)backgroundFill).setStartColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)backgroundFill).setEndColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)backgroundFill).setStartPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)backgroundFill).setEndPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)backgroundFill).setAlpha(backgroundAlpha);
            }
            catch (Exception e) { }
            break;
        }
        chartbackground.setPattern(backgroundFill);
        chartlabelproperties.setBackground(chartbackground);
        ChartIcon charticon = null;
        try
        {
            // The icon is created before any icon token is read, so even when parsing fails
            // partway it is still set on the properties with the settings applied so far.
            charticon = new ChartIcon();
            // Icon tokens: style, width and height, then the icon pen's dash pattern, color,
            // alpha, width, end caps, joints, outlined and variable dash, in a different order
            // from the border pen, then fill alpha and fill type.
            int iconValue = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            charticon.setIconStyle(iconValue);
            iconValue = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            charticon.setIconWidth(iconValue);
            iconValue = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            charticon.setIconHeight(iconValue);
            ChartPenStyle iconPen = new ChartPenStyle();
            iconPen.setDashPattern(new Integer(stringtokenizer.nextToken()));
            ChartColorPattern iconPenColor = new ChartColorPattern(0);
            iconPenColor.setColor(TChartPlatform.importColor(stringtokenizer.nextToken()));
            iconPenColor.setAlpha(new Float(stringtokenizer.nextToken()));
            iconPen.setPenColor(iconPenColor);
            iconPen.setPenWidth(new Float(stringtokenizer.nextToken()));
            iconPen.setEndCaps(new Integer(stringtokenizer.nextToken()));
            iconPen.setLineJoints(new Integer(stringtokenizer.nextToken()));
            iconPen.setOutlined(new Boolean(stringtokenizer.nextToken()));
            iconPen.setVariableDash(new Boolean(stringtokenizer.nextToken()));
            charticon.setPen(iconPen);
            ChartFillPattern iconFill = null;
            float iconAlpha = (new Float(stringtokenizer.nextToken())).floatValue();
            // Fill type 0 and any unlisted value give no icon fill; types 1 to 3 read the same
            // tokens as the background fill.
            switch ((new Integer(stringtokenizer.nextToken())).intValue())
            {
            case 0: // '\0'
                iconFill = null;
                break;

            case 1: // '\001'
                iconFill = new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken()));
                ((ChartColorPattern)iconFill).setAlpha(iconAlpha);
                break;

            case 2: // '\002'
                try
                {
                    iconFill = new ChartTexturePattern((int)(new Float(stringtokenizer.nextToken())).floatValue(), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                    ((ChartTexturePattern)iconFill).setAlpha(iconAlpha);
                }
                catch (Exception e) { }
                break;

            case 3: // '\003'
                try
                {
                    iconFill = new ChartGradientPattern((new Integer(stringtokenizer.nextToken())).intValue());
                    ((ChartGradientPattern)iconFill).setStartColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                    ((ChartGradientPattern)iconFill).setEndColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                    ((ChartGradientPattern)iconFill).setStartPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                    ((ChartGradientPattern)iconFill).setEndPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                    ((ChartGradientPattern)iconFill).setAlpha(iconAlpha);
                }
                catch (Exception e) { }
                break;
            }
            charticon.setColor(iconFill);
        }
        catch (Exception e) { }
        // Font name, style and size are required; from underline onward the text style tokens are
        // optional, and a failure stops reading the rest of them.
        ChartTextStyle charttextstyle = new ChartTextStyle();
        ChartColorPattern fontPenColor = new ChartColorPattern(0);
        String fontName = stringtokenizer.nextToken();
        charttextstyle.setFontName(fontName);
        charttextstyle.setFontStyle(new Integer(stringtokenizer.nextToken()));
        charttextstyle.setFontSize(new Integer(stringtokenizer.nextToken()));
        try
        {
            String underline = stringtokenizer.nextToken();
            String strikethrough = stringtokenizer.nextToken();
            charttextstyle.setUnderline(new Integer(underline));
            charttextstyle.setStrikethrough(new Integer(strikethrough));
            charttextstyle.setShearing(new Float(stringtokenizer.nextToken()));
            charttextstyle.setRotation(new Double(stringtokenizer.nextToken()));
            // Effect code: 1 embossed, 2 engraved, 3 shadowed, 4 outlined, 5 shadowed and
            // outlined; any other value applies no effect.
            int styleCode = (new Integer(stringtokenizer.nextToken())).intValue();
            switch (styleCode)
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
            // Script code 1 gives superscript and 2 gives subscript; the token is parsed as a
            // float and truncated first.
            styleCode = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            switch (styleCode)
            {
            case 1: // '\001'
                charttextstyle.toggleSuperscript();
                break;

            case 2: // '\002'
                charttextstyle.toggleSubscript();
                break;
            }
            // The font pen reads dash pattern, color, alpha, end caps, joints, outlined and
            // variable dash; unlike the border and icon pens, it has no width token.
            ChartPenStyle fontPen = new ChartPenStyle();
            fontPen.setDashPattern(new Integer(stringtokenizer.nextToken()));
            fontPenColor.setColor(TChartPlatform.importColor(stringtokenizer.nextToken()));
            fontPenColor.setAlpha(new Float(stringtokenizer.nextToken()));
            fontPen.setPenColor(fontPenColor);
            fontPen.setEndCaps(new Integer(stringtokenizer.nextToken()));
            fontPen.setLineJoints(new Integer(stringtokenizer.nextToken()));
            fontPen.setOutlined(new Boolean(stringtokenizer.nextToken()));
            fontPen.setVariableDash(new Boolean(stringtokenizer.nextToken()));
            charttextstyle.setFontPen(fontPen);
        }
        catch (Exception e) { }
        ChartFillPattern fontFill = null;
        float fontAlpha = 0.0F;
        // The font fill uses the same alpha, type and per-type token layout as the background
        // fill, with the same defaults of 0 and 1 when those tokens fail to parse.
        int fontFillType = 1;
        try
        {
            fontAlpha = (new Float(stringtokenizer.nextToken())).floatValue();
            fontFillType = (new Integer(stringtokenizer.nextToken())).intValue();
        }
        catch (Exception e) { }
        switch (fontFillType)
        {
        default:
            break;

        case 1: // '\001'
            fontFill = new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken()));
            ((ChartColorPattern)fontFill).setAlpha(fontAlpha);
            break;

        case 2: // '\002'
            try
            {
                fontFill = new ChartTexturePattern((int)(new Float(stringtokenizer.nextToken())).floatValue(), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())), new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartTexturePattern)fontFill).setAlpha(fontAlpha);
            }
            catch (Exception e) { }
            break;

        case 3: // '\003'
            try
            {
                fontFill = new ChartGradientPattern((new Integer(stringtokenizer.nextToken())).intValue());
                ((ChartGradientPattern)fontFill).setStartColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)fontFill).setEndColor(new ChartColorPattern(TChartPlatform.importColor(stringtokenizer.nextToken())));
                ((ChartGradientPattern)fontFill).setStartPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)fontFill).setEndPoint(new java.awt.geom.Point2D.Float((new Float(stringtokenizer.nextToken())).floatValue(), (new Float(stringtokenizer.nextToken())).floatValue()));
                ((ChartGradientPattern)fontFill).setAlpha(fontAlpha);
            }
            catch (Exception e) { }
            break;
        }
        charttextstyle.setFontColor(fontFill);
        chartlabelproperties.setIcon(charticon);
        chartlabelproperties.setChartTextStyle(charttextstyle);
        // The text token is required; "NaN" stands for an empty label, since an empty field cannot
        // survive the tokenizer.
        String text = stringtokenizer.nextToken();
        if (text.equals("NaN"))
            chartlabelproperties.getText().setText("");
        else
            chartlabelproperties.getText().setText(text);
        try
        {
            // Icon alignment, text alignment and icon-text gap are optional truncated floats; a
            // failure leaves the remaining ones unset.
            int value = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            chartlabelproperties.setIconAlignment(value);
            value = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            chartlabelproperties.setTextAlignment(value);
            value = (int)(new Float(stringtokenizer.nextToken())).floatValue();
            chartlabelproperties.setIconTextGap(value);
        }
        catch (Exception e) { }
        // new Boolean gives true only for "true" in any letter case; any other token, such as "1",
        // gives false. This last token is required.
        chartlabelproperties.setWordWrap(new Boolean(stringtokenizer.nextToken()));
        chartLabel.setProperties(chartlabelproperties);
        // init is rerun after the properties change, matching the constructor's create-then-init
        // order.
        chartLabel.init();
    }

    /**
     * Set once by the constructor to the owning platform; paint also copes with a parent that only
     * sits inside a TChartPlatform.
     */
    Container parent;
    /**
     * The wrapped chart label that does the drawing; the constructor creates it and no shown code
     * replaces it.
     */
    ChartLabel chartLabel;
}
