/*
 * Lightens or darkens colours component by component, and copies images into ARGB buffers. The
 * String form of copyImage loads the image and hands it to the Image form, which waits for loading
 * through ImageIcon before drawing.
 */
package chart.graphics;

import jet.util.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Colour and image helpers for the fill patterns, icons and borders.
 */
public class ChartGraphicsUtil
{
	/**
	 * Moves each colour component delta percent of the way toward white (positive delta) or
	 * black (negative delta), keeping the alpha. Example: red 100 with delta 50 gives 177, with
	 * delta -30 gives 70. A null colour stays null.
	 */
	public static Color highlight(Color color, int delta)
	{
		if (color == null)
			return null;
		return new Color(shift(color.getRed(), delta), shift(color.getGreen(), delta),
			shift(color.getBlue(), delta), color.getAlpha());
	}

	/**
	 * Integer division truncates toward zero, which is why 100 with delta 50 gives 177 rather than
	 * 178. Deltas outside -100 to 100 push components out of 0 to 255 and make the Color
	 * constructor throw.
	 */
	private static int shift(int component, int delta)
	{
		if (delta > 0)
			return component + (255 - component) * delta / 100;
		return component + component * delta / 100;
	}

	/**
	 * Loads the image named by a file path (relative to the working directory) or a URL, and
	 * copies it. Returns null when it cannot be loaded.
	 */
	public static BufferedImage copyImage(String name, Component c)
	{
		// The working directory is the base that ImageLoader gets for relative names.
		return copyImage(ImageLoader.loadImage(System.getProperty("user.dir"), name), c);
	}

	/**
	 * Waits until the image is loaded and draws it into a new ARGB image of the same size.
	 * Returns null when there is no image or it has no size.
	 */
	public static BufferedImage copyImage(Image image, Component c)
	{
		if (image == null)
			return null;
		// ImageIcon waits for the image to load.
		ImageIcon icon = new ImageIcon(image);
		int width = icon.getIconWidth();
		int height = icon.getIconHeight();
		// A width or height not above zero, as from an image that did not load, gives null instead
		// of letting the BufferedImage constructor throw.
		if (width <= 0 || height <= 0)
			return null;
		BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = copy.createGraphics();
		// c serves only as the image observer and may be null, as the tests pass it. The copy is
		// ARGB, so transparent pixels stay transparent.
		g.drawImage(image, 0, 0, c);
		g.dispose();
		return copy;
	}
}
