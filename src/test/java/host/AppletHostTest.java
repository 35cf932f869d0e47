/*
 * Runs AppletHost.start on a page written to a temporary folder. It checks that the embedded
 * applet gets the tag's size and the page's folder as its code base. It also checks the applet's
 * parameters, by capturing the target and URL that showDocument prints to standard output.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppletHostTest
{
	/** Reads its parameters in init() and opens the linked page in start(). */
	public static class LinkApplet extends Applet
	{
		String link, target;

		public void init()
		{
			link = getParameter("Link");
			target = getParameter("target");
		}

		public void start()
		{
			try
			{
				getAppletContext().showDocument(new URL(getDocumentBase(), link), target);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	@TempDir
	Path dir;

	@Test
	void startsAppletOfPage() throws Exception
	{
		File page = dir.resolve("page.html").toFile();
		// The tag mixes double, single and missing quotes, an upper-case PARAM, a parameter name
		// in a different case from the one init asks for, and an escaped ampersand; the host has
		// to read all of them.
		Files.writeString(page.toPath(), "<html><body>\n"
				+ "<applet code=\"host.AppletHostTest$LinkApplet.class\" width=\"300\" height='200'>\n"
				+ "<param name=\"Link\" value=\"next.html?a=1&amp;b=2\">\n"
				+ "<PARAM NAME=Target VALUE=_blank>\n"
				+ "</applet>\n</body></html>\n");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped before start runs init and start, and the finally block
		// restores it even if start throws.
		System.setOut(new PrintStream(printed, true));
		Applet applet;
		try
		{
			applet = AppletHost.start(page);
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals(300, applet.getWidth());
		assertEquals(200, applet.getHeight());
		assertEquals(dir.toFile().toURI().toURL(), applet.getCodeBase());
		assertEquals("_blank " + dir.toFile().toURI() + "next.html?a=1&b=2" + System.lineSeparator(), printed.toString());
	}
}
