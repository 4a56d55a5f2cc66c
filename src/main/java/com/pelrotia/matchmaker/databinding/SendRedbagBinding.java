/*
 * Keeps final references to eight views of the fragment_send_redbag layout: two text inputs, two
 * images, a recycler list, two labels and a bold submit label. The inflate overloads build a new
 * view tree from that layout, while bind wraps a tree that is already inflated. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() on. The class is abstract, so
 * callers get instances only through these static methods.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

public abstract class SendRedbagBinding extends ViewDataBinding {
    @NonNull
    public final EditText etBagNum;

    @NonNull
    public final EditText etLoveNum;

    @NonNull
    public final ImageView ivDialogBack;

    @NonNull
    public final ImageView ivDialogClose;

    @NonNull
    public final RecyclerView rvConditionList;

    @NonNull
    public final TextView tvLoveCount;

    @NonNull
    public final TextView tvRedbagNum;

    @NonNull
    public final BoldTextView tvSubmit;

    protected SendRedbagBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etBagNum, EditText etLoveNum, ImageView ivDialogBack, ImageView ivDialogClose, RecyclerView rvConditionList, TextView tvLoveCount, TextView tvRedbagNum, BoldTextView tvSubmit) {
        // The base class receives the root view and the count of observable local fields it tracks
        // before the view fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.etBagNum = etBagNum;
        this.etLoveNum = etLoveNum;
        this.ivDialogBack = ivDialogBack;
        this.ivDialogClose = ivDialogClose;
        this.rvConditionList = rvConditionList;
        this.tvLoveCount = tvLoveCount;
        this.tvRedbagNum = tvRedbagNum;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static SendRedbagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form; with attachToRoot false the view comes back
        // unattached, and root only lends its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SendRedbagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SendRedbagBinding>inflateInternal(inflater, R.layout.fragment_send_redbag, root, attachToRoot, component);
    }

    @NonNull
    public static SendRedbagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SendRedbagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the layout root's layout_ attributes have nothing to resolve
        // against, and the view stays detached until the caller adds it.
        return ViewDataBinding.<SendRedbagBinding>inflateInternal(inflater, R.layout.fragment_send_redbag, null, false, component);
    }

    public static SendRedbagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SendRedbagBinding bind(@NonNull View view, @Nullable Object component) {
        // The base helper returns a ViewDataBinding for this layout id, so the result is cast back
        // to this class.
        return (SendRedbagBinding) bind(component, view, R.layout.fragment_send_redbag);
    }
}
