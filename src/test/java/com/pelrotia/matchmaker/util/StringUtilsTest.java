/*
 * Pins small string helpers from several util classes: SQL IN-list quoting, splitting, yes-flag
 * parsing, nickname cleaning, character checks and the matchmaker play-time label.
 */
package com.pelrotia.matchmaker.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void sqlInListQuotesEachValueAndDoublesQuotesInside() {
        // The quote inside o'k is doubled so the joined text can sit in a quoted SQL list, and the
        // integer 1 is quoted as well.
        assertEquals("'1','o''k'", StringUtils.joinQuoted(new Object[]{1, "o'k"}, "'", ","));
    }

    @Test
    public void splitKeepsEmptyParts() {
        // Adjacent separators yield an empty string instead of being merged.
        assertArrayEquals(new String[]{"a", "", "b"}, StringUtils.split("a,,b", ","));
    }

    @Test
    public void yesFlagsAndCleanedNicknames() {
        assertTrue(StringUtil.isYes("1"));
        assertTrue(StringUtil.isYes("TRUE"));
        assertFalse(StringUtil.isYes("0"));
        // The spaces, the newline and the emoji surrogate pair are all removed.
        assertEquals("小明", StringUtil.clean(" 小\n明\uD83D\uDE00 "));
    }

    @Test
    public void nicknameCharacterRules() {
        assertTrue(FontUtil.containsInvalidChar("hi\uD83D\uDE00"));
        assertFalse(FontUtil.containsInvalidChar("小明abc"));
        assertTrue(SpecialCharUtil.containsSpecialChar("小明!"));
        assertFalse(SpecialCharUtil.containsSpecialChar("小明_01"));
    }

    @Test
    public void matchMakerPlayTimeIsMinutesUnderAnHourThenHours() {
        // 2700 seconds is 45 minutes and 5400 is 1.5 hours. The number and unit are joined by an
        // underscore, and the String overload reads "7200" as 2 hours.
        assertEquals("45_分钟", DateFormatUtil.formatMatchMakerTime(2700));
        assertEquals("1.5_小时", DateFormatUtil.formatMatchMakerTime(5400));
        assertEquals("2_小时", DateFormatUtil.formatMatchMakerTime("7200"));
    }
}
