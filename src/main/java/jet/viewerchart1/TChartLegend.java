/*
 * Wraps a chart legend in an AWT container so it can sit in a component tree. The constructor
 * registers the legend with the platform's chart, so both share one object. On each paint the
 * container takes the legend's bounds, optionally turns on antialiasing, and hands drawing to the
 * legend. setProperties reads one '^'-separated string in a fixed token order. From it, it builds
 * bounds, background, gaps, icon, text style, label layout, an optional filter, ordering,
 * placement and word wrap, then applies them and re-initialises and locates the legend.
 * boundsChanged copies the legend's bounds and passes the call to child wrappers.
 */
package jet.viewerchart1;

import chart.ChartComponent;
import chart.ChartComponentWrapper;
import chart.ChartLegend;
import chart.data.ChartDataFilter;
import chart.graphics.ChartBackground;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartIcon;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;
import chart.graphics.ChartTexturePattern;
import chart.template.ChartLabelProperties;
import chart.template.ChartLegendProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.StringTokenizer;
import java.util.Vector;

public class TChartLegend extends Container implements ChartComponentWrapper
{
	/**
	 * Supplies the chart platform, whose properties decide antialiasing in paint and which owns
	 * the legend this container wraps.
	 */
	TChartPlatform platform;
    /**
     * Drawing object for the legend; its bounds, not the container's own, decide where the
     * container sits.
     */
    ChartLegend chartLegend;
    
	/**
	 * Selection and property-update hooks are empty, so these calls leave the legend as it is.
	 */
	public void updateProperties(int level, Component component){;}
	public void setSelected(boolean selected){;}
     
	/**
	 * Creates the legend and registers it with the chart, so the chart and this container share
	 * one legend object. It is initialised at once, so without properties it paints at its defaults.
	 */
	public TChartLegend( TChartPlatform platform)
	{
        this.platform= platform;
        
        chartLegend= new ChartLegend( platform.chartPlatform);
        platform.chartPlatform.setChartLegend( chartLegend);
        chartLegend.init();
        
	}

	public ChartComponent getChartComponent()
	{
		return chartLegend;
	}



    public void paint(Graphics g) 
	{
    	// Stays null unless antialiasing is switched on below, so the restore at the end runs only
    	// when a non-null hint was read beforehand.
    	Object oldAA = null;
    	Graphics2D g2 = (Graphics2D)g;
        
    	if( platform.chartPlatform.getProperties().isAntiAliasing())
    	{
	    	oldAA = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                        RenderingHints.VALUE_ANTIALIAS_ON);
    	}
    	
		// Bounds are copied on every paint so the container follows the legend after setProperties
		// or locate moves it.
		setBounds( chartLegend.getBounds() );
		chartLegend.paint(g2);

