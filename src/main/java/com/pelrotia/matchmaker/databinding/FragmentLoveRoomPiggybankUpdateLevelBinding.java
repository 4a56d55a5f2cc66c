/*
 * Wraps the fragment_love_room_piggybank_update_level layout and exposes its three text views and
 * one bold text view as final fields. Callers get an instance through the static inflate
 * overloads, which inflate the layout, or through bind, which attaches to a view that is already
 * inflated. Each overload without a component argument supplies DataBindingUtil's default
 * component and calls the matching deprecated overload. Those overloads are the only places that
 * pass the layout id to ViewDataBinding.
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
 * No bindable variables are declared, so all content is set directly on the view fields by whoever
 * holds the binding.
 */
public abstract class FragmentLoveRoomPiggybankUpdateLevelBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvExtraRateUp;

    @NonNull
    public final TextView tvCashUpLimit;

    @NonNull
    public final BoldTextView btnClose;

    @NonNull
    public final TextView tvUpgradeTip;

    /**
     * The super call must run first, as Java requires; after it the four views are stored once and
     * never reassigned.
     */
    protected FragmentLoveRoomPiggybankUpdateLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvExtraRateUp, TextView tvCashUpLimit, BoldTextView btnClose, TextView tvUpgradeTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvExtraRateUp = tvExtraRateUp;
        this.tvCashUpLimit = tvCashUpLimit;
        this.btnClose = btnClose;
        this.tvUpgradeTip = tvUpgradeTip;
    }

    @NonNull
    public static FragmentLoveRoomPiggybankUpdateLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveRoomPiggybankUpdateLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every instance of this class is built from the fragment_love_room_piggybank_update_level
        // layout id.
        return ViewDataBinding.<FragmentLoveRoomPiggybankUpdateLevelBinding>inflateInternal(inflater, R.layout.fragment_love_room_piggybank_update_level, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoveRoomPiggybankUpdateLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveRoomPiggybankUpdateLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as the parent and false for attach, so the caller adds the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentLoveRoomPiggybankUpdateLevelBinding>inflateInternal(inflater, R.layout.fragment_love_room_piggybank_update_level, null, false, component);
    }

    public static FragmentLoveRoomPiggybankUpdateLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoveRoomPiggybankUpdateLevelBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view that is already inflated instead of inflating a new one; the view must
        // come from this same layout.
        return (FragmentLoveRoomPiggybankUpdateLevelBinding) bind(component, view, R.layout.fragment_love_room_piggybank_update_level);
    }
}
