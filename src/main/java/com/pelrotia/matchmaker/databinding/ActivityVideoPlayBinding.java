/*
 * Binds the activity_video_play layout: a media3 PlayerView plus avatar, name, badge, follow, chat
 * and call views, and one bindable VideoPlayModel. The model can be set and read under two names.
 * setViewModel forwards to the abstract setVideoPlayModel, and getViewModel returns the same
 * mVideoPlayModel field as getVideoPlayModel, so both pairs see one piece of state. Views are
 * fixed at construction, and the model is null until it is set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.activity.VideoPlayModel;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonBottomLayout;

    @NonNull
    public final ImageView iconRealname;

    @NonNull
    public final ImageView iconRealperson;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBaseInfo;

    @NonNull
    public final RelativeLayout remoteInfoLayout;

    @NonNull
    public final TextView tvBtnCallVideo;

    @NonNull
    public final TextView tvBtnChat;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSexAge;

    /**
     * The binding only stores the PlayerView; nothing here attaches a player to it.
     */
    @NonNull
    public final PlayerView viewPlayer;

    /**
     * This single backing field serves both the videoPlayModel and the viewModel accessor pairs,
     * and it stays null until a setter runs.
     */
    @Bindable
    protected VideoPlayModel mVideoPlayModel;

    /**
     * mVideoPlayModel is not a constructor parameter, so each new binding starts without a model.
     */
    protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonBottomLayout, ImageView iconRealname, ImageView iconRealperson, CircleImageView ivAvatar, ImageView ivClose, LinearLayout llBaseInfo, RelativeLayout remoteInfoLayout, TextView tvBtnCallVideo, TextView tvBtnChat, TextView tvFollow, TextView tvName, TextView tvSexAge, PlayerView viewPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBottomLayout = buttonBottomLayout;
        this.iconRealname = iconRealname;
        this.iconRealperson = iconRealperson;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.llBaseInfo = llBaseInfo;
        this.remoteInfoLayout = remoteInfoLayout;
        this.tvBtnCallVideo = tvBtnCallVideo;
        this.tvBtnChat = tvBtnChat;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
        this.tvSexAge = tvSexAge;
        this.viewPlayer = viewPlayer;
    }

    /**
     * This is the one real setter: whatever the subclass does on a model change happens here, and
     * setViewModel reaches it too.
     */
    public abstract void setVideoPlayModel(@Nullable VideoPlayModel videoPlayModel);

    @Nullable
    public VideoPlayModel getVideoPlayModel() {
        return mVideoPlayModel;
    }

    /**
     * Alias: callers using the viewModel name go through setVideoPlayModel, so an override of that
     * method changes both paths.
     */
    public void setViewModel(@Nullable VideoPlayModel viewModel) {
        setVideoPlayModel(viewModel);
    }

    @Nullable
    public VideoPlayModel getViewModel() {
        // Reads mVideoPlayModel directly rather than calling getVideoPlayModel, so a subclass
        // override of getVideoPlayModel does not affect this getter.
        return mVideoPlayModel;
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with the other overloads, attachToRoot with a non-null root adds the inflated tree to
        // root.
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
    }

    public static ActivityVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view being the root of activity_video_play; the new binding has no
        // model until setVideoPlayModel or setViewModel is called.
        return (ActivityVideoPlayBinding) bind(component, view, R.layout.activity_video_play);
    }
}
