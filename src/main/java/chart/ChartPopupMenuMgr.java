package chart;

import javax.swing.JPopupMenu;

/**
 * The right-button menu of a chart component.
 */
public class ChartPopupMenuMgr extends JPopupMenu
{
}
