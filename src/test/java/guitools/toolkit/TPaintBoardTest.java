/*
 * Checks that TPaintBoard draws its children through an off-screen board image and keeps that
 * image right when it scrolls, gains or loses children, or is unlocked after hidden changes. Each
 * test paints the board onto a fresh 100 x 80 image and compares pixels, either at chosen points
 * or against the child painted afresh. The board sits in a Frame, so a display is needed: a Frame
 * cannot be created in a headless JVM.
 */
package guitools.toolkit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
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
		// A direct Component subclass is lightweight, so the board paints it itself.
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

	/** A lightweight child of w x h at (x, y) that paints 20 x 20 cells, each in its own colour. */
	static Component cells(int x, int y, int w, int h)
	{
		Component cells = new Component() {
			public void paint(Graphics g)
			{
				for (int i = 0; i < getWidth(); i += 20)
					for (int j = 0; j < getHeight(); j += 20)
					{
						// Each 20 x 20 cell gets its own colour from its column and row, so a cell
						// copied to the wrong place after scrolling shows up. With the widest
						// child, 600, red still stops at 29 x 8 = 232.
						g.setColor(new Color(i / 20 * 8, j / 20 * 16, 128));
						g.fillRect(i, j, 20, 20);
					}
			}
		};
		cells.setBounds(x, y, w, h);
		return cells;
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
		// addNotify makes the frame and the board displayable without showing them.
		frame.addNotify();
	}

	@AfterEach
	void tearDown()
	{
		frame.dispose();
	}

	/** Paints the board onto a fresh image and returns the RGB of the given points, or of every pixel when none is given. */
	int[] paint(int... points)
	{
		BufferedImage screen = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
		Graphics g = screen.getGraphics();
		g.setClip(0, 0, 100, 80);
		board.paint(g);
		g.dispose();
		if (points.length == 0)
			return screen.getRGB(0, 0, 100, 80, null, 0, 100);
		int[] rgb = new int[points.length / 2];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = screen.getRGB(points[2 * i], points[2 * i + 1]) & 0xffffff;
		return rgb;
	}

	@Test
	void paintsChildrenThroughBoardImage()
	{
		assertArrayEquals(new int[] {RED, BLUE, WHITE}, paint(5, 5, 95, 75, 50, 40));
		// After one paint, the board image already holds the children at their places.
		BufferedImage image = (BufferedImage)board.getImage();
		assertEquals(RED, image.getRGB(5, 5) & 0xffffff);
		assertEquals(BLUE, image.getRGB(95, 75) & 0xffffff);
	}

	@Test
	void scrollsChildrenAndImage()
	{
		// One paint first builds the board image that the scroll then shifts.
		paint();
		board.scrolls(-10, -10);
		assertEquals(-10, board.getComponent(0).getX());
		// red now ends at 10,10, blue starts at 70,50; the image no longer reaches beyond 90,70
		assertArrayEquals(new int[] {RED, WHITE, BLUE, BLUE, WHITE}, paint(5, 5, 15, 15, 75, 55, 85, 65, 95, 75));
	}

	/** The RGB of the board's only child painted afresh at its place on white. */
	int[] fresh()
	{
		BufferedImage screen = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
		Graphics g = screen.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 100, 80);
		Component child = board.getComponent(0);
		// g.create translates and clips to the child's rectangle, as a container does before
		// painting a child.
		child.paint(g.create(child.getX(), child.getY(), child.getWidth(), child.getHeight()));
		g.dispose();
		return screen.getRGB(0, 0, 100, 80, null, 0, 100);
	}

	@Test
	void scrollingDownShowsWhatAFreshPaintShows()
	{
		board.removeAll();
		// The child is larger than the board on every side, so the whole board shows cells both
		// before and after scrolling by 30.
		board.add(cells(-100, -100, 300, 300));
		paint();
		board.scrolls(0, 30);
		assertArrayEquals(fresh(), paint());
	}

	@Test
	void scrollingRightAndDownWithTheImageBelowTheTopShowsWhatAFreshPaintShows()
	{
		board.removeAll();
		// The child starts 20 below the top of the board and runs far past both sides.
		board.add(cells(-100, 20, 600, 150));
		paint();
		board.scrolls(10, 10);
		assertArrayEquals(fresh(), paint());
	}

	@Test
	void aChildAddedAboveLeftOfTheImageShowsWhereItAndTheOthersAre()
	{
		board.removeAll();
		board.add(block(Color.blue, 60, 40));
		paint();
		// The red block is added after the image was built, above and to the left of the blue one.
		board.add(block(Color.red, 30, 20));
		// (35, 25) must be red, (65, 45) still blue, and (55, 25), between them, the background.
		assertArrayEquals(new int[] {RED, BLUE, WHITE}, paint(35, 25, 65, 45, 55, 25));
	}

	@Test
	void removedChildrenLeaveTheBackgroundAndTheOthersInPlace()
	{
		paint();
		// Index 0 is the red block, so its corner goes back to white while blue stays.
		board.remove(0);
		assertArrayEquals(new int[] {WHITE, BLUE}, paint(5, 5, 85, 65));
		board.removeAll();
		assertArrayEquals(new int[] {WHITE, WHITE}, paint(5, 5, 85, 65));
	}

	@Test
	void unlockingWithAnAreaAlsoRedrawsWhatBecameDirtyWhileLocked()
	{
		board.add(block(Color.red, 40, 30));
		paint();
		board.lockUpdate();
		// Index 2 is the red block at (40, 30), hidden while updates are locked.
		board.getComponent(2).setVisible(false);
		// The 1 x 1 area does not cover (45, 35), yet the hidden block must be gone there, while
		// (5, 5) keeps the red corner block.
		board.unlockUpdate(new Rectangle(0, 0, 1, 1));
		assertArrayEquals(new int[] {WHITE, RED}, paint(45, 35, 5, 5));
	}
}
