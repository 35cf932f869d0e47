/*
 * Converts a phrase from simplified to traditional Chinese characters and back, leaving the space
 * and the digit unchanged.
 */
package jet.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConverterTest
{
	@Test
	void convertsSimplifiedToTraditionalAndBack()
	{
		assertEquals("國家發展 2", Converter.convertString("国家发展 2", Converter.GB2312, Converter.BIG5));
		assertEquals("国家发展 2", Converter.convertString("國家發展 2", Converter.BIG5, Converter.GB2312));
	}
}
