/*
 * Abstract base binding for the activity_receive_video layout, exposing four icons, two labels and
 * two bindable variables: a ReceiveVideoActivity.ReceiveActionListener and a ReceiveVideoModel.
 * Subclasses implement setCallback and setModel, which are expected to write mCallback and mModel;
 * the getters just return those fields. Each static inflate and bindView overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated sibling. That sibling
 * calls ViewDataBinding.inflateInternal or bind with the layout id and casts the result. A result
 * that is not a ReceiveVideoBinding throws ClassCastException at that cast.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoActivity;
import com.pelrotia.matchmaker.hongniang.activity.reciverman.ReceiveVideoModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ReceiveVideoBinding extends ViewDataBinding {

    private static transient boolean[] $jacocoData;
    @Bindable
    protected ReceiveVideoActivity.ReceiveActionListener mCallback;
    @Bindable
    protected ReceiveVideoModel mModel;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final TextView labelFirst;
    @NonNull
    public final TextView labelSecond;

    /**
     * The subclass decides how a new listener reaches the views.
     */
    public abstract void setCallback(@Nullable ReceiveVideoActivity.ReceiveActionListener receiveActionListener);

    public abstract void setModel(@Nullable ReceiveVideoModel receiveVideoModel);

    /**
     * Views arrive positionally as first, second, third, fourth, then the two labels, so a
     * subclass must pass them in that order, which differs from the field declaration order.
     */
    protected ReceiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, TextView labelFirst, TextView labelSecond) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        $jacocoInit[0] = true;
    }

    @Nullable
    public ReceiveVideoModel getModel() {
        $jacocoInit()[1] = true;
        // Returns whatever setModel last stored, or null.
        return this.mModel;
    }

    @Nullable
    public ReceiveVideoActivity.ReceiveActionListener getCallback() {
        $jacocoInit()[2] = true;
        // Null if setCallback was never called.
        return this.mCallback;
    }

    @NonNull
    public static ReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // The default component comes from DataBindingUtil, so callers need not supply one.
        ReceiveVideoBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static ReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // With attachToRoot false, root only supplies layout params and the returned view stays
        // detached.
        ReceiveVideoBinding receiveVideoBinding = (ReceiveVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_receive_video, root, attachToRoot, component);
        $jacocoInit[4] = true;
        return receiveVideoBinding;
    }

    @NonNull
    public static ReceiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // This overload has no parent, so the layout's root params are not applied.
        ReceiveVideoBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static ReceiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passes a null root and false, so the view is created detached with no parent.
        ReceiveVideoBinding receiveVideoBinding = (ReceiveVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_receive_video, null, false, component);
        $jacocoInit[6] = true;
        return receiveVideoBinding;
    }

    public static ReceiveVideoBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // view must be the root of an activity_receive_video hierarchy.
        ReceiveVideoBinding bind = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[7] = true;
        return bind;
    }

    @Deprecated
    public static ReceiveVideoBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Binds an already-inflated view instead of creating one; the cast fails if the view
        // belongs to another layout.
        ReceiveVideoBinding receiveVideoBinding = (ReceiveVideoBinding) ViewDataBinding.bind(component, view, R.layout.activity_receive_video);
        $jacocoInit[8] = true;
        return receiveVideoBinding;
    }

    // Lazily fetches this class's JaCoCo coverage probe array.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // 9 probes, indices 0 to 8, one per member that sets a probe.
        boolean[] probes = Offline.getProbes(-4384056119813707798L,
                "com/pelrotia/matchmaker/databinding/ActivityReceiveVideoBinding", 9);
        $jacocoData = probes;
        return probes;
    }
}
