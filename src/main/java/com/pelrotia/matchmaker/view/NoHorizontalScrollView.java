/*
 * HorizontalScrollView that, on every touch event it dispatches, asks its parent not to intercept
 * touches, so an enclosing scrolling view cannot take over the gesture.
 */
package com.pelrotia.matchmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class NoHorizontalScrollView extends HorizontalScrollView {
	public NoHorizontalScrollView(Context context)
	{
		super(context);
	}

	public NoHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoHorizontalScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Asked again on each event because the request lasts only until the current gesture ends.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
