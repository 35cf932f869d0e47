/*
 * A null-layout container that paints its lightweight children into an off-screen image covering
 * the on-screen part of their union, then copies that image to the screen and fills the rest of
 * the clip with the background. Repaint requests are cut to the board's own area and drawn into
 * the image and onto the screen at once; while updates are locked, or the board is not showing,
 * they collect in a dirty rectangle that unlocking or painting later draws. Scrolling moves the
 * children and the client offset together, keeps the still-valid pixels of the image and redraws
 * only the uncovered strips. Update and cursor locks are counters, so each lock call needs a
 * matching release.
 */
package guitools.toolkit;

import com.jinfonet.awt.JGraphics;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class TPaintBoard extends Container {

  /**
   * Off-screen buffer holding the drawn children; set to null whenever the image area is empty,
   * and it may be larger than the image area because a big enough buffer is reused.
   */
  private Image boardImage;
  /**
   * Board position of the image area; buffer pixel (0,0) is drawn at (imageX, imageY), and
   * imageWidth and imageHeight give the part of the buffer in use.
   */
  private int imageX;
  private int imageY;
  private int imageWidth;
  private int imageHeight;

  // true while scrolls() moves the children, so their repaint requests are ignored
  private boolean movingComponents;
  /**
   * Area still to be drawn into the image, in board coordinates; it starts, and is reset, with a
   * negative size so isEmpty() is true until an area is merged in.
   */
  private Rectangle dirtyArea = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE,
      Short.MIN_VALUE, Short.MIN_VALUE);
  /**
   * Nesting count of update locks; while above zero nothing is drawn and requests only grow
   * dirtyArea.
   */
  private int updateLock;
  /**
   * When true, paintXorFigure() runs after the image is drawn, clipped to the image area.
   */
  protected boolean hasXorFigure;
  // offset of the client area, applied to the location of added children
  private int clientOffsetX;
  private int clientOffsetY;
  /**
   * Nesting count of cursor locks; setCursor() is ignored while it is above zero.
   */
  private int cursorLock;
  /**
   * Notified before and after each copy of the image to the screen.
   */
  private Vector repaintImageListeners = new Vector(2);

  /**
   * Each buffer the board makes in scrolls() and updateImage() comes through here, so it is always
   * wrapped in a JImage.
   */
  public Image createImage(int width, int height) {
     Image image = super.createImage(width, height);
     image = new com.jinfonet.awt.JImage(image);
     return image;
  }

  /**
   * Children are placed relative to the scrolled client area: with offset (-30,-20), a child added
   * at (100,50) ends up at (70,30); remove() and removeAll() take the offset back off.
   */
  protected void addImpl(Component component, Object constraints, int index) {
    Point location = component.getLocation();
    location.translate(clientOffsetX, clientOffsetY);
    component.setLocation(location);
    super.addImpl(component,constraints, index);
  }

  /**
   * Each call needs a matching unlockUpdate(); only the last release draws the pending dirty area.
   */
  public void lockUpdate() {
    updateLock++;
  }

  /**
   * Moves the client origin to the given offset. Going from 0 to -10 in x gives offsetX -10: each
   * child moves 10 pixels left, the image content is shifted left, and only the 10-pixel strip
   * exposed at the right edge is redrawn.
   */
  public synchronized void scrolls(final int toClientX, final int toClientY) {

    final int offsetX = toClientX - clientOffsetX;
    final int offsetY = toClientY - clientOffsetY;
    if (offsetX == 0 && offsetY == 0) return;

    final int count = getComponentCount();
    if (count > 0) {
       // Moving a child makes AWT ask this board to repaint; the flag makes repaint() drop those
       // requests, since the whole image is brought up to date below.
       movingComponents = true;
       updateLock++;
       Component[] list = getComponents();
       for (int i = count - 1; i >= 0; i--) {
         Component component = list[i];
         if (component != null) {
            Point location = component.getLocation();
            component.setLocation(location.x + offsetX, location.y + offsetY);
         }
       }
       updateLock--;
       movingComponents = false;
    }

    clientOffsetX = toClientX;
    clientOffsetY = toClientY;
    if (updateLock == 0) {
       Rectangle newArea = calculateImageArea();
       // How far the image area itself moved and grew; the copy position and the strip sizes below
       // are corrected by these.
       int deltaX = newArea.x - imageX;
       int deltaY = newArea.y - imageY;
       int deltaWidth = newArea.width - imageWidth;
       int deltaHeight = newArea.height - imageHeight;
       imageX = newArea.x;
       imageY = newArea.y;
       imageWidth = newArea.width;
       imageHeight = newArea.height;
       if (newArea.isEmpty()) {
          boardImage = null;
       } else {
          // the current image is reused when large enough, except when scrolling
          // right or down on VMs from version 1.2 on, where a copy onto itself smears
          boolean reuseImage =
              boardImage != null &&
              boardImage.getWidth(this) >= imageWidth &&
              boardImage.getHeight(this) >= imageHeight &&
              (System.getProperty("java.version").compareTo("1.2") < 0 ||
               offsetX <= 0 && offsetY <= 0);
          // Holds the previous buffer when a new one is made, so the surviving pixels are copied
          // from it rather than from the blank new image.
          Image oldImage = null;
          if (!reuseImage) {
             oldImage = boardImage;
             boardImage = createImage(imageWidth, imageHeight);
          }
          Graphics imgGraphic;
          if (boardImage != null) {
             imgGraphic = getImageGraphic();
          } else {
             imgGraphic = null;
          }
          if (imgGraphic != null) {
             try {
                // A shift at least as large as the image leaves no pixel in place, so the whole
                // image area is cleared and redrawn.
                if (Math.abs(offsetX) >= imageWidth ||
                    Math.abs(offsetY) >= imageHeight) {
                   Rectangle clipArea = new Rectangle(0, 0, imageWidth,
                                                      imageHeight);
                   imgGraphic.clipRect(clipArea.x, clipArea.y, clipArea.width,
                                       clipArea.height);
                   imgGraphic.setColor(getBackground());
                   imgGraphic.fillRect(clipArea.x, clipArea.y, clipArea.width,
                                       clipArea.height);
                   updateComponents(imgGraphic, clipArea);
                } else {
                   // When the buffer is reused, it is copied onto itself at the shifted position.
                   if (oldImage == null) oldImage = boardImage;
                   // Example: offsetX -10 and deltaX 0 draw the old content 10 pixels further
                   // left; a moved image origin cancels part of the shift.
                   imgGraphic.drawImage(oldImage, offsetX - deltaX,
                                        offsetY - deltaY, this);
                   Rectangle clipArea;
                   // Vertical strip uncovered by a horizontal scroll: at the left edge when
                   // scrolling right, at the right edge when scrolling left; its height leaves out
                   // the band that the vertical-scroll step below redraws.
                   if (offsetX != 0) {
                      clipArea =  new Rectangle(offsetX < 0 ?
                                                imageWidth + offsetX + deltaX: 0,
                                                offsetY <= 0 ? 0 : offsetY - deltaY,
                                                (offsetX < 0 ? -offsetX : offsetX) -
                                                 deltaX,
                                                imageHeight +
                                                (offsetY <= 0 ? offsetY : -offsetY) +
                                                deltaY);
                      // clipRect narrows the clip; the later strips use setClip instead, since
                      // narrowing again would leave them inside this strip's clip and draw
                      // nothing.
                      imgGraphic.clipRect(clipArea.x, clipArea.y, clipArea.width,
                                          clipArea.height);
                      imgGraphic.setColor(getBackground());
                      imgGraphic.fillRect(clipArea.x, clipArea.y, clipArea.width,
                                          clipArea.height);
                      updateComponents(imgGraphic, clipArea);
                   }
                   // Strip gained when the image area widened, stopping above any height gained,
                   // which the last step covers.
                   if (deltaWidth > 0) {
                      clipArea = new Rectangle(imageWidth - deltaWidth, 0,
                                               deltaWidth,
                                               imageHeight -
                                               (deltaHeight > 0 ? deltaHeight : 0));
                      imgGraphic.setClip(clipArea.x, clipArea.y, clipArea.width,
                                         clipArea.height);
                      imgGraphic.setColor(getBackground());
                      imgGraphic.fillRect(clipArea.x, clipArea.y, clipArea.width,
                                          clipArea.height);
                      updateComponents(imgGraphic, clipArea);
                   }
                   // Horizontal band uncovered by a vertical scroll, across the full image width.
                   if (offsetY != 0) {
                      clipArea = new Rectangle(0, offsetY < 0 ? imageHeight + offsetY + deltaY : 0,
                                               imageWidth,
                                               (offsetY < 0 ? -offsetY : offsetY) - deltaY);
                      imgGraphic.setClip(clipArea.x, clipArea.y, clipArea.width,
                                         clipArea.height);
                      imgGraphic.setColor(getBackground());
                      imgGraphic.fillRect(clipArea.x, clipArea.y, clipArea.width,
                                          clipArea.height);
                      updateComponents(imgGraphic, clipArea);
                   }
                   // Band gained at the bottom when the image area grew taller.
                   if (deltaHeight > 0) {
                      clipArea = new Rectangle(0, imageHeight - deltaHeight,
                                               imageWidth,
                                               deltaHeight);
                      imgGraphic.setClip(clipArea.x, clipArea.y, clipArea.width,
                                         clipArea.height);
                      imgGraphic.setColor(getBackground());
                      imgGraphic.fillRect(clipArea.x, clipArea.y, clipArea.width,
                                          clipArea.height);
                      updateComponents(imgGraphic, clipArea);
                   }
                }
             } finally {
                imgGraphic.dispose();
             }
          }
       }
       // Copies the updated image, plus background around it, to the screen within the board's
       // size.
       Graphics graphic = getGraphics();
       if (graphic != null) {
          try {
             Dimension size = getSize();
             graphic.clipRect(0, 0, size.width, size.height);
             updateImage(graphic);
          } finally {
             graphic.dispose();
          }
       }
    } else {
       // While locked nothing is drawn; the whole board is marked dirty so the final
       // unlockUpdate() repaints it.
       Rectangle dirtyArea = getBounds();
       dirtyArea.x = 0;
       dirtyArea.y = 0;
       this.dirtyArea = this.dirtyArea.union(dirtyArea);
    }
    // Subclass hook, called after every non-zero scroll whether or not drawing happened.
    scrolling(offsetX, offsetY);
  }

  /**
   * Returns the parts of rect1 outside rect2 as at most four rectangles: a full-width top band,
   * left and right pieces beside the overlap, and a full-width bottom band. For rect1
   * (0,0,100,100) and rect2 (20,30,50,40) it gives (0,0,100,30), (0,30,20,40), (0,70,100,30) and
   * (70,30,30,40). The vector is empty when rect2 covers rect1, and holds a copy of rect1 when
   * they do not meet or rect2 is empty.
   */
  public static Vector minusRect(Rectangle rect1, Rectangle rect2) {
    Vector ret = new Vector();
    if (!rect1.intersects(rect2) || rect2.isEmpty()) {
       ret.addElement(new Rectangle(rect1));
    } else {
       // Rectangle.contains leaves out the right and bottom edge, so a rect2 ending exactly at
       // rect1's far corner fails this test; the overlap is then all of rect1 and the split below
       // adds no pieces.
       if (!rect1.equals(rect2) &&
           !(rect2.contains(rect1.x, rect1.y) &&
       rect2.contains(rect1.x + rect1.width, rect1.y + rect1.height))) {

          Rectangle overlap = rect1.contains(rect2.x, rect2.y) &&
              rect1.contains(rect2.x + rect2.width, rect2.y + rect2.height) ?
              rect2 : rect1.intersection(rect2);
          int x1 = rect1.x;
          int y1 = rect1.y;
          int x2 = rect1.x + rect1.width;
          int y2 = rect1.y + rect1.height;
          int x3 = overlap.x;
          int y3 = overlap.y;
          int x4 = overlap.x + overlap.width;
          int y4 = overlap.y + overlap.height;
          int topHeight = y3-y1;
          if (topHeight > 0) ret.addElement(new Rectangle(x1, y1, rect1.width, topHeight));
          int width = x3 - x1;
          if (width > 0) ret.addElement(new Rectangle(x1, y3, width, overlap.height));
          int height = y2 - y4;
          if (height > 0) ret.addElement(new Rectangle(x1, y4, rect1.width, height));
          width = x2 - x4;
          if (width > 0) ret.addElement(new Rectangle(x4, y3, width, overlap.height));
       }
    }
    return ret;
  }

  /**
   * Fills the parts of the clip outside the image with the background, then draws the image. With
   * no image, the whole clip is filled.
   */
  protected void updateImage(Graphics graphic) {
    // With no image the rectangle is empty, so minusRect() returns the whole clip and all of it
    // gets the background.
    Rectangle imgRect = boardImage == null ? new Rectangle() :
        new Rectangle(imageX, imageY, imageWidth, imageHeight);
    Rectangle clip = graphic.getClipBounds();
    if (clip == null) return;

    // Only the parts of the clip outside the image are filled, so the image drawn afterwards is
    // not painted over twice.
    Vector areaList = minusRect(clip, imgRect);
    graphic.setColor(getBackground());
    for (int i=areaList.size()-1; i>=0; i--) {
      Rectangle r = (Rectangle)areaList.elementAt(i);
      graphic.fillRect(r.x, r.y, r.width, r.height);
    }
    drawImage(graphic);
  }

  /**
   * Redraws the given area, in board coordinates, into the board image. It is narrowed to the
   * image area together with any pending dirty area, then shifted into image coordinates. A new
   * image is created only when the current one is missing or too small. When the image origin
   * moved, the old picture no longer lines up and the whole image area is redrawn.
   */
  protected void updateImage(int newX, int newY, int newWidth, int newHeight) {
    Rectangle newArea = calculateImageArea();
    if (newArea.isEmpty()) {
       boardImage = null;
       return;
    }
    // Example: if the image origin moves from x 10 to x 0, newLeft is newX - 10.
    int newLeft = newX + (newArea.x - imageX);
    int newTop = newY + (newArea.y - imageY);
    imageX = newArea.x;
    imageY = newArea.y;
    imageWidth = newArea.width;
    imageHeight = newArea.height;
    // A buffer is replaced only when it is missing or too small; a larger one is reused as it is.
    boolean createNewImage = boardImage == null ||
                             boardImage.getWidth(this) < imageWidth ||
                             boardImage.getHeight(this) < imageHeight;
    if (!createNewImage) {
       Rectangle updateArea = new Rectangle(newLeft, newTop, newWidth, newHeight);
       // Pending dirty areas are merged in so one pass draws both, and dirtyArea is cleared below.
       if (!dirtyArea.isEmpty()) updateArea = dirtyArea.union(updateArea);
       // newLeft and newTop equal newX and newY only when the image origin stayed
       if (newLeft == newX && newTop == newY) newArea = newArea.intersection(updateArea);
    } else {
       Image oldImage = boardImage;
       boardImage = createImage(imageWidth, imageHeight);
       // Old pixels are copied only when the origin stayed; otherwise newArea stays as the full
       // image area and everything is redrawn.
       if (oldImage != null && newLeft == newX && newTop == newY) {
          Graphics imgGraphic = getImageGraphic();
          try {
            imgGraphic.drawImage(oldImage, 0, 0, this);
          } finally {
            imgGraphic.dispose();
          }
          Rectangle updateArea = new Rectangle(newLeft, newTop, newWidth, newHeight);
          if (!dirtyArea.isEmpty()) updateArea = dirtyArea.union(updateArea);
          newArea = newArea.intersection(updateArea);
       }
    }
    if (boardImage != null) {
       if (!newArea.isEmpty()) {
          // The dirty area is cleared only when something is actually drawn into the image.
          dirtyArea.setBounds(Short.MAX_VALUE, Short.MAX_VALUE,
                              Short.MIN_VALUE, Short.MIN_VALUE);
          // Shifts into buffer coordinates, where pixel 0 lies at imageX, imageY.
          newArea.x -= imageX;
          newArea.y -= imageY;
          Graphics imgGraphic = getImageGraphic();
          try {
            imgGraphic.clipRect(newArea.x, newArea.y, newArea.width, newArea.height);
            imgGraphic.setColor(getBackground());
            imgGraphic.fillRect(newArea.x, newArea.y, newArea.width, newArea.height);
            updateComponents(imgGraphic, newArea);
          } finally {
            imgGraphic.dispose();
          }
       }
    }
  }

  /**
   * Records the area without drawing it; the next paint(), update() or last unlockUpdate() draws
   * it.
   */
  public void prepareRepaintImage(Rectangle bounds) {
     dirtyArea = bounds.union(dirtyArea);
  }

  /**
   * Works as paint() does, except that it draws nothing while updates are locked and does not wrap
   * the graphics in JGraphics.
   */
  public void update(Graphics g) {
    if (updateLock == 0) {
       // With no buffer, updateImage() makes one and redraws the whole image area even when
       // nothing is dirty.
       if (boardImage == null || !dirtyArea.isEmpty()) {
          updateImage(dirtyArea.x, dirtyArea.y, dirtyArea.width, dirtyArea.height);
       } else {
          // The image area changes when children or the board move or resize; the new area is then
          // redrawn.
          Rectangle imgArea = calculateImageArea();
          if (imageX != imgArea.x || imageY != imgArea.y ||
              imageWidth != imgArea.width || imageHeight != imgArea.height) {
             updateImage(imgArea.x, imgArea.y, imgArea.width, imgArea.height);
          }
       }
       updateImage(g);
    }
  }

  public boolean isLockingUpdate() {
     if (updateLock > 0) return true;
     return false;
  }

  /**
   * Component events arrive here because the constructor enables them. Growth only adds strips
   * past the old image size: an image of 200x100 and a new size of 250x130 redraw (200,0,50,100)
   * and then (0,100,250,30); shrinking needs no drawing.
   */
  protected void processComponentEvent(java.awt.event.ComponentEvent e) {
    if (e.getID() == java.awt.event.ComponentEvent.COMPONENT_RESIZED) {
       if (isShowing()) {
          Dimension size = getSize();
          if (boardImage == null) {
             if (updateLock == 0) {
                updateImage(0, 0, size.width, size.height);
             } else {
                // While locked, the whole board is kept for the final unlockUpdate().
                dirtyArea = dirtyArea.union(new Rectangle(0, 0, size.width, size.height));
             }
          } else {
             int oldImageWidth = imageWidth;
             int oldImageHeight = imageHeight;
             int dx = size.width - oldImageWidth;
             int dy = size.height - oldImageHeight;
             if (dx > 0) {
               updateImage(oldImageWidth, 0, dx, oldImageHeight);
             }
             if (dy > 0) {
               updateImage(0, oldImageHeight, size.width, dy);
             }
          }
       }
    }
    super.processComponentEvent(e);
  }

  /**
   * Subclass hook, drawn over the image and face when hasXorFigure is set.
   */
  protected void paintXorFigure(Graphics aGraphics) {
  }

  /**
   * Printing goes through print(), which paints the children directly instead of copying the
   * image.
   */
  public void printAll(Graphics g) {
     print(g);
  }

  /**
   * Listeners are called from the most recently added one; only the in-use part of the buffer is
   * copied, since the buffer may be larger than the image area.
   */
  protected void drawImage(Graphics graphic) {

     for (int i=repaintImageListeners.size()-1; i >= 0; i--) {
       RepaintImageListener listener = (RepaintImageListener)repaintImageListeners.elementAt(i);
       listener.beforeDrawImage();
     }
     if (boardImage != null) {
        graphic.drawImage(boardImage, imageX, imageY, imageX + imageWidth,
                          imageY + imageHeight, 0, 0, imageWidth, imageHeight,
                          this);
     }
     for (int i=repaintImageListeners.size()-1; i >= 0; i--) {
       RepaintImageListener listener = (RepaintImageListener)repaintImageListeners.elementAt(i);
       listener.afterDrawImage();
     }
     paintFace(graphic);
     if (hasXorFigure) {
        // This narrows the caller's clip for the rest of its use of the graphics.
        graphic.clipRect(imageX, imageY, imageWidth, imageHeight);
        paintXorFigure(graphic);
     }
  }

  /**
   * Returns the live buffer, which is null until an image area exists.
   */
  public Image getImage() {
    return boardImage;
  }

  /**
   * While a cursor lock is held, cursor changes are dropped; the lock methods set the cursor only
   * when the count is zero.
   */
  public synchronized void setCursor(Cursor cursor) {
     if (cursorLock == 0) super.setCursor(cursor);
  }

  /**
   * The location is restored after removal, so moving the child no longer triggers a repaint of
   * this board.
   */
  public void remove(int index) {

    Component comp = getComponent(index);
    Point location = comp.getLocation();
    location.translate( - clientOffsetX, -clientOffsetY);
    super.remove(index);
    comp.setLocation(location);
  }

  /**
   * The lock stops the location changes from drawing; unlockUpdate() then repaints whatever they
   * marked dirty.
   */
  public void removeAll() {
     lockUpdate();
     for (int i=getComponentCount()-1; i>= 0; i--) {
       Component comp = getComponent(i);
       Point location = comp.getLocation();
       location.translate( - clientOffsetX, -clientOffsetY);
       comp.setLocation(location);
     }
     super.removeAll();
     unlockUpdate();
  }

  /**
   * Subclass hook drawn after the image and before any XOR figure; while updates are locked
   * paint() draws only this and the figure.
   */
  protected void paintFace(Graphics aGraphics) {
  }

  /**
   * Returns the bounding box of the rectangles: (0,0,10,10) and (5,5,10,10) give (0,0,15,15). An
   * empty vector yields a rectangle with negative size.
   */
  public Rectangle getRectanglesArea(Vector optRectangles) {
    int minX = Short.MAX_VALUE;
    int minY = Short.MAX_VALUE;
    int maxX = Short.MIN_VALUE;
    int maxY = Short.MIN_VALUE;
    Rectangle r = new Rectangle(minX, minY, maxX - minX + 1, maxY - minY + 1);
    for (int i = optRectangles.size() - 1; i >= 0; i--) {
      r = (Rectangle)optRectangles.elementAt(i);

      int tmpMinX = r.x;
      int tmpMinY = r.y;
      int tmpMaxX = r.x + r.width;
      int tmpMaxY = r.y + r.height;

      minX = tmpMinX < minX ? tmpMinX : minX;
      minY = tmpMinY < minY ? tmpMinY : minY;
      maxX = tmpMaxX > maxX ? tmpMaxX : maxX;
      maxY = tmpMaxY > maxY ? tmpMaxY : maxY;
    }
    return new Rectangle(minX, minY, maxX - minX, maxY - minY);
  }

  /**
   * A null layout keeps children where they are placed, and the enabled component events let
   * resizes update the image.
   */
  public TPaintBoard() {
    setLayout(null);
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
  }

  public void paint(Graphics graphic) {


    // Drawing goes through a JGraphics wrapper, as it does for getGraphics().
    graphic = JGraphics.createGraphics(graphic);
    if (updateLock == 0) {
       Rectangle imgArea = calculateImageArea();
       if (boardImage == null || !dirtyArea.isEmpty()) {
          updateImage(dirtyArea.x, dirtyArea.y, dirtyArea.width, dirtyArea.height);
       } else {
          if (imageX != imgArea.x || imageY != imgArea.y ||
              imageWidth != imgArea.width || imageHeight != imgArea.height) {
             updateImage(imgArea.x, imgArea.y, imgArea.width, imgArea.height);
          }
       }
       updateImage(graphic);
    } else {
       // While locked, the image is not refreshed; only the face and the figure are drawn over
       // what is already on screen.
       paintFace(graphic);
       if (hasXorFigure) {
          if (boardImage != null) {
             graphic.clipRect(imageX, imageY, imageWidth, imageHeight);
          }
          paintXorFigure(graphic);
       }
    }
  }

  /**
   * All repaint requests, including those from unlockUpdate(), are cut to the board's own area in
   * local coordinates. When unlocked and showing, the image region is redrawn and copied to the
   * screen within the request; otherwise the area is kept as dirty.
   */
  public void repaint(long tm, int x, int y, int width, int height) {
     if (movingComponents) return;
     Rectangle dirtyArea = getBounds();
     dirtyArea.x = 0;
     dirtyArea.y = 0;
     dirtyArea = dirtyArea.intersection(new Rectangle(x, y, width, height));
     if (!dirtyArea.isEmpty()) {
        if (updateLock != 0 || !isShowing()) {
           this.dirtyArea = dirtyArea.union(this.dirtyArea);
        } else {
           updateImage(dirtyArea.x, dirtyArea.y, dirtyArea.width, dirtyArea.height);
           Graphics graphic = getGraphics();
           if (graphic != null) {
              try {
                graphic.clipRect(dirtyArea.x, dirtyArea.y, dirtyArea.width, dirtyArea.height);
                updateImage(graphic);
              } finally {
                graphic.dispose();
              }
           } else {
              // Without a graphics context the image is already updated, but the area stays dirty
              // so the next paint shows it.
              this.dirtyArea = dirtyArea.union(this.dirtyArea);
           }
        }
     }
  }

  /**
   * Returns the first visible TransparentPeer child, in component order, whose contains() accepts
   * the point moved into its own coordinates, or null if none does.
   */
  public TransparentPeer getTransparentPeerAt(int x, int y) {
     Component comp;
     int num = getComponentCount();
     Component comps[] = getComponents();
     for (int i = 0; i < num; i++) {
        comp = comps[i];
        if  ((comp != null) &&  (comp instanceof TransparentPeer) && comp.isVisible()) {
           Point p = comp.getLocation();
           p.x = x - p.x;
           p.y = y - p.y;
           if (comp.contains(p)) {
              return (TransparentPeer)comp;
           }
        }
     }
     return null;
  }

  public void removeRepaintImageListener(RepaintImageListener repaintImageListener) {
    repaintImageListeners.removeElement(repaintImageListener);
  }

  /**
   * The area is in image coordinates, so child bounds are shifted by the image origin first.
   * Children are painted from the last index to the first, so index 0 ends on top; each gets a
   * graphics translated and clipped to its bounds.
   */
  protected void updateComponents(Graphics graphic, Rectangle area) {

    int count = getComponentCount();
    if (count > 0) {
       Component[] list = getComponents();
       for (int i = count - 1; i >= 0; i--) {
          Component component = list[i];
          if (component != null && component.isVisible() &&
              component.isLightweight()) {
             Rectangle compArea = component.getBounds();
             compArea.translate(-imageX, -imageY);
             if (compArea.intersects(area)) {
                Graphics compGraphic = graphic.create(compArea.x, compArea.y, compArea.width,
                             compArea.height);
                try {
                   component.paint(compGraphic);
                } finally {
                   compGraphic.dispose();
                }
             }
          }
       }
    }
  }

  /**
   * Gives the buffer's real size, which may exceed the image area; the image must exist.
   */
  public Dimension getImageSize() {
     return new Dimension(boardImage.getWidth(this), boardImage.getHeight(this));
  }

  /**
   * Board area capped at screen size and cut to the children's union. A 3000x500 board on a
   * 1920x1080 screen with children over (100,50,2500,300) gives (100,50,1820,300).
   */
  public Rectangle calculateImageArea() {
    Dimension screenSize = Unit.screenSize();
    Rectangle area = getBounds();
    area.x = 0;
    area.y = 0;
    area.width = area.width > screenSize.width ? screenSize.width : area.width;
    area.height = area.height > screenSize.height ? screenSize.height : area.height;
    return area.intersection(calculateChildrenArea());
  }

  /**
   * Union of the bounds of visible lightweight children only; with none it stays a negative-size
   * rectangle, so calculateImageArea() comes out empty.
   */
  public Rectangle calculateChildrenArea() {
    Rectangle area = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE, Short.MIN_VALUE,
                                   Short.MIN_VALUE);
    int count = getComponentCount();
    if (count == 0) return area;

    Component[] list = getComponents();
    for (int i = count - 1; i >= 0; i--) {
       Component component = list[i];
       if (component != null && component.isVisible() &&
           component.isLightweight()) {
          area = area.union(component.getBounds());
       }
    }
    return area;
  }

  /**
   * Returns null when AWT has no graphics for the board, otherwise a JGraphics wrapper.
   */
  public Graphics getGraphics() {
     Graphics graphic = super.getGraphics();
     if (graphic != null) {
        graphic = JGraphics.createGraphics(graphic);
     }
     return graphic;
  }

  /**
   * Subclass hook receiving the shift that scrolls() applied.
   */
  protected void scrolling(int offsetX, int offsetY) {
  }

  /**
   * Adds a lock without changing the cursor and returns the new count.
   */
  public int lockCursor() {
     return ++cursorLock;
  }

  /**
   * Sets the cursor only when no lock was held yet, before counting this lock.
   */
  public int lockCursor(Cursor cursor) {
     if (cursorLock == 0) setCursor(cursor);
     cursorLock++;
     return cursorLock;
  }

  public void addRepaintImageListener(RepaintImageListener repaintImageListener) {
     repaintImageListeners.addElement(repaintImageListener);
  }

  public Point getClientAreaOffsets() {
     return new Point(clientOffsetX, clientOffsetY);
  }

  public int getCursorLock() {
     return cursorLock;
  }

  /**
   * Paints the children into a graphics whose origin is the top-left of area, in board
   * coordinates; each child is translated to its place and clipped to its overlap with the area.
   */
  public void drawArea(Graphics graphic, Rectangle area) {

    int count = getComponentCount();
    if (count > 0) {
       Component[] list = getComponents();
       for (int i = count - 1; i >= 0; i--) {
          Component component = list[i];
          if (component != null && component.isVisible() &&
              component.isLightweight()) {
             Rectangle compArea = component.getBounds();
             Rectangle intersect = compArea.intersection(area);
             if (intersect != null && !intersect.isEmpty()) {
                Graphics compGraphic = graphic.create(compArea.x - area.x,
                    compArea.y - area.y, compArea.width,
                    compArea.height);
                compGraphic.setClip(intersect.x - compArea.x,
                                    intersect.y - compArea.y, intersect.width,
                                    intersect.height);
                try {
                   component.paint(compGraphic);
                } finally {
                   compGraphic.dispose();
                }
             }
          }
       }
    }
  }

  /**
   * Releasing the last lock restores the default cursor; at zero the call changes nothing.
   */
  public int releaseCursorLock() {
     if (cursorLock > 0) {
        cursorLock--;
        if (cursorLock == 0) setCursor(Cursor.getDefaultCursor());
     }
     return cursorLock;
  }

  public int releaseCursorLock(Cursor cursor) {
     if (cursorLock > 0) {
        cursorLock--;
        if (cursorLock == 0) setCursor(cursor);
     }
     return cursorLock;
  }

  public Point getImageOffsets() {
     return new Point(imageX, imageY);
  }

  /**
   * Each call gives a new graphics on the buffer, which the caller disposes, as the board does in
   * its finally blocks.
   */
  public Graphics getImageGraphic() {
    if (boardImage != null) {
       return boardImage.getGraphics();
    }
    return null;
  }

  /**
   * Paints the children straight onto the graphics over their union, without using the image.
   */
  public void print(Graphics graphic) {
    updateComponents(graphic, calculateChildrenArea());
  }

  /**
   * Calls past zero are ignored; the final release repaints the pending dirty area, which goes
   * through repaint() and is drawn then if the board is showing.
   */
  public void unlockUpdate() {
    if (updateLock > 0) {
       updateLock--;
       if (updateLock == 0 && !dirtyArea.isEmpty()) {
          repaint(dirtyArea.x, dirtyArea.y, dirtyArea.width, dirtyArea.height);
       }
    }
  }

  /**
   * Adds the area to the dirty area, then releases one lock as unlockUpdate() does.
   */
  public void unlockUpdate(Rectangle dirtyArea) {
     // With no lock held, the area is not recorded.
     if (updateLock > 0) {
        this.dirtyArea = this.dirtyArea.union(dirtyArea);
        unlockUpdate();
     }
  }
}
