/*
 * Builds a tab view for a tab layout with a bold title, an optional subtitle line and a dot
 * marker. The subtitle and dot setters store their value and touch the views only after inflation.
 * inflateCustomView finds the child views and replays the stored state, so the setters may run
 * before or after inflation. Animator updates keep the title at scale 1 and in bold type, whatever
 * the selection fraction.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.framework.base.BaseTabOptionFragment;
import com.talvetra.framework.base.tab.TextTabInfo;
import com.talvetra.mmutil.StringUtils;
import com.pelrotia.matchmaker.ui.R;

public class TextUnNumTabInfo extends TextTabInfo {

    private boolean hasDot = false;
    @Nullable
    private TextView hintView;
    @Nullable
    private View dotView;
    @Nullable
    private CharSequence subtitle;


    public TextUnNumTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public TextUnNumTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments) {
        super(title, fragmentClass, arguments);
    }

    public TextUnNumTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, boolean isRebuild) {
        super(title, fragmentClass, arguments, isRebuild);
    }


    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.subtitle = subtitle;
        // Stored for later; the hint view exists only once inflateCustomView has run.
        if (hintView == null) {
            return;
        }
        if (StringUtils.isNotEmpty(subtitle)) {
            hintView.setText(subtitle);
            hintView.setVisibility(View.VISIBLE);
        } else {
            // Empty subtitles clear the text and hide the hint with GONE, so it takes no space.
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
        inheritTabLayoutStyle(titleView, tabLayout);
        // Bold is set here as well as in onAnimatorUpdate, so the title is bold before any
        // animation runs.
        titleView.setTypeface(null, Typeface.BOLD);
        setTitle(title);
        setSubtitle(subtitle);
        setHasDot(hasDot);
        return customView;
    }

    public void setHasDot(boolean hasDot) {
        this.hasDot = hasDot;
        // With no view yet, the stored flag is applied when inflateCustomView calls this method.
        if (dotView == null) {
            return;
        }
        dotView.setVisibility(hasDot ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onAnimatorUpdate(@NonNull MomoTabLayout tabLayout, @NonNull View customView, float alpha) {
        // Scale stays fixed at 1 for every alpha.
        if (tabLayout.isEnableScale() && scaleLayout != null) {
            scaleLayout.setChildScale(1f, 1f);
        }
        if (titleView == null) {
            return;
        }
        titleView.setTypeface(null, Typeface.BOLD);

    }
}
