/*
 * Wraps a ChartPlatform in an AWT container that also holds the chart's child components. The
 * constructor hands the data set's model to the platform. setProperties then fills in background,
 * pen, fill, patterns, antialiasing, data ordering and filters from one caret-separated string,
 * and initializes data and platform. paint draws the platform and then each child. updateImage and
 * getMemImage keep an off-screen copy of that drawing sized to the container. locate and
 * boundsChanged lay out the platform first, then copy its bounds onto this container and pass the
 * call to child wrappers.
 */
package jet.viewerchart1;

import chart.ChartPlatform;
import chart.data.ChartDataFilter;
import chart.data.ChartDataSetModel;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartFillPatternTools;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTexturePattern;
import chart.template.ChartPlatformProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.StringTokenizer;
import java.util.Vector;

public class TChartPlatform extends java.awt.Container implements chart.ChartComponentWrapper
{
	/**
	 * Off-screen copy of the drawing; stays null until updateImage runs at a positive size and
	 * createImage succeeds.
	 */
	Image bufferImage;
	/**
	 * Read from the last token of setProperties; the applet sizes its label array and label loop
	 * from it.
	 */
	int labelCount;
	ChartPlatform chartPlatform;
	String hyperlink;
	String xHyperlink;
	String zHyperlink;
	public void updateProperties(int level,Component component){ }
	public void setSelected(boolean selected){ }
	public chart.ChartComponent getChartComponent(){ return chartPlatform; }
	public TChartPlatform(TChartDataSetModel data)
	{
		setBackground(Color.white);
		chartPlatform = new ChartPlatform();
		chartPlatform.setDataSetModel(data.model);
	}
	public String getHyperlink(){ return hyperlink; }
	public void setHyperlink(String s){ hyperlink = s; }
	public String getXHyperlink(){ return xHyperlink; }
	public void setXHyperlink(String s){xHyperlink = s; }
    
