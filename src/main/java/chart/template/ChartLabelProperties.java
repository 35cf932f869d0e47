/*
 * Holds a label's text, icon, text and icon alignment, the gap between icon and text, its bounds
 * and a word-wrap flag. Bounds are kept as four ints and exchanged as new Rectangle objects. The
 * text style is read and written through the held ChartText. The label has no children.
 */
package chart.template;

import chart.graphics.ChartBackground;
import chart.graphics.ChartIcon;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;

import java.awt.Rectangle;
import java.util.List;

public class ChartLabelProperties extends ChartComponentProperties
  implements Cloneable
{
  private ChartText      text;
  private int            textAlignment;
  private ChartIcon      icon;
  private int            iconAlignment;
  private int            iconTextGap;
  /**
   * No constructor sets these, so a new label has bounds 0, 0, 0, 0 until setBounds is called.
   */
  private int            x;
  private int            y;
  private int            width;
  private int            height;
  private boolean        wordWrap;


  /**
   * The text is empty, word wrap is off, and the bounds stay zero.
   */
  public ChartLabelProperties()
  {
    text             = new ChartText("",new ChartTextStyle());
    icon             = new ChartIcon();
    textAlignment    = 0;
    iconAlignment    = 0;
    iconTextGap      = 5;
  }

  /**
   * Unlike the no-argument constructor, builds the icon from explicit arguments and sets its style
   * to 0; the given string becomes the text.
   */
  public ChartLabelProperties(String label)
  {
    text             = new ChartText(label,new ChartTextStyle());
    icon             = new ChartIcon(0,12,12);
    icon.setIconStyle(0);
    textAlignment    = 0;
    iconAlignment    = 0;
    iconTextGap      = 5;
  }

  public ChartLabelProperties(ChartText text,ChartIcon icon,
                        int textAlignment,int iconAlignment,int iconTextGap)
  {
    this.text         = text;
    this.icon         = icon;
    this.textAlignment = textAlignment;
    this.iconAlignment = iconAlignment;
    this.iconTextGap   = iconTextGap;
  }




  /**
   * Throws NullPointerException when text is null, for example after setText(null), whereas the
   * setter below handles that case.
   */
  public ChartTextStyle getChartTextStyle()
  {
    return text.getTextStyle();
  }

  public void setChartTextStyle(ChartTextStyle textStyle)
  {
    // With no text yet, a new empty-string text is created to carry the style. Otherwise only the
    // existing text's style changes, and its string is kept.
    if(text==null)
      text=new ChartText("",textStyle);
    else
      text.setTextStyle(textStyle);
  }




  public ChartText getText()
  {
    return text;
  }

  public void setText(ChartText text)
  {
    this.text=text;
  }




  public ChartIcon getIcon()
  {
    return icon;
  }

  public void setIcon(ChartIcon icon)
  {
    this.icon=icon;
  }




  public int getIconAlignment()
  {
    return iconAlignment;
  }

  public void setIconAlignment(int alignment)
  {
    iconAlignment=alignment;
  }




  public int getIconTextGap()
  {
    return iconTextGap;
  }

  public void setIconTextGap(int gap)
  {
    iconTextGap=gap;
  }




  public int getTextAlignment()
  {
    return textAlignment;
  }

  public void setTextAlignment(int alignment)
  {
    textAlignment=alignment;
  }




  public void setWordWrap(boolean wordWrap)
  {
    this.wordWrap=wordWrap;
  }

  public boolean getWordWrap()
  {
    return wordWrap;
  }




  /**
   * Returns a new Rectangle each call, so changing it does not move the label; call setBounds to
   * apply changes.
   */
  public Rectangle getBounds()
  {
    return new Rectangle(x,y,width,height);
  }

  /**
   * Copies the four values out, so later edits to the argument have no effect. A null argument
   * throws NullPointerException.
   */
  public void setBounds(Rectangle rectangle)
  {
    this.x=rectangle.x;
    this.y=rectangle.y;
    this.width=rectangle.width;
    this.height=rectangle.height;
  }




  /**
   * Returns null, not an empty list. The add methods below discard their argument, so a label
   * never has children.
   */
  public List getChildren()
  {return null;}

  public void addChild(ChartComponentProperties child)
  {}

  public void addChild(int index,ChartComponentProperties child)
  {}

  /**
   * Deep-copies the text, the icon and the background. Bounds and word wrap are set through their
   * setters because the constructor takes neither.
   */
  public Object clone()
  {
    // Throws NullPointerException if text or icon was set to null, since both are cloned here.
    ChartLabelProperties clone=new ChartLabelProperties(
                                  (ChartText)text.clone(),
                                  (ChartIcon)icon.clone(),
                                  textAlignment,iconAlignment,
                                  iconTextGap);
    clone.setBounds(this.getBounds());
    clone.setWordWrap(this.wordWrap);
    clone.background=(ChartBackground)background.clone();
    return clone;
  }

}
