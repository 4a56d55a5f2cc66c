/*
 * Declares a guest-flow contract: key strings in a constant holder, entry methods that take a
 * Context and a required source string, and a nested popup type. The popup comes from
 * getGuestPopup, is then shown against a possibly null Activity, and reports back through its
 * callback.
 */
package com.talvetra.android.router.momo.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GuestRouter {
    /**
     * Holds the keys as compile-time constants, and its private constructor leaves INSTANCE as the
     * only instance.
     */
    final class GuestKeys {
        @NotNull
        public static final String POP_KEY = "guest_pop";
        
        @NotNull
        public static final String SELECT_SEX_KEY = "guest_select_sex";
        
        @NotNull
        public static final String SELECT_SEX_SHOWN_KEY = "guest_select_sex_is_show";

        public static final GuestKeys INSTANCE = new GuestKeys();
        
        private GuestKeys() {
        }
    }

    /**
     * The Kotlin Function1 receives the clicked View and returns Unit, so Java callers must return
     * Unit.INSTANCE.
     */
    void bindClickListener(@NotNull View view, @NotNull Function1<? super View, Unit> onClick, @NotNull String source);

    @NotNull
    GuestPopup getGuestPopup();

    void openGuestPop(@NotNull Context context, @NotNull String source);

    void openSelectSex(@NotNull Context context, @NotNull String source, @NotNull String extra);

    void recordGuestEvent(@Nullable Context context, @Nullable String event, int count, @NotNull String source);

    void openGuestWithParams(@NotNull Context context, @NotNull String url, @NotNull RouteParams routeParams, @NotNull String source);

    void saveGuestState(@NotNull String key);

    public interface GuestPopup {
        void clear();

        void show(@Nullable Activity activity, @Nullable GuestPopupCallback guestPopupCallback);

        public interface GuestPopupCallback {
            void onDismiss();
        }
    }
}
