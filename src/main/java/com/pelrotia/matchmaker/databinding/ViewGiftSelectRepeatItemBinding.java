/*
 * Binds the two text views of the view_gift_select_repeat_item layout, firstText and secondText,
 * to a typed object. Static factories either inflate the layout or attach to a view that already
 * holds it, going through ViewDataBinding with this layout id and casting the result. The
 * overloads without a component pass DataBindingUtil's default one and delegate to deprecated
 * overloads that take it explicitly. A subclass supplies both views through the protected
 * constructor.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ViewGiftSelectRepeatItemBinding extends ViewDataBinding {
    private static transient boolean[] $jacocoData;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Both references are final and set once, before the constructor returns.
     */
    protected ViewGiftSelectRepeatItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.firstText = firstText;
        this.secondText = secondText;
        $jacocoInit[0] = true;
    }

    public static ViewGiftSelectRepeatItemBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // The default component is filled in here; it is null when no default has been set.
        ViewGiftSelectRepeatItemBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }
    @Deprecated
    public static ViewGiftSelectRepeatItemBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The cast assumes the binding found for this layout id is this type; otherwise
        // ClassCastException is thrown.
        ViewGiftSelectRepeatItemBinding binding = (ViewGiftSelectRepeatItemBinding)bind(component, view, R.layout.view_gift_select_repeat_item);
        $jacocoInit[6] = true;
        return binding;
    }

    @NonNull
    public static ViewGiftSelectRepeatItemBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Inflates without a parent through the two-argument overload.
        ViewGiftSelectRepeatItemBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static ViewGiftSelectRepeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passes root and attachToRoot through unchanged and adds only the component.
        ViewGiftSelectRepeatItemBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static ViewGiftSelectRepeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // With a non-null root and attachToRoot false, root only provides layout parameters and
        // the item views stay detached.
        ViewGiftSelectRepeatItemBinding binding = (ViewGiftSelectRepeatItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_gift_select_repeat_item, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static ViewGiftSelectRepeatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passing a null root leaves the result detached and drops any layout parameters a parent
        // would supply.
        ViewGiftSelectRepeatItemBinding binding = (ViewGiftSelectRepeatItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_gift_select_repeat_item, null, false, component);
        $jacocoInit[4] = true;
        return binding;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Seven slots: index 0 for the constructor and one each for the six factory methods.
            probes = Offline.getProbes(2865910508202929984L, "com/pelrotia/matchmaker/databinding/ViewGiftSelectRepeatItemBinding", 7);
            $jacocoData = probes;
        }
        return probes;
    }
}
