/*
 * Keeps the activity's content view above the soft keyboard by sizing it to the visible window
 * area. assistActivity registers a global-layout listener on the first child of
 * android.R.id.content. On each layout pass, when the visible height has changed, the listener
 * sets that child's height and requests a new layout. It must be called after setContentView,
 * because the constructor reads child 0 and casts its layout params to FrameLayout params.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * <p>Description: WebView {@code <input>} 元素获取焦点时导致输入键盘遮挡输入框的问题</p>
 */
public class WebViewFullScreenUtils {
    private View contentView;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always applies a
     * height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private WebViewFullScreenUtils(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void assistActivity(Activity activity) {
        // The instance is not kept by the caller; only the listener registered in the constructor
        // keeps it reachable.
        new WebViewFullScreenUtils(activity);
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame excludes the area covered by the soft keyboard, so its height shrinks
        // while the keyboard is open.
        return rect.bottom - rect.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // 如果两次高度不一致
        if (visibleHeight != lastVisibleHeight) {
            View rootView = contentView.getRootView();
            int rootViewHeight = rootView.getHeight();
            int heightDiff = rootViewHeight - visibleHeight;
            // The keyboard counts as open when more than a quarter of the root height is hidden;
            // for example, root 1920 and visible 1100 give a difference of 820, which is over 480,
            // so the height becomes 1100, while visible 1850 gives 70 and restores the full 1920.
            if (heightDiff > rootViewHeight / 4) {
                // 将当前的可视高度传给布局中容器
                contentParams.height = rootViewHeight - heightDiff;
            } else {
                contentParams.height = rootViewHeight;
            }
            // The new height takes effect only after this layout request, and recording
            // lastVisibleHeight stops the next layout pass from adjusting again for the same
            // height.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
