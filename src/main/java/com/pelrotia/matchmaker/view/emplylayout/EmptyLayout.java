/*
 * Shows an empty or retry message in the place of a content view. The first show calls attach,
 * which lifts the content out of its parent and wraps it in a new FrameLayout with the optional
 * background view and a centred image-and-text state view. The frame goes back at the content's
 * index with the content's layout params. Later shows only change text, image and click handling.
 * dismiss empties the frame, restores the content's visibility and returns the content to the
 * frame's place; a non-null wrapper marks the shown state.
 */
package com.pelrotia.matchmaker.view.emplylayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty or retry state shown in place of (or over) a content view. The content is wrapped in a
 * frame in its parent while the state shows; dismiss puts it back as it was.
 */
public class EmptyLayout {

    /**
     * Runs when the state view is tapped after showRetry; the state stays up until dismiss is
     * called.
     */
    public interface OnRetryListener {
        void onRetryClick();
    }

    /**
     * These defaults are used when the builder's text is null or empty.
     */
    private static final String DEFAULT_EMPTY_TEXT = "暂无内容";
    private static final String DEFAULT_RETRY_TEXT = "加载失败，点击重试";

    private final Context context;
    private final View mainContent;
    /**
     * When true, an opaque white state view lies over the still-visible content. When false, the
     * content is made invisible but keeps its space, and the state view has no background.
     */
    private final boolean coverContent;
    private final String emptyText;
    private final int emptyImage;
    private final String retryText;
    private final int retryImage;
    private final View backgroundView;
    private final OnRetryListener retryListener;

    private FrameLayout wrapper;
    private LinearLayout stateView;
    private ImageView imageView;
    private TextView textView;
    /**
     * The content's visibility from before attach, restored by dismiss.
     */
    private int contentVisibility;

    private EmptyLayout(Builder builder) {
        this.context = builder.context;
        this.mainContent = builder.mainContent;
        this.coverContent = builder.coverContent;
        this.emptyText = builder.emptyText;
        this.emptyImage = builder.emptyImage;
        this.retryText = builder.retryText;
        this.retryImage = builder.retryImage;
        this.backgroundView = builder.backgroundView;
        this.retryListener = builder.retryListener;
    }

    public void showEmpty() {
        // Image ids of 0 or less hide the image, and the builder default is −1.
        show(TextUtils.isEmpty(emptyText) ? DEFAULT_EMPTY_TEXT : emptyText, emptyImage, false);
    }

    public void showRetry() {
        show(TextUtils.isEmpty(retryText) ? DEFAULT_RETRY_TEXT : retryText, retryImage, true);
    }

    public boolean isShowing() {
        return wrapper != null;
    }

    private void show(String text, int image, boolean retry) {
        // Nothing is shown when the content is missing or has no ViewGroup parent.
        if (!attach()) {
            return;
        }
        textView.setText(text);
        if (image > 0) {
            imageView.setImageResource(image);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Taps reach the listener only after showRetry and only when a listener is set.
        if (retry && retryListener != null) {
            stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryListener.onRetryClick();
                }
            });
        } else {
            // setOnClickListener makes a view clickable even with a null listener, so clickability
            // is set afterwards. Only the covering white view then takes taps, which keeps them
            // from the content below.
            stateView.setOnClickListener(null);
            stateView.setClickable(coverContent);
        }
    }

    private boolean attach() {
        // Already wrapped, so the existing views are reused.
        if (wrapper != null) {
            return true;
        }
        if (mainContent == null || !(mainContent.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) mainContent.getParent();
        // Index and params are read before removal so the frame takes the content's exact place
        // and size.
        int index = parent.indexOfChild(mainContent);
        ViewGroup.LayoutParams params = mainContent.getLayoutParams();
        // Removal comes before adding to the frame, because a view that has a parent cannot be
        // added to another.
        parent.removeViewAt(index);

        wrapper = new FrameLayout(context);
        wrapper.setId(View.generateViewId());
        // The content fills the frame, and its original params go to the frame itself.
        wrapper.addView(mainContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The background sits between content and state view, and is added only when it is not
        // attached elsewhere.
        if (backgroundView != null && backgroundView.getParent() == null) {
            wrapper.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        if (coverContent) {
            stateView.setBackgroundColor(Color.WHITE);
        }
        imageView = new ImageView(context);
        stateView.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#A8ACBD"));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 12 dp gap between the image and the text.
        textParams.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
        stateView.addView(textView, textParams);
        // Added last, so it is drawn over the content and background.
        wrapper.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Saved before any change so dismiss can restore the prior state, for example GONE.
        contentVisibility = mainContent.getVisibility();
        if (!coverContent) {
            mainContent.setVisibility(View.INVISIBLE);
        }
        parent.addView(wrapper, index, params);
        return true;
    }

    public void dismiss() {
        if (wrapper == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) wrapper.getParent();
        ViewGroup.LayoutParams params = wrapper.getLayoutParams();
        // Emptying the frame frees the content from its parent before it is put back.
        wrapper.removeAllViews();
        mainContent.setVisibility(contentVisibility);
        // If the frame was already removed from its parent, the content stays detached.
        if (parent != null) {
            // The index is read again because the parent's children may have changed since attach.
            int index = parent.indexOfChild(wrapper);
            parent.removeViewAt(index);
            parent.addView(mainContent, index, params);
        }
        // With the wrapper cleared, isShowing returns false and the next show builds new views.
        wrapper = null;
        stateView = null;
    }

    public static class Builder {

        private final Context context;
        private View mainContent;
        private boolean coverContent;
        private String emptyText;
        /**
         * −1 means no image; any value above 0 is used as a drawable resource id.
         */
        private int emptyImage = -1;
        private String retryText;
        private int retryImage = -1;
        private View backgroundView;
        private OnRetryListener retryListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMainContent(View mainContent) {
            this.mainContent = mainContent;
            return this;
        }

        public Builder setCoverContent(boolean coverContent) {
            this.coverContent = coverContent;
            return this;
        }

        public Builder setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setEmptyImage(int emptyImage) {
            this.emptyImage = emptyImage;
            return this;
        }

        public Builder setRetryText(String retryText) {
            this.retryText = retryText;
            return this;
        }

        public Builder setRetryImage(int retryImage) {
            this.retryImage = retryImage;
            return this;
        }

        public Builder setBackgroundView(View backgroundView) {
            this.backgroundView = backgroundView;
            return this;
        }

        public Builder setOnRetryListener(OnRetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        /**
         * The built object copies the current values, so later builder changes do not reach it.
         */
        public EmptyLayout build() {
            return new EmptyLayout(this);
        }
    }
}
