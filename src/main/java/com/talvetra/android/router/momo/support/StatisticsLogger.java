/*
 * Declares event, user-event and error logging. The nested helpers let callers omit the data map
 * by passing a bitmask instead.
 */
package com.talvetra.android.router.momo.support;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StatisticsLogger {
    /**
     * Only the map-based logEvent and logUserEvent have default-argument helpers below; the
     * tag-and-value forms do not.
     */
    public void logEvent(@NotNull String event, @Nullable Map<String, ? extends Object> data);
    public void logEventValue(@NotNull String event, @NotNull String tag, @Nullable Object value);
    public void logUserEvent(@NotNull String event, @Nullable Map<String, ? extends Object> data);
    public void logUserEventValue(@NotNull String event, @NotNull String tag, @Nullable Object value);
    public void logError(@Nullable Throwable e);

    /**
     * Fills in omitted arguments before delegating; marker must be null, otherwise these helpers
     * throw UnsupportedOperationException.
     */
    public static final class StatisticsLoggerKt {
        /**
         * Bit value 2 of flags marks data as omitted, and the data is then replaced by null. For
         * example, flags 2 or 3 send null, while flags 0 or 1 pass the given map unchanged. The
         * event string always passes through.
         */
        public static void logEventDefaults(StatisticsLogger logger, String event, Map data, int flags, Object marker) {
            if(marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
            } else {
                if((flags & 2) != 0) {
                    data = null;
                }

                logger.logEvent(event, data);
            }
        }

        /**
         * Follows the same rule as logEventDefaults but calls logUserEvent, so flags 2 turns the
         * data into null.
         */
        public static void logUserEventDefaults(StatisticsLogger logger, String event, Map data, int flags, Object marker) {
            if(marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logUserEvent");
            } else {
                if((flags & 2) != 0) {
                    data = null;
                }

                logger.logUserEvent(event, data);
            }
        }
    }
}
