/*
 * Draws a small chart marker as a Swing Icon: one of nine built-in shapes picked by an index into
 * the name table, or an image read from a file. The style index, the file name and the cached
 * image together decide what paintIcon draws; setIconFileName drops the cached image and switches
 * to the file style, and the image is then read again on the next paint. Shapes are filled with
 * the fill pattern and outlined with the pen, and a missing pen becomes blue on first paint.
 * Strikethrough triples the width and paints the shape in the middle third under a horizontal
 * line.
 */
package chart.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * 图标图形化对象
 */
public class ChartIcon implements Icon, Cloneable {

    /** These are builtin icon.
     */
    private static final String[] builtinNames = {"Rectangle", "Diamond", "Triangle Up",
            "Triangle Down", "Triangle Left", "Triangle Right",
            "Circle", "Cross1", "Cross2"};
    /**
     * 图标数量
     */
    public static final int NUMBUILTINICON = builtinNames.length;
    /**
     * 填充样式
     */
    private ChartFillPattern fillPattern;
    /**
     * 画笔样式
     */
    private ChartPenStyle pen;
    /**
     * 删除线标识
     */
    private boolean strikethrough = false;
    /**
     * 图标尺寸
     */
    private Dimension size;
    /**
     * 图标类型
     */
    private int iconStyle;

    /**图标文件名*/
    private String fileName;
    /**
     * 图标图像
     */
    private BufferedImage image;

    /**
     * Switches the icon to the named image file: the style becomes builtinNames.length, the one
     * past the last shape index that paintIcon sends to its file-image branch, so any shape chosen
     * before is replaced. Size is kept, and the image is scaled to it when painted.
     */
    public void setIconFileName(String filename) {
        this.fileName = filename;
        // The cached image is of the old file; paintIcon loads the new one.
        image = null;
        iconStyle = builtinNames.length;
    }

    /**获取所有图标名称
     * @return 图标名称集合
     */
    public static String[] getBuiltinIcons() {
        // The name array itself is returned, not a copy; an index into it is the style value that
        // getBuiltinIcon and the int constructors use.
        return builtinNames;
    }

    /**
     * True in the state the no-argument constructor leaves, and also when the String constructor
     * could not load its image, because that constructor returns before assigning fileName.
     */
    public boolean isNoIcon() {
        return ((iconStyle == builtinNames.length) && (fileName == null));
    }

    /** Find the builtinName and return a new icon of that style, or null.
     */
    public static ChartIcon getBuiltinIcon(String name) {
        // Matching is exact and case-sensitive, and a null name throws NullPointerException; e.g.
        // "Circle" finds index 6 and yields a 10x10 circle.
        for (int i = 0; i < builtinNames.length; i++) {
            if (name.equals(builtinNames[i])) {
                return new ChartIcon(i);
            }
        }
        return null;
    }
    /**
     * 构造一个空的图标对象
     */
    public ChartIcon() {
        iconStyle = builtinNames.length;
        size = new Dimension(0, 0);
    }
    /**
     * 构造一个内建图标对象
     * @param style 图标样式
     */
    public ChartIcon(int style) {
        iconStyle = style;
        // The style is not range-checked; any value outside 0 to 8 is painted through the
        // file-image branch.
        size = new Dimension(10, 10);
    }

    /**构造图标
     * @param style 图标样式
     * @param width 宽，单位像素
     * @param height 高，单位像素
     */
    public ChartIcon(int style, int width, int height) {
        iconStyle = style;
        size = new Dimension(width, height);
    }

    /**构造一个内部图标对象
     * @param fileName 文件名
     * @param comp 组件
     */
    public ChartIcon(String fileName, Component comp) {
        // Starts as the empty icon; fileName and size are only assigned after the image loads, so
        // on failure it stays empty.
        this();
        image = ChartGraphicsUtil.copyImage(fileName, comp);
        if (image == null) {
            return;
        }

        this.fileName = fileName;
        size = new Dimension(image.getWidth(), image.getHeight());
        iconStyle = builtinNames.length;
    }

