/*
 * Resolves image locations against a base directory and loads them as AWT images, blocking until
 * each load finishes. loadImage sends paths that isFileFormat accepts through getFilePath to a
 * local file and treats the rest as URLs. In both cases it waits on a MediaTracker, and when the
 * toolkit still reports an unknown size it decodes the same bytes again with BitmapReader.
 * getFilePath and getRootPath turn relative, parent-relative and root-relative paths into absolute
 * ones. All loads share one static Canvas as the image observer.
 */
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

public class ImageLoader
{

    public ImageLoader()
    {
    }

    /**
     * baseDir is the base directory and path is a file path or URL. Returns null when the file
     * does not exist or the URL is malformed. An interrupted wait is ignored, so the image returned
     * may be incomplete.
     */
    public static Image loadImage(String baseDir, String path)
    {
        Image image = null;
        if (isFileFormat(path))
        {
            String filePath = getFilePath(baseDir, path);
            File file = new File(filePath);
            // The path must name an existing regular file; a missing file or a directory leaves
            // image null.
            if (image == null && file.isFile())
            {
                MediaTracker tracker = new MediaTracker(observer);
                image = Toolkit.getDefaultToolkit().getImage(filePath);
                tracker.addImage(image, 0);
                try
                {
                    tracker.waitForID(0);
                }
                catch (InterruptedException e) { }
                // A width or height of -1 after the wait means the toolkit never learned the image
                // size, so the raw bytes go to BitmapReader as a second attempt; if that yields
                // null, the first, sizeless image is returned.
                if (image.getWidth(observer) == -1 || image.getHeight(observer) == -1)
                {
                    try
                    {
                        BitmapReader bitmap = BitmapReader.loadFromBMP(new DataInputStream(new FileInputStream(file)));
                        if (bitmap != null)
                        {
                            image = Toolkit.getDefaultToolkit().createImage(bitmap.getMemImgSrc());
                            // The decoded image goes through the same tracker and ID, so the
                            // method returns only after it has been produced as well.
                            tracker.addImage(image, 0);
                            tracker.waitForID(0);
                        }
                    }
                    catch (IOException e) { }
                    catch (InterruptedException e) { }
                }
            }
        } else
        {
            URL url = null;
            if (image == null)
            {
                try
                {
                    // A malformed URL leaves url null, and the method then returns null.
                    url = new URL(path);
                }
                catch (MalformedURLException e) { }
                if (url != null)
                {
                    MediaTracker tracker = new MediaTracker(observer);
                    image = Toolkit.getDefaultToolkit().getImage(url);
                    tracker.addImage(image, 0);
                    try
                    {
                        tracker.waitForID(0);
                    }
                    catch (InterruptedException e) { }
                    if (image.getWidth(observer) == -1 || image.getHeight(observer) == -1)
                    {
                        try
                        {
                            BitmapReader bitmap = BitmapReader.loadFromBMP(new DataInputStream(url.openStream()));
                            if (bitmap != null)
                            {
                                image = Toolkit.getDefaultToolkit().createImage(bitmap.getMemImgSrc());
                                tracker.addImage(image, 0);
                                tracker.waitForID(0);
                            }
                        }
                        catch (IOException e) { }
                        catch (InterruptedException e) { }
                    }
                }
            }
        }
        return image;
    }

    /**
     * Walks up to the highest ancestor that still exists and returns its absolute path. Returns
     * null when path itself does not exist.
     */
    public static String getRootPath(String path)
    {
        File file;
        // Stops at the first file whose parent is null or missing. Example: an existing "/a/b/c"
        // on a Unix file system climbs to "/", while a bare relative name such as "img" has no
        // parent and yields its own absolute path.
        for (file = new File(path); file.exists() && file.getParentFile() != null && file.getParentFile().exists(); file = file.getParentFile());
        if (file.exists())
        {
            return file.getAbsolutePath();
        } else
        {
            return null;
        }
    }

    public static boolean isFileFormat(String path)
    {
        boolean flag = false;
        if (path.indexOf(":") == -1 || path.indexOf(":") == 1)
            flag = true;
        else
         if (path.indexOf("root") == 0)
            flag = true;
        else
         if (path.indexOf("ROOT") == 0)
            flag = true;
        return flag;
    }

    /**
     * With baseDir = "/base/dir": "img.gif" gives "/base/dir/img.gif", "../img.gif" gives
     * "/base/img.gif", and "/img.gif" is appended to the root path of baseDir. Only one leading
     * parent step is stripped; any further "../" stays in the result.
     */
    public static String getFilePath(String baseDir, String path)
    {
        if (!isFileFormat(path))
            return path;
        File file = new File(baseDir);
        String result = "";
        // Paths that still contain a colon, such as drive-letter paths, count as complete and come
        // back unchanged.
        if (path.indexOf(":") != -1)
            return path;
        // parentPrefix also matches the platform-separator form of the parent step; both prefixes
        // are three characters long, so the same substring cut works for either.
        if (path.indexOf("../") == 0 || path.indexOf(parentPrefix) == 0)
        {
            String relativePath = path.substring("../".length(), path.length());
            result = (new StringBuffer()).append(file.getParent()).append(File.separator).append(relativePath).toString();
        } else
        if (path.indexOf("/") == 0 || path.indexOf(separator) == 0)
        {
            String relativePath = path.substring("/".length(), path.length());
            result = (new StringBuffer()).append(getRootPath(baseDir)).append(File.separator).append(relativePath).toString();
        } else
        {
            result = (new StringBuffer()).append(baseDir).append(File.separator).append(path).toString();
        }
        // A relative baseDir is resolved here against the current working directory.
        return (new File(result)).getAbsolutePath();
    }

    /**
     * Two dots followed by the platform separator, accepted by getFilePath as a second spelling of
     * the parent step.
     */
    static final String parentPrefix = (new StringBuffer()).append("..").append(File.separator).toString();
    static final String separator;
    public static final int LOADIMAGE_RETURN_VALUE_IMAGE = 0;
    public static final int LOADIMAGE_RETURN_VALUE_URL = 1;
    /**
     * Used only as the ImageObserver for MediaTracker and for the width and height queries; this
     * class never displays it.
     */
    private static Canvas observer = new Canvas();

    static 
    {
        separator = File.separator;
    }
}
