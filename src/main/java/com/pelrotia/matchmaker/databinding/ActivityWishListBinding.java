/*
 * Holds the views of the activity_wish_list layout plus one bindable property, a
 * WishListActivity.WishListActionListener that the layout's expressions can reach. A caller first
 * obtains an instance through inflate or bind. The overloads without a component add the default
 * binding component and forward to the deprecated ones. The caller then hands over a listener with
 * setHandler. Until something assigns mHandler, getHandler returns the field's initial null. The
 * seven view fields are fixed at construction and never change afterwards.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.WishListActivity;

/**
 * Abstract because setHandler has no body here, so instances come only through inflate or bind.
 */
public abstract class ActivityWishListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView rvWishList;

    @NonNull
    public final TextView tvWishDialog;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewTitle;

    @Bindable
    protected WishListActivity.WishListActionListener mHandler;

    /**
     * Stores the seven views in the order received. backButton and deleteButton are both
     * ImageView, and tvWishDialog and tvTitle are both TextView, so the argument order alone
     * decides which reference each of these fields gets.
     */
    protected ActivityWishListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView deleteButton, RelativeLayout rootLayout, RecyclerView rvWishList, TextView tvWishDialog, TextView tvTitle, View viewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.rootLayout = rootLayout;
        this.rvWishList = rvWishList;
        this.tvWishDialog = tvWishDialog;
        this.tvTitle = tvTitle;
        this.viewTitle = viewTitle;
    }

    /**
     * The body comes from the binding implementation for this layout. The annotation allows null,
     * so a caller can clear the handler.
     */
    public abstract void setHandler(@Nullable WishListActivity.WishListActionListener handler);

    /**
     * Returns the field as it stands, with no default substituted for null.
     */
    @Nullable
    public WishListActivity.WishListActionListener getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a container or set it as content.
        return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, null, false, component);
    }

    /**
     * Binding an existing tree does not set the handler, so call setHandler afterwards if the
     * layout's expressions use it.
     */
    public static ActivityWishListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWishListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWishListBinding) bind(component, view, R.layout.activity_wish_list);
    }
}
