/*
 * Activity base that covers a content view with an empty or a retry placeholder, and adds progress
 * and status-bar helpers. Every show helper goes through showEmptyLayout or showRetryLayout. Each
 * of these dismisses the current placeholder and builds a new one over mainContent. The shorter
 * helpers pass -1 for the image, an empty string for the text and a null background. A retry click
 * removes the placeholder and calls onRetry, which by default calls reloadData, an empty hook for
 * subclasses.
 */
package com.pelrotia.matchmaker.framework.baseview;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.emplylayout.EmptyLayout;

public abstract class HnBaseActivity extends GameBaseActivity {

    /**
     * Holds only the latest placeholder. Each show call replaces it, and a retry click or
     * onDestroy clears it.
     */
    private EmptyLayout emptyLayout;
    
    protected void showEmptyViewWithImageAndText(View mainContent, int emptyImageId, String emptyText) {
        showEmptyLayout(mainContent, emptyImageId, emptyText, null);
    }

    
    protected void showEmptyView(View mainContent) {
        showEmptyLayout(mainContent, -1, "",null);
    }

    
    protected void showRetryView(View mainContent) {
        showRetryLayout(mainContent, -1, "",null);
    }


    protected void showRetryViewWithImage(View mainContent, int emptyImageId) {
        showRetryLayout(mainContent, emptyImageId, "",null);
    }


    protected void showEmptyViewWithImage(View mainContent, int emptyImageId) {
        showEmptyLayout(mainContent, emptyImageId, "",null);
    }


    protected void showRetryLayout(View mainContent,int emptyImageId, String emptyDes,View emptyBg) {
        if (emptyLayout!=null) {
            // The previous placeholder is dismissed first, so two are never stacked over the same
            // content.
            emptyLayout.dismiss();
        }
        emptyLayout = new EmptyLayout.Builder(this)
                .setMainContent(mainContent)
                .setCoverContent(true)
                .setOnRetryListener(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetryClick() {
                        // Dismissed and cleared before onRetry runs, so onDestroy or a later show
                        // call does not dismiss it a second time.
                        if (emptyLayout!=null) {
                            emptyLayout.dismiss();
                            emptyLayout = null;
                        }
                        onRetry();
                    }
                })
                .setRetryText(emptyDes)
                .setRetryImage(emptyImageId)
                .setBackgroundView(emptyBg)
                .build();
        emptyLayout.showRetry();
    }

    /**
     * Subclasses override either this or reloadData. The default chain is retry click, then
     * onRetry, then reloadData.
     */
    protected void onRetry() {
        reloadData();
    }

    protected void reloadData() {
    }


    protected void showEmptyLayout(View mainContent,int emptyImageId, String emptyDes,View emptyBg) {
        // Same dismiss-then-build order as showRetryLayout, but no retry listener is set, so the
        // empty placeholder has no retry action.
        if (emptyLayout!=null) {
            emptyLayout.dismiss();
        }
        emptyLayout = new EmptyLayout.Builder(this)
                .setMainContent(mainContent)
                .setEmptyText(emptyDes)
                .setEmptyImage(emptyImageId)
                .setBackgroundView(emptyBg)
                .setCoverContent(true)
                .build();
        emptyLayout.showEmpty();
    }

    public void showEmptyViewWithText(View mainContent, String text) {
        showEmptyLayout(mainContent, -1,text,null);
    }

    
    public void showRetryViewWithText(View mainContent, String text) {
        showRetryLayout(mainContent, -1,text,null);
    }

    protected void dismissDialog() {
        ProgressUtils.dismiss();
    }

    
    /**
     * Below KitKat nothing changes. On Lollipop and later the window draws behind a transparent
     * status bar with translucent navigation. On KitKat only the translucent-status flag is OR-ed
     * into the existing flags. On Lollipop and later the navigation bar is then set to white.
     */
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //do nothing
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
            window.setAttributes(layoutParams);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        } else {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    
    /**
     * Shows the shared progress indicator, which dismissDialog and finish remove.
     */
    protected void showDialog2() {
        ProgressUtils.show(this);
    }



    
    @Override
    protected void onDestroy() {
        // Any placeholder still showing is dismissed and released before the base class handles
        // destruction.
        if (emptyLayout!=null) {
            emptyLayout.dismiss();
            emptyLayout = null;
        }
        super.onDestroy();
    }
}
