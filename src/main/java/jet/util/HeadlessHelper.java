/*
 * Answers screen resolution and size, falling back to 96 dots per inch and 1024 by 768 pixels when
 * no display exists, so output can still be sized without a screen.
 */
package jet.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Screen figures from the Toolkit, with fixed stand-ins when the JVM is headless and the Toolkit
 * would throw a HeadlessException.
 */
public class HeadlessHelper
{
	public static int getScreenResolution()
	{
		// The check runs on every call; its result is not cached.
		if (GraphicsEnvironment.isHeadless())
			return 96;
		return Toolkit.getDefaultToolkit().getScreenResolution();
	}

	public static Dimension getScreenSize()
	{
		if (GraphicsEnvironment.isHeadless())
			return new Dimension(1024, 768);
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
