/*
 * Fragment base with the same empty and retry placeholders as HnBaseActivity. The placeholders are
 * built on the host activity and skipped while the fragment has none. Unlike the activity version,
 * showEmptyLayout keeps and reshows an existing placeholder. showRetryLayout always builds a new
 * one, with a listener that clears the field and then calls the onRetry each subclass must supply.
 * The progress helpers show and dismiss the shared indicator through the host activity.
 */
package com.pelrotia.matchmaker.framework.baseview;

import android.view.View;

import com.talvetra.framework.base.BaseTabOptionFragment;
import com.pelrotia.matchmaker.view.ProgressUtils;
import com.pelrotia.matchmaker.view.emplylayout.EmptyLayout;

public abstract class HnBaseFragment extends BaseTabOptionFragment {

    /**
     * Built once and reused by showEmptyLayout; it is cleared by hideEmptyLayout, a retry click,
     * showRetryLayout or onDestroy.
     */
    private EmptyLayout emptyLayout;

    /**
     * Does nothing when no placeholder exists. Otherwise it dismisses the placeholder and drops
     * the reference, so the next show call builds a new one.
     */
    protected void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.dismiss();
            emptyLayout = null;
        }

    }


    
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

    /**
     * Runs after a retry click has already dismissed and cleared the placeholder.
     */
    protected abstract void onRetry();

    protected void showEmptyLayout(View mainContent, int emptyImageId, String emptyDes,View emptyBg) {
        // EmptyLayout is built with the host activity, so nothing is shown while getActivity
        // returns null, for example when the fragment is not attached.
        if (getActivity() == null) return;
        // An existing placeholder is shown again as it is, and the new mainContent, image, text
        // and background are not applied. If showRetryLayout built it, its retry listener stays.
        if(emptyLayout != null){
            emptyLayout.showEmpty();
            return;
        }
        emptyLayout = new EmptyLayout.Builder(getActivity())
                .setMainContent(mainContent)
                .setCoverContent(true)
                .setEmptyText(emptyDes)
                .setEmptyImage(emptyImageId)
                .setBackgroundView(emptyBg)
                .build();
        emptyLayout.showEmpty();
    }

    protected void showRetryLayout(View mainContent, int emptyImageId, String emptyDes,View emptyBg) {
        if (getActivity() == null) return;
        // An existing layout may lack a retry listener, so it is dismissed and built anew.
        if(emptyLayout != null){
            emptyLayout.dismiss();
            emptyLayout = null;
        }
        emptyLayout = new EmptyLayout.Builder(getActivity())
                .setMainContent(mainContent)
                .setCoverContent(true)
                .setOnRetryListener(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetryClick() {
                        // Cleared before onRetry, so a show call made from onRetry builds a fresh
                        // placeholder.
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

    public void showEmptyViewWithText(View mainContent, String text) {
        showEmptyLayout(mainContent, -1,text,null);
    }


    
    public void showRetryViewWithText(View mainContent, String text) {
        showRetryLayout(mainContent, -1,text,null);
    }

    protected void dismissDialog() {
        ProgressUtils.dismiss();
    }


    
    protected void showDialog() {
        ProgressUtils.show(getActivity());
    }


    


    @Override
    public void onDestroy() {
        // Releases the placeholder the same way hideEmptyLayout does, before the base fragment
        // handles destruction.
        if (emptyLayout != null) {
            emptyLayout.dismiss();
            emptyLayout = null;
        }
        super.onDestroy();
    }
}
