/*
 * Fills shapes with an image. The image is copied from a name or an Image through
 * ChartGraphicsUtil.copyImage when the pattern is built. hasImage cuts a sub-image out of that
 * copy using a fractional anchor and caches it in layoutImage until setAnchor or setLayout clears
 * it. fill draws the cut image tiled, centred or scaled. alpha is a transparency, applied as an
 * opacity of 1 - alpha, and the caller's paint and composite are put back afterwards. clone shares
 * the loaded images, while clone(Component) loads them again.
 */
package chart.graphics;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

public class ChartCustomizedPattern implements ChartFillPattern {
    private Rectangle2D.Float anchor;
    private int layout;
    private float alpha;
    private Image image = null;
    private String imageName = "";
    private BufferedImage layoutImage;
    public final static int TILED = 0;
    public final static int CENTERED = 1;
    public final static int SCALED = 2;
    /**
     * Copy of the source image. The anchored part of it is cut out into
     * layoutImage when layoutImage is null, i.e. initially or after the
     * anchor or layout is reset.
     */

    private BufferedImage sourceImage;

    /**
     * Cuts and caches layoutImage on first use. It is false when there is no source image or the
     * anchor gives an area that cannot be cut.
     */
    public boolean hasImage()
    {
        if (this.layoutImage == null)
            this.layoutImage = cutAnchoredImage();
        if (this.layoutImage == null)
        { 
            return false;
        }
        return true;
    }
    public Paint getPaint(Graphics2D g, Rectangle2D bounds)
	{
		// Image fills go through fill, so no Paint is offered here.
		return null;
	}

    /**
     * This constructor and the name-only one load no image, so hasImage stays false. The name-only
     * one anchors the whole image, for clone(Component) to load.
     */
    public ChartCustomizedPattern(String imageName, Rectangle2D.Float anchor,int layout, float alpha)
    {
        this.imageName = imageName;
        this.anchor = anchor;
        this.layout = layout;
        this.alpha = alpha;
    }

    public ChartCustomizedPattern(String imageName)
    {
        // Layout and alpha keep their defaults, 0 (TILED) and 0 (fully opaque).
        this.imageName = imageName;
        this.anchor = new Rectangle2D.Float(0, 0, 1, 1);
    }

    public ChartCustomizedPattern(String imageName, Rectangle2D.Float anchor, int layout, Component c)
    {
        this(imageName, anchor,layout, c, 0.0f);
    }

    public ChartCustomizedPattern(String imageName, Rectangle2D.Float anchor, int layout, Component c, float alpha)
    {
        // If the copy fails, the constructor returns before storing the name, anchor, layout and
        // alpha. imageName stays empty and hasImage stays false.
        this.sourceImage = ChartGraphicsUtil.copyImage(imageName, c);
        if (this.sourceImage == null)
        {
            return;
        }
        this.imageName = imageName;
        this.anchor = anchor;
        this.layout = layout;
        this.alpha = alpha;
    }

    public ChartCustomizedPattern(Image image, Rectangle2D.Float anchor, int layout, Component c, float alpha)
    {
        this(image, anchor, layout, c, alpha, "");
    }

    public ChartCustomizedPattern(Image image, Rectangle2D.Float anchor, int layout, Component c, float alpha, String name)
    {
        this.sourceImage = ChartGraphicsUtil.copyImage(image, c);
        if (this.sourceImage == null)
        {
            return;
        }

        this.imageName = name;
        // The Image is kept so that clone(Component) can copy it again when there is no name.
        this.image = image;
        this.anchor = anchor;
        this.layout = layout;
        this.alpha = alpha;
    }


    public String getImageName()
    {
        return imageName;
    }

    public void fill(Graphics2D g, Shape shape)
    {
        if(!hasImage()) return ;
        // Example: alpha 0.25 draws at 0.75 opacity; 0 is opaque and 1 is invisible.
        AlphaComposite newComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - alpha);
        Composite oldComposite = g.getComposite();
        Paint oldPaint = g.getPaint();
        g.setComposite(newComposite);

