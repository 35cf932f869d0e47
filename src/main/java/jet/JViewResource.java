/*
 * Looks up localized viewer texts by key in a bundle that is loaded once, when the class is first
 * used.
 */
package jet;

import java.util.ResourceBundle;

/**
 * Localized texts of the viewer, read from the resource bundle jet/MenuLabels.
 */
public class JViewResource
{
	/**
	 * A missing bundle makes class initialization fail, and getString throws
	 * MissingResourceException for an unknown key.
	 */
	private static ResourceBundle menuLabels = ResourceBundle.getBundle("jet.MenuLabels");

	public static String getMenuLabel(String key)
	{
		return menuLabels.getString(key);
	}
}
