/*
 * Checks the static conversions of Unit between pixels, inches, centimetres and units, both at a
 * resolution passed in and at the one chosen by connectToPrinter or connectToScreen.
 */
package guitools.toolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jet.util.HeadlessHelper;

import org.junit.jupiter.api.Test;

class UnitTest
{
	@Test
	void convertsBetweenPixelsInchesCentimetersAndUnits()
	{
		// One inch is 5760 units: 96 pixels at 96 dpi make an inch, and 2880 units at 300 dpi make
		// half an inch, which is 150 pixels.
		assertEquals(5760, Unit.convertPixelToUnit(96, 96));
		assertEquals(150, Unit.convertUnitToPixel(2880, 300));
		assertEquals(0.5, Unit.convertPixelToInch(150, 300));
		assertEquals(2.54, Unit.convertPixelToCentimeter(96, 96), 1e-9);
		assertEquals(5760, Unit.convertCentimeterToUnit(2.54));
		assertEquals(0.5, Unit.convertUnitToInch(2880));

		// at the printer's resolution, then back at the screen's
		Unit.connectToPrinter(600);
		assertEquals(600, Unit.convertUnitToPixel(5760));
		assertEquals(300, Unit.convertCentimeterToPixel(1.27));
		Unit.connectToScreen();
		assertEquals(HeadlessHelper.getScreenResolution(), Unit.convertInchToPixel(1.0));
	}
}
