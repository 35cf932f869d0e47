/*
 * Draws an axis from points its owner supplies. paints strokes the line from the first to the last
 * axis point, adds an optional arrow head and strokes the ticks. It then places each label beside
 * its label point and records the label's box. The direction of the line picks a unit normal:
 * (0,1) for a near-horizontal axis and (-1,0) for a near-vertical one. Ticks and labels are pushed
 * along that normal. Subclasses fill labelTexts in init; paints must follow the point setters, and
 * searchAxis only sees labels drawn by the latest paints.
 */
package chart.axis;

import chart.data.ChartDataFilter;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartText;
import chart.template.ChartAxisProperties;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Base of the category and numeric axes. The owner gives the axis line, tick and label points in
 * the coordinates it paints in, and paints draws from them: the orientation comes from the points
 * alone. Labels go below a horizontal axis and left of a vertical one, or centred on their points
 * when there is no axis line (radar column names).
 */
public abstract class ChartAxis {

	protected ChartAxisProperties properties;

	protected ChartDataFilter filter;

	protected ChartText[] labelTexts;

	protected boolean isCategoryAxis;

	protected boolean isRadar;

	private float[][] axisPoint;

	private float[][] tickMarkPoint;

	private float[][] labelPoint;

	/** A positive width shortens wider labels with "..." unless they wrap. */
	private int labelWidth;

	/** 0 hides the axis. */
	private int axisPosition = 1;

	private int radarArrowStyle = ChartAxisArrowStyle.NONE;

	private boolean showRadarLabel = true;

	/** Where each label was drawn last, for searchAxis. */
	private Rectangle2D[] labelBounds;

	public ChartAxis(ChartAxisProperties properties) {
		this.properties = properties;
	}

	public abstract void init();

	public abstract float getUnit(float axisLength);

	public abstract float getZeroPosition(float axisLength);

	public ChartAxisProperties getProperties() {
		return properties;
	}

	public void setFilter(ChartDataFilter filter) {
		this.filter = filter;
	}

	public void setIsRadar(boolean radar) {
		this.isRadar = radar;
	}

	/**
	 * The label texts after init, or null when there are none.
	 */
	public String[] getLabels() {
		if (labelTexts == null) {
			return null;
		}
		String[] labels = new String[labelTexts.length];
		for (int i = 0; i < labelTexts.length; i++) {
			labels[i] = labelTexts[i].getText();
		}
		return labels;
	}

	public int getAxisPosition() {
		return axisPosition;
	}

	/**
	 * The ends of the axis line, first to last; null draws no line.
	 */
	public void setAxisPoint(float[][] axisPoint) {
		this.axisPoint = axisPoint;
	}

	public void setTickMarkPoint(float[][] tickMarkPoint) {
		this.tickMarkPoint = tickMarkPoint;
	}

	public void setLabelPoint(float[][] labelPoint) {
		this.labelPoint = labelPoint;
	}

	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	public void setShowRadarLabel(boolean showRadarLabel) {
		this.showRadarLabel = showRadarLabel;
	}

	/**
	 * The head drawn at the end of the axis line, a ChartAxisArrowStyle style; none by default.
	 */
	public void setRadarArrowStyle(int radarArrowStyle) {
		this.radarArrowStyle = radarArrowStyle;
	}

	/**
	 * The length of a radar spoke that fits in half of minSide, leaving room for the column names
	 * placed 25 beyond the tip when they are shown.
	 */
	public int getRadarAxisLength(int minSide, boolean showColumnNames) {
		// Example: minSide 400 with names shown gives 200 - 40 = 160; without names it gives 190.
		return minSide / 2 - (showColumnNames ? 40 : 10);
	}

	/**
	 * The text of the label drawn over (x, y) by the last paints, or null.
	 */
	public String searchAxis(int x, int y) {
		if (labelBounds != null) {
			for (int i = 0; i < labelBounds.length; i++) {
				if (labelBounds[i] != null && labelBounds[i].contains(x, y)) {
					return labelTexts[i].getText();
				}
			}
		}
		return null;
	}

