/*
 * Maps this module's layout resources to their binding classes for the AndroidX data binding
 * library, and converts between root-view tags, layout resource ids and numeric binding property
 * ids. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag against one
 * expected string and constructs the matching binding. InnerLayoutIdLookup maps the other way,
 * from a tag string to a resource id, and InnerBrLookup turns a numeric property id into its name.
 * All tables are static and filled once in static initializers, so each layout's constant,
 * id-table entry, switch case and tag-table entry must be kept in step by hand.
 * collectDependencies returns the mappers of other modules, which a caller can consult for layouts
 * this class does not know.
 */
package com.valroto.gjchuxing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.gjchuxing.databinding.ActivityBusBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityCityBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityCityItemBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityCityListBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityCityListItemBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityCityQueryItemBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityCitySelectBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityMainBindingImpl;
import com.valroto.gjchuxing.databinding.ActivityStationInputBindingImpl;
import com.valroto.gjchuxing.databinding.CityItemBindingImpl;
import com.valroto.gjchuxing.databinding.DialogMemberBindingImpl;
import com.valroto.gjchuxing.databinding.DialogToolsBindingImpl;
import com.valroto.gjchuxing.databinding.DialogVipDiscountBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentBusLineBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentCityAddTempBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentCityListBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentCityManageTempBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentDay40MonthItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentDay40WeekItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentDecisionBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentGoingUnlocationBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentGuideBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentHomeDay15Item2BindingImpl;
import com.valroto.gjchuxing.databinding.FragmentHomeDay15ItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentHomeHourItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentHomeTestItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentHomeTipsItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentLocationedBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentMetroBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentMineBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentTabHomeBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentTemperatureBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentToolsBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentVipBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentWeatherBindingImpl;
import com.valroto.gjchuxing.databinding.FragmentWeatherDay40BindingImpl;
import com.valroto.gjchuxing.databinding.FragmentWeatherDay40ItemBindingImpl;
import com.valroto.gjchuxing.databinding.FragmnetSimulatedBindingImpl;
import com.valroto.gjchuxing.databinding.ItemBusLineBindingImpl;
import com.valroto.gjchuxing.databinding.ItemBusRunLineBindingImpl;
import com.valroto.gjchuxing.databinding.ItemBusStationBindingImpl;
import com.valroto.gjchuxing.databinding.ItemGoodBindingImpl;
import com.valroto.gjchuxing.databinding.ItemNearbyBusBindingImpl;
import com.valroto.gjchuxing.databinding.ItemNearbyBusDetailBindingImpl;
import com.valroto.gjchuxing.databinding.ItemNearbyBusStationNameBindingImpl;
import com.valroto.gjchuxing.databinding.ItemStation2BindingImpl;
import com.valroto.gjchuxing.databinding.ItemVipTextBindingImpl;
import com.valroto.gjchuxing.databinding.TempItemCityManageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Internal layout numbers run from 1 through 48 with no gaps or repeats. 0 is left unused because
 * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout that does
 * not belong to this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is both a value in INTERNAL_LAYOUT_ID_LOOKUP and a case label in
   * getDataBinder. A new layout needs the next unused number, 49, an entry in both lookup tables
   * and a new switch case, or it will resolve to null or hit no case.
   */
  private static final int LAYOUT_ACTIVITYBUS = 1;

  private static final int LAYOUT_ACTIVITYCITY = 2;

  private static final int LAYOUT_ACTIVITYCITYITEM = 3;

  private static final int LAYOUT_ACTIVITYCITYLIST = 4;

  private static final int LAYOUT_ACTIVITYCITYLISTITEM = 5;

  private static final int LAYOUT_ACTIVITYCITYQUERYITEM = 6;

  private static final int LAYOUT_ACTIVITYCITYSELECT = 7;

  /**
   * Numbered in the same alphabetical run as its neighbours. The numbers carry no meaning beyond
   * being distinct, positive and equal to the value stored for R.layout.activity_main in the
   * lookup table.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYSTATIONINPUT = 9;

  private static final int LAYOUT_CITYITEM = 10;

  private static final int LAYOUT_DIALOGMEMBER = 11;

  private static final int LAYOUT_DIALOGTOOLS = 12;

  private static final int LAYOUT_DIALOGVIPDISCOUNT = 13;

  private static final int LAYOUT_FRAGMENTBUSLINE = 14;

  private static final int LAYOUT_FRAGMENTCITYADDTEMP = 15;

  private static final int LAYOUT_FRAGMENTCITYLIST = 16;

  private static final int LAYOUT_FRAGMENTCITYMANAGETEMP = 17;

  private static final int LAYOUT_FRAGMENTDAY40MONTHITEM = 18;

  private static final int LAYOUT_FRAGMENTDAY40WEEKITEM = 19;

  private static final int LAYOUT_FRAGMENTDECISION = 20;

  private static final int LAYOUT_FRAGMENTGOINGUNLOCATION = 21;

  private static final int LAYOUT_FRAGMENTGUIDE = 22;

  private static final int LAYOUT_FRAGMENTHOMEDAY15ITEM = 23;

  /**
   * Sits right after LAYOUT_FRAGMENTHOMEDAY15ITEM. Its tag layout/fragment_home_day15_item_2_0
   * shares a prefix with that layout's tag, but the exact equals comparison in each case still
   * keeps the two apart.
   */
  private static final int LAYOUT_FRAGMENTHOMEDAY15ITEM2 = 24;

  private static final int LAYOUT_FRAGMENTHOMEHOURITEM = 25;

  private static final int LAYOUT_FRAGMENTHOMETESTITEM = 26;

  private static final int LAYOUT_FRAGMENTHOMETIPSITEM = 27;

  private static final int LAYOUT_FRAGMENTLOCATIONED = 28;

  private static final int LAYOUT_FRAGMENTMETRO = 29;

  private static final int LAYOUT_FRAGMENTMINE = 30;

  private static final int LAYOUT_FRAGMENTTABHOME = 31;

  private static final int LAYOUT_FRAGMENTTEMPERATURE = 32;

  private static final int LAYOUT_FRAGMENTTOOLS = 33;

  private static final int LAYOUT_FRAGMENTVIP = 34;

  private static final int LAYOUT_FRAGMENTWEATHER = 35;

  private static final int LAYOUT_FRAGMENTWEATHERDAY40 = 36;

  private static final int LAYOUT_FRAGMENTWEATHERDAY40ITEM = 37;

  /**
   * The name follows the resource name fragmnet_simulated exactly as spelled. Renaming the layout
   * resource means changing this constant's table entries, the switch literal and the
   * InnerLayoutIdLookup key together.
   */
  private static final int LAYOUT_FRAGMNETSIMULATED = 38;

  private static final int LAYOUT_ITEMBUSLINE = 39;

  private static final int LAYOUT_ITEMBUSRUNLINE = 40;

  private static final int LAYOUT_ITEMBUSSTATION = 41;

  private static final int LAYOUT_ITEMGOOD = 42;

  private static final int LAYOUT_ITEMNEARBYBUS = 43;

  private static final int LAYOUT_ITEMNEARBYBUSDETAIL = 44;

  private static final int LAYOUT_ITEMNEARBYBUSSTATIONNAME = 45;

  private static final int LAYOUT_ITEMSTATION2 = 46;

  private static final int LAYOUT_ITEMVIPTEXT = 47;

  /**
   * The highest number, 48, equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.sKeys, so both tables are sized for exactly this many layouts.
   */
  private static final int LAYOUT_TEMPITEMCITYMANAGE = 48;

  /**
   * Keys are R.layout resource ids and values are the internal numbers 1..48 used by the switch in
   * getDataBinder. The table is public and not wrapped, so a put from elsewhere would change what
   * getDataBinder resolves.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Example: R.layout.activity_bus is stored with value 1. A call to getDataBinder(component,
    // view, R.layout.activity_bus) therefore reaches the LAYOUT_ACTIVITYBUS case and expects the
    // tag layout/activity_bus_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_bus, LAYOUT_ACTIVITYBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_city_item, LAYOUT_ACTIVITYCITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_city_list, LAYOUT_ACTIVITYCITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_city_list_item, LAYOUT_ACTIVITYCITYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_city_query_item, LAYOUT_ACTIVITYCITYQUERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_city_select, LAYOUT_ACTIVITYCITYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.activity_station_input, LAYOUT_ACTIVITYSTATIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.city_item, LAYOUT_CITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.dialog_member, LAYOUT_DIALOGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.dialog_tools, LAYOUT_DIALOGTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.dialog_vip_discount, LAYOUT_DIALOGVIPDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_bus_line, LAYOUT_FRAGMENTBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_city_add_temp, LAYOUT_FRAGMENTCITYADDTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_city_list, LAYOUT_FRAGMENTCITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_city_manage_temp, LAYOUT_FRAGMENTCITYMANAGETEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_day40_month_item, LAYOUT_FRAGMENTDAY40MONTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_day40_week_item, LAYOUT_FRAGMENTDAY40WEEKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_decision, LAYOUT_FRAGMENTDECISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_going_unlocation, LAYOUT_FRAGMENTGOINGUNLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_home_day15_item, LAYOUT_FRAGMENTHOMEDAY15ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_home_day15_item_2, LAYOUT_FRAGMENTHOMEDAY15ITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_home_hour_item, LAYOUT_FRAGMENTHOMEHOURITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_home_test_item, LAYOUT_FRAGMENTHOMETESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_home_tips_item, LAYOUT_FRAGMENTHOMETIPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_locationed, LAYOUT_FRAGMENTLOCATIONED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_metro, LAYOUT_FRAGMENTMETRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_temperature, LAYOUT_FRAGMENTTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_weather_day40, LAYOUT_FRAGMENTWEATHERDAY40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragment_weather_day40_item, LAYOUT_FRAGMENTWEATHERDAY40ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.fragmnet_simulated, LAYOUT_FRAGMNETSIMULATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_bus_line, LAYOUT_ITEMBUSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_bus_run_line, LAYOUT_ITEMBUSRUNLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_bus_station, LAYOUT_ITEMBUSSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_nearby_bus, LAYOUT_ITEMNEARBYBUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_nearby_bus_detail, LAYOUT_ITEMNEARBYBUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_nearby_bus_station_name, LAYOUT_ITEMNEARBYBUSSTATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_station2, LAYOUT_ITEMSTATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.item_vip_text, LAYOUT_ITEMVIPTEXT);
    // Last of the 48 puts. Leaving any of them out makes get return 0 for that layout, so
    // getDataBinder returns null for it instead of building its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valroto.gjchuxing.R.layout.temp_item_city_manage, LAYOUT_TEMPITEMCITYMANAGE);
  }

  /**
   * Resolves a layout id plus its root view into a binding. Unknown ids return null without
   * reading the view; known ids need a non-null tag equal to the one fixed string for that layout,
   * or the call throws. Example: R.layout.item_good maps to 42, the tag must be exactly
   * layout/item_good_0, and the result is a new ItemGoodBindingImpl over that view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A key that is not present reads back as 0, which fails the positive test below and falls
    // through to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of layouts this mapper
      // does not handle are never inspected.
      final Object tag = view.getTag();
      // A known layout with an untagged root is reported as a plain RuntimeException. A tag that
      // is present but wrong is instead reported as an IllegalArgumentException inside its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed literal, then either build
      // the binding or throw with the received tag in the message. Calling equals on the literal
      // also covers tags that are not Strings, since those compare unequal and end in the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUS: {
          if ("layout/activity_bus_0".equals(tag)) {
            return new ActivityBusBindingImpl(component, view);
          }
          // A wrong tag, such as layout/activity_city_0 on a view passed with
          // R.layout.activity_bus, ends here, so no binding is ever built over a view from a
          // different layout.
          throw new IllegalArgumentException("The tag for activity_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITY: {
          if ("layout/activity_city_0".equals(tag)) {
            return new ActivityCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYITEM: {
          if ("layout/activity_city_item_0".equals(tag)) {
            return new ActivityCityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYLIST: {
          if ("layout/activity_city_list_0".equals(tag)) {
            return new ActivityCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYLISTITEM: {
          if ("layout/activity_city_list_item_0".equals(tag)) {
            return new ActivityCityListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYQUERYITEM: {
          if ("layout/activity_city_query_item_0".equals(tag)) {
            return new ActivityCityQueryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_query_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYSELECT: {
          if ("layout/activity_city_select_0".equals(tag)) {
            return new ActivityCitySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_select is invalid. Received: " + tag);
        }
        // Same check as the other cases. The returned ActivityMainBindingImpl is a new instance on
        // each call, built over the given view with the given component.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINPUT: {
          if ("layout/activity_station_input_0".equals(tag)) {
            return new ActivityStationInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_input is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYITEM: {
          if ("layout/city_item_0".equals(tag)) {
            return new CityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for city_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBER: {
          if ("layout/dialog_member_0".equals(tag)) {
            return new DialogMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOOLS: {
          if ("layout/dialog_tools_0".equals(tag)) {
            return new DialogToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPDISCOUNT: {
          if ("layout/dialog_vip_discount_0".equals(tag)) {
            return new DialogVipDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSLINE: {
          if ("layout/fragment_bus_line_0".equals(tag)) {
            return new FragmentBusLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYADDTEMP: {
          if ("layout/fragment_city_add_temp_0".equals(tag)) {
            return new FragmentCityAddTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_add_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYLIST: {
          if ("layout/fragment_city_list_0".equals(tag)) {
            return new FragmentCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYMANAGETEMP: {
          if ("layout/fragment_city_manage_temp_0".equals(tag)) {
            return new FragmentCityManageTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_manage_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAY40MONTHITEM: {
          if ("layout/fragment_day40_month_item_0".equals(tag)) {
            return new FragmentDay40MonthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day40_month_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAY40WEEKITEM: {
          if ("layout/fragment_day40_week_item_0".equals(tag)) {
            return new FragmentDay40WeekItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day40_week_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDECISION: {
          if ("layout/fragment_decision_0".equals(tag)) {
            return new FragmentDecisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_decision is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOINGUNLOCATION: {
          if ("layout/fragment_going_unlocation_0".equals(tag)) {
            return new FragmentGoingUnlocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_going_unlocation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new FragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDAY15ITEM: {
          if ("layout/fragment_home_day15_item_0".equals(tag)) {
            return new FragmentHomeDay15ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_day15_item is invalid. Received: " + tag);
        }
        // The literal includes the _2 part of the resource name, so a view inflated from
        // fragment_home_day15_item fails here even though the two names start the same way.
        case  LAYOUT_FRAGMENTHOMEDAY15ITEM2: {
          if ("layout/fragment_home_day15_item_2_0".equals(tag)) {
            return new FragmentHomeDay15Item2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_day15_item_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHOURITEM: {
          if ("layout/fragment_home_hour_item_0".equals(tag)) {
            return new FragmentHomeHourItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_hour_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETESTITEM: {
          if ("layout/fragment_home_test_item_0".equals(tag)) {
            return new FragmentHomeTestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_test_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETIPSITEM: {
          if ("layout/fragment_home_tips_item_0".equals(tag)) {
            return new FragmentHomeTipsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tips_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONED: {
          if ("layout/fragment_locationed_0".equals(tag)) {
            return new FragmentLocationedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_locationed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMETRO: {
          if ("layout/fragment_metro_0".equals(tag)) {
            return new FragmentMetroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_metro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPERATURE: {
          if ("layout/fragment_temperature_0".equals(tag)) {
            return new FragmentTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHER: {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new FragmentWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERDAY40: {
          if ("layout/fragment_weather_day40_0".equals(tag)) {
            return new FragmentWeatherDay40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_day40 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHERDAY40ITEM: {
          if ("layout/fragment_weather_day40_item_0".equals(tag)) {
            return new FragmentWeatherDay40ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_day40_item is invalid. Received: " + tag);
        }
        // The literal uses the resource name exactly as spelled. It must stay identical to the key
        // for this layout in InnerLayoutIdLookup, or getLayoutId and this check would disagree
        // about the same view.
        case  LAYOUT_FRAGMNETSIMULATED: {
          if ("layout/fragmnet_simulated_0".equals(tag)) {
            return new FragmnetSimulatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmnet_simulated is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSLINE: {
          if ("layout/item_bus_line_0".equals(tag)) {
            return new ItemBusLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSRUNLINE: {
          if ("layout/item_bus_run_line_0".equals(tag)) {
            return new ItemBusRunLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_run_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSSTATION: {
          if ("layout/item_bus_station_0".equals(tag)) {
            return new ItemBusStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYBUS: {
          if ("layout/item_nearby_bus_0".equals(tag)) {
            return new ItemNearbyBusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_bus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYBUSDETAIL: {
          if ("layout/item_nearby_bus_detail_0".equals(tag)) {
            return new ItemNearbyBusDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_bus_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEARBYBUSSTATIONNAME: {
          if ("layout/item_nearby_bus_station_name_0".equals(tag)) {
            return new ItemNearbyBusStationNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_bus_station_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATION2: {
          if ("layout/item_station2_0".equals(tag)) {
            return new ItemStation2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPTEXT: {
          if ("layout/item_vip_text_0".equals(tag)) {
            return new ItemVipTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_text is invalid. Received: " + tag);
        }
        // Final case, for internal number 48. Every case from 1 to 48 either returns or throws, so
        // none of them falls through to the null below.
        case  LAYOUT_TEMPITEMCITYMANAGE: {
          if ("layout/temp_item_city_manage_0".equals(tag)) {
            return new TempItemCityManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for temp_item_city_manage is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP. Null here tells the
    // caller that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. It returns null for a null or empty
   * array and for unknown ids. For a known id it checks only that the first view has a tag and
   * then still returns null, so no path through it produces a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below is never read from an empty array and a null array never
    // reaches the length check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag string into its R.layout id.
   * Example: layout/fragment_vip_0 gives R.layout.fragment_vip. A null tag and an unknown tag both
   * give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Looks up the full tag string in the HashMap. A tag differing only in its suffix, such as
    // layout/fragment_vip_1, is not a key and ends up as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids the NullPointerException that turning a missing
    // Integer into an int would cause.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a local id, such as 33 giving viewModel or 0 giving _all. Ids
   * outside 0..35 give null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a fresh list holding fresh mapper instances on each call. It has 14 entries, matching
   * the capacity passed in, and ArrayList keeps insertion order, so anyone iterating the result
   * sees the mappers in the order added below.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    // The only entry taken from the AndroidX data binding library itself; the other thirteen come
    // from modules of this program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.huifualipay.DataBinderMapperImpl());
    result.add(new com.welsalia.huifuwepay.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    result.add(new com.velnerel.timebus.DataBinderMapperImpl());
    result.add(new com.rainy.base.ahzy.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    result.add(new com.rainy.mvvm.databinding.DataBinderMapperImpl());
    // Last of the 14 adds. Changing the number of mappers should also change the capacity argument
    // above, though a wrong capacity only costs a resize of the list.
    result.add(new com.rainy.ui_view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps local binding property ids to the variable names used in layouts. Ids run 0..35 with no
   * gaps, which matches the capacity of 36, and the array is public and static, so every mapper
   * instance shares it.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      // Id 0 holds _all, set apart from the named properties that follow in alphabetical order
      // from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "appModel");
      sKeys.put(2, "bean");
      sKeys.put(3, "checked");
      sKeys.put(4, "descColor");
      sKeys.put(5, "detail");
      sKeys.put(6, "goneImage");
      sKeys.put(7, "goneRight");
      sKeys.put(8, "goodInfo");
      sKeys.put(9, "icon");
      sKeys.put(10, "imgRs");
      sKeys.put(11, "isAuditing");
      sKeys.put(12, "isEdit");
      sKeys.put(13, "isGone");
      sKeys.put(14, "item");
      sKeys.put(15, "lineColor");
      sKeys.put(16, "loadMoreState");
      sKeys.put(17, "nearbyBusBean");
      // onClick and the onClick-prefixed names after it are separate entries with ids 18 through
      // 23. Each handler name keeps its own id even though the names overlap as prefixes.
      sKeys.put(18, "onClick");
      sKeys.put(19, "onClickBack");
      sKeys.put(20, "onClickCancel");
      sKeys.put(21, "onClickClose");
      sKeys.put(22, "onClickConfirm");
      sKeys.put(23, "onClickJump");
      sKeys.put(24, "onItemClick");
      sKeys.put(25, "onclickAdd");
      sKeys.put(26, "page");
      sKeys.put(27, "page1");
      sKeys.put(28, "position");
      sKeys.put(29, "region");
      sKeys.put(30, "title");
      sKeys.put(31, "titleColor");
      sKeys.put(32, "url");
      // viewModel, viewModel1 and vm take ids 33, 34 and 35 as three distinct names. A layout
      // variable spelled any of these ways gets its own id rather than sharing one.
      sKeys.put(33, "viewModel");
      sKeys.put(34, "viewModel1");
      sKeys.put(35, "vm");
    }
  }

  /**
   * Maps each root tag string to its R.layout id, the opposite direction to the switch in
   * getDataBinder. Every key must equal the literal tested in the matching case, or getLayoutId
   * and getDataBinder would give conflicting answers for the same layout.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Created with a capacity of 48, which HashMap rounds up to a table of 64 with a resize
     * threshold of 48 at the default 0.75 load factor. All 48 puts therefore fit without
     * rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Example: the key layout/activity_bus_0 maps back to R.layout.activity_bus. That id in turn
      // maps to internal number 1 in INTERNAL_LAYOUT_ID_LOOKUP, closing the round trip used by
      // getDataBinder.
      sKeys.put("layout/activity_bus_0", com.valroto.gjchuxing.R.layout.activity_bus);
      sKeys.put("layout/activity_city_0", com.valroto.gjchuxing.R.layout.activity_city);
      sKeys.put("layout/activity_city_item_0", com.valroto.gjchuxing.R.layout.activity_city_item);
      sKeys.put("layout/activity_city_list_0", com.valroto.gjchuxing.R.layout.activity_city_list);
      sKeys.put("layout/activity_city_list_item_0", com.valroto.gjchuxing.R.layout.activity_city_list_item);
      sKeys.put("layout/activity_city_query_item_0", com.valroto.gjchuxing.R.layout.activity_city_query_item);
      sKeys.put("layout/activity_city_select_0", com.valroto.gjchuxing.R.layout.activity_city_select);
      sKeys.put("layout/activity_main_0", com.valroto.gjchuxing.R.layout.activity_main);
      sKeys.put("layout/activity_station_input_0", com.valroto.gjchuxing.R.layout.activity_station_input);
      sKeys.put("layout/city_item_0", com.valroto.gjchuxing.R.layout.city_item);
      sKeys.put("layout/dialog_member_0", com.valroto.gjchuxing.R.layout.dialog_member);
      sKeys.put("layout/dialog_tools_0", com.valroto.gjchuxing.R.layout.dialog_tools);
      sKeys.put("layout/dialog_vip_discount_0", com.valroto.gjchuxing.R.layout.dialog_vip_discount);
      sKeys.put("layout/fragment_bus_line_0", com.valroto.gjchuxing.R.layout.fragment_bus_line);
      sKeys.put("layout/fragment_city_add_temp_0", com.valroto.gjchuxing.R.layout.fragment_city_add_temp);
      sKeys.put("layout/fragment_city_list_0", com.valroto.gjchuxing.R.layout.fragment_city_list);
      sKeys.put("layout/fragment_city_manage_temp_0", com.valroto.gjchuxing.R.layout.fragment_city_manage_temp);
      sKeys.put("layout/fragment_day40_month_item_0", com.valroto.gjchuxing.R.layout.fragment_day40_month_item);
      sKeys.put("layout/fragment_day40_week_item_0", com.valroto.gjchuxing.R.layout.fragment_day40_week_item);
      sKeys.put("layout/fragment_decision_0", com.valroto.gjchuxing.R.layout.fragment_decision);
      sKeys.put("layout/fragment_going_unlocation_0", com.valroto.gjchuxing.R.layout.fragment_going_unlocation);
      sKeys.put("layout/fragment_guide_0", com.valroto.gjchuxing.R.layout.fragment_guide);
      sKeys.put("layout/fragment_home_day15_item_0", com.valroto.gjchuxing.R.layout.fragment_home_day15_item);
      // The key carries both the _2 from the resource name and the trailing _0, matching the
      // literal in the LAYOUT_FRAGMENTHOMEDAY15ITEM2 case.
      sKeys.put("layout/fragment_home_day15_item_2_0", com.valroto.gjchuxing.R.layout.fragment_home_day15_item_2);
      sKeys.put("layout/fragment_home_hour_item_0", com.valroto.gjchuxing.R.layout.fragment_home_hour_item);
      sKeys.put("layout/fragment_home_test_item_0", com.valroto.gjchuxing.R.layout.fragment_home_test_item);
      sKeys.put("layout/fragment_home_tips_item_0", com.valroto.gjchuxing.R.layout.fragment_home_tips_item);
      sKeys.put("layout/fragment_locationed_0", com.valroto.gjchuxing.R.layout.fragment_locationed);
      sKeys.put("layout/fragment_metro_0", com.valroto.gjchuxing.R.layout.fragment_metro);
      sKeys.put("layout/fragment_mine_0", com.valroto.gjchuxing.R.layout.fragment_mine);
      sKeys.put("layout/fragment_tab_home_0", com.valroto.gjchuxing.R.layout.fragment_tab_home);
      sKeys.put("layout/fragment_temperature_0", com.valroto.gjchuxing.R.layout.fragment_temperature);
      sKeys.put("layout/fragment_tools_0", com.valroto.gjchuxing.R.layout.fragment_tools);
      sKeys.put("layout/fragment_vip_0", com.valroto.gjchuxing.R.layout.fragment_vip);
      sKeys.put("layout/fragment_weather_0", com.valroto.gjchuxing.R.layout.fragment_weather);
      sKeys.put("layout/fragment_weather_day40_0", com.valroto.gjchuxing.R.layout.fragment_weather_day40);
      sKeys.put("layout/fragment_weather_day40_item_0", com.valroto.gjchuxing.R.layout.fragment_weather_day40_item);
      sKeys.put("layout/fragmnet_simulated_0", com.valroto.gjchuxing.R.layout.fragmnet_simulated);
      sKeys.put("layout/item_bus_line_0", com.valroto.gjchuxing.R.layout.item_bus_line);
      sKeys.put("layout/item_bus_run_line_0", com.valroto.gjchuxing.R.layout.item_bus_run_line);
      sKeys.put("layout/item_bus_station_0", com.valroto.gjchuxing.R.layout.item_bus_station);
      sKeys.put("layout/item_good_0", com.valroto.gjchuxing.R.layout.item_good);
      sKeys.put("layout/item_nearby_bus_0", com.valroto.gjchuxing.R.layout.item_nearby_bus);
      sKeys.put("layout/item_nearby_bus_detail_0", com.valroto.gjchuxing.R.layout.item_nearby_bus_detail);
      sKeys.put("layout/item_nearby_bus_station_name_0", com.valroto.gjchuxing.R.layout.item_nearby_bus_station_name);
      sKeys.put("layout/item_station2_0", com.valroto.gjchuxing.R.layout.item_station2);
      sKeys.put("layout/item_vip_text_0", com.valroto.gjchuxing.R.layout.item_vip_text);
      // Last of the 48 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP but not here would
      // still bind through getDataBinder, while getLayoutId would return 0 for its tag.
      sKeys.put("layout/temp_item_city_manage_0", com.valroto.gjchuxing.R.layout.temp_item_city_manage);
    }
  }
}
