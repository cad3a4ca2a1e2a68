/*
 * Maps integer item view types to layout resources and builds the matching view holder for each
 * type. getLayoutResId answers which layout a type uses. Four static create methods each build
 * holders for their own set of types: createFixViewHolder for the fixed single types (1 to 38 and
 * 44), createBindingHolder for the data-bound ones (39 to 43 and 46 to 49),
 * createMultiDragViewHolder for 101 to 109, and createDragViewHolder for 201. Each create method
 * returns null for any type outside its set. No state is kept. The create methods take an item
 * view that already exists and never inflate anything themselves.
 */
package com.calnodex.edgeaction.factory;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.base.RecyclableViewHolder;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.e.dragdrop.DragStartListener;
import com.calnodex.edgeaction.adapter.viewholder.FIXAlbumViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXAppViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXBackgroundViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXBrowserViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXCalculatorKeyViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXCalendarFeatureViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXCallLogViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXContactMultiViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXEdgePreviewViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXEdgeViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXEventViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXFileActionViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXFileBookmarkViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXFileViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXFolderViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXIconPackViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXMarketViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXMediaViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXMenuViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXMessageViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXOtherViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXPeopleActionViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXPeopleViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXPurchaseEdgeViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXScreenRecorderViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXShortcutDetailViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXShortcutViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXSoftKeyViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXTimezoneViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXToolViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXWeatherForecastViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.FIXWorldClockViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDAppViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDBrowserSampleViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDBrowserViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDContactViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDDeviceAppViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDPeopleViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDShortcutViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDToolSettingViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDToolViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.SDEdgeInfoViewHolder;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.holder.ActionSwitchViewHolder;
import com.calnodex.edgeaction.adapter.holder.CalendarViewHolder;
import com.calnodex.edgeaction.adapter.holder.EntryViewHolder;
import com.calnodex.edgeaction.adapter.holder.EventViewHolder;
import com.calnodex.edgeaction.adapter.holder.SwitchViewHolder;
import com.calnodex.edgeaction.adapter.holder.TaskListViewHolder;
import com.calnodex.edgeaction.adapter.holder.TaskViewHolder;
import com.calnodex.edgeaction.adapter.holder.ToggleViewHolder;
import com.calnodex.edgeaction.adapter.holder.WeatherViewHolder;

/**
 * Maps item view types to their layouts and view holders.
 */
public class ViewHolderFactory {