        if(oldAA != null) g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);    	
    } 
	
	public void locate()
	{
	}
	
	/**
	 * Only children that implement the wrapper interface are told of the change; other child
	 * components keep their bounds.
	 */
	public void boundsChanged()
	{
		setBounds( chartLegend.getBounds());
		Component com;
		ChartComponentWrapper jCom;
		for( int i=0, n= getComponentCount(); i< n; i++){
			com= getComponent( i);
			if( com instanceof ChartComponentWrapper){
				jCom= (ChartComponentWrapper)com;
				jCom.boundsChanged();
			}
		}
	}	

	public void deselectAll(){;}


	// Parses the '^'-separated legend property string
	public void setProperties( String propertyStr){
	
		// A null string changes nothing. Otherwise every expected token must be present: a short
		// string makes nextToken throw NoSuchElementException, and bad number text throws
		// NumberFormatException. An error after the bounds are set leaves the new bounds with the
		// old properties.
		if( propertyStr== null) return;
        StringTokenizer st= new StringTokenizer( propertyStr, "^");
        
        // Bounds arrive as float text and are truncated toward zero, e.g. "12.7" becomes 12 and
        // "-0.5" becomes 0.
        int x= (int)( new Float( st.nextToken()).floatValue());
        int y= (int)( new Float( st.nextToken()).floatValue());
        int w= (int)( new Float( st.nextToken()).floatValue());
        int h= (int)( new Float( st.nextToken()).floatValue());
        
		chartLegend.setBounds( x, y, w, h);
        
		ChartLegendProperties legend= new ChartLegendProperties();
		
		// Boolean(String) yields true only for "true" in any case; any other text, such as "1",
		// yields false.
		legend.setShowRow( new Boolean( st.nextToken()));
		ChartBackground background= new ChartBackground();
		ChartColorPattern color;
		float a;
		background.setBorderStyle( (int)( new Float( st.nextToken()).floatValue()));
		// Placement is read here but applied only near the end, after the reverse-label token.
		int placement = new Integer( st.nextToken()).intValue();
		
		background.setLeft ( new Float( st.nextToken()));
		background.setRight( new Float( st.nextToken()));
		background.setTop   ( new Float( st.nextToken()));
		background.setBottom( new Float( st.nextToken()));
		
		ChartPenStyle pen= new ChartPenStyle();
		pen.setPenWidth( new Float( st.nextToken()));
		pen.setDashPattern( new Integer( st.nextToken()));
		color= new ChartColorPattern();
		color.setColor( TChartPlatform.importColor( st.nextToken()));
		// The alpha token follows the colour token and is set on the pen colour.
		a= new Float( st.nextToken()).floatValue();
		color.setAlpha( a);
		pen.setPenColor( color);
		
		pen.setEndCaps( new Integer( st.nextToken()));
		pen.setLineJoints( new Integer( st.nextToken()));
		pen.setOutlined( new Boolean( st.nextToken()));
		pen.setVariableDash( new Boolean( st.nextToken()));
		
		background.setPen( pen);
		
		ChartFillPattern bpat= null;
		// Alpha is read before the fill type and applies to whichever pattern is built. Type 1
		// reads one colour, type 2 reads a texture number and two colours, type 3 reads a gradient
		// number, two colours and four coordinates. Any other type reads nothing and leaves the
		// background without a fill.
		a= new Float( st.nextToken()).floatValue();
		switch( new Integer( st.nextToken()).intValue()){
		case 1:
			
			bpat= new ChartColorPattern( TChartPlatform.importColor( st.nextToken()));
			((ChartColorPattern)bpat).setAlpha( a);
			break;
		case 2:
			// Exceptions here are swallowed, so the pattern may be null or half set, and any
			// tokens already read stay consumed, moving every later field along.
			try{
				bpat= new ChartTexturePattern((int)( new Float( st.nextToken()).floatValue()), new ChartColorPattern( TChartPlatform.importColor( st.nextToken())), new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartTexturePattern)bpat).setAlpha( a);
				}catch( Exception e){;}
			break;
		case 3:
			try{
				bpat= new ChartGradientPattern( new Integer( st.nextToken()).intValue());
				((ChartGradientPattern)bpat).setStartColor( new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartGradientPattern)bpat).setEndColor( new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartGradientPattern)bpat).setStartPoint( new Point2D.Float( new Float( st.nextToken()).floatValue(),new Float( st.nextToken()).floatValue()));
				((ChartGradientPattern)bpat).setEndPoint( new Point2D.Float( new Float( st.nextToken()).floatValue(), new Float( st.nextToken()).floatValue()));
				((ChartGradientPattern)bpat).setAlpha( a);
				}catch( Exception e){;}
			break;
		default:
			break;
		}
		
		background.setPattern( bpat);
		
		legend.setBackground        ( background);
		// The gaps accept float text and truncate it, but the two spacings go through Integer and
		// reject text such as "3.0".
		legend.setMinGapH			    ( (int)( new Float( st.nextToken()).floatValue()));
		legend.setMinGapV			    ( (int)( new Float( st.nextToken()).floatValue()));
		legend.setLabelVSpacing	( new Integer( st.nextToken()).intValue());
		legend.setLabelHSpacing	( new Integer( st.nextToken()).intValue());
		
		
		String iconStyles= st.nextToken();
        // "NaN" marks an empty icon style list.
        if ( iconStyles.equals("NaN")){ iconStyles= "";}
        
		// Styles come as two-digit pairs, e.g. "0103" gives [1, 3]; with an odd length the last
		// character is dropped.
		int iLen= iconStyles.length()/ 2;
        int [] iconStyleList= new int[ iLen];
        if( iLen != 0) {
        	for( int i= 0; i< iLen; i++)  {
        		String iconstyle= iconStyles.substring( (i* 2), (i* 2)+ 2);
        		iconStyleList[ i]= Integer.valueOf( iconstyle).intValue()	;      		} 
        }
    	 legend.setIconStyleList	( iconStyleList);

    	ChartIcon icon= new ChartIcon();
    	
    	icon.setIconWidth ( (int)( new Float( st.nextToken()).floatValue()));
		icon.setIconHeight( (int)( new Float( st.nextToken()).floatValue()));
		
		ChartPenStyle iconpen= new ChartPenStyle();
		iconpen.setDashPattern( new Integer( st.nextToken()));
		
		ChartColorPattern iconcolor= new ChartColorPattern(0);
		iconcolor.setColor( TChartPlatform.importColor( st.nextToken()));
		a= new Float( st.nextToken()).floatValue();
		iconcolor.setAlpha( a);
		iconpen.setPenColor( iconcolor);
		
		iconpen.setPenWidth( new Float( st.nextToken()));
		iconpen.setEndCaps( new Integer( st.nextToken()));
		iconpen.setLineJoints( new Integer( st.nextToken()));
		iconpen.setOutlined( new Boolean( st.nextToken()));
		iconpen.setVariableDash( new Boolean( st.nextToken()));
		
		icon.setPen( iconpen);


		ChartFillPattern ipat= null;
		a= new Float( st.nextToken()).floatValue();
		// The icon fill uses the same token layout as the background fill; type 0 and unknown
		// types both leave no fill.
		switch( new Integer( st.nextToken()).intValue()){
		case 0:
			ipat= null;
			break;
		case 1:
			ipat= new ChartColorPattern( TChartPlatform.importColor( st.nextToken()));
			((ChartColorPattern)ipat).setAlpha( a);
			break;
		case 2:
			try{
				ipat= new ChartTexturePattern( (int)( new Float( st.nextToken()).floatValue()), new ChartColorPattern( TChartPlatform.importColor( st.nextToken())), new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartTexturePattern)ipat).setAlpha( a);
			}catch( Exception e){;}
			break;
		case 3:
			try{
				ipat= new ChartGradientPattern( new Integer( st.nextToken()).intValue());
				((ChartGradientPattern)ipat).setStartColor( new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartGradientPattern)ipat).setEndColor( new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartGradientPattern)ipat).setStartPoint( new Point2D.Float( new Float( st.nextToken()).floatValue(),new Float( st.nextToken()).floatValue()));
				((ChartGradientPattern)ipat).setEndPoint( new Point2D.Float( new Float( st.nextToken()).floatValue(), new Float( st.nextToken()).floatValue()));
				((ChartGradientPattern)ipat).setAlpha( a);
			}catch( Exception e){;}
			break;
		default:
			break;
		}
		icon.setColor( ipat);	
	 
	 	ChartTextStyle fontStyle= new ChartTextStyle();
	 	
	 	ChartColorPattern fontColor= new ChartColorPattern(0);
	 	fontStyle.setFontName( st.nextToken());  //0
	 	fontStyle.setFontStyle( new Integer( st.nextToken()));//1
	 	fontStyle.setFontSize( new Integer( st.nextToken()));//2
	 	fontStyle.setUnderline( new Integer( st.nextToken()));//3
	 	fontStyle.setStrikethrough( new Integer( st.nextToken()));//4
	 	fontStyle.setShearing( new Float( st.nextToken()));//5
	 	fontStyle.setRotation( new Double( st.nextToken()).doubleValue());//6
	 	// Effect 5 toggles both shadow and outline. Each toggle flips the state of the newly made
	 	// style, so any other code applies no effect.
	 	switch ( new Integer( st.nextToken()).intValue()) {//7
			case 1:
				fontStyle.toggleEmbossed();  
				break;
			case 2:
				fontStyle.toggleEngraved();
				break;
			case 3:
				fontStyle.toggleShadowed();
				break;
			case 4:
				fontStyle.toggleOutlined();
				break;
			case 5:
				fontStyle.toggleShadowed();
				fontStyle.toggleOutlined();
				break;
			default:
	    }
		// Unlike the effect code, this token is parsed as a float and truncated, so "1.0" selects
		// superscript.
		switch( (int)( new Float( st.nextToken()).floatValue())){//8
			case 1:
				fontStyle.toggleSuperscript();
 			    break;
			case 2:
				fontStyle.toggleSubscript();
				break;
			default:
		}
		ChartPenStyle fontPen= new ChartPenStyle();
		fontPen.setDashPattern( new Integer( st.nextToken()));//9
		fontColor.setColor( TChartPlatform.importColor( st.nextToken()));//10
		a= new Float( st.nextToken()).floatValue();//11
		fontColor.setAlpha( a);
		fontPen.setPenColor( fontColor);
		fontPen.setEndCaps( new Integer( st.nextToken()));//12
		fontPen.setLineJoints( new Integer( st.nextToken()));//13
		fontPen.setOutlined( new Boolean( st.nextToken()));//14
		fontPen.setVariableDash( new Boolean( st.nextToken()));//15
		fontStyle.setFontPen( fontPen);
		
		// The text fill follows the same layout as the background fill and becomes the font
		// colour.
		ChartFillPattern lpat= null;
		a= new Float( st.nextToken()).floatValue();//16
		switch( new Integer( st.nextToken()).intValue()){//17
		case 1:
			lpat= new ChartColorPattern( TChartPlatform.importColor( st.nextToken()));
			((ChartColorPattern)lpat).setAlpha( a);
			break;
		case 2:
			try{
				lpat= new ChartTexturePattern( (int)( new Float( st.nextToken()).floatValue()), new ChartColorPattern( TChartPlatform.importColor( st.nextToken())), new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartTexturePattern)lpat).setAlpha( a);
				}catch( Exception e){;}
			break;
		case 3:
			try{
				lpat= new ChartGradientPattern( new Integer( st.nextToken()).intValue());
				((ChartGradientPattern)lpat).setStartColor( new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartGradientPattern)lpat).setEndColor( new ChartColorPattern( TChartPlatform.importColor( st.nextToken())));
				((ChartGradientPattern)lpat).setStartPoint( new Point2D.Float( new Float( st.nextToken()).floatValue(),new Float( st.nextToken()).floatValue()));
				((ChartGradientPattern)lpat).setEndPoint( new Point2D.Float( new Float( st.nextToken()).floatValue(), new Float( st.nextToken()).floatValue()));
				((ChartGradientPattern)lpat).setAlpha( a);
			}catch( Exception e){;}
			break;
		default:
			break;
		}  
		fontStyle.setFontColor( lpat);	
		
		// The label combines the icon and text style built above with three alignment and gap
		// tokens.
		ChartLabelProperties label= new ChartLabelProperties();
		label.setIcon( icon);
		label.setChartTextStyle( fontStyle);
		label.setIconAlignment( new Integer( st.nextToken()));//18
		label.setTextAlignment( new Integer( st.nextToken()));//19
		label.setIconTextGap( new Integer( st.nextToken()));//20
		legend.setLabel( label);
		
        // A flag of 1 means a count and that many filter tokens follow. Any other flag reads none
        // of them and leaves the axis-filter setting as the new properties default it.
        if(( new Integer( st.nextToken()).intValue()  == 1) ){ // 21
	        ChartDataFilter filterinfo= null;
	        Vector filterStrings=new Vector();
	        int filterCount = new Integer( st.nextToken()).intValue();	//22-1
	        for(int i = 0; i<filterCount;i++) { 
	        	filterStrings.addElement(st.nextToken()); 
	        }//22-2
	        
	        if(filterStrings!=null) {
		        int fsz = filterStrings.size();
		        if (fsz !=0 ) {
		        	Vector filter = new Vector();
		        	Object[] filterEntry;
		        	for(int i=0;i<fsz;i++){
		        		String str = filterStrings.elementAt(i).toString();
		        		filterEntry = new Object[2];
		        		// The first character of each entry becomes an integer and the rest stays
		        		// text, e.g. "2Sales" becomes [2, "Sales"]. A non-digit first character
		        		// throws NumberFormatException.
		        		filterEntry[0] = new Integer(Integer.valueOf(str.substring(0,1)).intValue());
		        		filterEntry[1] = str.substring(1);
		        		filter.add(filterEntry);
		        	}
		        	filterinfo = new  ChartDataFilter();
		        	filterinfo.setFilters (filter ); 
		        }
	        }
	        // A count of zero leaves no filter built, so the legend falls back to the axis filter.
	        if(filterinfo!=null) {
	        	legend.setLegendFilter(filterinfo);
	        	legend.setUseAxisFilter(false);
	        }
	        else
	        	legend.setUseAxisFilter(true);
        }
        
        legend.setReverseLabel( new Boolean( st.nextToken()));//23
        
        // Both branches set the placement; placement 0 also applies the parsed bounds to the
        // legend again.
        if(placement == 0) {
        	legend.setPlacement(placement);
        	chartLegend.setBounds( x, y, w, h);
        }
		else
			legend.setPlacement(placement);
        legend.setLegendWordWrap( new Boolean( st.nextToken()));//24
        // The properties are applied before init and locate, so both work from the new settings.
        // paint then copies the resulting bounds onto this container.
        chartLegend.setProperties( legend);
        chartLegend.init();
        chartLegend.locate();
        
	}
}
