/*
 * Declares one method through which a template returns its list of child templates.
 */
package chart.template;

import java.util.List;

public interface ChartTemplate {
  public List getChildrenTemplate();
}
