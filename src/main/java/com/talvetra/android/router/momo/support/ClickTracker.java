/*
 * Declares click and interaction tracking for a page, source and extra-value triple, with one
 * method per gesture or view kind. trackClicks reports several events at once as ClickTrackItem
 * records, which callers fill through setters. A string constant is exposed both on a holder class
 * and as an interface field.
 */
package com.talvetra.android.router.momo.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClickTracker {
    /**
     * Only the click method takes a fourth type argument; the other gesture methods take three
     * values and trackPage takes one.
     */
    void trackClick(@Nullable String page, @Nullable String source, @Nullable String extra, @Nullable String type);

    /**
     * The list and every field of its items may be null, so implementations cannot assume any item
     * is complete.
     */
    void trackClicks(@Nullable final String page, @Nullable List<ClickTrackItem> items);

    void trackView(@Nullable String page, @Nullable String source, @Nullable String extra);

    void trackPage(@Nullable String page);

    void trackExpose(@Nullable String page, @Nullable String source, @Nullable String extra);

    void trackLongPress(@Nullable String page, @Nullable String source, @Nullable String extra);

    void trackDoubleClick(@Nullable String page, @Nullable String source, @Nullable String extra);

    void trackSwipe(@Nullable String page, @Nullable String source, @Nullable String extra);

    void trackHover(@Nullable String page, @Nullable String source, @Nullable String extra);

    /**
     * This class cannot be instantiated from outside; its single instance is the package-private
     * INSTANCE.
     */
    public static final class ClickTrackerConstants {
        @NotNull
        public static final String CLICK_HEAD = ":click_head";

        private ClickTrackerConstants() {
        }

        static final ClickTracker.ClickTrackerConstants INSTANCE = new ClickTracker.ClickTrackerConstants();
    }
    /**
     * This literal is declared separately from ClickTrackerConstants.CLICK_HEAD and only happens
     * to match it, so editing one does not change the other.
     */
    @NotNull
    String CLICK_HEAD_SUFFIX = ":click_head";
    ClickTracker.ClickTrackerConstants CONSTANTS = ClickTracker.ClickTrackerConstants.INSTANCE;

    /**
     * Mutable record with the implicit no-argument constructor; every field starts as null until
     * its setter runs.
     */
    final class ClickTrackItem {
        @Nullable
        private String clickTarget;
        @Nullable
        private String clickSource;
        @Nullable
        private String clickType;
        /**
         * The time is a boxed Long, so null means unset, and unboxing it while it is null throws
         * NullPointerException.
         */
        @Nullable
        private Long clickTime;

        @Nullable
        public final String getClickTarget() {
            return this.clickTarget;
        }

        @Nullable
        public final String getClickSource() {
            return this.clickSource;
        }

        @Nullable
        public final String getClickType() {
            return this.clickType;
        }

        @Nullable
        public final Long getClickTime() {
            return this.clickTime;
        }

        public final void setClickTarget(@Nullable String clickTarget) {
            this.clickTarget = clickTarget;
        }

        public final void setClickSource(@Nullable String clickSource) {
            this.clickSource = clickSource;
        }

        public final void setClickType(@Nullable String clickType) {
            this.clickType = clickType;
        }

        public final void setClickTime(@Nullable Long clickTime) {
            this.clickTime = clickTime;
        }
    }
}
