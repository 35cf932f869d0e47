/*
 * Sizes and positions a chart legend and its labels inside the chart platform. doLayout runs three
 * passes in a fixed order. calculateMaxLabelSize measures every label and gives them all one
 * common cell size. legendLocate turns the placement setting and that size into the legend's
 * bounds. labelsLocate fits the texts, grows the legend if needed and arranges the labels in a
 * centered grid, moving labels that fall below the legend out of view. The passes share state
 * through fields, so calling a later pass first leaves the labels null or the sizes stale.
 */
package chart;

import chart.template.ChartLegendProperties;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.List;

/**
 * Layout manager of the chart legend. It places the legend inside the chart platform
 * and lays out all the labels in an evenly spaced grid fitted to the size of the labels.
 * @see chart.ChartLegend
 */

public class ChartLegendLM {

	private ChartLegend legend;
	private ChartLegendProperties properties;
	private ChartPlatform platform;
	private ChartLabel[] labels;
	/**
	 * Common cell size of every label: the largest measured label plus fixed padding, set by
	 * calculateMaxLabelSize and read by the other passes.
	 */
	private int labelHeight, labelWidth;
	private int labelX, labelY;
	private float iconHeight;
	/**
	 * Legend bounds as last computed; labelsLocate reuses legendX and legendY when it shifts the
	 * legend back inside the platform.
	 */
	private int legendX,legendY,legendWidth,legendHeight;

    /**
     * the constructor of this class.
     * @param legend the legend using this layout manager.
     * @see chart.ChartLegend
     */

	public ChartLegendLM(ChartLegend legend){
		this.legend = legend;
		// The platform is fetched once here, so every later pass measures against this same
		// platform.
		this.platform = legend.getChartPlatform();
	}

