/*
 * Paints colour, texture, gradient and image fills through a ChartBackground onto ARGB images and
 * reads single pixels back, checking both where a fill lands and its colours. assertColor allows 8
 * per component to absorb rounding in blending and gradients. The tests also cover the token
 * parser, colour highlighting on a raised border, and cloned image patterns still painting their
 * picture.
 */
package chart.graphics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChartFillPatternTest
{
	/** Paints a background with the pattern over (100, 10, 100, 20); the fill starts one pen width in. */
	private static BufferedImage paintBackground(ChartFillPattern pattern)
	{
		// The image starts fully transparent, so any pixel the background does not reach reads 0.
		BufferedImage image = new BufferedImage(220, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		new ChartBackground(0, new ChartPenStyle(), pattern, true, 0, 0, 0, 0).paintBackground(g, new Rectangle(100, 10, 100, 20));
		g.dispose();
		return image;
	}

	private static void assertColor(int red, int green, int blue, int alpha, int argb)
	{
		// true keeps the alpha byte of the ARGB value.
		Color c = new Color(argb, true);
		int[] expected = {red, green, blue, alpha}, actual = {c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()};
		for (int i = 0; i < 4; i++)
			assertEquals(expected[i], actual[i], 8, "component " + i + " of " + c);
	}

	@Test
	void colourFillPaintsTheBackground()
	{
		ChartColorPattern red = new ChartColorPattern(Color.red);
		red.setAlpha(0.25f);
		BufferedImage image = paintBackground(red);
		// Transparency 0.25 leaves alpha 255 x 0.75 = 191.25, so 191.
		assertColor(255, 0, 0, 191, image.getRGB(150, 20));
		assertEquals(0, image.getRGB(50, 20));
	}

	@Test
	void textureFillPaintsItsTile()
	{
		// Big Dot: a 5x5 tile, foreground on its 3x3 block from 2 to 4, anchored at 0,0.
		BufferedImage image = paintBackground(new ChartTexturePattern(1, new ChartColorPattern(Color.blue), new ChartColorPattern(Color.yellow)));
		// (103, 13) lies at 3, 3 in its tile, inside the block, so it takes the first colour;
		// (105, 15) lies at 0, 0, outside the block, so it takes the second.
		assertColor(0, 0, 255, 255, image.getRGB(103, 13));
		assertColor(255, 255, 0, 255, image.getRGB(105, 15));
	}

	@Test
	void gradientRunsOverTheFilledBounds()
	{
		// As the parameter wrappers build it: kind, colours, points, then the fill alpha.
		ChartGradientPattern gradient = new ChartGradientPattern(0);
		gradient.setStartColor(new ChartColorPattern(Color.red));
		gradient.setEndColor(new ChartColorPattern(Color.blue));
		gradient.setStartPoint(new Point2D.Float(0f, 0f));
		gradient.setEndPoint(new Point2D.Float(1f, 0f));
		gradient.setAlpha(0.5f);
		BufferedImage image = paintBackground(gradient);
		// Alpha 0.5 gives about 128. The middle x 150 is halfway, so red and blue meet at 128
		// each, and x 99 lies left of the background.
		assertColor(255, 0, 0, 128, image.getRGB(101, 20));
		assertColor(128, 0, 128, 128, image.getRGB(150, 20));
		assertColor(0, 0, 255, 128, image.getRGB(198, 20));
		assertEquals(0, image.getRGB(99, 20));

		// A colour pattern without colour (colour token -1) fades the other colour out.
		gradient.setStartColor(new ChartColorPattern((Color)null));
		image = paintBackground(gradient);
		assertEquals(0, new Color(image.getRGB(101, 20), true).getAlpha(), 8);
		assertColor(0, 0, 255, 128, image.getRGB(198, 20));
	}

	@Test
	void gradientWithoutPointsShadesTheGaugeBall()
	{
		// Graph2DGuageBall: kind 3, highlighted and shaded band colour, alpha 0, no points.
		ChartGradientPattern ball = new ChartGradientPattern(3);
		ball.setStartColor(new ChartColorPattern(ChartShading.highlight(Color.green, 90)));
		ball.setEndColor(new ChartColorPattern(ChartShading.highlight(Color.green, -10)));
		// Transparency 0 leaves both colours opaque, so alpha reads 255.
		ball.setAlpha(0);
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		ball.fill(g, new Ellipse2D.Float(0, 0, 40, 40));
		g.dispose();
		// Light (229, 255, 229) at the top left corner of the bounds, shade (0, 230, 0) at the bottom right.
		assertColor(172, 249, 172, 255, image.getRGB(10, 10));
		assertColor(46, 235, 46, 255, image.getRGB(32, 32));
	}

	@Test
	void groupPatternsFromPlatformTokens()
	{
		Vector tokens = new Vector();
		tokens.addElement("c0xff800025");
		tokens.addElement(ChartColorPattern.TRANSPARENT);
		ChartFillPattern[] patterns = ChartFillPatternTools.getGroupPatterns(tokens);
		assertEquals(2, patterns.length);
		// The token's 25 percent becomes alpha 191, and TRANSPARENT's 100 percent becomes alpha 0
		// on white.
		assertEquals(new Color(255, 128, 0, 191), ((ChartColorPattern)patterns[0]).getColor());
		assertEquals(new Color(255, 255, 255, 0), ((ChartColorPattern)patterns[1]).getColor());
	}

	@Test
	void highlightLightensAndDarkensKeepingAlpha()
	{
		// A raised border: top and left 50 % toward white, bottom and right 30 % toward black.
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		new ChartBackground(1, new ChartPenStyle(new ChartColorPattern(new Color(100, 100, 100))), null, false, 0, 0, 0, 0)
			.paintBackground(g, new Rectangle(0, 0, 20, 20));
		g.dispose();
		// (10, 0) is on the top edge and (10, 19) on the bottom one, so they show the lightened
		// 177 and the darkened 70 from grey 100.
		assertEquals(new Color(177, 177, 177).getRGB(), image.getRGB(10, 0));
		assertEquals(new Color(70, 70, 70).getRGB(), image.getRGB(10, 19));

		// Delta 0 leaves the colour as it is, delta 100 takes every component to 255, and alpha
		// 128 survives both.
		assertEquals(new Color(200, 10, 0, 128), ChartGraphicsUtil.highlight(new Color(200, 10, 0, 128), 0));
		assertEquals(new Color(255, 255, 255, 128), ChartGraphicsUtil.highlight(new Color(0, 100, 255, 128), 100));
		assertNull(ChartGraphicsUtil.highlight(null, 50));
	}

	/** A 4x4 picture of one colour in dir, by its full path. */
	static String picture(File dir, String name, Color colour) throws Exception
	{
		BufferedImage png = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = png.createGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, 4, 4);
		g.dispose();
		File file = new File(dir, name);
		ImageIO.write(png, "png", file);
		// The absolute path keeps the lookup independent of the working directory that copyImage
		// uses as its base.
		return file.getAbsolutePath();
	}

	@Test
	void imageFillCopiesKeepTheImage(@TempDir File dir) throws Exception
	{
		String green = picture(dir, "green.png", Color.green);
		ChartCustomizedPattern tiled = new ChartCustomizedPattern(green, new Rectangle2D.Float(0, 0, 1, 1), ChartCustomizedPattern.TILED, (Component)null);
		// Only clones are painted, so a copy must still carry the loaded picture to fill green.
		assertColor(0, 255, 0, 255, paintBackground((ChartFillPattern)tiled.clone()).getRGB(150, 20));
		// A pattern known by its name alone takes the whole picture when a component loads it.
		ChartFillPattern named = (ChartFillPattern)new ChartCustomizedPattern(green).clone((Component)null);
		assertColor(0, 255, 0, 255, paintBackground(named).getRGB(150, 20));
	}
}
