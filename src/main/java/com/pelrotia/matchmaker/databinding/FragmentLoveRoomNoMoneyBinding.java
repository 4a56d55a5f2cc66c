/*
 * Gives typed access to the views of the fragment_love_room_no_money layout, so callers can use
 * fields instead of looking views up by id. Every inflate and bind overload ends in
 * ViewDataBinding, which inflates or wraps that one layout and returns this binding type. The
 * overloads without a component argument first fetch DataBindingUtil's default component and then
 * hand off to the deprecated overloads that take one. The five view fields are final and set once
 * in the constructor, so a binding stays tied to the view tree it was built from.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

/**
 * Abstract, so instances come only from the static inflate and bind helpers through the data
 * binding library, never from direct construction.
 */
public abstract class FragmentLoveRoomNoMoneyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final BoldTextView chatButton;

    @NonNull
    public final BoldTextView videoButton;

    @NonNull
    public final TextView tvTitle;

    /**
     * Hands the component, root view and local field count to ViewDataBinding first, then stores
     * the five views passed in alongside that root.
     */
    protected FragmentLoveRoomNoMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, TextView contentText, BoldTextView chatButton, BoldTextView videoButton, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.chatButton = chatButton;
        this.videoButton = videoButton;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentLoveRoomNoMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveRoomNoMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so this class and fragment_love_room_no_money must change
        // together.
        return ViewDataBinding.<FragmentLoveRoomNoMoneyBinding>inflateInternal(inflater, R.layout.fragment_love_room_no_money, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoveRoomNoMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoveRoomNoMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach, so the returned root has no parent layout
        // parameters until it is placed somewhere.
        return ViewDataBinding.<FragmentLoveRoomNoMoneyBinding>inflateInternal(inflater, R.layout.fragment_love_room_no_money, null, false, component);
    }

    public static FragmentLoveRoomNoMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoveRoomNoMoneyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be the root of fragment_love_room_no_money; the cast narrows the
        // general binding that the library returns for that id.
        return (FragmentLoveRoomNoMoneyBinding) bind(component, view, R.layout.fragment_love_room_no_money);
    }
}
