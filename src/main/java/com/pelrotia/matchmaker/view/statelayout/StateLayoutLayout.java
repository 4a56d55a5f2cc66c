/*
 * A FrameLayout that holds up to four child views, for the content, loading, retry and empty
 * states, and shows one of them while hiding the rest. Each setter swaps the old child for the new
 * one, and the show methods route through showOnlyView, moving to the main thread with post when
 * called from another thread. The four fields are the shared state: setters write them and show
 * methods read them. Setters leave visibility alone, so a show method must run before only one
 * state is visible.
 */
package com.pelrotia.matchmaker.view.statelayout;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrotia.matchmaker.ui.R;

public class StateLayoutLayout extends FrameLayout {
    private static final String TAG = StateLayoutLayout.class.getSimpleName();

    private View retryView;
    private View loadingView;
    private View emptyView;
    private View contentView;

    private LayoutInflater inflater;

    public StateLayoutLayout(Context context) {
        this(context, null);
    }

    public StateLayoutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StateLayoutLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

    /**
     * A thread with no Looper gets null here, which never matches the main Looper, so such callers
     * take the post path.
     */
    private boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Matches by reference: the branch whose field is the given view makes it VISIBLE and sets the
     * other non-null fields to GONE. A null or unknown view changes nothing, and if two fields
     * hold the same view the earlier branch wins.
     */
    private void showOnlyView(View view){
        if(view == null) return;
        if(view == loadingView){
            loadingView.setVisibility(View.VISIBLE);
            if(retryView != null)retryView.setVisibility(View.GONE);
            if(contentView != null)contentView.setVisibility(View.GONE);
            if(emptyView != null)emptyView.setVisibility(View.GONE);
        }else if(view == retryView){
            retryView.setVisibility(View.VISIBLE);
            if(loadingView !=null) loadingView.setVisibility(View.GONE);
            if(contentView!= null) contentView.setVisibility(View.GONE);
            if(emptyView != null) emptyView.setVisibility(View.GONE);
        }else if(view == contentView){
            contentView.setVisibility(View.VISIBLE);
            if(loadingView !=null) loadingView.setVisibility(View.GONE);
            if(retryView!= null) retryView.setVisibility(View.GONE);
            if(emptyView != null) emptyView.setVisibility(View.GONE);
        }else if(view == emptyView){
            emptyView.setVisibility(View.VISIBLE);
            if(loadingView !=null) loadingView.setVisibility(View.GONE);
            if(retryView!= null) retryView.setVisibility(View.GONE);
            if(contentView != null) contentView.setVisibility(View.GONE);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    /**
     * Inflates with this as parent but not attached, so the layout's own params are resolved
     * against a FrameLayout before setContentView adds the view.
     */
    public View setContentLayout(int layoutId){
        return setContentView(inflater.inflate(layoutId,this,false));
    }

    /**
     * Removes the previous content child before adding the new one, so repeated calls replace
     * rather than stack; the new view is added as the last child and draws above earlier ones.
     */
    public View setContentView(View contentView) {
        removeView(this.contentView);
        addView(contentView);
        this.contentView = contentView;
        return contentView;
    }

    public View setEmptyLayout(int layoutId){
        return setEmptyView(inflater.inflate(layoutId,this,false));
    }

    public View setEmptyView(View emptyView) {
        removeView(this.emptyView);
        addView(emptyView);
        this.emptyView = emptyView;
        return emptyView;
    }

    public View setLoadingLayout(int layoutId){
        return setLoadingView(inflater.inflate(layoutId,this,false));
    }

    public View setLoadingView(View loadingView) {
        removeView(this.loadingView);
        addView(loadingView);
        this.loadingView = loadingView;
        return loadingView;
    }

    public View setRetryLayout(int layoutId){
        return setRetryView(inflater.inflate(layoutId,this,false));
    }

    public View setRetryView(View retryView) {
        removeView(this.retryView);
        addView(retryView);
        this.retryView = retryView;
        return retryView;
    }

    /**
     * Callable from a background thread: there the switch is deferred to the main thread by post,
     * and contentView is read when the Runnable runs, not at call time.
     */
    public void showContent(){
        if(isMainThread()) {
            showOnlyView(contentView);
        }else {
            post(new Runnable() {
                @Override
                public void run() {
                    showOnlyView(contentView);
                }
            });
        }
    }

    public void showEmpty(){
        if(isMainThread()){
            showOnlyView(emptyView);
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    showOnlyView(emptyView);
                }
            });
        }
    }

    /**
     * Off the main thread it reposts itself and returns, so the body below runs on the main
     * thread. The empty view must hold a TextView with id tv_page_empty for the message to be set.
     */
    public void showEmptyMessage(final String msg){
        if(!isMainThread()){
            post(new Runnable() {
                @Override
                public void run() {
                    showEmptyMessage(msg);
                }
            });
            return;
        }
        showEmpty();
        TextView tv = emptyView.findViewById(R.id.tv_page_empty);
        tv.setText(msg);
    }

    public void showLoading(){
        if(isMainThread()){
            showOnlyView(loadingView);
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    showOnlyView(loadingView);
                }
            });
        }
    }

    public void showRetry(){
        if(isMainThread()){
            showOnlyView(retryView);
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    showOnlyView(retryView);
                }
            });
        }
    }
}
