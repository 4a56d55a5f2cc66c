/*
 * Maps the family module's ten data binding layouts to their binding classes. getDataBinder turns
 * a layout resource id into a private code from 1 to 10 through LAYOUT_CODES, checks that the root
 * view's tag is the expected "layout/<name>_0" string, and only then builds the binding.
 * getLayoutId goes the other way, from such a tag string to the resource id. convertBrIdToString
 * names variable ids 0 to 5, and collectDependencies returns the mappers of two other libraries.
 */
package com.pelrotia.matchmaker.family;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.family.databinding.ActivityCreateFamliyBeforBindingImpl;
import com.pelrotia.matchmaker.family.databinding.ActivityCreateFamliyBindingImpl;
import com.pelrotia.matchmaker.family.databinding.ActivityFamilyDetailNewBindingImpl;
import com.pelrotia.matchmaker.family.databinding.ActivityFamilyNumberChoiceBindingImpl;
import com.pelrotia.matchmaker.family.databinding.ActivityFamilyRankBindingImpl;
import com.pelrotia.matchmaker.family.databinding.FragmentCreateFamilySuccessBindingImpl;
import com.pelrotia.matchmaker.family.databinding.FragmentFamilyActiveUpdateBindingImpl;
import com.pelrotia.matchmaker.family.databinding.FragmentFamilyRecommendBindingImpl;
import com.pelrotia.matchmaker.family.databinding.FragmentFamilyTaskRewardBindingImpl;
import com.pelrotia.matchmaker.family.databinding.ItemFamilyNumberChoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyDataBinderMapper extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean that a
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCREATEFAMLIY = 1;

  private static final int LAYOUT_ACTIVITYCREATEFAMLIYBEFOR = 2;

  private static final int LAYOUT_ACTIVITYFAMILYDETAILNEW = 3;

  private static final int LAYOUT_ACTIVITYFAMILYNUMBERCHOICE = 4;

  private static final int LAYOUT_ACTIVITYFAMILYRANK = 5;

  private static final int LAYOUT_FRAGMENTCREATEFAMILYSUCCESS = 6;

  private static final int LAYOUT_FRAGMENTFAMILYACTIVEUPDATE = 7;

  private static final int LAYOUT_FRAGMENTFAMILYRECOMMEND = 8;

  private static final int LAYOUT_FRAGMENTFAMILYTASKREWARD = 9;

  private static final int LAYOUT_ITEMFAMILYNUMBERCHOICE = 10;

  /**
   * Lets the switch below run on the fixed codes 1 to 10 instead of on R.layout values; sized for
   * its ten entries.
   */
  private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(10);

  static {
    LAYOUT_CODES.put(R.layout.activity_create_famliy, LAYOUT_ACTIVITYCREATEFAMLIY);
    LAYOUT_CODES.put(R.layout.activity_create_famliy_befor, LAYOUT_ACTIVITYCREATEFAMLIYBEFOR);
    LAYOUT_CODES.put(R.layout.activity_family_detail_new, LAYOUT_ACTIVITYFAMILYDETAILNEW);
    LAYOUT_CODES.put(R.layout.activity_family_number_choice, LAYOUT_ACTIVITYFAMILYNUMBERCHOICE);
    LAYOUT_CODES.put(R.layout.activity_family_rank, LAYOUT_ACTIVITYFAMILYRANK);
    LAYOUT_CODES.put(R.layout.fragment_create_family_success, LAYOUT_FRAGMENTCREATEFAMILYSUCCESS);
    LAYOUT_CODES.put(R.layout.fragment_family_active_update, LAYOUT_FRAGMENTFAMILYACTIVEUPDATE);
    LAYOUT_CODES.put(R.layout.fragment_family_recommend, LAYOUT_FRAGMENTFAMILYRECOMMEND);
    LAYOUT_CODES.put(R.layout.fragment_family_task_reward, LAYOUT_FRAGMENTFAMILYTASKREWARD);
    LAYOUT_CODES.put(R.layout.item_family_number_choice, LAYOUT_ITEMFAMILYNUMBERCHOICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not registered above yields 0, so the method returns null rather than throwing, for
    // example for a layout that belongs to another module.
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which variant of the layout was inflated; for each of these
      // layouts only the _0 variant is accepted.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a registered layout a missing tag is an error, not a miss.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEFAMLIY: {
          // A tag naming another layout or variant, such as "layout/activity_create_famliy_1",
          // throws IllegalArgumentException that includes the received tag; every case below has
          // this same shape.
          if ("layout/activity_create_famliy_0".equals(tag)) {
            return new ActivityCreateFamliyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_famliy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEFAMLIYBEFOR: {
          if ("layout/activity_create_famliy_befor_0".equals(tag)) {
            return new ActivityCreateFamliyBeforBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_famliy_befor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYDETAILNEW: {
          if ("layout/activity_family_detail_new_0".equals(tag)) {
            return new ActivityFamilyDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYNUMBERCHOICE: {
          if ("layout/activity_family_number_choice_0".equals(tag)) {
            return new ActivityFamilyNumberChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_number_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAMILYRANK: {
          if ("layout/activity_family_rank_0".equals(tag)) {
            return new ActivityFamilyRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEFAMILYSUCCESS: {
          if ("layout/fragment_create_family_success_0".equals(tag)) {
            return new FragmentCreateFamilySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_family_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYACTIVEUPDATE: {
          if ("layout/fragment_family_active_update_0".equals(tag)) {
            return new FragmentFamilyActiveUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_active_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYRECOMMEND: {
          if ("layout/fragment_family_recommend_0".equals(tag)) {
            return new FragmentFamilyRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAMILYTASKREWARD: {
          if ("layout/fragment_family_task_reward_0".equals(tag)) {
            return new FragmentFamilyTaskRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_task_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYNUMBERCHOICE: {
          if ("layout/item_family_number_choice_0".equals(tag)) {
            return new ItemFamilyNumberChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_number_choice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the ten registered ids, since every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_CODES.get(layoutId);
    // For a registered layout the first view must carry a tag, or this throws; either way the
    // method returns null, because no case here builds a binding from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null gives 0, the same value returned for any unregistered tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/activity_family_rank_0" gives R.layout.activity_family_rank, while
    // "layout/activity_family_rank_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry, anything outside 0 to 5, get null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added. The second mapper is fully qualified
    // because it shares the simple name DataBinderMapperImpl with the first.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelrotia.matchmaker.ui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The index is the variable id and the value is its name; entries 3 and 4 differ only in case.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickProxy");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewmodel");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag check in getDataBinder: each accepted tag string maps to its resource
     * id, so getLayoutId and getDataBinder accept the same ten tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_create_famliy_0", R.layout.activity_create_famliy);
      sKeys.put("layout/activity_create_famliy_befor_0", R.layout.activity_create_famliy_befor);
      sKeys.put("layout/activity_family_detail_new_0", R.layout.activity_family_detail_new);
      sKeys.put("layout/activity_family_number_choice_0", R.layout.activity_family_number_choice);
      sKeys.put("layout/activity_family_rank_0", R.layout.activity_family_rank);
      sKeys.put("layout/fragment_create_family_success_0", R.layout.fragment_create_family_success);
      sKeys.put("layout/fragment_family_active_update_0", R.layout.fragment_family_active_update);
      sKeys.put("layout/fragment_family_recommend_0", R.layout.fragment_family_recommend);
      sKeys.put("layout/fragment_family_task_reward_0", R.layout.fragment_family_task_reward);
      sKeys.put("layout/item_family_number_choice_0", R.layout.item_family_number_choice);
    }
  }
}
