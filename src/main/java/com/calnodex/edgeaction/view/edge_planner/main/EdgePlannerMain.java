/*
 * Edge content panel that lists calendar events and lets the user open one or add a new one
 * through the system calendar app. createView inflates the layout once, rebinds views, takes the
 * shared event provider as data source and builds a fresh list adapter. The permission,
 * settings-listener and background-observer registrations happen only on the first call. Events
 * are loaded only when both calendar permissions are granted: at setup, on a grant, or when the
 * root layout becomes visible. Results arrive in updateEvents, which switches between empty and
 * list states. Without permissions, what is shown depends on the default-background setting.
 */
package com.calnodex.edgeaction.view.edge_planner.main;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.AdapterItemListener;
import com.calnodex.edgeaction.adapter.CalendarListAdapter;
import com.calnodex.edgeaction.data.calendar.CalendarListCallback;
import com.calnodex.edgeaction.data.calendar.CalendarPermissionChecker;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.manager.AppContainer;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.manager.PermissionManager;
import com.calnodex.edgeaction.model.calendar.CalendarEvent;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.DialogUtils;
import com.calnodex.edgeaction.util.PermissionUtils;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.ui.edge_setting_planner.EdgeSettingPlanner;
import com.calnodex.edgeaction.ui.edge_setting_planner.EdgeSettingPlannerListener;
import com.calnodex.edgeaction.ui.setting.EdgeSettings;
import com.calnodex.edgeaction.view.base.BaseScreenView;

import java.util.ArrayList;
import java.util.List;

