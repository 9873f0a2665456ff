/*
 * Lets androidx data binding find this module's seven item bindings. getDataBinder turns a layout
 * id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds
 * the matching BindingImpl. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString names variable ids. The two tables and the switch must list the same
 * layouts, because a layout missing from the switch falls through to null.
 */
package com.velnerel.timebus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnerel.timebus.databinding.ItemHisPlanningBindingImpl;
import com.velnerel.timebus.databinding.ItemInputBindingImpl;
import com.velnerel.timebus.databinding.ItemPlanningBindingImpl;
import com.velnerel.timebus.databinding.ItemStaListBindingImpl;
import com.velnerel.timebus.databinding.ItemStationBindingImpl;
import com.velnerel.timebus.databinding.ItemViaStaBindingImpl;
import com.velnerel.timebus.databinding.ItemWayBindingImpl;

import java.util.HashMap;

/**
 * Maps the bus module's layouts that are inflated through DataBindingUtil to their binding classes
 * and answers lookups by layout id, tag and variable id. Adding a layout means adding a matching
 * constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, an InnerLayoutIdLookup entry and an
 * import.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout this module does not own.
   */
  private static final int LAYOUT_ITEMHISPLANNING = 1;

  private static final int LAYOUT_ITEMINPUT = 2;

  private static final int LAYOUT_ITEMPLANNING = 3;

  private static final int LAYOUT_ITEMSTALIST = 4;

  private static final int LAYOUT_ITEMSTATION = 5;

  private static final int LAYOUT_ITEMVIASTA = 6;

  private static final int LAYOUT_ITEMWAY = 7;

  /**
   * Sized for the seven layouts below; keys are resource ids from R, values the local numbers.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_his_planning, LAYOUT_ITEMHISPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_input, LAYOUT_ITEMINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_planning, LAYOUT_ITEMPLANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_sta_list, LAYOUT_ITEMSTALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_station, LAYOUT_ITEMSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_via_sta, LAYOUT_ITEMVIASTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velnerel.timebus.R.layout.item_way, LAYOUT_ITEMWAY);
  }

  /**
   * Builds the binding for a layout's root view, which must carry the tag "layout/<name>_0". A
   * layout this mapper does not own gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an R.layout id from another module is no key here, so get gives 0, the if is
    // skipped, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so this is a hard error rather
      // than a null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMHISPLANNING: {
          // Only the _0 variant of each layout is known, so any other tag on a layout this mapper
          // owns throws instead of giving null.
          if ("layout/item_his_planning_0".equals(tag)) {
            return new ItemHisPlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_his_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUT: {
          if ("layout/item_input_0".equals(tag)) {
            return new ItemInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLANNING: {
          if ("layout/item_planning_0".equals(tag)) {
            return new ItemPlanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_planning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTALIST: {
          if ("layout/item_sta_list_0".equals(tag)) {
            return new ItemStaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sta_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATION: {
          if ("layout/item_station_0".equals(tag)) {
            return new ItemStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIASTA: {
          if ("layout/item_via_sta_0".equals(tag)) {
            return new ItemViaStaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_via_sta is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWAY: {
          if ("layout/item_way_0".equals(tag)) {
            return new ItemWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_way is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts absent from the table, and for a local number that has no case.
    return null;
  }

  /** None of these layouts has several roots. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same value that marks "not ours" in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table, that is any id other than 0,
    // 26 or 33.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * The variable ids the bus module's bindings answer in setVariable, numbered as the app's
     * mapper numbers them (BR).
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the catch-all entry; 33 here has to stay equal to BR.viewModel for the two tables
      // to agree.
      sKeys.put(0, "_all");
      sKeys.put(26, "page");
      sKeys.put(33, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root-view tags checked in getDataBinder; values are the R.layout ids that
     * INTERNAL_LAYOUT_ID_LOOKUP maps the other way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/item_his_planning_0", com.velnerel.timebus.R.layout.item_his_planning);
      sKeys.put("layout/item_input_0", com.velnerel.timebus.R.layout.item_input);
      sKeys.put("layout/item_planning_0", com.velnerel.timebus.R.layout.item_planning);
      sKeys.put("layout/item_sta_list_0", com.velnerel.timebus.R.layout.item_sta_list);
      sKeys.put("layout/item_station_0", com.velnerel.timebus.R.layout.item_station);
      sKeys.put("layout/item_via_sta_0", com.velnerel.timebus.R.layout.item_via_sta);
      sKeys.put("layout/item_way_0", com.velnerel.timebus.R.layout.item_way);
    }
  }
}