	public void paint(Graphics g)
	{ 
		Object hints = null;
		Graphics2D g2 = (Graphics2D)g;
 		// The previous hint is saved only when antialiasing is switched on, so it is restored
 		// before the children paint with the caller's setting.
 		if(chartPlatform.getProperties().isAntiAliasing()) 
 		{ 
			hints = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
 		}
		
		chartPlatform.paint(g2);
 		
 		if(hints!=null) 
 			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,hints);
		// Runs from the highest index down, so child 0 is painted last and ends up on top.
		for(int i = getComponentCount()-1; i >= 0; i--)
		{
			java.awt.Component c = getComponent(i);
			java.awt.Rectangle r = c.getBounds();
			// The child graphics is translated and clipped to the child's bounds, so it paints in
			// its own coordinates; the finally block disposes it even if the child throws.
			g2 = (Graphics2D)g.create(r.x,r.y,r.width,r.height);
			try
			{
				c.paint(g2);
			}
			finally 
			{
				g2.dispose();
			}
		}
	}
	protected void updateImage(int x,int y,int w,int h)
	{
		Dimension d = getSize();
		if(d.width <= 0 || d.height <= 0) 
			return;
		
		// Recreates the buffer when it is missing or the container was resized; createImage can
		// return null, which the next check covers.
		if(bufferImage == null || d.width != bufferImage.getWidth(this) || d.height != bufferImage.getHeight(this))
			bufferImage = createImage(d.width,d.height); 
		if(bufferImage != null)
		{
			Graphics g = bufferImage.getGraphics();
			try
			{
				// The clip limits the background fill and both paint passes to the dirty
				// rectangle; the fill first erases what was drawn there before.
				g.setClip(x,y,w,h);
				g.setColor(getBackground());
				g.fillRect(x,y,w,h);
				super.paint(g);
				paint(g);
			}
			finally
			{
				g.dispose();
			}
		}
	}
	public Image getMemImage()
	{
		
		Dimension d = getSize();
		// At zero size no drawing happens, and the current buffer is returned, possibly null.
		if(d.width<=0 || d.height<=0) return bufferImage ;
		// Redraws only when the buffer is missing or stale; otherwise the contents from the last
		// updateImage are returned.
		if(bufferImage ==null || d.width != bufferImage.getWidth(this) || d.height != bufferImage.getHeight(this))
		{
			updateImage(0,0,d.width,d.height);
		}
		return bufferImage;
	}
	public void locate()
	{
		// The platform is laid out before the children so they can use its layout; boundsChanged
		// then runs last.
		chartPlatform.locate();
		for(int i = 0; i < getComponentCount(); i++)
		{
			java.awt.Component c = getComponent(i);
			if(c instanceof chart.ChartComponentWrapper)
				((chart.ChartComponentWrapper)c).locate();
		}
		boundsChanged();
	}
	public void boundsChanged()
	{
		setBounds(chartPlatform.getBounds());
		for(int i = 0; i < getComponentCount(); i++)
		{
			java.awt.Component c = getComponent(i);
			if(c instanceof chart.ChartComponentWrapper)
				((chart.ChartComponentWrapper)c).boundsChanged();
		}
	}
	public String getZHyperlink(){ return zHyperlink; }
	public void setZHyperlink(String s){ zHyperlink = s; }
	public void deselectAll(){}
	public void setProperties(String properties)
	{
		// Tokens are read strictly in order. StringTokenizer skips empty fields, which shifts
		// every later field. A missing token throws NoSuchElementException and a non-number throws
		// NumberFormatException, both outside the fill try blocks.
		StringTokenizer lts = new StringTokenizer(properties, "^");
		int i;

		//	Border pattern and set Background;

		chartPlatform.setBounds(getBounds());
		ChartPlatformProperties cpp = new ChartPlatformProperties();
		ChartBackground cb = new ChartBackground();

		
		// The first five tokens are border style, then the left, right, top and bottom values.
		Integer borderStyle = new Integer(lts.nextToken());
		cb.setBorderStyle(borderStyle);

		Float left = new Float(lts.nextToken());
		cb.setLeft(left);

		Float right = new Float(lts.nextToken());
		cb.setRight(right);

		Float top = new Float(lts.nextToken());
		cb.setTop(top);

		Float bottom = new Float(lts.nextToken());
		cb.setBottom(bottom);

		//	Border Style Pen		
		
		ChartColorPattern pc = new ChartColorPattern();
		ChartPenStyle cps = new ChartPenStyle();

		Float penWidth = new Float(lts.nextToken());
		cps.setPenWidth(penWidth);
		
		Integer dashPattern = new Integer(lts.nextToken());
		cps.setDashPattern(dashPattern);
		
		Color penColor = importColor(lts.nextToken());
		pc.setColor(penColor);
		
		Float pAlpha = new Float(lts.nextToken());
		pc.setAlpha(pAlpha);
		
		cps.setPenColor(pc);
		
		Integer endCaps = new Integer(lts.nextToken());
		cps.setEndCaps(endCaps);
		
		Integer lineJoints = new Integer(lts.nextToken());
		cps.setLineJoints(lineJoints);
		
		Boolean outlined = new Boolean(lts.nextToken());
		cps.setOutlined(outlined);
		
		Boolean variableDash = new Boolean(lts.nextToken());
		cps.setVariableDash(variableDash);
		
		cb.setPen(cps);
		
		//	Fill Pattern: 1 = single color, 2 = texture, 3 = gradient
		
		ChartFillPattern fp = null;

		// The fill alpha comes before the fill type and is applied to whichever pattern gets
		// built.
		Float fillAlpha = new Float(lts.nextToken());

		int type = new Integer(lts.nextToken()).intValue();

		// A type other than 1 to 3 reads no further fill tokens and leaves the background pattern
		// null.
		switch(type)
		{
			case 1:
				Color actualSingleColor = importColor(lts.nextToken());

				fp = new ChartColorPattern(actualSingleColor);
				((ChartColorPattern)fp).setAlpha(fillAlpha.floatValue());

				break;
			case 2:
				try
				{
					// A texture uses three tokens: texture type, foreground color and background
					// color.
					int textureType = (new Integer(lts.nextToken())).intValue();
					Color fColor = importColor(lts.nextToken());
					Color bColor = importColor(lts.nextToken());

					fp = new ChartTexturePattern(textureType,new ChartColorPattern(fColor),new ChartColorPattern(bColor));

					((ChartTexturePattern)fp).setAlpha(fillAlpha.floatValue());
				}
				catch(Exception ex) { }   
				break;
			case 3:
				try
				{
					// A gradient uses seven tokens: type, start color, end color, then start x, y
					// and end x, y. Any exception ends the case at the token reached.
					int gType = (new Integer(lts.nextToken())).intValue();
					fp = new ChartGradientPattern(gType);
					Color sColor = importColor(lts.nextToken());

					((ChartGradientPattern)fp).setStartColor(new ChartColorPattern(sColor));

					Color eColor = importColor(lts.nextToken());

					((ChartGradientPattern)fp).setEndColor(new ChartColorPattern(eColor));

					Point2D.Float st = new Point2D.Float((new Float(lts.nextToken())).floatValue(), 
												(new Float(lts.nextToken())).floatValue() );
					((ChartGradientPattern)fp).setStartPoint(st);
					Point2D.Float ed = new Point2D.Float( (new Float(lts.nextToken())).floatValue(), 
												(new Float(lts.nextToken())).floatValue() );
					((ChartGradientPattern)fp).setEndPoint(ed);
					((ChartGradientPattern)fp).setAlpha(fillAlpha.floatValue());
				}
				catch(Exception ex) { }
				break;
		}
		cb.setPattern(fp);
		
		cpp.setBackground(cb);
		
		//load group patterns
		int patternCount = (new Integer(lts.nextToken())).intValue();
		Vector defaultPattern = new Vector();
		for(i = 0; i < patternCount; i++){
			defaultPattern.addElement(lts.nextToken());
		}
		if(patternCount != 0) cpp.setPatterns(ChartFillPatternTools.getGroupPatterns(defaultPattern));

		Boolean antiAliasing = new Boolean(lts.nextToken());
		cpp.setAntiAliasing(antiAliasing);
		chartPlatform.setProperties(cpp);
		ChartDataSetModel data = chartPlatform.getDataSetModel();

		Boolean reverseSeries = new Boolean(lts.nextToken());
		data.setReverseSeries(reverseSeries);

		Boolean reverseCategory = new Boolean(lts.nextToken());
		data.setReverseCategory(reverseCategory);

		// filters: primary, secondary, category, series
		ChartDataFilter[] filters = new ChartDataFilter[4];
		Vector[] filterStrings = new Vector[4];
		for(int j = 0; j < 4; j++)
			filterStrings[j] = new Vector();
		int tLen = (new Integer(lts.nextToken())).intValue();
		for(i = 0; i < tLen; i++)filterStrings[0].addElement(lts.nextToken());
		tLen = (new Integer(lts.nextToken())).intValue();
		for(i = 0; i < tLen; i++)filterStrings[1].addElement(lts.nextToken());
		tLen = (new Integer(lts.nextToken())).intValue();
		for(i = 0; i < tLen; i++)filterStrings[2].addElement(lts.nextToken());
		tLen = (new Integer(lts.nextToken())).intValue();
		for(i = 0; i < tLen; i++)filterStrings[3].addElement(lts.nextToken());

		for(i = 0; i < filterStrings.length; i++)
		{
			// All four vectors exist, so an empty section is what leaves its filter null, and null
			// is then passed to the data model.
			if(filterStrings[i] == null) continue;
			int len = filterStrings[i].size();
			if(len == 0) continue;
			Vector v = new Vector();

			for(int j = 0; j < len; j++)
			{
				String filterString = filterStrings[i].elementAt(j).toString();
				Object[] entry = new Object[2];
				// The first character must be a digit giving the code, and the rest is the value;
				// "2Sales" becomes {2, "Sales"} and "2" becomes {2, ""}.
				entry[0] = new Integer(Integer.valueOf(filterString.substring(0,1)).intValue());
				entry[1] = filterString.substring(1);
				v.add(entry);
			}
			filters[i] = new ChartDataFilter();
			filters[i].setFilters(v);
		}
		data.setPrimFilter(filters[0]);
		data.setSecFilter(filters[1]);
		data.setCategoryFilter(filters[2]);
		data.setSeriesFilter(filters[3]);
		// The data is initialized after its ordering and filters are set, and before the platform
		// is initialized.
		data.init();
		chartPlatform.init();
		
		labelCount = (new Integer(lts.nextToken())).intValue();
	} 
	/**
	 * Parses a decimal packed RGB value, for example "16711680" to 0xFF0000, which is red; -1
	 * yields null, and non-numeric text throws NumberFormatException.
	 */
	public static Color importColor(String str)
	{
		int rgb = Integer.parseInt(str);
		if(rgb != -1)
			return new Color(rgb);
		else
			return null;
	}
}
