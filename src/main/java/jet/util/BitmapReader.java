/*
 * Decodes an uncompressed Windows BMP with a 40-byte info header from a DataInput into a
 * MemoryImageSource of opaque ARGB pixels. loadFromBMP checks the signature and skips the rest of
 * the 14-byte file header. The constructor then stores the stream and runs readImage, which parses
 * the info header, validates size and palette count, loads the palette field for 1, 4 and 8-bit
 * images and hands off to one per-depth row reader. The header's data offset is not used, so pixel
 * data is read straight after the header and palette. Unsupported input yields null, while an
 * IOException during pixel reading is logged and the partly filled image is still returned.
 */
package jet.util;

import java.awt.Color;
import java.awt.image.MemoryImageSource;
import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import jet.log.JRLogger;

public class BitmapReader
{
	/**
	 * Set by readImage before any indexed row reader runs. getPaletteRGB reads it, and it stays
	 * null for 24-bit images.
	 */
	Color[] palette;

	MemoryImageSource imageSource = null;
	DataInput         input;
	
	private static JRLogger logger = JRLogger.getLogger(BitmapReader.class.getName());
	
	/**
	 * Reads bottom-up rows of B, G, R bytes. Each row is padded to a multiple of 4 bytes: width 3
	 * gives 9 data bytes rounded to 12, so 3 are skipped.
	 */
	private MemoryImageSource readTrueColor(int w,int h,DataInput input)
	{
		int numbytes = 0;
		int[] imagedata = new int[w*h];
		int y;
	
		numbytes = 3 * w;
		
		int linepadding = numbytes % 4 == 0 ? numbytes : ((numbytes + 3) / 4) * 4;
		linepadding = linepadding - numbytes;
				
		try
		{
			for ( y = h-1; y >= 0; y--)
			{
				for (int x = 0; x < w; x++)
				{
					int b = input.readUnsignedByte();
					int g = input.readUnsignedByte();
					int r = input.readUnsignedByte();
					
					imagedata[w*y + x] = 255 << 24 | (r&0xff) << 16 | (g&0xff) << 8 | (b&0xff);			
				}
				
				input.skipBytes(linepadding);
			}
		}
		catch (IOException ioe)
		{
			if (logger.isErrorEnabled()) {
				logger.error("", ioe);
			}
		}
		return new MemoryImageSource(w, h, imagedata, 0, w);
	}

	/**
	 * Little-endian 32-bit read: bytes 28 00 00 00 give 40.
	 */
	private static final int readInt(DataInput input) throws IOException
	{
		int ch1, ch2, ch3, ch4;
		
		ch1 = input.readUnsignedByte();
		ch2 = input.readUnsignedByte();
		ch3 = input.readUnsignedByte();
		ch4 = input.readUnsignedByte();
		
		return (ch4<<24) + (ch3<<16) + (ch2<<8) + ch1;
	}
	
	/**
	 * input must be set before readImage, which consumes it. imageSource is null when the image is
	 * unsupported or the header read fails.
	 */
	public BitmapReader(DataInput di)
	{
		input = di;
		
		imageSource = readImage();
	}
	
	public MemoryImageSource getMemImgSrc()
	{
		return imageSource;
	}

	/**
	 * Reads palette
	 *
	 * This section appears only in BMP. There is 4 bytes for each entry in
	 * palette. Blue, green, red and reserved byte. The image data is
	 * specified (in this case) as indexes to this palette.
	 */
	private Color[] readPalette(int numbits,int clrUsed,DataInput input) 
	{
		int numcolors = (1 << numbits);
		
		// clrUsed 0 means the full table of 2^numbits entries; readImage has already rejected
		// counts above that.
		if (clrUsed == 0) {
			numcolors = 1 << numbits;
		}
		else {
			numcolors = clrUsed;
		}

		Color[] palette = new Color[numcolors];	
		try
		{
			for (int i = 0; i < numcolors; i++)
			{
				int b = input.readUnsignedByte();
				int g = input.readUnsignedByte();
				int r = input.readUnsignedByte();
	
				input.readUnsignedByte();
				
				palette[i] = new Color(r, g, b);					
			}
		}
		catch (IOException e)
		{
			if (logger.isErrorEnabled()) {
				logger.error("", e);
			}
		}
		return palette;
	}
	
	/**
	 * Loads image from DataInput. Checks if file is BMP file (starts with "BM")
	 * and loads the image.
	 */
	public static BitmapReader loadFromBMP(DataInput input) 
	{
		/**
		 * Check if this is BMP-file (must start with 'BM')
		 */
		try
		{
			// Reading 'B' then 'M' little-endian gives 0x4D42.
			if (readUInt16(input) != 0x4D42) 
				return null; 
			readInt(input);		// file size
			readUInt16(input);	// reserved
			readUInt16(input);	// reserved
			readInt(input);		// offset of the image data
		}
		catch (IOException ioe)
		{
			return null;
		}
		/**
		 * Read BITMAPINFOHEADER (or actually 40 first bytes of DIB)
		 */
		BitmapReader reader = new BitmapReader(input);
		// Returns null rather than a reader without an image, so callers need only a null check.
		if (reader.imageSource == null) 
			return null;
		return reader;		
	}
		
