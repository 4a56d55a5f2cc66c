/*
 * Holds typed references to the fifteen views of the dialog_lover_ele layout. Static factories
 * either inflate that layout or attach to a view that is already inflated. The protected
 * constructor only stores the views it is given, so a subclass such as DialogLoverEleBindingImpl
 * must locate them and pass them in. The factories without a component fill in DataBindingUtil's
 * default one and delegate to deprecated overloads that take it explicitly. Those overloads call
 * the ViewDataBinding helpers with this layout id and cast the result to this type. Each
 * constructor and factory sets one probe flag.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class DialogLoverEleBinding extends ViewDataBinding {
    /**
     * Filled by $jacocoInit with seven slots, one per constructor or factory method.
     */
    private static transient boolean[] $jacocoData;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView labelImage;
    @NonNull
    public final LinearLayout labelLayout;
    @NonNull
    public final BoldTextView avatarLabel;
    @NonNull
    public final RelativeLayout avatarPart;
    @NonNull
    public final LinearLayout partLayout;
    @NonNull
    public final LinearLayout partOneLayout;
    @NonNull
    public final LinearLayout partTwoLayout;
    @NonNull
    public final TextView approveText;
    @NonNull
    public final TextView avatarText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView labelCoreText;
    @NonNull
    public final TextView tipText;

    /**
     * Stores the views in field order; _localFieldCount goes straight to ViewDataBinding as the
     * number of observable fields the subclass tracks.
     */
    protected DialogLoverEleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAvatar, CircleImageView avatarImage, ImageView backImage, ImageView labelImage, LinearLayout labelLayout, BoldTextView avatarLabel, RelativeLayout avatarPart, LinearLayout partLayout, LinearLayout partOneLayout, LinearLayout partTwoLayout, TextView approveText, TextView avatarText, TextView labelText, TextView labelCoreText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.flAvatar = flAvatar;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.labelImage = labelImage;
        this.labelLayout = labelLayout;
        this.avatarLabel = avatarLabel;
        this.avatarPart = avatarPart;
        this.partLayout = partLayout;
        this.partOneLayout = partOneLayout;
        this.partTwoLayout = partTwoLayout;
        this.approveText = approveText;
        this.avatarText = avatarText;
        this.labelText = labelText;
        this.labelCoreText = labelCoreText;
        this.tipText = tipText;
        $jacocoInit[0] = true;
    }

    public static DialogLoverEleBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Delegates with the default component, which is null when none has been set.
        DialogLoverEleBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }
    @Deprecated
    public static DialogLoverEleBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // ViewDataBinding.bind looks up the binding for this layout id over the given view. The
        // cast throws ClassCastException if that binding is not a DialogLoverEleBinding.
        DialogLoverEleBinding binding = (DialogLoverEleBinding)bind(component, view, R.layout.dialog_lover_ele);
        $jacocoInit[6] = true;
        return binding;
    }

    @NonNull
    public static DialogLoverEleBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Takes the two-argument path, which inflates without a parent.
        DialogLoverEleBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static DialogLoverEleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // Keeps root and attachToRoot as given and fills in only the component.
        DialogLoverEleBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static DialogLoverEleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Inflates dialog_lover_ele under root, attaching only when attachToRoot is true, and
        // casts the returned binding to this type.
        DialogLoverEleBinding binding = (DialogLoverEleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lover_ele, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static DialogLoverEleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Passes a null parent and false, so the returned views are detached and the caller must
        // add them to a hierarchy.
        DialogLoverEleBinding binding = (DialogLoverEleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lover_ele, null, false, component);
        $jacocoInit[4] = true;
        return binding;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Seven probes: index 0 for the constructor and 1 through 6 for the factory methods.
            probes = Offline.getProbes(5243349676457538851L, "com/pelrotia/matchmaker/databinding/DialogLoverEleBinding", 7);
            $jacocoData = probes;
        }
        return probes;
    }
}
