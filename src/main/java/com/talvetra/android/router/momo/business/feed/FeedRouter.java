/*
 * Declares one enabled check and one publish call whose text, media paths and five tag slots are
 * all required non-null strings.
 */
package com.talvetra.android.router.momo.business.feed;

import org.jetbrains.annotations.NotNull;

public interface FeedRouter {
    boolean isFeedEnabled();

    void publishFeed(@NotNull String title, @NotNull String content, @NotNull String coverImage, @NotNull String videoPath, boolean isPrivate, @NotNull String tag1, @NotNull String tag2, @NotNull String tag3, @NotNull String tag4, @NotNull String tag5);
}
