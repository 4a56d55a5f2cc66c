/*
 * Describes optional custom loading, retry and empty views for a state layout, each given as a
 * layout resource id or a ready View, plus hooks that wire up each view once it exists.
 */
package com.pelrotia.matchmaker.view.statelayout;

import android.view.View;

public abstract class OnRetryListener{
    public int getRetryLayoutId(){
        return 0;
    }

    public View getRetryView(){
        return null;
    }

    public int getEmptyLayoutId(){
        return 0;
    }

    public View getEmptyView(){
        return null;
    }

    public int getLoadingLayoutId(){
        return 0;
    }

    public View getLoadingView(){
        return null;
    }

    /**
     * A nonzero id counts first; with id 0 the state is covered only if a View is supplied.
     */
    public boolean hasEmptyLayout(){
        if(getEmptyLayoutId() != 0)return true;
        return getEmptyView() != null;
    }

    public boolean hasLoadingLayout(){
        if(getLoadingLayoutId() != 0)return true;
        return getLoadingView() != null;
    }

    public boolean hasRetryLayout(){
        if(getRetryLayoutId() != 0)return true;
        return getRetryView() != null;
    }

    public abstract void bindRetryView(View retryView);

    public void bindLoadingView(View retryView){

    }

    public void bindEmptyView(View retryView){

    }
}
