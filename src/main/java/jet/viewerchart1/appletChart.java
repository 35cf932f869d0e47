package jet.viewerchart1;

import chart.util.ChartHtmlMapExport;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Applet that builds the chart from its parameters and draws it through the platform's buffer
 * image.
 */
public class appletChart extends Applet
{
	/**
	 *	Chart objects: data set, platform, legend, labels and, depending on the data type,
	 *	either a 2D or a 3D paper.
	 */
	TChartDataSetModel dataset;
	TChartPlatform platform;
	TChartLegend legend;
	TChartLabel[] labels;
	TChart3DPaper paper3D;
	TChart2DPaper paper2D;

	/**
	 *	Load 3D paper
	 */
	private void create3DPaper(String initString)
	{
		paper3D = new TChart3DPaper(platform);
		paper3D.setProperties(initString);
		platform.add(paper3D);
	}
	/**
	 *	Redraws the given region into the platform's buffer image and draws that image.
	 */
	private void paintImage(Graphics g,int x,int y,int w,int h)
	{
		platform.updateImage(x,y,w,h);
		Image mem = platform.getMemImage();
		if(mem!=null) 
			g.drawImage(mem,0,0,this);
	}
	/**
	 *	Load data into TChartDataSetModel object
	 */
	private void createDataSet(String initString,String dataType)
	{
		dataset = new TChartDataSetModel();
		dataset.setProperties(initString,dataType);
	}
	/**
	 *	Create and load properties and text for the labels
	 */
	private void createLabel(String initString,int index)
	{
		labels[index] = new TChartLabel(platform);
		labels[index].setProperties(initString);
		try
		{
			// With no children yet, index 1 is out of range and the label is appended instead.
			// Later labels are inserted at index 1.
			platform.add(labels[index], 1);
		}
		catch(Exception e) 
		{ platform.add(labels[index]); }
	}
	/**
	 *	Constructor with null layout; components are positioned manually.
	 */
	public appletChart()
	{
		setLayout(null);
	}
	/**
	 *	Paints the clipped region through the buffer image, then paints the platform directly.
	 */
	public void paint(Graphics g)
	{
		java.awt.Rectangle r = g.getClipRect();
		paintImage(g,r.x,r.y,r.width,r.height);
		// The platform is painted directly on top of the buffered image.
		platform.paint(g);
	}
	/**
	 *	Repaints the region immediately instead of scheduling it.
	 */
	public void repaint(long tm, int x, int y, int w, int h) 
	{
		// use double buffering for all repaints
		java.awt.Dimension d = getSize();
		// clamp to bound
		if(x < 0) x = 0; 
		else if(x > d.width) x = d.width;
		if(y < 0) y = 0; 
		else if(y > d.height) y = d.height;
		// Clamping keeps the region inside the applet. For example, with a width of 200, x=180 and
		// w=50 gives w=20.
		if(x + w > d.width) w = d.width - x;
		if(y + h > d.height) h = d.height - y;
		if(w <= 0 || h <= 0)
			return;
		// getGraphics returns null while the applet is not displayable.
		Graphics g = this.getGraphics();
		if(g != null)
		{
			try
			{
				paintImage(g,x,y,w,h);
			}
			finally
			{
				g.dispose();
			}
		}
	}

