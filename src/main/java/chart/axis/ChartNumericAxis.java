/*
 * Computes the value range, tick step and tick labels of a numeric axis. It works from the data
 * range given to the constructor and the configured min, max, increment and tick count. init runs
 * computeRange, which fills start, max, tickPace and numOfTick, and then setLabels, which builds
 * one ChartText per tick from those fields. A configured bound of 0 means that end is derived from
 * the data and widened to a tick boundary. getMin, getMax and getUnit map values to pixels, and
 * the auto-expand, bubble, filter and radar settings are only read during init.
 */
package chart.axis;

import chart.graphics.ChartText;
import chart.template.ChartNumericAxisProperties;
import chart.util.ChartMath;
import chart.util.ChartRenderTools;

import java.awt.Graphics2D;


public class ChartNumericAxis extends ChartAxis {
	/**
	 * Computed axis start, end and step. start and max begin as the data range passed to the
	 * constructor and are overwritten by computeRange.
	 */
	private double start, max, tickPace;
	private int numOfTick;

	private float labelStartValue;

	private boolean useLabelStartValue;

	private double minValue;

	private double maxValue;

	/**
	 * True when the configured bound is 0, meaning that end is chosen from the data instead of
	 * taken from the properties.
	 */
	private boolean minIsZero;

	private boolean maxIsZero;

	private boolean autoExpand = false;

	private boolean isBubble = false;

	/**
	 * Set by setLabels: element [0] is true when the first tick value differs from minValue, and
	 * element [1] when the last tick differs from maxValue.
	 */
	private boolean[] endLabelsMoved;

	private float firstLabel;

	public void setIsBubble(boolean bubble) {
		this.isBubble = bubble;
	}

	private void computeRange() {

		ChartNumericAxisProperties numericAxis = (ChartNumericAxisProperties) properties;
		labelStartValue = numericAxis.getLabelStartValue();
		useLabelStartValue = numericAxis.isUseLabelStartValue();
		minValue = numericAxis.getMinValue();
		maxValue = numericAxis.getMaxValue();
		// Reversed bounds are swapped, so minValue <= maxValue for the rest of the method.
		if (minValue > maxValue) {
			maxValue = numericAxis.getMinValue();
			minValue = numericAxis.getMaxValue();
		}
		minIsZero = minValue == 0;
		maxIsZero = maxValue == 0;

		tickPace = numericAxis.getAxisIncrement();
		numOfTick = numericAxis.getNumOfTickMarks();

		// On a log scale, ticks fall on whole powers of ten, so the step is 1 and the tick count
		// becomes automatic. The bounds become exponents, and a non-positive bound is mapped to 0.
		if (filter != null && filter.isLogScale()) {
			tickPace = 1;
			numOfTick = -1;
			minValue = minValue > 0 ? ChartMath.log10(minValue) : 0;
			maxValue = maxValue > 0 ? ChartMath.log10(maxValue) : 0;
		}

		// An automatic end comes from the data but is pulled to 0, so the axis includes zero: data
		// from 3 to 8 starts at 0.
		if (maxIsZero) {
			max = max < 0 ? 0 : max;
		} else {
			max = maxValue;
		}
		if (minIsZero) {
			start = start > 0 ? 0 : start;
		} else {
			start = minValue;
		}

		// An empty range is widened before ticks are placed: 0 to 0 becomes 0 to 100, and 7 to 7
		// becomes 0 to 7. Both ends are then treated as automatic.
		if (Math.abs(max - start) < Double.MIN_VALUE) {
			if (Math.abs(start) < Double.MIN_VALUE) {
				max = start + 100;
			} else {
				max = Math.max(0, start);
				start = Math.min(0, start);
			}
			maxIsZero = true;
			minIsZero = true;
		}

		// When no tick count is fixed, the configured step is used if it is positive and fits the
		// range; otherwise a step is computed. The ends are then snapped to multiples of the step,
		// with automatic ends rounded outward by ceil and fixed ends inward by floor.
		if (numOfTick <= 0) {
			int minOffset = 0;
			int maxOffset = 0;
			if (tickPace <= 0 || tickPace > (max - start)) {
				tickPace = computeTickPace(start, max);
			}
			// For a range that crosses zero, whole steps are counted on each side of 0. Data from
			// -3 to 17 with both ends automatic gets step 5, which gives 1 step below and 4 above,
			// so the axis runs from -5 to 20 with 5 ticks.
			if (start < 0 && max > 0) {
				if (minIsZero) {
					minOffset = (int) Math.ceil(-start / tickPace);
					// Auto-expand adds one more step when the data lands exactly on a tick or
					// within the last tenth of a step. Bubble charts always get the extra step.
					if (autoExpand) {
						double margin = -start % tickPace;
						if (margin > tickPace * 9 / 10 || margin == 0
								|| isBubble) {
							minOffset++;
						}
					}
				} else {
					minOffset = (int) Math.floor(-start / tickPace);
				}
				start = -tickPace * minOffset;
				if (maxIsZero) {
					maxOffset = (int) Math.ceil((max) / tickPace);
					if (autoExpand) {
						double margin = (max) % tickPace;
						if (margin > tickPace * 9 / 10 || margin == 0
								|| isBubble) {
							maxOffset++;
						}
					}
				} else {
					maxOffset = (int) Math.floor((max) / tickPace);
				}
				max = tickPace * maxOffset;
				numOfTick = minOffset + maxOffset;
			} else if (max <= 0) {
				if (minIsZero) {
					numOfTick = (int) Math.ceil((max - start) / tickPace);
					if (autoExpand) {
						double margin = (max - start) % tickPace;
						if (margin > tickPace * 9 / 10 || margin == 0
								|| isBubble) {
							numOfTick++;
						}
					}
				} else {
					numOfTick = (int) Math.floor((max - start) / tickPace);
				}
				if (isRadar) {
					numOfTick -= numOfTick / 2;
				}
				start = max - tickPace * numOfTick;
				if (minIsZero && isBubble) {
					max += tickPace;
					numOfTick++;
				}
			} else if (start >= 0) {
				if (maxIsZero) {
					numOfTick = (int) Math.ceil((max - start) / tickPace);
					if (autoExpand) {
						double margin = (max - start) % tickPace;
						if (margin > tickPace * 9 / 10 || margin == 0
								|| isBubble) {
							numOfTick++;
						}
					}
				} else {
					numOfTick = (int) Math.floor((max - start) / tickPace);
				}
				max = start + tickPace * numOfTick;
				if (isBubble && maxIsZero) {
					start -= tickPace;
					numOfTick++;
				}
			}
		} else {
			if (start < 0 && max > 0) {
				max = maxIsZero ? roundValue(max, true) : max;
				start = minIsZero ? roundValue(start, true) : start;
			} else if (start >= 0) {
				max = maxIsZero ? roundValue(max, true) : max;
				start = minIsZero ? roundValue(start, false) : start;
			} else if (max <= 0) {
				max = maxIsZero ? roundValue(max, false) : max;
				start = minIsZero ? roundValue(start, true) : start;
			}

			tickPace = (max - start) / numOfTick;
		}
	}

