/*
 * Loads images from a temporary folder through ImageLoader.loadImage, given a folder and a file
 * name. It checks a PNG written by ImageIO, a BMP file, and a missing file.
 */
package jet.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageLoaderTest
{
	@TempDir
	Path dir;

	static int[] pixels(Image image) throws Exception
	{
		// Passing true makes the grabber deliver default ARGB ints whatever colour model the
		// loaded image has, so the pixels can be compared with PICTURE.
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, 3, 2, true);
		grabber.grabPixels();
		return (int[])grabber.getPixels();
	}

	@Test
	void loadsPng() throws Exception
	{
		BufferedImage png = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
		png.setRGB(0, 0, 3, 2, BitmapReaderTest.PICTURE, 0, 3);
		ImageIO.write(png, "png", dir.resolve("picture.png").toFile());
		assertArrayEquals(BitmapReaderTest.PICTURE, pixels(ImageLoader.loadImage(dir.toString(), "picture.png")));
	}

	@Test
	void loadsBmpThroughBitmapReader() throws Exception
	{
		// The same true-colour bytes that BitmapReaderTest reads must give the same picture when
		// they come through the loader from a file.
		Files.write(dir.resolve("picture.bmp"), BitmapReaderTest.trueColor());
		assertArrayEquals(BitmapReaderTest.PICTURE, pixels(ImageLoader.loadImage(dir.toString(), "picture.bmp")));
	}

	@Test
	void missingFileGivesNull()
	{
		assertNull(ImageLoader.loadImage(dir.toString(), "missing.png"));
	}
}
