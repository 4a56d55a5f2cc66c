/*
 * Declares a sharing contract: state setters and resets, nullable text getters, a View lookup for
 * an Activity, and two callback styles for showing or sending a share. Callbacks are Kotlin
 * functions: one takes no argument and the other receives the Exception, and the async variant
 * also returns a coroutine Job.
 */
package com.talvetra.android.router.momo.business.a0;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareRouter {
    boolean canShare(@Nullable Activity activity);

    void resetShare();

    void cancelShare();

    void setSharePlatform(@Nullable String platform);

    boolean hasShareSheet(@Nullable Activity activity);

    @NotNull
    String getShareTitle();

    @Nullable
    String resolveShareUrl(@Nullable String url);

    @Nullable
    View getShareView(@Nullable Activity activity);

    /** @deprecated use ShareRouter instead **/
    @kotlin.Deprecated(message = "use ShareRouter instead")
    void shareContent(@Nullable String title, @Nullable String content, boolean showFeed, boolean showFriends, boolean showGroups, boolean showDiscussions, boolean showWechat, boolean showMoments, boolean showQq, boolean showQzone, boolean showWeibo, boolean showCopyLink) throws Exception;

    @Nullable
    String getShareId();

    /**
     * Both callbacks are nullable, so an implementation must check each one before invoking it.
     */
    void showShareSheet(boolean needAnimate, @Nullable Function0<Unit> onSuccess, @Nullable Function1<? super Exception, Unit> onError);

    /** @deprecated use ShareRouter instead **/
    @kotlin.Deprecated(message = "use ShareRouter instead")
    @NotNull
    Job shareContentAsync(@Nullable String title, @Nullable String content, @Nullable Function0<Unit> onSuccess, @Nullable Function1<? super Exception, Unit> onError);

    @Nullable
    String getShareDesc();

    /**
     * Takes a plain int mode with no range set by this contract.
     */
    void setShareMode(int mode);
}
