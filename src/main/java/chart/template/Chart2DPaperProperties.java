/*
 * Holds the display settings of a two-dimensional plotting area: scales, wall and grid visibility,
 * grid pens, three numeric axes with their placement numbers, the plotted-object settings and the
 * hint style. The no-argument constructor gives every object-valued member a fresh default
 * instance. The long constructor stores the given references and leaves the object settings null
 * and several flags at their Java defaults. clone rebuilds through the long constructor and then
 * sets the members it lacks, so a new field must be handled in both places to survive copying. The
 * class reports no children and ignores added ones.
 */
package chart.template;

import chart.graphics.ChartBackground;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartTextStyle;

import java.util.List;

public class Chart2DPaperProperties extends ChartComponentProperties
  implements Cloneable
{
  private float     scaleX;
  private float     scaleY;
  private boolean             interactive;
  private boolean             showWalls;
  private boolean             showGridX;
  private boolean             showGridY1;
  private boolean             showGridY2;
  private int                 axisXPlace;
  /**
   * This is the only placement with an initializer, so after either constructor axisY1Place is 1
   * while axisXPlace and axisY2Place are 0.
   */
  private int                 axisY1Place=1;
  private int                 axisY2Place;
  private ChartPenStyle       gridX;
  private ChartPenStyle       gridY1;
  private ChartPenStyle       gridY2;
  private ChartWallProperties wall;
  private ChartNumericAxisProperties       axisX;
  private ChartNumericAxisProperties       axisY1;
  private ChartNumericAxisProperties       axisY2;
  /**
   * Stays null after the long constructor, which has no parameter for it; clone checks for that
   * null.
   */
  private Chart2DObjectProperties    object;
  private boolean             staticHint;
  private int                 staticHintType;
  private ChartTextStyle      hintTextStyle;
  /**
   * Neither constructor sets this flag or keepOldLayout, so both start false; clone copies them
   * explicitly.
   */
  private boolean reversePaintingOrder;
  private boolean keepOldLayout;

  /**
   * Each pen, wall, axis, object and hint style gets its own new instance, so two default papers
   * share no mutable settings. Both scales start at 0.8, and of the grids only Y1 is shown.
   */
  public Chart2DPaperProperties()
  {
    scaleX         = 0.8f;
    scaleY         = 0.8f;
    interactive    = true;
    showWalls      = true;
    showGridX      = false;
    showGridY1     = true;
    showGridY2 = false;
    gridX          = new ChartPenStyle();
    gridY1         = new ChartPenStyle();
    gridY2 = new ChartPenStyle();
    wall           = new ChartWallProperties();
    axisX          = new ChartNumericAxisProperties();
    axisY1         = new ChartNumericAxisProperties();
    axisY2 = new ChartNumericAxisProperties();
    object         = new Chart2DObjectProperties();
    staticHint     = false;
    staticHintType = 0;
    hintTextStyle  = new ChartTextStyle();
  }

  /**
   * Stores every argument by reference, with no copying or null checks, and writes background
   * straight into the inherited field. interactive, the axis places, object, reversePaintingOrder
   * and keepOldLayout are not parameters. After this constructor interactive is false and object
   * is null, which is why clone sets them afterwards.
   */
  public Chart2DPaperProperties(float scaleX,float scaleY,
                                boolean showWalls,ChartBackground background,
                                boolean showGridX,boolean showGridY1,boolean showGridY2,
                                ChartPenStyle gridX,ChartPenStyle gridY1,ChartPenStyle gridY2,
                                ChartWallProperties wall,
                                ChartNumericAxisProperties axisX,ChartNumericAxisProperties axisY1,ChartNumericAxisProperties axisY2,
                                boolean staticHint,int staticHintType,
                                ChartTextStyle hintTextStyle)
  {
    this.scaleX         = scaleX;
    this.scaleY         = scaleY;
    this.showWalls      = showWalls;
    this.background     = background;
    this.showGridX      = showGridX;
    this.showGridY1     = showGridY1;
    this.showGridY2 = showGridY2;
    this.gridX          = gridX;
    this.gridY1         = gridY1;
    this.gridY2 = gridY2;
    this.wall           = wall;
    this.axisX          = axisX;
    this.axisY1         = axisY1;
    this.axisY2 = axisY2;
    this.staticHint     = staticHint;
    this.staticHintType = staticHintType;
    this.hintTextStyle  = hintTextStyle;
  }




  public float getScaleX()
  {
    return scaleX;
  }

  /**
   * Stored as given with no range check; the no-argument constructor uses 0.8.
   */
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





  public boolean isShowGridY1()
  {
     return showGridY1;
  }

  public void setShowGridY1(boolean showGridY1)
  {
     this.showGridY1=showGridY1;
  }




  public boolean isShowGridY2()
  {
    return showGridY2;
  }

  public void setShowGridY2(boolean showGridY2)
  {
    this.showGridY2 = showGridY2;
  }




  public int getAxisXPlace()
  {
    return axisXPlace;
  }

  /**
   * Accepts any int without checking it; the default is 0.
   */
  public void setAxisXPlace(int axisXPlace)
  {
    this.axisXPlace=axisXPlace;
  }




  public int getAxisY1Place()
  {
    return axisY1Place;
  }

  public void setAxisY1Place(int axisY1Place)
  {
    this.axisY1Place=axisY1Place;
  }




  public int getAxisY2Place()
  {
    return axisY2Place;
  }

  public void setAxisY2Place(int axisY2Place)
  {
    this.axisY2Place=axisY2Place;
  }




  /**
   * Returns the stored pen itself, so restyling it also changes every clone, because clone shares
   * the grid pens.
   */
  public ChartPenStyle getGridX()
  {
    return gridX;
  }

  public void setGridX(ChartPenStyle gridX)
  {
    this.gridX=gridX;
  }




  public ChartPenStyle getGridY1()
  {
    return gridY1;
  }

  public void setGridY1(ChartPenStyle gridY1)
  {
    this.gridY1=gridY1;
  }




  public ChartPenStyle getGridY2()
  {
    return gridY2;
  }

  public void setGridY2(ChartPenStyle gridY2)
  {
    this.gridY2 = gridY2;
  }




  /**
   * Returns the live wall; edits through it change this instance only, since clones get their own
   * copy.
   */
  public ChartWallProperties getWall()
  {
    return wall;
  }

  public void setWall(ChartWallProperties wall)
  {
    this.wall=wall;
  }




  public ChartNumericAxisProperties getAxisX()
  {
    return axisX;
  }

  public void setAxisX(ChartNumericAxisProperties axisX)
  {
    this.axisX=axisX;
  }




  public ChartNumericAxisProperties getAxisY1()
  {
    return axisY1;
  }

  public void setAxisY1(ChartNumericAxisProperties axisY1)
  {
    this.axisY1=axisY1;
  }




  public ChartNumericAxisProperties getAxisY2()
  {
    return axisY2;
  }

  public void setAxisY2(ChartNumericAxisProperties axisY2)
  {
    this.axisY2=axisY2;
  }




  /**
   * Can be null after the long constructor if setObject was never called.
   */
  public Chart2DObjectProperties getObject()
  {
    return object;
  }

  public void setObject(Chart2DObjectProperties object)
  {
    this.object=object;
  }




  public boolean isReversePaintingOrder()
  {
    return reversePaintingOrder;
  }

  public void setReversePaintingOrder(boolean reversePaintingOrder)
  {
    this.reversePaintingOrder=reversePaintingOrder;
  }




  public boolean isStaticHint()
  {
    return staticHint;
  }

  public void setStaticHint(boolean staticHint)
  {
    this.staticHint=staticHint;
  }




  public int getStaticHintType()
  {
    return staticHintType;
  }

  public void setStaticHintType(int staticHintType)
  {
    this.staticHintType=staticHintType;
  }




  public ChartTextStyle getHintTextStyle()
  {
    return hintTextStyle;
  }

  public void setHintTextStyle(ChartTextStyle hintTextStyle)
  {
    this.hintTextStyle=hintTextStyle;
  }




  public boolean isKeepOldLayout()
  {
    return keepOldLayout;
  }

  public void setKeepOldLayout(boolean keepOldLayout)
  {
    this.keepOldLayout=keepOldLayout;
  }




  /**
   * Returns null rather than an empty list, so callers must check before iterating. Both addChild
   * overloads below do nothing, so this component never gains children.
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
   * Deep-copies the wall, the three axes, the hint style, the background and the object settings
   * if there are any. The grid pen styles are passed as they are, so the copy shares them with
   * this instance. Throws NullPointerException if any other deep-copied member is null.
   */
  public Object clone()
  {
    // The scales, flags, hint type and grid pens are passed unchanged, and the wall, axes and hint
    // style are cloned first. The casts expect each clone to return its own type.
    Chart2DPaperProperties clone=new Chart2DPaperProperties(
                                scaleX,scaleY,
                                showWalls,background,
                                showGridX,showGridY1,showGridY2,
                                gridX,gridY1,gridY2,
                                (ChartWallProperties)wall.clone(),
                                (ChartNumericAxisProperties)axisX.clone(),
                                (ChartNumericAxisProperties)axisY1.clone(),
                                (ChartNumericAxisProperties)axisY2.clone(),
                                staticHint,staticHintType,
                                (ChartTextStyle)hintTextStyle.clone() );
    // The constructor stored the original's background reference, so the field is overwritten here
    // with a copy.
    clone.background=(ChartBackground)background.clone();
    // The constructor has no parameter for these, so they are copied separately.
    clone.setReversePaintingOrder(this.isReversePaintingOrder());
    // Needed because the long constructor leaves interactive false; without this line, a default
    // interactive paper would become non-interactive in the copy.
    clone.setInteractive(interactive);
    // Without these lines the copy would fall back to the field defaults: axisY1Place would become
    // 1 and the other two 0, whatever the source held.
    clone.setAxisXPlace(axisXPlace);
    clone.setAxisY1Place(axisY1Place);
    clone.setAxisY2Place(axisY2Place);
    // The null check lets a paper built by the long constructor, whose object is still null, be
    // cloned without throwing.
    clone.setObject(object==null ? null : (Chart2DObjectProperties)object.clone());
    clone.setKeepOldLayout(keepOldLayout);
    return clone;
  }

}
