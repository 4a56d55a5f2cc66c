/*
 * Binds the activity_chat_family layout to thirty-six final view references plus one
 * ViewStubProxy, all set once by the constructor. Two @Bindable variables, a FamilyChatViewModel
 * and a FamilyChatActivity.ToolbarListener, each have an abstract setter and a getter that returns
 * the stored field. Instances come from the inflate overloads, which build the layout, or from
 * bind on a view already inflated from it. Overloads without a component pass DataBindingUtil's
 * default component, which may be null when none was registered.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatActivity;
import com.pelrotia.matchmaker.hongniang.activity.familychat.FamilyChatViewModel;
import com.pelrotia.matchmaker.hongniang.view.ChatRecycleView;
import com.pelrotia.matchmaker.hongniang.view.inputpanel.FamilyInputPanel;
import com.pelrotia.matchmaker.view.ResizeListenerLayout;
import com.talvetra.baseroom.gift.widget.GiftPlayWholeView;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;

public abstract class ActivityChatFamilyBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout familyChatAward;

    @NonNull
    public final TextView familyChatGuestBu;

    @NonNull
    public final RelativeLayout familyChatGuestRoot;

    @NonNull
    public final TextView familyChatGuestText;

    /**
     * familyChatInputPanel is a FamilyInputPanel, so only its own and View methods apply without a
     * cast.
     */
    @NonNull
    public final FamilyInputPanel familyChatInputPanel;

    @NonNull
    public final RelativeLayout familyChatMemberRoot;

    /**
     * familyChatRecycle is a RecyclerView, while recyclerviewMsglist below is a ChatRecycleView;
     * they are separate widgets.
     */
    @NonNull
    public final RecyclerView familyChatRecycle;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView familyChatTask;

    @NonNull
    public final TextView familyChatTreasury;

    @NonNull
    public final FrameLayout flMsgContent;

    @NonNull
    public final GiftPlayWholeView giftView;

    /**
     * primaryIcon, secondaryIcon and tertiaryIcon are adjacent ImageViews, so swapping their
     * constructor arguments compiles silently.
     */
    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final ImageView tertiaryIcon;

    @NonNull
    public final ImageView ivOnlineIcon;

    @NonNull
    public final ResizeListenerLayout layoutRoot;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final ChatRecycleView recyclerviewMsglist;

    @NonNull
    public final RelativeLayout rlFamilyActiveEnter;

    @NonNull
    public final RelativeLayout rlFamilyChatTask;

    @NonNull
    public final RelativeLayout rlSignContent;

    @NonNull
    public final RelativeLayout rlWidgetEntry;

    /**
     * svgaAccostView and svgaFullLoveDown share the MomoSVGAImageView type and sit side by side in
     * the constructor.
     */
    @NonNull
    public final MomoSVGAImageView svgaAccostView;

    @NonNull
    public final MomoSVGAImageView svgaFullLoveDown;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView familyNameView;

    @NonNull
    public final TextView tvFamilyActiveValue;

    @NonNull
    public final TextView tvFamilySign;

    /**
     * Typed as ImageView although most tv-named fields here are TextViews; TextView calls on it
     * will not compile.
     */
    @NonNull
    public final ImageView tvNewReward;

    @NonNull
    public final TextView signTextView;

    @NonNull
    public final TextView tvRedbagDowntime;

    @NonNull
    public final TextView tvRewardValue;

    @NonNull
    public final TextView tvSignContent;

    /**
     * Also an ImageView among tv-named fields, like tvNewReward.
     */
    @NonNull
    public final ImageView tvTreasuryRedDot;

    @NonNull
    public final TextView tvWeekRankValue;

    /**
     * The stubbed view does not exist until the stub is inflated; check isInflated before using
     * getRoot, which is null until then.
     */
    @NonNull
    public final ViewStubProxy audioCoverStub;

    @Bindable
    protected FamilyChatViewModel viewModel;

    /**
     * Its accessors are named setClickHandler and getClickHandler, not after the field; search by
     * those names when tracing users.
     */
    @Bindable
    protected FamilyChatActivity.ToolbarListener toolbarListener;

    /**
     * Arguments must arrive in the declared order; many neighbours share a type (RelativeLayout,
     * TextView, ImageView), so a swapped pair compiles and binds the wrong view. None is
     * null-checked.
     */
    protected ActivityChatFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout familyChatAward, TextView familyChatGuestBu, RelativeLayout familyChatGuestRoot, TextView familyChatGuestText, FamilyInputPanel familyChatInputPanel, RelativeLayout familyChatMemberRoot, RecyclerView familyChatRecycle, LinearLayout actionLayout, TextView familyChatTask, TextView familyChatTreasury, FrameLayout flMsgContent, GiftPlayWholeView giftView, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon, ImageView ivOnlineIcon, ResizeListenerLayout layoutRoot, RelativeLayout layoutTitle, ChatRecycleView recyclerviewMsglist, RelativeLayout rlFamilyActiveEnter, RelativeLayout rlFamilyChatTask, RelativeLayout rlSignContent, RelativeLayout rlWidgetEntry, MomoSVGAImageView svgaAccostView, MomoSVGAImageView svgaFullLoveDown, SwipeRefreshLayout refreshLayout, TextView familyNameView, TextView tvFamilyActiveValue, TextView tvFamilySign, ImageView tvNewReward, TextView signTextView, TextView tvRedbagDowntime, TextView tvRewardValue, TextView tvSignContent, ImageView tvTreasuryRedDot, TextView tvWeekRankValue, ViewStubProxy audioCoverStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.familyChatAward = familyChatAward;
        this.familyChatGuestBu = familyChatGuestBu;
        this.familyChatGuestRoot = familyChatGuestRoot;
        this.familyChatGuestText = familyChatGuestText;
        this.familyChatInputPanel = familyChatInputPanel;
        this.familyChatMemberRoot = familyChatMemberRoot;
        this.familyChatRecycle = familyChatRecycle;
        this.actionLayout = actionLayout;
        this.familyChatTask = familyChatTask;
        this.familyChatTreasury = familyChatTreasury;
        this.flMsgContent = flMsgContent;
        this.giftView = giftView;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.ivOnlineIcon = ivOnlineIcon;
        this.layoutRoot = layoutRoot;
        this.layoutTitle = layoutTitle;
        this.recyclerviewMsglist = recyclerviewMsglist;
        this.rlFamilyActiveEnter = rlFamilyActiveEnter;
        this.rlFamilyChatTask = rlFamilyChatTask;
        this.rlSignContent = rlSignContent;
        this.rlWidgetEntry = rlWidgetEntry;
        this.svgaAccostView = svgaAccostView;
        this.svgaFullLoveDown = svgaFullLoveDown;
        this.refreshLayout = refreshLayout;
        this.familyNameView = familyNameView;
        this.tvFamilyActiveValue = tvFamilyActiveValue;
        this.tvFamilySign = tvFamilySign;
        this.tvNewReward = tvNewReward;
        this.signTextView = signTextView;
        this.tvRedbagDowntime = tvRedbagDowntime;
        this.tvRewardValue = tvRewardValue;
        this.tvSignContent = tvSignContent;
        this.tvTreasuryRedDot = tvTreasuryRedDot;
        this.tvWeekRankValue = tvWeekRankValue;
        this.audioCoverStub = audioCoverStub;
    }

    /**
     * Abstract: a subclass decides how the model reaches the layout; getViewModel only returns the
     * field.
     */
    public abstract void setViewModel(@Nullable FamilyChatViewModel viewModel);

    @Nullable
    public FamilyChatViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setClickHandler(@Nullable FamilyChatActivity.ToolbarListener toolbarListener);

    @Nullable
    public FamilyChatActivity.ToolbarListener getClickHandler() {
        return toolbarListener;
    }

    @NonNull
    public static ActivityChatFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form with an explicit component; inflates activity_chat_family and returns it
        // typed as this binding.
        return ViewDataBinding.<ActivityChatFamilyBinding>inflateInternal(inflater, R.layout.activity_chat_family, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChatFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatFamilyBinding>inflateInternal(inflater, R.layout.activity_chat_family, null, false, component);
    }

    public static ActivityChatFamilyBinding bind(@NonNull View view) {
        // For a view already inflated from activity_chat_family; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatFamilyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for this view is an ActivityChatFamilyBinding.
        return (ActivityChatFamilyBinding) bind(component, view, R.layout.activity_chat_family);
    }
}
