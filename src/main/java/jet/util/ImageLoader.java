package jet.util;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves image references against a base directory or as URLs, and loads them synchronously
 * through a MediaTracker.
 */
public class ImageLoader
{

    public ImageLoader()
    {
    }

    /**
     * s is the base directory and s1 is a file path or URL. Returns null when the file does not
     * exist or the URL is malformed. An interrupted wait is ignored, so the image returned may be
     * incomplete.
     */
    public static Image loadImage(String s, String s1)
    {
        Object obj = null;
        Object obj1 = null;
        if (isFileFormat(s1))
        {
            String s2 = getFilePath(s, s1);
            File file = new File(s2);
            if (obj1 == null && file.isFile())
            {
                MediaTracker mediatracker = new MediaTracker(observer);
                obj1 = Toolkit.getDefaultToolkit().getImage(s2);
                mediatracker.addImage(((Image) (obj1)), 0);
                try
                {
                    mediatracker.waitForID(0);
                }
                catch (InterruptedException interruptedexception) { }
                // A width or height of -1 after the wait means the toolkit could not decode the
                // data, so the same file is read again as a BMP.
                if (((Image) (obj1)).getWidth(observer) == -1 || ((Image) (obj1)).getHeight(observer) == -1)
                {
                    try
                    {
                        BitmapReader bitmapreader = BitmapReader.loadFromBMP(new DataInputStream(new FileInputStream(file)));
                        if (bitmapreader != null)
                        {
                            obj1 = Toolkit.getDefaultToolkit().createImage(bitmapreader.getMemImgSrc());
                            mediatracker.addImage(((Image) (obj1)), 0);
                            mediatracker.waitForID(0);
                        }
                    }
                    catch (IOException ioexception) { }
                    catch (InterruptedException interruptedexception2) { }
                }
            }
        } else
        {
            String s3 = s1;
            URL url = null;
            if (obj1 == null)
            {
                try
                {
                    url = new URL(s3);
                }
                catch (MalformedURLException malformedurlexception) { }
                if (url != null)
                {
                    MediaTracker mediatracker1 = new MediaTracker(observer);
                    obj1 = Toolkit.getDefaultToolkit().getImage(url);
                    mediatracker1.addImage(((Image) (obj1)), 0);
                    try
                    {
                        mediatracker1.waitForID(0);
                    }
                    catch (InterruptedException interruptedexception1) { }
                    // Same BMP retry as the file branch, reading a second stream from the URL.
                    if (((Image) (obj1)).getWidth(observer) == -1 || ((Image) (obj1)).getHeight(observer) == -1)
                    {
                        try
                        {
                            BitmapReader bitmapreader1 = BitmapReader.loadFromBMP(new DataInputStream(url.openStream()));
                            if (bitmapreader1 != null)
                            {
                                obj1 = Toolkit.getDefaultToolkit().createImage(bitmapreader1.getMemImgSrc());
                                mediatracker1.addImage(((Image) (obj1)), 0);
                                mediatracker1.waitForID(0);
                            }
                        }
                        catch (IOException ioexception1) { }
                        catch (InterruptedException interruptedexception3) { }
                    }
                }
            }
        }
        return ((Image) (obj1));
    }

    /**
     * Walks up to the highest ancestor that still exists and returns its absolute path. Returns
     * null when s itself does not exist.
     */
    public static String getRootPath(String s)
    {
        File file;
        for (file = new File(s); file.exists() && file.getParentFile() != null && file.getParentFile().exists(); file = file.getParentFile());
        if (file.exists())
        {
            return file.getAbsolutePath();
        } else
        {
            return null;
        }
    }

    public static boolean isFileFormat(String s)
    {
        boolean flag = false;
        if (s.indexOf(":") == -1 || s.indexOf(":") == 1)
            flag = true;
        else
         if (s.indexOf("root") == 0)
            flag = true;
        else
         if (s.indexOf("ROOT") == 0)
            flag = true;
        return flag;
    }

    /**
     * With s = "/base/dir": "img.gif" gives "/base/dir/img.gif", "../img.gif" gives
     * "/base/img.gif", and "/img.gif" is appended to the root path of s. Only one leading parent
     * step is stripped; any further "../" stays in the result.
     */
    public static String getFilePath(String s, String s1)
    {
        if (!isFileFormat(s1))
            return s1;
        File file = new File(s);
        String s2 = "";
        String s3 = "";
        if (s1.indexOf(":") != -1)
            return s1;
        if (s1.indexOf("../") == 0 || s1.indexOf(parentPrefix) == 0)
        {
            // "../" and parentPrefix both have length 3, since File.separator is one character, so
            // one substring length serves both forms.
            String s4 = s1.substring("../".length(), s1.length());
            s3 = (new StringBuffer()).append(file.getParent()).append(File.separator).append(s4).toString();
        } else
        if (s1.indexOf("/") == 0 || s1.indexOf(separator) == 0)
        {
            String s5 = s1.substring("/".length(), s1.length());
            s3 = (new StringBuffer()).append(getRootPath(s)).append(File.separator).append(s5).toString();
        } else
        {
            s3 = (new StringBuffer()).append(s).append(File.separator).append(s1).toString();
        }
        return (new File(s3)).getAbsolutePath();
    }

    /**
     * Lets the platform-separator form of "../" match as well, e.g. "..\" on Windows.
     */
    static final String parentPrefix = (new StringBuffer()).append("..").append(File.separator).toString();
    static final String separator;
    public static final int LOADIMAGE_RETURN_VALUE_IMAGE = 0;
    public static final int LOADIMAGE_RETURN_VALUE_URL = 1;
    /**
     * Shared image observer for every MediaTracker and every size query in this class.
     */
    private static Canvas observer = new Canvas();

    static 
    {
        separator = File.separator;
    }
}
