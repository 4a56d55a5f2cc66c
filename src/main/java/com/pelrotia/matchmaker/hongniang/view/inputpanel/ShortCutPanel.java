/*
 * Shows a panel inflated from view_chat_shortcut and passes visibility changes and the input
 * callback to the ChatShortCutFragment with id fr_short. The fragment manager is fetched from the
 * activity set through setActivity on first need and then kept. Until both the manager and the
 * fragment exist, each of these steps returns without doing anything.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.talvetra.framework.base.BaseActivity;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.fragment.ChatShortCutFragment;
import com.pelrotia.matchmaker.util.LogEventUtils;

/**
 * 常用语
 */
public class ShortCutPanel extends LinearLayout implements InputPanel2 {
    private FragmentManager fragmentManager = null;
    private BaseActivity activity;
    public ShortCutPanel(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ShortCutPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ShortCutPanel(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_chat_shortcut, this);
    }

    /**
     * Runs on every show after the first and asks the fragment to refresh.
     */
    private void refreshFragment() {
        if (fragmentManager == null && activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        ChatShortCutFragment gameFragment = (ChatShortCutFragment) fragmentManager.findFragmentById(R.id.fr_short);
        if (gameFragment == null) {
            return;
        }
        gameFragment.onRefresh();
    }

    /**
     * Called on hide; it asks the fragment to refresh its voice list.
     */
    private void stopFragment() {
        if (fragmentManager == null && activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        ChatShortCutFragment gameFragment = (ChatShortCutFragment) fragmentManager.findFragmentById(R.id.fr_short);
        if (gameFragment == null) {
            return;
        }
        gameFragment.refreshVoiceList();
    }

    public void reset(){

    }

    private boolean shown;

    /**
     * Must be called before any of the steps above can find the fragment manager.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        stopFragment();
    }

    /**
     * Passes the callback straight to the fragment. If the fragment is not yet attached, the
     * callback is lost and must be set again later.
     */
    public void setOnInputClick(InputPanel.InputCallBack onInputClick) {
        if (fragmentManager == null && activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        ChatShortCutFragment gameFragment = (ChatShortCutFragment) fragmentManager.findFragmentById(R.id.fr_short);
        if (gameFragment == null) {
            return;
        }
        gameFragment.setListener(onInputClick);
    }

    @Override
    public void show() {
        LogEventUtils.logEventSimple("p_quickmsglist");
        setVisibility(VISIBLE);

        // The first show only makes the panel visible. Later shows also refresh, because shown is
        // set only after this check.
        if (shown) {
            refreshFragment();
        }

        shown = true;
    }
}
