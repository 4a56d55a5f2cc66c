/*
 * Pins FormatUtils number text: the absolute value is shown, as a whole number from 100 up and
 * with two decimals below that, and formatFloatDown cuts instead of rounding.
 */
package com.pelrotia.matchmaker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilsTest {
    @Test
    public void amountsOfAHundredOrMoreDropDecimalsAndSmallerOnesKeepTwo() {
        assertEquals("123", FormatUtils.formatAbsFloat(123.4f));
        // -3.1 loses its sign and gains a trailing zero to keep two places.
        assertEquals("3.10", FormatUtils.formatAbsFloat(-3.1f));
    }

    @Test
    public void formatFloatDownTruncates() {
        assertEquals("0.28", FormatUtils.formatFloatDown(0.29f));
    }
}
