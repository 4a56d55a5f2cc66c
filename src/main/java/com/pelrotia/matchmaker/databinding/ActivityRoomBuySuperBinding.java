/*
 * Binds the activity_room_buy_super layout to eighty-five view references, each final and set once
 * in the constructor. Unlike the other bindings here, it declares no @Bindable variables and no
 * setters, so no model is fed to the layout; code using it works directly on the views, such as
 * the five RoomBuyView fields, the two RecyclerViews and the EditText. Instances come from the
 * inflate overloads, which build the layout, or from bind, which wraps a view already inflated
 * from it.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.view.RoomBuyView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import org.libpag.PAGView;

/**
 * Abstract, with no abstract methods declared here; obtain instances through the static factories
 * rather than the protected constructor.
 */
public abstract class ActivityRoomBuySuperBinding extends ViewDataBinding {
    /**
     * applyGet, applyNum and applyTitle are TextViews; applyText and applyTips, declared near the
     * end, are separate TextViews and also come late in the constructor.
     */
    @NonNull
    public final TextView applyGet;

    @NonNull
    public final TextView applyNum;

    @NonNull
    public final TextView applyTitle;

    /**
     * bannerRoom and bannerRank have different types, LogBannerRoom and VerticalBannerRoom,
     * despite the shared prefix.
     */
    @NonNull
    public final LogBannerRoom bannerRoom;

    @NonNull
    public final VerticalBannerRoom bannerRank;

    /**
     * Typed as ConstraintLayout, so only ViewGroup and View methods are available without a cast.
     */
    @NonNull
    public final ConstraintLayout btnApplyupseat;

    @NonNull
    public final ImageView btnSendMessage;

    @NonNull
    public final NoticeAndFamilyView clNoticeFamily;

    @NonNull
    public final RelativeLayout inputLayout;

    /**
     * The only EditText in this binding.
     */
    @NonNull
    public final EditText etMessage;

    @NonNull
    public final RelativeLayout emptyForCustomer;

    /**
     * ffEffectArea and flContainerFragment are both FrameLayouts and adjacent in the constructor,
     * so their arguments can be swapped without a compile error.
     */
    @NonNull
    public final FrameLayout ffEffectArea;

    @NonNull
    public final FrameLayout flContainerFragment;

    /**
     * flVedio is a LinearLayout, while ffEffectArea and flContainerFragment above are
     * FrameLayouts.
     */
    @NonNull
    public final LinearLayout flVedio;

    /**
     * The five RoomBuyView fields are declared, and taken by the constructor, in the order Four,
     * One, Three, Two, Zero rather than numeric order; since they share one type, swapping two
     * arguments compiles and binds views to the wrong fields.
     */
    @NonNull
    public final RoomBuyView friendviewFour;

    @NonNull
    public final RoomBuyView friendviewOne;

    @NonNull
    public final RoomBuyView friendviewThree;

    @NonNull
    public final RoomBuyView friendviewTwo;

    @NonNull
    public final RoomBuyView friendviewZero;

    @NonNull
    public final ImageView ivApplyImage;

    @NonNull
    public final ImageView ivApplyList;

    /**
     * ivEndAvatar, ivRoomTitleAvatar, sweetLoveLeft and sweetLoveRight use the CircleImageView
     * from com.pelrotia.matchmaker.android.view, not the talvetra one.
     */
    @NonNull
    public final CircleImageView ivEndAvatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCarnie;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCloseRoom;

    /**
     * ivFirstRecharge1 and ivFirstRecharge2 are two separate ImageViews, stored in numeric order.
     */
    @NonNull
    public final ImageView ivFirstRecharge1;

    @NonNull
    public final ImageView ivFirstRecharge2;

    @NonNull
    public final ImageView ivHotGift;

    @NonNull
    public final ImageView ivOpenCloseMic;

