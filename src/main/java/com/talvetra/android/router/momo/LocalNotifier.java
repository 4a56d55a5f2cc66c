/*
 * Declares local-notification handling: an init and reset lifecycle, notification ids, direct
 * posting, and a nested builder for composing notifications. Its numeric mode values and
 * preference key are defined once in LocalNotifyConfig and repeated as interface fields, so
 * callers can reach them either way.
 */
package com.talvetra.android.router.momo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Declares the notifier itself; findBuilder may return null for a key, while createBuilder always
 * yields a builder.
 */
public interface LocalNotifier {

    void cancelAll();

    @NotNull
    NotificationManager getNotificationManager();

    @NotNull
    NotificationBuilder createBuilder(@NotNull Context context);

    @Nullable
    NotificationBuilder findBuilder(@NotNull Context context, @NotNull String key);

    void init();

    /**
     * All three arguments are nullable, so implementations must tolerate a missing title, body or
     * channel.
     */
    void showNotification(@Nullable String title, @Nullable String body, @Nullable String channel);

    int getNextId();

    void reset();

    /**
     * Only some setters return the builder; setIcon, setContentIntent and setOngoing return void,
     * so a call chain must stop at any of them.
     */
    interface NotificationBuilder {
        @NotNull
        NotificationBuilder setContentText(@Nullable CharSequence text);

        @NotNull
        NotificationBuilder setTicker(@Nullable CharSequence text);

        void setIcon(int icon);

        @NotNull
        NotificationBuilder setWhen(long when);

        @NotNull
        NotificationBuilder setAutoCancel(boolean autoCancel);

        @NotNull
        NotificationBuilder setContentTitle(@Nullable CharSequence title);

        void setContentIntent(@Nullable PendingIntent intent);

        /**
         * May return null, so callers must check it before posting the notification.
         */
        @Nullable
        Notification build();

        void setOngoing(boolean ongoing);
    }

    /**
     * Holds the constants in a class that cannot be instantiated from outside; the only instance
     * is the package-private INSTANCE.
     */
    public static final class LocalNotifyConfig {
        public static final @NotNull String KEY = "local_notify_set";

        /**
         * The modes are the consecutive ints 0, 1 and 2.
         */
        public static final int MODE_NONE = 0;

        public static final int MODE_SINGLE = 1;

        public static final int MODE_MULTI = 2;

        private LocalNotifyConfig() {
        }

        static final LocalNotifyConfig INSTANCE = new LocalNotifyConfig();
    }

    /**
     * Interface fields are implicitly public static final. Because these copies are compile-time
     * constants, callers inline their values.
     */
    @NotNull
    String NOTIFY_KEY = LocalNotifyConfig.KEY;

    int MODE_NONE = LocalNotifyConfig.MODE_NONE;

    int MODE_SINGLE = LocalNotifyConfig.MODE_SINGLE;

    int MODE_MULTI = LocalNotifyConfig.MODE_MULTI;

    /**
     * Exposes the single config instance through the interface, since INSTANCE itself is
     * package-private.
     */
    LocalNotifier.LocalNotifyConfig CONFIG = LocalNotifyConfig.INSTANCE;
}
