/*
 * Wraps an activity's toolbar, which is found once by id when the helper is created, to set its
 * title, back arrow and menu items. When no Toolbar exists under that id, every method does
 * nothing.
 */
package com.talvetra.framework.view.toolbar;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.talvetra.momo.ui.framework.R;

/**
 * Drives the toolbar (id toolbar_id) of an activity's content: title, back button and menu.
 */
public class ToolbarHelper {

    @Nullable
    private final Toolbar toolbar;
    /**
     * A TextView with id toolbar_title inside the toolbar; when present it receives every title
     * instead of Toolbar.setTitle.
     */
    @Nullable
    private final TextView titleView;

    private ToolbarHelper(@Nullable Toolbar toolbar, @Nullable View.OnClickListener backListener) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            this.titleView = toolbar.findViewById(R.id.toolbar_title);
            // A null listener leaves any navigation click handler already set.
            if (backListener != null) {
                toolbar.setNavigationOnClickListener(backListener);
            }
        } else {
            this.titleView = null;
        }
    }

    public static ToolbarHelper create(Activity activity, @Nullable View.OnClickListener backListener) {
        // A toolbar added to the view tree after this lookup is not picked up.
        View view = activity.findViewById(R.id.toolbar_id);
        Toolbar toolbar = view instanceof Toolbar ? (Toolbar) view : null;
        return new ToolbarHelper(toolbar, backListener);
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setHomeVisibility(int visibility) {
        if (toolbar == null) {
            return;
        }
        // VISIBLE adds the stock back arrow only when no icon is set, so a custom one is kept.
        // INVISIBLE and GONE both remove the icon, so a custom icon is lost.
        if (visibility == View.VISIBLE) {
            if (toolbar.getNavigationIcon() == null) {
                toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            }
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public void setTitleRes(int titleRes) {
        if (toolbar == null) {
            return;
        }
        setTitleText(toolbar.getContext().getText(titleRes));
    }

    public void setTitleText(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Nullable
    public MenuItem addMenuItem(int itemId, String text, @DrawableRes int iconRes, MenuItem.OnMenuItemClickListener listener) {
        if (toolbar == null) {
            return null;
        }
        MenuItem item = toolbar.getMenu().add(Menu.NONE, itemId, Menu.NONE, text);
        // With an icon the item always shows as an icon on the bar; without one it always shows as
        // text.
        if (iconRes != 0) {
            item.setIcon(iconRes);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        item.setOnMenuItemClickListener(listener);
        return item;
    }

    public void clearAll() {
        if (toolbar != null) {
            // Clears every item on the menu, not only those added here.
            toolbar.getMenu().clear();
        }
    }
}
