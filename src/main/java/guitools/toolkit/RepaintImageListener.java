/*
 * Implementations get a call on each side of one drawing of the board image; neither call takes
 * arguments or returns a value.
 */
package guitools.toolkit;

/**
 * Told by TPaintBoard just before and just after it draws its board image.
 */
public interface RepaintImageListener {

  void beforeDrawImage();

  void afterDrawImage();
}