public class EdgePlannerMain
        extends BaseScreenView
        implements AdapterItemListener, CalendarListCallback,
        ProgressFrameLayout.OnVisibleChangeListener, EdgeSettingPlannerListener, PermissionRequest {

    /**
     * Inflated once and reused by every later createView call.
     */
    private View rootView;

    @BindView(R.id.mainPermissionLayout)
    View mMainPermissionLayout;

    @BindView(R.id.rootLayout)
    ProgressFrameLayout mRootLayout;

    @BindView(R.id.rvEvent)
    RecyclerView mRvEvent;

    @BindView(R.id.btnAddEvent)
    View mBtnAddEvent;

    private CalendarListAdapter eventAdapter;

    /**
     * Set by the first loadEvents call; later reloads from visibility changes or permission grants
     * skip showing the loading state.
     */
    private boolean dataLoaded = false;
    /**
     * Guards the one-time registrations in setupEventList so listeners and observers are not added
     * twice.
     */
    private boolean listenersRegistered = false;
    private EventProvider eventProvider;
    private EdgeSettings settings;

    public EdgePlannerMain(Context context) {
        super(context);
        settings = App.getInstance().getSettings();
    }

    private void openEvent(CalendarEvent calendarEvent) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The event id is appended to the events content URI, e.g. id 42 gives that URI
            // followed by /42.
            intent.setData(Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI,
                    String.valueOf(calendarEvent.getId())));
            // The new-task flag lets the activity start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivityWithSlideAnimation(context, intent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showDialog(context, AppUtils.getString(R.string.guide_activity_not_found),
                    null);
        }
    }

    /**
     * With the default background off, only contentLayout's id goes to showContent; with it on,
     * the empty state shows the permission icon and message. The add button is hidden either way.
     */
    private void showPermissionState(boolean showDefaultBg) {
        List<Integer> showViewIds = new ArrayList<>();
        if (!showDefaultBg) {
            showViewIds.add(R.id.contentLayout);
            mRootLayout.showContent(showViewIds);
        } else {
            mRootLayout.showEmpty(R.drawable.icon_permission,
                    AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        }
        mBtnAddEvent.setVisibility(View.GONE);
    }

    private void showEventList() {
        List<Integer> showViewIds = new ArrayList<>();
        showViewIds.add(R.id.mainPermissionLayout);
        mRootLayout.showContent(showViewIds);

        mBtnAddEvent.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        mRootLayout.showEmpty(R.drawable.icon_calendar_empty,
                AppUtils.getString(R.string.calendar_empty_desc),
                AppUtils.getString(R.string.calendar_empty_desc));
        mBtnAddEvent.setVisibility(View.VISIBLE);
    }

    /**
     * Results reach updateEvents through the callback set in initEventProvider, so that method
     * must have run first or eventProvider is null.
     */
    private void loadEvents() {
        if (!dataLoaded) {
            mRootLayout.showLoading();
        }

        eventProvider.load();
        dataLoaded = true;
    }

    @Override
    public View createView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_calendar, parent, false);
        }

        // Rebinding every call keeps fields on the reused rootView, and setupEventList below
        // registers listeners and observers only once.
        ButterKnife.bind(this, rootView);

        // The provider has to be in place before setupEventList, which may call loadEvents.
        initEventProvider();
        setupEventList();

        return rootView;
    }

    /**
     * Runs on every createView: a new adapter is built each time, and the current permission state
     * chooses between the permission view and loading.
     */
    public void setupEventList() {
        if (!listenersRegistered) {
            PermissionManager.getInstance().register(getRequestCode(), this);
            EdgeSettingPlanner.getInstance().addListener(this);
        }

        mRootLayout.setOnVisibleChangeListener(this);

        // The adapter starts with an empty list that updateEvents later replaces.
        eventAdapter = new CalendarListAdapter(new ArrayList<>(), 6);
        eventAdapter.setItemListener(this);

        mRvEvent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvEvent.setAdapter(eventAdapter);
        // Loading is shown first; the permission branch below replaces it when permissions are
        // missing.
        mRootLayout.showLoading();

        if (getPermissions() == null || !CalendarPermissionChecker.isGranted(getPermissions())) {
            showPermissionState(settings.isDefaultBackground());
        } else {
            loadEvents();
        }

        if (!listenersRegistered) {
            // Re-renders only while permissions are still missing; once they are granted, a
            // background change leaves the event list alone.
            settings.getDefaultBackgroundLiveData().observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (getPermissions() == null || !CalendarPermissionChecker.isGranted(getPermissions())) {
                        showPermissionState(aBoolean);
                    }
                }
            });
        }
        listenersRegistered = true;
    }

    @Override
    public void onVisibleChange(int visibility) {
        // Any exception from the permission check or the load is logged, not thrown back to the
        // layout.
        try {
            if (visibility == View.VISIBLE &&
                    getPermissions() != null &&
                    CalendarPermissionChecker.isGranted(getPermissions())
                    ) {
                loadEvents();
            }
        } catch (Exception e) {
            Logger.logError("Exception: " + e.getMessage());
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long adapterId) {
        // Acts only when the holder's current item id equals adapterId; the item at position is
        // then cast to CalendarEvent.
        if (holder.getItemId() == adapterId) {
            CalendarEvent event = (CalendarEvent) eventAdapter.getItems().get(position);

            // openEvent runs only when the command sender invokes this callback.
            EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    openEvent(event);
                }
            });

        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long adapterId) {

    }

    @Override
    public void onRefreshed() {
        // do nothing
    }

    @Override
    public void onPermissionGranted(int requestCode, String[] permissions) {
        // Reached through the PermissionManager registration under this view's request code.
        loadEvents();
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] permissions) {
        showPermissionState(settings.isDefaultBackground());
    }

    @Override
    public int getRequestCode() {
        // Used for both the PermissionManager registration and requestPermission, so results route
        // back here.
        return 101;
    }

    @Override
    public String[] getPermissions() {
        // A new array is built on each call, holding both the read and write calendar permissions.
        return new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        };
    }

    @Override
    public String getRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public void updateEvents(List<Object> eventList) {
        // Replaces the adapter items, then shows the empty state for an empty list or the list
        // otherwise.
        eventAdapter.setItems(eventList);

        if (eventList.isEmpty()) {
            mRootLayout.showEmpty(R.drawable.icon_calendar_empty,
                    AppUtils.getString(R.string.calendar_empty_desc),
                    AppUtils.getString(R.string.calendar_empty_desc));
            mBtnAddEvent.setVisibility(View.VISIBLE);
            showEmptyState();
        } else {
            showEventList();
        }
    }

    public void initEventProvider() {
        // Runs on each createView, so this view becomes the shared provider's callback again each
        // time.
        eventProvider = AppContainer.getInstance().getEventProvider();
        eventProvider.setCallback(this);
    }

    @OnClick(R.id.btnAddEvent)
    void onAddEvent() {
        // The insert screen opens only once the command callback fires; if no app handles it, a
        // dialog is shown.
        EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                try {
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setData(CalendarContract.Events.CONTENT_URI);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startActivityWithSlideAnimation(context, intent);
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showDialog(context, AppUtils.getString(R.string.guide_activity_not_found),
                            null);
                }
            }
        });
    }

    @OnClick(R.id.btnRequestPermission)
    public void requestPermission() {
        // Uses the same request code registered with PermissionManager in setupEventList.
        PermissionUtils.requestPermissions(context, getRequestCode(), getPermissions(),
                getRationale());
    }

}
