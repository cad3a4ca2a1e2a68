/*
 * Builds the settings screen from the theme_setting XML, binds each preference to a field, and
 * serves as the one click and change listener for all of them. Clicks branch in
 * handlePreferenceClick to another screen, an external link or the Play Store. Switch and list
 * changes go through onPreferenceChange into the shared settings source or PrefsStore. Both
 * handlers return false, so the fragment sets each checked state and list value itself. A language
 * change stores the new locale, applies it to the host activity and then asks the user to confirm
 * a process restart.
 */
package com.calnodex.edgeaction.ui.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.background.BackgroundScene;
import com.calnodex.edgeaction.ui.backup.BackupScene;
import com.calnodex.edgeaction.ui.edge_background.EdgeBackgroundScene;
import com.calnodex.edgeaction.ui.faq.FaqScene;
import com.calnodex.edgeaction.ui.lighting.EdgeLightingAppScene;
import com.calnodex.edgeaction.ui.lighting.EdgeLightingScene;
import com.calnodex.edgeaction.ui.privacy.PrivacyScene;
import com.calnodex.edgeaction.ui.reorder.ReorderScene;
import com.calnodex.edgeaction.ui.setting.handle_setting.HandleSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.LocaleHelper;
import com.calnodex.edgeaction.util.Logger;

