/*
 * Declares typed handles for the twenty views of the family-task-reward layout, along with the
 * static factories that create them. inflate, inflateWithParent and bind add DataBindingUtil's
 * default component and call a variant that passes R.layout.fragment_family_task_reward to
 * ViewDataBinding. The library builds the concrete binding and returns it cast to this type. The
 * constructor just stores the views it receives, in parameter order; locating and casting them
 * from the layout is the subclass's job.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.matchmaker.family.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentFamilyTaskRewardBinding extends ViewDataBinding {
    /**
     * JaCoCo probe array, fetched once by $jacocoInit and reused by every method here.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;
    /**
     * Every view field is final and set only in the constructor, so each handle stays fixed to one
     * inflated view for the binding's lifetime.
     */
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivBadge;
    /**
     * ivIcon, ivBadge and ivCoin share the ImageView type, so only their constructor position
     * decides which inflated view each one receives.
     */
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final LinearLayout llRewardLeft;
    @NonNull
    public final LinearLayout llRewardRight;
    /**
     * Two card containers of different rounded-layout types, one linear and one relative, are held
     * separately as rclRewardCard and rrlRewardCard.
     */
    @NonNull
    public final RoundCornerLinearLayout rclRewardCard;
    /**
     * The three RelativeLayout handles are assigned in the order One, Two, Three, the same order
     * as their constructor parameters.
     */
    @NonNull
    public final RelativeLayout rlRewardOne;
    @NonNull
    public final RelativeLayout rlRewardTwo;
    @NonNull
    public final RelativeLayout rlRewardThree;
    @NonNull
    public final RoundCornerRelativeLayout rrlRewardCard;
    /**
     * Nine TextView handles follow in order One through Nine. Their parameters sit side by side in
     * the constructor, so passing them out of order would still type-check and silently bind the
     * wrong text views.
     */
    @NonNull
    public final TextView tvRewardOne;
    @NonNull
    public final TextView tvRewardTwo;
    @NonNull
    public final TextView tvRewardThree;
    @NonNull
    public final TextView tvRewardFour;
    @NonNull
    public final TextView tvRewardFive;
    @NonNull
    public final TextView tvRewardSix;
    @NonNull
    public final TextView tvRewardSeven;
    @NonNull
    public final TextView tvRewardEight;
    @NonNull
    public final TextView tvRewardNine;

    /**
     * Gives ViewDataBinding the component, root and observable-field count first, then stores the
     * twenty views. The long run of same-typed arguments means the caller's order is the only
     * thing matching each view to its field.
     */
    protected FragmentFamilyTaskRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ImageView ivIcon, ImageView ivBadge, ImageView ivCoin, LinearLayout llRewardLeft, LinearLayout llRewardRight, RoundCornerLinearLayout rclRewardCard, RelativeLayout rlRewardOne, RelativeLayout rlRewardTwo, RelativeLayout rlRewardThree, RoundCornerRelativeLayout rrlRewardCard, TextView tvRewardOne, TextView tvRewardTwo, TextView tvRewardThree, TextView tvRewardFour, TextView tvRewardFive, TextView tvRewardSix, TextView tvRewardSeven, TextView tvRewardEight, TextView tvRewardNine) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = FragmentFamilyTaskRewardBinding.$jacocoInit();
        this.tvTitle = tvTitle;
        this.ivIcon = ivIcon;
        this.ivBadge = ivBadge;
        this.ivCoin = ivCoin;
        this.llRewardLeft = llRewardLeft;
        this.llRewardRight = llRewardRight;
        this.rclRewardCard = rclRewardCard;
        this.rlRewardOne = rlRewardOne;
        this.rlRewardTwo = rlRewardTwo;
        this.rlRewardThree = rlRewardThree;
        this.rrlRewardCard = rrlRewardCard;
        this.tvRewardOne = tvRewardOne;
        this.tvRewardTwo = tvRewardTwo;
        this.tvRewardThree = tvRewardThree;
        this.tvRewardFour = tvRewardFour;
        this.tvRewardFive = tvRewardFive;
        this.tvRewardSix = tvRewardSix;
        this.tvRewardSeven = tvRewardSeven;
        this.tvRewardEight = tvRewardEight;
        this.tvRewardNine = tvRewardNine;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static FragmentFamilyTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentFamilyTaskRewardBinding binding = inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static FragmentFamilyTaskRewardBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // attachToRoot goes to the library's attach-to-parent flag. When it is false, root is
        // used only for layout params.
        FragmentFamilyTaskRewardBinding binding = inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static FragmentFamilyTaskRewardBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        FragmentFamilyTaskRewardBinding fragmentFamilyTaskRewardBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyTaskRewardBinding = (FragmentFamilyTaskRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_family_task_reward, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return fragmentFamilyTaskRewardBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentFamilyTaskRewardBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        FragmentFamilyTaskRewardBinding fragmentFamilyTaskRewardBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyTaskRewardBinding = (FragmentFamilyTaskRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_family_task_reward, null, false, component);
        $jacocoInit[4] = true;
        return fragmentFamilyTaskRewardBinding;
    }

    /**
     * Binds an existing view using the default component, through bindWithComponent.
     */
    public static FragmentFamilyTaskRewardBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentFamilyTaskRewardBinding binding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    public static FragmentFamilyTaskRewardBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        FragmentFamilyTaskRewardBinding fragmentFamilyTaskRewardBinding;
        boolean[] $jacocoInit = $jacocoInit();
        fragmentFamilyTaskRewardBinding = (FragmentFamilyTaskRewardBinding) ViewDataBinding.bind(component, view, R.layout.fragment_family_task_reward);
        $jacocoInit[6] = true;
        return fragmentFamilyTaskRewardBinding;
    }

    private static /* synthetic */ boolean[] $jacocoInit() {
        // Returns the cached probes after the first call. Otherwise it fetches 7, covering indices
        // 0 to 6 above, and caches them in the static field.
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(460566801797372888L, "com/pelrotia/matchmaker/family/databinding/FragmentFamilyTaskRewardBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
