/*
 * Holds direct references to the views of the activity_room_buy_super_v2 layout, so callers reach
 * them through fields instead of lookups by id. The protected constructor first hands the binding
 * component, root view and local field count to ViewDataBinding, then stores each view in a final
 * public field that never changes afterwards. Instances are obtained through the static inflate
 * methods, which inflate the layout, or through bind, which wraps a view tree already inflated
 * from it; every path ends in ViewDataBinding and yields this type. Overloads with no component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take one.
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
import com.pelrotia.matchmaker.view.RoomBuyV2View;
import com.pelrotia.matchmaker.view.banner.LogBannerRoom;
import com.pelrotia.matchmaker.view.banner.VerticalBannerRoom;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import org.libpag.PAGView;

/**
 * Abstract, so code never calls new on it; an instance appears only from the data binding library
 * through inflateInternal or bind, with every view field already set.
 */
public abstract class ActivityRoomBuySuperV2Binding extends ViewDataBinding {
    @NonNull
    public final TextView applyGet;

    @NonNull
    public final TextView applyNumber;

    @NonNull
    public final TextView applyTitle;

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

    @NonNull
    public final LinearLayout flVedio;

    /**
     * The ten RoomBuyV2View fields run in alphabetical order of their names (Eight, Five, Four,
     * Nine, One, Seven, Six, Three, Two, Zero), not in the order of the numbers those names spell,
     * and the constructor takes them in that same order; code that needs them by number has to map
     * each name itself.
     */
    @NonNull
    public final RoomBuyV2View friendviewEight;

    @NonNull
    public final RoomBuyV2View friendviewFive;

    @NonNull
    public final RoomBuyV2View friendviewFour;

    @NonNull
    public final RoomBuyV2View friendviewNine;

    @NonNull
    public final RoomBuyV2View friendviewOne;

    @NonNull
    public final RoomBuyV2View friendviewSeven;

    @NonNull
    public final RoomBuyV2View friendviewSix;

    @NonNull
    public final RoomBuyV2View friendviewThree;

    @NonNull
    public final RoomBuyV2View friendviewTwo;

    @NonNull
    public final RoomBuyV2View friendviewZero;

    @NonNull
    public final ImageView ivApplyImage;

    @NonNull
    public final ImageView ivApplyList;

    @NonNull
    public final CircleImageView ivAvatarForClose;

    @NonNull
    public final CircleImageView ivAvatarLeft;

    @NonNull
    public final CircleImageView ivAvatarRight;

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

    @NonNull
    public final ImageView ivFirstRecharge2;

    @NonNull
    public final ImageView ivHotGift;

    @NonNull
    public final ImageView ivMatchListDefault;

    @NonNull
    public final ImageView ivOpenCloseMic;

    @NonNull
    public final LinearLayout ivRankCpdd;

    @NonNull
    public final ImageView ivRoomBox;

    @NonNull
    public final ImageView ivRoomShare;

    @NonNull
    public final CircleImageView ivRoomTitleAvatar;

    /**
     * line1 and lineView2 are typed as plain View, so only View methods such as visibility and
     * layout params are available on them without a cast.
     */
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

    @NonNull
    public final LinearLayout llParentOneLine;

    @NonNull
    public final LinearLayout llParentThreeLine;

    @NonNull
    public final LinearLayout llParentTwoLine;

    @NonNull
    public final PAGView pagTakeRedbag;

    @NonNull
    public final RelativeLayout riHeader;

    @NonNull
    public final RoundCornerLinearLayout rlBannerRank;

    @NonNull
    public final RelativeLayout rlRank;

    @NonNull
    public final RelativeLayout rlRoomParentEmpty;

    @NonNull
    public final RelativeLayout rlRoomParentHave;

    @NonNull
    public final RelativeLayout rlSweetLoveList;

    @NonNull
    public final RelativeLayout rlSweetLoveValue;

    @NonNull
    public final RelativeLayout rlTitleParent;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The binding only stores the two RecyclerView references; a RecyclerView shows no items until
     * a caller gives it a layout manager and an adapter.
     */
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
    public final TextView tvTimeForClose;

    @NonNull
    public final TextView tvTitleForClose;

