// Stands in for the maker's com.jinfonet.awt library, which can't be had: only what TPaintBoard calls.
package com.jinfonet.awt;

import java.awt.Graphics;

/**
 * Graphics wrapping. The JDK's Graphics already does all that TPaintBoard asks of it, so the
 * graphics given is returned as it is (and disposing the result disposes it, as the callers expect).
 */
public class JGraphics {

  public static Graphics createGraphics(Graphics graphics) {
    return graphics;
  }
}
