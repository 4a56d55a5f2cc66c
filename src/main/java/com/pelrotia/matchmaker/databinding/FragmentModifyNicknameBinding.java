/*
 * Exposes the views of the fragment_modify_nickname layout: an EditText, an image view, a
 * LinearLayout and two bold text views. Instances are created through the static inflate
 * overloads, which inflate the layout, or through bind, which wraps an existing root view. Both
 * paths go through ViewDataBinding using the layout id fixed in the deprecated overloads. The
 * public overloads add DataBindingUtil's default component before delegating.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

/**
 * The binding holds only view references; text typed into inputEdit is read from that field by
 * whoever holds the binding.
 */
public abstract class FragmentModifyNicknameBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final BoldTextView confirmButton;

    @NonNull
    public final BoldTextView tvDialogTitle;

    /**
     * Stores each child view after ViewDataBinding has been given the root and component; the
     * fields are final, so they cannot be rebound later.
     */
    protected FragmentModifyNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputEdit, ImageView cancelButton, LinearLayout llContent, BoldTextView confirmButton, BoldTextView tvDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.cancelButton = cancelButton;
        this.llContent = llContent;
        this.confirmButton = confirmButton;
        this.tvDialogTitle = tvDialogTitle;
    }

    @NonNull
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This and the other deprecated inflate overload are the only places that name
        // R.layout.fragment_modify_nickname for inflation.
        return ViewDataBinding.<FragmentModifyNicknameBinding>inflateInternal(inflater, R.layout.fragment_modify_nickname, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds a standalone view tree with no parent, which is then attached where the caller
        // chooses.
        return ViewDataBinding.<FragmentModifyNicknameBinding>inflateInternal(inflater, R.layout.fragment_modify_nickname, null, false, component);
    }

    public static FragmentModifyNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentModifyNicknameBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_modify_nickname for the cast to this type to hold.
        return (FragmentModifyNicknameBinding) bind(component, view, R.layout.fragment_modify_nickname);
    }
}
