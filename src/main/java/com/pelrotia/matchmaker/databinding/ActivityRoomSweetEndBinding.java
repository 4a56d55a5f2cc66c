/*
 * Gives typed access to six views of the activity_room_sweet_end layout and holds two bindable
 * variables, a SweetRoomEndActivity.ClickProxy handler and a SweetRoomEndViewModel. The static
 * bind and inflate methods supply the default component and defer to ViewDataBinding, which
 * returns the binding whose protected constructor stored the views. The concrete subclass
 * implements both setters, and the getters only read back the protected fields. Coverage probes
 * are recorded in a static boolean array that is fetched on first use.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomEndActivity;
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomEndViewModel;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityRoomSweetEndBinding extends ViewDataBinding {

    private static transient boolean[] $jacocoData;
    /**
     * Click handler written by the subclass's setActivityHandler; it is null until then.
     */
    @Bindable
    protected SweetRoomEndActivity.ClickProxy mActivityHandler;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final BoldTextView ageText;
    @NonNull
    public final ImageView sexImage;
    @NonNull
    public final BoldTextView nameText;
    @NonNull
    public final BoldTextView tipText;
    /**
     * Second bindable variable, read by getViewModel. It is null until the subclass's setViewModel
     * stores a value.
     */
    @Bindable
    protected SweetRoomEndViewModel mViewModel;

    /**
     * Stores the six views passed by position. The argument order, with sexImage before nameText,
     * differs from the field order, so callers must follow this parameter list.
     */
    protected ActivityRoomSweetEndBinding(Object bindingComponent, View view, int localFieldCount, CircleImageView avatarImage, ImageView closeImage, ImageView sexImage, BoldTextView nameText, BoldTextView ageText, BoldTextView tipText) {
        super(bindingComponent, view, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.sexImage = sexImage;
        this.nameText = nameText;
        this.ageText = ageText;
        this.tipText = tipText;
        $jacocoInit[0] = true;
    }

    /**
     * Binds an existing view tree with the default component. The tree must come from the
     * activity_room_sweet_end layout for the binding lookup to return this type.
     */
    public static ActivityRoomSweetEndBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityRoomSweetEndBinding binding = bindComponent(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[7] = true;
        return binding;
    }

    @Deprecated
    public static ActivityRoomSweetEndBinding bindComponent(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The cast relies on R.layout.activity_room_sweet_end resolving to this binding class.
        ActivityRoomSweetEndBinding activityRoomSweetEndBinding = (ActivityRoomSweetEndBinding) ViewDataBinding.bind(component, view, R.layout.activity_room_sweet_end);
        $jacocoInit[8] = true;
        return activityRoomSweetEndBinding;
    }

    @NonNull
    public static ActivityRoomSweetEndBinding inflate(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Delegates with the default component. No parent is involved, so the result is detached.
        ActivityRoomSweetEndBinding binding = inflateComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    /**
     * When attachToRoot is true the root is added to viewGroup. Otherwise viewGroup only supplies layout
     * params.
     */
    @NonNull
    public static ActivityRoomSweetEndBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ActivityRoomSweetEndBinding binding = inflateAttachedComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static ActivityRoomSweetEndBinding inflateAttachedComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Inflates under viewGroup, which may be null, and wraps the new views using the given
        // component.
        ActivityRoomSweetEndBinding activityRoomSweetEndBinding = (ActivityRoomSweetEndBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room_sweet_end, viewGroup, attachToRoot, component);
        $jacocoInit[4] = true;
        return activityRoomSweetEndBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityRoomSweetEndBinding inflateComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passing null and false returns the root detached and without layout params from any
        // parent.
        ActivityRoomSweetEndBinding activityRoomSweetEndBinding = (ActivityRoomSweetEndBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room_sweet_end, null, false, component);
        $jacocoInit[6] = true;
        return activityRoomSweetEndBinding;
    }

    /**
     * Implemented by the subclass. getActivityHandler returns whatever that implementation stored
     * in mActivityHandler.
     */
    public abstract void setActivityHandler(@Nullable SweetRoomEndActivity.ClickProxy clickProxy);

    public abstract void setViewModel(@Nullable SweetRoomEndViewModel sweetRoomEndViewModel);

    /**
     * Returns the stored handler, or null if none has been set.
     */
    @Nullable
    public SweetRoomEndActivity.ClickProxy getActivityHandler() {
        boolean[] $jacocoInit = $jacocoInit();
        SweetRoomEndActivity.ClickProxy clickProxy = this.mActivityHandler;
        $jacocoInit[2] = true;
        return clickProxy;
    }

    @Nullable
    public SweetRoomEndViewModel getViewModel() {
        boolean[] $jacocoInit = $jacocoInit();
        SweetRoomEndViewModel sweetRoomEndViewModel = this.mViewModel;
        $jacocoInit[1] = true;
        return sweetRoomEndViewModel;
    }

    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // Asks for 9 probes, which covers indexes 0 to 8, the slots set in this class.
        boolean[] probes = Offline.getProbes(193134948749803558L, "com/pelrotia/matchmaker/databinding/ActivityRoomSweetEndBinding", 9);
        $jacocoData = probes;
        return probes;
    }
}
