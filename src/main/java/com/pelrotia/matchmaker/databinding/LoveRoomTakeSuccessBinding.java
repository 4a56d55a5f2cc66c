/*
 * Wraps the fragment_love_room_take_sucess layout, exposing one bold text view and one text view.
 * The class name and the layout name differ, so this binding is found through that layout id
 * rather than by matching names. The inflate overloads inflate the layout through ViewDataBinding,
 * and bind attaches to an existing root. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

/**
 * Holds two view references and declares no data variables.
 */
public abstract class LoveRoomTakeSuccessBinding extends ViewDataBinding {
    @NonNull
    public final BoldTextView tvClose;

    @NonNull
    public final TextView tvRewardValue;

    /**
     * Registers the root with ViewDataBinding before storing the two views.
     */
    protected LoveRoomTakeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, BoldTextView tvClose, TextView tvRewardValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClose = tvClose;
        this.tvRewardValue = tvRewardValue;
    }

    @NonNull
    public static LoveRoomTakeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoveRoomTakeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Binds to R.layout.fragment_love_room_take_sucess; renaming that resource means changing
        // this id in all three places here.
        return ViewDataBinding.<LoveRoomTakeSuccessBinding>inflateInternal(inflater, R.layout.fragment_love_room_take_sucess, root, attachToRoot, component);
    }

    @NonNull
    public static LoveRoomTakeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoveRoomTakeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller decides where the root goes.
        return ViewDataBinding.<LoveRoomTakeSuccessBinding>inflateInternal(inflater, R.layout.fragment_love_room_take_sucess, null, false, component);
    }

    public static LoveRoomTakeSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoveRoomTakeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_love_room_take_sucess; the cast narrows the result
        // to this class.
        return (LoveRoomTakeSuccessBinding) bind(component, view, R.layout.fragment_love_room_take_sucess);
    }
}
