/*
 * Holds typed references to the views of the activity_love_room layout and one bindable variable,
 * a LoveRoomActivity.ClickProxy. Callers get an instance through the static bind or inflate
 * methods, which fill in the default binding component and hand off to ViewDataBinding.
 * ViewDataBinding returns the binding for that layout, whose protected constructor has stored each
 * looked-up view. The concrete subclass implements setViewModel, and getViewModel only reads back
 * what it stored. As each method runs it marks a slot in a static boolean array of JaCoCo coverage
 * probes that all instances share.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityLoveRoomBinding extends ViewDataBinding {

    /**
     * Coverage probe array shared by all instances of the class; it is null until $jacocoInit
     * first runs and is reused after that.
     */
    private static transient boolean[] $jacocoData;
    /**
     * Bindable variable for the layout. It is protected so the subclass's setViewModel can write
     * it, and it stays null until that setter stores something.
     */
    @Bindable
    protected LoveRoomActivity.ClickProxy mViewModel;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView bottomBadge;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LinearLayout centerContainer;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final ImageView heartIcon;
    @NonNull
    public final CircleImageView leftAvatar;
    @NonNull
    public final ImageView leftBadge;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView seatNameFive;
    @NonNull
    public final TextView seatNameFour;
    @NonNull
    public final TextView seatNameOne;
    @NonNull
    public final TextView seatNameSeven;
    @NonNull
    public final TextView seatNameSix;
    @NonNull
    public final TextView seatNameThree;
    @NonNull
    public final TextView seatNameTwo;
    @NonNull
    public final LinearLayout seatContainerFour;
    @NonNull
    public final LinearLayout seatContainerOne;
    @NonNull
    public final LinearLayout seatContainerThree;
    @NonNull
    public final LinearLayout seatContainerTwo;
    @NonNull
    public final RelativeLayout seatLayoutOne;
    @NonNull
    public final RelativeLayout seatLayoutThree;
    @NonNull
    public final RelativeLayout seatLayoutTwo;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CircleImageView rightAvatar;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final ImageView rightBadge;
    @NonNull
    public final ImageView topBadge;
    @NonNull
    public final LinearLayout topContainer;

    /**
     * Takes the views already found in the layout and stores each one in the field of the same
     * name. Callers pass the views by position, so this parameter list sets the order, not the
     * field declarations above. A new view has to be added to the parameter list and to the
     * assignments at matching positions.
     */
    protected ActivityLoveRoomBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView closeImage, ImageView avatarImage, CircleImageView leftAvatar, CircleImageView rightAvatar, ImageView leftBadge, ImageView rightBadge, ImageView topBadge, ImageView bottomBadge, ImageView heartIcon, LinearLayout leftContainer, LinearLayout centerContainer, LinearLayout rightContainer, LinearLayout topContainer, LinearLayout bottomContainer, LinearLayout seatContainerOne, LinearLayout seatContainerTwo, LinearLayout seatContainerThree, LinearLayout seatContainerFour, RelativeLayout seatLayoutOne, RelativeLayout seatLayoutTwo, RelativeLayout seatLayoutThree, TextView nameText, TextView ageText, TextView noticeText, TextView levelText, TextView seatNameOne, TextView seatNameTwo, TextView seatNameThree, TextView seatNameFour, TextView seatNameFive, TextView seatNameSix, TextView seatNameSeven) {
        // localFieldCount passes through unchanged to ViewDataBinding as its count of observable local fields.
        super(bindingComponent, view, localFieldCount);
        // The probe array is fetched only after super returns, because Java allows no statement
        // before the super call.
        boolean[] $jacocoInit = $jacocoInit();
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.avatarImage = avatarImage;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.leftBadge = leftBadge;
        this.rightBadge = rightBadge;
        this.topBadge = topBadge;
        this.bottomBadge = bottomBadge;
        this.heartIcon = heartIcon;
        this.leftContainer = leftContainer;
        this.centerContainer = centerContainer;
        this.rightContainer = rightContainer;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.seatContainerOne = seatContainerOne;
        this.seatContainerTwo = seatContainerTwo;
        this.seatContainerThree = seatContainerThree;
        this.seatContainerFour = seatContainerFour;
        this.seatLayoutOne = seatLayoutOne;
        this.seatLayoutTwo = seatLayoutTwo;
        this.seatLayoutThree = seatLayoutThree;
        this.nameText = nameText;
        this.ageText = ageText;
        this.noticeText = noticeText;
        this.levelText = levelText;
        this.seatNameOne = seatNameOne;
        this.seatNameTwo = seatNameTwo;
        this.seatNameThree = seatNameThree;
        this.seatNameFour = seatNameFour;
        this.seatNameFive = seatNameFive;
        this.seatNameSix = seatNameSix;
        this.seatNameSeven = seatNameSeven;
        // Probe 0 is set after every assignment, so it records that the constructor ran to the
        // end.
        $jacocoInit[0] = true;
    }

    /**
     * Binds a view tree that is already inflated, using the global default component. For example,
     * bind(root) does the same as bindComponent(root, DataBindingUtil.getDefaultComponent()).
     */
    public static ActivityLoveRoomBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityLoveRoomBinding binding = bindComponent(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[6] = true;
        return binding;
    }

    @Deprecated
    public static ActivityLoveRoomBinding bindComponent(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // ViewDataBinding.bind resolves the binding for R.layout.activity_love_room on this view.
        // The cast relies on that layout mapping to this class.
        ActivityLoveRoomBinding activityLoveRoomBinding = (ActivityLoveRoomBinding) ViewDataBinding.bind(component, view, R.layout.activity_love_room);
        $jacocoInit[7] = true;
        return activityLoveRoomBinding;
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityLoveRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityLoveRoomBinding binding = inflateComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[4] = true;
        return binding;
    }

    /**
     * Uses the default component. When attachToRoot is true the root is added to viewGroup. When
     * viewGroup is null, nothing is attached.
     */
    @NonNull
    public static ActivityLoveRoomBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityLoveRoomBinding binding = inflateAttachedComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[2] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static ActivityLoveRoomBinding inflateAttachedComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // inflateInternal inflates the layout id under viewGroup and returns the binding for the
        // new views, built with the given component.
        ActivityLoveRoomBinding activityLoveRoomBinding = (ActivityLoveRoomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_love_room, viewGroup, attachToRoot, component);
        $jacocoInit[3] = true;
        return activityLoveRoomBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityLoveRoomBinding inflateComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passing null and false inflates the layout standalone, so the caller has to attach the
        // returned root itself.
        ActivityLoveRoomBinding activityLoveRoomBinding = (ActivityLoveRoomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_love_room, null, false, component);
        $jacocoInit[5] = true;
        return activityLoveRoomBinding;
    }

    /**
     * Implemented by the concrete subclass. getViewModel only returns what that implementation
     * puts in mViewModel.
     */
    public abstract void setViewModel(@Nullable LoveRoomActivity.ClickProxy clickProxy);

    /**
     * Has no effect beyond reading the field and setting a probe. It returns null before any
     * setViewModel call, or after a null was set.
     */
    @Nullable
    public LoveRoomActivity.ClickProxy getViewModel() {
        boolean[] $jacocoInit = $jacocoInit();
        LoveRoomActivity.ClickProxy clickProxy = this.mViewModel;
        $jacocoInit[1] = true;
        return clickProxy;
    }

    /**
     * Looks up the probe array once per class. The first call asks the JaCoCo Offline agent for
     * the array and caches it in $jacocoData, and later calls return the cached array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The count of 8 covers indexes 0 to 7, which are the slots this class sets. Any new probe
        // index would have to stay inside that count, or writing it would throw
        // ArrayIndexOutOfBoundsException.
        boolean[] probes = Offline.getProbes(859287800717706357L, "com/pelrotia/matchmaker/databinding/ActivityLoveRoomBinding", 8);
        $jacocoData = probes;
        return probes;
    }
}
