/*
 * Builds small tiled bitmaps that fill chart shapes with one of eleven built-in textures, drawn in
 * a foreground colour over a background colour. The pattern index picks a drawing routine.
 * ensureImage runs that routine lazily on the first getPaint and caches the image. Every setter
 * that changes the pattern, colours or alpha clears the cache, so the next paint redraws the tile.
 * getPaint wraps the image in a TexturePaint, and fill applies it to a shape, then restores the
 * previous paint.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class ChartTexturePattern implements ChartFillPattern
{
	/**
	 * A name's position here is its pattern index, and it must match the case numbers in
	 * ensureImage. A new name with no matching case draws nothing.
	 */
	private final static String[] TEXTURE_NAMES = 
    {
		"Small Dot",
		"Big Dot",
		"Horizontal Line",
		"Vertical Line",
		"Grid" ,
		"Diagonal Up" ,
		"Diagonal Down" ,
		"Diamond Grid" ,
		"Triangle" ,
        "Raised Rectangle" ,
        "Blurred Diamond" ,
    };
	
	private ChartColorPattern foreground;
	private ChartColorPattern background;
	private BufferedImage image;
	/**
	 * Index into TEXTURE_NAMES. An unknown name yields -1, and any index outside 0 to 10 leaves
	 * image null, so getPaint returns null and fill does nothing.
	 */
	private int pattern;

	private void ensureImage()
	{
		// The image is only rebuilt after a setter or the constructor has set it back to null.
		if (image == null)
		{
			switch (pattern) 
	        {
				case 0:  this.drawSmallDot();
		                 break;
				case 1:  this.drawBigDot();
		                 break;
				case 2:  this.drawHorizontalLine();
		                 break;
				case 3:  this.drawVerticalLine();
		                 break;
				case 4:  this.drawGrid();
		                 break;
				case 5:  this.drawDiagonalUp();
		                 break;
				case 6:  this.drawDiagonalDown();
		                 break;
				case 7:  this.drawDiamondGrid();
		                 break;
				case 8:  this.drawTriangle();
		                 break;
                case 9:  this.drawRaisedRectangle();
                         break;
                case 10:  this.drawBlurredDiamond();
                          break;
                default: image = null;
            }
		}
	}
	
	/**
	 * g and bounds are not used. The anchor rectangle sits at the origin and has the image's own
	 * size, so the texture repeats every tile in user space, e.g. every 5 by 5 pixels for Big Dot.
	 */
	public Paint getPaint(Graphics2D g, Rectangle2D bounds)
	{
		ensureImage();
		
	    if (image == null)
	        return null;
	    
	    Rectangle2D.Float rect = new Rectangle2D.Float(0.0F, 0.0F, image.getWidth(), image.getHeight());
	    
	    return new TexturePaint(image, rect);
	}
	
	public ChartColorPattern getBackground()
	{
		return background;
	}
	
	public void setBackground(ChartColorPattern pattern)
	{
		this.background = pattern;
		
		image = null;
	}
	
	public ChartTexturePattern(int pattern, ChartColorPattern foreground, ChartColorPattern background)
	{
		this.pattern = pattern;
		this.foreground = foreground;
		this.background = background;
		image = null;
	}
	
	public ChartTexturePattern(int pattern)
	{
		this(pattern, new ChartColorPattern("Black"), new ChartColorPattern("White"));
	}
	
	public ChartTexturePattern(String pattern)
	{
	    this(getBuiltinTexture(pattern));
	}

	private void drawSmallDot()
	{
		// createGraphics assigns image as a side effect. A null return means the foreground colour
		// was null, and image then stays null.
		if (this.createGraphics(2, 2) == null)
			return;
		
		Color foregroundColor = foreground.getColor();
		
		// One lit pixel in a 2 by 2 tile gives one dot per four pixels.
		image.setRGB(1, 1, foregroundColor.getRGB());
	}
	
	private void drawBigDot()
	{
		if (this.createGraphics(5, 5) == null)
			return;
		
		int foregroundRGB = foreground.getColor().getRGB();
				
		// Fills a 3 by 3 block at the lower right of the 5 by 5 tile, leaving a 2-pixel gap
		// between dots of adjacent tiles.
		for (int x = 2; x < 5; x++)
			for (int y = 2; y < 5; y++)
				image.setRGB(x, y, foregroundRGB);
	}
	
	private void drawGrid()
	{
		Graphics2D g = this.createGraphics(6, 6);
		
		if (g == null)
			return;
	
		// Drawing on the tile's last column and row makes the tiled copies join into lines spaced
		// 6 pixels apart.
		g.draw(new Line2D.Float(5.0F, 0.0F, 5.0F, 5.0F));
		g.draw(new Line2D.Float(0.0F, 5.0F, 5.0F, 5.0F));
	}
	
	private void drawHorizontalLine()
	{
		Graphics2D g = this.createGraphics(16, 6);
		
		if (g == null)
			return;
	
		g.draw(new Line2D.Float(0.0F, 5.0F, 15.0F, 5.0F));
	}
	
	private void drawVerticalLine()
	{
		Graphics2D g = this.createGraphics(6, 16);
		
		if (g == null)
			return;
	
		g.draw(new Line2D.Float(5.0F, 0.0F, 5.0F, 15.0F));
	}
	
	public void fill(Graphics2D g, Shape s)
	{	
		Paint paint = this.getPaint(g, null);
		
		if (paint == null)
			return;
		
		Paint oldPaint = g.getPaint();
		
		g.setPaint(paint);
		g.fill(s);
		// Restoring the old paint keeps this fill from changing later drawing on the same
		// graphics.
		g.setPaint(oldPaint);
	}
	
	private void drawDiagonalDown()
	{
		Graphics2D g = this.createGraphics(5, 5);
		
		if (g == null)
			return;
		
		g.draw(new Line2D.Float(0.0F, 0.0F, 4.0F, 4.0F));
	}
	
	private void drawDiamondGrid()
	{
		Graphics2D g = this.createGraphics(5, 5);
		
		if (g == null)
			return;
		
		g.draw(new Line2D.Float(0.0F, 4.0F, 4.0F, 0.0F));
		g.draw(new Line2D.Float(0.0F, 0.0F, 4.0F, 4.0F));
	}
	
	private void drawRaisedRectangle()
	{
		Graphics2D g = this.createGraphics(10, 10);
		
		if (g == null)
			return;
		
		g.fill3DRect(3, 3, 6, 6, true);
	}
	
	private Graphics2D createGraphics(int width, int height)
	{
		Color backgroundColor = background.getColor();
		Color foregroundColor = foreground.getColor();
		
		if (foregroundColor == null)
			return null;
		
		// A missing background becomes a darker shade of the foreground with the foreground's
		// alpha.
		if (backgroundColor == null)
			backgroundColor = ChartColorPattern.transparent(foregroundColor.darker(), this.getAlpha());
		
		// The ARGB type keeps the alpha of both colours in the tile.
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g = image.createGraphics();
		
		g.setBackground(backgroundColor);
		// clearRect paints with the colour set by setBackground, giving the tile its base colour.
		g.clearRect(0, 0, width, height);
		g.setColor(foregroundColor);
			
		return g;
	}

	public float getAlpha()
	{
		return foreground.getAlpha();
	}

	public int getPattern() {
		
		return pattern;
	}

	public void setAlpha(float alpha)
	{
		foreground.setAlpha(alpha);
		background.setAlpha(alpha);
		
		// Alpha changes both colour patterns, so the cached tile is discarded.
		image = null;
	}

	public void highLightFill(Graphics2D g, Shape s, int deltaIlluminance) 
	{
	}

	public void setPattern(int pattern) {
		
		this.pattern = pattern;
		
		image = null;
	}

	private void drawTriangle()
	{
		Graphics2D g = this.createGraphics(10, 10);
		
		if (g == null)
			return;
		
		GeneralPath triangle = new GeneralPath();
		
		triangle.moveTo(0.0F, 0.0F);
		// The triangle spans the whole top edge and narrows to the middle of the bottom edge.
		triangle.lineTo(5.0F, 10.0F);
		triangle.lineTo(10.0F, 0.0F);
		triangle.closePath();
		
		g.fill(triangle);
	}

    public static String[] getBuiltinTextureNames()
    {
        return TEXTURE_NAMES;
    }
    
    /**
     * Matching is exact and case-sensitive. A null name throws NullPointerException from equals.
     */
    public static int getBuiltinTexture(String name)
    {
        for (int i = 0; i < TEXTURE_NAMES.length; i++)
            if (name.equals(TEXTURE_NAMES[i]))
                return i;
        
        return -1;
    }

    public Object clone() 
    {
        // Only the pattern index and cloned colours are copied, so the copy draws its own tile on
        // first use.
        return new ChartTexturePattern(pattern, (ChartColorPattern)foreground.clone(), (ChartColorPattern)background.clone());
    }

    public ChartColorPattern getForeground() 
    {
        return foreground;
    }

    public void setForeground(ChartColorPattern pattern) 
    {
        this.foreground = pattern;
        
        image = null;
    }
	
	private void drawDiagonalUp()
	{
		Graphics2D g = this.createGraphics(5, 5);
		
		if (g == null)
			return;
		
		g.draw(new Line2D.Float(0.0F, 4.0F, 4.0F, 0.0F));
	}
	
	private void drawBlurredDiamond()
	{
        int width = 30;
        int height = 30;
		Graphics2D g = this.createGraphics(width, height);
		
		if (g == null)
			return;
		
        // These are the colours createGraphics set, including any substituted background.
        Color foregroundColor = g.getColor();
        Color backgroundColor = g.getBackground();
        
        // Each quadrant fades from its outer corner's background to the foreground at the point 35
        // percent of the way in. For a 30 by 30 tile, the top left runs from (0,0) to (10.5,10.5).
        // Past that point, the acyclic gradient stays foreground.
        g.setPaint(new GradientPaint(0.0F, 0.0F, backgroundColor, width * 0.35F, height * 0.35F, foregroundColor));
        g.fillRect(0, 0, width / 2, height / 2);
        
        g.setPaint(new GradientPaint(width, 0.0F, backgroundColor, width * 0.65F, height * 0.35F, foregroundColor));
        g.fillRect(width / 2, 0, width / 2, height / 2);

        g.setPaint(new GradientPaint(0.0F, height, backgroundColor, width * 0.35F, height * 0.65F, foregroundColor));
        g.fillRect(0, height / 2, width / 2, height / 2);

        g.setPaint(new GradientPaint(width, height, backgroundColor, width * 0.65F, height * 0.65F, foregroundColor));
        g.fillRect(width / 2, height / 2, width / 2, height / 2);
	}
}
