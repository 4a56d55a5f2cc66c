/*
 * Binds the activity_video_call_match layout and carries one bindable variable, a
 * VideoCallMatchViewModel. The constructor stores the two side images, the avatar, the SVGA
 * animation view, the tip text and the music-switch views. It does not set the view model, so the
 * model stays null until setViewModel is called. Setting the model goes through the abstract
 * setter, whose body lives in the concrete subclass, while getViewModel simply reads the protected
 * field.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.activity.matching.VideoCallMatchViewModel;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public abstract class ActivityVideoCallMatchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final MomoSVGAImageView svgaMatching;

    @NonNull
    public final TextView tvMatchTip;

    @NonNull
    public final ImageView ivMusicSwitch;

    @NonNull
    public final LinearLayout layoutMusicSwitch;

    @Bindable
    protected VideoCallMatchViewModel viewModel;

    /**
     * The seven views are assigned once here and never reassigned, since every field is final;
     * viewModel is left at null.
     */
    protected ActivityVideoCallMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, CircleImageView ivAvatar, MomoSVGAImageView svgaMatching, TextView tvMatchTip, ImageView ivMusicSwitch, LinearLayout layoutMusicSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.ivAvatar = ivAvatar;
        this.svgaMatching = svgaMatching;
        this.tvMatchTip = tvMatchTip;
        this.ivMusicSwitch = ivMusicSwitch;
        this.layoutMusicSwitch = layoutMusicSwitch;
    }

    /**
     * Abstract, so the concrete subclass decides how the model reaches the views; null is
     * accepted, and getViewModel returns null until a model is set.
     */
    public abstract void setViewModel(@Nullable VideoCallMatchViewModel viewModel);

    @Nullable
    public VideoCallMatchViewModel getViewModel() {
        // Returns the stored reference as last written, with no copy and no null check.
        return viewModel;
    }

    @NonNull
    public static ActivityVideoCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same inflation path as the other bindings; only the layout id differs.
        return ViewDataBinding.<ActivityVideoCallMatchBinding>inflateInternal(inflater, R.layout.activity_video_call_match, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoCallMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoCallMatchBinding>inflateInternal(inflater, R.layout.activity_video_call_match, null, false, component);
    }

    public static ActivityVideoCallMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoCallMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of activity_video_call_match for the cast to hold; the new
        // binding's viewModel field starts null, so setViewModel has to be called on it.
        return (ActivityVideoCallMatchBinding) bind(component, view, R.layout.activity_video_call_match);
    }
}
