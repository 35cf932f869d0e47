package chart.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * Number and text helpers for labels.
 */
public class ChartRenderTools
{
	/**
	 * Cuts the digits of String.valueOf(value) without rounding, as ChartPie.truncate does: at
	 * most digits digits and scale decimals, scale 0 stops at the point, a negative count is 0.
	 * With scale 2 and digits 5, 123.456 becomes 123.45. A minus sign and an exponent are kept.
	 */
	public static String truncate(double value, int scale, int digits)
	{
		int significant = digits < 0 ? 0 : digits;
		int decimal = scale < 0 ? 0 : scale;
		boolean switchToDecimal = false;
		int signDigits = 0;
		int decDigits = 0;
		int i = 0;
		String instr = String.valueOf(value);

		while (signDigits < significant && (decDigits < decimal || decimal == 0) && i < instr.length())
		{
			char num = instr.charAt(i);
			if (Character.isDigit(num))
			{
				signDigits++;
				if (switchToDecimal)
					decDigits++;
			}
			if (num == '.')
			{
				if (decimal == 0)
					break;
				switchToDecimal = true;
			}
			if (num == 'E' || num == 'e')
				break;
			i++;
		}
		int e = instr.indexOf('E');
		if (e == -1)
			e = instr.indexOf('e');
		return instr.substring(0, i) + (e != -1 ? instr.substring(e) : "");
	}

	/**
	 * Logical bounds of the text as a TextLayout draws it at (0, 0): x 0, y minus the ascent,
	 * the advance as width and ascent, descent and leading as height.
	 */
	public static Rectangle2D getStringBounds(String text, FontRenderContext frc, Font font)
	{
		TextLayout layout = new TextLayout(text, font, frc);
		return new Rectangle2D.Float(0.0F, -layout.getAscent(), layout.getAdvance(),
			layout.getAscent() + layout.getDescent() + layout.getLeading());
	}
}
