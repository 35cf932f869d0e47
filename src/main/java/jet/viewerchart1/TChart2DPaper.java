/*
 * Wraps a Chart2DPaper in an AWT Container so that a 2D chart's plotting area can sit in a
 * component tree and be positioned, painted and configured there. The constructor builds the paper
 * from the platform's chartPlatform, registers the paper back with that platform and subscribes to
 * its own mouse events. Mouse moves go to the paper and set the cursor; double-clicks climb to an
 * enclosing appletChart to request a drilldown. setProperties decodes one '^'-separated string, in
 * a fixed token order, into a Chart2DPaperProperties, applies it to the paper and then calls
 * paper.init(). setProperties, locate and boundsChanged keep the container's bounds and the
 * paper's bounds in step, and paint hands drawing to the paper with optional antialiasing.
 */
package jet.viewerchart1;

import chart.ChartComponent;
import chart.chart2d.Chart2DPaper;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.graphics.ChartTexturePattern;
import chart.template.Chart2DPaperProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.StringTokenizer;

/**
 * The container has no painting or layout logic of its own. It forwards painting, bounds and mouse
 * input to the single Chart2DPaper it holds and exposes that paper through getChartComponent.
 */
public class TChart2DPaper extends Container implements MouseListener, MouseMotionListener, chart.ChartComponentWrapper {

    /**
     * Platform wrapper passed to the constructor. Its chartPlatform supplies the antialiasing flag
     * read in paint, and the wrapper itself supplies the X hyperlink tested in mouseMoved.
     */
    TChartPlatform chartPlatform;
    /**
     * Created once in the constructor and also registered on chartPlatform.chartPlatform as its
     * coordinate paper, so changes made here are seen through the platform as well.
     */
    Chart2DPaper paper;

    public void updateProperties(int propertyFilter, Component componentToUpdate) {

    }

