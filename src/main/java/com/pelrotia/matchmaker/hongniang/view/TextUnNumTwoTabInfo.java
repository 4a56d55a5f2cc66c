/*
 * Builds a tab view for a tab layout with a title, an optional subtitle and a dot marker. The
 * title grows and turns bold as the tab's selection fraction rises. The subtitle and dot setters
 * store their value and apply it once inflateCustomView has found the views, and inflation replays
 * the stored state.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tab.TextTabInfo;
import com.talvetra.mmutil.StringUtils;
import com.pelrotia.matchmaker.R;

public class TextUnNumTwoTabInfo extends TextTabInfo {

    private boolean hasDot = false;
    @Nullable
    private TextView hintView;
    @Nullable
    private View dotView;
    @Nullable
    private CharSequence subtitle;


    public TextUnNumTwoTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass) {
        super(title, fragmentClass);
    }


    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.subtitle = subtitle;
        // Before inflation only the field is set; the hint is updated when inflateCustomView calls
        // this.
        if (hintView == null) {
            return;
        }
        if (StringUtils.isNotEmpty(subtitle)) {
            hintView.setText(subtitle);
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setText("");
            hintView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected View inflateCustomView(@NonNull MomoTabLayout tabLayout) {
        View customView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.layout_text_un_num_tab, tabLayout, false);
        scaleLayout = customView.findViewById(R.id.tab_title_scale_layout);
        titleView = customView.findViewById(R.id.tab_title);
        hintView = customView.findViewById(R.id.tab_hint);
        dotView = customView.findViewById(R.id.tab_dot);
        // No bold is set at inflation; onAnimatorUpdate chooses the typeface from alpha.
        inheritTabLayoutStyle(titleView, tabLayout);
        setTitle(title);
        setSubtitle(subtitle);
        setHasDot(hasDot);
        return customView;
    }

    public void setHasDot(boolean hasDot) {
        this.hasDot = hasDot;
        if (dotView == null) {
            return;
        }
        dotView.setVisibility(hasDot ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onAnimatorUpdate(@NonNull MomoTabLayout tabLayout, @NonNull View customView, float alpha) {
        if (tabLayout.isEnableScale() && scaleLayout != null) {
            // For alpha 0, 0.5 and 1 the scale is 1.0, 1.1 and 1.2.
            final float scale = 1f + alpha * 0.2f;
            scaleLayout.setChildScale(scale, scale);
        }
        if (titleView == null) {
            return;
        }
        // The switch is abrupt: at alpha 0.3 the title is still normal, and at 0.31 it is bold.
        titleView.setTypeface(null, alpha > 0.3 ? Typeface.BOLD : Typeface.NORMAL);

    }
}
