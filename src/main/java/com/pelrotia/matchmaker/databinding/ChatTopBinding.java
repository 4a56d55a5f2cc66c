/*
 * Gives typed handles to twenty views of the fragment_chat_top layout. These include a
 * ConstraintLayout background, two CircleImageView avatars from the momo view package, and a
 * second pair of plain ImageView avatars, ivMyAvatar and ivRemoteAvatar. The static inflate
 * overloads build the tree and the bind overloads wrap an existing one. The overloads without a
 * component insert DataBindingUtil.getDefaultComponent() before delegating to the deprecated
 * forms, which pass R.layout.fragment_chat_top to ViewDataBinding. All fields are final and set
 * only in the constructor.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.talvetra.momo.android.view.CircleImageView;

/**
 * Abstract, so instances exist only as returned by inflate or bind.
 */
public abstract class ChatTopBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBackground;

    @NonNull
    public final CircleImageView ivAvatarMe;

    @NonNull
    public final CircleImageView ivAvatarRemote;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final LinearLayout llSign;

    /**
     * A LinearLayout from the layout that has this name. It is a separate field from the View that
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    /**
     * From here the fields follow their own order rather than the alphabetical run above, and the
     * constructor parameters keep the same order.
     */
    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout layoutCall;

    @NonNull
    public final LinearLayout layoutCallBg;

    @NonNull
    public final ImageView ivCallIcon;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivMyAvatar;

    @NonNull
    public final ImageView ivRemoteAvatar;

    /**
     * Takes twenty views by position. Several share a type: there are eight TextView, five
     * LinearLayout and five ImageView or CircleImageView. Any reordering of the parameters still
     * compiles but binds the wrong view to a field, so the order must match the caller's.
     */
    protected ChatTopBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clBackground, CircleImageView ivAvatarMe, CircleImageView ivAvatarRemote, ImageView ivClose, ImageView ivTip, LinearLayout llAnswer, LinearLayout llSign, LinearLayout rootView, TextView tvName, TextView tvTime, TextView tvTip, RelativeLayout layoutTop, LinearLayout layoutCall, LinearLayout layoutCallBg, ImageView ivCallIcon, TextView tvCall, TextView tvContent, TextView tvTitle, ImageView ivMyAvatar, ImageView ivRemoteAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBackground = clBackground;
        this.ivAvatarMe = ivAvatarMe;
        this.ivAvatarRemote = ivAvatarRemote;
        this.ivClose = ivClose;
        this.ivTip = ivTip;
        this.llAnswer = llAnswer;
        this.llSign = llSign;
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.layoutTop = layoutTop;
        this.layoutCall = layoutCall;
        this.layoutCallBg = layoutCallBg;
        this.ivCallIcon = ivCallIcon;
        this.tvCall = tvCall;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.ivMyAvatar = ivMyAvatar;
        this.ivRemoteAvatar = ivRemoteAvatar;
    }

    /**
     * When attachToRoot is true the tree is added to root, so root must then be non-null.
     */
    @NonNull
    public static ChatTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatTopBinding>inflateInternal(inflater, R.layout.fragment_chat_top, root, attachToRoot, component);
    }

    @NonNull
    public static ChatTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and does not attach, leaving placement of getRoot() to the
        // caller.
        return ViewDataBinding.<ChatTopBinding>inflateInternal(inflater, R.layout.fragment_chat_top, null, false, component);
    }

    public static ChatTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's result. The view should be the root of a fragment_chat_top tree so the
     * lookup returns this type.
     */
    @Deprecated
    public static ChatTopBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatTopBinding) bind(component, view, R.layout.fragment_chat_top);
    }
}
