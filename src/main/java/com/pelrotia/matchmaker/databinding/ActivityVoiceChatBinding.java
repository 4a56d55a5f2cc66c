/*
 * Binds the activity_voice_chat layout and carries two independent bindable variables, a
 * VoiceViewModel and a VoiceChatActivity.CallActionListener. The constructor captures all
 * thirty-two views once. It sets neither variable, so both start null, and each getter returns its
 * protected field as it stands. Like the other bindings, the static inflate and bind overloads
 * forward to ViewDataBinding with R.layout.activity_voice_chat, using DataBindingUtil's default
 * component when none is supplied.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceViewModel;
import com.pelrotia.matchmaker.view.RechargeView;
import com.pelrotia.matchmaker.view.banner.TextBanner;
import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public abstract class ActivityVoiceChatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentGiftContainer;

    /**
     * This CircleImageView comes from the momo view package, not the one the video-call binding
     * imports, so the two avatar field types differ.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView cancelChatButton;

    @NonNull
    public final ImageView ivHotGift;

    @NonNull
    public final ImageView ivRemoteMic;

    @NonNull
    public final TextView sideActionText;

    @NonNull
    public final TextView stopVoiceButton;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView extraActionText;

    @NonNull
    public final ImageView ivWarning;

    @NonNull
    public final LinearLayout llCanel;

    @NonNull
    public final LinearLayout llMoneyDetail;

    /**
     * micLayout is declared as RoundCornerLinearLayout rather than LinearLayout, so code reading
     * it gets that class's API without a cast.
     */
    @NonNull
    public final RoundCornerLinearLayout micLayout;

    @NonNull
    public final LinearLayout thirdActionLayout;

    @NonNull
    public final LinearLayout secondActionLayout;

    @NonNull
    public final LinearLayout firstActionLayout;

    /**
     * RechargeView and, further down, TextBanner are the app's own view types; the binding holds
     * them without configuring them.
     */
    @NonNull
    public final RechargeView rechargeView;

    /**
     * intimacyLayout is declared only as View, so anything beyond View members needs a cast to the
     * real layout type.
     */
    @NonNull
    public final View intimacyLayout;

    @NonNull
    public final RelativeLayout rlShadow;

    @NonNull
    public final RelativeLayout rlWarnRoot;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MomoSVGAImageView svgCoin;

    @NonNull
    public final MomoSVGAImageView svgaAnimation;

    @NonNull
    public final TextBanner taskBanner;

    @NonNull
    public final TextView tvMarqueeText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView newbieTextView;

    @NonNull
    public final TextView panelActionText;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView warningTextView;

    @NonNull
    public final ImageView ivVoiceIcon;

    /**
     * Each bindable variable has its own abstract setter and getter, and nothing in this class
     * ties the view model to the callback.
     */
    @Bindable
    protected VoiceViewModel mViewModel;

    /**
     * The listener type is nested in VoiceChatActivity, so this binding class depends on that
     * activity class at compile time.
     */
    @Bindable
    protected VoiceChatActivity.CallActionListener mChatCallback;

    /**
     * Arguments map to fields purely by position. Several neighbours share a type (TextView,
     * LinearLayout, ImageView), so a reordered call would still compile but wire the wrong view.
     */
    protected ActivityVoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentGiftContainer, CircleImageView avatarImage, TextView cancelChatButton, ImageView ivHotGift, ImageView ivRemoteMic, TextView sideActionText, TextView stopVoiceButton, ImageView headerImage, TextView extraActionText, ImageView ivWarning, LinearLayout llCanel, LinearLayout llMoneyDetail, RoundCornerLinearLayout micLayout, LinearLayout thirdActionLayout, LinearLayout secondActionLayout, LinearLayout firstActionLayout, RechargeView rechargeView, View intimacyLayout, RelativeLayout rlShadow, RelativeLayout rlWarnRoot, FrameLayout rootLayout, MomoSVGAImageView svgCoin, MomoSVGAImageView svgaAnimation, TextBanner taskBanner, TextView tvMarqueeText, TextView subtitleText, TextView nicknameText, TextView newbieTextView, TextView panelActionText, TextView statusTextView, TextView warningTextView, ImageView ivVoiceIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentGiftContainer = fragmentGiftContainer;
        this.avatarImage = avatarImage;
        this.cancelChatButton = cancelChatButton;
        this.ivHotGift = ivHotGift;
        this.ivRemoteMic = ivRemoteMic;
        this.sideActionText = sideActionText;
        this.stopVoiceButton = stopVoiceButton;
        this.headerImage = headerImage;
        this.extraActionText = extraActionText;
        this.ivWarning = ivWarning;
        this.llCanel = llCanel;
        this.llMoneyDetail = llMoneyDetail;
        this.micLayout = micLayout;
        this.thirdActionLayout = thirdActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.firstActionLayout = firstActionLayout;
        this.rechargeView = rechargeView;
        this.intimacyLayout = intimacyLayout;
        this.rlShadow = rlShadow;
        this.rlWarnRoot = rlWarnRoot;
        this.rootLayout = rootLayout;
        this.svgCoin = svgCoin;
        this.svgaAnimation = svgaAnimation;
        this.taskBanner = taskBanner;
        this.tvMarqueeText = tvMarqueeText;
        this.subtitleText = subtitleText;
        this.nicknameText = nicknameText;
        this.newbieTextView = newbieTextView;
        this.panelActionText = panelActionText;
        this.statusTextView = statusTextView;
        this.warningTextView = warningTextView;
        this.ivVoiceIcon = ivVoiceIcon;
    }

    /**
     * Abstract: the concrete subclass supplies the body, and the parameter may be null.
     */
    public abstract void setViewModel(@Nullable VoiceViewModel viewModel);

    @Nullable
    public VoiceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Set independently of the model, so a binding may hold a callback with no model or the
     * reverse.
     */
    public abstract void setChatCallback(@Nullable VoiceChatActivity.CallActionListener chatCallback);

    @Nullable
    public VoiceChatActivity.CallActionListener getChatCallback() {
        // Returns null until setChatCallback has been called on this binding instance.
        return mChatCallback;
    }

    @NonNull
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root; either
        // way, the binding's root is the layout's top view.
        return ViewDataBinding.<ActivityVoiceChatBinding>inflateInternal(inflater, R.layout.activity_voice_chat, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation with no parent layout parameters.
        return ViewDataBinding.<ActivityVoiceChatBinding>inflateInternal(inflater, R.layout.activity_voice_chat, null, false, component);
    }

    public static ActivityVoiceChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceChatBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of activity_voice_chat for the cast to hold; the resulting binding
        // starts with neither model nor callback set.
        return (ActivityVoiceChatBinding) bind(component, view, R.layout.activity_voice_chat);
    }
}
