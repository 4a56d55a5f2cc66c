/*
 * Holds references to the views of the activity_room_friend_super layout and offers static
 * factories that create a binding for it. The constructor only stores the views it is handed, in
 * parameter order, into public final fields. This class declares no variables or observers, so any
 * binding logic belongs to a subclass. The overloads without a component pass DataBindingUtil's
 * default component to deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and cast the result. Each constructor and factory marks
 * its own coverage probe, from slot 0 to slot 6.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Abstract: the concrete instance comes from ViewDataBinding for the layout id, and callers reach
 * each view through the public fields below.
 */
public abstract class ActivityRoomFriendSuperBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.pelrotia.matchmaker.view.banner.LogBannerRoom logBannerRoom;
    @NonNull
    public final com.pelrotia.matchmaker.view.banner.VerticalBannerRoom verticalBannerRoom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView noticeAndFamilyView;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    /**
     * The only EditText among the fields, so it is the one view here that takes typed input.
     */
    @NonNull
    public final android.widget.EditText inputEdit;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    /**
     * One of five FrameLayout fields: frameContainer, frameBanner, frameSecond, frameThird and
     * frameFourth.
     */
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.FrameLayout frameBanner;
    /**
     * Eight FriendView fields, friendView1 to friendView8, which follow one another in the
     * constructor's parameter list.
     */
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView1;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView2;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView3;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView4;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView5;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView6;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView7;
    @NonNull
    public final com.pelrotia.matchmaker.view.FriendView friendView8;
    /**
     * Twelve ImageView fields, imageView1 to imageView12. circleAvatar1 sits between imageView1
     * and imageView2 in the parameter list.
     */
    @NonNull
    public final android.widget.ImageView imageView1;
    /**
     * One of four CircleImageView fields, circleAvatar1 to circleAvatar4, which are spread through
     * the parameter list rather than grouped.
     */
    @NonNull
    public final com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar1;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    public final android.widget.ImageView imageView6;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final android.widget.ImageView imageView8;
    @NonNull
    public final android.widget.ImageView imageView9;
    @NonNull
    public final android.widget.ImageView imageView10;
    @NonNull
    public final android.widget.ImageView imageView11;
    @NonNull
    public final android.widget.ImageView imageView12;
    @NonNull
    public final com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar2;
    /**
     * The two dividers are typed as plain View, so the binding exposes no widget-specific methods
     * for them.
     */
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.widget.FrameLayout frameSecond;
    /**
     * Six LinearLayout fields. frameThird is placed between linearLayout4 and linearLayout5 in the
     * parameter list.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayout1;
    @NonNull
    public final android.widget.LinearLayout linearLayout2;
    @NonNull
    public final android.widget.LinearLayout linearLayout3;
    @NonNull
    public final android.widget.LinearLayout linearLayout4;
    @NonNull
    public final android.widget.FrameLayout frameThird;
    @NonNull
    public final android.widget.LinearLayout linearLayout5;
    @NonNull
    public final android.widget.LinearLayout linearLayout6;
    @NonNull
    public final com.talvetra.momo.android.view.RoundCornerLinearLayout roundCornerLayout;
    @NonNull
    public final org.libpag.PAGView pagView;
    /**
     * Four RelativeLayout fields, relativeLayout1 to relativeLayout4, in addition to topLayout and
     * bottomLayout above.
     */
    @NonNull
    public final android.widget.RelativeLayout relativeLayout1;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout2;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout3;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout4;
    @NonNull
    public final android.widget.FrameLayout frameFourth;
    /**
     * Two RecyclerView fields. Their adapters and layout managers are not set by this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    /**
     * Two MomoSVGAImageView fields that follow the recycler views in the parameter list.
     */
    @NonNull
    public final com.talvetra.svgaplayer.view.MomoSVGAImageView svgaImage1;
    @NonNull
    public final com.talvetra.svgaplayer.view.MomoSVGAImageView svgaImage2;
    @NonNull
    public final com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar3;
    @NonNull
    public final com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar4;
    /**
     * Twenty TextView fields, textView1 to textView20. In the parameter list boldTextView1 follows
     * textView5 and boldTextView2 follows textView11.
     */
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final com.pelrotia.matchmaker.hongniang.view.BoldTextView boldTextView1;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView textView8;
    @NonNull
    public final android.widget.TextView textView9;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    @NonNull
    public final com.pelrotia.matchmaker.hongniang.view.BoldTextView boldTextView2;
    @NonNull
    public final android.widget.TextView textView12;
    @NonNull
    public final android.widget.TextView textView13;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView textView15;
    @NonNull
    public final android.widget.TextView textView16;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.widget.TextView textView18;
    @NonNull
    public final android.widget.TextView textView19;
    @NonNull
    public final android.widget.TextView textView20;

    /**
     * Every argument is positional and many neighbours share a type, twelve ImageViews among them.
     * Swapping two same-typed arguments still compiles but puts views in the wrong fields, so the
     * order must match the field order above.
     */
    protected ActivityRoomFriendSuperBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText, android.widget.TextView subtitleText, com.pelrotia.matchmaker.view.banner.LogBannerRoom logBannerRoom, com.pelrotia.matchmaker.view.banner.VerticalBannerRoom verticalBannerRoom, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView coverImage, com.pelrotia.matchmaker.hongniang.fragment.view.NoticeAndFamilyView noticeAndFamilyView, android.widget.RelativeLayout topLayout, android.widget.EditText inputEdit, android.widget.RelativeLayout bottomLayout, android.widget.FrameLayout frameContainer, android.widget.FrameLayout frameBanner, com.pelrotia.matchmaker.view.FriendView friendView1, com.pelrotia.matchmaker.view.FriendView friendView2, com.pelrotia.matchmaker.view.FriendView friendView3, com.pelrotia.matchmaker.view.FriendView friendView4, com.pelrotia.matchmaker.view.FriendView friendView5, com.pelrotia.matchmaker.view.FriendView friendView6, com.pelrotia.matchmaker.view.FriendView friendView7, com.pelrotia.matchmaker.view.FriendView friendView8, android.widget.ImageView imageView1, com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar1, android.widget.ImageView imageView2, android.widget.ImageView imageView3, android.widget.ImageView imageView4, android.widget.ImageView imageView5, android.widget.ImageView imageView6, android.widget.ImageView imageView7, android.widget.ImageView imageView8, android.widget.ImageView imageView9, android.widget.ImageView imageView10, android.widget.ImageView imageView11, android.widget.ImageView imageView12, com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar2, android.view.View divider1, android.view.View divider2, android.widget.FrameLayout frameSecond, android.widget.LinearLayout linearLayout1, android.widget.LinearLayout linearLayout2, android.widget.LinearLayout linearLayout3, android.widget.LinearLayout linearLayout4, android.widget.FrameLayout frameThird, android.widget.LinearLayout linearLayout5, android.widget.LinearLayout linearLayout6, com.talvetra.momo.android.view.RoundCornerLinearLayout roundCornerLayout, org.libpag.PAGView pagView, android.widget.RelativeLayout relativeLayout1, android.widget.RelativeLayout relativeLayout2, android.widget.RelativeLayout relativeLayout3, android.widget.RelativeLayout relativeLayout4, android.widget.FrameLayout frameFourth, androidx.recyclerview.widget.RecyclerView recyclerView1, androidx.recyclerview.widget.RecyclerView recyclerView2, com.talvetra.svgaplayer.view.MomoSVGAImageView svgaImage1, com.talvetra.svgaplayer.view.MomoSVGAImageView svgaImage2, com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar3, com.pelrotia.matchmaker.android.view.CircleImageView circleAvatar4, android.widget.TextView textView1, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4, android.widget.TextView textView5, com.pelrotia.matchmaker.hongniang.view.BoldTextView boldTextView1, android.widget.TextView textView6, android.widget.TextView textView7, android.widget.TextView textView8, android.widget.TextView textView9, android.widget.TextView textView10, android.widget.TextView textView11, com.pelrotia.matchmaker.hongniang.view.BoldTextView boldTextView2, android.widget.TextView textView12, android.widget.TextView textView13, android.widget.TextView textView14, android.widget.TextView textView15, android.widget.TextView textView16, android.widget.TextView textView17, android.widget.TextView textView18, android.widget.TextView textView19, android.widget.TextView textView20) {
        // The local field count is passed straight to ViewDataBinding; this abstract class
        // registers no observers of its own.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] probes = initProbes();
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logBannerRoom = logBannerRoom;
        this.verticalBannerRoom = verticalBannerRoom;
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.noticeAndFamilyView = noticeAndFamilyView;
        this.topLayout = topLayout;
        this.inputEdit = inputEdit;
        this.bottomLayout = bottomLayout;
        this.frameContainer = frameContainer;
        this.frameBanner = frameBanner;
        this.friendView1 = friendView1;
        this.friendView2 = friendView2;
        this.friendView3 = friendView3;
        this.friendView4 = friendView4;
        this.friendView5 = friendView5;
        this.friendView6 = friendView6;
        this.friendView7 = friendView7;
        this.friendView8 = friendView8;
        this.imageView1 = imageView1;
        this.circleAvatar1 = circleAvatar1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.circleAvatar2 = circleAvatar2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.frameSecond = frameSecond;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.frameThird = frameThird;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.roundCornerLayout = roundCornerLayout;
        this.pagView = pagView;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.frameFourth = frameFourth;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.svgaImage1 = svgaImage1;
        this.svgaImage2 = svgaImage2;
        this.circleAvatar3 = circleAvatar3;
        this.circleAvatar4 = circleAvatar4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.boldTextView1 = boldTextView1;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.boldTextView2 = boldTextView2;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        // Slot 0 is set only after all fields are assigned, so it marks a constructor run that
        // completed.
        probes[0] = true;
    }
    /**
     * Passes the default component to the deprecated four-argument overload, which does the
     * inflation. This path marks probe 1.
     */
    @NonNull
    public static ActivityRoomFriendSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] probes = initProbes();
        ActivityRoomFriendSuperBinding databinding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        probes[1] = true;
        return databinding;
    }
    /**
     * Delegates to the two-argument overload, which inflates with no parent and attachToRoot
     * false. The caller must add the returned root view to a container itself.
     */
    @NonNull
    public static ActivityRoomFriendSuperBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = initProbes();
        ActivityRoomFriendSuperBinding databinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        probes[3] = true;
        return databinding;
    }
    /**
     * Attaches a binding to a view already inflated from this layout by passing the default
     * component to bind(view, component).
     */
    public static ActivityRoomFriendSuperBinding bind(@NonNull View view) {
        boolean[] probes = initProbes();
        ActivityRoomFriendSuperBinding databinding = bind(view, DataBindingUtil.getDefaultComponent());
        probes[5] = true;
        return databinding;
    }
    /**
     * Inflates R.layout.activity_room_friend_super through inflateInternal. When attachToRoot is
     * true and root is given, the inflated view is added to root. The cast assumes the library
     * returns a subclass of this type for the layout id.
     */
    @Deprecated
    @NonNull
    public static ActivityRoomFriendSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] probes = initProbes();
        ActivityRoomFriendSuperBinding databinding = (ActivityRoomFriendSuperBinding)ViewDataBinding.inflateInternal(inflater
            , com.pelrotia.matchmaker.R.layout.activity_room_friend_super, root, attachToRoot, component);
        probes[2] = true;
        return databinding;
    }
    /**
     * The null parent and false attachToRoot give a detached view, with no parent layout params
     * applied to its root.
     */
    @Deprecated
    @NonNull
    public static ActivityRoomFriendSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] probes = initProbes();
        ActivityRoomFriendSuperBinding databinding = (ActivityRoomFriendSuperBinding)ViewDataBinding.inflateInternal(inflater, com.pelrotia.matchmaker.R.layout.activity_room_friend_super, null, false, component);
        probes[4] = true;
        return databinding;
    }
    /**
     * ViewDataBinding.bind looks up the binding for the layout id on the existing view, and the
     * result is cast to this type.
     */
    @Deprecated
    public static ActivityRoomFriendSuperBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] probes = initProbes();
        ActivityRoomFriendSuperBinding databinding = (ActivityRoomFriendSuperBinding)ViewDataBinding.bind(component, view, com.pelrotia.matchmaker.R.layout.activity_room_friend_super);
        probes[6] = true;
        return databinding;
    }

    /**
     * Fetches the seven-slot probe array from the JaCoCo Offline runtime on the first call and
     * caches it. Slots 0 to 6 are one per constructor or factory.
     */
    private static boolean[] initProbes() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-6318230808924650325L, "com/pelrotia/matchmaker/databinding/ActivityRoomFriendSuperBinding", 7);
        $jacocoData = probes;
        return probes;
    }

    /**
     * Static cache of the probe array, null until the first initProbes call.
     */
    private static transient boolean[] $jacocoData;
}