	public static BitmapReader loadFromBMP(File file) 
	{
		// A missing file yields null. Closing the stream in finally is fine because the
		// constructor finishes all reading before loadFromBMP returns.
		if (!file.exists()) 
			return null;
		
		FileInputStream fis = null;
		try 
		{
			fis = new FileInputStream(file);
			return loadFromBMP(new DataInputStream(new BufferedInputStream(fis)));
		} 
		catch (IOException e) {
		}
		finally 
		{
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
	
	private MemoryImageSource read1Bit(int w,int h,DataInput input)
	{
		int[] imagedata = new int[w*h];
		
		// One bit per pixel: width 10 needs 2 bytes, padded to 4 per row. All padded bytes are
		// read, and the pos < w check drops their bits.
		int width = w % 8 == 0 ? w / 8 : (w / 8 + 1);
		int bytes = width % 4 == 0 ? width : ((width + 3) / 4) * 4;					

		int pixelByte,pos;
		int mask = 1;

		try 
		{
			for (int y=h-1; y >= 0; y--) 
			{
				pos = 0;
				for (int x = 0; x < bytes; x++) 
				{
					pixelByte = input.readUnsignedByte();

					// The most significant bit is the leftmost pixel.
					for (int i = 7; i >= 0; i--) 
					{
						if (pos < w) 
							imagedata[y*w+(pos++)] = getPaletteRGB((pixelByte&(mask<<i))>>i);
					}
				}
			}
		}	
		catch (IOException e) 
		{
			if (logger.isErrorEnabled()) {
				logger.error("", e);
			}
		}		
		return new MemoryImageSource(w, h, imagedata, 0, w);
	}

	private MemoryImageSource read4Bit(int w,int h,DataInput input)
	{
		int[] imagedata = new int[w*h];
		
		// Two pixels per byte, high nibble first; width 5 needs 3 bytes, padded to 4.
		int width = w % 2 == 0 ? w / 2 : (w / 2 + 1);
		int bytes = width % 4 == 0 ? width : ((width + 3) / 4) * 4;					

		int pixelByte,pos;
		int mask = 15;

		try 
		{
			for (int y=h-1; y >= 0; y--) 
			{
				pos = 0;
				for (int x = 0; x < bytes; x++) 
				{
					pixelByte = input.readUnsignedByte();

					for (int i = 1; i >= 0; i--) 
					{
						if (pos < w) 
							imagedata[y*w+(pos++)] = getPaletteRGB((pixelByte&(mask<<(i*4)))>>(i*4));
					}
				}
			}
		}	
		catch (IOException e) 
		{
			if (logger.isErrorEnabled()) {
				logger.error("", e);
			}
		}
		
		return new MemoryImageSource(w, h, imagedata, 0, w);
	}

	private int getPaletteRGB(int index)
	{
		// Indexes past the palette, possible when biClrUsed shortens it, map to opaque black.
		if (index >= 0 && index < palette.length && palette[index] != null)
			return palette[index].getRGB();
		return 0xff000000;
	}

	private static final int readUInt16(DataInput input) throws IOException
	{
		int firstbyte  = input.readUnsignedByte();
		int secondbyte = input.readUnsignedByte();
		return (secondbyte << 8) + firstbyte;
	}
	
	private MemoryImageSource read8Bit(int w,int h,DataInput input)
	{
		int[] imagedata = new int[w*h];

		// One byte per pixel; width 5 pads rows to 8, so 3 bytes are skipped.
		int linepadding = w % 4 == 0 ? w : ((w + 3) / 4) * 4;		
		linepadding = linepadding - w;

		int pixelByte;
		try 
		{
			for (int y=h-1; y >= 0; y--) 
			{
				for (int x = 0; x < w; x++) 
				{
					pixelByte = input.readUnsignedByte();
					
					imagedata[y*w+x] = getPaletteRGB(pixelByte);
				}
				input.skipBytes(linepadding);
			}
		}	
		catch (IOException e) 
		{
			if (logger.isErrorEnabled()) {
				logger.error("", e);
			}			
		}		
		return new MemoryImageSource(w, h, imagedata, 0, w);
	}
	
	private MemoryImageSource readImage() 
	{
		MemoryImageSource mem = null;
		
		/** Read BITMAPINFOHEADER (or actually 40 first bytes of DIB) */
		try 
		{
			int biSize = readInt(input);
			
			int biWidth = readInt(input);
			int biHeight = readInt(input);

			readUInt16(input);	// biPlanes
			int biBitCount = readUInt16(input);
			int biCompression = readInt(input);
			readInt(input);		// biSizeImage
			readInt(input);		// biXPelsPerMeter
			readInt(input);		// biYPelsPerMeter
			int biClrUsed = readInt(input);
			readInt(input);		// biClrImportant

			/** Only uncompressed bitmaps are supported */
			if (biCompression != 0) 
				return null; 

			// Rejects zero or negative sizes, which refuses top-down bitmaps with negative height.
			// It also rejects products that would overflow the int pixel array.
			if (biWidth <= 0 || biHeight <= 0 || (long)biWidth * (long)biHeight > Integer.MAX_VALUE)
				return null;

			if ((biBitCount == 1 || biBitCount == 4 || biBitCount == 8) &&
				(biClrUsed < 0 || biClrUsed > (1 << biBitCount)))
				return null;

			// Only the 40-byte header is accepted. Other header sizes, and bit depths outside 1,
			// 4, 8 and 24, leave mem null.
			if (biSize == 40) 
			{
				switch (biBitCount) 
				{
					case 24:
					{
						mem = readTrueColor(biWidth,biHeight,input);
					}				
					break;				
					case 1: 
					{
						palette = readPalette(biBitCount,biClrUsed,input);					
						mem = read1Bit(biWidth,biHeight,input);
					}
					break;
	
					case 4: 
					{
						palette = readPalette(biBitCount,biClrUsed,input);					
						mem = read4Bit(biWidth,biHeight,input);
					}
					break; 

					case 8:
					{
						palette = readPalette(biBitCount,biClrUsed,input);
						mem = read8Bit(biWidth,biHeight,input);
					}
					break;
				}
			}	        			
		}
		catch (IOException ioe)
		{
			if (logger.isErrorEnabled()) {
				logger.error("", ioe);
			}
		}
		
		return mem;
	}
}