    /**
     * Returns the layout resource for a view type, or -1 when the type has no case. A layout does
     * not settle the holder class on its own. Types 1, 25 and 26 all get layout_item_fix_app here,
     * but createFixViewHolder builds FIXAppViewHolder for 1, FIXShortcutViewHolder for 25 and
     * FIXShortcutDetailViewHolder for 26.
     */
    public static int getLayoutResId(int type) {

        switch (type) {

            // FIX
            case 1:
            // 25 and 26 fall through to the same layout as type 1 because these cases have no
            // statements of their own.
            case 25:
            case 26:
                return R.layout.layout_item_fix_app;
            // Type 22 gets a group layout and type 23 a member layout, but their holders are
            // FIXOtherViewHolder and FIXAppViewHolder in createFixViewHolder.
            case 22:
                return R.layout.layout_item_fix_app_group;
            case 23:
                return R.layout.layout_item_fix_app_member;
            case 2:
                return R.layout.layout_item_fix_contact;
            case 24:
                return R.layout.layout_item_fix_message;
            case 16:
                return R.layout.layout_item_fix_call_log;
            case 3:
                return R.layout.layout_item_fix_tool;
            case 5:
                return R.layout.layout_item_fix_virtualkey;
            case 4:
                return R.layout.layout_item_fix_menu;
            case 6:
                return R.layout.layout_item_fix_event;
            case 21:
                return R.layout.layout_item_fix_cal_key;
            case 7:
                return R.layout.layout_item_fix_contact_action;
            case 20:
                return R.layout.layout_item_fix_calendar_action;
            case 18:
                return R.layout.layout_item_fix_file_action;
            case 8:
                return R.layout.layout_item_fix_purchase_edge;
            // Types 38 and 201 share one layout, yet different methods build their holders.
            // createFixViewHolder makes FIXEdgePreviewViewHolder for 38, and createDragViewHolder
            // makes SDEdgeInfoViewHolder, with a drag listener, for 201.
            case 38:
            case 201:
                return R.layout.layout_item_single_drag_edge;
            case 9:
                return R.layout.layout_item_fix_edge;
            case 11:
                return R.layout.layout_item_fix_market;
            // Type 12 uses the theme layout here, while createFixViewHolder pairs it with
            // FIXBackgroundViewHolder.
            case 12:
                return R.layout.layout_item_fix_theme;
            case 13:
                return R.layout.layout_item_fix_album;
            case 14:
                return R.layout.layout_item_fix_media;
            case 10:
                return R.layout.layout_item_fix_screen_recorder;
            case 32:
                return R.layout.layout_item_fix_file_bookmark;
            case 17:
                return R.layout.layout_item_fix_file;
            case 15:
                return R.layout.layout_item_fix_folder;
            case 33:
                return R.layout.layout_item_fix_icon_pack;
            case 34:
                return R.layout.layout_item_fix_weather_forecast;
            case 35:
                return R.layout.layout_item_fix_timezone;
            case 36:
                return R.layout.layout_item_fix_worldclock;
            case 37:
                return R.layout.layout_item_fix_browser;
            // Types 39 to 43 get their holders from createBindingHolder, not createFixViewHolder.
            // So a caller must send these types to the binding path, or it gets null back.
            case 39:
                return R.layout.layout_item_gevent;
            case 40:
                return R.layout.layout_item_gcalendar;
            case 41:
                return R.layout.layout_item_task;
            case 42:
                return R.layout.layout_item_tasklist;
            case 43:
                return R.layout.layout_item_edge_background;
            // Type 44 is the one multi item among the fixed types, and createFixViewHolder builds
            // FIXContactMultiViewHolder for it.
            case 44:
                return R.layout.layout_item_fix_multi;
            // Spotify
            case 30:
                return R.layout.layout_item_fix_spotify_menu;
            // Types 27 to 29 share the playlist layout. Of types 27 to 31, only 27 has a case in
            // any create method shown, in createFixViewHolder. For 28 to 31 every create method
            // returns null.
            case 27:
            case 28:
            case 29:
                return R.layout.layout_item_fix_spotify_playlist;
            case 31:
                return R.layout.layout_item_fix_spotify_track;
            // End Spotify
            case 46:
                return R.layout.layout_item_alarm;
            case 47:
                return R.layout.layout_item_alarm_setting;
            case 48:
                return R.layout.layout_item_sound;
            case 49:
                return R.layout.layout_item_weather_location;

            // Multi drag
            case 101:
                return R.layout.layout_item_multi_drag_app;
            case 102:
                return R.layout.layout_item_multi_drag_device_app;
            case 103:
                return R.layout.layout_item_multi_drag_people;
            case 104:
                return R.layout.layout_item_multi_drag_contact;
            case 105:
                return R.layout.layout_item_multi_drag_tool;
            case 106:
                return R.layout.layout_item_multi_drag_tool_setting;
            case 107:
                return R.layout.layout_item_multi_drag_shortcut;
            case 108:
                return R.layout.layout_item_multi_drag_browser;
            case 109:
                return R.layout.layout_item_multi_drag_browser_sample;
        }

        // -1 marks a type with no layout. Android resource IDs are never -1, so a caller has to
        // check for it before inflating.
        return -1;
    }

    /**
     * Builds a holder only for type 201 and returns null for every other type. Only this create
     * method receives a DragStartListener, which it passes to the holder's constructor.
     */
    public static RecyclableViewHolder createDragViewHolder(int viewType, View itemView, DragStartListener listener) {
        switch (viewType) {
            case 201:
                return new SDEdgeInfoViewHolder(itemView, listener);
        }
        return null;
    }