    /**
     * ivRankCpdd is a LinearLayout, although other iv-named fields here are ImageViews or
     * CircleImageViews.
     */
    @NonNull
    public final LinearLayout ivRankCpdd;

    @NonNull
    public final ImageView ivRoomBox;

    @NonNull
    public final ImageView ivRoomShare;

    @NonNull
    public final CircleImageView ivRoomTitleAvatar;

    /**
     * line1 and lineView2 are plain View references, so only View methods apply to them.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View lineView2;

    @NonNull
    public final FrameLayout layoutAngel;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llGroupName;

    /**
     * llParentMenu and llParentOneLine are FrameLayouts, while llParentTwoLine and the other
     * ll-named fields are LinearLayouts.
     */
    @NonNull
    public final FrameLayout llParentMenu;

    @NonNull
    public final FrameLayout llParentOneLine;

    @NonNull
    public final LinearLayout llParentTwoLine;

    /**
     * pagRedBag is the only PAGView, from the libpag library; svgaAngel and svgaPublish are
     * MomoSVGAImageViews.
     */
    @NonNull
    public final PAGView pagRedBag;

    @NonNull
    public final RelativeLayout riHeader;

    @NonNull
    public final RoundCornerLinearLayout rlBannerRank;

    @NonNull
    public final RelativeLayout rlRank;

    /**
     * rlRoomParentEmpty and rlRoomParentHave are adjacent RelativeLayouts, so their constructor
     * arguments can be swapped without a compile error.
     */
    @NonNull
    public final RelativeLayout rlRoomParentEmpty;

    @NonNull
    public final RelativeLayout rlRoomParentHave;

    @NonNull
    public final RelativeLayout rlSweetLoveValue;

    @NonNull
    public final RelativeLayout rlTitleParent;

    @NonNull
    public final FrameLayout rootContainer;

    /**
     * rvImMessage and rvOnline are the binding's two RecyclerViews; each needs its own adapter and
     * layout manager.
     */
    @NonNull
    public final RecyclerView rvImMessage;

    @NonNull
    public final RecyclerView rvOnline;

    @NonNull
    public final MomoSVGAImageView svgaAngel;

    @NonNull
    public final MomoSVGAImageView svgaPublish;

    @NonNull
    public final CircleImageView sweetLoveLeft;

    @NonNull
    public final CircleImageView sweetLoveRight;

    /**
     * From tvAttentionRoom to tvStarValue most fields are TextViews, but endLayout, rlCloseRoom
     * and rlContent near the end are RelativeLayouts, so check types when adding fields there.
     */
    @NonNull
    public final TextView tvAttentionRoom;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvClose2;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvHaveNewMsg;

    @NonNull
    public final TextView tvHeart;

    /**
     * tvRoomName is a BoldTextView; tvRoomNameModify further down is a plain TextView.
     */
    @NonNull
    public final BoldTextView tvRoomName;

    @NonNull
    public final TextView tvEndName;

    @NonNull
    public final TextView tvEndCurrentValue;

    @NonNull
    public final TextView tvEndUserCount;

    @NonNull
    public final TextView tvEndWeeklyValue;

    @NonNull
    public final TextView tvOnlineNumFriend;

    @NonNull
    public final TextView tvRoomClose;

    @NonNull
    public final TextView tvRoomNameModify;

    @NonNull
    public final TextView tvRoomReport;

    @NonNull
    public final TextView tvRoomRevert;

    @NonNull
    public final TextView tvRoomText2;

    @NonNull
    public final TextView tvSweetCountdown;

    @NonNull
    public final TextView tvSweetNameLeft;

    @NonNull
    public final TextView tvSweetNameRight;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvTitleForClose;

    @NonNull
    public final TextView applyText;

    @NonNull
    public final TextView applyTips;

    @NonNull
    public final RelativeLayout endLayout;

    @NonNull
    public final RelativeLayout rlCloseRoom;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvStarValue;

    protected ActivityRoomBuySuperBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyGet, TextView applyNum, TextView applyTitle, LogBannerRoom bannerRoom, VerticalBannerRoom bannerRank, ConstraintLayout btnApplyupseat, ImageView btnSendMessage, NoticeAndFamilyView clNoticeFamily, RelativeLayout inputLayout, EditText etMessage, RelativeLayout emptyForCustomer, FrameLayout ffEffectArea, FrameLayout flContainerFragment, LinearLayout flVedio, RoomBuyView friendviewFour, RoomBuyView friendviewOne, RoomBuyView friendviewThree, RoomBuyView friendviewTwo, RoomBuyView friendviewZero, ImageView ivApplyImage, ImageView ivApplyList, CircleImageView ivEndAvatar, ImageView ivBg, ImageView ivCarnie, ImageView ivClose, ImageView ivCloseRoom, ImageView ivFirstRecharge1, ImageView ivFirstRecharge2, ImageView ivHotGift, ImageView ivOpenCloseMic, LinearLayout ivRankCpdd, ImageView ivRoomBox, ImageView ivRoomShare, CircleImageView ivRoomTitleAvatar, View line1, View lineView2, FrameLayout layoutAngel, LinearLayout llBottom, LinearLayout llGroupName, FrameLayout llParentMenu, FrameLayout llParentOneLine, LinearLayout llParentTwoLine, PAGView pagRedBag, RelativeLayout riHeader, RoundCornerLinearLayout rlBannerRank, RelativeLayout rlRank, RelativeLayout rlRoomParentEmpty, RelativeLayout rlRoomParentHave, RelativeLayout rlSweetLoveValue, RelativeLayout rlTitleParent, FrameLayout rootContainer, RecyclerView rvImMessage, RecyclerView rvOnline, MomoSVGAImageView svgaAngel, MomoSVGAImageView svgaPublish, CircleImageView sweetLoveLeft, CircleImageView sweetLoveRight, TextView tvAttentionRoom, TextView tvClose, TextView tvClose2, TextView tvComplete, TextView tvHaveNewMsg, TextView tvHeart, BoldTextView tvRoomName, TextView tvEndName, TextView tvEndCurrentValue, TextView tvEndUserCount, TextView tvEndWeeklyValue, TextView tvOnlineNumFriend, TextView tvRoomClose, TextView tvRoomNameModify, TextView tvRoomReport, TextView tvRoomRevert, TextView tvRoomText2, TextView tvSweetCountdown, TextView tvSweetNameLeft, TextView tvSweetNameRight, TextView tvEndTime, TextView tvTitleForClose, TextView applyText, TextView applyTips, RelativeLayout endLayout, RelativeLayout rlCloseRoom, RelativeLayout rlContent, TextView tvStarValue) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyGet = applyGet;
        this.applyNum = applyNum;
        this.applyTitle = applyTitle;
        this.bannerRoom = bannerRoom;
        this.bannerRank = bannerRank;
        this.btnApplyupseat = btnApplyupseat;
        this.btnSendMessage = btnSendMessage;
        this.clNoticeFamily = clNoticeFamily;
        this.inputLayout = inputLayout;
        this.etMessage = etMessage;
        this.emptyForCustomer = emptyForCustomer;
        this.ffEffectArea = ffEffectArea;
        this.flContainerFragment = flContainerFragment;
        this.flVedio = flVedio;
        this.friendviewFour = friendviewFour;
        this.friendviewOne = friendviewOne;
        this.friendviewThree = friendviewThree;
        this.friendviewTwo = friendviewTwo;
        this.friendviewZero = friendviewZero;
        this.ivApplyImage = ivApplyImage;
        this.ivApplyList = ivApplyList;
        this.ivEndAvatar = ivEndAvatar;
        this.ivBg = ivBg;
        this.ivCarnie = ivCarnie;
        this.ivClose = ivClose;
        this.ivCloseRoom = ivCloseRoom;
        this.ivFirstRecharge1 = ivFirstRecharge1;
        this.ivFirstRecharge2 = ivFirstRecharge2;
        this.ivHotGift = ivHotGift;
        this.ivOpenCloseMic = ivOpenCloseMic;
        this.ivRankCpdd = ivRankCpdd;
        this.ivRoomBox = ivRoomBox;
        this.ivRoomShare = ivRoomShare;
        this.ivRoomTitleAvatar = ivRoomTitleAvatar;
        this.line1 = line1;
        this.lineView2 = lineView2;
        this.layoutAngel = layoutAngel;
        this.llBottom = llBottom;
        this.llGroupName = llGroupName;
        this.llParentMenu = llParentMenu;
        this.llParentOneLine = llParentOneLine;
        this.llParentTwoLine = llParentTwoLine;
        this.pagRedBag = pagRedBag;
        this.riHeader = riHeader;
        this.rlBannerRank = rlBannerRank;
        this.rlRank = rlRank;
        this.rlRoomParentEmpty = rlRoomParentEmpty;
        this.rlRoomParentHave = rlRoomParentHave;
        this.rlSweetLoveValue = rlSweetLoveValue;
        this.rlTitleParent = rlTitleParent;
        this.rootContainer = rootContainer;
        this.rvImMessage = rvImMessage;
        this.rvOnline = rvOnline;
        this.svgaAngel = svgaAngel;
        this.svgaPublish = svgaPublish;
        this.sweetLoveLeft = sweetLoveLeft;
        this.sweetLoveRight = sweetLoveRight;
        this.tvAttentionRoom = tvAttentionRoom;
        this.tvClose = tvClose;
        this.tvClose2 = tvClose2;
        this.tvComplete = tvComplete;
        this.tvHaveNewMsg = tvHaveNewMsg;
        this.tvHeart = tvHeart;
        this.tvRoomName = tvRoomName;
        this.tvEndName = tvEndName;
        this.tvEndCurrentValue = tvEndCurrentValue;
        this.tvEndUserCount = tvEndUserCount;
        this.tvEndWeeklyValue = tvEndWeeklyValue;
        this.tvOnlineNumFriend = tvOnlineNumFriend;
        this.tvRoomClose = tvRoomClose;
        this.tvRoomNameModify = tvRoomNameModify;
        this.tvRoomReport = tvRoomReport;
        this.tvRoomRevert = tvRoomRevert;
        this.tvRoomText2 = tvRoomText2;
        this.tvSweetCountdown = tvSweetCountdown;
        this.tvSweetNameLeft = tvSweetNameLeft;
        this.tvSweetNameRight = tvSweetNameRight;
        this.tvEndTime = tvEndTime;
        this.tvTitleForClose = tvTitleForClose;
        this.applyText = applyText;
        this.applyTips = applyTips;
        this.endLayout = endLayout;
        this.rlCloseRoom = rlCloseRoom;
        this.rlContent = rlContent;
        this.tvStarValue = tvStarValue;
    }

    @NonNull
    public static ActivityRoomBuySuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short overloads forward DataBindingUtil's default component, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRoomBuySuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated form taking an explicit component; inflates activity_room_buy_super under
        // root, attaching it when attachToRoot is true and root is non-null.
        return ViewDataBinding.<ActivityRoomBuySuperBinding>inflateInternal(inflater, R.layout.activity_room_buy_super, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRoomBuySuperBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload below, not to the four-argument one above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRoomBuySuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<ActivityRoomBuySuperBinding>inflateInternal(inflater, R.layout.activity_room_buy_super, null, false, component);
    }

    public static ActivityRoomBuySuperBinding bind(@NonNull View view) {
        // For a view tree already built from activity_room_buy_super; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomBuySuperBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding looked up for this view is an ActivityRoomBuySuperBinding.
        return (ActivityRoomBuySuperBinding) bind(component, view, R.layout.activity_room_buy_super);
    }
}
