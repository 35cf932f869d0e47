/*
 * Turns each string token of the Vector into a ChartColorPattern, in token order, so the returned
 * array lines up index for index with the tokens; an empty Vector gives an empty array.
 */
package chart.graphics;

import java.awt.Color;
import java.util.Vector;

/**
 * Builds fill patterns from the pattern strings of the chart parameters.
 */
public class ChartFillPatternTools
{
	/**
	 * One pattern per string token. A token is 'c', the hex RGB and the transparency in percent:
	 * ChartColorPattern.TRANSPARENT, "c0xffffff100", is white and fully clear; "c0xff000025" is
	 * red at transparency 0.25.
	 */
	public static ChartFillPattern[] getGroupPatterns(Vector tokens)
	{
		ChartFillPattern[] patterns = new ChartFillPattern[tokens.size()];
		for (int i = 0; i < patterns.length; i++)
		{
			String token = (String)tokens.elementAt(i);
			// Characters 1 to 8 are the "0x" hex colour that Color.decode reads, and the rest is
			// the percent: "c0xff800025" gives (255, 128, 0), and 25 becomes 0.25.
			ChartColorPattern pattern = new ChartColorPattern(Color.decode(token.substring(1, 9)));
			pattern.setAlpha(Float.parseFloat(token.substring(9)) / 100.0F);
			patterns[i] = pattern;
		}
		return patterns;
	}
}
