/*
 * Gives a view an outline with corners rounded to a radius of 15 pixels.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundOutlineProvider extends ViewOutlineProvider {
    final PersonProfilerActivity activity;

    RoundOutlineProvider(PersonProfilerActivity this$0) {
        this.activity = this$0;
    }


    @Override
    public void getOutline(View view, Outline outline ) {
        // Width and height are read on every query, so the outline follows size changes.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 15);
    }


}
