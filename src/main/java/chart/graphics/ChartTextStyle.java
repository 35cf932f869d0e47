/*
 * Holds one text style (font, pen, fill, underline, strikethrough, rotation, shear and effect
 * flags) and turns it into drawable geometry. Callers set properties, then call init with the text
 * to build a TextLayout, the underline and strikethrough paths and an AffineTransform. drawText
 * uses that cached state to paint an optional gray offset copy and then the real text. Setters
 * that change shape call invalidate, which clears the layout so the next init rebuilds it even
 * when onlyOnce is set. With word wrap on, init also splits the text into line layouts, and the
 * wrapped bounds and painting use them.
 */
package chart.graphics;

import chart.util.ChartRenderTools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.LineMetrics;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Vector;

/**
 * A class meant to facilitate the creation of all the style information needed
 * at rendering time of a chart text object. The text aspect is handled here in
 * its entirety, including vector outlining pen settings and color information
 * for filling. Text related enum-like constants are defined in this class.
 */

public class ChartTextStyle implements Cloneable {

	private boolean wordWrapper;
	/**
	 * Vertical space in pixels added between wrapped lines, both when stacking them for drawing
	 * and when summing their heights for bounds.
	 */
	private int wrapperGap = 2;
	/**
	 * Number of valid entries in lineLayouts and lineBounds, set by wrapLines; entries of
	 * lineBounds past this count are unused.
	 */
	private int lineCount;
	/**
	 * Each wrapped line's own bounds in text space; getWordWrapperBounds maps their sum through
	 * the transform, and drawWrappedLines steps by their heights inside it.
	 */
	private Rectangle2D lineBounds[];
	private Vector<TextLayout> lineLayouts;

	private boolean wrapAligned;
	/**
	 * Chooses the vertical shift of aligned wrapped text in drawWrappedLines: 4 shifts by the full
	 * height difference, while 0, 1 and 2 shift by half of it.
	 */
	private int wrapAlignment = 1;

	/**
	 * Shared gray used for the offset copy drawn by the shadowed, embossed and engraved effects.
	 */
	private static final ChartColorPattern grayPattern = new ChartColorPattern(
			new Color(128, 128, 128));

	public static final int ROT_LEFT = 0;
	public static final int ROT_MID = 1;
	public static final int ROT_RIGHT = 2;

	/**
	 * Display names indexed by the underline value, so index 0 is NONE and indices 1 to 8 match
	 * the cases in createUnderlinePath and drawUnderline.
	 */
	private static final String[] underlineNames = { "NONE", "Single",
			"Single Lower", "Bold Line", "Bold Lower", "Double Lines",
			"Bold Double", "Patterned Line", "Bold Patterned" };

	/**
	 * Display names indexed by the strikethrough value 0 to 3, matching the cases in
	 * createStrikethroughPath.
	 */
	private static final String[] strikethroughNames = { "NONE", "Thin Line",
			"Bold Line", "Double Lines" };

	private static final String[] fontStyleNames = { "Plain", "Bold",
			"Italic", "Bold Italic" };

	/**
	 * Read once when the class loads, from the local graphics environment.
	 */
	private static String fontFamilyNames[] = GraphicsEnvironment
			.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

	public final static int NONE = 0;

	// embossed, engraved and shadowed are mutually exclusive
	public final static int EMBOSSED = 1;
	public final static int ENGRAVED = 2;
	public final static int SHADOWED = 4;

	/**
	 * Superscript and subscript clear each other when toggled and make init scale the text to two
	 * thirds and shift it vertically.
	 */
	public final static int SUPERSCRIPT = 8;
	public final static int SUBSCRIPT = 16;
	public final static int DRAWOUTLINE = 32;

	private String fontName;
	private int fontSize;
	private int fontStyle;
	private ChartPenStyle fontPen;

	private ChartFillPattern fontColor;
	private int underline;
	private int strikethrough;
	private double rotate;
	private float shear;
	private int flags;
	/**
	 * Paths in text space with x running from 0 to the visible advance; init rebuilds them and
	 * drawText draws them under the same transform as the glyphs.
	 */
	private GeneralPath underlinePath;
	private GeneralPath strikethroughPath;
	private TextLayout layout;
	private float underlineThickness;
	private float strikethroughThickness;
	/**
	 * Built by init from the superscript or subscript scale, shear and rotation; drawText applies
	 * it and then undoes it with its inverse.
	 */
	private AffineTransform transform;

