/*
 * Gives typed access to the six views of the fragment_love_room_save_money layout: two bold text
 * views, two plain text views, an image and a linear layout. The protected constructor stores
 * views that a subclass has already located. The static bind and inflate methods reach that
 * subclass through ViewDataBinding using this layout id and cast the result back to this type.
 * Overloads without a component argument pass DataBindingUtil's default component, so a deprecated
 * overload of each method does the real work. Each constructor and factory sets one probe flag.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class FragmentLoveRoomSaveMoneyBinding extends ViewDataBinding {
    private static transient boolean[] $jacocoData;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final BoldTextView firstBoldText;
    @NonNull
    public final BoldTextView secondBoldText;
    @NonNull
    public final TextView footerText;

    /**
     * The fields are final and set only here, so they refer to the same views for the life of the
     * binding.
     */
    protected FragmentLoveRoomSaveMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, BoldTextView firstBoldText, BoldTextView secondBoldText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.firstBoldText = firstBoldText;
        this.secondBoldText = secondBoldText;
        this.footerText = footerText;
        $jacocoInit[0] = true;
    }

    public static FragmentLoveRoomSaveMoneyBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Uses the default component, which can be null; the result is whatever binding the
        // two-argument form produces.
        FragmentLoveRoomSaveMoneyBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }
    @Deprecated
    public static FragmentLoveRoomSaveMoneyBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Attaches to an already inflated view. A ClassCastException follows if the binding found
        // for this layout id is not a FragmentLoveRoomSaveMoneyBinding.
        FragmentLoveRoomSaveMoneyBinding binding = (FragmentLoveRoomSaveMoneyBinding)bind(component, view, R.layout.fragment_love_room_save_money);
        $jacocoInit[6] = true;
        return binding;
    }

    @NonNull
    public static FragmentLoveRoomSaveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // Reaches the deprecated two-argument form, which inflates with no parent and no attach.
        FragmentLoveRoomSaveMoneyBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @NonNull
    public static FragmentLoveRoomSaveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // root and attachToRoot pass through unchanged; only the component is filled in.
        FragmentLoveRoomSaveMoneyBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static FragmentLoveRoomSaveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // When attachToRoot is true the new views are added to root; otherwise a non-null root
        // only supplies layout parameters.
        FragmentLoveRoomSaveMoneyBinding binding = (FragmentLoveRoomSaveMoneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_love_room_save_money, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return binding;
    }
    @Deprecated
    @NonNull
    public static FragmentLoveRoomSaveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The null parent means the new tree has no parent and gets no parent layout parameters,
        // so the caller must add it somewhere.
        FragmentLoveRoomSaveMoneyBinding binding = (FragmentLoveRoomSaveMoneyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_love_room_save_money, null, false, component);
        $jacocoInit[4] = true;
        return binding;
    }

    // Lazily fetches the coverage probe array for this class.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            // Seven probes, one per method: index 0 is the constructor, 1 to 4 the inflate
            // overloads, and 5 and 6 the bind overloads.
            probes = Offline.getProbes(2829834748882506012L, "com/pelrotia/matchmaker/databinding/FragmentLoveRoomSaveMoneyBinding", 7);
            $jacocoData = probes;
        }
        return probes;
    }
}
