/*
 * Declares the binding for the activity_matching layout: it holds the layout's text view and SVGA
 * image view, plus a bindable matching view model that a concrete subclass stores. Every static
 * factory method ends in one of two base-class calls. The inflate variants reach
 * ViewDataBinding.inflateInternal with R.layout.activity_matching, and the bind variants reach
 * ViewDataBinding.bind on a view that already exists. Variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each method first fetches a shared JaCoCo probe array and
 * sets one entry, so coverage tools can see which methods ran.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.matching.MatchingViewModel;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityMatchingBinding extends ViewDataBinding {

  @NonNull
  public final TextView textView;

  @NonNull
  public final MomoSVGAImageView svgaImage;

  @Bindable
  protected MatchingViewModel mViewModel;

  protected ActivityMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, MomoSVGAImageView svgaImage) {
    // The base constructor receives the local field count, meaning the number of observable fields
    // the binding tracks; the two final view references are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    boolean[] $jacocoInit = $jacocoInit();
    this.textView = textView;
    this.svgaImage = svgaImage;
    $jacocoInit[0] = true;
  }

  /**
   * Left abstract, so the concrete binding decides how the model is stored in mViewModel and which
   * views are refreshed.
   */
  public abstract void setViewModel(@Nullable MatchingViewModel viewModel);

  @Nullable
  public MatchingViewModel getViewModel() {
    // Returns the last stored model, or null if no model has been stored yet.
    boolean[] $jacocoInit = $jacocoInit();
    MatchingViewModel matchingViewModel = this.mViewModel;
    $jacocoInit[1] = true;
    return matchingViewModel;
  }

  @NonNull
  public static ActivityMatchingBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with a null root and false it
    // ends up like inflateDefault.
    boolean[] $jacocoInit = $jacocoInit();
    ActivityMatchingBinding activityMatchingBinding = inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    $jacocoInit[2] = true;
    return activityMatchingBinding;
  }

  @Deprecated
  @NonNull
  public static ActivityMatchingBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // The type argument fixes the return type, and the layout id selects which XML file is
    // inflated.
    ActivityMatchingBinding activityMatchingBinding = ViewDataBinding.<ActivityMatchingBinding>inflateInternal(inflater, R.layout.activity_matching, root, attachToRoot, component);
    $jacocoInit[3] = true;
    return activityMatchingBinding;
  }

  @Deprecated
  @NonNull
  public static ActivityMatchingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // A null root with attachToRoot false inflates the layout detached, so the caller must add the
    // returned root view to a parent itself.
    ActivityMatchingBinding activityMatchingBinding = ViewDataBinding.<ActivityMatchingBinding>inflateInternal(inflater, R.layout.activity_matching, null, false, component);
    $jacocoInit[5] = true;
    return activityMatchingBinding;
  }

  @NonNull
  public static ActivityMatchingBinding inflateDefault(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = $jacocoInit();
    // Goes through inflateWithComponent rather than calling inflateInternal directly, so both
    // methods share one inflate path.
    ActivityMatchingBinding activityMatchingBinding = inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    $jacocoInit[4] = true;
    return activityMatchingBinding;
  }

  @Deprecated
  public static ActivityMatchingBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // The view must be the root of an inflated activity_matching layout; bind returns the base
    // type, which is cast here.
    ActivityMatchingBinding activityMatchingBinding = (ActivityMatchingBinding)ViewDataBinding.bind(component, view, R.layout.activity_matching);
    $jacocoInit[7] = true;
    return activityMatchingBinding;
  }

  public static ActivityMatchingBinding bindDefault(@NonNull View view) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityMatchingBinding activityMatchingBinding = bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    $jacocoInit[6] = true;
    return activityMatchingBinding;
  }
  private static transient boolean[] $jacocoData;

  /**
   * Fetches the probe array on first use and keeps it in $jacocoData, so later calls skip
   * Offline.getProbes; the array covers indices 0 to 7 used above.
   */
  private static boolean[] $jacocoInit() {
    boolean[] result = $jacocoData;
    if (result == null) {
      result = Offline.getProbes(-2531468016807950609L, "com/pelrotia/matchmaker/databinding/ActivityMatchingBinding", 8);
      $jacocoData = result;
    }
    return result;
  }
}