	/**
	 * Pixel offset of value 0 from the start of the axis: min -5, max 20 and 250 pixels give 10
	 * pixels per unit, placing zero at 50.
	 */
	public float getZeroPosition(float axisLength) {
		float unit = getUnit(axisLength);
		return -(((float) getMin()) * unit);
	}

	public boolean[] getEndLabelsMoved() {
		return endLabelsMoved;
	}

	public int getNumOfTick() {
		return numOfTick;
	}

	/**
	 * An automatic minimum reports the computed start. A fixed minimum reports the configured
	 * value even when the ticks were snapped inside it; getMax follows the same rule for the upper
	 * end.
	 */
	public double getMin() {
		if (minIsZero) {
			return start;
		}
		return minValue;
	}

	public double getLabelStartValue() {
		return start;
	}

	public void setAutoExpand(boolean autoExpand) {
		this.autoExpand = autoExpand;
	}

	public float getFirstLabel() {
		return firstLabel;
	}

	public ChartNumericAxis(ChartNumericAxisProperties properties, double start,
			double max) {
		super(properties);
		this.start = start;
		this.max = max;
	}

	// Picks a tick step of the form 1, 2 or 5 times a power of ten for the given range.
	private double computeTickPace(double start, double max) {
		double range = max - start, d1 = 1, d2 = 2, d5 = 5;
		if (Math.abs(range) < Double.MIN_VALUE) {
			range = 100;
		}
		// Above a range of 5, each candidate grows tenfold until range < 8 * candidate and the
		// smallest wins: range 20 gives 10, 20 and 5, so the step is 5. Otherwise each candidate
		// shrinks until the range exceeds about 4 * candidate and the largest wins: range 2 gives
		// 0.1, 0.2 and 0.5, so the step is 0.5.
		if (range > 5) {
			while (range >= d1 * 8) {
				d1 *= 10;
			}
			while (range >= d2 * 8) {
				d2 *= 10;
			}
			while (range >= d5 * 8) {
				d5 *= 10;
			}
			if (d1 < d2) {
				if (d1 < d5) {
					return d1;
				} else {
					return d5;
				}
			} else {
				if (d2 < d5) {
					return d2;
				} else {
					return d5;
				}
			}
		} else {
			while (range <= d1 * 3.99999) {
				d1 /= 10;
			}
			while (range <= d2 * 3.99999) {
				d2 /= 10;
			}
			while (range <= d5 * 3.99999) {
				d5 /= 10;
			}
			if (d1 > d2) {
				if (d1 > d5) {
					return d1;
				} else {
					return d5;
				}
			} else {
				if (d2 > d5) {
					return d2;
				} else {
					return d5;
				}
			}
		}
	}

