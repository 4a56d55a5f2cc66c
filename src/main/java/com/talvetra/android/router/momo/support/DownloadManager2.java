/*
 * Declares a download contract: start takes a DownloadInfo describing the request and a
 * DownloadListener2 that receives lifecycle events, and clear takes no arguments. Each event
 * carries a DownloadStatus snapshot with byte counts, speed, progress, state and message, so a
 * listener can read everything from the argument it receives. DownloadSource and DownloadItem
 * declare no methods.
 */
package com.talvetra.android.router.momo.support;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadManager2 {

    /**
     * Both arguments are non-null, so the request and its listener must exist before the call.
     */
    void start(@NotNull DownloadInfo info, @NotNull DownloadListener2 listener);

    void clear();

    /**
     * Every callback takes the same non-null DownloadStatus type, so progress and failure details
     * are read from that argument rather than from separate parameters.
     */
    public interface DownloadListener2 {
        void onPause(@NotNull DownloadStatus status);

        void onStart(@NotNull DownloadStatus status);

        void onSuccess(@NotNull DownloadStatus status);

        void onFailure(@NotNull DownloadStatus status);

        void onProgress(@NotNull DownloadStatus status);
    }

    public interface DownloadStatus {
        /**
         * The list may be null, and its element type is any subtype of DownloadItem, so callers
         * can read from it but cannot add to it.
         */
        @Nullable
        List<? extends DownloadItem> getItems();

        int getState();

        long getTotal();

        long getSpeed();

        @Nullable
        String getMessage();

        long getCurrent();

        /**
         * Progress is an int, while current, total and remaining are longs.
         */
        int getProgress();

        long getRemaining();
    }

    /**
     * Declares no methods; it is used only as the type of DownloadInfo's listener field.
     */
    public static interface DownloadSource {
    }

    /**
     * Declares no methods; it appears only as the element type of DownloadStatus.getItems.
     */
    public static interface DownloadItem {
    }

    /**
     * The class itself is not final, but every accessor is, so a subclass can add members but
     * cannot override these.
     */
    public static class DownloadInfo {
        @Nullable
        private String path;

        @Nullable
        private String url;

        /**
         * Progress and total are boxed Integers, so null means unset; they are separate from the
         * long byte counts in DownloadStatus.
         */
        @Nullable
        private Integer progressValue;

        /**
         * Typed as DownloadSource, not DownloadListener2, so it is unrelated to the listener
         * passed to start.
         */
        @Nullable
        private DownloadSource listener;

        @Nullable
        private String subtitle;

        @Nullable
        private String title;

        @Nullable
        private Integer totalValue;

        @Nullable
        public final String getSubtitle() {
            return this.subtitle;
        }

        @Nullable
        public final DownloadSource getListener() {
            return this.listener;
        }

        @Nullable
        public final String getPath() {
            return this.path;
        }

        @Nullable
        public final Integer getProgressValue() {
            return this.progressValue;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final Integer getTotalValue() {
            return this.totalValue;
        }

        public final void setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setListener(@Nullable DownloadSource listener) {
            this.listener = listener;
        }

        public final void setPath(@Nullable String path) {
            this.path = path;
        }

        public final void setProgressValue(@Nullable Integer progressValue) {
            this.progressValue = progressValue;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setTotalValue(@Nullable Integer totalValue) {
            this.totalValue = totalValue;
        }
    }
}