	private String text;
	private float wrapWidth;

	public boolean getWordWrapper() {
		return wordWrapper;
	}

	/**
	 * Returns the axis-aligned box around the layout bounds after they go through the transform,
	 * so a rotated text gives a larger upright box; before init, or after an invalidating setter,
	 * it returns an empty rectangle.
	 */
	public Rectangle2D getLayoutBounds() {
		if (layout == null) {
			return new Rectangle2D.Float();
		}
		Rectangle2D layoutBounds = layout.getBounds();
		GeneralPath path = new GeneralPath();
		path.append(layoutBounds.getPathIterator(transform), false);
		return path.getBounds2D();
	}

	public ChartPenStyle getFontPen() {
		return fontPen;
	}

	public boolean isShadowed() {
		if ((flags & SHADOWED) != SHADOWED) {
			return false;
		}
		return true;
	}

	public boolean isOutlined() {
		if ((flags & DRAWOUTLINE) != DRAWOUTLINE) {
			return false;
		}
		return true;
	}

	public void setFontPen(ChartPenStyle fontPen) {
		this.fontPen = fontPen;
	}

	/**
	 * Strikethrough offsets from LineMetrics are measured from the baseline, so strikeY is
	 * normally above it; style 2 moves the line down half a thickness, and style 3 draws two lines
	 * one thickness above and below the offset.
	 */
	private void createStrikethroughPath(LineMetrics lineMetrics, float width) {

		float strikeY = lineMetrics.getStrikethroughOffset();

		strikethroughPath = new GeneralPath();

		float thick = lineMetrics.getStrikethroughThickness();
		strikethroughThickness = thick;

		switch (strikethrough) {

		case 1:
			strikethroughPath.moveTo(0f, strikeY);
			strikethroughPath.lineTo(width, strikeY);
			break;
		case 2:
			strikethroughPath.moveTo(0f, strikeY + thick / 2);
			strikethroughPath.lineTo(width, strikeY + thick / 2);
			break;
		case 3:
			strikethroughPath.moveTo(0f, strikeY - thick);
			strikethroughPath.lineTo(width, strikeY - thick);
			strikethroughPath.moveTo(0f, strikeY + thick);
			strikethroughPath.lineTo(width, strikeY + thick);
			break;
		default:
			break;
		}
	}

