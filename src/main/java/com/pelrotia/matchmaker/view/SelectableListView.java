/*
 * A ListView that has only the three standard view constructors, each passing straight to the
 * parent, so it behaves like a plain ListView.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SelectableListView extends ListView {

    public SelectableListView(Context context) {
        super(context);
    }

    public SelectableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
