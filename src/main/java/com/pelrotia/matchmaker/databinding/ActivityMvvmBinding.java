/*
 * Binds the activity_mvvm layout without exposing any view fields: its only state is three
 * @Bindable variables, two CommandHolder values named roomStatus and userInfo and one
 * FriendRoomViewModel. Each has an abstract setter and a getter that returns the stored field.
 * Instances come from the inflate overloads or from bind on a view inflated from that layout.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.command.CommandHolder;
import com.pelrotia.matchmaker.hongniang.friendroom.FriendRoomViewModel;

public abstract class ActivityMvvmBinding extends ViewDataBinding {
    /**
     * roomStatus and userInfo share the CommandHolder type, so passing one where the other is
     * meant compiles without complaint.
     */
    @Bindable
    protected CommandHolder roomStatus;

    @Bindable
    protected CommandHolder userInfo;

    @Bindable
    protected FriendRoomViewModel viewModel;

    /**
     * Only base arguments are passed; _localFieldCount tells ViewDataBinding how many observable
     * local fields it tracks.
     */
    protected ActivityMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * All three setters are abstract and accept null.
     */
    public abstract void setRoomStatus(@Nullable CommandHolder roomStatus);

    @Nullable
    public CommandHolder getRoomStatus() {
        return roomStatus;
    }

    public abstract void setUserInfo(@Nullable CommandHolder userInfo);

    @Nullable
    public CommandHolder getUserInfo() {
        return userInfo;
    }

    public abstract void setViewModel(@Nullable FriendRoomViewModel viewModel);

    @Nullable
    public FriendRoomViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated; names activity_mvvm directly, as every factory here does, so the layout
        // resource must keep that name.
        return ViewDataBinding.<ActivityMvvmBinding>inflateInternal(inflater, R.layout.activity_mvvm, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityMvvmBinding>inflateInternal(inflater, R.layout.activity_mvvm, null, false, component);
    }

    public static ActivityMvvmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMvvmBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding is returned for this view to ActivityMvvmBinding.
        return (ActivityMvvmBinding) bind(component, view, R.layout.activity_mvvm);
    }
}