    /**
     * 构造一个图标对象
     * @param style 图标样式
     * @param size 图标尺寸
     * @param fileName 图标文件名
     * @param pen 画笔样式
     * @param fillPattern 填充样式
     * @param strikethrough 删除线标识
     */
    protected ChartIcon(int style, Dimension size, String fileName,
                        ChartPenStyle pen, ChartFillPattern fillPattern, boolean strikethrough) {
        iconStyle = style;
        // The Dimension is stored as passed, not copied, so the size setters and setStrikethrough
        // change the caller's object too.
        this.size = size;
        this.fileName = fileName;
        this.pen = pen;
        this.fillPattern = fillPattern;
        this.strikethrough = strikethrough;
    }
    /**
     * 设置图标颜色
     * @param color 颜色样式
     */
    public void setColor(ChartFillPattern color) {
        this.fillPattern = color;
    }
    /**
     * 获取图标样式
     * @return
     */
    public int getIconStyle() {
        return iconStyle;
    }
    /**
     * 设置图标样式
     * @param type
     */
    public void setIconStyle(int type) {
        iconStyle = type;
    }
    /**
     * 获取图标颜色
     * @return 颜色样式
     */
    public ChartFillPattern getColor() {
        return fillPattern;
    }

    /** Set strikethrough icon.
     */
    public void setStrikethrough(boolean struck) {
        // Width triples only on a false-to-true change and divides by three only on true-to-false,
        // so repeating the same value keeps the width; e.g. 10 becomes 30 and back to 10, while a
        // width set to 31 during strikethrough returns as 10 by integer division.
        if (struck && !strikethrough) {
            size.width *= 3;
        }
        if (!struck && strikethrough) {
            size.width /= 3;
        }
        strikethrough = struck;
    }

    public boolean getStrikethrough() {
        return strikethrough;
    }

    public void setPen(ChartPenStyle pen) {
        this.pen = pen;
    }

