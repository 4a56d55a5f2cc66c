/*
 * Declares the binding for one item_family_number_choice row, with the avatar view and two
 * bindable inputs: a Session and a FamilyNumberChoiceViewModel. The static bind and inflate
 * overloads that take no component fill in DataBindingUtil's default component. They then delegate
 * to the deprecated overloads that take one, and those go through ViewDataBinding with this layout
 * id. Subclasses supply the setters, which store the inputs and schedule a rebind; the getters
 * return whatever was last stored.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceViewModel;
import com.pelrotia.matchmaker.hongniang.im.beans.Session;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ItemFamilyNumberChoiceBinding extends ViewDataBinding {

    /**
     * Avatar image view, taken from slot 1 of the mapped bindings by the implementation.
     */
    @NonNull
    public final CircleImageView avatarView;
    /**
     * Row data whose avatar, sex and name feed the views; null until setSession is called.
     */
    @Bindable
    protected Session session;
    /**
     * Supplies the placeholder image and receives the selection when the row is clicked.
     */
    @Bindable
    protected FamilyNumberChoiceViewModel viewModel;
    private static transient /* synthetic */ boolean[] $jacocoData;

    /**
     * Wraps an already inflated view; the cast fails if the view did not come from this layout.
     */
    public static ItemFamilyNumberChoiceBinding bind(@NonNull View view) {
        boolean[] $jacocoInit = $jacocoInit();
        ItemFamilyNumberChoiceBinding binding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
        $jacocoInit[7] = true;
        return binding;
    }

    @Deprecated
    public static ItemFamilyNumberChoiceBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        ItemFamilyNumberChoiceBinding itemFamilyNumberChoiceBinding = (ItemFamilyNumberChoiceBinding) ViewDataBinding.bind(component, view, R.layout.item_family_number_choice);
        $jacocoInit[8] = true;
        return itemFamilyNumberChoiceBinding;
    }

    @NonNull
    public static ItemFamilyNumberChoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        boolean[] $jacocoInit = $jacocoInit();
        ItemFamilyNumberChoiceBinding binding = inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
        $jacocoInit[5] = true;
        return binding;
    }

    @NonNull
    public static ItemFamilyNumberChoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        boolean[] $jacocoInit = $jacocoInit();
        ItemFamilyNumberChoiceBinding binding = inflateWithParentAndComponent(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        $jacocoInit[3] = true;
        return binding;
    }

    @Deprecated
    @NonNull
    public static ItemFamilyNumberChoiceBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // The actual inflate for every overload that has a parent; the cast relies on the layout
        // id mapping to this binding type.
        ItemFamilyNumberChoiceBinding itemFamilyNumberChoiceBinding = (ItemFamilyNumberChoiceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_family_number_choice, viewGroup, attachToRoot, component);
        $jacocoInit[4] = true;
        return itemFamilyNumberChoiceBinding;
    }

    @Deprecated
    @NonNull
    public static ItemFamilyNumberChoiceBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        boolean[] $jacocoInit = $jacocoInit();
        // A null parent means LayoutInflater ignores the root's layout params and returns the
        // unattached root.
        ItemFamilyNumberChoiceBinding binding = (ItemFamilyNumberChoiceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_family_number_choice, null, false, component);
        $jacocoInit[6] = true;
        return binding;
    }

    /**
     * localFieldCount is the number of observed fields, passed through to ViewDataBinding.
     */
    protected ItemFamilyNumberChoiceBinding(Object bindingComponent, View view, int localFieldCount, CircleImageView avatarView) {
        // super must come first, so probe fetching follows it.
        super(bindingComponent, view, localFieldCount);
        boolean[] $jacocoInit = $jacocoInit();
        this.avatarView = avatarView;
        $jacocoInit[0] = true;
    }

    @Nullable
    public Session getSession() {
        boolean[] $jacocoInit = $jacocoInit();
        // Returns the field as last set, which may be null.
        Session session = this.session;
        $jacocoInit[1] = true;
        return session;
    }

    /**
     * The implementation stores the session, marks dirty bit 1 and requests a rebind.
     */
    public abstract void setSession(@Nullable Session session);

    /**
     * The implementation stores the view model, marks dirty bit 2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable FamilyNumberChoiceViewModel viewModel);

    @Nullable
    public FamilyNumberChoiceViewModel getViewModel() {
        boolean[] $jacocoInit = $jacocoInit();
        FamilyNumberChoiceViewModel viewModel = this.viewModel;
        $jacocoInit[2] = true;
        return viewModel;
    }

    // Lazily fetches the coverage probe array for this class
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        // 9 probes, indices 0 to 8.
        boolean[] probeArray = Offline.getProbes(8337531891946578785L, "com/pelrotia/matchmaker/family/databinding/ItemFamilyNumberChoiceBinding", 9);
        $jacocoData = probeArray;
        return probeArray;
    }
}
