/*
 * Holds the settings for plotted 3D objects: label format numbers, line thickness, two independent
 * threshold lines (each with a value, color and fill flag), a fill transparency and a contour pen.
 * Colors are stored as packed RGB ints but returned as new java.awt.Color objects, so each color's
 * setter and getter use different types. clone passes every field through the long constructor and
 * copies the contour pen. A new field therefore needs a constructor parameter, or it is lost on
 * copying.
 */
package chart.template;

import chart.graphics.ChartPenStyle;

import java.awt.Color;

public class Chart3DObjectProperties implements Cloneable
{

  private int     labelPrecision;
  private int     labelScale;
  private int     labelValue;
  private int     labelPosition;
  private int     lineThickness;
  private boolean showThresholdLine;
  private boolean showThresholdLine2;
  private float   thresholdValue;
  private float   thresholdValue2;
  private int     thresholdLineColor;
  private int     thresholdLineColor2;
  private boolean fillThreshold;
  private boolean fillThreshold2;
  /**
   * The only field the no-argument constructor leaves unset, so it starts at 0.0 there.
   */
  private float   fillTransparent;
  private boolean isContour;
  private ChartPenStyle contourPen;

  /**
   * The first threshold defaults to 60 and the second to 20. Both are hidden but filled, and
   * contour drawing is on with a fresh pen.
   */
  public Chart3DObjectProperties()
  {
    labelPrecision      = 6;
    labelScale          = 2;
    labelValue          = 0;
    labelPosition       = 0;
    lineThickness       = 0;
    showThresholdLine   = false;
    showThresholdLine2  = false;
    thresholdValue      = 60.0f;
    thresholdValue2     = 20.0f;
    thresholdLineColor  = 0x197ae6;
    thresholdLineColor2 = 0xf00f83;
    fillThreshold       = true;
    fillThreshold2      = true;
    isContour           = true;
    contourPen          = new ChartPenStyle();
  }

  /**
   * Stores all arguments as given, including the contour pen reference. It does not check the
   * threshold values against each other or validate the color ints.
   */
  public Chart3DObjectProperties(int labelPrecision,int labelScale,
                          int labelValue,int labelPosition,
                          int lineThickness,
                          boolean showThresholdLine,boolean showThresholdLine2,
                          float thresholdValue,float thresholdValue2,
                          int thresholdLineColor,int thresholdLineColor2,
                          boolean fillThreshold,boolean fillThreshold2,
                          float fillTransparent,
                          boolean isContour,ChartPenStyle contourPen)
  {
    this.labelPrecision=labelPrecision;
    this.labelScale=labelScale;
    this.labelValue=labelValue;
    this.labelPosition=labelPosition;
    this.lineThickness=lineThickness;
    this.showThresholdLine=showThresholdLine;
    this.showThresholdLine2=showThresholdLine2;
    this.thresholdValue=thresholdValue;
    this.thresholdValue2=thresholdValue2;
    this.thresholdLineColor=thresholdLineColor;
    this.thresholdLineColor2=thresholdLineColor2;
    this.fillThreshold=fillThreshold;
    this.fillThreshold2=fillThreshold2;
    this.fillTransparent=fillTransparent;
    this.isContour=isContour;
    this.contourPen=contourPen;
  }




  public int getLabelPrecision()
  {
    return labelPrecision;
  }

  public void setLabelPrecision(int labelPrecision)
  {
    this.labelPrecision=labelPrecision;
  }



  public int getLabelScale()
  {
    return labelScale;
  }

  public void setLabelScale(int labelScale)
  {
    this.labelScale=labelScale;
  }




  public int getLabelValue()
  {
    return labelValue;
  }

  public void setLabelValue(int labelValue)
  {
    this.labelValue=labelValue;
  }




  public int getLabelPosition()
  {
    return labelPosition;
  }

  public void setLabelPosition(int labelPosition)
  {
    this.labelPosition=labelPosition;
  }




  public int getLineThickness()
  {
    return lineThickness;
  }

  public void setLineThickness(int lineThickness)
  {
    this.lineThickness=lineThickness;
  }




  public boolean isShowThresholdLine()
  {
    return showThresholdLine;
  }

  public void setShowThresholdLine(boolean showThresholdLine)
  {
    this.showThresholdLine=showThresholdLine;
  }




  public boolean isShowThresholdLine2()
  {
    return showThresholdLine2;
  }

  public void setShowThresholdLine2(boolean showThresholdLine2)
  {
    this.showThresholdLine2=showThresholdLine2;
  }




  public float getThresholdValue()
  {
    return thresholdValue;
  }

  public void setThresholdValue(float thresholdValue)
  {
    this.thresholdValue=thresholdValue;
  }




  public float getThresholdValue2()
  {
    return thresholdValue2;
  }

  public void setThresholdValue2(float thresholdValue2)
  {
    this.thresholdValue2=thresholdValue2;
  }




  /**
   * Builds a new opaque Color from the low 24 bits on each call, with red in bits 16-23, green in
   * 8-15 and blue in 0-7. The top byte is ignored, so 0xFF00FF00 and 0x0000FF00 both give opaque
   * green.
   */
  public Color getThresholdLineColor()
  {
    return new Color(thresholdLineColor);
  }

  /**
   * Takes a packed int, not a Color. Passing Color.getRGB() works because the getter drops its
   * alpha byte.
   */
  public void setThresholdLineColor(int thresholdLineColor)
  {
    this.thresholdLineColor=thresholdLineColor;
  }




  /**
   * Converts the second color the same way as the first: a new opaque Color from the low 24 bits.
   */
  public Color getThresholdLineColor2()
  {
    return new Color(thresholdLineColor2);
  }

  public void setThresholdLineColor2(int thresholdLineColor2)
  {
    this.thresholdLineColor2=thresholdLineColor2;
  }




  public boolean isFillThreshold()
  {
    return fillThreshold;
  }

  public void setFillThreshold(boolean fillThreshold)
  {
    this.fillThreshold=fillThreshold;
  }




  public boolean isFillThreshold2()
  {
    return fillThreshold2;
  }

  public void setFillThreshold2(boolean fillThreshold2)
  {
    this.fillThreshold2=fillThreshold2;
  }




  public float getFillTransparent()
  {
    return fillTransparent;
  }

  /**
   * Stored as given; nothing limits it to a range.
   */
  public void setFillTransparent(float fillTransparent)
  {
    this.fillTransparent=fillTransparent;
  }




  public boolean isContour()
  {
    return isContour;
  }

  public void setContour(boolean isContour)
  {
    this.isContour=isContour;
  }




  /**
   * Returns the live pen; clones hold their own copy, so edits here do not reach them.
   */
  public ChartPenStyle getContourPen()
  {
    return contourPen;
  }

  public void setContourPen(ChartPenStyle contourPen)
  {
    this.contourPen=contourPen;
  }




  /**
   * All primitive fields are copied by value and the contour pen is cloned, so the copy shares no
   * member object with the original. A null contour pen makes this throw NullPointerException.
   */
  public Object clone()
  {
    return new Chart3DObjectProperties(labelPrecision,labelScale,
                                labelValue,labelPosition,
                                lineThickness,
                                showThresholdLine,showThresholdLine2,
                                thresholdValue,thresholdValue2,
                                thresholdLineColor,thresholdLineColor2,
                                fillThreshold,fillThreshold2,
                                fillTransparent,
                                isContour,(ChartPenStyle)contourPen.clone());
  }

}
