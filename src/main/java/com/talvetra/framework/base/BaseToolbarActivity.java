/*
 * Base activity that, in every setContentView overload, first colours the status bar, then sets
 * the content, then builds the toolbar through ToolbarHelper. Subclasses change the result by
 * overriding hooks such as enableStatusBarColor, isLightTheme, getCustomStatusBarColor and
 * isShowBack. The title, subtitle and menu helpers go through toolbarHelper or mToolbar, so they
 * only reach the toolbar after setContentView has run.
 */
package com.talvetra.framework.base;

import android.os.Build;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.framework.swipeback.BaseSwipeBackActivity;
import com.talvetra.framework.utils.DisplayUtil;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.framework.view.toolbar.ToolbarHelper;
import com.talvetra.mmutil.StatusBarUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.ui.framework.R;

public class BaseToolbarActivity extends BaseSwipeBackActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Null until a setContentView overload has run initToolbar.
     */
    protected ToolbarHelper toolbarHelper;

    private Toolbar mToolbar;

    /**
     * Hook that runs before the content is set; by default it only colours the status bar.
     */
    protected void beforeSetContentView() {
        initStatusBar();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The same order is kept in all three overloads: status bar, then content, then toolbar.
        beforeSetContentView();
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        beforeSetContentView();
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        beforeSetContentView();
        super.setContentView(view, params);
        init();
    }

    protected void initStatusBar() {
        // Below Lollipop nothing is coloured; only a debug log is written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log4Android.getInstance().debug("tang-----5.0以下不设置状态栏");
            return;
        }
        if (!enableStatusBarColor()) {
            Log4Android.getInstance().debug("tang-----不设置状态栏");
            return;
        }
        // Default colour comes from the light or dark resource chosen by isLightTheme.
        int color = getCustomStatusBarColor();
        setStatusBarColor(color, isLightTheme());
    }

    protected int getCustomStatusBarColor() {
        if (isLightTheme()) {
            return getResources().getColor(R.color.status_bar_color_light);
        } else {
            return getResources().getColor(R.color.status_bar_color_dark);
        }
    }

    protected boolean enableStatusBarColor() {
        return true;
    }

    protected boolean isLightTheme() {
        return true;
    }

    protected void initToolbar() {
        // The back button hides the keyboard and then goes through onBackPressed.
        toolbarHelper = ToolbarHelper.create(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClicked();
            }
        });
        mToolbar = toolbarHelper.getToolbar();
        // Hiding home is skipped when ToolbarHelper returns no toolbar.
        if (!isShowBack() && mToolbar != null) {
            toolbarHelper.setHomeVisibility(View.GONE);
        }
    }

    protected boolean isShowBack() {
        return true;
    }

    protected void init() {
        initToolbar();
    }

    protected void onBackButtonClicked() {
        DisplayUtils.hideKeyboard(this);
        onBackPressed();
    }

    @Override
    public void setTitle(int titleId) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitleRes(titleId);
        }
        // The activity title is set too, whether or not the toolbar exists yet.
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolbarHelper != null) {
            toolbarHelper.setTitleText(title);
        }
        super.setTitle(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        if (mToolbar != null) {
            mToolbar.setSubtitle(subTitle);
        }
    }

    public MenuItem addRightMenu(String text, @DrawableRes int iconRes, MenuItem.OnMenuItemClickListener callback) {
        if (toolbarHelper != null) {
            // Returns null when called before the toolbar was built.
            return toolbarHelper.addMenuItem(Menu.NONE, text, iconRes, callback);
        }
        return null;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * initStatusBar passes a resolved colour value, not a resource id. With darkText on 5.x and no
     * compat support, the colour is applied with 40 and the text mode is left unchanged; in every
     * other case it is applied with 0 and the text mode is switched.
     */
    protected void setStatusBarColor(int colorResId, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log4Android.getInstance().debug("tang-----5.0以下不设置状态栏");
            return;
        }

        if (darkText) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    && !StatusBarUtils.isCompatStatusBarSupported()) {
                DisplayUtil.applyStatusBarColor(this, colorResId, 40);
            } else {
                DisplayUtil.applyStatusBarColor(this, colorResId, 0);
                setStatusBarTheme(false);
            }
        } else {
            DisplayUtil.applyStatusBarColor(this, colorResId, 0);
            setStatusBarTheme(true);
        }
    }

    //是否切换状态栏字体颜色
    public void setStatusBarTheme(boolean isLightTheme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int visibility = decorView.getSystemUiVisibility();
                // true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false sets it, so
                // setStatusBarColor with darkText true ends up setting the flag on M and above.
                visibility = isLightTheme ? (visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                decorView.setSystemUiVisibility(visibility);
            }
        }
        // The compat call runs on every version, including below M, with the negated flag.
        setupStatusBarForOtherSystem(isLightTheme);
    }

    protected void setupStatusBarForOtherSystem(boolean isLightTheme) {
        if (isLightTheme) {
            StatusBarUtils.setStatusBarCompat(this, false);
        } else {
            StatusBarUtils.setStatusBarCompat(this, true);
        }
    }

    public void clearMenu() {
        if (toolbarHelper != null) {
            toolbarHelper.clearAll();
        }
    }

    public void setCenterText(String text) {
        // Uses the colorPrimaryDark value and, through the overload below, size 18 in sp, the unit
        // TextView.setTextSize(float) uses.
        setCenterText(text, getResources().getColor(R.color.colorPrimaryDark));
    }

    public void setCenterText(String text, int colorRes) {
        setCenterText(text, colorRes, 18);
    }

    /**
     * Each call adds another centred TextView and keeps the earlier ones; colorRes is passed to
     * setTextColor as a colour value.
     */
    public void setCenterText(String text, int colorRes, int textSize) {
        TextView textView = new TextView(this);
        textView.setTextSize(textSize);
        textView.setTextColor(colorRes);
        textView.setText(text);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        getToolbar().addView(textView, layoutParams);
    }
}
