/*
 * Plain JUnit checks, run without Robolectric, of small list and text helpers used for room chat,
 * cache size, place names and message times.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class HnUtilsTest {

    @Test
    public void roomChatKeepsOnlyTheNewestMessages() {
        // With a capacity of 2, adding a third item drops the oldest one, a.
        FixSizeLinkedList<String> list = new FixSizeLinkedList<>(2);
        list.add("a");
        list.add("b");
        list.add("c");
        assertEquals(Arrays.asList("b", "c"), list);
    }

    @Test
    public void cacheSizeIsShownInTheLargestFittingUnit() {
        // 500 bytes is under 1 KB and reads 0K. 1536 / 1024 = 1.5 gives 1.5KB, and the MB case
        // keeps one decimal.
        assertEquals("0K", DataCleanManager.formatSize(500));
        assertEquals("1.5KB", DataCleanManager.formatSize(1536));
        assertEquals("12.3MB", DataCleanManager.formatSize(12.3 * 1024 * 1024));
    }

    @Test
    public void placeholderPlaceNamesAreNotCities() {
        // A real place name counts as a location; a blank string or 未知 does not.
        assertTrue(LocationUtils.isSpecificLocation("杭州"));
        assertFalse(LocationUtils.isSpecificLocation(" "));
        assertFalse(LocationUtils.isSpecificLocation("未知"));
    }

    @Test
    public void serverTimesInSecondsOrMillisReadTheSame() {
        long now = System.currentTimeMillis();
        // The current time given in seconds (now / 1000) reads 刚刚. A millisecond time 2 h 5 s ago
        // reads 2小时前. A value that is not a number gives an empty string.
        assertEquals("刚刚", TimeUtils.formatTime(String.valueOf(now / 1000)));
        assertEquals("2小时前", TimeUtils.formatTime(String.valueOf(now - 2 * 3600 * 1000 - 5000)));
        assertEquals("", TimeUtils.formatTime("x"));
    }
}
