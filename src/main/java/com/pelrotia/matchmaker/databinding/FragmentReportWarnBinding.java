/*
 * Binds the fragment_report_warn layout, holding a bold text view and a plain text view as final
 * fields. Instances come from the static overloads. Those without a component add
 * DataBindingUtil's default component and call the deprecated ones, which ask ViewDataBinding to
 * inflate or bind the layout id and cast the result to this type. All methods share one lazily
 * fetched static probe array, and each marks a fixed slot in it.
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
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentReportWarnBinding extends ViewDataBinding {
    /**
     * Null until $jacocoInit first runs, then seven flags for slots 0 through 6.
     */
    private static transient boolean[] $jacocoData;
    /**
     * Both view fields are declared non-null, are final and are set once in the constructor.
     */
    @NonNull
    public final BoldTextView boldTextView;
    @NonNull
    public final TextView textView;

    /**
     * localFieldCount is passed to ViewDataBinding as the local field count. The order of the view arguments
     * must match the field order.
     */
    protected FragmentReportWarnBinding(Object bindingComponent, View view, int localFieldCount, BoldTextView boldTextView, TextView textView) {
        // ViewDataBinding's constructor runs first; only then are the two views stored and probe
        // slot 0 marked.
        super(bindingComponent, view, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.boldTextView = boldTextView;
        this.textView = textView;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static FragmentReportWarnBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentReportWarnBinding binding = inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    /**
     * The view is expected to come from fragment_report_warn; the default component is used for
     * the bind.
     */
    public static FragmentReportWarnBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentReportWarnBinding binding = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @NonNull
    public static FragmentReportWarnBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        FragmentReportWarnBinding binding = inflateView(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    public static FragmentReportWarnBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // ViewDataBinding picks the binding by the layout id, and the cast narrows it to this
        // type.
        FragmentReportWarnBinding fragmentReportWarnBinding = (FragmentReportWarnBinding) ViewDataBinding.bind(component, view, R.layout.fragment_report_warn);
        $jacocoInit[6] = true;
        return fragmentReportWarnBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentReportWarnBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // attachToRoot decides whether the root is attached to viewGroup. If attachToRoot is false, viewGroup only lends
        // layout parameters.
        FragmentReportWarnBinding fragmentReportWarnBinding = (FragmentReportWarnBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_report_warn, viewGroup, attachToRoot, component);
        $jacocoInit[2] = true;
        return fragmentReportWarnBinding;
    }

    @Deprecated
    @NonNull
    public static FragmentReportWarnBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // No parent is given, so the returned root is detached and has no parent-supplied layout
        // parameters.
        FragmentReportWarnBinding fragmentReportWarnBinding = (FragmentReportWarnBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_report_warn, null, false, component);
        $jacocoInit[4] = true;
        return fragmentReportWarnBinding;
    }

    // Coverage probes, fetched lazily on first use
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        // A cached array is returned at once, so Offline.getProbes runs only on the first call.
        if (cached != null) {
            return cached;
        }
        // Asks for 7 probes, one for each slot from 0 to 6 used by this class.
        boolean[] probes = Offline.getProbes(8473518472573973304L, "com/pelrotia/matchmaker/databinding/FragmentReportWarnBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
