/*
 * Pins the StringUtils2 helpers for nickname width, truncation, count abbreviation, lenient
 * parsing and file naming, using fixed inputs and expected strings.
 */
package com.pelrotia.matchmaker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtils2Test {

    @Test
    public void nicknameWidthCountsChineseAsOneAndAsciiAsHalf() {
        // Two Chinese characters count 1 each and two ASCII letters 0.5 each: 1 + 1 + 0.5 + 0.5 =
        // 3.
        assertEquals(3.0, StringUtils2.measureWidth("小红ab"), 0.0);
        assertEquals(0.0, StringUtils2.measureWidth(null), 0.0);
    }

    @Test
    public void longNamesAreCutToTheWidthWithAnEllipsis() {
        assertEquals("一二三四五...", StringUtils2.truncate("一二三四五六七", 5));
        // A width of 3 is reached after 一二 (2) and ab (1), so the cut falls before c and the
        // ellipsis follows.
        assertEquals("一二ab...", StringUtils2.truncate("一二abcd", 3));
        assertEquals("一二三", StringUtils2.truncate("一二三", 5));
    }

    @Test
    public void largeCountsAreShortenedToWanAndYiWithoutRounding() {
        assertEquals("9999", StringUtils2.formatNumber("9999"));
        assertEquals("1万", StringUtils2.formatNumber("10000"));
        // 19999 is 1.9999万, cut to one decimal as 1.9 instead of rounded to 2.0.
        assertEquals("1.9万", StringUtils2.formatNumber("19999"));
        assertEquals("2.5亿", StringUtils2.formatNumber(250000000L));
    }

    @Test
    public void lenientParsingGivesZeroForBadText() {
        assertEquals(12, StringUtils2.parseInt(" 12 "));
        // "3.9" gives 3, so the fraction is dropped, not rounded.
        assertEquals(3, StringUtils2.parseInt("3.9"));
        assertEquals(0, StringUtils2.parseInt("abc"));
        assertEquals(0.0, StringUtils2.parseDouble(null), 0.0);
    }

    @Test
    public void fileNamesAreTheMd5OfTheUrl() {
        // The expected value is the 32-character lowercase hex MD5 digest of the input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils2.toFileName("abc"));
        assertTrue(StringUtils2.isNumeric("13800000000"));
        assertFalse(StringUtils2.isNumeric("1380000000a"));
    }
}
