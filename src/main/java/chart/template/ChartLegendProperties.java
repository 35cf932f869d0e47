/*
 * Holds the settings a legend is drawn with: a placement code, gaps and label spacing, icon and
 * text styling, label properties, an optional data filter and several boolean switches. The
 * no-argument constructor fills in defaults and creates its own icon, text style and label
 * objects. The full constructor stores whatever references it is given. clone builds its copy
 * through the full constructor and then gives that copy its own background. Setters store values
 * as given, with no range checks.
 */
package chart.template;

import chart.data.ChartDataFilter;
import chart.graphics.ChartBackground;
import chart.graphics.ChartIcon;
import chart.graphics.ChartTextStyle;

import java.util.List;

public class ChartLegendProperties extends ChartComponentProperties implements Cloneable {

	/**
	 * Placement code, 2 by default; the class stores it as given and checks no range.
	 */
	private int placement;

	private boolean showRow;

	private boolean autoAlign;

	private ChartIcon icon;

	private ChartTextStyle textStyle;

	/**
	 * minGapH and minGapV both default to 5 and, like the label spacings below, are plain ints
	 * with no check against negative values.
	 */
	private int minGapH;

	private int minGapV;

	private int textAlignment;

	private int iconAlignment;

	private int labelHSpacing;

	private int labelVSpacing;

	/**
	 * Null until set; the getter and setter pass the array itself, so a caller who edits its
	 * elements changes what this legend holds.
	 */
	private int[] iconStyleList;

	private boolean isUseAxisFilter;

	/**
	 * Null by default, and setLegendFilter also accepts null.
	 */
	private ChartDataFilter legendFilter;

	private boolean reverseLabel;

	/**
	 * Created fresh by the no-argument constructor; the full constructor and setLabel accept any
	 * reference, including null.
	 */
	private ChartLabelProperties label;

	private boolean legendWordWrap;

	public void addChild(ChartComponentProperties child) {
	};

	public void addChild(int id, ChartComponentProperties child) {
	};

	public List getChildren() {
		return null;
	};

	public void setLegendFilter(ChartDataFilter filter) {
		this.legendFilter = filter;
	}

	public ChartDataFilter getLegendFilter() {
		return legendFilter;
	}

	public void setAutoAlign(boolean autoAlign) {
		this.autoAlign = autoAlign;
	}

	public int[] getIconStyleList() {
		return iconStyleList;
	}

	public void setIconStyleList(int[] iconStyleList) {
		this.iconStyleList = iconStyleList;
	}

	public int getTextAlignment() {
		return textAlignment;
	}

	public void setTextAlignment(int textAlignment) {
		this.textAlignment = textAlignment;
	}

	public boolean isReverseLabel() {
		return reverseLabel;
	}

	public int getMinGapH() {
		return minGapH;
	}

	public void setMinGapH(int minGapH) {
		this.minGapH = minGapH;
	}

	public int getMinGapV() {
		return minGapV;
	}

	public void setMinGapV(int minGapV) {
		this.minGapV = minGapV;
	}

	public boolean isAutoAlign() {
		return autoAlign;
	}

	public void setShowRow(boolean showRow) {
		this.showRow = showRow;
	}

	public int getPlacement() {
		return placement;
	}

	public void setPlacement(int placement) {
		this.placement = placement;
	}

	public boolean isShowRow() {
		return showRow;
	}

	public boolean isUseAxisFilter() {
		return isUseAxisFilter;
	}

	/**
	 * It doesn't clone data filter
	 */
	public Object clone() {
		// The copy shares icon, text style, label, legendFilter and the icon style list with this
		// legend. Only the background is copied.
		ChartLegendProperties clone = new ChartLegendProperties(placement,
				showRow, autoAlign, icon, textStyle, minGapH, minGapV,
				textAlignment, iconAlignment, labelHSpacing, labelVSpacing,
				isUseAxisFilter, legendFilter, reverseLabel, label,
				legendWordWrap);
		// The full constructor leaves background alone, so the copy only gets one here; background
		// must be set on this legend before clone is called, since this line dereferences it.
		clone.background = (ChartBackground) background.clone();
		// The full constructor has no parameter for the icon style list, so the list is carried
		// over here, after construction.
		clone.setIconStyleList(iconStyleList);
		return clone;
	}

	public int getLabelHSpacing() {
		return labelHSpacing;
	}

	public void setLabelHSpacing(int labelHSpacing) {
		this.labelHSpacing = labelHSpacing;
	}

	public int getLabelVSpacing() {
		return labelVSpacing;
	}

	public void setLabelVSpacing(int labelVSpacing) {
		this.labelVSpacing = labelVSpacing;
	}

	public boolean isLegendWordWrap() {
		return legendWordWrap;
	}

	/**
	 * Each legend built this way gets its own new icon, text style and label, so changing one
	 * default-built legend's text style leaves another's untouched.
	 */
	public ChartLegendProperties() {
		placement = 2;
		showRow = true;
		autoAlign = false;
		icon = new ChartIcon(0, 12, 12);
		textStyle = new ChartTextStyle();
		minGapH = 5;
		minGapV = 5;
		textAlignment = 3;
		iconAlignment = 3;
		labelHSpacing = 5;
		labelVSpacing = 5;
		// iconStyleList and legendFilter start as null, so getIconStyleList and getLegendFilter
		// return null until their setters run.
		iconStyleList = null;
		label = new ChartLabelProperties();
		isUseAxisFilter = true;
		legendFilter = null;
		reverseLabel = false;
		legendWordWrap = true;
	}

	/**
	 * Stores every argument unchanged and does nothing with background, which clone fills in
	 * afterwards.
	 */
	public ChartLegendProperties(int placement, boolean showRow, boolean autoAlign,
			ChartIcon icon, ChartTextStyle textStyle, int minGapH, int minGapV,
			int textAlignment, int iconAlignment, int labelHSpacing, int labelVSpacing,
			boolean isUseAxisFilter, ChartDataFilter legendFilter,
			boolean reverseLabel, ChartLabelProperties label,
			boolean legendWordWrap) {
		this.placement = placement;
		this.showRow = showRow;
		this.autoAlign = autoAlign;
		this.icon = icon;
		this.textStyle = textStyle;
		this.minGapH = minGapH;
		this.minGapV = minGapV;
		this.textAlignment = textAlignment;
		this.iconAlignment = iconAlignment;
		this.labelHSpacing = labelHSpacing;
		this.labelVSpacing = labelVSpacing;
		this.isUseAxisFilter = isUseAxisFilter;
		this.legendFilter = legendFilter;
		this.reverseLabel = reverseLabel;
		this.label = label;
		this.legendWordWrap = legendWordWrap;
	}

	public ChartIcon getIcon() {
		return icon;
	}

	public void setIcon(ChartIcon icon) {
		this.icon = icon;
	}

	public ChartTextStyle getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(ChartTextStyle textStyle) {
		this.textStyle = textStyle;
	}

	public void setUseAxisFilter(boolean isUseAxisFilter) {
		this.isUseAxisFilter = isUseAxisFilter;
	}

	public void setLegendWordWrap(boolean wordWrap) {
		this.legendWordWrap = wordWrap;
	}

	public int getIconAlignment() {
		return iconAlignment;
	}

	public void setIconAlignment(int iconAlignment) {
		this.iconAlignment = iconAlignment;
	}

	public void setReverseLabel(boolean reverseLabel) {
		this.reverseLabel = reverseLabel;
	}

	public ChartLabelProperties getLabel() {
		return label;
	}

	public void setLabel(ChartLabelProperties label) {
		this.label = label;
	}
}
