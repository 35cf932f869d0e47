package guitools.toolkit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TPaintBoardTest
{
	static final int WHITE = 0xffffff, RED = 0xff0000, BLUE = 0x0000ff;

	Frame frame = new Frame();
	TPaintBoard board = new TPaintBoard();

	static Component block(final Color color, int x, int y)
	{
		Component block = new Component() {
			public void paint(Graphics g)
			{
				g.setColor(color);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		block.setBounds(x, y, 20, 20);
		return block;
	}

	/** A 100 x 80 white board with a red block at its top left corner and a blue one at its bottom right corner. */
	@BeforeEach
	void setUp()
	{
		board.setBackground(Color.white);
		board.setBounds(0, 0, 100, 80);
		board.add(block(Color.red, 0, 0));
		board.add(block(Color.blue, 80, 60));
		frame.add(board);
		frame.addNotify();
	}

	@AfterEach
	void tearDown()
	{
		frame.dispose();
	}

	/** Paints the board onto a fresh image and returns the RGB of the given points. */
	int[] paint(int... points)
	{
		BufferedImage screen = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
		Graphics g = screen.getGraphics();
		g.setClip(0, 0, 100, 80);
		board.paint(g);
		g.dispose();
		int[] rgb = new int[points.length / 2];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = screen.getRGB(points[2 * i], points[2 * i + 1]) & 0xffffff;
		return rgb;
	}

	@Test
	void paintsChildrenThroughBoardImage()
	{
		assertArrayEquals(new int[] {RED, BLUE, WHITE}, paint(5, 5, 95, 75, 50, 40));
		BufferedImage image = (BufferedImage)board.getImage();
		assertEquals(RED, image.getRGB(5, 5) & 0xffffff);
		assertEquals(BLUE, image.getRGB(95, 75) & 0xffffff);
	}

	@Test
	void scrollsChildrenAndImage()
	{
		paint();
		board.scrolls(-10, -10);
		assertEquals(-10, board.getComponent(0).getX());
		// red now ends at 10,10, blue starts at 70,50; the image no longer reaches beyond 90,70
		assertArrayEquals(new int[] {RED, WHITE, BLUE, BLUE, WHITE}, paint(5, 5, 15, 15, 75, 55, 85, 65, 95, 75));
	}
}
