/*
 * Wraps a Chart3DPaper from the chart library in an AWT container that takes its size from the
 * paper and forwards painting and mouse input to it. The constructor builds the paper on the
 * platform's inner chartPlatform and registers it there as the coordinate paper. setProperties
 * decodes one long '^'-separated string, in a fixed token order, into a Chart3DPaperProperties,
 * then hands it to the paper and calls init and setMode(0). A double click climbs the parent chain
 * to an appletChart and asks it to load drilldowns. Mouse movement shows a crosshair when the
 * paper reports an X or Z dimension and the platform has a non-blank hyperlink for it.
 */
package jet.viewerchart1;

import chart.ChartComponent;
import chart.chart3d.Chart3DPaper;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.graphics.ChartTexturePattern;
import chart.template.Chart3DPaperProperties;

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
 * Acts as the component wrapper the platform works with, while all chart state lives in the
 * wrapped paper; the selection and property-update callbacks are left empty.
 */
public class TChart3DPaper extends Container implements MouseListener, MouseMotionListener, chart.ChartComponentWrapper {
	/**
	 * Owning platform; paint reads its anti-aliasing setting and mouseMoved reads its X and Z
	 * hyperlinks.
	 */
	TChartPlatform chartPlatform = null;
	/**
	 * Wrapped paper; getChartComponent returns it, and the drawing, bounds and mouse handling
	 * below delegate to it.
	 */
	Chart3DPaper chartPaper = null;