	/**
	 * Draws the axis line with its head, the ticks (mark type 1 outside, 2 inside, 3 across) and
	 * the labels, every showLabelEveryN-th; a category axis shows only its first numOfLabels when
	 * that count is not negative.
	 */
	public void paints(Graphics2D g) {
		float nx = 0, ny = 0;
		if (axisPoint != null) {
			float[] p0 = axisPoint[0];
			// Axis points between the first and the last are ignored; only the two ends are
			// joined.
			float[] p1 = axisPoint[axisPoint.length - 1];
			ChartPenStyle pen = properties.getPen();
			GeneralPath line = new GeneralPath();
			line.moveTo(p0[0], p0[1]);
			line.lineTo(p1[0], p1[1]);
			pen.draw(g, line);
			if (radarArrowStyle != ChartAxisArrowStyle.NONE) {
				// The head is filled with the colour of g, so it takes the pen's colour but not
				// its stroke style.
				g.setColor(pen.getPenColor().getColor());
				// The head points to smaller y; turned by -angle it points along the line.
				new ChartAxisArrowStyle(radarArrowStyle).draw(g, (int) p1[0], (int) p1[1],
						-Math.atan2(p1[0] - p0[0], p0[1] - p1[1]));
			}
			// At exactly 45 degrees the horizontal branch wins. With no axis line, both nx and ny
			// stay 0, so labels centre on their points.
			if (Math.abs(p1[0] - p0[0]) >= Math.abs(p1[1] - p0[1])) {
				ny = 1;
			} else {
				nx = -1;
			}
		}
		int tickType = properties.getMajorTickMarkType();
		float tickLength = properties.getMajorTickLength();
		// These are offsets along the normal. Type 1 spans 0..L, type 2 spans -L..0 and type 3
		// spans -L/2..L/2; for example, L = 6 with type 3 draws from -3 to 3.
		float from = tickType == 1 ? 0 : tickType == 2 ? -tickLength : -tickLength / 2;
		float to = tickType == 1 ? tickLength : tickType == 2 ? 0 : tickLength / 2;
		// Ticks also need an axis line, because without one the normal is zero and every tick
		// would have no length.
		if (tickMarkPoint != null && axisPoint != null && tickType >= 1 && tickType <= 3) {
			GeneralPath tick = new GeneralPath();
			for (int i = 0; i < tickMarkPoint.length; i++) {
				tick.moveTo(tickMarkPoint[i][0] + nx * from, tickMarkPoint[i][1] + ny * from);
				tick.lineTo(tickMarkPoint[i][0] + nx * to, tickMarkPoint[i][1] + ny * to);
			}
			properties.getTickPen().draw(g, tick);
		}
		if (!properties.isShowLabels() || labelTexts == null || labelPoint == null
				|| !showRadarLabel) {
			return;
		}
		// Labels start past the outer end of the ticks: type 1 adds L, type 2 adds 0 and type 3
		// adds L/2.
		float gap = properties.getLabelAxisGap() + (tickType >= 1 && tickType <= 3 ? to : 0);
		// Zero or a negative N is treated as 1, which shows every label.
		int every = properties.getShowLabelEveryN() <= 0 ? 1 : properties.getShowLabelEveryN();
		int count = Math.min(labelTexts.length, labelPoint.length);
		if (isCategoryAxis && properties.getNumOfLabels() >= 0) {
			count = Math.min(count, properties.getNumOfLabels());
		}
		// Rebuilt on every paints, so labels skipped this time no longer answer searchAxis.
		labelBounds = new Rectangle2D[labelTexts.length];
		for (int i = 0; i < count; i += every) {
			ChartText text = fit(labelTexts[i]);
			// Bounds invalidate the text, so the shared style lays out this text again to draw.
			Rectangle2D b = text.getTextStyle().getWordWrapper() ? text.getWordWrapperBounds()
					: text.getBounds();
			float w = (float) b.getWidth();
			float h = (float) b.getHeight();
			// Example on a horizontal axis (nx 0, ny 1): a 40x12 label at point (100,200) with gap
			// 4 gives x = 100 - 20 = 80 and y = 200 + 10 - 6 = 204. The label is centred and its
			// top sits 4 below the point. On a vertical axis its right edge sits gap to the left
			// of the point.
			float x = labelPoint[i][0] + nx * (gap + w / 2) - w / 2;
			float y = labelPoint[i][1] + ny * (gap + h / 2) - h / 2;
			// Subtracting the bounds' origin turns the wanted top-left of the box into the text's
			// drawing origin, since text bounds need not start at (0,0).
			text.drawText(g, (float) (x - b.getX()), (float) (y - b.getY()));
			labelBounds[i] = new Rectangle2D.Float(x, y, w, h);
		}
	}

	/**
	 * The label wrapped at the word-wrap width, or cut to the label width with "...".
	 */
	private ChartText fit(ChartText text) {
		if (properties.getWordWrap()) {
			// The width is set on the shared style, so it affects every text that uses that style.
			text.getTextStyle().setWordWrap(properties.getWordWrapWidth());
			return text;
		}
		if (labelWidth <= 0 || text.getBounds().getWidth() <= labelWidth) {
			return text;
		}
		ChartText cut = new ChartText(text.getText(), text.getTextStyle());
		// Drops one character at a time from the end until the text plus "..." fits, or until one
		// character is left; the original ChartText is not changed. Example: "Revenue" tries
		// "Revenu...", then "Reven...", and so on.
		for (int n = text.getText().length() - 1; n > 0 && cut.getBounds().getWidth() > labelWidth; n--) {
			cut.setText(text.getText().substring(0, n) + "...");
		}
		return cut;
	}
}
