/*
 * Declares the typed view handle for the layout activity_create_famliy_befor, which holds a
 * toolbar, a negative button, a positive button and a bindable BeforCreateFamliyViewModel. Callers
 * get an instance through inflate or bind. Both pass this layout's id to ViewDataBinding and cast
 * the result to this type. A concrete subclass supplies setViewModel and the rebinding logic. Each
 * method first fetches a shared JaCoCo probe array and marks its own slot once it runs.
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

import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.activity.createfamliy.BeforCreateFamliyViewModel;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * A subclass must pass the three views in constructor order: toolbar, then negative, then
 * positive. The fields are final, so they cannot be swapped after construction.
 */
public abstract class ActivityCreateFamliyBeforBinding extends ViewDataBinding {
  /**
   * Coverage probes shared by every instance. The field is null until $jacocoInit first runs and
   * is then reused.
   */
  private static transient boolean[] $jacocoData;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final BoldTextView negativeButton;

  @NonNull
  public final BoldTextView positiveButton;

  /**
   * Written only through the subclass's setViewModel. The getter below reads it without triggering
   * a rebind.
   */
  @Bindable
  protected BeforCreateFamliyViewModel viewModel;

  /**
   * _localFieldCount tells the base binding how many observable fields are tracked; the
   * implementation in this package passes 0.
   */
  protected ActivityCreateFamliyBeforBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolBarView toolbar, BoldTextView negativeButton, BoldTextView positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    boolean[] $jacocoInit = $jacocoInit();
    this.toolbar = toolbar;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    $jacocoInit[0] = true;
  }

  public abstract void setViewModel(@Nullable BeforCreateFamliyViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, or after it was called with null.
   */
  @Nullable
  public BeforCreateFamliyViewModel getViewModel() {
    boolean[] $jacocoInit = $jacocoInit();
    BeforCreateFamliyViewModel beforCreateFamliyViewModel = viewModel;
    $jacocoInit[1] = true;
    return beforCreateFamliyViewModel;
  }

  @NonNull
  public static ActivityCreateFamliyBeforBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBeforBinding activityCreateFamliyBeforBinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
    $jacocoInit[4] = true;
    return activityCreateFamliyBeforBinding;
  }

  /**
   * Non-deprecated form with a parent. It fills in the default component and delegates to the
   * four-argument form.
   */
  @NonNull
  public static ActivityCreateFamliyBeforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBeforBinding activityCreateFamliyBeforBinding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    $jacocoInit[2] = true;
    return activityCreateFamliyBeforBinding;
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFamliyBeforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBeforBinding activityCreateFamliyBeforBinding = ViewDataBinding.<ActivityCreateFamliyBeforBinding>inflateInternal(inflater, R.layout.activity_create_famliy_befor, root, attachToRoot, component);
    $jacocoInit[3] = true;
    return activityCreateFamliyBeforBinding;
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFamliyBeforBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // Works like the four-argument form with no parent and no attach, so the caller must add the
    // returned root view itself.
    ActivityCreateFamliyBeforBinding activityCreateFamliyBeforBinding = ViewDataBinding.<ActivityCreateFamliyBeforBinding>inflateInternal(inflater, R.layout.activity_create_famliy_befor, null, false, component);
    $jacocoInit[5] = true;
    return activityCreateFamliyBeforBinding;
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one, using the
   * default component.
   */
  public static ActivityCreateFamliyBeforBinding bind(@NonNull View view) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBeforBinding activityCreateFamliyBeforBinding = bind(view, DataBindingUtil.getDefaultComponent());
    $jacocoInit[6] = true;
    return activityCreateFamliyBeforBinding;
  }

  @Deprecated
  public static ActivityCreateFamliyBeforBinding bind(@NonNull View view, @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // The cast assumes the view was inflated from activity_create_famliy_befor.
    ActivityCreateFamliyBeforBinding activityCreateFamliyBeforBinding = (ActivityCreateFamliyBeforBinding)ViewDataBinding.bind(component, view, R.layout.activity_create_famliy_befor);
    $jacocoInit[7] = true;
    return activityCreateFamliyBeforBinding;
  }

  /**
   * Fetches this class's 8-slot probe array from the JaCoCo offline runtime on first use and
   * caches it in $jacocoData, so later calls skip the lookup. Slots 0 to 7 match the indices the
   * methods above mark.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = ActivityCreateFamliyBeforBinding.$jacocoData;
    if ($jacocoData != null) {
      return $jacocoData;
    }
    $jacocoData = Offline.getProbes(-7003051118635416710L, "com/pelrotia/matchmaker/family/databinding/ActivityCreateFamliyBeforBinding", 8);
    ActivityCreateFamliyBeforBinding.$jacocoData = $jacocoData;
    return $jacocoData;
  }
}