	/**
	 * Needs labels and the cell size from calculateMaxLabelSize; while labels is still null the
	 * placement cases throw a NullPointerException.
	 */
	public void legendLocate() {
		properties = legend.getProperties();

		int borderFrameStyle = 0;
		float borderFrameThickness = 0;
		float borderThickness = 0;

		// Without a platform background the frame counts as zero width.
		if(this.platform.getProperties().getBackground() != null) {
			borderFrameStyle = this.platform.getProperties().getBackground().getBorderStyle();
			borderFrameThickness = this.platform.getProperties().getBackground().getPen().getPenWidth();
		}
		borderThickness = properties.getBackground().getPen().getPenWidth();
		// Inner margins of the legend: its own border pen width plus the configured minimum
		// horizontal or vertical gap.
		float minGap = borderThickness + properties.getMinGapH();
		float minTB = borderThickness + properties.getMinGapV();

		// The frame width is subtracted only when the frame is drawn, that is, when its border
		// style is nonzero.
		float bLength = (borderFrameStyle != 0) ? borderFrameThickness : (float) 0;
		// Fixed 3-pixel margin kept between the frame and the legend on each side.
		int frameBorderThickness = 3;

		float w = (float) platform.getBounds().getWidth() - 2 * bLength;
		float h = (float) platform.getBounds().getHeight() - 2 * bLength;
		switch(properties.getPlacement()) {
			// placement 0: the legend is not placed automatically
			case 0:
			// Returns before setBounds, so the legend keeps its current bounds and the legend
			// fields keep their old values.
			return;
			// placement 1: top, 3: bottom
			case 1:
			case 3:
				// Width of all labels in one row: 3 labels 50 wide, minGap 5 and spacing 10 give
				// 150 + 10 + 20 = 180.
				int tabLegendWidth = (int) (labels.length*labelWidth + 2*minGap + (labels.length - 1)*properties.getLabelHSpacing());
				int tabLegendMaxWidth = (int) (	w - 2*frameBorderThickness);

				// Top and bottom legends get a band of 4/16 of the height: with h = 400 the band
				// is 100 - 6 = 94.
				int tabLegendMaxHeight = (int) (h*4.0f/(float) 16 - 2*frameBorderThickness);
				legendWidth = (tabLegendWidth >= tabLegendMaxWidth) ? tabLegendMaxWidth : tabLegendWidth;
				if(tabLegendWidth <= tabLegendMaxWidth) {
					legendHeight =  (int) Math.min((labelHeight + 2*minTB),tabLegendMaxHeight);
				}else {
					// Largest n with n*labelWidth + (n-1)*spacing within w - 2*minGap: w = 300,
					// minGap 5, spacing 10 and labelWidth 50 give (300 - 10 + 10) / 60 = 5.
					int labelsPerRow = (int)((w - 2*minGap + properties.getLabelHSpacing())/((labelWidth + properties.getLabelHSpacing())));
					// At least one label per row, which also keeps the next line from dividing by
					// zero.
					labelsPerRow = (labelsPerRow == 0)? 1 : labelsPerRow;
					// Rounds up: 7 labels at 5 per row need 2 rows.
					int rowCount = (labels.length%labelsPerRow == 0)? labels.length/labelsPerRow : labels.length/labelsPerRow + 1;
					float tabLegendRealHeight = rowCount*labelHeight + (rowCount -1)*properties.getLabelVSpacing() + 2 * minTB ;
					legendHeight = (int) Math.min(tabLegendRealHeight,tabLegendMaxHeight);
				}
				// Half the spare room on each side centers the legend inside its band.
				int horizontalSpare = Math.max(tabLegendMaxWidth - legendWidth,0);
				int verticalSpare   = Math.max(tabLegendMaxHeight - legendHeight,0);
				legendX = (int) (horizontalSpare/2 + frameBorderThickness + bLength);
				// Top legends start at the top of the frame; bottom legends are shifted 12/16 of
				// the height down, into the lowest quarter.
				if (properties.getPlacement() ==  1 )
				legendY = (int) (verticalSpare/2 + frameBorderThickness + bLength);
				else
				legendY = (int) (h*12.0f/(float)16 + verticalSpare/2 + frameBorderThickness + bLength);
			break;
			// placement 2: right, 4: left
			case 2:
			case 4:
				float leftRightH = labels.length*labelHeight + 2*minTB + properties.getLabelVSpacing()*(labels.length - 1);
				int maxH = (int) (h - 2*frameBorderThickness);
				int leftRightW = (int) (labelWidth + 2*minGap);
				// Side legends get a band of 4/16 of the width.
				int leftRightDefW = (int)(w*4/(float)16 - 2*frameBorderThickness);
				// If one column fits, the width is the narrower of one label plus margins and the
				// band; otherwise the whole band is used and labels wrap into several per row.
				if (leftRightH <= maxH) {
					legendHeight = (int)( leftRightH );
					legendWidth = Math.min(leftRightDefW,leftRightW);
				}
				else {
					legendWidth = leftRightDefW;
					int labelsPerRow = (int)((legendWidth - 2*minGap + properties.getLabelHSpacing())/((labelWidth + properties.getLabelHSpacing())));
					labelsPerRow = (labelsPerRow == 0)? 1 : labelsPerRow;
					int rowCount = (labels.length%labelsPerRow == 0)? labels.length/labelsPerRow : labels.length/labelsPerRow + 1;
					float tabLegendRealHeight = rowCount*labelHeight + (rowCount -1)*properties.getLabelVSpacing() + 2 * minTB ;
					legendHeight = (int) Math.min(tabLegendRealHeight,maxH);
				}
				horizontalSpare = Math.max(leftRightDefW -  legendWidth,0);
				verticalSpare  =  Math.max(maxH - legendHeight,0);
							// Left legends (4) sit against the left frame; right legends (2) start
							// 12/16 of the way across.
							if (properties.getPlacement() == 4)
				legendX = (int) (horizontalSpare/2 + frameBorderThickness + bLength);
				else
				legendX = (int) (w*12.0f/(float)16 + horizontalSpare/2 + frameBorderThickness + bLength);
				legendY = (int) (verticalSpare/2 + frameBorderThickness + bLength);
			break;
		}
		legend.setBounds(legendX,legendY,legendWidth,legendHeight);
	}

	/**
	 * Returns str unchanged when it fits maxwidth. Otherwise it drops trailing characters until
	 * the rest is narrower than maxwidth minus the width of "..." and then appends "...". Widths
	 * are measured with the legend's label template font. Null or empty input gives an empty
	 * string. Otherwise, a maxwidth no wider than "..." gives "..." alone.
	 */
	private String truncate(String str, float maxwidth){
		if ((str==null)||(str.length() == 0)){
			return "";
		}
		int currentLength = str.length() - 1;
  		float wordWidth, ellipseWidth;
  		float pixLength = 0;
  		float width = maxwidth;
  		String truncStr = str;
  		Font font = properties.getLabel().getChartTextStyle().getFont();
  		FontRenderContext context = new FontRenderContext(font.getTransform(), false, false);
  		wordWidth = (float) font.getStringBounds(str,context).getWidth();
  		ellipseWidth = (float) font.getStringBounds("...",context).getWidth();
  		if ( wordWidth > width ) {
	  		// Each pass shortens the previous candidate by one character, starting one character
	  		// shorter than the full text.
	  		for (int i = currentLength; i >= 0; i-- ){
    			truncStr = truncStr.substring(0,i);
				pixLength = (float) font.getStringBounds(truncStr,context).getWidth();
    			if (pixLength < width - ellipseWidth ) {
      				truncStr = truncStr + "...";
      				break;
    			}
    		}
	  	}
		if(width <= ellipseWidth) {
			truncStr = "...";
		}
		return truncStr;
	}

