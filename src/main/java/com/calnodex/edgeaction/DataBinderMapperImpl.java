/*
 * Maps layout resource ids to the generated binding classes that the androidx data binding runtime
 * asks for. A static SparseIntArray, filled once when the class loads and only read afterwards,
 * turns each R.layout id into a dense internal number from 1 to 77. getDataBinder looks up that
 * number and rejects untagged roots. It then sends the request to one of two switch methods,
 * picked by which block of fifty the number falls in. That method checks the root tag's exact
 * string and constructs the matching binding. Unknown layouts give null, a wrong tag throws, and
 * collectDependencies adds the base adapters mapper for layouts not listed here.
 */
package com.calnodex.edgeaction;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding2.AccountButtonBindingImpl;
import com.calnodex.edgeaction.binding2.ActionButtonBinding;
import com.calnodex.edgeaction.binding2.ActionButtonsBinding;
import com.calnodex.edgeaction.binding2.AddAlarmBinding2;
import com.calnodex.edgeaction.binding2.AdContainerBinding2;
import com.calnodex.edgeaction.binding2.AlarmSettingBinding;
import com.calnodex.edgeaction.binding2.AppGroupBindingImpl;
import com.calnodex.edgeaction.binding2.AppListBinding2;
import com.calnodex.edgeaction.binding2.AppListBindingImpl;
import com.calnodex.edgeaction.binding2.BackgroundSceneBinding2;
import com.calnodex.edgeaction.binding2.ButtonItemBinding;
import com.calnodex.edgeaction.binding2.ButtonItemBinding2;
import com.calnodex.edgeaction.binding2.ButtonItemBinding3;
import com.calnodex.edgeaction.binding2.CardBinding;
import com.calnodex.edgeaction.binding2.CardItemBinding;
import com.calnodex.edgeaction.binding2.ConnectBindingImpl;
import com.calnodex.edgeaction.binding2.ContainerBinding;
import com.calnodex.edgeaction.binding2.CalendarListBinding;
import com.calnodex.edgeaction.binding2.DeviceAppsBinding;
import com.calnodex.edgeaction.binding2.EdgeBackgroundDetailBinding;
import com.calnodex.edgeaction.binding2.EdgeContainerBindingImpl;
import com.calnodex.edgeaction.binding2.EdgePeopleBinding;
import com.calnodex.edgeaction.binding2.EdgeSettingsBinding;
import com.calnodex.edgeaction.binding2.EdgeSpotifyPlayerBinding;
import com.calnodex.edgeaction.binding2.EventBinding;
import com.calnodex.edgeaction.binding2.FaqBinding;
import com.calnodex.edgeaction.binding2.FeatureItemBindingImpl;
import com.calnodex.edgeaction.binding2.FolderListBinding;
import com.calnodex.edgeaction.binding2.GCalendarBinding3;
import com.calnodex.edgeaction.binding2.GCalendarButtonBindingImpl;
import com.calnodex.edgeaction.binding2.GCalendarItemBinding;
import com.calnodex.edgeaction.binding2.GCalendarItemBinding2;
import com.calnodex.edgeaction.binding2.GCalendarItemBinding3;
import com.calnodex.edgeaction.binding2.GCalendarItemBinding4;
import com.calnodex.edgeaction.binding2.GCalendarSettingBinding;
import com.calnodex.edgeaction.binding2.HandleSettingBinding2;
import com.calnodex.edgeaction.binding2.ItemBinding;
import com.calnodex.edgeaction.binding2.ItemStateBindingImpl;
import com.calnodex.edgeaction.binding2.ListWidgetBinding;
import com.calnodex.edgeaction.binding2.LocationTextBindingImpl;
import com.calnodex.edgeaction.binding2.MainSceneBindingImpl;
import com.calnodex.edgeaction.binding2.MarqueeCardBinding;
import com.calnodex.edgeaction.binding2.NewSpotifyBindingImpl;
import com.calnodex.edgeaction.binding2.NewSpotifyItemBinding2;
import com.calnodex.edgeaction.binding2.OtherSettingsBinding2;
import com.calnodex.edgeaction.binding2.PeopleCardBinding;
import com.calnodex.edgeaction.binding2.PeopleSearchBinding;
import com.calnodex.edgeaction.binding2.PermissionBinding;
import com.calnodex.edgeaction.binding2.PermissionBinding2;
import com.calnodex.edgeaction.binding2.PermissionBinding3;
import com.calnodex.edgeaction.binding2.PermissionRequestBinding;
import com.calnodex.edgeaction.binding2.RadioGroupsBindingImpl;
import com.calnodex.edgeaction.binding2.RatingCardBinding;
import com.calnodex.edgeaction.binding2.ReorderFooterBinding;
import com.calnodex.edgeaction.binding2.SceneWeatherLocationBinding;
import com.calnodex.edgeaction.binding2.SeekBarItemBindingImpl;
import com.calnodex.edgeaction.binding2.ShoppingBinding;
import com.calnodex.edgeaction.binding2.SpotifyItemBinding;
import com.calnodex.edgeaction.binding2.SpotifyItemBinding2;
import com.calnodex.edgeaction.binding2.SpotifyItemBinding3;
import com.calnodex.edgeaction.binding2.SpotifyItemBinding4;
import com.calnodex.edgeaction.binding2.SpotifyItemBinding5;
import com.calnodex.edgeaction.binding2.SpotifyItemBindingImpl;
import com.calnodex.edgeaction.binding2.SpotifyListBindingImpl;
import com.calnodex.edgeaction.binding2.SpotifyPagerBindingImpl;
import com.calnodex.edgeaction.binding2.SwitchItemBinding;
import com.calnodex.edgeaction.binding2.SwitchItemBinding2;
import com.calnodex.edgeaction.binding2.TaskItemBinding2;
import com.calnodex.edgeaction.binding2.TaskLayoutBinding;
import com.calnodex.edgeaction.binding2.TaskRowBinding;
import com.calnodex.edgeaction.binding2.TaskSettingBinding;
import com.calnodex.edgeaction.binding2.TextItemBinding;
import com.calnodex.edgeaction.binding2.TextPairBinding;
import com.calnodex.edgeaction.binding2.ToggleButtonBinding;
import com.calnodex.edgeaction.binding2.ToggleListBinding;
import com.calnodex.edgeaction.binding2.WeatherBinding;
import com.calnodex.edgeaction.binding2.WeatherConditionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields: all of its state is the static lookup table, so any two instances behave
 * the same. Each successful getDataBinder call builds a new binding object, and nothing is cached
 * between calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not a layout of this mapper", so no real layout may use 0.
   * The ids run 1 to 77 with no gaps, and the switch methods and the group arithmetic depend on
   * that.
   */
  private static final int LAYOUT_DIALOGINFO = 1;

  private static final int LAYOUT_DIALOGRATE = 2;

  private static final int LAYOUT_DIALOGSALE = 3;

  private static final int LAYOUT_DIALOGWARNING = 4;

  private static final int LAYOUT_FRAGALARMADD = 5;

  private static final int LAYOUT_FRAGALARMSETTING = 6;

  private static final int LAYOUT_FRAGAPPSETTING = 7;

  private static final int LAYOUT_FRAGCONTACTSETTING = 8;

  private static final int LAYOUT_FRAGGCALENDARSETTING = 9;

  private static final int LAYOUT_FRAGMAINBACKGROUND = 10;

  private static final int LAYOUT_FRAGTASKSETTING = 11;

  private static final int LAYOUT_FRAGMENTREORDER = 12;

  private static final int LAYOUT_FRAGMENTSHOPPING = 13;

  private static final int LAYOUT_FRAGMENTSNOOZE = 14;

  private static final int LAYOUT_FRAGMENTSOUND = 15;

  private static final int LAYOUT_LAYOUTGCALENDARCONTENT = 16;

  private static final int LAYOUT_LAYOUTGCALENDARLOGIN = 17;

  private static final int LAYOUT_LAYOUTGCALENDARNETWORK = 18;

  private static final int LAYOUT_LAYOUTGCALENDARSETTINGLOGIN = 19;

  private static final int LAYOUT_LAYOUTGCALENDARSETTINGNETWORK = 20;

  private static final int LAYOUT_LAYOUTGCALENDARSETTINGPERMISSION = 21;

  private static final int LAYOUT_LAYOUTITEMALARM = 22;

  private static final int LAYOUT_LAYOUTITEMALARMSETTING = 23;

  private static final int LAYOUT_LAYOUTITEMEDGEBACKGROUND = 24;

  private static final int LAYOUT_LAYOUTITEMGCALENDAR = 25;

  private static final int LAYOUT_LAYOUTITEMGEVENT = 26;

  private static final int LAYOUT_LAYOUTITEMSOUND = 27;

  private static final int LAYOUT_LAYOUTITEMTASK = 28;

  private static final int LAYOUT_LAYOUTITEMTASKLIST = 29;

  private static final int LAYOUT_LAYOUTITEMWEATHERLOCATION = 30;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYCONNECT = 31;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYCONNECTMAIN = 32;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYINSTALL = 33;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYINSTALLMAIN = 34;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYLOGIN = 35;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYLOGINMAIN = 36;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYNETWORK = 37;

  private static final int LAYOUT_LAYOUTNEWSPOTIFYPLAYING = 38;

  private static final int LAYOUT_LAYOUTREQUESTPERMISSION = 39;

  private static final int LAYOUT_LAYOUTTASKCONTENT = 40;

  private static final int LAYOUT_LAYOUTTASKLOGIN = 41;

  private static final int LAYOUT_LAYOUTTASKNETWORK = 42;

  private static final int LAYOUT_LAYOUTTASKSETTINGLOGIN = 43;

  private static final int LAYOUT_LAYOUTTASKSETTINGNEWORK = 44;

  private static final int LAYOUT_LAYOUTWEATHERCURRENTCONDITION = 45;

  private static final int LAYOUT_LAYOUTWEATHERFORECAST = 46;

  private static final int LAYOUT_LAYOUTWEATHERLOCATION = 47;

  private static final int LAYOUT_LAYOUTWEATHERNETWORKERROR = 48;

  /**
   * Second to last id of the first block: (49 - 1) / 50 = 0, so it is handled by
   * createBindingFromFirstGroup.
   */
  private static final int LAYOUT_MAINALARM = 49;

  /**
   * 50 is the largest id whose (id - 1) / 50 is still 0, so main_app is the last case in
   * createBindingFromFirstGroup. Renumbering the constants moves layouts across that boundary, and
   * then the case must move too.
   */
  private static final int LAYOUT_MAINAPP = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so main_contact and every later id are
   * handled by createBindingFromSecondGroup.
   */
  private static final int LAYOUT_MAINCONTACT = 51;

  private static final int LAYOUT_MAINGCALENDAR = 52;

  private static final int LAYOUT_MAINNEWSPOTIFY = 53;

  private static final int LAYOUT_MAINTASK = 54;

  private static final int LAYOUT_MAINWEATHER = 55;

  private static final int LAYOUT_POPUPAPPFOLDER = 56;

  private static final int LAYOUT_POPUPCONTACTMULTISELECTION = 57;

  private static final int LAYOUT_SCENEALARM = 58;

  private static final int LAYOUT_SCENEAPPGROUP = 59;

  private static final int LAYOUT_SCENEFAQ = 60;

  private static final int LAYOUT_SCENEHANDLESETTING = 61;

  private static final int LAYOUT_SCENEMAIN = 62;

  private static final int LAYOUT_SCENESETTING = 63;

  private static final int LAYOUT_SCENETHEME = 64;

  private static final int LAYOUT_SCENEWEATHERLOCATION = 65;

  private static final int LAYOUT_SUBALARM = 66;

  private static final int LAYOUT_SUBCONTACT = 67;

  private static final int LAYOUT_SUBGCALENDAR = 68;

  private static final int LAYOUT_SUBNEWSPOTIFY = 69;

  private static final int LAYOUT_SUBTASK = 70;

  private static final int LAYOUT_SUBWEATHER = 71;

  private static final int LAYOUT_VIEWBINDINGREQUESTPERMISSION = 72;

  private static final int LAYOUT_VIEWEDGECONTAINER = 73;

  private static final int LAYOUT_VIEWFAQ = 74;

  private static final int LAYOUT_VIEWHANDLESETTING = 75;

  private static final int LAYOUT_VIEWPURCHASEERROR = 76;

  /**
   * Highest id. (77 - 1) / 50 = 1 keeps it in the second group. A layout numbered 101 or above
   * would give a group of 2, which getDataBinder has no branch for, so it would get null unless a
   * third group method and case were added.
   */
  private static final int LAYOUT_VIEWPURCHASEINAPP = 77;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The initial capacity of
   * 77 equals the number of puts in the static block, so filling it needs no growth. The field is
   * static and final and is written only in that block, so after class initialization it is only
   * read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Adding a
    // layout takes three matching edits: a new constant with the next free id, a put here, and a
    // case in the group method that (id - 1) / 50 selects. A layout that gets a put but no case
    // still reaches a switch method and returns null from it. SparseIntArray keeps its keys
    // sorted, so the order of these puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info, LAYOUT_DIALOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sale, LAYOUT_DIALOGSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_alarm_add, LAYOUT_FRAGALARMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_alarm_setting, LAYOUT_FRAGALARMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_app_setting, LAYOUT_FRAGAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_contact_setting, LAYOUT_FRAGCONTACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_gcalendar_setting, LAYOUT_FRAGGCALENDARSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_main_background, LAYOUT_FRAGMAINBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_task_setting, LAYOUT_FRAGTASKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reorder, LAYOUT_FRAGMENTREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping, LAYOUT_FRAGMENTSHOPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snooze, LAYOUT_FRAGMENTSNOOZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound, LAYOUT_FRAGMENTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gcalendar_content, LAYOUT_LAYOUTGCALENDARCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gcalendar_login, LAYOUT_LAYOUTGCALENDARLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gcalendar_network, LAYOUT_LAYOUTGCALENDARNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gcalendar_setting_login, LAYOUT_LAYOUTGCALENDARSETTINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gcalendar_setting_network, LAYOUT_LAYOUTGCALENDARSETTINGNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gcalendar_setting_permission, LAYOUT_LAYOUTGCALENDARSETTINGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_alarm, LAYOUT_LAYOUTITEMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_alarm_setting, LAYOUT_LAYOUTITEMALARMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_edge_background, LAYOUT_LAYOUTITEMEDGEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gcalendar, LAYOUT_LAYOUTITEMGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_gevent, LAYOUT_LAYOUTITEMGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_sound, LAYOUT_LAYOUTITEMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_task, LAYOUT_LAYOUTITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_tasklist, LAYOUT_LAYOUTITEMTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_weather_location, LAYOUT_LAYOUTITEMWEATHERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_connect, LAYOUT_LAYOUTNEWSPOTIFYCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_connect_main, LAYOUT_LAYOUTNEWSPOTIFYCONNECTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_install, LAYOUT_LAYOUTNEWSPOTIFYINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_install_main, LAYOUT_LAYOUTNEWSPOTIFYINSTALLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_login, LAYOUT_LAYOUTNEWSPOTIFYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_login_main, LAYOUT_LAYOUTNEWSPOTIFYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_network, LAYOUT_LAYOUTNEWSPOTIFYNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_spotify_playing, LAYOUT_LAYOUTNEWSPOTIFYPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_request_permission, LAYOUT_LAYOUTREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_content, LAYOUT_LAYOUTTASKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_login, LAYOUT_LAYOUTTASKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_network, LAYOUT_LAYOUTTASKNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_setting_login, LAYOUT_LAYOUTTASKSETTINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_setting_nework, LAYOUT_LAYOUTTASKSETTINGNEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_current_condition, LAYOUT_LAYOUTWEATHERCURRENTCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_forecast, LAYOUT_LAYOUTWEATHERFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_location, LAYOUT_LAYOUTWEATHERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_weather_network_error, LAYOUT_LAYOUTWEATHERNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_alarm, LAYOUT_MAINALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_app, LAYOUT_MAINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_contact, LAYOUT_MAINCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_gcalendar, LAYOUT_MAINGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_new_spotify, LAYOUT_MAINNEWSPOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_task, LAYOUT_MAINTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_weather, LAYOUT_MAINWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_app_folder, LAYOUT_POPUPAPPFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_contact_multi_selection, LAYOUT_POPUPCONTACTMULTISELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_alarm, LAYOUT_SCENEALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_app_group, LAYOUT_SCENEAPPGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_faq, LAYOUT_SCENEFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_handle_setting, LAYOUT_SCENEHANDLESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_main, LAYOUT_SCENEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_setting, LAYOUT_SCENESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_theme, LAYOUT_SCENETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scene_weather_location, LAYOUT_SCENEWEATHERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_alarm, LAYOUT_SUBALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_contact, LAYOUT_SUBCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_gcalendar, LAYOUT_SUBGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_new_spotify, LAYOUT_SUBNEWSPOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_task, LAYOUT_SUBTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_weather, LAYOUT_SUBWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_binding_request_permission, LAYOUT_VIEWBINDINGREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edge_container, LAYOUT_VIEWEDGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_faq, LAYOUT_VIEWFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_handle_setting, LAYOUT_VIEWHANDLESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_error, LAYOUT_VIEWPURCHASEERROR);
    // Last of the 77 entries; its internal id 77 is also the highest value the group arithmetic in
    // getDataBinder has to cover.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_inapp, LAYOUT_VIEWPURCHASEINAPP);
  }

  /**
   * Builds bindings for internal ids 1 through 50. getDataBinder has already checked that the id
   * is positive and that the tag is non-null before calling here. The layout's case checks the tag
   * and calls the binding's constructor with the component and the root view. A new object is
   * returned on every call, and a tag that does not match throws instead of falling back to
   * another case.
   */
  private final ViewDataBinding createBindingFromFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case compares the tag with a string literal by calling equals on the literal. A tag
    // that is not a String, or a String from another layout, fails the check and reaches the
    // throw, rather than causing a ClassCastException or NullPointerException.
    switch(internalId) {
      // Trace: inflating dialog_info passes R.layout.dialog_info, the table gives 1, (1 - 1) / 50
      // = 0 picks this method, and a root tagged "layout/dialog_info_0" yields a CardItemBinding.
      case  LAYOUT_DIALOGINFO: {
        if ("layout/dialog_info_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        // The message contains the tag that was actually received, through string concatenation. A
        // root view inflated from a different layout therefore shows its own tag in the error.
        throw new IllegalArgumentException("The tag for dialog_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRATE: {
        if ("layout/dialog_rate_0".equals(tag)) {
          return new RatingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSALE: {
        if ("layout/dialog_sale_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARNING: {
        if ("layout/dialog_warning_0".equals(tag)) {
          return new ItemStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGALARMADD: {
        if ("layout/frag_alarm_add_0".equals(tag)) {
          return new AddAlarmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_alarm_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGALARMSETTING: {
        if ("layout/frag_alarm_setting_0".equals(tag)) {
          return new ListWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_alarm_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGAPPSETTING: {
        if ("layout/frag_app_setting_0".equals(tag)) {
          return new DeviceAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGCONTACTSETTING: {
        if ("layout/frag_contact_setting_0".equals(tag)) {
          return new PeopleSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_contact_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGGCALENDARSETTING: {
        if ("layout/frag_gcalendar_setting_0".equals(tag)) {
          return new GCalendarSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_gcalendar_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMAINBACKGROUND: {
        if ("layout/frag_main_background_0".equals(tag)) {
          return new EdgeBackgroundDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_main_background is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGTASKSETTING: {
        if ("layout/frag_task_setting_0".equals(tag)) {
          return new TaskSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_task_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREORDER: {
        if ("layout/fragment_reorder_0".equals(tag)) {
          return new ReorderFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reorder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPING: {
        if ("layout/fragment_shopping_0".equals(tag)) {
          return new ShoppingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSNOOZE: {
        if ("layout/fragment_snooze_0".equals(tag)) {
          return new RadioGroupsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_snooze is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOUND: {
        if ("layout/fragment_sound_0".equals(tag)) {
          return new ToggleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGCALENDARCONTENT: {
        if ("layout/layout_gcalendar_content_0".equals(tag)) {
          return new CalendarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gcalendar_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGCALENDARLOGIN: {
        if ("layout/layout_gcalendar_login_0".equals(tag)) {
          return new GCalendarButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gcalendar_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGCALENDARNETWORK: {
        if ("layout/layout_gcalendar_network_0".equals(tag)) {
          return new GCalendarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gcalendar_network is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGCALENDARSETTINGLOGIN: {
        if ("layout/layout_gcalendar_setting_login_0".equals(tag)) {
          return new GCalendarItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gcalendar_setting_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGCALENDARSETTINGNETWORK: {
        if ("layout/layout_gcalendar_setting_network_0".equals(tag)) {
          return new GCalendarItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gcalendar_setting_network is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGCALENDARSETTINGPERMISSION: {
        if ("layout/layout_gcalendar_setting_permission_0".equals(tag)) {
          return new GCalendarItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gcalendar_setting_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMALARM: {
        if ("layout/layout_item_alarm_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMALARMSETTING: {
        if ("layout/layout_item_alarm_setting_0".equals(tag)) {
          return new SwitchItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_alarm_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMEDGEBACKGROUND: {
        if ("layout/layout_item_edge_background_0".equals(tag)) {
          return new MarqueeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_edge_background is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGCALENDAR: {
        if ("layout/layout_item_gcalendar_0".equals(tag)) {
          return new TaskItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gcalendar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGEVENT: {
        if ("layout/layout_item_gevent_0".equals(tag)) {
          return new EventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_gevent is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSOUND: {
        if ("layout/layout_item_sound_0".equals(tag)) {
          return new FeatureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMTASK: {
        if ("layout/layout_item_task_0".equals(tag)) {
          return new TaskRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_task is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMTASKLIST: {
        if ("layout/layout_item_tasklist_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_tasklist is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMWEATHERLOCATION: {
        if ("layout/layout_item_weather_location_0".equals(tag)) {
          return new LocationTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_weather_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYCONNECT: {
        if ("layout/layout_new_spotify_connect_0".equals(tag)) {
          return new NewSpotifyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYCONNECTMAIN: {
        if ("layout/layout_new_spotify_connect_main_0".equals(tag)) {
          return new SpotifyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_connect_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYINSTALL: {
        if ("layout/layout_new_spotify_install_0".equals(tag)) {
          return new SpotifyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_install is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYINSTALLMAIN: {
        if ("layout/layout_new_spotify_install_main_0".equals(tag)) {
          return new SpotifyItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_install_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYLOGIN: {
        if ("layout/layout_new_spotify_login_0".equals(tag)) {
          return new SpotifyItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYLOGINMAIN: {
        if ("layout/layout_new_spotify_login_main_0".equals(tag)) {
          return new SpotifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_login_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYNETWORK: {
        if ("layout/layout_new_spotify_network_0".equals(tag)) {
          return new SpotifyItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_network is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSPOTIFYPLAYING: {
        if ("layout/layout_new_spotify_playing_0".equals(tag)) {
          return new EdgeSpotifyPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_spotify_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREQUESTPERMISSION: {
        if ("layout/layout_request_permission_0".equals(tag)) {
          return new PermissionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_request_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKCONTENT: {
        if ("layout/layout_task_content_0".equals(tag)) {
          return new SpotifyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKLOGIN: {
        if ("layout/layout_task_login_0".equals(tag)) {
          return new ToggleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKNETWORK: {
        if ("layout/layout_task_network_0".equals(tag)) {
          return new ButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_network is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKSETTINGLOGIN: {
        if ("layout/layout_task_setting_login_0".equals(tag)) {
          return new AccountButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_setting_login is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTASKSETTINGNEWORK: {
        if ("layout/layout_task_setting_nework_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_setting_nework is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEATHERCURRENTCONDITION: {
        if ("layout/layout_weather_current_condition_0".equals(tag)) {
          return new WeatherConditionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weather_current_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEATHERFORECAST: {
        if ("layout/layout_weather_forecast_0".equals(tag)) {
          return new FolderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weather_forecast is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEATHERLOCATION: {
        if ("layout/layout_weather_location_0".equals(tag)) {
          return new ButtonItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weather_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEATHERNETWORKERROR: {
        if ("layout/layout_weather_network_error_0".equals(tag)) {
          return new ButtonItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_weather_network_error is invalid. Received: " + tag);
      }
      // Id 49; (49 - 1) / 50 = 0 routes main_alarm here. A root tagged "layout/main_alarm_0"
      // yields an AppGroupBindingImpl.
      case  LAYOUT_MAINALARM: {
        if ("layout/main_alarm_0".equals(tag)) {
          return new AppGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_alarm is invalid. Received: " + tag);
      }
      // Id 50, the last case this method must hold. main_app's request gets here through (50 - 1)
      // / 50 = 0.
      case  LAYOUT_MAINAPP: {
        if ("layout/main_app_0".equals(tag)) {
          return new AppListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for main_app is invalid. Received: " + tag);
      }
    }
    // Ids 1 through 50 each have a case above, and getDataBinder sends only that range here. This
    // null is reached only when the method is given an id outside 1 to 50.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 through 77, with the same rules as
   * createBindingFromFirstGroup. The tag is already known to be non-null, a mismatched tag throws
   * IllegalArgumentException, and each match constructs a new binding from the component and root
   * view.
   */
  private final ViewDataBinding createBindingFromSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases are keyed on the same internal ids as the table, so a case only takes effect if its
    // constant equals the value stored for that layout's resource id.
    switch(internalId) {
      // Trace: R.layout.main_contact maps to 51, (51 - 1) / 50 = 1 picks this method, and a root
      // tagged "layout/main_contact_0" yields an EdgePeopleBinding.
      case  LAYOUT_MAINCONTACT: {
        if ("layout/main_contact_0".equals(tag)) {
          return new EdgePeopleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINGCALENDAR: {
        if ("layout/main_gcalendar_0".equals(tag)) {
          return new GCalendarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for main_gcalendar is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINNEWSPOTIFY: {
        if ("layout/main_new_spotify_0".equals(tag)) {
          return new SpotifyPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_new_spotify is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTASK: {
        if ("layout/main_task_0".equals(tag)) {
          return new TaskLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_task is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINWEATHER: {
        if ("layout/main_weather_0".equals(tag)) {
          return new WeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPAPPFOLDER: {
        if ("layout/popup_app_folder_0".equals(tag)) {
          return new AppListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_app_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONTACTMULTISELECTION: {
        if ("layout/popup_contact_multi_selection_0".equals(tag)) {
          return new PeopleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_contact_multi_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEALARM: {
        if ("layout/scene_alarm_0".equals(tag)) {
          return new AlarmSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEAPPGROUP: {
        if ("layout/scene_app_group_0".equals(tag)) {
          return new OtherSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_app_group is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEFAQ: {
        if ("layout/scene_faq_0".equals(tag)) {
          return new FaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEHANDLESETTING: {
        if ("layout/scene_handle_setting_0".equals(tag)) {
          return new HandleSettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_handle_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEMAIN: {
        if ("layout/scene_main_0".equals(tag)) {
          return new MainSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENESETTING: {
        if ("layout/scene_setting_0".equals(tag)) {
          return new EdgeSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENETHEME: {
        if ("layout/scene_theme_0".equals(tag)) {
          return new BackgroundSceneBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEWEATHERLOCATION: {
        if ("layout/scene_weather_location_0".equals(tag)) {
          return new SceneWeatherLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_weather_location is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBALARM: {
        if ("layout/sub_alarm_0".equals(tag)) {
          return new ConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBCONTACT: {
        if ("layout/sub_contact_0".equals(tag)) {
          return new PermissionRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBGCALENDAR: {
        if ("layout/sub_gcalendar_0".equals(tag)) {
          return new AdContainerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_gcalendar is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBNEWSPOTIFY: {
        if ("layout/sub_new_spotify_0".equals(tag)) {
          return new NewSpotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_new_spotify is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTASK: {
        if ("layout/sub_task_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_task is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBWEATHER: {
        if ("layout/sub_weather_0".equals(tag)) {
          return new PermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBINDINGREQUESTPERMISSION: {
        if ("layout/view_binding_request_permission_0".equals(tag)) {
          return new PermissionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_binding_request_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDGECONTAINER: {
        if ("layout/view_edge_container_0".equals(tag)) {
          return new EdgeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edge_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAQ: {
        if ("layout/view_faq_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHANDLESETTING: {
        if ("layout/view_handle_setting_0".equals(tag)) {
          return new SeekBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_handle_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEERROR: {
        if ("layout/view_purchase_error_0".equals(tag)) {
          return new ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_error is invalid. Received: " + tag);
      }
      // Trace of the highest id: view_purchase_inapp maps to 77, (77 - 1) / 50 = 1 sends it here,
      // and a root tagged "layout/view_purchase_inapp_0" yields an ItemBinding.
      case  LAYOUT_VIEWPURCHASEINAPP: {
        if ("layout/view_purchase_inapp_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_inapp is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 51 through 77 here, and each has a case above. This null is
    // reached only for an id outside that range.
    return null;
  }

  /**
   * Single-root entry point. The layout id is translated to an internal id and the root's tag is
   * required. The request is then sent to a group method, which returns the binding or throws.
   * Null comes back when the layout is not in the table, which lets the runtime try the mappers
   * returned by collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId absent from the table, SparseIntArray.get returns its default of 0. That
    // covers layouts built without data binding and layouts handled by another mapper.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test on 0 rejects unknown layouts before the view is touched, so their roots need no tag
    // at all.
    if (internalId > 0) {
      // The tag is read only for known layouts. A null view would throw NullPointerException here
      // when getTag is called.
      Object tag = view.getTag();
      // Checked before dispatch so a missing tag gives this dedicated error. Without it, a null
      // tag would still fail the equals check in the group method, but it would surface as an
      // IllegalArgumentException reporting "Received: null".
      if(tag == null) throw new RuntimeException("view must have a tag");
      // Layouts are split into groups of 50 per factory method.
      int mask=(internalId-1)/50;
      // Integer division sorts ids into blocks of fifty: 1 to 50 give 0 and 51 to 77 give 1. Any
      // other result matches neither case and falls through to the null below.
      switch(mask) {
        case 0 : return createBindingFromFirstGroup(component, view, internalId, tag);
        case 1 : return createBindingFromSecondGroup(component, view, internalId, tag);
      }
    }
    // Reached for a layout missing from the table, or for an id whose group has no branch above.
    return null;
  }

  /**
   * Multi-root overload, taking an array of root views. It returns null for an empty or null array
   * and for an unknown layout. For a known layout it requires the first element's tag to be
   * non-null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Checked before indexing so that view[0] below cannot throw for a missing or zero-length
    // array.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in the table.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first root's tag is read. Later elements of the array are not looked at, and a
      // null first element would throw NullPointerException here.
      Object tag = view[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    // A known layout whose first root has a tag and an unknown layout both end here. This overload
    // returns null whenever it does not throw.
    return null;
  }

  /**
   * No caller binds a view by its tag alone (DataBindingUtil.bind without a layout id), so no tag is
   * resolved to a layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, including tags of the form the group methods accept. 0 is also the
    // value the lookup table gives for a layout it does not know.
    return 0;
  }

  /**
   * The property ids are numbers in this app; none has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id. No property id is turned into a name, whatever value is passed.
    return null;
  }

  /**
   * Returns further mappers that the data binding runtime consults for layouts this mapper does
   * not handle. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because its simple name is the same as this class's. An
    // unqualified name would refer to this class itself rather than the library mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Returned to the caller as a fresh list. Changes the caller makes to it do not affect later
    // calls, which build their own list.
    return result;
  }
}
