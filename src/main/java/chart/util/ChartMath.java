/*
 * Converts values to and from base-10 logarithms for log scales, with a boxed form that lets null
 * pass through.
 */
package chart.util;

/**
 * Logarithm helpers for log-scaled values and axes.
 */
public class ChartMath
{
	/**
	 * Base-10 logarithm.
	 */
	public static double log10(double value)
	{
		// Zero gives negative infinity and negative values give NaN, as Math.log10 does.
		return Math.log10(value);
	}

	/**
	 * Base-10 logarithm of a number; null stays null.
	 */
	public static Number log10(Number value)
	{
		if (value == null)
			return null;
		// The result is always a Double, whatever Number type came in.
		return new Double(log10(value.doubleValue()));
	}

	/**
	 * Ten to the given power: the inverse of log10.
	 */
	public static double power10(double value)
	{
		return Math.pow(10, value);
	}
}
