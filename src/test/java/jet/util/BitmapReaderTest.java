/*
 * Builds small BMP files in memory and reads them with BitmapReader. Its image source is grabbed
 * into an array and compared with the 3 x 2 picture. ImageLoaderTest reuses the true-colour bytes
 * and the picture.
 */
package jet.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class BitmapReaderTest
{
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;

	/**
	 * A bottom-up BMP with a BITMAPINFOHEADER: the palette as RGB values, then the pixel rows,
	 * bottom row first, each already padded to 4 bytes.
	 */
	static byte[] bmp(int width, int height, int bitCount, int[] palette, int... pixels)
	{
		// The 54 bytes are the 14-byte file header plus the 40-byte info header, and each palette
		// entry takes 4 bytes.
		ByteBuffer b = ByteBuffer.allocate(54 + palette.length * 4 + pixels.length).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte)'B').put((byte)'M').putInt(b.capacity()).putInt(0).putInt(54 + palette.length * 4);
		b.putInt(40).putInt(width).putInt(height).putShort((short)1).putShort((short)bitCount);
		// These are compression 0, the pixel data size, zero resolutions, the palette length as
		// the number of colours used, and zero important colours.
		b.putInt(0).putInt(pixels.length).putInt(0).putInt(0).putInt(palette.length).putInt(0);
		// Written little-endian, an RGB value of 0xff0000 lands as the bytes 00 00 ff 00, which is
		// the blue, green, red, reserved order of a BMP palette entry.
		for (int rgb : palette)
			b.putInt(rgb);
		for (int p : pixels)
			b.put((byte)p);
		return b.array();
	}

	/** The 3 x 2 picture both tests encode: red green blue on top, green blue red below. */
	static final int[] PICTURE = {RED, GREEN, BLUE, GREEN, BLUE, RED};

	static int[] read(byte[] bytes) throws Exception
	{
		BitmapReader reader = BitmapReader.loadFromBMP(new DataInputStream(new ByteArrayInputStream(bytes)));
		int[] pixels = new int[6];
		// With a scan size of 3 the grabber fills the top row first, so the reader has to turn the
		// bottom-up rows over to match PICTURE.
		new PixelGrabber(reader.getMemImgSrc(), 0, 0, 3, 2, pixels, 0, 3).grabPixels();
		return pixels;
	}

	/** 24-bit rows hold blue, green, red bytes and are padded from 9 to 12 bytes. */
	static byte[] trueColor()
	{
		return bmp(3, 2, 24, new int[0],
				0, 0xff, 0, 0xff, 0, 0, 0, 0, 0xff, 0, 0, 0,
				0, 0, 0xff, 0, 0xff, 0, 0xff, 0, 0, 0, 0, 0);
	}

	@Test
	void readsTrueColorBitmap() throws Exception
	{
		assertArrayEquals(PICTURE, read(trueColor()));
	}

	@Test
	void readsPaletteBitmap() throws Exception
	{
		// 4 bits per pixel, high nibble first, 3 palette entries: 0 red, 1 green, 2 blue
		byte[] bytes = bmp(3, 2, 4, new int[] {0xff0000, 0x00ff00, 0x0000ff},
				0x12, 0x00, 0, 0,
				0x01, 0x20, 0, 0);
		assertArrayEquals(PICTURE, read(bytes));
	}
}
