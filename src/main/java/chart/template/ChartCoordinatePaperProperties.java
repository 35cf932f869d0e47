/*
 * A childless component: getChildren returns null, and both addChild overloads do nothing.
 */
package chart.template;

import java.util.List;

public class ChartCoordinatePaperProperties extends ChartComponentProperties
  implements Cloneable
{
  public List getChildren()
  {
     return null;
  }

  public void addChild(ChartComponentProperties child)
  {}

  public void addChild(int index,ChartComponentProperties child)
  {}

}
