/*
 * Sets non-default values on paper, axis, wall, legend and label settings, clones them and reads
 * the values back from the copy, so any field a clone method forgets fails here. It also checks
 * that defaults survive, such as the Y axis label gap of 5, and which objects the wall copy shares
 * with the original.
 */
package chart.template;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChartPropertiesCloneTest
{
	@Test
	void papersCopyTheirAxesWallsAndSettings()
	{
		Chart2DPaperProperties paper = new Chart2DPaperProperties();
		paper.setAxisXPlace(1);
		paper.setAxisY1Place(0);
		paper.setAxisY2Place(1);
		paper.setKeepOldLayout(true);
		ChartNumericAxisProperties y1 = paper.getAxisY1();
		// axisGap is a protected field reached directly from the same package; no setter is used.
		y1.axisGap = 7;
		y1.setLabelPrecision(3);
		y1.setLabelScale(1);
		y1.setUseLabelStartValue(true);
		y1.setLabelStartValue(2.5f);
		paper.getAxisX().setWordWrap(true);
		paper.getWall().setBoundFill(true);

		Chart2DPaperProperties copy = (Chart2DPaperProperties)paper.clone();
		assertTrue(copy.isInteractive());
		assertNotNull(copy.getObject());
		assertEquals(1, copy.getAxisXPlace());
		assertEquals(0, copy.getAxisY1Place());
		assertEquals(1, copy.getAxisY2Place());
		assertTrue(copy.isKeepOldLayout());
		ChartNumericAxisProperties y1Copy = copy.getAxisY1();
		assertEquals(7, y1Copy.axisGap);
		// 5 is never set in this test: it is the axis constructor's default, checked to survive
		// the copy.
		assertEquals(5, y1Copy.getLabelAxisGap());
		assertEquals(3, y1Copy.getLabelPrecision());
		assertEquals(1, y1Copy.getLabelScale());
		assertTrue(y1Copy.isUseLabelStartValue());
		assertEquals(2.5f, y1Copy.getLabelStartValue());
		assertTrue(copy.getAxisX().getWordWrap());
		ChartWallProperties wall = copy.getWall();
		// assertSame: the wall copy shares its border and second pattern with the original instead
		// of copying them.
		assertSame(paper.getWall().getBorder(), wall.getBorder());
		assertSame(paper.getWall().getPattern2(), wall.getPattern2());
		assertTrue(wall.isBoundFill());

		Chart3DPaperProperties paper3D = new Chart3DPaperProperties();
		paper3D.setMode(1);
		Chart3DPaperProperties copy3D = (Chart3DPaperProperties)paper3D.clone();
		// Values never set on the 3D paper, scale 1 and perspective 20, must still reach the copy.
		assertEquals(1f, copy3D.getScaleZ());
		assertEquals(20, copy3D.getPerspective());
		assertEquals(1, copy3D.getMode());
		assertTrue(copy3D.isInteractive());
		assertNotNull(copy3D.getObject());
	}

	@Test
	void legendsAndLabelsCopyTheirLayout()
	{
		ChartLegendProperties legend = new ChartLegendProperties();
		legend.setIconStyleList(new int[] {6, 2});
		assertArrayEquals(new int[] {6, 2}, ((ChartLegendProperties)legend.clone()).getIconStyleList());

		ChartLabelProperties label = new ChartLabelProperties("North");
		label.setWordWrap(true);
		assertTrue(((ChartLabelProperties)label.clone()).getWordWrap());
	}
}
