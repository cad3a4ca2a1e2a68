/*
 * Presents calendars and events in two modes. Account mode fetches from a signed-in Google
 * account; device mode reads the device's calendar provider. showingCalendars marks device mode
 * and is saved as the settings calendar type, 11 for device and 10 for account, together with the
 * selected calendar id. Background AsyncTasks return their results through setCalendarItems and
 * setEventItems, and each of these raises a property-change notification. One shared instance
 * listens to clicks on both adapters: tapping a calendar sets the mode and loads its events, and
 * tapping an event opens its link.
 */
package com.calnodex.edgeaction.view.edge_gcalendar;

import android.Manifest;
import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.util.DateTime;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.gsuite.CalendarRepository;
import com.calnodex.edgeaction.gsuite.DriveServiceFactory;
import com.calnodex.edgeaction.gsuite.base.GsuitePresenter;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.holder.CalendarViewHolder;
import com.calnodex.edgeaction.adapter.holder.EventViewHolder;
import com.calnodex.edgeaction.weather.DayEntry;
import com.calnodex.edgeaction.weather.WeatherDay;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.provider.CalendarQuery;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetch and show calendar events
 */
public class CalendarPresenter
        extends GsuitePresenter
        implements OnItemClickListener {
    /**
     * Loading flags are set around the background tasks and exposed through getters; the setters
     * also raise property-change notifications.
     */
    public boolean loadingItems;
    public boolean loadingCalendars;
    /**
     * True in device mode. The constructor restores it from the saved calendar type.
     */
    public boolean showingCalendars;
    /**
     * Read only by reloadIfNeeded, and only in device mode, where it triggers a reload of the
     * device calendars.
     */
    public boolean needsReload;

    /**
     * Raw lists, because their element types depend on the mode; the click handlers tell items
     * apart with instanceof.
     */
    public List eventItems;
    public List calendarItems;

    /**
     * Shared repository that holds the Calendar API service built in loadCalendarFor; the account
     * load tasks fetch through the same singleton.
     */
    private CalendarRepository calendarStore = CalendarRepository.getInstance();
    private DriveServiceFactory calendarServiceFactory = DriveServiceFactory.getInstance();

    /************** View *****************/

    public ItemAdapter eventAdapter = new ItemAdapter(39);
    public ItemAdapter calendarAdapter = new ItemAdapter(40);

    private static CalendarPresenter instance;

    /**
     * Created on first call, and every later call returns the same presenter, so its lists, flags
     * and adapters are shared by all callers.
     */
    public static CalendarPresenter getInstance() {
        if (instance == null) {
            instance = new CalendarPresenter();
        }
        return instance;
    }

    /**
     * Registers the presenter as listener on both adapters; onItemClick tells the two apart by
     * holder type.
     */
    private CalendarPresenter() {
        showingCalendars = AppSettingsManager.getInstance().getCalendarType() == 11;
        eventAdapter.setListener(this);
        eventItems = new ArrayList<>();

        calendarAdapter.setListener(this);
        calendarItems = new ArrayList<>();
    }

    @Override
    public void onItemClick(int index, RecyclerView.ViewHolder holder, long id) {
        // Routing is decided by view holder class, and a holder of any other class is ignored.
        if (holder instanceof EventViewHolder) {
            onEventItemClick(index, id);
        } else if (holder instanceof CalendarViewHolder) {
            onCalendarItemClick(index, id);
        }
    }

    @Override
    public void onItemLongClick(int index, RecyclerView.ViewHolder holder, long id) {

    }

    public List getCalendarItems() {
        return calendarItems;
    }

    /**
     * A null list is ignored, so the items from a previous load stay in place.
     */
    public void setCalendarItems(List calendarItems) {
        if (calendarItems == null) {
            return;
        }

        this.calendarItems = calendarItems;
        notifyPropertyChanged(10);
    }

    private void onCalendarItemClick(int index, long id) {
        // index is the adapter position and must be within calendarItems.
        Object item = calendarItems.get(index);

        if (item instanceof CalendarListEntry) {
            // Picking an account calendar switches to account mode and saves its id, so
            // loadEventsForAccount can reload that calendar later.
            setShowingCalendars(false);

            CalendarListEntry calendar = (CalendarListEntry) item;
            AppSettingsManager.getInstance().setCalendarId(calendar.getId());

            new LoadEventsTask(this).execute(calendar.getId());
        } else if (item instanceof DayEntry) {
            // Picking a device calendar switches to device mode and saves its index as a decimal
            // string. For example, index 3 is stored as "3", and loadEventById parses it back to
            // 3.
            setShowingCalendars(true);

            DayEntry day = (DayEntry) item;
            AppSettingsManager.getInstance().setCalendarId(day.getIndex() + "");

            new LoadByIdTask(this).execute(day.getIndex());
        }
    }

    private void onEventItemClick(int index, long id) {
        Object item = eventItems.get(index);
        // Only Event items act on a click; their HTML link is opened through the edge command
        // sender.
        if (item instanceof Event) {
            Event event = (Event) item;
            String url = event.getHtmlLink();
            openLink(url);
        } else if (item instanceof WeatherDay) {
            WeatherDay day = (WeatherDay) item;
        }
    }

    private void openLink(String url) {
        // An event with a null or empty link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // NEW_TASK is needed because IntentLauncher starts the intent from the application
        // context, not from an activity.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActionCallback action = new IntentLauncher(startIntent);
        // The launch is wrapped in an ActionCallback and handed to the edge command sender, which
        // runs it later instead of starting it here.
        EdgeCommandSender.getInstance().sendCommand(0, action);
    }

    /************** Calendars *****************/
    public void loadCalendars() {
        // Fetches the account's calendar list off the main thread and sets the calendar loading
        // flag while the fetch is pending.
        LoadCalendarsTask task = new LoadCalendarsTask(this);
        task.execute();
    }

    private static class LoadCalendarsTask extends AsyncTask<Void, Void, List<CalendarListEntry>> {
        private CalendarPresenter presenter;

        LoadCalendarsTask(CalendarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected List<CalendarListEntry> doInBackground(Void... voids) {
            // Runs on a worker thread. A null result means the fetch failed and is handled in
            // onPostExecute.
            return CalendarRepository.getInstance().getCalendarList();
        }

        @Override
        protected void onPreExecute() {
            presenter.setLoadingCalendars(true);
        }

        @Override
        protected void onPostExecute(List<CalendarListEntry> result) {
            // The flag is cleared before the null check, so a failed fetch still ends the loading
            // state.
            presenter.setLoadingCalendars(false);

            if (result == null) {
                return;
            }

            presenter.setCalendarItems(result);
        }
    }

    public void setLoadingCalendars(boolean loadingCalendars) {
        this.loadingCalendars = loadingCalendars;
        notifyPropertyChanged(11);
    }

    /**
     * Switches back to account mode and loads the events of the last saved calendar id.
     */
    private void loadEventsForAccount() {
        setShowingCalendars(false);

        String id = AppSettingsManager.getInstance().getCalendarId();

        new LoadEventsTask(this).execute(id);
    }

    @Override
    public void loadCalendarFor(Account account) {
        // Skips building when the repository already reports a calendar service. Otherwise it
        // builds one for this account and stores it in the repository.
        if (calendarStore.hasCalendar()) {
            return;
        }

        Calendar calendar = calendarServiceFactory.buildCalendarService(App.getInstance(), account);
        calendarStore.setCalendar(calendar);
    }

    /************** Events *****************/

    public void loadDeviceCalendars() {
        // Reads the device calendar list off the main thread.
        LoadItemsTask task = new LoadItemsTask(this);
        task.execute();
    }

    public void loadEventById() {
        // The mode is switched before parsing, so it changes even when no events can be loaded.
        setShowingCalendars(true);

        try {
            // The saved id parses only after a device calendar was picked. A non-numeric account
            // id, or a null one, throws NumberFormatException and no task starts.
            int id = Integer.parseInt(AppSettingsManager.getInstance().getCalendarId());
            LoadByIdTask task = new LoadByIdTask(this);
            task.execute(id);
        } catch (NumberFormatException ignored) {
        }
    }

    public List<Object> getEventItems() {
        return eventItems;
    }

    public void setEventItems(List events) {
        if (events == null) {
            return;
        }
        // The given list becomes the shown list as is; it is stored, not copied.
        this.eventItems = events;
        notifyPropertyChanged(22);
    }

    private static class LoadEventsTask extends AsyncTask<String, Void, List<Event>> {
        private CalendarPresenter presenter;

        LoadEventsTask(CalendarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected List<Event> doInBackground(String... params) {
            // Only the first parameter is used, as the account calendar id.
            String id = params[0];
            // The current time is passed to the repository query as its reference point.
            DateTime date = new DateTime(System.currentTimeMillis());

            return CalendarRepository.getInstance().getEvents(id, date);
        }

        @Override
        protected void onPreExecute() {
            presenter.setLoadingItems(true);
        }

        @Override
        protected void onPostExecute(List<Event> result) {
            // A null result is passed on too; setEventItems ignores it and keeps the previous
            // events.
            presenter.setLoadingItems(false);

            presenter.setEventItems(result);
        }
    }

    private static class LoadItemsTask extends AsyncTask<Void, Void, List> {
        private CalendarPresenter presenter;

        public LoadItemsTask(CalendarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected List doInBackground(Void... voids) {
            App app = App.getInstance();
            CalendarQuery query = new CalendarQuery(app);

            return query.getCalendars();
        }

        @Override
        protected void onPostExecute(List result) {
            presenter.setLoadingCalendars(false);

            if (result == null) {
                return;
            }

            // On success, the device calendar list replaces calendarItems.
            presenter.setCalendarItems(result);
        }
    }

    private static class LoadByIdTask extends AsyncTask<Integer, Void, List> {
        private CalendarPresenter presenter;

        LoadByIdTask(CalendarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        protected List doInBackground(Integer... itemIds) {
            CalendarQuery query = new CalendarQuery(App.getInstance());

            // The first parameter is unboxed and used as the device calendar index for the event
            // query.
            int id = itemIds[0];

            return query.getEvents(id);
        }

        @Override
        protected void onPreExecute() {
            // The field is set directly, so no property-change notification is raised at the start
            // or end of this load.
            presenter.loadingItems = true;
        }

        @Override
        protected void onPostExecute(List result) {
            presenter.loadingItems = false;

            if (result == null) {
                return;
            }

            presenter.setEventItems(result);
        }
    }

    @Override
    public void refresh() {
        if (isShowingCalendars()) {
            // Without the READ_CALENDAR permission, refreshing in device mode does nothing.
            if (AppPermission.isPermissionGranted(Manifest.permission.READ_CALENDAR)) {
                loadEventById();

                loadDeviceCalendars();
            }
        } else {
            // Account mode reloads the saved calendar's events and also the calendar list.
            loadEventsForAccount();

            loadCalendars();
        }
    }

    /* Sign in of google account */
    @Override
    public GoogleSignInClient getSignInClient()
    {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Asks for read-only Calendar access and the email, on top of the default sign-in.
        com.google.android.gms.common.api.Scope scope = new com.google.android.gms.common.api.Scope("https://www.googleapis.com/auth/calendar.readonly");

        gsoBuilder.requestScopes(scope);

        gsoBuilder.requestEmail();

        GoogleSignInOptions gso = gsoBuilder.build();

        return GoogleSignIn.getClient(App.getInstance(), gso);
    }

    /**************** Task control *******************/

    public boolean isLoadingItems() {
        return loadingItems;
    }

    public void setLoadingItems(boolean loadingItems) {
        this.loadingItems = loadingItems;
        notifyPropertyChanged(23);
    }

    public boolean isLoadingCalendars() {
        return loadingCalendars;
    }

    public boolean isShowingCalendars() {
        return showingCalendars;
    }

    @Override
    public void onRefreshClick(View view) {
        boolean offline = !AppUtils.isNetworkConnected();
        boolean deviceMode = isShowingCalendars();

        // Being offline only blocks account mode, because device mode reads local data. For
        // example, with no network in account mode only the offline state is set, while device
        // mode still refreshes.
        if (offline && !deviceMode) {
            setOffline(offline);
        } else {
            refresh();
        }
    }

    public void setShowingCalendars(boolean showingCalendars) {
        this.showingCalendars = showingCalendars;

        // The saved 11 or 10 is what the constructor reads back to restore the mode.
        AppSettingsManager.getInstance()
                .setCalendarType(showingCalendars ? 11 : 10);
        notifyPropertyChanged(30);
    }

    public void onSignInClick(View view) {
        // Posts the value 101 to signInRequest, which is inherited from the base presenter.
        signInRequest.setValue(Integer.valueOf(101));
    }


    /**************************************/

    public void reloadIfNeeded() {
        // Device mode reloads only when needsReload is set. Account mode reloads the calendars
        // whenever an account is signed in and no sign-in is in progress.
        if (isShowingCalendars()) {
            if (needsReload) {
                loadDeviceCalendars();
            }
        } else if (isSignedIn() && !isSigningIn()) {
            loadCalendars();
        }
    }

    public boolean isNeedsReload() {
        return needsReload;
    }

    public void setNeedsReload(boolean b) {
        this.needsReload = b;
        notifyPropertyChanged(25);
    }
}
