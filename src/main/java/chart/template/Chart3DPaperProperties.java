/*
 * Holds the display settings of a three-dimensional plotting area: rotation angles, a mode and a
 * perspective value, scales for three axes, wall and grid visibility with grid pens, two walls and
 * a floor, and three axes. It also holds plotted-object settings and the hint style; the Y axis
 * uses the numeric axis type while X and Z use the general one. The no-argument constructor
 * creates fresh defaults for every object member. The long constructor stores the given references
 * and takes no mode, perspective, scaleZ, interactive or object. clone rebuilds through the long
 * constructor and then sets those members, so a new field must be handled in both places. The
 * class reports no children and ignores added ones.
 */
package chart.template;

import chart.graphics.ChartBackground;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

import java.util.List;

public class Chart3DPaperProperties extends ChartComponentProperties
  implements Cloneable
{
  private float     angleX;
  private float     angleY;
  private float     angleZ;
  private int       mode;
  private int       perspective;
  private float     scaleX;
  private float     scaleY;
  /**
   * Not a long-constructor parameter, so it is 0 after that constructor unless set; clone copies
   * it afterwards.
   */
  private float     scaleZ;
  private boolean   interactive;
  private boolean   showWalls;
  private boolean   showGridX;
  private boolean   showGridY;
  private boolean   showGridZ;
  private ChartPenStyle       gridX;
  private ChartPenStyle       gridY;
  private ChartPenStyle       gridZ;
  private ChartWallProperties wallXY;
  private ChartWallProperties wallYZ;
  private ChartWallProperties floor;
  private ChartAxisProperties axisX;
  private ChartNumericAxisProperties    axisY;
  private ChartAxisProperties axisZ;
  /**
   * Null after the long constructor until setObject is called.
   */
  private Chart3DObjectProperties    object;
  private boolean             staticHint;
  private ChartTextStyle      hintTextStyle;

  /**
   * Starts with no rotation, mode 0, perspective 20, unit scales on all three axes and every grid
   * shown. Each pen, wall, axis and object gets its own new instance.
   */
  public Chart3DPaperProperties()
  {
    angleX        = 0.0f;
    angleY        = 0.0f;
    angleZ        = 0.0f;
    mode          = 0;
    perspective   = 20;
    scaleX        = 1.0f;
    scaleY        = 1.0f;
    scaleZ        = 1.0f;
    interactive   = true;
    showWalls     = true;
    showGridX     = true;
    showGridY     = true;
    showGridZ     = true;
    gridX        = new ChartPenStyle();
    gridY        = new ChartPenStyle();
    gridZ        = new ChartPenStyle();
    wallXY        = new ChartWallProperties();
    wallYZ        = new ChartWallProperties();
    floor         = new ChartWallProperties();
    axisX         = new ChartAxisProperties();
    axisY         = new ChartNumericAxisProperties();
    axisZ         = new ChartAxisProperties();
    object        = new Chart3DObjectProperties();
    staticHint    = false;
    hintTextStyle = new ChartTextStyle();
  }

  /**
   * The background is cloned before any field is set, so a null background throws
   * NullPointerException at once. Every other argument is stored by reference without copying.
   * Members without a parameter keep Java defaults: mode, perspective and scaleZ are 0,
   * interactive is false and object is null. The no-argument constructor gives 20, 1.0 and true
   * instead.
   */
  public Chart3DPaperProperties(float angleX,float angleY,float angleZ,
                                float scaleX,float scaleY,
                                boolean showWalls,
                                ChartBackground background,
                                boolean showGridX,boolean showGridY,boolean showGridZ,
                                ChartPenStyle gridX,ChartPenStyle gridY,ChartPenStyle gridZ,
                                ChartWallProperties wallXY,ChartWallProperties wallYZ,ChartWallProperties floor,
                                ChartAxisProperties axisX,ChartNumericAxisProperties axisY ,ChartAxisProperties axisZ,
                                boolean staticHint,
                                ChartTextStyle  hintTextStyle)
  {
    super.setBackground((ChartBackground)background.clone());
    this.angleX         = angleX;
    this.angleY         = angleY;
    this.angleZ         = angleZ;
    this.scaleX         = scaleX;
    this.scaleY         = scaleY;
    this.showWalls      = showWalls;
    this.background     = background;
    this.showGridX      = showGridX;
    this.showGridY      = showGridY;
    this.showGridZ      = showGridZ;
    this.gridX         = gridX;
    this.gridY         = gridY;
    this.gridZ         = gridZ;
    this.wallXY         = wallXY;
    this.wallYZ         = wallYZ;
    this.floor          = floor;
    this.axisX          = axisX;
    this.axisY          = axisY;
    this.axisZ          = axisZ;
    this.staticHint     = staticHint;
    this.hintTextStyle  = hintTextStyle;
  }




  public int getPerspective()
  {
    return perspective;
  }

  /**
   * Stored without checks; the no-argument constructor uses 20, while the long constructor leaves
   * 0.
   */
  public void setPerspective(int perspective)
  {
    this.perspective=perspective;
  }




  public int getMode()
  {
    return mode;
  }

  public void setMode(int mode)
  {
    this.mode=mode;
  }




  public float getAngleX()
  {
    return angleX;
  }

  public void setAngleX(float angleX)
  {
    this.angleX=angleX;
  }




  public float getAngleY()
  {
    return angleY;
  }

  public void setAngleY(float angleY)
  {
    this.angleY=angleY;
  }




  public float getAngleZ()
  {
    return angleZ;
  }

  public void setAngleZ(float angleZ)
  {
    this.angleZ=angleZ;
  }




  public float getScaleX()
  {
    return scaleX;
  }

  public void setScaleX(float scaleX)
  {
    this.scaleX=scaleX;
  }




  public float getScaleY()
  {
    return scaleY;
  }

  public void setScaleY(float scaleY)
  {
    this.scaleY=scaleY;
  }




  public float getScaleZ()
  {
    return scaleZ;
  }

  public void setScaleZ(float scaleZ)
  {
    this.scaleZ=scaleZ;
  }




  public boolean isInteractive()
  {
     return interactive;
  }

  public void setInteractive(boolean interactive)
  {
     this.interactive=interactive;
  }




  public void setShowWalls(boolean showWalls)
  {
    this.showWalls=showWalls;
  }

  public boolean isShowWalls()
  {
    return showWalls;
  }




  public boolean isShowGridX()
  {
    return showGridX;
  }

  public void setShowGridX(boolean showGridX)
  {
    this.showGridX=showGridX;
  }




  public boolean isShowGridY()
  {
    return showGridY;
  }

  public void setShowGridY(boolean showGridY)
  {
    this.showGridY=showGridY;
  }




  public boolean isShowGridZ()
  {
    return showGridZ;
  }

  public void setShowGridZ(boolean showGridZ)
  {
    this.showGridZ=showGridZ;
  }




  /**
   * Returns the pen shared with every clone, so restyling it changes the copies too.
   */
  public ChartPenStyle getGridX()
  {
    return gridX;
  }

  public void setGridX(ChartPenStyle gridX)
  {
    this.gridX=gridX;
  }




  public ChartPenStyle getGridY()
  {
    return gridY;
  }

  public void setGridY(ChartPenStyle gridY)
  {
    this.gridY=gridY;
  }




  public ChartPenStyle getGridZ()
  {
    return gridZ;
  }

  public void setGridZ(ChartPenStyle gridZ)
  {
    this.gridZ=gridZ;
  }




  /**
   * Returns the live wall; clones get their own copy, so edits here stay local.
   */
  public ChartWallProperties getWallXY()
  {
    return wallXY;
  }

  public void setWallXY(ChartWallProperties wallXY)
  {
    this.wallXY=wallXY;
  }




  public ChartWallProperties getWallYZ()
  {
    return wallYZ;
  }

  public void setWallYZ(ChartWallProperties wallYZ)
  {
    this.wallYZ=wallYZ;
  }




  public ChartWallProperties getFloor()
  {
    return floor;
  }

  public void setFloor(ChartWallProperties floor)
  {
    this.floor=floor;
  }




  public ChartAxisProperties getAxisX()
  {
    return axisX;
  }

  public void setAxisX(ChartAxisProperties axisX)
  {
    this.axisX=axisX;
  }




  public ChartNumericAxisProperties getAxisY()
  {
    return axisY;
  }

  public void setAxisY(ChartNumericAxisProperties axisY)
  {
    this.axisY=axisY;
  }




  public ChartAxisProperties getAxisZ()
  {
    return axisZ;
  }

  public void setAxisZ(ChartAxisProperties axisZ)
  {
    this.axisZ=axisZ;
  }




  /**
   * Can be null after the long constructor if setObject was never called.
   */
  public Chart3DObjectProperties getObject()
  {
    return object;
  }

  public void setObject(Chart3DObjectProperties object)
  {
    this.object=object;
  }




  public boolean isStaticHint()
  {
    return staticHint;
  }

  public void setStaticHint(boolean staticHint)
  {
    this.staticHint=staticHint;
  }




  public ChartTextStyle getHintTextStyle()
  {
    return hintTextStyle;
  }

  public void setHintTextStyle(ChartTextStyle hintTextStyle)
  {
    this.hintTextStyle=hintTextStyle;
  }




  /**
   * Returns null, not an empty list, so callers must check before iterating. The addChild
   * overloads below discard their argument.
   */
  public List getChildren()
  {
    return null;
  }

  public void addChild(ChartComponentProperties child)
  {}

  public void addChild(int index,ChartComponentProperties child)
  {}

  /**
   * Deep-copies both walls, the floor, the three axes, the hint style and the object settings if
   * there are any. The grid pen styles stay shared with this instance. After construction, the
   * background is replaced by its own copy so the two instances do not share it. Throws
   * NullPointerException if any other deep-copied member is null.
   */
  public Object clone()
  {
    // Angles, the X and Y scales, the flags and the grid pens are passed unchanged. The walls,
    // floor, axes and hint style are cloned before the call.
    Chart3DPaperProperties clone=new Chart3DPaperProperties(
                                angleX,angleY,angleZ,
                                scaleX,scaleY,
                                showWalls,background,
                                showGridX,showGridY,showGridZ,
                                gridX,gridY,gridZ,
                                (ChartWallProperties)wallXY.clone(),
                                (ChartWallProperties)wallYZ.clone(),
                                (ChartWallProperties)floor.clone(),
                                (ChartAxisProperties)axisX.clone(),
                                (ChartNumericAxisProperties)axisY.clone(),
                                (ChartAxisProperties)axisZ.clone(),
                                staticHint,
                                (ChartTextStyle)hintTextStyle.clone() );
    clone.background=(ChartBackground)background.clone();
    // The constructor has no parameter for these, so they are copied separately.
    clone.setMode(mode);
    // Needed because the long constructor leaves perspective 0; without it, a default paper with
    // perspective 20 would be copied as 0.
    clone.setPerspective(perspective);
    // Likewise, without this line a default scaleZ of 1.0 would become 0 in the copy.
    clone.setScaleZ(scaleZ);
    // The long constructor leaves interactive false, so an interactive source would otherwise
    // yield a non-interactive copy.
    clone.setInteractive(interactive);
    // The null check lets a paper built by the long constructor, whose object is null, still be
    // cloned.
    clone.setObject(object==null ? null : (Chart3DObjectProperties)object.clone());

    return clone;
  }


}