    /**
     * Only double-clicks act. One double-click can start both a group drilldown and an X-axis
     * drilldown when the paper reports both, and the group drilldown is requested first.
     */
    public void mouseClicked(MouseEvent e) {

        if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
           paper.getDrilldown();
           // The X dimension is read before any drilldown is requested, so the second branch uses
           // the value the paper held at the moment of the click.
           String xDim = paper.getXDim();
           if (paper.getDrilldown() != null) {
                // Index 0 and index 1 are passed as the two arguments, so a drilldown group with
                // fewer than two entries would throw ArrayIndexOutOfBoundsException here.
                String[] groupData = paper.getDrilldownGroup();
                Component parent = this.getParent();
                // Walks up the parent chain until it reaches an appletChart or runs past the top
                // of the tree, so the paper can be nested at any depth inside that applet.
                while (parent != null && !(parent instanceof appletChart)) {
                   parent = parent.getParent();
                }
                // If there is no appletChart ancestor, for example when the paper is shown outside
                // that applet, the double-click is ignored.
                if (parent != null) {
                    ((appletChart)parent).loadDrilldown(groupData[0],groupData[1]);
                }
           }
           // Uses a separate ancestor walk from the one above, so the X-axis drilldown does not
           // depend on whether a group drilldown ran.
           if (xDim != null) {
               Component parent = this.getParent();
               while (parent != null && !(parent instanceof appletChart)) {
                   parent = parent.getParent();
               }
               if (parent != null) {
                   ((appletChart)parent).loadAxisXDrilldown(xDim);
               }
           }
        }

    }

    public void mousePressed(MouseEvent e) {

    }

    public void mouseDragged(MouseEvent e) {

    }

    public void setSelected(boolean b) {

    }

    /**
     * The paper is built from platform.chartPlatform and handed back to it as the coordinate paper, so both
     * refer to the same object this container paints and configures.
     */
    public TChart2DPaper(TChartPlatform platform) {
            super();
            chartPlatform = platform; 
            paper = new Chart2DPaper(platform.chartPlatform);
            platform.chartPlatform.setChartCoordinatePaper(paper);
            // The component registers itself as its own listener, which is how the mouseMoved and
            // mouseClicked handlers below receive events.
            addMouseListener(this);
            addMouseMotionListener(this);
    }

    public void mouseReleased(MouseEvent e) {

    }

    /**
     * The event goes to the paper first, and the cursor decision that follows reads
     * paper.getXDim() after the paper has handled the move.
     */
    public void mouseMoved(MouseEvent e) {
        paper.mouseMoved(e);
        // Crosshair requires both an X dimension under the pointer and a hyperlink that is not
        // blank after trimming. A null or whitespace-only hyperlink falls back to the default
        // cursor.
        if (paper.getXDim() != null && chartPlatform.getXHyperlink() != null && !chartPlatform.getXHyperlink().trim().equalsIgnoreCase("")) {
            setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        } else {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    public ChartComponent getChartComponent() {
        return paper;
    }

    /**
     * The Graphics passed in is assumed to be a Graphics2D; the cast throws ClassCastException
     * otherwise.
     */
    public void paint(Graphics g) {
            Graphics2D g2d = (Graphics2D)g;
            Object mode = null;
            if (chartPlatform.chartPlatform.getProperties().isAntiAliasing() == true) {
                // The previous antialiasing hint is saved before it is forced on, so that this
                // Graphics can be restored for whatever paints after the paper.
                mode = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            }
            paper.paint(g2d);
            // The old hint is put back only when antialiasing was turned on and a non-null
            // previous value was read. When the option is off, the hint is never touched.
            if (mode != null) {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,mode);
            }
    }

    /**
     * The paper recomputes its layout first, and only then does boundsChanged copy the paper's new
     * rectangle onto this container. Reversing the two would size the container to the old layout.
     */
    public void locate() {
            paper.locate();
            boundsChanged();
    }

    public void mouseEntered(MouseEvent e) {

    }

    public void mouseExited(MouseEvent e) {

    }

    /**
     * Makes the container follow the paper's rectangle; setProperties copies in the opposite
     * direction.
     */
    public void boundsChanged() {
            setBounds(paper.getBounds());
    }

    public void deselectAll() {

    }

    /**
     * Every value is positional: each nextToken call consumes the next field, so the order below
     * must match the writer exactly. A string that is too short throws NoSuchElementException, a
     * bad number throws NumberFormatException, and extra trailing tokens are ignored. A null
     * string returns without changing anything.
     */
    public void setProperties (String propertyString) {
            if (propertyString == null) return;
            // StringTokenizer merges adjacent '^' separators, so an empty field is skipped rather
            // than read as empty. Every later value then shifts one position.
            StringTokenizer st = new StringTokenizer(propertyString,"^");

            // bounds
            setBounds((int)(new Float(st.nextToken())).floatValue(),(int)(new Float(st.nextToken())).floatValue(),(int)(new Float(st.nextToken())).floatValue(),(int)(new Float(st.nextToken())).floatValue());
            // The paper copies the container's bounds after setBounds has truncated them to int.
            // With the tokens 12.9^40.2^300^200, both get x 12, y 40, width 300 and height 200.
            paper.setBounds(this.getBounds());


            // Starts from a fresh properties object, so any setting not assigned below keeps that
            // class's default rather than the paper's previous value.
            Chart2DPaperProperties paperProperties = new Chart2DPaperProperties();

            // Boolean tokens are true only for "true" in any letter case. Values such as "1" or
            // "yes" read as false and do not throw.
            paperProperties.setKeepOldLayout((new Boolean(st.nextToken())).booleanValue());
            paperProperties.setShowWalls((new Boolean(st.nextToken())).booleanValue());
            paperProperties.setScaleX((new Float(st.nextToken())).floatValue());
            paperProperties.setScaleY((new Float(st.nextToken())).floatValue());

            // The background takes five tokens: an integer border style, then left, right, top and
            // bottom as floats.
            ChartBackground bg = new ChartBackground(); // Background

            bg.setBorderStyle( new Integer(st.nextToken()).intValue());
            bg.setLeft(new Float(st.nextToken()).floatValue());
            bg.setRight(new Float(st.nextToken()).floatValue());
            bg.setTop(new Float(st.nextToken()).floatValue());
            bg.setBottom(new Float(st.nextToken()).floatValue());

                    // create a pen style (border pen style)
            ChartColorPattern cp = new ChartColorPattern();
            // The pen layout takes 8 tokens: dash pattern, color, alpha, width, end caps, line
            // joints, outlined flag and variable-dash flag. The color and alpha go into a
            // ChartColorPattern that becomes the pen color.
            ChartPenStyle pen;
            pen = new ChartPenStyle();
            pen.setDashPattern(new Integer(st.nextToken()).intValue());
            cp.setColor(TChartPlatform.importColor(st.nextToken()));
            cp.setAlpha(new Float(st.nextToken()).floatValue());
            pen.setPenWidth(new Float(st.nextToken()).floatValue());
            pen.setPenColor(cp);
            pen.setEndCaps(new Integer(st.nextToken()).intValue());
            pen.setLineJoints(new Integer(st.nextToken()).intValue());
            pen.setOutlined(new Boolean(st.nextToken()).booleanValue());
            pen.setVariableDash(new Boolean(st.nextToken()).booleanValue());
            bg.setPen(pen);
            // ChartBackGround pen style


            float alpha = new Float(st.nextToken()).floatValue();
            int patternStyle;

            ChartFillPattern pattern= null;

            // This style code goes through Integer, so "1.0" throws NumberFormatException here.
            // The later fill blocks parse their style through Float and accept it.
            patternStyle = new Integer(st.nextToken()).intValue();

            // The style decides how many tokens follow. Style 1 reads one color. Style 2 reads a
            // float texture code and two colors, three tokens in all. Style 3 reads a gradient
            // type, two colors and four floats (start x, start y, end x, end y), seven tokens in
            // all. Any other value reads nothing and leaves the pattern null.
            switch (patternStyle) {
                case 1: {
                          pattern = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));

                         ((ChartColorPattern)pattern).setAlpha(alpha);

                         break;
                        }
                case 2: {
                         // Exceptions from the texture and gradient setup are caught and dropped.
                         // The pattern then stays null or keeps whatever was set before the
                         // failure, and tokens already consumed stay consumed.
                         try {
                            pattern = new ChartTexturePattern((int) new Float(st.nextToken()).floatValue(),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartTexturePattern)pattern).setAlpha(alpha);
                         }
                         catch (Exception e1) {}
                         break;

                        }
                case 3: {
                         try {
                            pattern = new ChartGradientPattern(new Integer(st.nextToken()).intValue());
                            ((ChartGradientPattern)pattern).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartGradientPattern)pattern).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartGradientPattern)pattern).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                            ((ChartGradientPattern)pattern).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                            ((ChartGradientPattern)pattern).setAlpha(alpha);
                         }
                         catch (Exception e2) {}
                         break;

                }
            } // end of switch for pattern

            // When the style code was outside 1 to 3, the background gets a null pattern.
            bg.setPattern(pattern);
            // ChartBackGround pattern

            paperProperties.setBackground(bg);



            // Three grid visibility flags follow, in the order X, Y1, Y2; the same axis order
            // drives the three pen loops below.
            paperProperties.setShowGridX((new Boolean(st.nextToken())).booleanValue());
            paperProperties.setShowGridY1((new Boolean(st.nextToken())).booleanValue());
            paperProperties.setShowGridY2((new Boolean(st.nextToken())).booleanValue());


            // Each pass reads one full 8-token pen, so the loop consumes 24 tokens. k picks the
            // target: 0 for X, 1 for Y1, 2 for Y2.
            for (int k=0;k<3;k++) { // grid pens for X, Y1, Y2
                cp = new ChartColorPattern();
                pen = new ChartPenStyle();
                pen.setDashPattern(new Integer(st.nextToken()).intValue());
                cp.setColor(TChartPlatform.importColor(st.nextToken()));
                cp.setAlpha(new Float(st.nextToken()).floatValue());
                pen.setPenWidth(new Float(st.nextToken()).floatValue());
                pen.setPenColor(cp);
                pen.setEndCaps(new Integer(st.nextToken()).intValue());
                pen.setLineJoints(new Integer(st.nextToken()).intValue());
                pen.setOutlined(new Boolean(st.nextToken()).booleanValue());
                pen.setVariableDash(new Boolean(st.nextToken()).booleanValue());


                if (k==0) paperProperties.setGridX(pen);
                else if (k==1) paperProperties.setGridY1(pen);
                else paperProperties.setGridY2(pen);


            } // end of for loop


            // Tick-mark pens use the same 8-token pen layout and X, Y1, Y2 order as the grid pens,
            // another 24 tokens.
            for (int k=0;k<3;k++) { // tick pens for X, Y1, Y2
                cp = new ChartColorPattern();
                pen = new ChartPenStyle();
                pen.setDashPattern(new Integer(st.nextToken()).intValue());
                cp.setColor(TChartPlatform.importColor(st.nextToken()));
                cp.setAlpha(new Float(st.nextToken()).floatValue());
                pen.setPenWidth(new Float(st.nextToken()).floatValue());
                pen.setPenColor(cp);
                pen.setEndCaps(new Integer(st.nextToken()).intValue());
                pen.setLineJoints(new Integer(st.nextToken()).intValue());
                pen.setOutlined(new Boolean(st.nextToken()).booleanValue());
                pen.setVariableDash(new Boolean(st.nextToken()).booleanValue());
                if (k==0) {
                    paperProperties.getAxisX().setTickPen(pen);
                }
                else if (k==1) {
                    paperProperties.getAxisY1().setTickPen(pen);
                }
                else {
                    paperProperties.getAxisY2().setTickPen(pen);
                }


            } // end of for loop

            // Axis-line pens are the third 24-token group, again in the order X, Y1, Y2.
            for (int k=0;k<3;k++) { // axis line pens for X, Y1, Y2
                cp = new ChartColorPattern();
                pen = new ChartPenStyle();
                pen.setDashPattern(new Integer(st.nextToken()).intValue());
                cp.setColor(TChartPlatform.importColor(st.nextToken()));
                cp.setAlpha(new Float(st.nextToken()).floatValue());
                pen.setPenWidth(new Float(st.nextToken()).floatValue());
                pen.setPenColor(cp);
                pen.setEndCaps(new Integer(st.nextToken()).intValue());
                pen.setLineJoints(new Integer(st.nextToken()).intValue());
                pen.setOutlined(new Boolean(st.nextToken()).booleanValue());
                pen.setVariableDash(new Boolean(st.nextToken()).booleanValue());
                if (k==0) {
                    paperProperties.getAxisX().setPen(pen);
                }
                else if (k==1) {
                    paperProperties.getAxisY1().setPen(pen);
                }
                else {
                    paperProperties.getAxisY2().setPen(pen);
                }


            } // end of for loop

            // A second fill block follows for the first wall: alpha, then style. The style is
            // parsed as a float and truncated, so "2.0" and "2.7" both select 2.
            alpha = new Float(st.nextToken()).floatValue();
            patternStyle = (int) new Float(st.nextToken()).floatValue();

            pattern= null;

            // The same three styles and token counts as the background fill: one token for style
            // 1, three for style 2, seven for style 3, none otherwise.
            switch (patternStyle) {
                case 1: {
                         pattern = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));

                         ((ChartColorPattern)pattern).setAlpha(alpha);
                         break;
                        }
                case 2: {
                         try {
                            pattern = new ChartTexturePattern((int) new Float(st.nextToken()).floatValue(),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartTexturePattern)pattern).setAlpha(alpha);
                            }
                            catch (Exception e1) {}
                            break;
                        }
                case 3: {
                         try {
                            pattern = new ChartGradientPattern(new Integer(st.nextToken()).intValue());
                            ((ChartGradientPattern)pattern).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartGradientPattern)pattern).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartGradientPattern)pattern).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                            ((ChartGradientPattern)pattern).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                            ((ChartGradientPattern)pattern).setAlpha(alpha);
                            }
                            catch (Exception e2) {}
                            break;
                }
            }

            // A null pattern is set on the wall when the style code matched no case.
            paperProperties.getWall().setPattern1(pattern);
           // first side-Wall ChartPattern


            paperProperties.getAxisX().setShowAxis(new Boolean(st.nextToken()).booleanValue());
            // Axis visibility flags, then tick-mark types, then label flags, each group read in
            // the order X, Y1, Y2.
            paperProperties.getAxisY1().setShowAxis(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisY2().setShowAxis(new Boolean(st.nextToken()).booleanValue());

            // Tick-mark types are read as floats and truncated toward zero, so "1.9" becomes 1 and
            // "-0.5" becomes 0.
            paperProperties.getAxisX().setMajorTickMarkType((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY1().setMajorTickMarkType((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setMajorTickMarkType((int) new Float(st.nextToken()).floatValue());

            paperProperties.getAxisX().setShowLabels( new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisY1().setShowLabels( new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisY2().setShowLabels( new Boolean(st.nextToken()).booleanValue());

            // Per axis (X, Y1, Y2) the token order is: 9 text-style fields, 7 pen fields, alpha
            // and fill style, 0 to 7 fill tokens, then label gap and major tick length. A
            // plain-color label therefore uses 9 + 7 + 2 + 1 + 2 = 21 tokens.
            for (int k=0;k<3;k++) { // iterate for axis

                ChartTextStyle labelStyle = new ChartTextStyle(); // font
                // The color pattern starts from 0 but is overwritten by the pen color read a few
                // lines below.
                cp = new ChartColorPattern(0);

                labelStyle.setFontName(st.nextToken());

                labelStyle.setFontStyle(new Integer(st.nextToken()).intValue());

                labelStyle.setUnderline(new Integer(st.nextToken()).intValue());

                labelStyle.setStrikethrough(new Integer(st.nextToken()).intValue());

                labelStyle.setFontSize(new Integer(st.nextToken()).intValue());

                labelStyle.setShearing(new Float(st.nextToken()).floatValue());

                // Rotation is the only text-style value parsed as a double.
                labelStyle.setRotation((new Double(st.nextToken())).doubleValue());

                // Effect codes: 1 embossed, 2 engraved, 3 shadowed, 4 outlined, 5 both shadowed
                // and outlined. Any other number adds no effect but still uses up its token.
                switch (new Integer(st.nextToken()).intValue()) {

                    case 1: {  labelStyle.toggleEmbossed(); break;}

                    case 2: {  labelStyle.toggleEngraved(); break;}

                    case 3: {  labelStyle.toggleShadowed(); break;}

                    case 4: {  labelStyle.toggleOutlined(); break;}

                    case 5: { labelStyle.toggleShadowed(); labelStyle.toggleOutlined(); break; }

                    default: break;

                }

                // Script code: 1 superscript, 2 subscript. Any other value leaves the script
                // unchanged.
                switch (new Integer(st.nextToken()).intValue()) {

                    case 1: { labelStyle.toggleSuperscript();break;}

                    case 2: {labelStyle.toggleSubscript();break;}

                    default :break;
                }


                // The label pen has no width token, so it takes 7 tokens: dash, color, alpha, end
                // caps, joints, outlined, variable dash. This is one fewer than the grid and axis
                // pens.
                pen = new ChartPenStyle();
                pen.setDashPattern(new Integer(st.nextToken()).intValue());
                cp.setColor(TChartPlatform.importColor(st.nextToken()));
                cp.setAlpha(new Float(st.nextToken()).floatValue());
                pen.setPenColor(cp);
                pen.setEndCaps(new Integer(st.nextToken()).intValue());
                pen.setLineJoints(new Integer(st.nextToken()).intValue());
                pen.setOutlined(new Boolean(st.nextToken()).booleanValue());
                pen.setVariableDash(new Boolean(st.nextToken()).booleanValue());
                labelStyle.setFontPen(pen);


                // The font fill uses the same alpha, style and pattern layout as the background.
                // Its result becomes the label's font color, not the pen color.
                alpha = new Float(st.nextToken()).floatValue();
                patternStyle = (int) new Float(st.nextToken()).floatValue();

                pattern= null;

                switch (patternStyle) {
                    case 1: { pattern = new ChartColorPattern(TChartPlatform.importColor(st.nextToken())); ((ChartColorPattern)pattern).setAlpha(alpha); break; }
                    case 2: {
                                 try {
                                    pattern = new ChartTexturePattern((int) new Float(st.nextToken()).floatValue(),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                                    ((ChartTexturePattern)pattern).setAlpha(alpha);
                                 }
                                 catch (Exception e1) {}
                                  break;
                                }
                     case 3: {
                                  try {
                                    pattern = new ChartGradientPattern(new Integer(st.nextToken()).intValue());
                                    ((ChartGradientPattern)pattern).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                                    ((ChartGradientPattern)pattern).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                                    ((ChartGradientPattern)pattern).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                                    ((ChartGradientPattern)pattern).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                                    ((ChartGradientPattern)pattern).setAlpha(alpha);
                                  } catch (Exception e2) {}
                                  break;
                    }
                }
                // When the style was outside 1 to 3, the label's font color is set to null.
                labelStyle.setFontColor(pattern);

                // The label gap and major tick length are read only after that axis's style and
                // fill, and both are truncated floats.
                if (k==0) {
                   paperProperties.getAxisX().setLabelStyle(labelStyle);
                   paperProperties.getAxisX().setLabelAxisGap((int) new Float(st.nextToken()).floatValue());
                   paperProperties.getAxisX().setMajorTickLength((int) new Float(st.nextToken()).floatValue());

                }
                else if (k==1) {
                   paperProperties.getAxisY1().setLabelStyle(labelStyle);
                   paperProperties.getAxisY1().setLabelAxisGap((int) new Float(st.nextToken()).floatValue());
                   paperProperties.getAxisY1().setMajorTickLength((int) new Float(st.nextToken()).floatValue());
                }
                else {
                   paperProperties.getAxisY2().setLabelStyle(labelStyle) ;
                   paperProperties.getAxisY2().setLabelAxisGap((int) new Float(st.nextToken()).floatValue());
                   paperProperties.getAxisY2().setMajorTickLength((int) new Float(st.nextToken()).floatValue());
                }

            }
            // A long run of single scalars follows, and the axis order changes between groups.
            // Increments, tick counts and min/max pairs run Y1, Y2, X, while label widths,
            // precision, scale and best-effort run X, Y1, Y2.
            paperProperties.getAxisX().setNumOfLabels((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setShowLabelEveryN((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY1().setAxisIncrement(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setAxisIncrement(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setAxisIncrement(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY1().setNumOfTickMarks((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setNumOfTickMarks((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setNumOfTickMarks((int) new Float(st.nextToken()).floatValue());
            // Minimum comes before maximum for each axis. No check is made that the minimum is the
            // smaller of the two.
            paperProperties.getAxisY1().setMinValue(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY1().setMaxValue(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setMinValue(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setMaxValue(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setMinValue(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setMaxValue(new Float(st.nextToken()).floatValue());
            // Contour is the first of the chart-object settings, which are interleaved with axis
            // settings from here on.
            paperProperties.getObject().setContour(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisX().setLabelWidth(new Integer(st.nextToken()).intValue());
            paperProperties.getAxisY1().setLabelWidth(new Integer(st.nextToken()).intValue());
            paperProperties.getAxisY2().setLabelWidth(new Integer(st.nextToken()).intValue());
            // Position, precision, scale and value for the object labels are all read as truncated
            // floats.
            paperProperties.getObject().setLabelPosition((int) new Float(st.nextToken()).floatValue());
            paperProperties.getObject().setLabelPrecision((int) new Float(st.nextToken()).floatValue());
            paperProperties.getObject().setLabelScale((int) new Float(st.nextToken()).floatValue());
            paperProperties.getObject().setLabelValue((int) new Float(st.nextToken()).floatValue());

            // Precision then scale for each axis, as X, Y1, Y2 pairs, again truncated from floats.
            paperProperties.getAxisX().setLabelPrecision((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setLabelScale((int) new Float(st.nextToken()).floatValue());

            paperProperties.getAxisY1().setLabelPrecision((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY1().setLabelScale((int) new Float(st.nextToken()).floatValue());

            paperProperties.getAxisY2().setLabelPrecision((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setLabelScale((int) new Float(st.nextToken()).floatValue());

            paperProperties.getObject().setLineThickness((int) new Float(st.nextToken()).floatValue());
            paperProperties.getAxisX().setBestEffort(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisY1().setBestEffort(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisY2().setBestEffort(new Boolean(st.nextToken()).booleanValue());
            // The two placement codes must be plain integers because they are parsed through
            // Integer.
            paperProperties.setAxisXPlace((new Integer(st.nextToken())).intValue());
            paperProperties.setAxisY1Place((new Integer(st.nextToken())).intValue());
            // Threshold and mean-line settings come next. The two line colors are stored as the
            // packed int returned by getRGB() on the imported color.
            paperProperties.getObject().setShowThresholdLine((new Boolean(st.nextToken())).booleanValue());
            paperProperties.getObject().setShowMeanLine((new Boolean(st.nextToken())).booleanValue());
            paperProperties.getObject().setThresholdValue((new Float(st.nextToken())).floatValue());
            paperProperties.getObject().setThresholdLineColor(TChartPlatform.importColor(st.nextToken()).getRGB());
            paperProperties.getObject().setMeanLineColor(TChartPlatform.importColor(st.nextToken()).getRGB());
            paperProperties.getObject().setMeanLineNodeStyle((new Integer(st.nextToken())).intValue());
            paperProperties.getObject().setMeanLineType((new Integer(st.nextToken())).intValue());
            // The second threshold has its own flag, value and color, followed by one line style
            // shared by both thresholds and a fill flag for each.
            paperProperties.getObject().setShowThresholdLine2(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getObject().setThresholdValue2(new Float(st.nextToken()).floatValue());
            paperProperties.getObject().setThresholdLineColor2(TChartPlatform.importColor(st.nextToken()).getRGB());
            paperProperties.getObject().setThresholdLineStyle((new Integer(st.nextToken())).intValue());
            paperProperties.getObject().setFillThreshold(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getObject().setFillThreshold2(new Boolean(st.nextToken()).booleanValue());
            // The up-bar, down-bar and stock-line colors are wrapped directly in ChartColorPattern
            // and have no alpha token.
            paperProperties.getObject().setBarWidth((new Integer(st.nextToken())).intValue());
            paperProperties.getObject().setUpBarPattern(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
            paperProperties.getObject().setDownBarPattern(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
            paperProperties.getObject().setStockLineColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
            // The radar group is a fill flag, a transparency integer, a column-name flag and an
            // arrow style.
            paperProperties.getObject().setFillRadar(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getObject().setFillTransparent(new Integer(st.nextToken()).intValue());
            paperProperties.getObject().setShowRadarColumnName(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getObject().setRadarArrowStyle((new Integer(st.nextToken())).intValue());


            // The two Y label start values come first, then their two use flags, each pair in the
            // order Y1, Y2.
            paperProperties.getAxisY1().setLabelStartValue(new Float(st.nextToken()).floatValue());
            paperProperties.getAxisY2().setLabelStartValue(new Float(st.nextToken()).floatValue());

            paperProperties.getAxisY1().setUseLabelStartValue(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getAxisY2().setUseLabelStartValue(new Boolean(st.nextToken()).booleanValue());

            // Integer.parseInt rejects decimals, so a depth of "5.0" throws NumberFormatException
            // here.
            paperProperties.getObject().setDepth(Integer.parseInt(st.nextToken()));

            paperProperties.getObject().setShadow(new Boolean(st.nextToken()).booleanValue());

            // Three min/max ranges follow in the order normal, alert, error, each parsed with
            // Float.parseFloat. Their three colors come next in the same order.
            paperProperties.getObject().setNormalValueMin(Float.parseFloat(st.nextToken()));
            paperProperties.getObject().setNormalValueMax(Float.parseFloat(st.nextToken()));
            paperProperties.getObject().setAlertValueMin(Float.parseFloat(st.nextToken()));
            paperProperties.getObject().setAlertValueMax(Float.parseFloat(st.nextToken()));
            paperProperties.getObject().setErrorValueMin(Float.parseFloat(st.nextToken()));
            paperProperties.getObject().setErrorValueMax(Float.parseFloat(st.nextToken()));
            paperProperties.getObject().setNormalPattern(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
            paperProperties.getObject().setAlertPattern(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
            paperProperties.getObject().setErrorPattern(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));

            // Start and stop angles are parsed as integers, and no ordering between them is
            // checked.
            paperProperties.getObject().setStartAngle(Integer.parseInt(st.nextToken()));

            paperProperties.getObject().setStopAngle(Integer.parseInt(st.nextToken()));
            // The gauge settings are: line style, curve fill flag, outer-inner gap, curve style
            // and arrow style.
            paperProperties.getObject().setLineStyle(Integer.parseInt(st.nextToken()));
            paperProperties.getObject().setFillGuageCurve(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getObject().setOuterInnerGap(Integer.parseInt(st.nextToken()));
            paperProperties.getObject().setCurveStyle(Integer.parseInt(st.nextToken()));
            paperProperties.getObject().setGuageArrowStyle(Integer.parseInt(st.nextToken()));

            // create a pen style (ContourLine pen style)
            ChartColorPattern cp1 = new ChartColorPattern();
            // The contour line pen uses the full 8-token layout, including width.
            ChartPenStyle pen1= new ChartPenStyle();
            pen1.setDashPattern(new Integer(st.nextToken()).intValue());
            cp1.setColor(TChartPlatform.importColor(st.nextToken()));
            cp1.setAlpha(new Float(st.nextToken()).floatValue());
            pen1.setPenWidth(new Float(st.nextToken()).floatValue());
            pen1.setPenColor(cp1);
            pen1.setEndCaps(new Integer(st.nextToken()).intValue());
            pen1.setLineJoints(new Integer(st.nextToken()).intValue());
            pen1.setOutlined(new Boolean(st.nextToken()).booleanValue());
            pen1.setVariableDash(new Boolean(st.nextToken()).booleanValue());

            paperProperties.getObject().setContourPen(pen1);
            // ChartContourLine pen style

            paperProperties.setStaticHint((new Boolean(st.nextToken())).booleanValue());
            // The hint type is read right after the static-hint flag and must be an integer
            // literal.
            paperProperties.setStaticHintType(new Integer(st.nextToken()).intValue());

            // The hint text style uses the same 9 leading fields as the axis labels: font name,
            // style, underline, strikethrough, size, shearing, rotation, effect and script.
            ChartTextStyle hint2D = new ChartTextStyle(); // font
            ChartColorPattern cp2 = new ChartColorPattern(0);

            hint2D.setFontName(st.nextToken());

            hint2D.setFontStyle(new Integer(st.nextToken()).intValue());

            hint2D.setUnderline(new Integer(st.nextToken()).intValue());

            hint2D.setStrikethrough(new Integer(st.nextToken()).intValue());

            hint2D.setFontSize(new Integer(st.nextToken()).intValue());

            hint2D.setShearing(new Float(st.nextToken()).floatValue());

            hint2D.setRotation((new Double(st.nextToken())).doubleValue());

            // Same effect codes as the axis labels: 1 embossed, 2 engraved, 3 shadowed, 4
            // outlined, 5 shadowed and outlined.
            switch (new Integer(st.nextToken()).intValue()) {

                case 1: {  hint2D.toggleEmbossed(); break;}

                case 2: {  hint2D.toggleEngraved(); break;}

                case 3: {  hint2D.toggleShadowed(); break;}

                case 4: {  hint2D.toggleOutlined(); break;}

                case 5: { hint2D.toggleShadowed(); hint2D.toggleOutlined(); break; }

                default: break;

            }

            switch (new Integer(st.nextToken()).intValue()) {

                case 1: { hint2D.toggleSuperscript();break;}

                case 2: {hint2D.toggleSubscript();break;}

                default :break;
            }


            // In this pen the color token comes before the dash pattern, the reverse of every
            // other pen in the string. There is also no width token, so the pen takes 7 tokens.
            pen1 = new ChartPenStyle();
            cp2.setColor(TChartPlatform.importColor(st.nextToken()));
            pen1.setDashPattern(new Integer(st.nextToken()).intValue());
            cp2.setAlpha(new Float(st.nextToken()).floatValue());
            pen1.setPenColor(cp2);
            pen1.setEndCaps(new Integer(st.nextToken()).intValue());
            pen1.setLineJoints(new Integer(st.nextToken()).intValue());
            pen1.setOutlined(new Boolean(st.nextToken()).booleanValue());
            pen1.setVariableDash(new Boolean(st.nextToken()).booleanValue());
            hint2D.setFontPen(pen1);


            // The hint font fill uses the same alpha, style and 0-to-7-token pattern layout as the
            // label fills.
            alpha = new Float(st.nextToken()).floatValue();
            patternStyle = (int) new Float(st.nextToken()).floatValue();

            pattern= null;

            switch (patternStyle) {
                     case 1: { pattern = new ChartColorPattern(TChartPlatform.importColor(st.nextToken())); ((ChartColorPattern)pattern).setAlpha(alpha); break; }
                     case 2: {
                                 try {
                                    pattern = new ChartTexturePattern((int) new Float(st.nextToken()).floatValue(),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                                    ((ChartTexturePattern)pattern).setAlpha(alpha);
                                 }
                                 catch (Exception e1) {}
                                  break;
                                }
                     case 3: {
                                  try {
                                    pattern = new ChartGradientPattern(new Integer(st.nextToken()).intValue());
                                    ((ChartGradientPattern)pattern).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                                    ((ChartGradientPattern)pattern).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                                    ((ChartGradientPattern)pattern).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                                    ((ChartGradientPattern)pattern).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                                    ((ChartGradientPattern)pattern).setAlpha(alpha);
                              }
                              catch (Exception e2) {}
                              break;
                    }
            }

            hint2D.setFontColor(pattern);


            // The hint text style is attached to the properties only after both its pen and its
            // font color are set.
            paperProperties.setHintTextStyle(hint2D);

            // The last fill block is for the second wall and follows the same style rules as the
            // first wall's fill.
            alpha = new Float(st.nextToken()).floatValue();
            patternStyle = (int) new Float(st.nextToken()).floatValue();

            pattern= null;

            switch (patternStyle) {
                case 1: {
                         pattern = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));

                         ((ChartColorPattern)pattern).setAlpha(alpha);
                         break;
                        }
                case 2: {
                         try {
                            pattern = new ChartTexturePattern((int) new Float(st.nextToken()).floatValue(),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())),new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartTexturePattern)pattern).setAlpha(alpha);
                            }
                            catch (Exception e1) {}
                            break;
                        }
                case 3: {
                         try {
                            pattern = new ChartGradientPattern(new Integer(st.nextToken()).intValue());
                            ((ChartGradientPattern)pattern).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartGradientPattern)pattern).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
                            ((ChartGradientPattern)pattern).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                            ((ChartGradientPattern)pattern).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(),new Float(st.nextToken()).floatValue()));
                            ((ChartGradientPattern)pattern).setAlpha(alpha);
                            }
                            catch (Exception e2) {}
                            break;
                }
            }

            // A null pattern is set on the second wall when the style code matched no case.
            paperProperties.getWall().setPattern2(pattern);

            // The final three tokens are: X-axis word wrap, reverse painting order and the line
            // node style integer.
            paperProperties.getAxisX().setWordWrap(new Boolean(st.nextToken()).booleanValue());
            paperProperties.setReversePaintingOrder(new Boolean(st.nextToken()).booleanValue());
            paperProperties.getObject().setLineNodeStyle((new Integer(st.nextToken())).intValue());

            // Every value is assembled on the local properties object first and handed to the
            // paper in one call. A parse failure earlier leaves the paper's current properties
            // untouched, although the bounds set at the top have already changed.
            paper.setProperties(paperProperties); // set all the paper properties


            // init runs last, after the paper has both its bounds and its new properties.
            paper.init();


    } // end of method setproperties


}
