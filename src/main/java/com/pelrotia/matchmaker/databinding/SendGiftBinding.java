/*
 * Abstract base binding for the dialog_send_gift layout. It holds nine views: two circular
 * avatars, two icons, a RelativeLayout, three TextViews and a BoldTextView title, and it has no
 * bindable variables. The protected constructor only stores the views a subclass supplies. Static
 * inflate overloads create the layout, while bindView overloads bind a view that already exists.
 * Each overload without a component forwards DataBindingUtil.getDefaultComponent() to a deprecated
 * overload that calls ViewDataBinding and casts the result to this type.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class SendGiftBinding extends ViewDataBinding {

    private static transient boolean[] $jacocoData;
    @NonNull
    public final CircleImageView avatarLeft;
    @NonNull
    public final CircleImageView avatarRight;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final BoldTextView titleView;

    /**
     * Parameters come positionally as avatars, icons, rootLayout, then name, price, count and
     * title, and a subclass that swaps two same-typed ones would wire the wrong views.
     */
    protected SendGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarLeft, CircleImageView avatarRight, ImageView iconLeft, ImageView iconRight, RelativeLayout rootLayout, TextView nameView, TextView priceView, TextView countView, BoldTextView titleView) {
        // Must run first; the view fields are assigned only after ViewDataBinding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
        this.titleView = titleView;
        $jacocoInit[0] = true;
    }

    @NonNull
    public static SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        // Delegates with the default component, so behavior matches the four-argument form.
        SendGiftBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[1] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // root may be null; when attachToRoot is true the inflated layout is added to root.
        SendGiftBinding sendGiftBinding = (SendGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_send_gift, root, attachToRoot, component);
        $jacocoInit[2] = true;
        return sendGiftBinding;
    }

    @NonNull
    public static SendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] $jacocoInit = $jacocoInit();
        // No parent is given, so the result is unattached and ready to use as dialog content.
        SendGiftBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null root with false means the layout's root params are discarded.
        SendGiftBinding sendGiftBinding = (SendGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_send_gift, null, false, component);
        $jacocoInit[4] = true;
        return sendGiftBinding;
    }

    public static SendGiftBinding bindView(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Wraps an existing view with the default component.
        SendGiftBinding bind = bindView(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return bind;
    }

    @Deprecated
    public static SendGiftBinding bindView(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // Fails with ClassCastException if the view's binding is not a SendGiftBinding.
        SendGiftBinding sendGiftBinding = (SendGiftBinding) ViewDataBinding.bind(component, view, R.layout.dialog_send_gift);
        $jacocoInit[6] = true;
        return sendGiftBinding;
    }

    // Lazily fetches this class's JaCoCo coverage probe array.
    private static boolean[] $jacocoInit() {
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        // The probe count of 7 covers indices 0 to 6 used by the constructor and the six static
        // methods.
        boolean[] probes = Offline.getProbes(7556914724979227109L,
                "com/pelrotia/matchmaker/databinding/DialogSendGiftBinding", 7);
        $jacocoData = probes;
        return probes;
    }
}