	/**
	 * Raw series texts in the same order as labels; labelsLocate rebuilds each label's text from
	 * them.
	 */
	private List seriesLabels;

	/**
	 * Measures each label's text and icon, keeps the largest width and height, and gives every
	 * label that size. With word wrap on, text wraps to the width a side legend would get, or to
	 * the legend's current width when placement is 0.
	 */
	public void calculateMaxLabelSize() {
		labelWidth = 0;
		labelHeight = 0;
		labels = legend.getLabels();
		seriesLabels = legend.getLegendSeriesLabels();
		float w=0.0f;
		if (legend.getProperties().isLegendWordWrap() )	{
			int borderFrameStyle = 0;
			float borderFrameThickness = 0;
			float borderThickness = legend.getProperties().getBackground().getPen().getPenWidth();
			if(this.platform.getProperties().getBackground() != null){
				borderFrameStyle = this.platform.getProperties().getBackground().getBorderStyle();
				borderFrameThickness = this.platform.getProperties().getBackground().getPen().getPenWidth();
			}
			float bLength = (borderFrameStyle != 0) ? borderFrameThickness : (float) 0;
			int frameBorderThickness = 3;
			w = (float) ((platform.getBounds().getWidth() - 2*bLength)*(4.0/16.0) - 2*frameBorderThickness);
		 	if ( legend.getProperties().getPlacement() == 0)
			w = (float) legend.getBounds().getWidth();
				// Applies in both cases: the wrap width excludes the gaps, the border on each
				// side, and the template icon with its text gap.
				w = w - 2 * (legend.getProperties().getMinGapH()) - 2*borderThickness - legend.getProperties().getLabel().getIcon().getIconWidth() - legend.getProperties().getLabel().getIconTextGap();
			w = ceil(w);
		}
		int lh, lw;


		for(int i = 0; i < labels.length; i++) {
			if (legend.getProperties().isLegendWordWrap() )	{
				labels[i].getChartText().getTextStyle().setWordWrap(w, true, 1);
				lh = ceil(labels[i].getChartText().getWordWrapperBounds().getHeight());
				// Width is the wrapped text width plus the icon width and the gap between icon and
				// text.
				lw = ceil(labels[i].getChartText().getWordWrapperBounds().getWidth() + ceil(labels[i].getIconWidth()) + labels[i].getIconTextGap());
			}	else {
				lh = ceil(labels[i].getChartText().getBounds().getHeight());
				lw = ceil(labels[i].getChartText().getBounds().getWidth()) + ceil(labels[i].getIconWidth()) + labels[i].getIconTextGap();
			}

			// underlined text needs extra height
			if (labels[i].getChartText().getTextStyle().getUnderline() != 0 )
			lh = (int)(lh *(1.8f));
			// lh already includes the 1.8 underline factor, so underlined text 20 pixels high
			// counts as 36.
			if(labelHeight < lh) {labelHeight = lh;}

			// Overwritten for each label, so the field ends up holding the last label's icon
			// height.
			iconHeight = labels[i].getIconHeight();

			// icon beside the text: the label is as high as the taller one; otherwise the icon is stacked with the text
	      	if (	(labels[i].getIconAlignment( ) == 1 ) ||
		  			(labels[i].getIconAlignment( ) == 5 ) )
				switch (labels[i].getTextAlignment( ))	{
					// Icon beside the text with text alignment 0, 1 or 2: the cell only needs to
					// be as tall as the icon. Any other text alignment stacks text, gap and icon.
					case 0:
					case 2:
					case 1:
						if(labelHeight < iconHeight) {labelHeight = (int) iconHeight;}
					break;
					default:
				labelHeight = Math.max(labelHeight, (int)(lh + iconHeight + labels[i].getIconTextGap()));
				}	else
			labelHeight = Math.max(labelHeight, (int)(lh + iconHeight + labels[i].getIconTextGap()));

			if(labelWidth < lw) {labelWidth  = lw;}
		}

	// Padding is added once after the loop, so with no labels the cell is 4 by 10.
	labelWidth += 4;
	labelHeight += 10;
	for(int i = 0; i < labels.length; i++) {
	// Equal sizes make every grid cell alike, which the row and column arithmetic in labelsLocate
	// relies on.
	labels[i].setSize(labelWidth,labelHeight);
	}
	}