	public TChart3DPaper(TChartPlatform cp) {
		this.chartPlatform = cp;
		// The paper is built on the platform's chartPlatform, and that same chartPlatform is then given this paper as
		// its coordinate paper.
		this.chartPaper = new Chart3DPaper(cp.chartPlatform);
		cp.chartPlatform.setChartCoordinatePaper(chartPaper);

		// The container listens to its own events so it can forward presses, drags and moves to
		// the paper and handle double clicks itself.
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void updateProperties(int level, Component component) {
		// does nothing
	}

	public void deselectAll() {
		// does nothing
	}

	public void setSelected(boolean isSelected) {
		// does nothing
	}

	/**
	 * The paper computes its layout first, and boundsChanged then copies the resulting bounds
	 * here; in the other order the container would keep stale bounds.
	 */
	public void locate() {
		chartPaper.locate();
		boundsChanged();
	}

	public ChartComponent getChartComponent() {
		return chartPaper;
	}

	/**
	 * Copies bounds from the paper to this container, the opposite direction from setProperties,
	 * which sets the container first and then pushes its bounds to the paper.
	 */
	public void boundsChanged() {
		setBounds(chartPaper.getBounds());
	}

	/**
	 * A null string returns with nothing changed. Every later token must be present and in order:
	 * a missing one makes nextToken throw NoSuchElementException, and a bad number throws
	 * NumberFormatException, caught only inside the texture and gradient branches. StringTokenizer
	 * skips empty fields, so "1^^2" yields "1","2" and shifts every later value by one slot.
	 */
	public void setProperties(String str) {
		if (str == null)
			return;
		// the properties are read from a '^'-separated token list in a fixed order
		StringTokenizer st = new StringTokenizer(str, "^");
		// The first four tokens are x, y, width and height, parsed as floats and truncated toward
		// zero, so "10.7" becomes 10.
		setBounds(
			(int) (new Float(st.nextToken()).floatValue()),
			(int) (new Float(st.nextToken()).floatValue()),
			(int) (new Float(st.nextToken()).floatValue()),
			(int) (new Float(st.nextToken()).floatValue()));
		chartPaper.setBounds(getBounds());

		Chart3DPaperProperties p = new Chart3DPaperProperties();

		// Only the X and Y angles come here; the Z angle is read much later, just before the
		// contour pen.
		float angleX = new Float(st.nextToken()).floatValue();
		float angleY = new Float(st.nextToken()).floatValue();
		p.setAngleX(angleX);
		p.setAngleY(angleY);

		p.setShowWalls(new Boolean(st.nextToken()));
		p.setScaleX(new Float(st.nextToken()));
		p.setScaleY(new Float(st.nextToken()));
		p.setScaleZ(new Float(st.nextToken()));

		ChartBackground background = new ChartBackground();
		// Border style is truncated to int like the bounds, then the four margins are read as
		// left, right, top, bottom.
		background.setBorderStyle((int) (new Float(st.nextToken()).floatValue()));
		background.setLeft(new Float(st.nextToken()));
		background.setRight(new Float(st.nextToken()));
		background.setTop(new Float(st.nextToken()));
		background.setBottom(new Float(st.nextToken()));

		ChartColorPattern colorPattern = new ChartColorPattern();
		ChartPenStyle penStyle = new ChartPenStyle();
		// Border pen tokens run width, dash, color, alpha, end caps, joints, outlined, variable
		// dash; the grid, tick and axis pens below read color first and width fourth, so the two
		// layouts are not interchangeable.
		penStyle.setPenWidth(new Float(st.nextToken()));
		penStyle.setDashPattern(new Integer(st.nextToken()));
		colorPattern.setColor(TChartPlatform.importColor(st.nextToken()));
		colorPattern.setAlpha(new Float(st.nextToken()));
		penStyle.setPenColor(colorPattern);
		penStyle.setEndCaps(new Integer(st.nextToken()));
		penStyle.setLineJoints(new Integer(st.nextToken()));
		penStyle.setOutlined(new Boolean(st.nextToken()));
		penStyle.setVariableDash(new Boolean(st.nextToken()));
		background.setPen(penStyle);

		ChartFillPattern ptn = null;
		// Fill block layout: alpha, then a type code. Type 1 reads one color, type 2 a texture
		// index and two colors, type 3 a gradient int, two colors and four coordinates; any other
		// code reads nothing more and leaves ptn null. For example, type 3 takes 7 tokens after
		// the two header tokens, type 1 takes one.
		float alpha = new Float(st.nextToken()).floatValue();
		switch ((int) (new Float(st.nextToken()).floatValue())) {
			case 1 :
				ptn = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));
				((ChartColorPattern) ptn).setAlpha(alpha);
				break;
			case 2 :
				// An exception here is swallowed, leaving ptn as it stood when the exception was
				// raised; tokens already taken are not given back, so parsing simply continues
				// from the current position.
				try {
					ptn = new ChartTexturePattern((int) (new Float(st.nextToken()).floatValue()), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartTexturePattern) ptn).setAlpha(alpha);
				} catch (Exception e) {
				}
				break;
			case 3 :
				try {
					ptn = new ChartGradientPattern((new Integer(st.nextToken()).intValue()));
					((ChartGradientPattern) ptn).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartGradientPattern) ptn).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartGradientPattern) ptn).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
					((ChartGradientPattern) ptn).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
					((ChartGradientPattern) ptn).setAlpha(alpha);
				} catch (Exception e) {
				}
				break;
			default :
				break;
		}
		// A null pattern is passed straight to the background when the type code was not 1, 2 or
		// 3.
		background.setPattern(ptn);
		p.setBackground(background);

		p.setShowGridX(new Boolean(st.nextToken()));
		p.setShowGridY(new Boolean(st.nextToken()));
		p.setShowGridZ(new Boolean(st.nextToken()));

		// Eight tokens per pen, one pen each for the X, Y and Z grids in that order, so 24 tokens
		// in all.
		for (int i = 0; i < 3; i++) {
			ChartColorPattern color = new ChartColorPattern();
			ChartPenStyle pen = new ChartPenStyle();
			color.setColor(TChartPlatform.importColor(st.nextToken()));
			pen.setDashPattern(new Integer(st.nextToken()));
			color.setAlpha(new Float(st.nextToken()));
			pen.setPenWidth(new Float(st.nextToken()));
			pen.setPenColor(color);
			pen.setEndCaps(new Integer(st.nextToken()));
			pen.setLineJoints(new Integer(st.nextToken()));
			pen.setOutlined(new Boolean(st.nextToken()));
			pen.setVariableDash(new Boolean(st.nextToken()));
			if (i == 0)
				p.setGridX(pen);
			else if (i == 1)
				p.setGridY(pen);
			else
				p.setGridZ(pen);
		}
		// Same eight-token pen layout, applied to the tick marks of the X, Y and Z axes.
		for (int i = 0; i < 3; i++) {
			ChartColorPattern color = new ChartColorPattern();
			ChartPenStyle pen = new ChartPenStyle();
			color.setColor(TChartPlatform.importColor(st.nextToken()));
			pen.setDashPattern(new Integer(st.nextToken()));
			color.setAlpha(new Float(st.nextToken()));
			pen.setPenWidth(new Float(st.nextToken()));
			pen.setPenColor(color);
			pen.setEndCaps(new Integer(st.nextToken()));
			pen.setLineJoints(new Integer(st.nextToken()));
			pen.setOutlined(new Boolean(st.nextToken()));
			pen.setVariableDash(new Boolean(st.nextToken()));
			if (i == 0)
				p.getAxisX().setTickPen(pen);
			else if (i == 1)
				p.getAxisY().setTickPen(pen);
			else
				p.getAxisZ().setTickPen(pen);
		}
		// Same eight-token layout again, this time for the axis lines themselves.
		for (int i = 0; i < 3; i++) {
			ChartColorPattern color = new ChartColorPattern();
			ChartPenStyle pen = new ChartPenStyle();
			color.setColor(TChartPlatform.importColor(st.nextToken()));
			pen.setDashPattern(new Integer(st.nextToken()));
			color.setAlpha(new Float(st.nextToken()));
			pen.setPenWidth(new Float(st.nextToken()));
			pen.setPenColor(color);
			pen.setEndCaps(new Integer(st.nextToken()));
			pen.setLineJoints(new Integer(st.nextToken()));
			pen.setOutlined(new Boolean(st.nextToken()));
			pen.setVariableDash(new Boolean(st.nextToken()));
			if (i == 0)
				p.getAxisX().setPen(pen);
			else if (i == 1)
				p.getAxisY().setPen(pen);
			else
				p.getAxisZ().setPen(pen);
		}
		// Each wall's first fill uses the same variable-length fill layout; index 0 goes to
		// WallXY, 1 to WallYZ, 2 to the floor. The second fill is read once further down and
		// shared by all three.
		for (int i = 0; i < 3; i++) {
			ptn = null;
			alpha = new Float(st.nextToken()).floatValue();
			switch (new Integer(st.nextToken()).intValue()) {
				case 1 :
					ptn = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));
					((ChartColorPattern) ptn).setAlpha(alpha);
					break;
				case 2 :
					try {
						ptn = new ChartTexturePattern((int) (new Float(st.nextToken()).floatValue()), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
						((ChartTexturePattern) ptn).setAlpha(alpha);
					} catch (Exception e) {
					}
					break;
				case 3 :
					try {
						ptn = new ChartGradientPattern((new Integer(st.nextToken()).intValue()));
						((ChartGradientPattern) ptn).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
						((ChartGradientPattern) ptn).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
						((ChartGradientPattern) ptn).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
						((ChartGradientPattern) ptn).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
						((ChartGradientPattern) ptn).setAlpha(alpha);
					} catch (Exception e) {
					}
					break;
				default :
					break;
			}
			if (i == 0)
				p.getWallXY().setPattern1(ptn);
			else if (i == 1)
				p.getWallYZ().setPattern1(ptn);
			else
				p.getFloor().setPattern1(ptn);
		}
		// Axis visibility is read in Z, X, Y order, unlike the tick type and label flags that
		// follow, which go X, Y, Z.
		p.getAxisZ().setShowAxis(new Boolean(st.nextToken()));
		p.getAxisX().setShowAxis(new Boolean(st.nextToken()));
		p.getAxisY().setShowAxis(new Boolean(st.nextToken()));

		p.getAxisX().setMajorTickMarkType((int) new Float(st.nextToken()).floatValue());
		p.getAxisY().setMajorTickMarkType((int) new Float(st.nextToken()).floatValue());
		p.getAxisZ().setMajorTickMarkType((int) new Float(st.nextToken()).floatValue());

		p.getAxisX().setShowLabels(new Boolean(st.nextToken()));
		p.getAxisY().setShowLabels(new Boolean(st.nextToken()));
		p.getAxisZ().setShowLabels(new Boolean(st.nextToken()));
		p.setInteractive(new Boolean(st.nextToken()));

		// One label text style per axis, X then Y then Z. The font name token is used verbatim, so
		// a name can never contain '^'.
		for (int i = 0; i < 3; i++) {
			ChartTextStyle textStyle = new ChartTextStyle();
			ChartColorPattern colorPattern2 = new ChartColorPattern(0);
			textStyle.setFontName(st.nextToken());
			textStyle.setFontStyle(new Integer(st.nextToken()));
			textStyle.setFontSize(new Integer(st.nextToken()));

			textStyle.setUnderline(new Integer(st.nextToken()));
			textStyle.setStrikethrough(new Integer(st.nextToken()));

			textStyle.setShearing(new Float(st.nextToken()));
			textStyle.setRotation(new Double(st.nextToken()));

			// Effect code: 1 embossed, 2 engraved, 3 shadowed, 4 outlined, 5 both shadowed and
			// outlined; other codes add nothing. The toggles act on a freshly built style each
			// pass.
			switch (new Integer(st.nextToken()).intValue()) {
				case 1 :
					textStyle.toggleEmbossed();
					break;
				case 2 :
					textStyle.toggleEngraved();
					break;
				case 3 :
					textStyle.toggleShadowed();
					break;
				case 4 :
					textStyle.toggleOutlined();
					break;
				case 5 :
					textStyle.toggleShadowed();
					textStyle.toggleOutlined();
					break;
				default :
					break;
			}

			// Position code: 1 superscript, 2 subscript, anything else neither.
			switch (new Integer(st.nextToken()).intValue()) {
				case 1 :
					textStyle.toggleSuperscript();
					break;
				case 2 :
					textStyle.toggleSubscript();
					break;
				default :
					break;
			}

			// The font pen has no width token, so it takes seven tokens rather than the eight of
			// the other pens.
			ChartPenStyle penTS = new ChartPenStyle();
			colorPattern2.setColor(TChartPlatform.importColor(st.nextToken()));
			penTS.setDashPattern(new Integer(st.nextToken()));
			colorPattern2.setAlpha(new Float(st.nextToken()));
			penTS.setPenColor(colorPattern2);
			penTS.setEndCaps(new Integer(st.nextToken()));
			penTS.setLineJoints(new Integer(st.nextToken()));
			penTS.setOutlined(new Boolean(st.nextToken()));
			penTS.setVariableDash(new Boolean(st.nextToken()));
			textStyle.setFontPen(penTS);

			// The font color is an ordinary fill block, so a label can be drawn with a texture or
			// gradient as well as a solid color.
			ptn = null;
			alpha = new Float(st.nextToken()).floatValue();
			switch (new Integer(st.nextToken()).intValue()) {
				case 1 :
					ptn = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));
					((ChartColorPattern) ptn).setAlpha(alpha);
					break;
				case 2 :
					try {
						ptn = new ChartTexturePattern((int) (new Float(st.nextToken()).floatValue()), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
						((ChartTexturePattern) ptn).setAlpha(alpha);
					} catch (Exception e) {
					}
					break;
				case 3 :
					try {
						ptn = new ChartGradientPattern((new Integer(st.nextToken()).intValue()));
						((ChartGradientPattern) ptn).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
						((ChartGradientPattern) ptn).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
						((ChartGradientPattern) ptn).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
						((ChartGradientPattern) ptn).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
						((ChartGradientPattern) ptn).setAlpha(alpha);
					} catch (Exception e) {
					}
					break;
				default :
					break;
			}
			textStyle.setFontColor(ptn);
			// After each axis style come two integers: the gap between label and axis, then the
			// major tick length.
			if (i == 0) {
				p.getAxisX().setLabelStyle(textStyle);
				p.getAxisX().setLabelAxisGap((int) new Float(st.nextToken()).floatValue());
				p.getAxisX().setMajorTickLength((int) new Float(st.nextToken()).floatValue());
			} else if (i == 1) {
				p.getAxisY().setLabelStyle(textStyle);
				p.getAxisY().setLabelAxisGap((int) new Float(st.nextToken()).floatValue());
				p.getAxisY().setMajorTickLength((int) new Float(st.nextToken()).floatValue());
			} else {
				p.getAxisZ().setLabelStyle(textStyle);
				p.getAxisZ().setLabelAxisGap((int) new Float(st.nextToken()).floatValue());
				p.getAxisZ().setMajorTickLength((int) new Float(st.nextToken()).floatValue());
			}
		}
		// Only X and Z take a label count and label interval; Y instead takes a numeric increment,
		// a tick count and its minimum and maximum values.
		p.getAxisX().setNumOfLabels((int) new Float(st.nextToken()).floatValue());
		p.getAxisZ().setNumOfLabels((int) new Float(st.nextToken()).floatValue());
		p.getAxisX().setShowLabelEveryN((int) new Float(st.nextToken()).floatValue());
		p.getAxisZ().setShowLabelEveryN((int) new Float(st.nextToken()).floatValue());
		p.getAxisY().setAxisIncrement(new Float(st.nextToken()));
		p.getAxisY().setNumOfTickMarks((int) new Float(st.nextToken()).floatValue());
		p.getAxisY().setMinValue(new Float(st.nextToken()));
		p.getAxisY().setMaxValue(new Float(st.nextToken()));
		p.getObject().setContour(new Boolean(st.nextToken()));
		p.getAxisX().setLabelWidth(new Integer(st.nextToken()));
		p.getAxisY().setLabelWidth(new Integer(st.nextToken()));
		p.getAxisZ().setLabelWidth(new Integer(st.nextToken()));
		p.getObject().setLabelPosition((int) new Float(st.nextToken()).floatValue());
		p.getObject().setLabelPrecision((int) new Float(st.nextToken()).floatValue());
		p.getObject().setLabelScale((int) new Float(st.nextToken()).floatValue());
		p.getObject().setLabelValue((int) new Float(st.nextToken()).floatValue());
		p.getObject().setLineThickness((int) new Float(st.nextToken()).floatValue());
		p.getAxisX().setBestEffort(new Boolean(st.nextToken()));
		p.getAxisY().setBestEffort(new Boolean(st.nextToken()));
		p.getAxisZ().setBestEffort(new Boolean(st.nextToken()));
		p.setPerspective(new Integer(st.nextToken()));
		p.getObject().setShowThresholdLine(new Boolean(st.nextToken()));
		p.getObject().setThresholdValue(new Float(st.nextToken()));
		// Threshold line colors go through importColor and are stored as packed RGB ints via
		// getRGB, not as pattern objects.
		p.getObject().setThresholdLineColor(TChartPlatform.importColor(st.nextToken()).getRGB());
		p.getObject().setShowThresholdLine2(new Boolean(st.nextToken()));
		p.getObject().setThresholdValue2(new Float(st.nextToken()));
		p.getObject().setThresholdLineColor2(TChartPlatform.importColor(st.nextToken()).getRGB());
		p.getObject().setFillTransparent(new Float(st.nextToken()));

		p.setAngleZ(new Float(st.nextToken()));

		// This contour pen reads the dash before the color, yet another order from the pens above,
		// and it includes a width token.
		ChartColorPattern cp2 = new ChartColorPattern();
		ChartPenStyle ps2 = new ChartPenStyle();
		ps2.setDashPattern(new Integer(st.nextToken()));
		cp2.setColor(TChartPlatform.importColor(st.nextToken()));
		cp2.setAlpha(new Float(st.nextToken()));
		ps2.setPenWidth(new Float(st.nextToken()));
		ps2.setPenColor(cp2);
		ps2.setEndCaps(new Integer(st.nextToken()));
		ps2.setLineJoints(new Integer(st.nextToken()));
		ps2.setOutlined(new Boolean(st.nextToken()));
		ps2.setVariableDash(new Boolean(st.nextToken()));
		p.getObject().setContourPen(ps2);

		// The hint text style reads font size after underline and strikethrough, whereas the axis
		// label styles read size right after font style.
		ChartTextStyle ts3dHint = new ChartTextStyle();
		ChartColorPattern cp3dHint =new ChartColorPattern(0);
		ts3dHint.setFontName(st.nextToken());
		ts3dHint.setFontStyle(new Integer(st.nextToken()));
		ts3dHint.setUnderline(new Integer(st.nextToken()));
		ts3dHint.setStrikethrough(new Integer(st.nextToken()));
		ts3dHint.setFontSize(new Integer(st.nextToken()));
		ts3dHint.setShearing(new Float(st.nextToken()));
		ts3dHint.setRotation(new Double(st.nextToken()));

		switch (new Integer(st.nextToken()).intValue()) {
			case 1 :
				ts3dHint.toggleEmbossed();
				break;
			case 2 :
				ts3dHint.toggleEngraved();
				break;
			case 3 :
				ts3dHint.toggleShadowed();
				break;
			case 4 :
				ts3dHint.toggleOutlined();
				break;
			case 5 :
				ts3dHint.toggleShadowed();
				ts3dHint.toggleOutlined();
				break;
			default :
				break;
		}

		switch (new Integer(st.nextToken()).intValue()) {
			case 1 :
				ts3dHint.toggleSuperscript();
				break;
			case 2 :
				ts3dHint.toggleSubscript();
				break;
			default :
				break;
		}
		// Seven-token font pen, same layout as the axis label pens.
		ChartPenStyle pen3dHint = new ChartPenStyle();
		cp3dHint.setColor(TChartPlatform.importColor(st.nextToken()));
		pen3dHint.setDashPattern(new Integer(st.nextToken()));
		cp3dHint.setAlpha(new Float(st.nextToken()));
		pen3dHint.setPenColor(cp3dHint);
		pen3dHint.setEndCaps(new Integer(st.nextToken()));
		pen3dHint.setLineJoints(new Integer(st.nextToken()));
		pen3dHint.setOutlined(new Boolean(st.nextToken()));
		pen3dHint.setVariableDash(new Boolean(st.nextToken()));
		ts3dHint.setFontPen(pen3dHint);

		ptn = null;
		alpha = new Float(st.nextToken()).floatValue();
		switch ((int) (new Float(st.nextToken()).floatValue())) {
			case 1 :
				ptn = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));
				((ChartColorPattern) ptn).setAlpha(alpha);
				break;
			case 2 :
				try {
					ptn = new ChartTexturePattern((int) (new Float(st.nextToken()).floatValue()), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartTexturePattern) ptn).setAlpha(alpha);
				} catch (Exception e) {
				}
				break;
			case 3 :
				try {
					ptn = new ChartGradientPattern((new Integer(st.nextToken()).intValue()));
					((ChartGradientPattern) ptn).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartGradientPattern) ptn).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartGradientPattern) ptn).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
					((ChartGradientPattern) ptn).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
					((ChartGradientPattern) ptn).setAlpha(alpha);
				} catch (Exception e) {
				}
				break;
			default :
				break;
		}
		ts3dHint.setFontColor(ptn);
		p.setHintTextStyle(ts3dHint);

		// One fill block is read and the same pattern object is set as the second pattern of the
		// floor and both walls.
		ptn = null;
		alpha = new Float(st.nextToken()).floatValue();
		switch ((int) (new Float(st.nextToken()).floatValue())) {
			case 1 :
				ptn = new ChartColorPattern(TChartPlatform.importColor(st.nextToken()));
				((ChartColorPattern) ptn).setAlpha(alpha);
				break;
			case 2 :
				try {
					ptn = new ChartTexturePattern((int) (new Float(st.nextToken()).floatValue()), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())), new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartTexturePattern) ptn).setAlpha(alpha);
				} catch (Exception e) {
				}
				break;
			case 3 :
				try {
					ptn = new ChartGradientPattern((new Integer(st.nextToken()).intValue()));
					((ChartGradientPattern) ptn).setStartColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartGradientPattern) ptn).setEndColor(new ChartColorPattern(TChartPlatform.importColor(st.nextToken())));
					((ChartGradientPattern) ptn).setStartPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
					((ChartGradientPattern) ptn).setEndPoint(new Point2D.Float(new Float(st.nextToken()).floatValue(), new Float(st.nextToken()).floatValue()));
					((ChartGradientPattern) ptn).setAlpha(alpha);
				} catch (Exception e) {
				}
				break;
			default :
				break;
		}
		p.getFloor().setPattern2(ptn);
		p.getWallXY().setPattern2(ptn);
		p.getWallYZ().setPattern2(ptn);
		// Word wrap is read only for the X and Z axes; these are the final two tokens, and any
		// further tokens are ignored.
		p.getAxisX().setWordWrap(new Boolean(st.nextToken()));
		p.getAxisZ().setWordWrap(new Boolean(st.nextToken()));
		// The properties must be applied before init, so the paper initializes from the values
		// just decoded; setMode(0) follows last.
		chartPaper.setProperties(p);
		chartPaper.init();
		chartPaper.setMode(0);
	}

	/**
	 * Anti-aliasing is switched on only when the platform's properties ask for it; the previous
	 * hint is saved so it can be put back after the paper draws.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		Object oldRenderingHint = null;
		if (chartPlatform.chartPlatform.getProperties().isAntiAliasing()) {
			oldRenderingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}

		chartPaper.paint(g2);
		
		// The old hint is restored only when one was saved, so with anti-aliasing off the graphics
		// context is left untouched.
		if (oldRenderingHint != null)
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint);
	}

	public void mouseClicked(MouseEvent e) {
		// Only double clicks act; single clicks are handled through mousePressed instead.
		if ((e.getID() == MouseEvent.MOUSE_CLICKED) && (e.getClickCount() == 2)) {
			chartPaper.getDrilldown();
			String axisXDim=chartPaper.getXDim();
			String axisZDim=chartPaper.getZDim();
			// The drilldown group holds the dimension at index 0 and the measure ID at index 1.
			if (chartPaper.getDrilldown()!=null){
				String[] drilldownGroup=chartPaper.getDrilldownGroup();
				String dim=drilldownGroup[0];
				String measureID=drilldownGroup[1];
				Component c=getParent();
				// Climbs the parent chain to the nearest appletChart; if none is found the request
				// is dropped without error.
				while(c!=null && !(c instanceof  appletChart)) {
    				c=c.getParent();						
				}
				if(c!=null)
					((appletChart)c).loadDrilldown(dim, measureID);
			}
			// The three checks are independent, so one double click can trigger a group, an X-axis
			// and a Z-axis drilldown together.
			if(axisXDim!=null){
				Component c=getParent();
				while(c!=null && !(c instanceof  appletChart)) {
     				c=c.getParent();						
				}
				if(c!=null)
					((appletChart)c).loadAxisXDrilldown(axisXDim);
			}
			if(axisZDim!=null){
				Component c=getParent();
				while(c!=null && !(c instanceof  appletChart)) {
     				c=c.getParent();						
				}
				if(c!=null)
					((appletChart)c).loadAxisZDrilldown(axisZDim);
			}
		}
	}

	public void mouseEntered(MouseEvent mouseEvent) {
		// does nothing
	}

	public void mouseExited(MouseEvent mouseEvent) {
		// does nothing
	}

	/**
	 * Press, drag and move are the only mouse events passed to the paper; release, enter and exit
	 * are ignored.
	 */
	public void mousePressed(MouseEvent mouseEvent) {
		chartPaper.mousePressed(mouseEvent);
	}

	public void mouseReleased(MouseEvent mouseEvent) {
		// does nothing
	}

	public void mouseDragged(MouseEvent e) {
		chartPaper.mouseDragged(e);
	}

	public void mouseMoved(MouseEvent e) {
		// The paper handles the move first, then its Z and X dimensions are checked against the
		// platform's hyperlinks.
		chartPaper.mouseMoved(e);
		    // Crosshair when the paper has a Z dimension and the Z hyperlink is non-blank, or
		    // likewise for X; a hyperlink of only spaces counts as blank because it is trimmed
		    // before comparison.
		    if(
				(((chartPaper.getZDim()!=null) &&
						(chartPlatform.getZHyperlink()!=null) && 
						(!chartPlatform.getZHyperlink().trim().equalsIgnoreCase("")))) ||
				   ((chartPaper.getXDim()!=null) && (chartPlatform.getXHyperlink()!=null) &&
						(!chartPlatform.getXHyperlink().trim().equalsIgnoreCase(""))))	{
		    	setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		    } else {
		    	// Every other case resets to the default cursor, so the crosshair does not linger
		    	// after the pointer leaves a linked element.
		    	setCursor(Cursor.getDefaultCursor());
		    }
	}

}
