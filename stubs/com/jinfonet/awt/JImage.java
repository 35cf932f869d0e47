// Stands in for the maker's com.jinfonet.awt library, which can't be had: only what TPaintBoard calls.
package com.jinfonet.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * An image of the size of the given one, holding a copy of its pixels. It is a BufferedImage so
 * that Graphics.drawImage can draw it, onto another graphics and onto itself.
 */
public class JImage extends BufferedImage {

  public JImage(Image image) {
    super(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
    Graphics graphics = createGraphics();
    graphics.drawImage(image, 0, 0, null);
    graphics.dispose();
  }
}