public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * Both stores are taken from the App singleton when the fragment is constructed, so App must
     * be set up before any SettingsFragment is created.
     */
    private EdgeSettingsSource settingsManager = App.getInstance().getSettingsManager();
    private PrefsStore appConfig = App.getInstance().getPrefsStore();

    /**
     * Preference fields are filled in onCreatePreferences and compared by identity in the click
     * and change handlers, so each must hold the instance from the inflated hierarchy.
     */
    ListPreference languagesPref;
    Preference telegramPref;
    Preference faqPref;
    Preference privacyPolicyPref;
    Preference translatePref;
    Preference redditPref;
    ListPreference edgeLightingShowPref;
    Preference edgeLightingStylePref;
    Preference edgeLightingAppPref;
    Preference versionPref;
    Preference backgroundPref;
    Preference whatsappPref;
    Preference reorderPref;
    /**
     * Null until onCreatePreferences casts the activity; a host that is not a BaseActivity makes
     * that cast throw.
     */
    private BaseActivity host;
    Preference appOptimizationPref;
    Preference edgeBackgroundPref;
    SwitchPreference fullScreenSwitch;
    SwitchPreference doubleTapSwitch;
    SwitchPreference landscapeSwitch;
    SwitchPreference fullAppSwitch;
    SwitchPreference vibrateSwitch;
    Preference ratePref;
    Preference handleSettingPref;

    /**
     * Compares the installed version code with the long stored under PREF_LASTEST_VERSION_CODE,
     * which defaults to 1 when absent: installed 40 and stored 42 opens the Play Store, while
     * stored 40 or nothing stored shows the latest-version toast.
     */
    private void checkForUpdate() {
        if ((long) AppUtils.getVersionCode() < appConfig.getLong("PREF_LASTEST_VERSION_CODE", 1))
            AppUtils.openPlayStore();
        else
            Toast.makeText(getActivity(), R.string.setting_latest_version, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dereferences every switch field, so it can run only after onCreatePreferences has found them
     * all; the three hidden switches still get their checked state from the settings source.
     */
    private void syncSwitches() {
        fullAppSwitch.setVisible(false);
        landscapeSwitch.setVisible(false);
        doubleTapSwitch.setVisible(false);
        fullScreenSwitch.setChecked(settingsManager.isFullScreen());
        landscapeSwitch.setChecked(settingsManager.isLandscape());
        fullAppSwitch.setChecked(settingsManager.isFullApp());
        doubleTapSwitch.setChecked(settingsManager.isDoubleTap());
    }

    private void openBackup() {
        startActivity(new Intent(getContext(), BackupScene.class));
    }

    /**
     * A failed launch is logged rather than crashing the settings screen; the user sees nothing.
     */
    private void openFaq() {
        try {
            startActivity(new Intent(getContext(), FaqScene.class));
        } catch (Exception e) {
            Logger.logInfo("Catch exception on some stupid phone");
        }
    }

    /**
     * Launches through host, so this needs onCreatePreferences to have run first.
     */
    private void openPrivacyPolicy() {
        host.startActivity(new Intent(getActivity(), PrivacyScene.class));
    }

    /**
     * An ACTION_VIEW intent throws ActivityNotFoundException when no installed app handles the
     * URI; the catch drops that and any other failure silently.
     */
    private void openReddit() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.reddit.com/r/example/")));
        } catch (Exception e) {
            // NOP
        }
    }

    /**
     * The tg: scheme resolves only if some installed app registers for it; otherwise the launch
     * fails and is ignored.
     */
    private void openTelegram() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tg://join?invite=INVITE_CODE")));
        } catch (Exception e) {
            // NOP
        }
    }

    private void openXdaForum() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://forum.xda-developers.com/example-thread")));
        } catch (Exception e) {
            // NOP
        }
    }

    // Schedules the main screen to launch again shortly, then kills the process
    private void restartApp() {
        Intent mStartActivity = new Intent(getActivity().getApplicationContext(), MainScene.class);
        int mPendingIntentId = 123456;
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and
        // target, so only this launch is left to fire.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity().getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) getActivity().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // The alarm is held by the system and outlives System.exit; it fires on wall-clock time
        // about 100 ms from now, and RTC, unlike RTC_WAKEUP, doesn't wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        // Ends the whole process at once; nothing after this line runs, and the alarm above brings
        // the main screen back.
        System.exit(0);
    }

    /**
     * Only a positive button is set, so dismissing the dialog leaves the process running while the
     * new language stays stored in PrefsStore.
     */
    private void confirmRestart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.reboot_app);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartApp();
            }
        });
        builder.show();

    }

    /**
     * As with the other links, a launch with no handling app is caught and only logged.
     */
    private void openTranslate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://poeditor.com/join/project/PROJECT_ID")));
        } catch (Exception e) {
            Logger.logInfo("Catch exception on some stupid phone");
        }
    }

    /**
     * Runs at most one action, picked by identity match against the fields; a preference that
     * matches none does nothing. The first three launches go through host, the rest through the
     * fragment itself.
     */
    private boolean handlePreferenceClick(Preference preference) {
        if (preference == handleSettingPref)
            host.startActivity(new Intent(host, HandleSettingScene.class));

        else if (preference == backgroundPref)
            host.startActivity(new Intent(getActivity(), BackgroundScene.class));

        else if (preference == reorderPref)
            host.startActivity(new Intent(getContext(), ReorderScene.class));

        else if (preference == appOptimizationPref)
            openBackup();

        else if (preference == edgeBackgroundPref)
            startActivity(new Intent(getContext(), EdgeBackgroundScene.class));

        else if (preference == ratePref)
            AppUtils.openPlayStore();

        else if (preference == privacyPolicyPref)
            openPrivacyPolicy();

        else if (preference == versionPref)
            checkForUpdate();

        else if (preference == translatePref)
            openTranslate();

        else if (preference == telegramPref)
            openTelegram();

        else if (preference == faqPref)
            openFaq();

        else if (preference == whatsappPref)
            openXdaForum();

        else if (preference == redditPref)
            openReddit();

        else if (preference == edgeLightingAppPref)
            startActivity(new Intent(getContext(), EdgeLightingAppScene.class));

        else if (preference == edgeLightingStylePref)
            startActivity(new Intent(getContext(), EdgeLightingScene.class));

        // False reports the click as unhandled, so the Preference framework goes on to its own
        // handling, such as a fragment or intent declared for that entry in XML.
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflation has to come first; every findPreference below relies on it, and each result is
        // used at once, so a key missing from theme_setting throws NullPointerException.
        addPreferencesFromResource(R.xml.theme_setting);
        host = (BaseActivity) getActivity();

        // Entries that open something get this fragment as click listener; switches and lists get
        // it as change listener.
        handleSettingPref = findPreference(getString(R.string.pref_handle_setting));
        handleSettingPref.setOnPreferenceClickListener(this);

        // The casts assume the XML declares these keys as SwitchPreference or a subclass; any
        // other type throws ClassCastException here.
        fullAppSwitch = (SwitchPreference) findPreference(getString(R.string.pref_full_app));
        fullAppSwitch.setOnPreferenceChangeListener(this);

        doubleTapSwitch = (SwitchPreference) findPreference(getString(R.string.pref_double_tap));
        doubleTapSwitch.setOnPreferenceChangeListener(this);

        backgroundPref = findPreference(getString(R.string.pref_background));
        backgroundPref.setOnPreferenceClickListener(this);

        fullScreenSwitch = (SwitchPreference) findPreference(getString(R.string.pref_fullscreen));
        fullScreenSwitch.setOnPreferenceChangeListener(this);

        landscapeSwitch = (SwitchPreference) findPreference(getString(R.string.pref_landscape));
        landscapeSwitch.setOnPreferenceChangeListener(this);

        vibrateSwitch = (SwitchPreference) findPreference(getString(R.string.pref_vibrate));
        vibrateSwitch.setOnPreferenceChangeListener(this);

        reorderPref = findPreference(getString(R.string.pref_reorder));
        reorderPref.setOnPreferenceClickListener(this);

        edgeBackgroundPref = findPreference(getString(R.string.pref_edge_background));
        edgeBackgroundPref.setOnPreferenceClickListener(this);

        appOptimizationPref = findPreference(getString(R.string.pref_app_optimization));
        appOptimizationPref.setOnPreferenceClickListener(this);

        ratePref = findPreference(getString(R.string.pref_rate));
        ratePref.setOnPreferenceClickListener(this);

        privacyPolicyPref = findPreference(getString(R.string.pref_privacy_policy));
        privacyPolicyPref.setOnPreferenceClickListener(this);

        versionPref = findPreference(getString(R.string.pref_version));
        // The summary shows the installed version name; a click runs checkForUpdate.
        versionPref.setSummary(AppUtils.getVersionName());
        versionPref.setOnPreferenceClickListener(this);

        translatePref = findPreference(getString(R.string.pref_translate));
        translatePref.setOnPreferenceClickListener(this);
        // This entry and the four after it stay wired to their click branches but are hidden from
        // the list.
        translatePref.setVisible(false);

        telegramPref = findPreference(getString(R.string.pref_telegram));
        telegramPref.setOnPreferenceClickListener(this);
        telegramPref.setVisible(false);

        whatsappPref = findPreference(getString(R.string.pref_whatsapp));
        whatsappPref.setOnPreferenceClickListener(this);
        whatsappPref.setVisible(false);

        redditPref = findPreference(getString(R.string.pref_reddit));
        redditPref.setOnPreferenceClickListener(this);
        redditPref.setVisible(false);

        faqPref = findPreference(getString(R.string.pref_faq));
        faqPref.setOnPreferenceClickListener(this);
        faqPref.setVisible(false);

        languagesPref = (ListPreference) findPreference(getString(R.string.pref_languages));
        // The summary comes from the stored display name and the value from the stored locale
        // code; onPreferenceChange updates both together.
        languagesPref.setSummary(appConfig.getAppLanguage());
        languagesPref.setValue(appConfig.getLanguages());
        languagesPref.setOnPreferenceChangeListener(this);


        edgeLightingShowPref = (ListPreference) findPreference(getString(R.string.pref_edge_lighting_show));
        // setValue must come before getEntry, which returns the label for the current value; in
        // the other order the summary would show the label of whatever value was there before.
        edgeLightingShowPref.setValue(appConfig.getEdgeLightingShow());
        edgeLightingShowPref.setSummary(edgeLightingShowPref.getEntry());
        edgeLightingShowPref.setOnPreferenceChangeListener(this);

        edgeLightingAppPref = findPreference(getString(R.string.pref_edge_lighting_app));
        edgeLightingAppPref.setOnPreferenceClickListener(this);

        edgeLightingStylePref = findPreference(getString(R.string.pref_edge_lighting_style));
        edgeLightingStylePref.setOnPreferenceClickListener(this);

        // Last, because it touches every switch field assigned above.
        syncSwitches();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return handlePreferenceClick(preference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Each switch branch sets its checked state and writes the setting itself, since the false
        // return below stops the framework from applying or saving it. String.valueOf then
        // parseBoolean turns Boolean true into true and anything else, null included, into false.
        if (preference == fullScreenSwitch) {
            boolean isFullScreen = Boolean.parseBoolean(String.valueOf(o));
            fullScreenSwitch.setChecked(isFullScreen);
            settingsManager.setFullScreen(isFullScreen);
        } else if (preference == landscapeSwitch) {
            boolean isLandscape = Boolean.parseBoolean(String.valueOf(o));
            landscapeSwitch.setChecked(isLandscape);
            settingsManager.setLandscape(isLandscape);
        } else if (preference == fullAppSwitch) {
            boolean isFullApp = Boolean.parseBoolean(String.valueOf(o));
            fullAppSwitch.setChecked(isFullApp);
            settingsManager.setFullApp(isFullApp);
        } else if (preference == vibrateSwitch) {
            boolean isVibrate = Boolean.parseBoolean(String.valueOf(o));
            vibrateSwitch.setChecked(isVibrate);
            settingsManager.setVibrate(isVibrate);
        } else if (preference == doubleTapSwitch) {
            boolean isDouble = Boolean.parseBoolean(String.valueOf(o));
            doubleTapSwitch.setChecked(isDouble);
            settingsManager.setDoubleTap(isDouble);
        } else if (preference == languagesPref) {
            // The list value is a locale code split on underscore, so en_US gives language en and
            // country US; a value with no underscore makes cutLocale[1] throw.
            String localeString = String.valueOf(o);

            appConfig.setLanguages(localeString);
            languagesPref.setValue(localeString);
            // The setValue call just above makes getEntry return the label for the new code; that
            // label is saved as the language name shown in the summary next time.
            String localeNameString = languagesPref.getEntry().toString();
            appConfig.setAppLanguage(localeNameString);
            languagesPref.setSummary(localeNameString);

            String[] cutLocale = localeString.split("_");
            String firstSegmentLocale = cutLocale[0];
            String secondSegmentLocale = cutLocale[1];
            // The locale is applied to the host before the restart dialog appears.
            LocaleHelper.setLocale(host, firstSegmentLocale, secondSegmentLocale);

            confirmRestart();
        } else if (preference == edgeLightingShowPref) {
            String colorString = String.valueOf(o);

            // The summary shows the label, in the chosen language, for the value just set.
            edgeLightingShowPref.setValue(colorString);
            edgeLightingShowPref.setSummary(edgeLightingShowPref.getEntry());
            appConfig.setEdgeLightingShow(colorString);
        }
        // False for every preference, unmatched ones included, so the framework saves nothing;
        // each branch above stores its own value.
        return false;
    }
}
