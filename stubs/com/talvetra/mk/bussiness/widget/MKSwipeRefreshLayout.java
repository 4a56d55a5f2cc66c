// Stand-in for the MK business kit's pull-to-refresh layout (not served): the served SwipeRefreshLayout.
package com.talvetra.mk.bussiness.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MKSwipeRefreshLayout extends SwipeRefreshLayout {

    public MKSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MKSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