    /**
     * Assigns each argument to the field of the same name once the base constructor has run. Long
     * runs of parameters share a type, such as the TextView block at the end or the ten
     * RoomBuyV2View arguments, so two swapped arguments still compile but leave fields pointing at
     * the wrong views; the argument order has to match this parameter list exactly, and adding a
     * view means adding its field, parameter and assignment together.
     */
    protected ActivityRoomBuySuperV2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView applyGet, TextView applyNumber, TextView applyTitle, LogBannerRoom banner, VerticalBannerRoom bannerRank, ConstraintLayout btnApplyupseat, ImageView btnSendMessage, NoticeAndFamilyView clNoticeFamily, RelativeLayout edRelativeLayout, EditText edRoomText, RelativeLayout emptyForCustomer, FrameLayout ffEffectArea, FrameLayout flContainerFragment, LinearLayout flVedio, RoomBuyV2View friendviewEight, RoomBuyV2View friendviewFive, RoomBuyV2View friendviewFour, RoomBuyV2View friendviewNine, RoomBuyV2View friendviewOne, RoomBuyV2View friendviewSeven, RoomBuyV2View friendviewSix, RoomBuyV2View friendviewThree, RoomBuyV2View friendviewTwo, RoomBuyV2View friendviewZero, ImageView ivApplyImage, ImageView ivApplyList, CircleImageView ivAvatarForClose, CircleImageView ivAvatarLeft, CircleImageView ivAvatarRight, ImageView ivBg, ImageView ivCarnie, ImageView ivClose, ImageView ivCloseRoom, ImageView ivCube, ImageView ivFirstRecharge1, ImageView ivFirstRecharge2, ImageView ivHotGift, ImageView ivMatchListDefault, ImageView ivOpenCloseMic, LinearLayout ivRankCpdd, ImageView ivRoomBox, ImageView ivRoomShare, CircleImageView ivRoomTitleAvatar, View line1, View lineView2, FrameLayout llAngelCommingParent, LinearLayout llBottom, LinearLayout llGroupName, FrameLayout llParentMenu, LinearLayout llParentOneLine, LinearLayout llParentThreeLine, LinearLayout llParentTwoLine, PAGView pagTakeRedbag, RelativeLayout riHeader, RoundCornerLinearLayout rlBannerRank, RelativeLayout rlRank, RelativeLayout rlRoomParentEmpty, RelativeLayout rlRoomParentHave, RelativeLayout rlSweetLoveList, RelativeLayout rlSweetLoveValue, RelativeLayout rlTitleParent, FrameLayout rootLayout, RecyclerView rvImMessage, RecyclerView rvOnline, MomoSVGAImageView svgaAngelCome, MomoSVGAImageView svgaPublish, CircleImageView sweetLoveLeft, CircleImageView sweetLoveRight, TextView tvAttentionRoom, TextView tvClose, TextView tvClose2, TextView tvComplete, TextView tvHaveNewMsg, TextView tvHeart, BoldTextView tvHnName, TextView tvNameForClose, TextView tvNumHeart, TextView tvNumPerson, TextView tvNumWeek, TextView tvOnlineNumFriend, TextView tvRoomClose, TextView tvRoomNameModify, TextView tvRoomReport, TextView tvRoomRevert, TextView tvRoomText2, TextView tvSweetCountdown, TextView tvSweetNameLeft, TextView tvSweetNameRight, TextView tvTimeForClose, TextView tvTitleForClose) {
        // Java requires the base constructor first; ViewDataBinding keeps the root view for
        // getRoot(), remembers the binding component, and sizes its array of observers from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyGet = applyGet;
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
        this.flVedio = flVedio;
        this.friendviewEight = friendviewEight;
        this.friendviewFive = friendviewFive;
        this.friendviewFour = friendviewFour;
        this.friendviewNine = friendviewNine;
        this.friendviewOne = friendviewOne;
        this.friendviewSeven = friendviewSeven;
        this.friendviewSix = friendviewSix;
        this.friendviewThree = friendviewThree;
        this.friendviewTwo = friendviewTwo;
        this.friendviewZero = friendviewZero;
        this.ivApplyImage = ivApplyImage;
        this.ivApplyList = ivApplyList;
        this.ivAvatarForClose = ivAvatarForClose;
        this.ivAvatarLeft = ivAvatarLeft;
        this.ivAvatarRight = ivAvatarRight;
        this.ivBg = ivBg;
        this.ivCarnie = ivCarnie;
        this.ivClose = ivClose;
        this.ivCloseRoom = ivCloseRoom;
        this.ivCube = ivCube;
        this.ivFirstRecharge1 = ivFirstRecharge1;
        this.ivFirstRecharge2 = ivFirstRecharge2;
        this.ivHotGift = ivHotGift;
        this.ivMatchListDefault = ivMatchListDefault;
        this.ivOpenCloseMic = ivOpenCloseMic;
        this.ivRankCpdd = ivRankCpdd;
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
        this.llParentThreeLine = llParentThreeLine;
        this.llParentTwoLine = llParentTwoLine;
        this.pagTakeRedbag = pagTakeRedbag;
        this.riHeader = riHeader;
        this.rlBannerRank = rlBannerRank;
        this.rlRank = rlRank;
        this.rlRoomParentEmpty = rlRoomParentEmpty;
        this.rlRoomParentHave = rlRoomParentHave;
        this.rlSweetLoveList = rlSweetLoveList;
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
        this.tvOnlineNumFriend = tvOnlineNumFriend;
        this.tvRoomClose = tvRoomClose;
        this.tvRoomNameModify = tvRoomNameModify;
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
     * The usual entry point: supplies the default component and forwards to the four-argument
     * overload. With attachToRoot true the inflated tree is added to root; with false, a non-null
     * root only provides layout params for the tree's top view, and the caller adds it later.
     */
    @NonNull
    public static ActivityRoomBuySuperV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.activity_room_buy_super_v2 against root and returns its
     * binding; the explicit type argument fixes the return type, so no cast is written here. The
     * deprecation concerns the explicit component argument, not inflation itself.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomBuySuperV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRoomBuySuperV2Binding>inflateInternal(inflater, R.layout.activity_room_buy_super_v2, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, for a caller that will place the returned root view itself.
     */
    @NonNull
    public static ActivityRoomBuySuperV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing null root and false means nothing is attached, and the layout_ attributes on the
     * layout's top element are not applied, since there is no parent to generate layout params
     * from.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomBuySuperV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRoomBuySuperV2Binding>inflateInternal(inflater, R.layout.activity_room_buy_super_v2, null, false, component);
    }

    /**
     * Wraps a view tree that is already inflated from activity_room_buy_super_v2 instead of
     * inflating a new one; view should be the top view of that tree.
     */
    public static ActivityRoomBuySuperV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the layout id to the base bind so the library builds the binding for that layout; the
     * cast to this type relies on view really coming from activity_room_buy_super_v2.
     */
    @Deprecated
    public static ActivityRoomBuySuperV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRoomBuySuperV2Binding) bind(component, view, R.layout.activity_room_buy_super_v2);
    }
}
