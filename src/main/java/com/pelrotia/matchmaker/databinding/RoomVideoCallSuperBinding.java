/*
 * Exposes final references to the views of fragment_room_video_call_super, including seven
 * VideoCallView slots, and supplies the inflate and bind factories that yield a binding for that
 * layout. Factories without a component look up DataBindingUtil.getDefaultComponent() and defer to
 * the deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the layout id and cast the result. Field names largely match RoomViewDataBindingBase, but
 * the friendview slots here are VideoCallView where that class uses FriendVedioView. Each of the
 * two also declares fields the other lacks, so neither can stand in for the other.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.view.VideoCallView;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import org.libpag.PAGView;

public abstract class RoomVideoCallSuperBinding extends ViewDataBinding {
    @NonNull
    public final TextView applyNumber;

    @NonNull
    public final TextView applyTitle;

    /**
     * LogBannerRoom and VerticalBannerRoom are the same custom types RoomAuctionSuperBinding uses
     * for its banner and bannerRank fields.
     */
    @NonNull
    public final LogBannerRoom banner;

    @NonNull
    public final VerticalBannerRoom bannerRank;

    @NonNull
    public final ConstraintLayout btnApplyupseat;

    @NonNull
    public final ImageView btnSendMessage;

    @NonNull
    public final NoticeAndFamilyView clNoticeFamily;

    @NonNull
    public final RelativeLayout edRelativeLayout;

    @NonNull
    public final EditText edRoomText;

    @NonNull
    public final RelativeLayout emptyForCustomer;

    @NonNull
    public final FrameLayout ffEffectArea;

    @NonNull
    public final FrameLayout flContainerFragment;

    /**
     * The seven friendview fields, Zero through Six, are each a VideoCallView. They are listed in
     * alphabetical order of the number words (Five, Four, One, Six, Three, Two, Zero), so the
     * field name, not its position, identifies the slot.
     */
    @NonNull
    public final VideoCallView friendviewFive;

    @NonNull
    public final VideoCallView friendviewFour;

    @NonNull
    public final VideoCallView friendviewOne;

    @NonNull
    public final VideoCallView friendviewSix;

    @NonNull
    public final VideoCallView friendviewThree;

    @NonNull
    public final VideoCallView friendviewTwo;

    @NonNull
    public final VideoCallView friendviewZero;

    /**
     * friendviewZero1 is a CardView rather than a VideoCallView, so it cannot be handled together
     * with the seven friendview slots through a VideoCallView reference.
     */
    @NonNull
    public final CardView friendviewZero1;

    /**
     * ivApplyImage is declared here and in RoomViewDataBindingBase. ivApplyList, just below,
     * exists here and in RoomAuctionSuperBinding but not in RoomViewDataBindingBase.
     */
    @NonNull
    public final ImageView ivApplyImage;

    @NonNull
    public final ImageView ivApplyList;

    @NonNull
    public final CircleImageView ivAvatarForClose;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCarnie;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCloseRoom;

    @NonNull
    public final ImageView ivCube;

    @NonNull
    public final ImageView ivFirstRecharge1;

    /**
     * ivFirstRecharge2 is shared with RoomViewDataBindingBase, while RoomAuctionSuperBinding has
     * only ivFirstRecharge1.
     */
    @NonNull
    public final ImageView ivFirstRecharge2;

    @NonNull
    public final ImageView ivHotGift;

    /**
     * Of the ivOpenCloseMic and ivOpenCloseVideo pair, only ivOpenCloseMic exists here. The other
     * two room bindings declare both.
     */
    @NonNull
    public final ImageView ivOpenCloseMic;

    @NonNull
    public final ImageView ivRoomBox;

    @NonNull
    public final ImageView ivRoomShare;

    @NonNull
    public final CircleImageView ivRoomTitleAvatar;

    @NonNull
    public final View line1;

    @NonNull
    public final View lineView2;

    @NonNull
    public final FrameLayout llAngelCommingParent;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llGroupName;

    @NonNull
    public final FrameLayout llParentMenu;

    /**
     * llParentOneLine is a LinearLayout but llParentTwoLine is a CardView. Code that switches
     * between them must stick to View members such as setVisibility, or cast.
     */
    @NonNull
    public final LinearLayout llParentOneLine;

    @NonNull
    public final CardView llParentTwoLine;

    @NonNull
    public final PAGView pagTakeRedbag;

    /**
     * The same RoundCornerLinearLayout type that RoomAuctionSuperBinding holds as llRank.
     */
    @NonNull
    public final RoundCornerLinearLayout rankLayout;

    @NonNull
    public final RelativeLayout riHeader;

    @NonNull
    public final RelativeLayout rlRoomParentEmpty;

    /**
     * rlRoomParentEmpty and rlRoomParentHave are separate RelativeLayout fields.
     * RoomAuctionSuperBinding declares only rlRoomParentEmpty.
     */
    @NonNull
    public final RelativeLayout rlRoomParentHave;

    @NonNull
    public final RelativeLayout rlSweetLoveValue;

    @NonNull
    public final RelativeLayout rlTitleParent;

    /**
     * The auction binding has no rootLayout and declares a FrameLayout named flRoot, so code
     * shared with it cannot read this field by one name.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView rvImMessage;

    @NonNull
    public final RecyclerView rvOnline;

    @NonNull
    public final MomoSVGAImageView svgaAngelCome;

    @NonNull
    public final MomoSVGAImageView svgaPublish;

    @NonNull
    public final CircleImageView sweetLoveLeft;

    @NonNull
    public final CircleImageView sweetLoveRight;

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

    /**
     * tvHeart and tvNumWeekTip exist in both video bindings but not in RoomAuctionSuperBinding.
     */
    @NonNull
    public final TextView tvHeart;

    @NonNull
    public final BoldTextView tvHnName;

    @NonNull
    public final TextView tvNameForClose;

    @NonNull
    public final TextView tvNumHeart;

    @NonNull
    public final TextView tvNumPerson;

    @NonNull
    public final TextView tvNumWeek;

    @NonNull
    public final TextView tvNumWeekTip;

    @NonNull
    public final TextView tvOnlineNumFriend;

    @NonNull
    public final TextView tvRoomClose;

    /**
     * The video bindings use tvRoomNameModify2, while RoomAuctionSuperBinding declares
     * tvRoomNameModify and tvRoomName.
     */
    @NonNull
    public final TextView tvRoomNameModify2;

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
    public final TextView tvTimeForClose;

    @NonNull
    public final TextView tvTitleForClose;

    /**
     * The seven VideoCallView parameters sit side by side in the order Five, Four, One, Six,
     * Three, Two, Zero. Passing them by seat number (Zero, One, Two and so on) compiles because
     * they share one type, yet it would set friendviewFive to the Zero view and misplace the rest
     * the same way. The ivFirstRecharge1/ivFirstRecharge2 pair is just as easy to swap unnoticed.
     */
    protected RoomVideoCallSuperBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyNumber, TextView applyTitle, LogBannerRoom banner, VerticalBannerRoom bannerRank, ConstraintLayout btnApplyupseat, ImageView btnSendMessage, NoticeAndFamilyView clNoticeFamily, RelativeLayout edRelativeLayout, EditText edRoomText, RelativeLayout emptyForCustomer, FrameLayout ffEffectArea, FrameLayout flContainerFragment, VideoCallView friendviewFive, VideoCallView friendviewFour, VideoCallView friendviewOne, VideoCallView friendviewSix, VideoCallView friendviewThree, VideoCallView friendviewTwo, VideoCallView friendviewZero, CardView friendviewZero1, ImageView ivApplyImage, ImageView ivApplyList, CircleImageView ivAvatarForClose, ImageView ivBg, ImageView ivCarnie, ImageView ivClose, ImageView ivCloseRoom, ImageView ivCube, ImageView ivFirstRecharge1, ImageView ivFirstRecharge2, ImageView ivHotGift, ImageView ivOpenCloseMic, ImageView ivRoomBox, ImageView ivRoomShare, CircleImageView ivRoomTitleAvatar, View line1, View lineView2, FrameLayout llAngelCommingParent, LinearLayout llBottom, LinearLayout llGroupName, FrameLayout llParentMenu, LinearLayout llParentOneLine, CardView llParentTwoLine, PAGView pagTakeRedbag, RoundCornerLinearLayout rankLayout, RelativeLayout riHeader, RelativeLayout rlRoomParentEmpty, RelativeLayout rlRoomParentHave, RelativeLayout rlSweetLoveValue, RelativeLayout rlTitleParent, FrameLayout rootLayout, RecyclerView rvImMessage, RecyclerView rvOnline, MomoSVGAImageView svgaAngelCome, MomoSVGAImageView svgaPublish, CircleImageView sweetLoveLeft, CircleImageView sweetLoveRight, TextView tvAttentionRoom, TextView tvClose, TextView tvClose2, TextView tvComplete, TextView tvHaveNewMsg, TextView tvHeart, BoldTextView tvHnName, TextView tvNameForClose, TextView tvNumHeart, TextView tvNumPerson, TextView tvNumWeek, TextView tvNumWeekTip, TextView tvOnlineNumFriend, TextView tvRoomClose, TextView tvRoomNameModify2, TextView tvRoomReport, TextView tvRoomRevert, TextView tvRoomText2, TextView tvSweetCountdown, TextView tvSweetNameLeft, TextView tvSweetNameRight, TextView tvTimeForClose, TextView tvTitleForClose) {
        // ViewDataBinding stores _root and returns it from getRoot(), so the subclass must pass
        // the root of the fragment_room_video_call_super tree whose children fill the other
        // arguments.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyNumber = applyNumber;
        this.applyTitle = applyTitle;
        this.banner = banner;
        this.bannerRank = bannerRank;
        this.btnApplyupseat = btnApplyupseat;
        this.btnSendMessage = btnSendMessage;
        this.clNoticeFamily = clNoticeFamily;
        this.edRelativeLayout = edRelativeLayout;
        this.edRoomText = edRoomText;
        this.emptyForCustomer = emptyForCustomer;
        this.ffEffectArea = ffEffectArea;
        this.flContainerFragment = flContainerFragment;
        this.friendviewFive = friendviewFive;
        this.friendviewFour = friendviewFour;
        this.friendviewOne = friendviewOne;
        this.friendviewSix = friendviewSix;
        this.friendviewThree = friendviewThree;
        this.friendviewTwo = friendviewTwo;
        this.friendviewZero = friendviewZero;
        this.friendviewZero1 = friendviewZero1;
        this.ivApplyImage = ivApplyImage;
        this.ivApplyList = ivApplyList;
        this.ivAvatarForClose = ivAvatarForClose;
        this.ivBg = ivBg;
        this.ivCarnie = ivCarnie;
        this.ivClose = ivClose;
        this.ivCloseRoom = ivCloseRoom;
        this.ivCube = ivCube;
        this.ivFirstRecharge1 = ivFirstRecharge1;
        this.ivFirstRecharge2 = ivFirstRecharge2;
        this.ivHotGift = ivHotGift;
        this.ivOpenCloseMic = ivOpenCloseMic;
        this.ivRoomBox = ivRoomBox;
        this.ivRoomShare = ivRoomShare;
        this.ivRoomTitleAvatar = ivRoomTitleAvatar;
        this.line1 = line1;
        this.lineView2 = lineView2;
        this.llAngelCommingParent = llAngelCommingParent;
        this.llBottom = llBottom;
        this.llGroupName = llGroupName;
        this.llParentMenu = llParentMenu;
        this.llParentOneLine = llParentOneLine;
        this.llParentTwoLine = llParentTwoLine;
        this.pagTakeRedbag = pagTakeRedbag;
        this.rankLayout = rankLayout;
        this.riHeader = riHeader;
        this.rlRoomParentEmpty = rlRoomParentEmpty;
        this.rlRoomParentHave = rlRoomParentHave;
        this.rlSweetLoveValue = rlSweetLoveValue;
        this.rlTitleParent = rlTitleParent;
        this.rootLayout = rootLayout;
        this.rvImMessage = rvImMessage;
        this.rvOnline = rvOnline;
        this.svgaAngelCome = svgaAngelCome;
        this.svgaPublish = svgaPublish;
        this.sweetLoveLeft = sweetLoveLeft;
        this.sweetLoveRight = sweetLoveRight;
        this.tvAttentionRoom = tvAttentionRoom;
        this.tvClose = tvClose;
        this.tvClose2 = tvClose2;
        this.tvComplete = tvComplete;
        this.tvHaveNewMsg = tvHaveNewMsg;
        this.tvHeart = tvHeart;
        this.tvHnName = tvHnName;
        this.tvNameForClose = tvNameForClose;
        this.tvNumHeart = tvNumHeart;
        this.tvNumPerson = tvNumPerson;
        this.tvNumWeek = tvNumWeek;
        this.tvNumWeekTip = tvNumWeekTip;
        this.tvOnlineNumFriend = tvOnlineNumFriend;
        this.tvRoomClose = tvRoomClose;
        this.tvRoomNameModify2 = tvRoomNameModify2;
        this.tvRoomReport = tvRoomReport;
        this.tvRoomRevert = tvRoomRevert;
        this.tvRoomText2 = tvRoomText2;
        this.tvSweetCountdown = tvSweetCountdown;
        this.tvSweetNameLeft = tvSweetNameLeft;
        this.tvSweetNameRight = tvSweetNameRight;
        this.tvTimeForClose = tvTimeForClose;
        this.tvTitleForClose = tvTitleForClose;
    }

    /**
     * With attachToRoot false, the parent supplies only layout params and the caller attaches
     * getRoot() itself. With true, the inflated tree is added to the parent right away.
     */
    @NonNull
    public static RoomVideoCallSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every parent-taking inflation of this layout ends here, and the component argument is passed
     * to inflateInternal as given.
     */
    @NonNull
    @Deprecated
    public static RoomVideoCallSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RoomVideoCallSuperBinding>inflateInternal(inflater, R.layout.fragment_room_video_call_super, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root's layout_* attributes are not resolved against one, and the
     * detached root must be attached by the caller.
     */
    @NonNull
    public static RoomVideoCallSuperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomVideoCallSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RoomVideoCallSuperBinding>inflateInternal(inflater, R.layout.fragment_room_video_call_super, null, false, component);
    }

    /**
     * Wraps an existing view tree, which must come from fragment_room_video_call_super, because
     * the overload below passes that id to ViewDataBinding.bind and casts the result to this
     * class.
     */
    public static RoomVideoCallSuperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomVideoCallSuperBinding bind(@NonNull View view, @Nullable Object component) {
        return (RoomVideoCallSuperBinding) bind(component, view, R.layout.fragment_room_video_call_super);
    }
}
