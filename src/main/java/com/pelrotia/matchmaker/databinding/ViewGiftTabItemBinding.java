package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.BugFixViewPager;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.BoldTextView;
import com.pelrotia.matchmaker.view.profileview.LoopCirclePageIndicator;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Binding for the view_gift_tab_item layout. Each view field is set once in the constructor and
 * never reassigned, so the references stay valid for the binding's lifetime.
 */
public abstract class ViewGiftTabItemBinding
  extends ViewDataBinding
{
  private static transient boolean[] $jacocoData;
  @NonNull
  public final LoopCirclePageIndicator indicator;
  @NonNull
  public final ImageView image;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final BoldTextView titleView;
  @NonNull
  public final BugFixViewPager pager;
  
  /**
   * paramObject and paramInt go straight to ViewDataBinding. The five views are stored as given,
   * without checks.
   */
  protected ViewGiftTabItemBinding(Object paramObject, View paramView, int paramInt, LoopCirclePageIndicator paramLoopCirclePageIndicator, ImageView paramImageView, RelativeLayout paramRelativeLayout, BoldTextView paramBoldTextView, BugFixViewPager paramBugFixViewPager)
  {
    super(paramObject, paramView, paramInt);
    boolean[] probes = $jacocoInit();
    this.indicator = paramLoopCirclePageIndicator;
    this.image = paramImageView;
    this.container = paramRelativeLayout;
    this.titleView = paramBoldTextView;
    this.pager = paramBugFixViewPager;
    probes[0] = true;
  }
  
  /**
   * Same as bind(view, DataBindingUtil.getDefaultComponent()).
   */
  public static ViewGiftTabItemBinding bind(@NonNull View paramView)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding localViewGiftTabItemBinding = bind(paramView, DataBindingUtil.getDefaultComponent());
    probes[5] = true;
    return localViewGiftTabItemBinding;
  }
  
  @Deprecated
  public static ViewGiftTabItemBinding bind(@NonNull View paramView, @Nullable Object paramObject)
  {
    boolean[] probes = $jacocoInit();
    // The cast assumes paramView is the root of a view_gift_tab_item layout.
    ViewGiftTabItemBinding localViewGiftTabItemBinding = (ViewGiftTabItemBinding)ViewDataBinding.bind(paramObject, paramView, R.layout.view_gift_tab_item);
    probes[6] = true;
    return localViewGiftTabItemBinding;
  }
  
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding localViewGiftTabItemBinding = inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    probes[3] = true;
    return localViewGiftTabItemBinding;
  }
  
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding localViewGiftTabItemBinding = inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    probes[1] = true;
    return localViewGiftTabItemBinding;
  }
  
  @Deprecated
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding localViewGiftTabItemBinding = (ViewGiftTabItemBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.view_gift_tab_item, paramViewGroup, paramBoolean, paramObject);
    probes[2] = true;
    return localViewGiftTabItemBinding;
  }
  
  @Deprecated
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject)
  {
    boolean[] probes = $jacocoInit();
    // With no parent and attach false, the root gets no layout params from a parent. Use the
    // three-argument overload with a parent when those params matter.
    ViewGiftTabItemBinding localViewGiftTabItemBinding = (ViewGiftTabItemBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.view_gift_tab_item, null, false, paramObject);
    probes[4] = true;
    return localViewGiftTabItemBinding;
  }
  
  /**
   * Fetches the coverage probe array on first use and caches it. Its 7 slots match the indexes 0
   * to 6 set in this class.
   */
  private static boolean[] $jacocoInit()
  {
    boolean[] arrayOfBoolean2 = $jacocoData;
    boolean[] arrayOfBoolean1 = arrayOfBoolean2;
    if (arrayOfBoolean2 == null)
    {
      arrayOfBoolean1 = Offline.getProbes(-3571735361086351063L, "com/pelrotia/matchmaker/databinding/ViewGiftTabItemBinding", 7);
      $jacocoData = arrayOfBoolean1;
    }
    return arrayOfBoolean1;
  }
}
