/*
 * Holds typed references to the nine views of the dialog_set_cpdd layout. These are a close icon,
 * an avatar, three RecyclerViews, a root RelativeLayout, and title, message and bold name text.
 * There are no bindable variables, so callers fill the lists and texts directly through these
 * final fields. Each factory adds the default component where none is given, then calls either
 * ViewDataBinding.inflateInternal with this layout id or ViewDataBinding.bind on a view that was
 * already inflated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

public abstract class DialogSetCpddBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final BoldTextView nameText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thirdList;
    @NonNull
    public final TextView titleText;

    /**
     * closeImage comes first and the three lists are kept together in this order. A subclass must
     * hand views over in this exact sequence, because only the parameter position links each one
     * to its field.
     */
    protected DialogSetCpddBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, ImageView avatarImage, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RelativeLayout rootLayout, TextView titleText, TextView messageText, BoldTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.avatarImage = avatarImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.nameText = nameText;
    }

    /**
     * Inflates with no parent, so the root RelativeLayout comes back detached and the caller must
     * add it to a window or container itself.
     */
    @NonNull
    public static DialogSetCpddBinding inflate(@NonNull LayoutInflater inflater) {
        DialogSetCpddBinding dialogSetCpddBinding = DialogSetCpddBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
        return dialogSetCpddBinding;
    }

    /**
     * Passing attachToRoot true adds the inflated layout to root at once. Passing false uses root
     * only for layout params.
     */
    @NonNull
    public static DialogSetCpddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DialogSetCpddBinding dialogSetCpddBinding = DialogSetCpddBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        return dialogSetCpddBinding;
    }

    /**
     * The explicit component overload, kept for callers that supply their own binding component. A
     * null component is allowed here.
     */
    @Deprecated
    @NonNull
    public static DialogSetCpddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        DialogSetCpddBinding dialogSetCpddBinding = ViewDataBinding.inflateInternal(inflater, R.layout.dialog_set_cpdd, root, attachToRoot, component);
        return dialogSetCpddBinding;
    }

    @Deprecated
    @NonNull
    public static DialogSetCpddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        DialogSetCpddBinding dialogSetCpddBinding = ViewDataBinding.inflateInternal(inflater, R.layout.dialog_set_cpdd, null, false, component);
        return dialogSetCpddBinding;
    }

    /**
     * Wraps a view already built from dialog_set_cpdd, using the default component.
     */
    public static DialogSetCpddBinding bind(@NonNull View view) {
        DialogSetCpddBinding dialogSetCpddBinding = DialogSetCpddBinding.bind(view, DataBindingUtil.getDefaultComponent());
        return dialogSetCpddBinding;
    }

    /**
     * The cast to DialogSetCpddBinding depends on the view coming from the dialog_set_cpdd layout.
     */
    @Deprecated
    public static DialogSetCpddBinding bind(@NonNull View view, @Nullable Object component) {
        DialogSetCpddBinding dialogSetCpddBinding = (DialogSetCpddBinding)ViewDataBinding.bind(component, view, R.layout.dialog_set_cpdd);
        return dialogSetCpddBinding;
    }
}