    /**
     * Builds plain holders for the fixed types from only the item view. It returns null for types
     * it does not list, including 28 to 31, 39 to 43, 46 to 49, 101 and above, and 201. Several
     * types share a holder class, and some types with one layout get different classes. The case
     * order does not matter, since every case returns at once.
     */
    public static SimpleViewHolder createFixViewHolder(int viewType, View itemView) {
        switch (viewType) {
            // FIX VIEW
            case 1:
                return new FIXAppViewHolder(itemView);
            case 2:
                return new FIXPeopleViewHolder(itemView);
            case 24:
                return new FIXMessageViewHolder(itemView);
            case 16:
                return new FIXCallLogViewHolder(itemView);
            case 3:
                return new FIXToolViewHolder(itemView);
            case 5:
                return new FIXSoftKeyViewHolder(itemView);
            case 4:
                return new FIXMenuViewHolder(itemView);
            case 6:
                return new FIXEventViewHolder(itemView);
            case 21:
                return new FIXCalculatorKeyViewHolder(itemView);
            // Type 22 gets FIXOtherViewHolder, and type 23 below gets the same FIXAppViewHolder
            // class as type 1.
            case 22:
                return new FIXOtherViewHolder(itemView);
            case 7:
                return new FIXPeopleActionViewHolder(itemView);
            case 20:
                return new FIXCalendarFeatureViewHolder(itemView);
            case 18:
                return new FIXFileActionViewHolder(itemView);
            case 8:
                return new FIXPurchaseEdgeViewHolder(itemView);
            case 9:
                return new FIXEdgeViewHolder(itemView);
            case 11:
                return new FIXMarketViewHolder(itemView);
            case 12:
                return new FIXBackgroundViewHolder(itemView);
            case 13:
                return new FIXAlbumViewHolder(itemView);
            case 14:
                return new FIXMediaViewHolder(itemView);
            case 10:
                return new FIXScreenRecorderViewHolder(itemView);
            // 27 and 32 both build FIXFileBookmarkViewHolder, even though getLayoutResId gives
            // them different layouts. Type 27 gets the playlist layout and 32 the file bookmark
            // layout.
            case 27:
            case 32:
                return new FIXFileBookmarkViewHolder(itemView);
            case 17:
                return new FIXFileViewHolder(itemView);
            case 15:
                return new FIXFolderViewHolder(itemView);
            case 33:
                return new FIXIconPackViewHolder(itemView);
            case 34:
                return new FIXWeatherForecastViewHolder(itemView);
            case 35:
                return new FIXTimezoneViewHolder(itemView);
            case 36:
                return new FIXWorldClockViewHolder(itemView);
            case 37:
                return new FIXBrowserViewHolder(itemView);
            case 25:
                return new FIXShortcutViewHolder(itemView);
            case 26:
                return new FIXShortcutDetailViewHolder(itemView);
            // Type 38 goes here, while type 201, which uses the same layout, is built by
            // createDragViewHolder.
            case 38:
                return new FIXEdgePreviewViewHolder(itemView);
            case 23:
                return new FIXAppViewHolder(itemView);

            // MULTI FIX VIEW
            case 44:
                return new FIXContactMultiViewHolder(itemView);
        }

        // The caller must handle null, which means the type belongs to another create method or to
        // none.
        return null;
    }

    /**
     * Builds the holder for each type from 101 to 109, one class per type, and returns null for
     * any other. Unlike createDragViewHolder, it takes no drag listener, so these holders are
     * built from the item view alone.
     */
    public static RecyclableViewHolder createMultiDragViewHolder(int viewType, View itemView) {
        switch (viewType) {
            case 101:
                return new MDAppViewHolder(itemView);
            case 102:
                return new MDDeviceAppViewHolder(itemView);
            case 103:
                return new MDPeopleViewHolder(itemView);
            case 104:
                return new MDContactViewHolder(itemView);
            case 105:
                return new MDToolViewHolder(itemView);
            case 106:
                return new MDToolSettingViewHolder(itemView);
            case 107:
                return new MDShortcutViewHolder(itemView);
            case 108:
                return new MDBrowserViewHolder(itemView);
            case 109:
                return new MDBrowserSampleViewHolder(itemView);
        }

        return null;
    }

    /**
     * Builds data-bound holders, passing the owning ItemAdapter, the item view and its
     * ViewDataBinding to each constructor. It covers types 39 to 43 and 46 to 49, which are the
     * types with no case in createFixViewHolder. Any other type, including fixed and drag types,
     * returns null.
     */
    public static ItemAdapter.BaseViewHolder createBindingHolder(ItemAdapter adapter, int viewType, View itemView, ViewDataBinding binding) {
        switch (viewType) {
            case 46:
                return new SwitchViewHolder(adapter, itemView, binding);
            case 47:
                return new ActionSwitchViewHolder(adapter, itemView, binding);
            case 48:
                return new ToggleViewHolder(adapter, itemView, binding);
            case 49:
                return new WeatherViewHolder(adapter, itemView, binding);
            case 39:
                return new EventViewHolder(adapter, itemView, binding);
            case 40:
                return new CalendarViewHolder(adapter, itemView, binding);
            case 41:
                return new TaskViewHolder(adapter, itemView, binding);
            case 42:
                return new TaskListViewHolder(adapter, itemView, binding);
            case 43:
                return new EntryViewHolder(adapter, itemView, binding);
        }
        // Null here tells the caller the type is not a binding type.
        return null;
    }

}
