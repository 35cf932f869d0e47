// Stands in for the web browser, which no longer hosts applets: it does the browser's part for one page and no more.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the applet of an HTML page: java host.AppletHost page.html
 * Takes the code, width and height of the page's applet tag and its param tags, and gives the
 * applet its page as document base and the page's folder as code base. Where a browser would
 * open a document, the target and the URL are printed on standard output.
 */
public class AppletHost implements AppletStub, AppletContext
{
	// a tag with its attributes; quoted values may hold '>'
	private static final Pattern TAG = Pattern.compile("<(applet|param)\\b((?:\"[^\"]*\"|'[^']*'|[^'\">])*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	private Applet applet;
	private String code;
	private int width;
	private int height;
	private URL page;
	private URL codeBase;
	// parameters by lower-case name, as a browser matches them without regard to case
	private Hashtable parameters = new Hashtable();

	public static void main(String[] args) throws Exception
	{
		Applet applet = start(new File(args[0]));
		Frame frame = new Frame(args[0]);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		applet.setPreferredSize(applet.getSize());
		frame.add(applet);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Creates the applet of the page at the size the page gives, then calls init() and start().
	 */
	public static Applet start(File page) throws Exception
	{
		return read(page).start();
	}

	/**
	 * Reads the page's applet tag and its parameters.
	 */
	public static AppletHost read(File page) throws Exception
	{
		AppletHost host = new AppletHost();
		host.page = page.toURI().toURL();
		host.codeBase = new URL(host.page, ".");
		Hashtable tag = null;
		Matcher tags = TAG.matcher(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
		while (tags.find())
		{
			Hashtable attributes = new Hashtable();
			Matcher attribute = ATTRIBUTE.matcher(tags.group(2));
			while (attribute.find())
			{
				String value = attribute.group(2) != null ? attribute.group(2) : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
				value = value.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
				attributes.put(attribute.group(1).toLowerCase(), value);
			}
			if (tags.group(1).equalsIgnoreCase("applet"))
				tag = attributes;
			else if (tag != null)
				host.parameters.put(((String)attributes.get("name")).toLowerCase(), attributes.get("value"));
		}
		host.code = ((String)tag.get("code")).replaceFirst("\\.class$", "");
		host.width = Integer.parseInt((String)tag.get("width"));
		host.height = Integer.parseInt((String)tag.get("height"));
		return host;
	}

	/**
	 * Creates the page's applet at the page's size, then calls init() and start().
	 */
	public Applet start() throws Exception
	{
		applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.setSize(width, height);
		applet.init();
		applet.start();
		return applet;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public boolean isActive()
	{
		// Always true here, also during init(), whereas in a browser an applet is active only from
		// just before start() until stop().
		return true;
	}

	public URL getDocumentBase()
	{
		return page;
	}

	public URL getCodeBase()
	{
		return codeBase;
	}

	public String getParameter(String name)
	{
		return (String)parameters.get(name.toLowerCase());
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	/**
	 * Does nothing, whereas a browser would resize the applet's area.
	 */
	public void appletResize(int width, int height)
	{
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Always null, whereas AppletContext.getApplet finds an applet of the page by its name.
	 */
	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration getApplets()
	{
		Vector applets = new Vector();
		applets.addElement(applet);
		return applets.elements();
	}

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		System.out.println(target + " " + url);
	}

	/**
	 * Drops the message, whereas a browser shows it in its status line.
	 */
	public void showStatus(String status)
	{
	}

	/**
	 * Keeps nothing, and getStream gives null, whereas an AppletContext keeps streams by key.
	 */
	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator getStreamKeys()
	{
		return Collections.emptyIterator();
	}
}
