/*
 * Settings screen that lists calendars and lets the user pick one, stored as PREF_CALENDAR_ID and
 * PREF_CALENDAR_NAME. onCreateView binds the views and registers this fragment with the shared
 * CalendarController. It then builds the adapter and either loads calendars or shows a permission
 * prompt. The controller delivers results to showCalendars, and a permission grant for request
 * code 101, reported through PermissionManager, starts the same load. Tapping a row saves its id
 * and name and refreshes the list.
 */
package com.calnodex.edgeaction.ui.edge_setting_planner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.AdapterItemListener;
import com.calnodex.edgeaction.adapter.CalendarListAdapter;
import com.calnodex.edgeaction.data.permission.CalendarListCallback;
import com.calnodex.edgeaction.data.permission.CalendarPermissionChecker;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.manager.AppContainer;
import com.calnodex.edgeaction.manager.PermissionManager;
import com.calnodex.edgeaction.model.calendar.CalendarEntry;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.setting.SettingFragmentBase;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PlannerSettingFragment extends SettingFragmentBase implements AdapterItemListener, CalendarListCallback, PermissionResultListener {

    @BindView(R.id.rvCalendar)
    RecyclerView mRvCalendar;
    @BindView(R.id.calendarLayout)
    ProgressFrameLayout mCalendarLayout;
    /**
     * Kept across onCreateView calls so the layout is inflated only once; later calls re-bind and
     * reinitialise against the same views.
     */
    View rootView;

    private CalendarListAdapter calendarAdapter;
    private CalendarController calendarController;
    /**
     * Preferences store obtained the same way as in FIXCalendarViewHolder, which reads the stored
     * id when binding a row.
     */
    private PrefsStore prefs = App.getInstance().getPreferences();

    ///////////////////////////////////////////////
    /////////////// HANDLE LIFE CYCLE ///////////////
    ///////////////////////////////////////////////


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_calendar_setting, container, false);
        }
        ButterKnife.bind(this, rootView);
        // The controller must be set before setupCalendarList, which may call loadCalendars on it
        // immediately.
        initController();
        setupCalendarList();
        return rootView;
    }

    @Override
    protected void registerListener() {
        // Registers for results of request code 101, the same code PermissionScene is started
        // with.
        PermissionManager.getInstance().register(getPermissionRequestCode(), this);
    }

    @Override
    protected void unregisterListener() {
        PermissionManager.getInstance().unregister(getPermissionRequestCode(), this);
    }

    ///////////////////////////////////////////////
    /////////////// HANDLE CALLBACK /////////////////
    ///////////////////////////////////////////////

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long itemId) {
        // Acts only when the holder's i() equals the clicked item id.
        if (viewHolder.i() == itemId) {
            CalendarEntry entry = (CalendarEntry) calendarAdapter.getItems().get(position);
            int calendarId = entry.getId();
            prefs.setInt("PREF_CALENDAR_ID", calendarId);
            prefs.setString("PREF_CALENDAR_NAME", entry.getDisplayName());
            // Rebinds every row, so a holder that reads the stored id on bind, as
            // FIXCalendarViewHolder does, moves the check to the chosen calendar.
            calendarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long itemId) {

    }

    /**
     * Nothing changes on denial, so the permission prompt stays on screen.
     */
    @Override
    public void onPermissionsDenied(int i, String[] strings) {

    }

    @Override
    public void onPermissionsGranted(int i, String[] strings) {
        mCalendarLayout.showLoading();
        calendarController.loadCalendars();
    }

    ////////////////////////////////////////////////
    /////////////// HANDLE INTERFACE ///////////////
    ////////////////////////////////////////////////

    @Override
    public void showCalendars(List<Object> objects) {
        calendarAdapter.setItems(objects);
        // An empty list shows the empty-state view on the primary colour; otherwise the list is
        // shown on white.
        if (objects.isEmpty()) {
            mCalendarLayout.setBackgroundResource(R.color.colorPrimary);
            mCalendarLayout.showEmpty(R.drawable.icon_calendar_empty, AppUtils.getString(R.string.calendar_empty_desc), AppUtils.getString(R.string.calendar_empty_desc));
        } else {
            mCalendarLayout.setBackgroundResource(R.color.white);
            mCalendarLayout.showContent();
        }
    }

    public void setupCalendarList() {
        calendarAdapter = new CalendarListAdapter(new ArrayList<>(), 19);
        calendarAdapter.setListener(this);
        mRvCalendar.setLayoutManager(new LinearLayoutManager(o(), LinearLayoutManager.VERTICAL, false));
        mRvCalendar.setAdapter(calendarAdapter);

        // getPermissions() returns a new array on each call, so the null check always passes and
        // the branch rests on whether both calendar permissions are held.
        if (getPermissions() != null && CalendarPermissionChecker.hasPermissions(getPermissions())) {
            mCalendarLayout.showLoading();
            calendarController.loadCalendars();
        } else {
            mCalendarLayout.setBackgroundResource(R.color.colorPrimary);
            mCalendarLayout.showPermissionRequest(R.drawable.icon_permission, a(R.string.permission_request_message), a(R.string.permission_description), a(R.string.permission_grant_button), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(o(), PermissionScene.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extras carry the request code, both permissions and the explanation;
                    // PermissionManager later reports the outcome for code 101 to this fragment
                    // while it is registered.
                    intent.putExtra("intent_key_id", getPermissionRequestCode());
                    intent.putExtra("intent_key_permissions", getPermissions());
                    intent.putExtra("intent_key_permission_explain", getPermissionExplanation());
                    startActivity(intent);
                }
            });
        }
    }

    ///////////////////////////////////////////////
    /////////////// HANDLE METHODS ////////////////
    ///////////////////////////////////////////////

    public void initController() {
        calendarController = AppContainer.getInstance().getCalendarController();
        // Runs on every onCreateView call, so the fragment registers with the controller again
        // each time its view is created.
        calendarController.register(this); // bind callback
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_planner_edge);
    }

    @Override
    public void closeScreen() {
        q().finish();
    }

    public int getPermissionRequestCode() {
        // Shared by the permission intent and the PermissionManager registration, so permission
        // results reach this fragment.
        return 101;
    }

    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }

    public String getPermissionExplanation() {
        return AppUtils.getString(R.string.permission_description);
    }

}