    public ChartPenStyle getPen() {
        return pen;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {

        // The blue pen is stored in the field, so it stays after the first paint and getPen then
        // returns it.
        if (pen == null) {
            pen = new ChartPenStyle(new ChartColorPattern(Color.blue));
        }

        Graphics2D g2 = (Graphics2D) g;
        GeneralPath path = new GeneralPath();
        Shape shape = null;
        int w, h;

        w = size.width;
        h = size.height;

        // The line runs through the vertical middle across the full width, then x and w narrow to
        // the middle third; e.g. a 30-wide icon at x=0 gets a line from 0 to 29 and its shape at
        // x=10 with width 10. A new path keeps the strike segment out of the shape.
        if (strikethrough) {
            path.moveTo(x, y + h / 2 - 1);
            path.lineTo(x + w - 1, y + h / 2 - 1);
            pen.draw(g2, path);
            path = new GeneralPath();
            w /= 3;
            x += w;
        }

        switch (iconStyle) {
        case 0:
            // Fill comes before outline, so the outline lies on top; while struck only the fill is
            // drawn, leaving the strike line as the only stroke.
            Rectangle rect = new Rectangle(x, y, w - 1, h - 1);
            if (fillPattern != null) {
                fillPattern.fill(g2, rect);
            }
            if (!strikethrough) {
                pen.draw(g2, rect);
            }
            break;

        case 1:
            path.moveTo(x + w / 2, y);
            path.lineTo(x + w, y + h / 2);
            path.lineTo(x + w / 2, y + h);
            path.lineTo(x, y + h / 2);
            path.closePath();
            if (fillPattern != null) {
                fillPattern.fill(g2, path);
            }
            if (!strikethrough) {
                pen.draw(g2, path);
            }
            break;

        case 2:
            // Like the rectangle, the triangles put their far edges at w-1 and h-1, the last pixel
            // column and row inside the box.
            path.moveTo(x + w / 2 - 1, y);
            path.lineTo(x + w - 1, y + h - 1);
            path.lineTo(x, y + h - 1);
            path.closePath();
            if (fillPattern != null) {
                fillPattern.fill(g2, path);
            }
            if (!strikethrough) {
                pen.draw(g2, path);
            }
            break;

        case 3:
            path.moveTo(x + w / 2 - 1, y + h - 1);
            path.lineTo(x + w - 1, y);
            path.lineTo(x, y);
            path.closePath();
            if (fillPattern != null) {
                fillPattern.fill(g2, path);
            }
            if (!strikethrough) {
                pen.draw(g2, path);
            }
            break;

        case 4:
            path.moveTo(x, y + h / 2 - 1);
            path.lineTo(x + w - 1, y);
            path.lineTo(x + w - 1, y + h - 1);
            path.closePath();
            if (fillPattern != null) {
                fillPattern.fill(g2, path);
            }
            if (!strikethrough) {
                pen.draw(g2, path);
            }
            break;

        case 5:
            path.moveTo(x, y);
            path.lineTo(x, y + h - 1);
            path.lineTo(x + w - 1, y + h / 2 - 1);
            path.closePath();
            if (fillPattern != null) {
                fillPattern.fill(g2, path);
            }
            if (!strikethrough) {
                pen.draw(g2, path);
            }
            break;

        case 6:
            // The ellipse bounds are two pixels smaller than the box in each direction.
            Ellipse2D.Float ellipse2d = new Ellipse2D.Float(x, y, w - 2, h - 2);
            if (fillPattern != null) {
                fillPattern.fill(g2, ellipse2d);
            }
            if (!strikethrough) {
                pen.draw(g2, ellipse2d);
            }
            break;

        case 7:
            // The cross styles are lines only: the fill pattern is ignored and the pen draws even
            // while struck.
            path.moveTo(x + w / 2 - 1, y);
            path.lineTo(x + w / 2 - 1, y + h - 1);
            path.moveTo(x, y + h / 2 - 1);
            path.lineTo(x + w - 1, y + h / 2 - 1);
            pen.draw(g2, path);
            break;

        case 8:
            path.moveTo(x, y);
            path.lineTo(x + w - 1, y + h - 1);
            path.moveTo(x + w - 1, y);
            path.lineTo(x, y + h - 1);
            pen.draw(g2, path);
            break;

        default:
            if ((fileName == null) || (fileName.length() == 0)) {
                return;
            }

            // The image is read on the first paint after setIconFileName cleared it; a null result
            // leaves the icon blank and the read is tried again on the next paint.
            if (image == null) {
                image = ChartGraphicsUtil.copyImage(fileName, c);
                if (image == null) {
                    return;
                }
            }

            // The image is scaled to the possibly narrowed box and framed by the pen unless
            // struck.
            g.drawImage(image, x, y, w, h, c);

            if (!strikethrough) {
                pen.draw(g2, new Rectangle(x, y, w, h));
            }
            break;
        }

    }

    /**获取图标高
     * @return 图标高度
     */
    public int getIconHeight() {
        return size.height;
    }

    /**
     * Same field as getIconStyle and setIconStyle.
     */
    public int getIconType() {
        return iconStyle;
    }

    public void setIconType(int type) {
        iconStyle = type;
    }

    public void setIconHeight(int h) {
        size.height = h;
    }

    /**
     * Pen and fill are deep-copied; the file name and the loaded image are shared. The copy is
     * built through setters from an empty 0x0 icon, so tripling a zero width changes nothing.
     */
    public Object clone() {
        // A null pen or fill stays null in the copy, which then gets its own blue pen when
        // painted.
        ChartPenStyle penCopy = null;
        ChartFillPattern fillPatternCopy = null;

        if (pen != null) {
            penCopy = (ChartPenStyle) pen.clone();
        }
        if (fillPattern != null) {
            fillPatternCopy = (ChartFillPattern) fillPattern.clone();
        }

        ChartIcon icon = new ChartIcon();
        icon.setColor(fillPatternCopy);
        icon.setPen(penCopy);
        // strikethrough first, so the copied width is not tripled again
        icon.setStrikethrough(getStrikethrough());
        icon.setIconWidth(getIconWidth());
        icon.setIconHeight(getIconHeight());
        // The file name before the image, which setIconFileName drops, and both before the style,
        // which setIconFileName sets.
        icon.setIconFileName(getIconFileName());
        icon.image = image;
        icon.setIconStyle(getIconStyle());

        return icon;
    }

    /**获取图标宽
     * @return 图标宽，单位像素
     */
    public int getIconWidth() {
        return size.width;
    }
    /**设置图标宽，单位像素
     * @param w 图标宽
     */
    public void setIconWidth(int w) {
        // While struck, the value set here is taken as the full tripled width.
        size.width = w;
    }

    public String getIconFileName() {
        return fileName;
    }
}