	/**
	 * Works from the legend's actual bounds. Texts are truncated only when one label does not fit
	 * across and word wrap is off. Otherwise the full series texts are put back, replacing any
	 * ellipsis set by an earlier run.
	 */
	public void labelsLocate() {
		properties = legend.getProperties();
		float borderThickness = properties.getBackground().getPen().getPenWidth();
		float minGap = borderThickness + properties.getMinGapH();
		float minTB = borderThickness + properties.getMinGapV();
		legendWidth = (int) legend.getBounds().getWidth();
		legendHeight = (int) legend.getBounds().getHeight();
		if((legendWidth < labelWidth + 2 * minGap) && (!legend.getProperties().isLegendWordWrap())){
			int maxLengthStr;
			int iconAlignment = properties.getLabel().getIconAlignment();
		   // icon above or below the text takes no horizontal room
		   if ((iconAlignment == 3) ||(iconAlignment == 7)) {
				maxLengthStr = (int) (legendWidth - 2*minGap);
			}
			else{
				// Room for text alone: a 100-pixel legend with minGap 5, icon width 12 and gap 4
				// leaves 100 - 10 - 12 - 4 = 74.
				maxLengthStr = ceil(legendWidth - 2*minGap - ceil(properties.getLabel().getIcon().getIconWidth()) - properties.getLabel().getIconTextGap() );
			}
			for( int i = 0; i < labels.length; i++){
				String str = truncate(seriesLabels.get(i).toString(),maxLengthStr);
				labels[i].setText(str);
			}
		}
		else {
			for( int i = 0; i < labels.length; i++){
				String str = seriesLabels.get(i).toString();
				labels[i].setText(str);
			}
		}
		// The legend grows to hold at least one label; its width is widened here only when the
		// height was too small.
		if(legendHeight < labelHeight + 2*minTB) {
			legendHeight = (int) (labelHeight + 2*minTB);
			if(legendWidth < labelWidth + 2*minGap) {
			legendWidth = (int) (labelWidth + 2*minGap);
			}
		}
		if(legendWidth < properties.getLabel().getIcon().getIconWidth() + 2*minGap) {
			legendWidth = (int) (properties.getLabel().getIcon().getIconWidth() + 2*minGap);
		}

		// With auto-align, a legend reaching past the platform's right edge is shifted left to end
		// at it. Otherwise only the size changes.
		if (properties.isAutoAlign()) {
			float sceneW = (float) platform.getBounds().getWidth();

				if (legendX + legendWidth > sceneW) {
					legendX = (int) (sceneW - legendWidth);
					legend.setBounds(legendX, legendY,legendWidth, legendHeight);
			}
			else
					legend.setSize(legendWidth, legendHeight);
			}
		else
			legend.setSize(legendWidth, legendHeight);

		int col = 0;
		if ((labelWidth != 0)) {
			// Same columns-that-fit formula as legendLocate, then capped at the label count and
			// kept at least 1.
			col = (int)((legendWidth - 2*minGap + properties.getLabelHSpacing())/(labelWidth + properties.getLabelHSpacing()));
		}
		int row = 0;
		col = Math.min(col,labels.length);
		col = (col == 0) ? 1 : col;
		float rW = labelWidth +  properties.getLabelHSpacing();
		float rH = labelHeight + properties.getLabelVSpacing();
		// Half the leftover width centers the grid. Spacing is added back because the last column
		// has none after it. With legendWidth 200, 3 columns of rW 60, minGap 5 and spacing 10:
		// (200 - 180 - 10 + 10) / 2 = 10.
		int freeW = (int)((legendWidth - rW*col - 2*minGap + properties.getLabelHSpacing())/2);
		freeW = (freeW < 0)? 0:freeW;
		row = (labels.length%col == 0)? labels.length/col : labels.length/col + 1;
		int freeH = (int)((legendHeight - rH*row - 2*minTB + properties.getLabelVSpacing())/2);
		freeH = (freeH < 0)? 0: freeH;
		// Normal order fills slots row by row from the top left. Reverse order puts label j in
		// slot labels.length - j - 1, so the last label comes first.
		if (!properties.isReverseLabel()){
		for(int j = 0; j < labels.length; j++) {
			// Icon width comes from the label template, falling back to the legend icon when that
			// is zero.
			labels[j].setIconWidth(properties.getLabel().getIcon().getIconWidth());
			if(properties.getLabel().getIcon().getIconWidth() == 0)
			labels[j].setIconWidth(properties.getIcon().getIconWidth());
			labels[j].getChartTextStyle().setFontSize(properties.getLabel().getChartTextStyle().getFontSize());
			labels[j].getChartTextStyle().setFontStyle(properties.getLabel().getChartTextStyle().getFontStyle());
			// Border style 3 halves the margins.
			if ((properties.getBackground().getBorderStyle() != 3 )) {
				labelX = (int) (j%col * rW + minGap + freeW);
				labelY = (int) (j/col * rH + minTB + freeH);
			}	else {
				labelX = (int) (j%col * rW + minGap/2 + freeW);
				labelY = (int) (j/col * rH + minTB/2 + freeH);
			}

			// labels that do not fit are moved out of sight and the last visible one shows "..."
			if(((labelY + labelHeight + minTB) > (legendHeight)) && (j/col > 0)){
				// The first row is never hidden because of the j/col > 0 test. Hidden labels go
				// 1000 pixels below the legend's height. The label before the hidden one gets the
				// ellipsis, unless it is label 0; then the hidden label gets it.
				labelY = legendHeight + 1000;
				if(j != 0){
					if( j-1 != 0){
					labels[j-1].setText("...");
					labels[j-1].setIconWidth(0);
					int diffFont = properties.getLabel().getChartTextStyle().getFontSize();
					labels[j-1].getChartTextStyle().setFontSize(diffFont);
					labels[j-1].getChartTextStyle().setFontStyle(properties.getLabel().getChartTextStyle().getFontStyle());
					}
					else{
					labels[j].setText("...");
					labels[j].setIconWidth(0);
					int diffFont = properties.getLabel().getChartTextStyle().getFontSize();
					labels[j].getChartTextStyle().setFontSize(diffFont);
					labels[j].getChartTextStyle().setFontStyle(properties.getLabel().getChartTextStyle().getFontStyle());
					}
				}
			}
			labels[j].setLocation(labelX, labelY);
			}
		}
		else {
			for(int j = 0; j < labels.length; j++) {
			labels[j].setIconWidth(properties.getLabel().getIcon().getIconWidth());
			if(properties.getLabel().getIcon().getIconWidth() == 0)
			labels[j].setIconWidth(properties.getIcon().getIconWidth());
			labels[j].getChartTextStyle().setFontSize(properties.getLabel().getChartTextStyle().getFontSize());
			labels[j].getChartTextStyle().setFontStyle(properties.getLabel().getChartTextStyle().getFontStyle());

				if ((properties.getBackground().getBorderStyle() != 3 )) {
					labelX = (int) ((labels.length-j-1)%col * rW + minGap + freeW);
					labelY = (int) ((labels.length-j-1)/col * rH + minTB + freeH);
				}	else {
					labelX = (int) ((labels.length-j-1)%col * rW + minGap/2 + freeW);
					labelY = (int) ((labels.length-j-1)/col * rH + minTB/2 + freeH);
				}

			if(((labelY + labelHeight + minTB) > (legendHeight)) && ((labels.length - j)/col > 0)){
				labelY = legendHeight + 1000;
				if(j != labels.length-1){

					// The label after j occupies the slot just before j, so it receives the
					// ellipsis.
					labels[j+1].setText("...");
					labels[j+1].setIconWidth(0);
					int diffFont = properties.getLabel().getChartTextStyle().getFontSize();
					labels[j+1].getChartTextStyle().setFontSize(diffFont);
					labels[j+1].getChartTextStyle().setFontStyle(properties.getLabel().getChartTextStyle().getFontStyle());

				}
			}
			labels[j].setLocation(labelX, labelY);
			}
		}
	}

	/**
	 * Order matters: sizes first, then legend bounds from them, then texts and label positions
	 * within those bounds.
	 */
	public void doLayout() {
		calculateMaxLabelSize();
		legendLocate();
		labelsLocate();
	}



    /**
     * Rounds the value to the nearest int.
     * @param v the value to round
     */

	public static int ceil(double v) {
		// Math.round rounds half up and the cast truncates toward zero, so the rounded value wins
		// when they differ: 2.6 gives 3, 2.4 gives 2, and -2.6 gives -3.
		if (Math.round(v) != (int) v)
	    	return (int) Math.round(v);
		return (int) v;
	}



}