	/**
	 *	Initiate 2D Paper
	 */
	private void create2DPaper(String initString)
	{
		paper2D = new TChart2DPaper(platform);
		paper2D.setProperties(initString);
		platform.add(paper2D);
		paper2D.locate();
	}
	/**
	 *	Create Platform, add it to the applet and load its properties
	 */
	private void createPlatform(String initString)
	{ 
		platform = new TChartPlatform(dataset);
		java.awt.Rectangle r = getBounds();
		platform.setBounds(r.x,r.y,r.width,r.height);
		add(platform); 
		// The platform must be added and sized before this call, because setProperties copies
		// getBounds() into the chart platform.
		platform.setProperties(initString);
	}
	//file name prefix of the drill-down HTML pages
	private String drilldownPrefix = null;
	private Hashtable drilldownMap = null;;
	/**
	 *	Opens the drill-down page for the given category and series in the current frame.
	 */
	public void loadDrilldown(String categoryVal,String seriesVal)
	{
		try{
			// Hyperlink takes precedence over the drill-down files. When hyperlink is empty,
			// nothing opens unless a prefix is set.
			categoryVal = (categoryVal == null?categoryVal:categoryVal.trim());
			seriesVal = (seriesVal == null?seriesVal:seriesVal.trim());
			URL url = null;
			AppletContext ac = getAppletContext();
			java.net.URL docBase = getDocumentBase();
			String hyperlink = platform.getHyperlink();
			if(hyperlink!=null && !hyperlink.equals(""))
			{
				url = new java.net.URL(ChartHtmlMapExport.parseHyperLink(hyperlink, categoryVal, seriesVal ));
			}
			else
			{
				if(drilldownPrefix != null)
				{
					String fileName = null ;
					String key = null;
					// With prefix "p", category "A" and series "B", the file name is "p_A_B.html".
					// A null category gives "p_B.html".
					if(categoryVal == null )
						key = seriesVal;
					else
						key = categoryVal + "_" + seriesVal ;

					if(drilldownMap == null || drilldownMap.size() == 0){
						fileName = escapeFileName(drilldownPrefix + "_" + key + ".html");
						url = new java.net.URL(docBase, fileName);
					}
					else
					{
						fileName = (String)drilldownMap.get( key );
						if(fileName != null)
						{
							// A map value is an absolute URL, or a file name relative to the
							// document base.
							url = new java.net.URL(docBase, fileName);
						}
						else
						{
							fileName = escapeFileName(drilldownPrefix + "_" + key + ".html");
							url = new java.net.URL(docBase, fileName);
						}
					}							
				}
			}
			
			if(url != null)
				ac.showDocument(url, "_self");
		}
		catch(java.net.MalformedURLException e){ e.printStackTrace(); }
	}
	/**
	 * convert String str[0,n-1] to a legal file name.
	 */
	public static String escapeFileName(String str)
	{
		int len = str.length();
		String escaped = str;
		char c = '-';   // replacement character
		for (int i = 0; i < len; i++) {
			char ch = str.charAt(i);
			if(ch=='\\' || ch=='/' || ch==':' || ch=='*' || ch=='?' || ch=='"' ||
					ch=='<' || ch=='>' || ch=='|')
			{
				escaped = escaped.replace(ch, c);
			}
		}
		return escaped;
	}
	private void loadDrillDownMap(String str)
	{
		// The input is alternating key^value tokens. The loop ends at the first missing token, so
		// a trailing key with no value is dropped. Later duplicate keys win.
		if(str == null) return;
		drilldownMap = new Hashtable();
		StringTokenizer st = new StringTokenizer(str, "^");
		try{
			while( true )
			{
				String key = st.nextToken();
				String value = st.nextToken();
				drilldownMap.put(key,value);
			}
		}catch(java.util.NoSuchElementException e){  }
	}
	/**
	 *	Opens the X axis drill-down link in the top frame.
	 */
	public void loadAxisXDrilldown(String key)
	{
		try{
			key = (key == null?key:key.trim());
			AppletContext ac = getAppletContext();
			java.net.URL docBase = getDocumentBase();
			URL url = null;
			String xHyperlink = platform.getXHyperlink();
			if(xHyperlink!=null && !xHyperlink.equals("")){
				url = new java.net.URL(parseXHyperLink(xHyperlink,key));
			}
			if(url != null )
				ac.showDocument(url,"_top");
		}
		catch(java.net.MalformedURLException e){ e.printStackTrace(); }
	}
	/**
	 *	Builds the chart components from the applet parameters.
	 */
	public void init()
	{
		Dimension d = getSize();
		// If the applet has zero size, no chart objects are built.
		if(d.width <= 0 || d.height <= 0) return;
		setVisible(false);
		removeAll();
		try { createDataSet(getParameter("DataSets"),getParameter("DataType")); }
		catch(Exception e) { e.printStackTrace(); }
		// The data set must exist first because the platform constructor takes it. Labels come
		// after the platform because it supplies labelCount.
		createPlatform(getParameter("Platform"));
		labels = new TChartLabel[platform.labelCount];
		for(int i = 0; i < platform.labelCount; i++)
		{
			createLabel(getParameter("Label"+i),i);
		}
		if(dataset.is3DType())
		{
			create3DPaper(getParameter("3DPaper"));
		}
		else
		{
			create2DPaper(getParameter("2DPaper"));
		}
		createLegend(getParameter("Legend"));

		platform.setHyperlink(getParameter("HyperLink"));
		platform.setXHyperlink(getParameter("XHyperLink"));
		platform.setZHyperlink(getParameter("ZHyperLink"));

		// Missing drill-down parameters are tolerated. A null map string leaves the map unset.
		try{	setDrilldownPrefix(getParameter("DrilldownPrefix"));}catch(Exception e){};
		try{ loadDrillDownMap(getParameter("DrillDownMap")); }catch(Exception e){};

		// The platform is located once all children are added, then the applet is shown.
		platform.locate();
		setVisible(true);
	}
	private void createLegend(String initString)
	{
		legend = new TChartLegend(platform);
		legend.setProperties(initString);
		platform.add(legend, 0);
	}
	/**
	 * Parses hyperlink and inserts category and series parameters into the result string
	 */
	public static String parseHyperLink(String hyperLink, String category, String series )
	{
		return ChartHtmlMapExport.parseHyperLink(hyperLink,category,series);
	}
	public static String parseXHyperLink(String xHyperLink, String parameterStr)
	{
		return ChartHtmlMapExport.parseXHyperLink(xHyperLink,parameterStr);
	}
	
	private void setDrilldownPrefix(String str){ drilldownPrefix = str;}
	public static String parseZHyperLink(String zHyperLink, String parameterStr)
	{
		return ChartHtmlMapExport.parseZHyperLink(zHyperLink,parameterStr);
	}

	/**
	 *	Opens the Z axis drill-down link in the top frame.
	 */
	public void loadAxisZDrilldown(String key)
	{
		try{
			key = (key == null?key:key.trim());
			AppletContext ac = getAppletContext();
			java.net.URL docBase = getDocumentBase();
			URL url = null;
			String zHyperlink = platform.getZHyperlink();
			if(zHyperlink!=null && !zHyperlink.equals("")){
				url = new java.net.URL(parseZHyperLink(zHyperlink,key));
			}
			if(url != null )
				ac.showDocument(url,"_top");
		}
		catch(java.net.MalformedURLException e){ e.printStackTrace(); }
	}
}
