package com.talvetra.framework.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment shown as a tab (or alone). It inflates getLayout(), hands the view to initViews, loads
 * its data once the first time it is shown (onLazyLoad, which calls onLoad) and reports each show
 * and hide through onFragmentResume/onTabVisible and onFragmentPause/onTabHidden. Inside a tab
 * group only the selected tab is resumed, so "shown" means resumed.
 */
public abstract class BaseTabOptionFragment extends Fragment {

    protected View contentView;
    private Dialog dialog;
    private boolean lazyLoaded = false;
    private boolean shown = false;
    public boolean skipStepRecord = false;

    /**
     * Layout resource of this tab; the default asks getLayoutId().
     */
    protected int getLayout() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Called with the inflated content view; the default hands it to initView.
     */
    protected void initViews(View contentView) {
        initView(contentView);
    }

    protected void initView(View contentView) {
    }

    /**
     * The content view exists and initViews comes next.
     */
    protected void onContentViewInflated(View contentView) {
    }

    /**
     * First show of this tab; the default calls onLoad.
     */
    protected void onLazyLoad() {
        onLoad();
    }

    protected void onLoad() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected void onTabVisible() {
    }

    protected void onTabHidden() {
    }

    protected void onRetry() {
    }

    public void scrollToTopAndRefresh() {
    }

    public void refresh() {
        scrollToTopAndRefresh();
    }

    /**
     * Result of an activity started by this tab or handed down by its container.
     */
    public void onActivityResultReceived(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = getLayout();
        if (layout != 0) {
            contentView = inflater.inflate(layout, container, false);
        } else {
            contentView = new FrameLayout(inflater.getContext());
        }
        onContentViewInflated(contentView);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchShow();
        }
    }

    @Override
    public void onPause() {
        dispatchHide();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            dispatchHide();
        } else {
            dispatchShow();
        }
    }

    @Override
    public void onDestroyView() {
        closeDialog();
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultReceived(requestCode, resultCode, data);
    }

    private void dispatchShow() {
        if (shown) {
            return;
        }
        shown = true;
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onTabVisible();
        onFragmentResume();
    }

    private void dispatchHide() {
        if (!shown) {
            return;
        }
        shown = false;
        onFragmentPause();
        onTabHidden();
    }

    /**
     * Whether this tab is on screen now.
     */
    public boolean isSelectedTab() {
        return shown;
    }

    public boolean isLazyLoadFinished() {
        return lazyLoaded;
    }

    public View getContentView() {
        return contentView;
    }

    public synchronized void showDialog(Dialog dialog) {
        closeDialog();
        this.dialog = dialog;
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    public synchronized void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    /**
     * Looks a view up in this tab's content.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View root = contentView != null ? contentView : getView();
        if (root == null) {
            return null;
        }
        return (T) root.findViewById(id);
    }
}
