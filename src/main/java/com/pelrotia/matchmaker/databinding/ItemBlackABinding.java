/*
 * Binds the item_black_a layout and carries one data variable of type BlackDataInfo alongside its
 * five views. Callers create the binding with inflate or wrap an existing view with bind, then
 * supply the data through setBlackDataInfo. getBlackDataInfo returns whatever is held in
 * mBlackDataInfo, which is null until data has been set. As in the other bindings, the public
 * overloads add DataBindingUtil's default component before delegating.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BlackDataInfo;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;

/**
 * Unlike the view-only bindings, this one declares a layout variable, so it has both a setter and
 * a getter.
 */
public abstract class ItemBlackABinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final LinearLayout llNameTitle;

    @NonNull
    public final TextView tvApplyContent;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvName;

    @Bindable
    protected BlackDataInfo mBlackDataInfo;

    /**
     * Only the views are set here; the data variable is not a constructor argument and starts out
     * null.
     */
    protected ItemBlackABinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView icon, LinearLayout llNameTitle, TextView tvApplyContent, TextView title, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.llNameTitle = llNameTitle;
        this.tvApplyContent = tvApplyContent;
        this.title = title;
        this.tvName = tvName;
    }

    /**
     * Abstract, so the concrete binding supplies the body; because getBlackDataInfo reads
     * mBlackDataInfo, the value set here is expected to end up in that field.
     */
    public abstract void setBlackDataInfo(@Nullable BlackDataInfo blackDataInfo);

    @Nullable
    public BlackDataInfo getBlackDataInfo() {
        return mBlackDataInfo;
    }

    @NonNull
    public static ItemBlackABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlackABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Ties this binding to the item_black_a layout id.
        return ViewDataBinding.<ItemBlackABinding>inflateInternal(inflater, R.layout.item_black_a, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBlackABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBlackABinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller adds the row to a container itself.
        return ViewDataBinding.<ItemBlackABinding>inflateInternal(inflater, R.layout.item_black_a, null, false, component);
    }

    public static ItemBlackABinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlackABinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing item_black_a root; the cast narrows the result to this class.
        return (ItemBlackABinding) bind(component, view, R.layout.item_black_a);
    }
}
