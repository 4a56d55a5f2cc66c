/*
 * Declares a contract of Android entry points: most methods take a non-null Context plus optional
 * string identifiers and return nothing, while a few take a possibly null Activity and return a
 * URL string, a Fragment or a View. Neither state nor call order is fixed here, so each
 * implementation decides both.
 */
package com.talvetra.android.router.momo.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BusinessRouter {
    void openMainPage(@NotNull Context context);

    /** @deprecated use PayRouter instead **/
    @kotlin.Deprecated(message = "use PayRouter instead")
    void openPayPage(@NotNull Context context);

    /**
     * The Activity is nullable, so implementations must cope with being called without one.
     */
    void checkLogin(@Nullable Activity activity, boolean checkBelieveDevice);

    void openSettings(@NotNull Context context);

    void openProfile(@NotNull Context context);

    /**
     * The result is promised non-null, so callers may use the built string without a null check.
     */
    @NotNull
    String buildUrl(@NotNull Activity activity, @NotNull String url, int source);

    void openWebView(@NotNull Context context, @Nullable String path);

    void clearCache();

    /**
     * Both argument and result are nullable, so callers must check the Fragment before attaching
     * it.
     */
    @Nullable
    Fragment getFragment(@Nullable Activity activity);

    void openChat(@NotNull Context context, @Nullable String chatId);

    void openGroup(@NotNull Context context, @Nullable String groupId, @Nullable String source);

    void openFeed(@NotNull Context context);

    void openUserCard(@NotNull Context context, @Nullable String userId);

    @Nullable
    View getBannerView(@Nullable Activity activity);

    void openVideo(@NotNull Context context, @Nullable String videoId);

    void openSearch(@NotNull Context context);

    void openTopic(@NotNull Context context, @Nullable String topicId);

    void openActivityDetail(@NotNull Context context, @Nullable String activityId, @Nullable String source);

    void openTab(@NotNull Context context, @Nullable String tabName, int flags);
}