	private void drawUnderline(Graphics2D g, boolean drawShadow) {
		// Besides NONE, this returns early when init has not built a path yet.
		if (underline == NONE || underlinePath == null) {
			return;
		}

		switch (underline) {

		// Styles 1, 2 and 5 are stroked with the pen as it is, styles 7 and 8 are closed bands
		// that get filled, and styles 3, 4 and 6 are stroked with the metric thickness.
		case 1:
		case 2:
		case 5:
			if (drawShadow) {
				drawInGray(g, underlinePath);
			} else {
				this.fontPen.draw(g, underlinePath);
			}
			break;
		case 7:
		case 8:
			if (drawShadow) {
				grayPattern.fill(g, underlinePath);
			} else {
				if (fontColor != null) {
					fontColor.fill(g, underlinePath);

				}
				if (isOutlined()) {
					fontPen.draw(g, underlinePath);
				}
			}
			break;
		case 3:
		case 4:
		case 6:
			// The shared pen is widened only for this stroke and then set back, so the text
			// outline drawn later keeps the caller's width.
			float currentLineWidth = fontPen.getPenWidth();
			fontPen.setPenWidth(underlineThickness);
			if (drawShadow) {
				drawInGray(g, underlinePath);
			} else {
				this.fontPen.draw(g, underlinePath);
			}
			fontPen.setPenWidth(currentLineWidth);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the path with the pen switched to gray for the moment, then restores the pen's color
	 * so the real pass keeps its own color.
	 */
	private void drawInGray(Graphics2D g, GeneralPath path) {
		ChartColorPattern oldPenColor = fontPen.getPenColor();
		fontPen.setPenColor(grayPattern);
		fontPen.draw(g, path);
		fontPen.setPenColor(oldPenColor);
	}

	public static String[] getBuiltinStrikethrough() {
		return strikethroughNames;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
		invalidate();
	}

	/**
	 * Text is drawn as a filled outline shape when there is no paint or the outline flag is set,
	 * and otherwise through drawWithPaint, which handles wrapped lines; any exception ends this
	 * step without drawing.
	 */
	private void drawTextLayout(Graphics2D g, boolean drawShadow) {
		try {
			Rectangle2D bounds = layout.getBounds();

			final Paint fillPaint = fontColor == null ? null : fontColor
					.getPaint(g, bounds);

			if (fillPaint == null || isOutlined()) {
				drawTextOutline(g, drawShadow);
			} else {
				drawWithPaint(fillPaint, g, drawShadow);
			}
		} catch (Exception e) {
			return;
		}
	}

	private void drawTextOutline(Graphics2D g, boolean drawShadow) {
		// Only the single unwrapped layout is turned into a shape here, so wrapped lines are drawn
		// as separate lines only on the paint path.
		Shape outline = layout.getOutline(null);
		if (drawShadow) {
			grayPattern.fill(g, outline);
		} else {
			if (fontColor != null) {
				fontColor.fill(g, outline);
			}
			if (isOutlined()) {
				fontPen.draw(g, outline);
			}
		}
	}

	public double getRotation() {
		return rotate;
	}

	public boolean isSuperscript() {
		if ((flags & SUPERSCRIPT) != SUPERSCRIPT) {
			return false;
		}
		return true;
	}

	public void setRotation(double rotate) {
		this.rotate = rotate;
		invalidate();
	}

	public int getWrapperGap() {
		return wrapperGap;
	}

	public int getUnderline() {
		return underline;
	}

	public void setUnderline(int underline) {
		this.underline = underline;
		invalidate();
	}

	public Color getTextColor() {
		// Works only when the fill is a ChartColorPattern; any other fill type makes the cast
		// throw.
		return ((ChartColorPattern) fontColor).getColor();
	}

	public void toggleEngraved() {
		// XOR turns the bit on or off, then the other effects are cleared; for example, flags 4
		// (shadowed) becomes 4^2 = 6, then 6 & ~(4|1|32) = 2, engraved only.
		flags = flags ^ ENGRAVED;
		flags &= ~(SHADOWED | EMBOSSED | DRAWOUTLINE);
	}

	public ChartFillPattern getFontColor() {
		return fontColor;
	}

	public void setFontColor(ChartFillPattern fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * Each nextLayout call uses up at least one character, so an array sized to the text length
	 * always has room for every line.
	 */
	private void wrapLines(FontRenderContext frc) {

		AttributedString attString = new AttributedString(text, getFont()
				.getAttributes());
		AttributedCharacterIterator itr = attString.getIterator();
		LineBreakMeasurer breakMeasurer = new LineBreakMeasurer(itr, frc);

		lineCount = 0;
		lineLayouts = new Vector<>(0, 1);
		lineBounds = new Rectangle2D[text.length()];

		// The first line is measured against a width four units narrower than the wrap width, and
		// the later lines against the full wrap width.
		TextLayout layout = breakMeasurer.nextLayout(wrapWidth - 4.0f);

		while (layout != null) {
			lineLayouts.add(layout);
			lineBounds[lineCount] = layout.getBounds();
			lineCount++;
			layout = breakMeasurer.nextLayout(wrapWidth);
		}
	}

	public static String[] getBuiltinFontNames() {
		return fontFamilyNames;
	}

	public Rectangle2D getBounds() {
		if (layout == null) {
			return new Rectangle2D.Float();
		}
		Rectangle2D layoutBounds = null;
		// For rotations that are whole quarter turns, the text is measured by
		// ChartRenderTools.getStringBounds with an identity, non-antialiased context instead of
		// the layout's own bounds, and then mapped through the transform.
		if (isQuarterTurn()) {
			layoutBounds = ChartRenderTools.getStringBounds(text, new FontRenderContext(
					new AffineTransform(), false, false), getFont());
		} else {
			layoutBounds = layout.getBounds();
		}

		GeneralPath path = new GeneralPath();
		path.append(layoutBounds.getPathIterator(transform), false);
		return path.getBounds2D();
	}

	/**
	 * Builds one box from the first line's origin, the widest line's width and the summed line
	 * heights plus a gap for each line after the first; heights 10 and 12 with gap 2 give 10 + 12
	 * + 2 = 24.
	 */
	protected Rectangle2D getWordWrapperBounds() {
		if (layout == null) {
			return new Rectangle2D.Float();
		}

		// A single line, or wrapping turned off, falls back to the plain layout bounds.
		if (lineCount == 1 || !wordWrapper) {
			return getBounds();
		}

		Rectangle2D layoutBounds = lineLayouts.get(0).getBounds();

		double greatestWidth = 0.0;
		for (int i = 0; i < lineCount; i++) {
			if (lineBounds[i].getWidth() > greatestWidth) {
				greatestWidth = lineBounds[i].getWidth();
			}
		}
		double greatestHeight = lineBounds[0].getHeight();

		for (int i = 1; i < lineCount; i++) {
			greatestHeight += lineBounds[i].getHeight() + wrapperGap;

			layoutBounds.createUnion(lineBounds[i]);
			layoutBounds.setRect(layoutBounds.getX(), layoutBounds.getY(),
					greatestWidth, greatestHeight);
		}

		GeneralPath path = new GeneralPath();
		path.append(layoutBounds.getPathIterator(transform), false);
		return path.getBounds2D();
	}

	public boolean isEmbossed() {
		if ((flags & EMBOSSED) != EMBOSSED) {
			return false;
		}
		return true;
	}

	public void toggleShadowed() {
		// Shadowed stays compatible with the outline flag, unlike embossed and engraved, which
		// clear it.
		flags = flags ^ SHADOWED;
		flags &= ~(EMBOSSED | ENGRAVED);
	}

	/**
	 * The pen and fill are cloned so the copy does not share them with this object; wrap settings
	 * and the built layout are not carried over, so the copy needs its own init before drawing.
	 */
	public Object clone() {
		ChartFillPattern fontColorCopy = null;
		if (fontColor != null) {
			fontColorCopy = (ChartFillPattern) fontColor.clone();
		}
		return new ChartTextStyle(this.fontName, this.fontSize,
				this.fontStyle, (ChartPenStyle) this.fontPen.clone(), fontColorCopy,
				this.underline, this.strikethrough, this.rotate, this.shear,
				this.flags);
	}

	private void drawStrikethrough(Graphics2D g, boolean drawShadow) {
		if (strikethrough == NONE) {
			return;
		}
		// Only the bold style is stroked at the metric thickness; the thin and double styles use
		// the pen's current width.
		if (strikethrough == 2) {
			float currentLineWidth = fontPen.getPenWidth();
			fontPen.setPenWidth(strikethroughThickness);
			if (drawShadow) {
				drawInGray(g, strikethroughPath);
			} else {
				this.fontPen.draw(g, strikethroughPath);
			}
			fontPen.setPenWidth(currentLineWidth);
		} else {
			if (drawShadow) {
				drawInGray(g, strikethroughPath);
			} else {
				this.fontPen.draw(g, strikethroughPath);
			}
		}
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
		invalidate();
	}

	public void toggleSubscript() {
		flags = flags ^ SUBSCRIPT;
		flags &= ~(SUPERSCRIPT);
		invalidate();
	}

	private void drawWrappedLines(Graphics2D g) {
		float y = 0;
		float yShift = 0.0f;
		// When aligned, the block is first moved up by a share of the gap between the wrapped
		// bounds and the one-line bounds; for a gap of 30, alignment 4 moves it 30 and alignment 1
		// moves it 15.
		if (wrapAligned && lineCount > 1) {
			float allowedHeight = (float) this.getWordWrapperBounds()
					.getHeight();
			float currentHeight = (float) getBounds().getHeight();
			float heightDiff = allowedHeight - currentHeight;
			switch (wrapAlignment) {
			case 4:
				yShift = heightDiff;
				break;
			case 1:
				yShift = heightDiff / 2.0f;
				break;
			case 0:
				yShift = heightDiff / 2.0f;
				break;
			case 2:
				yShift = heightDiff / 2.0f;
				break;
			default:
				break;
			}
			g.translate(0.0d, -yShift);
		}
		for (int i = 0; i < lineCount; i++) {
			// Each line's offset is the floor of the previous offset plus this line's own height,
			// plus the gap; heights 10 and 10 with gap 2 put the first line at 2 and the second at
			// floor(2 + 10) + 2 = 14.
			y = (float) Math.floor(y + (i == 0 ? 0.0f : (float) lineBounds[i].getHeight()));
			y += wrapperGap;
			g.translate(0.0d, y);
			lineLayouts.get(i).draw(g, 0.0f, 0.0f);
			// Each translation is undone right after the line is drawn, so the offsets stay
			// relative to the block origin instead of adding up.
			g.translate(0.0d, -y);
		}
		if (wrapAligned) {
			g.translate(0.0d, yShift);
		}
	}

	/**
	 * Negative widths are clamped to zero; nothing is invalidated here, so the wrapped lines are
	 * only built by a later init that rebuilds the layout.
	 */
	public void setWordWrap(float width, boolean aligned, int alignment) {
		wrapAligned = aligned;
		wrapAlignment = alignment;
		wrapWidth = width < 0.0 ? 0.0f : width;
		wordWrapper = true;
	}

	public void setWordWrap(float width) {
		wrapWidth = width < 0.0 ? 0.0f : width;
		wordWrapper = true;
	}

	public float getShearing() {
		return shear;
	}

	/**
	 * Defaults to 12-point plain Dialog with a new pen and color pattern and no underline,
	 * strikethrough, rotation, shear or effects.
	 */
	public ChartTextStyle() {
		this("Dialog", 12, Font.PLAIN, new ChartPenStyle(),
				new ChartColorPattern(), NONE, NONE, 0.0d, 0.0f, NONE);
	}

	public ChartTextStyle(String fontName, int fontSize, int fontStyle) {
		this(fontName, fontSize, fontStyle, new ChartPenStyle(),
				new ChartColorPattern(), NONE, NONE, 0.0d, 0.0f, NONE);
	}

	/**
	 * A constructor. Underline and strikethrough values are indices into the
	 * built-in underline and strikethrough names of this class.
	 * 
	 * @param fontName
	 *            The name of a font, for example one of fontFamilyNames.
	 * @param fontSize
	 *            The size of the desired font in typographic points.
	 * @param fontStyle
	 *            The style constant for this Font. Needs to be one of Font.PLAIN,
	 *            Font.BOLD, Font.ITALIC, or Font.BOLD | Font.ITALIC
	 * 
	 * @param fontPen
	 *            The pen used for outlines, underlines and strikethroughs.
	 * @param fontColor
	 *            A color appropriate to the font.
	 * @param underline
	 *            ChartTextStyle.NONE or another underline index.
	 * @param strikethrough
	 *            ChartTextStyle.NONE or another strikethrough index.
	 * @param rotate
	 *            The initial rotation of text in radians.
	 * @param shear
	 *            The initial shear angle of text.
	 * @param flags
	 *            Flags for adding effects (like shadowed) to text. These can be
	 *            added with bitwise OR or a single flag can be applied.
	 */

	public ChartTextStyle(String fontName, int fontSize, int fontStyle,
			ChartPenStyle fontPen, ChartFillPattern fontColor, int underline,
			int strikethrough, double rotate, float shear, int flags) {
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.fontStyle = fontStyle;
		this.fontPen = fontPen;
		this.fontColor = fontColor;
		this.underline = underline;
		this.strikethrough = strikethrough;
		this.rotate = rotate;
		this.shear = shear;
		this.flags = flags;
	}

	public void setShearing(float shear) {
		this.shear = shear;
		invalidate();
	}

	private void createUnderlinePath(LineMetrics lineMetrics, float width) {

		underlineThickness = lineMetrics.getUnderlineThickness();
		underlinePath = new GeneralPath();

		// lineY sits a third of the thickness below the metric underline offset, and lowerLineY a
		// third below the descent; with offset 1.5, descent 3 and thickness 0.9 these are 1.8 and
		// 3.3.
		float underlineY = lineMetrics.getUnderlineOffset();
		float descentY = lineMetrics.getDescent();

		float thick = underlineThickness;

		float lineY = underlineY + thick / 3;
		float lowerLineY = descentY + thick / 3;

		switch (underline) {
		case 1:
			underlinePath.moveTo(0f, lineY);
			underlinePath.lineTo(width, lineY);
			break;
		case 2:
			underlinePath.moveTo(0f, lowerLineY);
			underlinePath.lineTo(width, lowerLineY);
			break;
		case 3:
			underlinePath.moveTo(0f, lineY + thick / 2);
			underlinePath.lineTo(width, lineY + thick / 2);
			break;
		case 4:
			underlinePath.moveTo(0f, lowerLineY + thick / 2);
			underlinePath.lineTo(width, lowerLineY + thick / 2);
			break;
		case 5:
			underlinePath.moveTo(0f, lineY);
			underlinePath.lineTo(width, lineY);

			underlinePath.moveTo(0f, lowerLineY);
			underlinePath.lineTo(width, lowerLineY);
			break;
		case 6:
			underlinePath.moveTo(0f, lineY + thick / 2);
			underlinePath.lineTo(width, lineY + thick / 2);
			underlinePath.moveTo(0f, lowerLineY + thick / 2);
			underlinePath.lineTo(width, lowerLineY + thick / 2);
			break;
		// Style 7 is a closed band one thickness tall and style 8 a band from the upper to the
		// lower line; drawUnderline fills both instead of stroking them.
		case 7:
			underlinePath.moveTo(0f, lineY);
			underlinePath.lineTo(width, lineY);
			underlinePath.lineTo(width, lineY + thick);
			underlinePath.lineTo(0f, lineY + thick);
			underlinePath.closePath();
			break;
		case 8:
			underlinePath.moveTo(0f, lineY);
			underlinePath.lineTo(width, lineY);
			underlinePath.lineTo(width, lowerLineY);
			underlinePath.lineTo(0f, lowerLineY);
			underlinePath.closePath();
			break;
		default:
			break;
		}
	}

	public boolean isSubscript() {
		if ((flags & SUBSCRIPT) != SUBSCRIPT) {
			return false;
		}
		return true;
	}

	public void toggleSuperscript() {
		flags = flags ^ SUPERSCRIPT;
		flags &= ~SUBSCRIPT;
		invalidate();
	}

	public static String[] getBuiltinFontStyles() {
		return fontStyleNames;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		invalidate();
	}

	public int getStrikethrough() {
		return strikethrough;
	}

	public void setStrikethrough(int strikethrough) {
		this.strikethrough = strikethrough;
		invalidate();
	}

	/**
	 * A new Font is made on each call from the current name, style and size, so it always reflects
	 * the latest setters.
	 */
	public Font getFont() {
		return new Font(fontName, fontStyle, fontSize);
	}

	public void toggleEmbossed() {
		flags = flags ^ EMBOSSED;
		flags &= ~(SHADOWED | ENGRAVED | DRAWOUTLINE);
	}

	public static String[] getBuiltinUnderlines() {
		return underlineNames;
	}

	/**
	 * True only when the rotation leaves no remainder modulo a quarter turn, for example 0 or
	 * exactly Math.PI / 2.
	 */
	private boolean isQuarterTurn() {
		if (!(Math.abs(rotate % (Math.PI / 2)) < Double.MIN_VALUE)) {
			return false;
		}
		return true;
	}

	/**
	 * Clearing the layout is enough: drawText skips drawing and the bounds methods return empty
	 * boxes until init runs again.
	 */
	private void invalidate() {
		layout = null;
	}

	public boolean isEngraved() {
		if ((flags & ENGRAVED) != ENGRAVED) {
			return false;
		}
		return true;
	}

	public void toggleOutlined() {
		flags = flags ^ DRAWOUTLINE;
		flags &= ~(EMBOSSED | ENGRAVED);
	}

	public void init(Graphics2D g, String text, boolean onlyOnce) {
		init(g.getFontRenderContext(), text, onlyOnce);
	}

	public void init(FontRenderContext frc, String text, boolean onlyOnce) {
		this.text = text;

		// Null or empty text clears the layout so that drawText draws nothing.
		if ((text == null) || (text.length() <= 0)) {
			layout = null;
			return;
		}

		// With onlyOnce, an existing layout is kept even if the text argument changed; only
		// invalidate forces a rebuild.
		if (onlyOnce && layout != null) {
			return;
		}

		Font f = new Font(fontName, fontStyle, fontSize);
		transform = new AffineTransform();

		if (frc == null) {
			frc = new FontRenderContext(transform, true, true);
		}

		LineMetrics lineMetrics = f.getLineMetrics(text, frc);
		// The visible advance leaves out trailing spaces, so underline and strikethrough stop at
		// the last visible glyph.
		float width = new TextLayout(text, f, frc).getVisibleAdvance();

		createUnderlinePath(lineMetrics, width);
		createStrikethroughPath(lineMetrics, width);

		float yShift = isSuperscript() ? -1.0f : 0.0f;

		// Subscript wins if both bits are set, moving the text down instead of up.
		yShift = isSubscript() ? 1.0f : yShift;

		if (yShift != 0.0f) {
			float offHeight = lineMetrics.getAscent() / 2.0f;
			float scaleFactor = 2.0f / 3.0f;
			// The shrunk text is centered in the original advance; width 60 gives offX 60 * (1/3)
			// / 2 = 10, and since the translation follows the scale it moves the glyphs about 6.7
			// pixels right.
			float offX = (float) (width * (1 - scaleFactor) / 2);

			transform.scale(scaleFactor, scaleFactor);
			transform.translate(offX, yShift * offHeight);
		}

		// Shear and rotation come after the script scaling, so they act around the text origin in
		// the scaled space.
		transform.shear(shear, 0.0d);
		transform.rotate(rotate);

		layout = new TextLayout(text, f, frc);

		if (wordWrapper) {
			wrapLines(frc);
		}
	}

	private void drawWithPaint(Paint paint, Graphics2D g, boolean drawShadow) {
		Paint saved = g.getPaint();

		// The shadow pass sets a plain gray color in place of the fill paint, and the real pass
		// uses the fill paint.
		if (drawShadow) {
			g.setColor(grayPattern.getColor());
		} else {
			g.setPaint(paint);
		}
		try {
			if (wordWrapper) {
				drawWrappedLines(g);
			} else {
				layout.draw(g, 0.0f, 0.0f);
			}
			// The caller's paint is put back only when drawing finishes without an exception.
			g.setPaint(saved);
		} catch (Exception e) {
			return;
		}
	}

	public void drawText(Graphics2D g, float x, float y) {
		if (layout == null) {
			return;
		}

		boolean drawShadow = false;
		float xOff = 0.0f;

		// Only one offset effect applies, checked in order shadowed, embossed, engraved; shadow
		// offsets by the underline thickness, embossed by 1 and engraved by -1 on both axes.
		if (isShadowed()) {
			xOff = underlineThickness;
			drawShadow = true;
		} else if (isEmbossed()) {
			xOff = 1;
			drawShadow = true;
		} else if (isEngraved()) {
			xOff = -1f;
			drawShadow = true;
		}

		g.translate(x, y);
		g.transform(transform);

		// The gray copy is drawn first so the real text covers it, leaving only the offset edge
		// showing.
		if (drawShadow) {
			g.translate(xOff, xOff);
			drawUnderline(g, true);
			drawTextLayout(g, true);
			drawStrikethrough(g, true);
			g.translate(-xOff, -xOff);
		}
		drawUnderline(g, false);
		drawTextLayout(g, false);
		drawStrikethrough(g, false);
		try {
			// The inverse transform and the final translate give the caller back the graphics
			// context as it was before this call.
			g.transform(transform.createInverse());
		} catch (Exception e) {
			e.printStackTrace();
		}
		g.translate(-x, -y);
	}
}
