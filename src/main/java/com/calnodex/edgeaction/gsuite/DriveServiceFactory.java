/*
 * Singleton that builds Google API clients for an account, all sharing one HTTP transport and JSON
 * factory. Each builder gets a per-request credential limited to one scope, the root URL read from
 * preferences at build time, and the app name as application name.
 */
package com.calnodex.edgeaction.gsuite;

import android.accounts.Account;
import android.content.Context;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.tasks.Tasks;
import com.google.api.services.tasks.TasksScopes;

/**
 * Builds the Google Drive, Calendar and Tasks services of a signed-in account. Their root URL is
 * the setting PREF_GOOGLE_API_URL (default R.string.google_api_url).
 */
public class DriveServiceFactory {
    private static DriveServiceFactory instance;

    /**
     * Created once and shared by every service this factory builds.
     */
    private final HttpTransport transport = new NetHttpTransport();
    private final JsonFactory jsonFactory = GsonFactory.getDefaultInstance();

    public static DriveServiceFactory getInstance() {
        if (instance == null) {
            instance = new DriveServiceFactory();
        }
        return instance;
    }

    public Drive createDriveService(Context context, Account account) {
        // DRIVE_APPDATA only reaches the app's hidden data folder, the space DriveManager searches
        // and writes.
        return new Drive.Builder(transport, jsonFactory, credential(context, account, DriveScopes.DRIVE_APPDATA))
                .setRootUrl(rootUrl(context))
                .setApplicationName(context.getString(R.string.app_name))
                .build();
    }

    public Calendar buildCalendarService(Context context, Account account) {
        // Read-only scope: services built here can list but not change calendars and events.
        return new Calendar.Builder(transport, jsonFactory, credential(context, account, CalendarScopes.CALENDAR_READONLY))
                .setRootUrl(rootUrl(context))
                .setApplicationName(context.getString(R.string.app_name))
                .build();
    }

    public Tasks createTasksService(Context context, Account account) {
        return new Tasks.Builder(transport, jsonFactory, credential(context, account, TasksScopes.TASKS))
                .setRootUrl(rootUrl(context))
                .setApplicationName(context.getString(R.string.app_name))
                .build();
    }

    /**
     * Each request carries an OAuth token of the account, fetched when the request is sent.
     */
    private HttpRequestInitializer credential(Context context, Account account, String scope) {
        // The lambda lives as long as the service, so only the application context is captured,
        // not whatever context was passed in.
        Context appContext = context.getApplicationContext();
        return request -> request.getHeaders().setAuthorization(
                "Bearer " + GoogleAuthUtil.getToken(appContext, account, "oauth2:" + scope));
    }

    private String rootUrl(Context context) {
        // Read each time a service is built, so a changed setting only affects services built
        // afterwards.
        return App.getInstance().getPrefsStore()
                .getString("PREF_GOOGLE_API_URL", context.getString(R.string.google_api_url));
    }
}