	public void paint(Graphics2D g) {

	}

	public boolean isAutoExpand() {
		return autoExpand;
	}

	public double getTickPace() {
		return tickPace;
	}

	/**
	 * Caps the axis at 100 steps, spreading the same range over them, and builds numOfTick + 1
	 * labels at start + i * tickPace. When that option is on, a label below labelStartValue is
	 * blanked but keeps its slot.
	 */
	private void setLabels() {
		if (numOfTick >= 100) {
			numOfTick = 100;
			tickPace = (max - start) / numOfTick;
		}
		// With zero ticks, labelTexts is set to null and endLabelsMoved is left as it was.
		if (numOfTick == 0) {
			labelTexts = null;
			return;
		}
		ChartNumericAxisProperties numProps = (ChartNumericAxisProperties) properties;
		labelTexts = new ChartText[numOfTick + 1];
		endLabelsMoved = new boolean[2];
		for (int i = 0; i <= numOfTick; i++) {
			String s;
			double value = start + i * tickPace;
			if (filter != null) {
				s = filter.filter(new Double(value), i);
			} else {
				s = ChartRenderTools.truncate(value, properties.getLabelScale(),
						properties.getLabelPrecision());
			}
			labelTexts[i] = new ChartText(s);
			labelTexts[i].setTextStyle(numProps.getLabelStyle());
			if (useLabelStartValue && value < labelStartValue) {
				labelTexts[i].setText("");
			}
			// firstLabel keeps the first tick value. The flags compare the end ticks with the
			// configured bounds, which are exponents on a log scale.
			if (i == 0 || i == numOfTick) {
				if (i == 0) {
					firstLabel = (float) value;
					endLabelsMoved[0] = value != minValue;
				} else {
					endLabelsMoved[1] = value != maxValue;
				}
			}
		}

	}

	public double getMax() {
		if (maxIsZero) {
			return max;
		}
		return this.maxValue;
	}

	public void init() {
		computeRange();
		setLabels();
	}

	// Rounds the value to one significant digit, upwards or downwards depending on isUp.
	private double roundValue(double src, boolean isUp) {
		boolean isNegative = false;
		if (src < 0) {
			isNegative = true;
			src = Math.abs(src);
		}

		boolean isBigger = src >= 1;
		if (src != 0D) {
			int factor = 0;
			while (isBigger ? src >= 10 : src < 1) {
				// Dividing by 10 keeps a round value exact: 50 * 0.1f would give slightly more
				// than 5 and round up to 60.
				src = isBigger ? src / 10 : src * 10f;
				factor += 1;
			}

			// Rounds the leading digit away from or toward zero: 3.7 becomes 4 when rounding up
			// and 3 when rounding down. So 370 becomes 400 or 300, and 0.37 becomes about 0.4 or
			// 0.3, because the scale-back uses float factors. A negative value is rounded by its
			// magnitude, so rounding up moves it away from zero.
			int s = (int) Math.round(src);
			if (src > s) {
				src = isUp ? s + 1 : s;
			} else if (src < s) {
				src = isUp ? s : s - 1;
			}

			src *= Math.pow(isBigger ? 10f : 0.1f, factor);
		}

		return isNegative ? -src : src;
	}

	/**
	 * Pixels per axis unit, from getMin and getMax. The absolute value keeps the result positive
	 * whichever way the range runs.
	 */
	public float getUnit(float axisLength) {
		return (float) Math.abs((axisLength / (getMax() - getMin())));
	}

	public float[][] getLabelsPosition() {
		return null;
	}

}
