package chart;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * The right-button menu of a chart component.
 */
public class ChartPopupMenuMgr extends JPopupMenu
{
	/**
	 * Sets the component the menu was opened on.
	 */
	public void setInvokerer(Component invoker)
	{
		setInvoker(invoker);
	}
}