        int imageWidth = this.layoutImage.getWidth();
        int imageHeight = this.layoutImage.getHeight();
        if (imageWidth <= 0 || imageHeight <= 0)
        {
                return;
        }
        Rectangle rect = shape.getBounds();
        switch(this.layout)
        {
            case TILED:
                // The texture is anchored at (0,0) in user space, so tiles line up with the origin
                // rather than with the shape's corner.
                TexturePaint texturePaint = new TexturePaint(this.layoutImage, new Rectangle2D.Float(0, 0,imageWidth,imageHeight));
                g.setPaint(texturePaint);
                g.fill(shape);
                break;
			case CENTERED:
                // Example: rect x 10, width 200, image width 50 gives x 85. The image is drawn at
                // its own size, so a larger image spreads past the shape's bounds.
                int centerX = (rect.width - imageWidth)/2 + rect.x;
                int centerY = (rect.height - imageHeight)/2 + rect.y;
                AffineTransformOp op = new AffineTransformOp(new AffineTransform(), AffineTransformOp.TYPE_BILINEAR);
                g.drawImage(this.layoutImage, op, centerX, centerY);
                break;
            case SCALED:
                fillScaledImage(g, shape,this.layoutImage);
                break;
            default:
                break;

        }
        g.setPaint(oldPaint);
        g.setComposite(oldComposite);
    }

    private BufferedImage cutAnchoredImage()
    {
        if (this.sourceImage == null) return null;
        int imageWidth = this.sourceImage.getWidth();
        int imageHeight = this.sourceImage.getHeight();

        // Anchor values are fractions of the source size. Example: 400x300 with anchor
        // (0.25,0,0.5,1) cuts (100,0,200,300).
        int startX = (int)(imageWidth*this.anchor.x);
        int startY = (int)(imageHeight*this.anchor.y);
        int width = (int)(imageWidth*this.anchor.width);
        int height = (int)(imageHeight*this.anchor.height);
        try
        {
            // getSubimage throws when the area leaves the image or has zero size; that case
            // becomes null, so hasImage reports no image.
            return this.sourceImage.getSubimage(startX, startY,width,height);
        }catch(Exception e)
        {
        }  
        return null;
    }

    public void setAnchor(Rectangle2D.Float anchor)
    {
        this.anchor = anchor;
        // Clearing the cache makes the next hasImage cut the image again with the new anchor.
        this.layoutImage = null;
    }

    public Rectangle2D.Float getAnchor()
    {
        return this.anchor;
    }

    public float getAlpha()
    {
        return alpha;
    }

    public void setAlpha(float alpha)
    {
        // No recut is needed, because alpha is read at each fill.
        this.alpha = alpha;
    }

    public void highLightFill(Graphics2D g, Shape shape,int deltaIlluminance)
    {
        // ignore for img fill
    }
    /**
     *Fill the shape with a scaled background image. It may stretch image to
     *fit in the targe shape
     *@param g Graphics object to use within
     *@param shape Shape to fill
     *@param imgRes image to draw
     */
    public void fillScaledImage(Graphics2D g, Shape shape, BufferedImage imgRes)
    {
        if (imgRes == null) return;
        AlphaComposite newComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - alpha);
        g.setComposite(newComposite);
        int imgWidth = imgRes.getWidth();
        int imgHeight = imgRes.getHeight();
        if (imgWidth <= 0 || imgHeight <= 0)
        {
            return;
        }

        Rectangle rect = shape.getBounds();
        try
        {
            // Each axis is scaled on its own, so the aspect ratio is not kept. Example: rect
            // 200x100 and image 50x50 give dx 4 and dy 2.
            double dx = ((double)rect.width)/(double)imgWidth;
            double dy = ((double)rect.height)/(double)imgHeight;
            AffineTransform transform = AffineTransform.getScaleInstance(dx, dy);
            AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BILINEAR);
            g.drawImage(imgRes, op, rect.x, rect.y);
        } catch (Exception e)
        {}
    }

    /**
     * The copy shares the source image and the held Image, so it fills as this pattern does.
     */
    public Object clone()
    {
        ChartCustomizedPattern clone = new ChartCustomizedPattern(this.imageName, this.anchor, this.layout, this.alpha);
        clone.image = this.image;
        clone.sourceImage = this.sourceImage;
        return clone;
    }

    public int getLayout()
    {
        return this.layout;
    }

    public void setLayout(int layout)
    {
        this.layout = layout;
        // Clears the cached cut, so the next fill cuts the image again.
        this.layoutImage = null;
    }

    public Object clone(Component component)
    {
        // A name takes priority and is reloaded through the component. Otherwise the held Image is
        // copied. With neither, the result is null.
        if(this.imageName.trim().length() >0)
        {
            return new ChartCustomizedPattern(this.imageName, this.anchor,this.layout, component, this.alpha);
        }else if(this.image != null)
        {
            return new ChartCustomizedPattern(this.image, this.anchor, this.layout, component, this.alpha, this.imageName);
        }
        return null;
    }    
    
    public BufferedImage getImageCopy()
    {
        // Returns the stored source image itself, not a new copy.
        return this.sourceImage;
    }
}
