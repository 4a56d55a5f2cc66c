/*
 * Builds a tab view for a tab layout with a bold title, an optional subtitle line, a dot marker
 * and a selection background. The subtitle and dot setters store their value and touch the views
 * only once they exist, so they may be called before or after inflation. inflateCustomView looks
 * up the child views and replays the stored state. On every animator update the title keeps scale
 * 1 and bold type, whatever the selection fraction.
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

public class TextUnNumFamilyTabInfo extends TextTabInfo {

    private boolean hasDot = false;
    @Nullable
    private TextView hintView;
    /**
     * Defaults to visible; only the int constructor can turn it off.
     */
    private boolean backgroundVisible = true;
    protected View backgroundView;
    @Nullable
    private View dotView;
    @Nullable
    private CharSequence subtitle;


    public TextUnNumFamilyTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public TextUnNumFamilyTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments) {
        super(title, fragmentClass, arguments);
    }

    public TextUnNumFamilyTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, boolean isRebuild) {
        super(title, fragmentClass, arguments, isRebuild);
    }

    /**
     * The int is not passed on as a rebuild flag; it only decides background visibility, so values
     * such as 0 or 2 hide it.
     */
    public TextUnNumFamilyTabInfo(@Nullable CharSequence title, @NonNull Class<? extends BaseTabOptionFragment> fragmentClass, @Nullable Bundle arguments, int isRebuild) {
        super(title, fragmentClass, arguments);
        // The selection background is shown only for mode 1
        this.backgroundVisible = isRebuild == 1;
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.subtitle = subtitle;
        // Before inflation the value is only stored; inflateCustomView applies it later.
        if (hintView == null) {
            return;
        }
        // Otherwise the text is cleared and the hint is set to GONE, so it takes no space in the
        // layout.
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
        View customView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.layout_text_un_num_family_tab, tabLayout, false);
        scaleLayout = customView.findViewById(R.id.tab_title_scale_layout);
        titleView = customView.findViewById(R.id.tab_title);
        hintView = customView.findViewById(R.id.tab_hint);
        backgroundView = customView.findViewById(R.id.iv_select_bg);
        dotView = customView.findViewById(R.id.tab_dot);
        inheritTabLayoutStyle(titleView, tabLayout);
        titleView.setTypeface(null, Typeface.BOLD);
        // Replaying the stored title, subtitle and dot state here makes values set before
        // inflation take effect.
        setTitle(title);
        setSubtitle(subtitle);
        setHasDot(hasDot);
        // findViewById may return null, so the background is only toggled when the view was found.
        if (null != backgroundView) {
            backgroundView.setVisibility(backgroundVisible ? View.VISIBLE : View.GONE);
        }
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
        // Scale is pinned to 1 regardless of alpha, so the tab never grows during the selection
        // animation.
        if (tabLayout.isEnableScale() && scaleLayout != null) {
            scaleLayout.setChildScale(1f, 1f);
        }
        if (titleView == null) {
            return;
        }
        titleView.setTypeface(null, Typeface.BOLD);

    }
}
