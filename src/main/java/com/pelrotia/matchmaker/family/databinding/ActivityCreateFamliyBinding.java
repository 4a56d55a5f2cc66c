/*
 * Declares the typed view handle for the layout activity_create_famliy. It holds eleven views (a
 * title, an avatar, a cover image, content and button rows, a progress bar, a toolbar, a submit
 * button, a hint and two text inputs) and two bindable variables, a CreateFamliyViewModel and a
 * CreateFamilyActivity.CreateFamilyClickListener presenter. The static inflate and bind methods
 * pass the layout id to ViewDataBinding and return the instance cast to this type. A subclass
 * implements both setters. Each method records its run in a shared JaCoCo probe array.
 */
package com.pelrotia.matchmaker.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity;
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamliyViewModel;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.hongniang.view.ToolBarView;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * A subclass must pass the eleven views in exactly the constructor's parameter order. Several
 * parameters share a type (two TextViews, two LinearLayouts, two EditTexts), so a swap would still
 * compile but bind the wrong view.
 */
public abstract class ActivityCreateFamliyBinding extends ViewDataBinding {
  private static transient boolean[] $jacocoData;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final BoldTextView submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText descriptionInput;

  /**
   * Both variables are written only through the abstract setters, so the getters return null until
   * those have run.
   */
  @Bindable
  protected CreateFamliyViewModel mViewModel;

  @Bindable
  protected CreateFamilyActivity.CreateFamilyClickListener mPresenter;

  protected ActivityCreateFamliyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CircleImageView avatarImage, ImageView coverImage,
      LinearLayout contentLayout, LinearLayout buttonLayout, ProgressBar progressBar,
      ToolBarView toolbar, BoldTextView submitButton, TextView hintText, EditText nameInput,
      EditText descriptionInput) {
    // _localFieldCount is forwarded to the base binding as the number of observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    boolean[] $jacocoInit = $jacocoInit();
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
    $jacocoInit[0] = true;
  }

  public abstract void setViewModel(@Nullable CreateFamliyViewModel viewModel);

  @Nullable
  public CreateFamliyViewModel getViewModel() {
    boolean[] $jacocoInit = $jacocoInit();
    CreateFamliyViewModel createFamliyViewModel = mViewModel;
    $jacocoInit[1] = true;
    return createFamliyViewModel;
  }

  public abstract void setPresenter(@Nullable CreateFamilyActivity.CreateFamilyClickListener presenter);

  /**
   * Returns whatever was last passed to setPresenter, which may be null.
   */
  @Nullable
  public CreateFamilyActivity.CreateFamilyClickListener getPresenter() {
    boolean[] $jacocoInit = $jacocoInit();
    CreateFamilyActivity.CreateFamilyClickListener createFamilyClickListener = mPresenter;
    $jacocoInit[2] = true;
    return createFamilyClickListener;
  }

  @NonNull
  public static ActivityCreateFamliyBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBinding activityCreateFamliyBinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
    $jacocoInit[5] = true;
    return activityCreateFamliyBinding;
  }

  /**
   * Non-deprecated form with a parent. It fills in DataBindingUtil.getDefaultComponent() and
   * delegates to the four-argument form.
   */
  @NonNull
  public static ActivityCreateFamliyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBinding activityCreateFamliyBinding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    $jacocoInit[3] = true;
    return activityCreateFamliyBinding;
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFamliyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // Every inflate path ends in inflateInternal with R.layout.activity_create_famliy, so the
    // result is the binding for that layout, cast to this type.
    ActivityCreateFamliyBinding activityCreateFamliyBinding = ViewDataBinding.<ActivityCreateFamliyBinding>inflateInternal(inflater, R.layout.activity_create_famliy, root, attachToRoot, component);
    $jacocoInit[4] = true;
    return activityCreateFamliyBinding;
  }

  @NonNull
  @Deprecated
  public static ActivityCreateFamliyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBinding activityCreateFamliyBinding = ViewDataBinding.<ActivityCreateFamliyBinding>inflateInternal(inflater, R.layout.activity_create_famliy, null, false, component);
    $jacocoInit[6] = true;
    return activityCreateFamliyBinding;
  }

  /**
   * Binds an existing view of this layout instead of inflating one, delegating with the default
   * component.
   */
  public static ActivityCreateFamliyBinding bind(@NonNull View view) {
    boolean[] $jacocoInit = $jacocoInit();
    ActivityCreateFamliyBinding activityCreateFamliyBinding = bind(view, DataBindingUtil.getDefaultComponent());
    $jacocoInit[7] = true;
    return activityCreateFamliyBinding;
  }

  @Deprecated
  public static ActivityCreateFamliyBinding bind(@NonNull View view, @Nullable Object component) {
    boolean[] $jacocoInit = $jacocoInit();
    // The cast assumes the view's layout is activity_create_famliy.
    ActivityCreateFamliyBinding activityCreateFamliyBinding = (ActivityCreateFamliyBinding)ViewDataBinding.bind(component, view, R.layout.activity_create_famliy);
    $jacocoInit[8] = true;
    return activityCreateFamliyBinding;
  }

  /**
   * Fetches this class's 9-slot probe array on first use and caches it in $jacocoData. Slots 0 to
   * 8 match the indices marked by the constructor and methods above.
   */
  private static boolean[] $jacocoInit() {
    boolean[] $jacocoData = ActivityCreateFamliyBinding.$jacocoData;
    if ($jacocoData != null) {
      return $jacocoData;
    }
    $jacocoData = Offline.getProbes(3575806705155567263L, "com/pelrotia/matchmaker/family/databinding/ActivityCreateFamliyBinding", 9);
    ActivityCreateFamliyBinding.$jacocoData = $jacocoData;
    return $jacocoData;
  }
}
