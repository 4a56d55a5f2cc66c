/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException thrown while laying out children
 * is caught instead of propagating. The exception's stack trace is printed and a "mine_crash"
 * analytics event is logged. The constructors only forward to the matching superclass
 * constructors.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.util.LogEventUtils;

public class MineLayoutManager extends LinearLayoutManager {

    public MineLayoutManager(Context context) {
        super(context);
    }

    public MineLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MineLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            //捕获布局时的 IndexOutOfBoundsException，并上报事件
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            // The event is sent with empty parameters, and nothing is rethrown, so
            // onLayoutChildren returns normally and the rest of that layout pass is skipped.
            LogEventUtils.logEvent("mine_crash","");
        }
    }
}
