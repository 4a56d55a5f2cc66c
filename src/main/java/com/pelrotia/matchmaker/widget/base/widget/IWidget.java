package com.pelrotia.matchmaker.widget.base.widget;

import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams;
import com.pelrotia.matchmaker.widget.base.params.RelativeParams;
import com.pelrotia.matchmaker.widget.base.service.IWidgetManager;

/**
 * One self-contained part of a screen with its own view, managed by a widget manager.
 */
public interface IWidget {

    void setManager(IWidgetManager manager);

    void onCreate();

    View getWidgetLayout();

    /**
     * Where the widget's view goes in the screen's layout; by default it fills the screen.
     */
    default BaseWidgetParams getLayoutParams() {
        BaseWidgetParams params = new RelativeParams();
        params.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        params.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return params;
    }

    <V extends View> V findView(int viewId);

    void dealWidgetMsg(Object msg, String invokerName);

    void resetStatus();

    /**
     * True when the widget's layout moves with the screen's horizontal drag.
     */
    default boolean dealTouchEvent() {
        return false;
    }

    /**
     * True when the widget used the back press.
     */
    boolean onBackPressed();
}
