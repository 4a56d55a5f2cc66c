/*
 * Binding for activity_family_number_choice that exposes its RecyclerView and ToolBarView as final
 * fields and holds a FamilyNumberChoiceViewModel that layout expressions can read. Instances come
 * from the static inflate and bind methods, which follow the same pattern as the other bindings in
 * this package. The view model is supplied afterwards through setViewModel.
 */
package com.pelrotia.matchmaker.family.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.family.R;

public abstract class ActivityFamilyNumberChoiceBinding extends ViewDataBinding {
  @Bindable
  protected com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceViewModel mViewModel;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final com.pelrotia.matchmaker.hongniang.view.ToolBarView toolBar;

  protected ActivityFamilyNumberChoiceBinding(java.lang.Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      com.pelrotia.matchmaker.hongniang.view.ToolBarView toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  /**
   * Abstract here, so the concrete binding decides how the model is stored and when views refresh.
   */
  public abstract void setViewModel(
      @androidx.annotation.Nullable com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceViewModel viewModel);

  @androidx.annotation.Nullable
  public com.pelrotia.matchmaker.hongniang.activity.familynumberchoice.FamilyNumberChoiceViewModel getViewModel(
    ) {
    return mViewModel;
  }

  @androidx.annotation.NonNull
  public static ActivityFamilyNumberChoiceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ActivityFamilyNumberChoiceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityFamilyNumberChoiceBinding>inflateInternal(inflater, R.layout.activity_family_number_choice, null, false, component);
  }

  @androidx.annotation.NonNull
  public static ActivityFamilyNumberChoiceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ActivityFamilyNumberChoiceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityFamilyNumberChoiceBinding>inflateInternal(inflater, R.layout.activity_family_number_choice, root, attachToRoot, component);
  }

  public static ActivityFamilyNumberChoiceBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // view must be the root of a tree inflated from activity_family_number_choice; the result is
    // cast to this type.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyNumberChoiceBinding bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable java.lang.Object component) {
    return (ActivityFamilyNumberChoiceBinding)bind(component, view, R.layout.activity_family_number_choice);
  }
}
