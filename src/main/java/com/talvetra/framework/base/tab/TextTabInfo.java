/*
 * Builds each tab's strip view as a ScaleLayout holding one centred, single-line TextView, with
 * the tab layout's text colours and the stored title. The tab group passes selection progress
 * through TabInfo.animatorUpdate to onAnimatorUpdate. That method scales the title between 1 and
 * 1.2 when the tab layout enables scaling, and makes it bold once the progress passes one half.
 * setTitle also updates the view once it exists.
 */
package com.talvetra.framework.base.tab;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.base.BaseTabOptionFragment;

/**
 * Tab whose strip view is a title in a scale layout; the title grows and turns bold as the tab
 * gets selected.
 */
public class TextTabInfo extends BaseTabInfo {

    @Nullable
    protected ScaleLayout scaleLayout;
    @Nullable
    protected TextView titleView;

    public TextTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public TextTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments) {
        super(title, fragmentClass, arguments);
    }

    public TextTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, boolean isRebuild) {
        super(title, fragmentClass, arguments, isRebuild);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
        // titleView is null until inflateCustomView runs, so a title set earlier is only stored
        // and shown when the view is built.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @NonNull
    @Override
    protected View inflateCustomView(@NonNull MomoTabLayout tabLayout) {
        scaleLayout = new ScaleLayout(tabLayout.getContext());
        titleView = new TextView(tabLayout.getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        scaleLayout.addView(titleView, new ScaleLayout.LayoutParams(ScaleLayout.LayoutParams.WRAP_CONTENT,
                ScaleLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        inheritTabLayoutStyle(titleView, tabLayout);
        // Now that titleView exists, this pushes the stored title into it.
        setTitle(title);
        return scaleLayout;
    }

    /**
     * Gives the title the tab layout's text colours (selected and normal).
     */
    protected void inheritTabLayoutStyle(@Nullable TextView textView, @NonNull MomoTabLayout tabLayout) {
        if (textView == null) {
            return;
        }
        // Colours are copied only when the tab layout has them; otherwise the TextView keeps its
        // own.
        ColorStateList colors = tabLayout.getTabTextColors();
        if (colors != null) {
            textView.setTextColor(colors);
        }
        // The 15sp fallback applies only when the text size is not positive.
        if (textView.getTextSize() <= 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @Override
    protected void onAnimatorUpdate(@NonNull MomoTabLayout tabLayout, @NonNull View customView, float alpha) {
        if (tabLayout.isEnableScale() && scaleLayout != null) {
            // Progress 0 gives 1, 0.5 gives 1.1 and 1 gives 1.2.
            float scale = 1f + alpha * 0.2f;
            scaleLayout.setChildScale(scale, scale);
        }
        if (titleView != null) {
            // During a swipe at offset 0.6 from tab 0 to tab 1, tab 0 gets 0.4 and stays normal
            // while tab 1 gets 0.6 and turns bold.
            titleView.setTypeface(null, alpha > 0.5f ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
