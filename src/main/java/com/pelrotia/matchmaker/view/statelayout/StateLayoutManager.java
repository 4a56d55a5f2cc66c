/*
 * Wraps a target view, taken from an Activity, a Fragment or a plain View, in a new
 * StateLayoutLayout placed where the target sat. It then fills in the loading, retry and empty
 * views and exposes show methods that forward to the layout. The constructor does all the setup,
 * through a DefaultListener that wires the retry view's button to the caller's RetryCallback. The
 * static layout ids are shared defaults read at construction time, so changing them affects only
 * managers built afterward.
 */
package com.pelrotia.matchmaker.view.statelayout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.ui.R;

/**
 * 用StateLayoutLayout替换目标view在父布局中的位置，
 * 在内容、加载、重试和空页面之间切换
 */
public class StateLayoutManager {
    /**
     * Marks a state as having no view; a static default set to this makes the constructor skip
     * adding that state.
     */
    public final static int noLayoutRes = 0;
    public static int loadingLayoutRes = R.layout.layout_loading;
    public static int retryLayoutRes = R.layout.layout_error;
    public static int emptyLayoutRes = R.layout.layout_empty;

    public StateLayoutLayout layout;
    public OnRetryListener retryListener;
    final RetryCallback retryCallback;

    public static StateLayoutManager create(Object parent,RetryCallback retryCallback){
        return new StateLayoutManager(parent,retryCallback);
    }

    public StateLayoutManager(Object parent,RetryCallback retryCallback){
        retryListener = new DefaultListener(this);
        this.retryCallback = retryCallback;
        View v;
        Context context;
        ViewGroup decor;
        int index = 0;
        int count = 0;

        // Each branch finds the ViewGroup that holds the target: the Activity's content container,
        // the parent of the Fragment's root view, or the View's own parent.
        if(parent instanceof Activity){
            Activity activity = (Activity) parent;
            context = activity;
            decor = activity.findViewById(android.R.id.content);
        }else if(parent instanceof Fragment){
            Fragment fragment = (Fragment) parent;
            context = fragment.getActivity();
            decor = (ViewGroup) fragment.getView().getParent();
        }else if(parent instanceof View){
            View tmp = (View) parent;
            decor = (ViewGroup) tmp.getParent();
            context = tmp.getContext();
        }else{
            ToastUtil.show("the argument's type must be Fragment or Activity: init(context)");
            context = null;
            decor = null;
        }

        if(decor==null){
            count = 0;
        }else {
            count = decor.getChildCount();
        }
        // Only a plain View is searched for its child index; for an Activity or Fragment the index
        // stays 0 and child 0 of the container is the one wrapped. For example, a View at position
        // 2 among 3 children gives index 2.
        if(parent instanceof View){
            View targetView = (View) parent;
            for(int i=0 ;i< count;i++){
                if(decor.getChildAt(i) == targetView){
                    index = i;
                    break;
                }
            }
            v = targetView;
        }else{
            v = decor.getChildAt(0);
        }

        // The target must leave its parent before setContentView can add it to the state layout,
        // which takes over its slot and its layout params.
        decor.removeView(v);
        StateLayoutLayout that = new StateLayoutLayout(context);
        decor.addView(that,index,v.getLayoutParams());
        that.setContentView(v);

        // Views are added in the order loading, retry, empty, after the content, so later ones
        // draw on top; binding comes afterward so each bind gets the final view or null.
        configureLoading(retryListener,that);
        configureRetry(retryListener,that);
        configureEmpty(retryListener,that);
        retryListener.bindRetryView(that.getRetryView());
        retryListener.bindLoadingView(that.getLoadingView());
        retryListener.bindEmptyView(that.getEmptyView());

        layout = that;
    }

    /**
     * A listener id wins over a listener View; without either, the static default id is inflated
     * unless it is noLayoutRes.
     */
    private void configureEmpty(OnRetryListener retryListener,StateLayoutLayout layout){
        if(retryListener.hasEmptyLayout()){
            int resId = retryListener.getEmptyLayoutId();
            if(resId != noLayoutRes)layout.setEmptyLayout(resId);
            else layout.setEmptyView(retryListener.getEmptyView());
        }else {
            if(emptyLayoutRes == noLayoutRes)return;
            layout.setEmptyLayout(emptyLayoutRes);
        }
    }

    private void configureLoading(OnRetryListener retryListener,StateLayoutLayout layout){
        if(retryListener.hasLoadingLayout()){
            int resId = retryListener.getLoadingLayoutId();
            if(resId != noLayoutRes)layout.setLoadingLayout(resId);
            else layout.setLoadingView(retryListener.getLoadingView());
        }else {
            if(loadingLayoutRes == noLayoutRes)return;
            layout.setLoadingLayout(loadingLayoutRes);
        }
    }

    private void configureRetry(OnRetryListener retryListener,StateLayoutLayout layout){
        if(retryListener.hasRetryLayout()){
            int resId = retryListener.getRetryLayoutId();
            if(resId != noLayoutRes)layout.setRetryLayout(resId);
            else layout.setRetryView(retryListener.getRetryView());
        }else {
            if(retryLayoutRes == noLayoutRes)return;
            layout.setRetryLayout(retryLayoutRes);
        }
    }

    public void showLoading(){
        layout.showLoading();
    }

    public void showRetry(){
        layout.showRetry();
    }

    public void showContent(){
        layout.showContent();
    }

    public void showEmpty(){
        layout.showEmpty();
    }

    public void showEmptyMessage(String message){
        layout.showEmptyMessage(message);
    }

    public interface RetryCallback{
        public void onRetry();
    }

    class DefaultListener extends OnRetryListener {
        final StateLayoutManager manager;

        DefaultListener(StateLayoutManager manager){
            this.manager = manager;
        }

        @Override
        public void bindRetryView(View retryView) {
            if(retryView == null)return;
            // The retry layout must contain a view with id tv_page_error_retry; clicks on it go to
            // the manager's RetryCallback.
            retryView.findViewById(R.id.tv_page_error_retry).setOnClickListener(new RetryClickListener(this));
        }

        class RetryClickListener implements View.OnClickListener{
            final DefaultListener defaultListener;

            RetryClickListener(DefaultListener defaultListener){
                this.defaultListener = defaultListener;
            }

            @Override
            public void onClick(View v) {
                // A null callback makes a retry click do nothing.
                if(defaultListener.manager.retryCallback == null)return;
                defaultListener.manager.retryCallback.onRetry();
            }
        }
    }
}
