/*
 * Collects static helpers for resource lookups, device and permission checks, duration, date and
 * file-size formatting, and launching activities for files, the store listing and accessibility
 * settings. Many helpers use one application context captured when the class loads, so App must be
 * created before any member is first used. The only mutable state is a cached GMT offset, and the
 * other helpers query the system on each call. File sharing and file opening both build content
 * URIs through a FileProvider whose authority is the package name plus .provider.
 */
package com.calnodex.edgeaction.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AppUtils {
    /**
     * Set once, when the class is initialised, from the App singleton.
     */
    private static Context appContext = App.getInstance();

    /**
     * The sentinel -99999999 means the offset has not been computed yet; getGmtOffset replaces it
     * with seconds on its first call.
     */
    private static long gmtOffsetSeconds = -99999999;

    public static boolean isPlayServicesAvailable(Activity activity) {
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        return availability == ConnectionResult.SUCCESS;
    }

    /**
     * Computes the raw zone offset once and caches it, so a later time-zone change is not picked
     * up while the process lives. The raw offset excludes daylight saving. For a zone one hour
     * east of GMT, getRawOffset returns 3600000 ms and this method returns 3600.
     */
    public static long getGmtOffset() {
        if (gmtOffsetSeconds == -99999999) {
            gmtOffsetSeconds = new GregorianCalendar().getTimeZone().getRawOffset() / 1000;
        }
        Logger.logError("GMT Offset: " + gmtOffsetSeconds);
        return gmtOffsetSeconds;
    }

    public static boolean hasSim() {
        TelephonyManager telephonyManager =
                (TelephonyManager) AppUtils.appContext.getSystemService(Context
                        .TELEPHONY_SERVICE);
        // A missing TelephonyManager counts as having a SIM; only an explicit SIM_STATE_ABSENT
        // gives false.
        return (telephonyManager == null || telephonyManager.getSimState() !=
                TelephonyManager.SIM_STATE_ABSENT);
    }

    /**
     * Picks one of thirteen colours from the key's length, so keys of equal length share a colour.
     * For example, a five-character key gives pos 5 and material_color_6. A null key throws
     * NullPointerException.
     */
    public static int getMaterialColor(String key) {
        int pos = key.length() % 13;
        int materialColorResource;
        switch (pos) {
            case 0:
                materialColorResource = R.color.material_color_1;
                break;
            case 1:
                materialColorResource = R.color.material_color_2;
                break;
            case 2:
                materialColorResource = R.color.material_color_3;
                break;
            case 3:
                materialColorResource = R.color.material_color_4;
                break;
            case 4:
                materialColorResource = R.color.material_color_5;
                break;
            case 5:
                materialColorResource = R.color.material_color_6;
                break;
            case 6:
                materialColorResource = R.color.material_color_7;
                break;
            case 7:
                materialColorResource = R.color.material_color_8;
                break;
            case 8:
                materialColorResource = R.color.material_color_9;
                break;
            case 9:
                materialColorResource = R.color.material_color_10;
                break;
            case 10:
                materialColorResource = R.color.material_color_11;
                break;
            case 11:
                materialColorResource = R.color.material_color_12;
                break;
            case 12:
                materialColorResource = R.color.material_color_13;
                break;
            default:
                materialColorResource = R.color.material_color_1;
                break;
        }
        return getColor2(materialColorResource);
    }

    /**
     * Check if an App is installed or not
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            // Any installed package resolves here; NameNotFoundException is the only signal that
            // it is absent.
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network the call returns null, which is reported as not
        // connected. A network that is still connecting already counts as connected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isNotificationEnabled(Context context) {
        // True only when this app's package is among the enabled notification listener packages,
        // that is, when the user has granted notification access.
        Set<String> listeners = NotificationManagerCompat.getEnabledListenerPackages(context);
        return listeners.contains(context.getPackageName());
    }

    /**
     * Returns true if any display is not off
     */
    public static boolean isScreenOn(Context context) {
        // Checks every display, so a secondary screen that is on also counts; having no displays
        // at all returns false.
        if (Build.VERSION.SDK_INT >= 20) { // API 20
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (dm == null) {
                return false;
            }
            Display[] displays = dm.getDisplays();
            for (Display display : displays) {
                if (display.getState() != Display.STATE_OFF) {
                    return true;
                }
            }
            return false;
        } else {
            // A missing PowerManager is treated as the screen being off.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm != null && pm.isScreenOn();
        }
    }

    public static boolean isTablet() {
        // The value comes from a resource, so it follows whichever qualifier-specific bool applies
        // to the current configuration.
        return appContext.getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * Minutes & seconds
     */
    @SuppressLint("DefaultLocale")
    public static String formatMinutesSeconds(int ms) {
        // Negative input short-circuits to zeros. Minutes are not wrapped into hours, so 3725000
        // ms gives 62:05. 125500 ms gives 02:05 because the fractional second is truncated.
        if (ms < 0) {
            return "00:00";
        }
        int seconds = ms / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Hours, minutes & seconds
     */
    @SuppressLint("DefaultLocale")
    public static String formatHoursMinutesSeconds(int ms) {
        if (ms < 0) {
            return "00:00:00";
        }
        // Trace for 3725000 ms: 3725 s gives 1 hour with 125 s left, which gives 2 minutes and 5
        // seconds, so the result is 01:02:05. Hours above 99 simply widen the field.
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = (seconds % 3600) % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Hours, minutes & seconds
     */
    @SuppressLint("DefaultLocale")
    public static String formatSecondsClock(int seconds) {
        if (seconds < 0) {
            return "00:00:00";
        }
        // Same split as formatHoursMinutesSeconds but taking whole seconds; for example, 3725
        // gives 01:02:05.
        int hours = seconds / 3600;
        int remainder = seconds % 3600;
        int minutes = remainder / 60;
        seconds = remainder % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static int getActionBarHeight(Context context) {
        Resources resources = context.getResources();
        // Uses a fixed 24 dp from Marshmallow on and 25 dp before it, scaled by density and
        // rounded up. At density 2.625, 24 dp gives exactly 63 px; at density 1.5, 25 dp gives
        // 37.5, rounded up to 38.
        int heightDp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25;
        float scaleFactor = resources.getDisplayMetrics().density;
        return (int) Math.ceil(heightDp * scaleFactor);
    }

    /**
     * Both intents carry FLAG_ACTIVITY_NEW_TASK because they are started from the application
     * context rather than an activity. The method returns true in every path.
     */
    public static boolean openPlayStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + appContext.getPackageName()));
            startActivityWithSlideAnimation(appContext, intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            appContext.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithSlideAnimation(appContext, intent);
        }
        return true;
    }

    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The authority must match the FileProvider declared as package name plus .provider. A
        // path outside that provider's configured roots makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider
                .getUriForFile(App.getInstance(),
                        App.getInstance().getPackageName() + ".provider",
                        new File(path));

        MimeTypeMap map = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = map.hasExtension(ext) ? map.getMimeTypeFromExtension(ext) : "*/*";
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(type);
        // The chooser gets its own NEW_TASK flag because callers may pass a context that is not an
        // activity.
        context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the system accessibility settings only when this app's service is not yet enabled. It
     * returns true if it opened them and false if the service was already on.
     */
    public static boolean openAccessibilitySettings() {
        if (!isAccessibilityServiceEnabled()) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
            return true;
        }
        return false;
    }

    private static boolean isAccessibilityServiceEnabled() {
        Context context = App.getInstance();
        // The enabled-services setting lists package/class names joined by colons, so the service
        // is matched in that same form, ignoring case.
        final String service = context.getPackageName() + "/" + ServiceAccessibility.class.getName();
        try {
            int accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
            // The list is consulted only when the global ACCESSIBILITY_ENABLED flag is 1; a
            // missing setting returns false through the catch below.
            if (accessibilityEnabled == 1) {
                String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue);
                    while (mStringColonSplitter.hasNext()) {
                        String accessibilityService = mStringColonSplitter.next();
                        if (accessibilityService.equalsIgnoreCase(service)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
        return false;
    }

    public static boolean canDrawOverlay(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so this must not be called on older
        // devices.
        return Settings.canDrawOverlays(context);
    }

    /**
     * Read all byte from OutputStream and write to file
     */
    public static int writeStreamToFile(String filePath, OutputStream outputStream) {
        FileOutputStream fileOutputStream = null;
        // status stays -1 unless the write completes; a failure on close resets it to -1 even
        // after a good write.
        int status = -1;
        try {
            // Requires outputStream to be a ByteArrayOutputStream, since it is cast before
            // writeTo. The method returns 0 on success and -1 when opening, writing or closing the
            // file fails.
            fileOutputStream = new FileOutputStream(new File(filePath));
            ((ByteArrayOutputStream) outputStream).writeTo(fileOutputStream);

            status = 0;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    status = -1;
                }
            }
        }
        return status;
    }

    public static String getString(int stringResource) {
        return appContext.getString(stringResource);
    }

    public static String getFormattedString(int formattedString, Object... params) {
        return appContext.getString(formattedString, params);
    }

    /**
     * quantity selects the plural form and numbers fills the format argument; for example,
     * quantity 1 picks the "one" form.
     */
    public static String getQuantityText(int resourceId, int quantity, int numbers) {
        return appContext.getResources().getQuantityString(resourceId, quantity, numbers);
    }

    public static String getFontPreferenceCategory() {
        return appContext.getString(R.string.font_preference_category);
    }

    public static String getFontPreference() {
        return appContext.getString(R.string.font_preference);
    }

    /**
     * Builds the formatter in the device's default locale, and an invalid pattern returns null
     * instead of throwing. For a pattern like yyMMdd_HHmmss, the result is the two-digit year,
     * month and day, an underscore, then the hour, minute and second of the current moment.
     */
    public static String formatCurrentDate(String format) {
        DateFormat formatter;
        try {
            formatter = new SimpleDateFormat(format);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        return formatter.format(calendar.getTime());
    }

    public static String getRelativeTime(long timestamp) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Describes the gap between timestamp and now in the system's relative wording, to the
        // nearest second, for past and future times alike.
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS)
                .toString();
    }

    public static String formatDate(long timestamp, String pattern) {
        // Unlike formatCurrentDate, this lets an invalid pattern throw IllegalArgumentException;
        // both methods use the default locale.
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }

    /**
     * Needs a view with id toolbar in the activity layout that holds toolbar_title and
     * toolbar_back. Otherwise a lookup returns null and the next call on it throws.
     */
    public static void setupToolbar(Activity activity, View.OnClickListener backListener) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(activity.getTitle());

        ImageView toolbarBack = toolbar.findViewById(R.id.toolbar_back);
        toolbarBack.setOnClickListener(backListener);
    }

    /**
     * @param <T> object type
     * @return true if list is null or empty
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return (list == null || list.isEmpty());
    }

    public static int getColor2(int colorResource) {
        // Resolves without a theme, so colours that depend on theme attributes are not applied.
        return appContext.getResources().getColor(colorResource);
    }

    public static Drawable getDrawable2(int drawable) {
        return appContext.getResources().getDrawable(drawable);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates the result: 10 dp at density 2.625 is
        // 26.25, which is returned as 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getPackageName2() {
        return appContext.getPackageName();
    }

    public static String getVersionName() {
        // Returns an empty string when package info cannot be read.
        String versionName = "";
        try {
            versionName = appContext.getPackageManager().getPackageInfo(getPackageName2(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        // A value of -1 signals that package info could not be read.
        int versionCode = -1;
        try {
            versionCode = appContext.getPackageManager().getPackageInfo(getPackageName2(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Slides the new screen in from the right. A missing handler is logged and swallowed, so
     * callers see no exception for it, but other failures still propagate.
     */
    public static void startActivityWithSlideAnimation(Context context, Intent intent) {
        ActivityOptions animation = ActivityOptions.makeCustomAnimation(context,
                R.anim.anim_slide_from_right, R.anim.anim_slide_to_right);
        try {
            context.startActivity(intent, animation.toBundle());
        } catch (ActivityNotFoundException anfe) {
            Logger.logWarning("Can't find activity");
        }
    }

    public static void openFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces any existing flags, so it must come before addFlags below; otherwise
        // the read-permission grant would be wiped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri = FileProvider
                .getUriForFile(App.getInstance(),
                        AppUtils.getPackageName2() + ".provider",
                        new File(path));

        MimeTypeMap map = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = map.hasExtension(ext) ? map.getMimeTypeFromExtension(ext) : "*/*";

        intent.setDataAndType(uri, type);
        // Lets the receiving viewer read the content URI, which it could not open without this
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(intent);
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null when the package is not installed.
     */
    public static String getAppLabel(String packageName) {
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(packageName,
                    0);
            return appContext.getPackageManager().getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a package that is not installed.
     */
    public static Drawable getAppIcon(String packageName) {
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo
                    (packageName, 0);
            return appInfo.loadIcon(appContext.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses binary units. Below 1 MiB the size is shown in KB, so 512 bytes gives 0.50 KB, and
     * 1572864 bytes gives 1.50 MB. Sizes of 1024 GB or more match no branch and return an empty
     * string. DecimalFormat follows the default locale, so the decimal separator may be a comma.
     */
    public static String formatFileSize(long size) {
        String formattedString = "";
        float filesize = (float) size;
        float num = 1024f * 1024f;
        float num1 = num * 1024f;
        float num2 = num1 * 1024f;
        DecimalFormat df = new DecimalFormat("0.00");

        if (filesize < num) {
            formattedString = df.format(filesize / 1024) + " KB";
        } else if (filesize < num1) {
            formattedString = df.format(filesize / num) + " MB";
        } else if (filesize < num2) {
            formattedString = df.format(filesize / num1) + " GB";
        }
        return formattedString;
    }
}
