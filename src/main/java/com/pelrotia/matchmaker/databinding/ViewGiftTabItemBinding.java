/*
 * Abstract base binding for the view_gift_tab_item layout that exposes its five views as public
 * final fields. The static bind and inflate overloads all finish in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.view_gift_tab_item. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Those library calls return the concrete
 * instance, which the overloads cast to this type.
 */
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

public abstract class ViewGiftTabItemBinding
  extends ViewDataBinding
{
  /**
   * JaCoCo coverage probes for this class, seven entries, filled lazily by $jacocoInit.
   */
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
   * bindingComponent and localFieldCount go straight to ViewDataBinding. The five views are stored as given,
   * without checks.
   */
  protected ViewGiftTabItemBinding(Object bindingComponent, View root, int localFieldCount, LoopCirclePageIndicator indicator, ImageView image, RelativeLayout container, BoldTextView titleView, BugFixViewPager pager)
  {
    super(bindingComponent, root, localFieldCount);
    boolean[] probes = $jacocoInit();
    this.indicator = indicator;
    this.image = image;
    this.container = container;
    this.titleView = titleView;
    this.pager = pager;
    probes[0] = true;
  }
  
  /**
   * Same as the two-argument bind, using the default binding component.
   */
  public static ViewGiftTabItemBinding bind(@NonNull View view)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding binding = bind(view, DataBindingUtil.getDefaultComponent());
    probes[5] = true;
    return binding;
  }
  
  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  @Deprecated
  public static ViewGiftTabItemBinding bind(@NonNull View view, @Nullable Object component)
  {
    boolean[] probes = $jacocoInit();
    // The cast assumes view is the root of a view_gift_tab_item layout.
    ViewGiftTabItemBinding binding = (ViewGiftTabItemBinding)ViewDataBinding.bind(component, view, R.layout.view_gift_tab_item);
    probes[6] = true;
    return binding;
  }
  
  /**
   * The result is not attached to any parent, because the component overload it delegates to
   * passes a null root and false.
   */
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater inflater)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding binding = inflate(inflater, DataBindingUtil.getDefaultComponent());
    probes[3] = true;
    return binding;
  }
  
  /**
   * root supplies the layout parameters for the inflated root view. With attachToRoot true,
   * LayoutInflater also adds the view to root.
   */
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    boolean[] probes = $jacocoInit();
    ViewGiftTabItemBinding binding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    probes[1] = true;
    return binding;
  }
  
  @Deprecated
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    boolean[] probes = $jacocoInit();
    // inflateInternal inflates R.layout.view_gift_tab_item and returns the binding made for it,
    // which is cast to this type.
    ViewGiftTabItemBinding binding = (ViewGiftTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_gift_tab_item, root, attachToRoot, component);
    probes[2] = true;
    return binding;
  }
  
  @Deprecated
  @NonNull
  public static ViewGiftTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    boolean[] probes = $jacocoInit();
    // With a null root, LayoutInflater drops the layout parameters declared on the layout's root
    // view, because there is no parent to build them for.
    ViewGiftTabItemBinding binding = (ViewGiftTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_gift_tab_item, null, false, component);
    probes[4] = true;
    return binding;
  }
  
  /**
   * Loads the probe array from the Offline agent on first call and caches it in $jacocoData for
   * later calls.
   */
  private static boolean[] $jacocoInit()
  {
    boolean[] cached = $jacocoData;
    boolean[] probes = cached;
    if (cached == null)
    {
      probes = Offline.getProbes(-3571735361086351063L, "com/pelrotia/matchmaker/databinding/ViewGiftTabItemBinding", 7);
      $jacocoData = probes;
    }
    return probes;
  }
}
