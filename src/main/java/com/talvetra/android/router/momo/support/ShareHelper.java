/*
 * Declares sharing: an init and clear lifecycle per Context, text and url sharing with a video
 * flag, icon lookup, a share url, and int share types with a default of 1.
 */
package com.talvetra.android.router.momo.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareHelper {

    void shareText(@NotNull Context ctx, @NotNull String text);

    @Nullable
    Drawable getIcon(@Nullable CharSequence source);

    @NotNull
    String getShareUrl();

    /**
     * Returns an int type for a nullable source string; the one named value is DEFAULT_TYPE, which
     * is 1.
     */
    int getShareType(@Nullable String source);

    void share(@NotNull Context ctx, @NotNull String text, @NotNull String url, boolean isVideo);

    void clear(@NotNull Context ctx);

    void init(@NotNull Context ctx);

    /**
     * This class cannot be instantiated from outside; its single instance is the package-private
     * INSTANCE.
     */
    public static final class ShareConstants {
        public static final int DEFAULT_TYPE = 1;

        private ShareConstants() {
        }

        static final ShareHelper.ShareConstants INSTANCE = new ShareHelper.ShareConstants();
    }
    int DEFAULT_TYPE = ShareHelper.ShareConstants.DEFAULT_TYPE;

    ShareHelper.ShareConstants CONSTANTS = ShareHelper.ShareConstants.INSTANCE;
}
