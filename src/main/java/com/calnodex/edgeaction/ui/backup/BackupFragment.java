/*
 * Runs a settings screen that signs into Google Drive, uploads four local files (the edge-db
 * database with its -shm and -wal companions, plus edge_pref.xml) and downloads the same four
 * back. Clicks on the four preferences arrive through small listener classes that call the static
 * onXxxClick methods, which forward to private handlers. Each handler starts one AsyncTask per
 * file, and every task reports to this fragment through BackupCallback on the main thread. There
 * backupCount or restoreCount tallies successes until all four are in. The DriveManager singleton
 * holds the Drive service, account and sign-in client shared by sign-in, the tasks and sign-out.
 */
package com.calnodex.edgeaction.ui.backup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.drive.DriveManager;
import com.calnodex.edgeaction.gsuite.DriveServiceFactory;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.base.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackupFragment extends PreferenceFragmentCompat implements BackupCallback {

    /**
     * Hosting activity, cast in onCreatePreferences; used as the Context for sign-in, dialogs and
     * file paths.
     */
    private BaseActivity scene;

    private Preference loginPref;

    private Preference logoutPref;

    private Preference backupPref;

    private Preference restorePref;

    /**
     * Uploads confirmed in the current backup run; reset to 0 at start, on any failure and after
     * reaching four.
     */
    private int backupCount = 0;

    /**
     * The same tally for restored files.
     */
    private int restoreCount = 0;

    /**
     * Tasks between onPreExecute and onPostExecute; BackupScene reads this to decide whether
     * leaving needs confirmation.
     */
    private List<AsyncTask> pendingTasks = new ArrayList<>();

    /**
     * Client built at the latest login click; handed to DriveManager on success so signOut can
     * reach it later.
     */
    private GoogleSignInClient signInClient;

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Must come first: the findPreference lookups below return null until this XML is
        // inflated.
        addPreferencesFromResource(R.xml.backup_setting);


        // Assumes the host is a BaseActivity; any other activity throws ClassCastException here.
        scene = (BaseActivity) getActivity();
        loginPref = findPreference(R.string.pref_login);
        loginPref.setOnPreferenceClickListener(new LoginClickListener(this));
        logoutPref = findPreference(R.string.pref_logout);
        logoutPref.setOnPreferenceClickListener(new LogoutClickListener(this));
        backupPref = findPreference(R.string.pref_backup);
        backupPref.setOnPreferenceClickListener(new BackupClickListener(this));
        restorePref = findPreference(R.string.pref_restore);
        restorePref.setOnPreferenceClickListener(new RestoreClickListener(this));

        // Runs last because updateLoginState touches all four preferences assigned above.
        updateLoginState(DriveManager.getInstance().isSignedIn());
    }

    // Looks up a preference by the key stored in the given string resource
    private Preference findPreference(int keyResId) {
        return findPreference(getString(keyResId));
    }

    private boolean allBackupsDone() {
        // Four is the number of UploadTasks started in startBackup; for example, three successes
        // leave 3 and the fourth makes 4.
        return backupCount >= 4;
    }

    private boolean allRestoresDone() {
        // Four is the number of OpenRestoreStreamTasks launched in startRestore.
        return restoreCount >= 4;
    }

    /**
     * Builds <dataDir>/shared_prefs/edge_pref.xml, the path used both to upload and to restore the
     * preferences file.
     */
    private String getPrefFilePath() {
        String packageName = scene.getPackageName();
        // The preference files lie in shared_prefs of the app's data folder.
        String prefFilePath = scene.getApplicationInfo().dataDir + "/";
        prefFilePath += "shared_prefs/edge_pref.xml";
        return prefFilePath;
    }

    private GoogleSignInClient createSignInClient() {
        GoogleSignInOptions.Builder gsoBuilder =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

        // Requests Drive scopes for app data, files and metadata, plus the email that
        // updateLoginState shows as the login title.
        gsoBuilder.requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        gsoBuilder.requestScopes(new Scope("https://www.googleapis.com/auth/drive"));
        gsoBuilder.requestScopes(new Scope("https://www.googleapis.com/auth/drive.metadata"));
        gsoBuilder.requestEmail();

        GoogleSignInOptions gso = gsoBuilder.build();

        return GoogleSignIn.getClient(scene, gso);
    }

    /**
     * Backup and restore are usable only while signed in. When an account is known, its email
     * becomes the login title, and a FileInfoTask looks up edge-db to fill in the last backup time
     * or to disable restore.
     */
    private void updateLoginState(boolean isSignedIn) {
        backupPref.setEnabled(isSignedIn);
        restorePref.setEnabled(isSignedIn);
        if(isSignedIn) {
            logoutPref.setVisible(true);
            if (DriveManager.getInstance().getAccount() != null) {
                loginPref.setTitle(DriveManager.getInstance().getAccount().getEmail());
                new FileInfoTask(this, "edge-db").execute();
            }
        } else {
            logoutPref.setVisible(false);
            loginPref.setTitle(R.string.setting_general_title_backup_login);
        }
    }

    /**
     * Static entry points called by the listener classes. Each returns its handler's result, which
     * is always false, so the preference's default click handling still goes ahead.
     */
    public static boolean onLoginClick(BackupFragment fragment, Preference preference) {
        return fragment.startSignIn(preference);
    }

    public static boolean onLogoutClick(BackupFragment fragment, Preference preference) {
        return fragment.signOut(preference);
    }

    public static boolean onBackupClick(BackupFragment fragment, Preference preference) {
        return fragment.startBackup(preference);
    }

    public static boolean onRestoreClick(BackupFragment fragment, Preference preference) {
        return fragment.startRestore(preference);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result returned from the Google sign-in intent
        if (requestCode == 100) {
            if(resultCode == Activity.RESULT_OK) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // The account resolves asynchronously: success wires up Drive, and failure reaches
                // handleSignInError through SignInFailureListener.
                task.addOnSuccessListener((OnSuccessListener<GoogleSignInAccount>) account -> onSignedIn(account));
                task.addOnFailureListener(new SignInFailureListener(this));
            }
        }
    }

    public static void onSignInFailure(BackupFragment fragment, Exception e) {
        fragment.handleSignInError(e);
    }

    private void onSignedIn(GoogleSignInAccount account) {
        // Stores the Drive client, the account and the sign-in client in the DriveManager
        // singleton, which every task and signOut read from.
        Drive driveService = DriveServiceFactory.getInstance().createDriveService(scene, account.getAccount());
        DriveManager.getInstance().setDriveService(driveService);
        DriveManager.getInstance().setAccount(account);
        DriveManager.getInstance().setSignInClient(signInClient);
        updateLoginState(true);
    }

    /**
     * A null file leaves the summary unchanged. A file with a modified time puts that time in the
     * backup summary and enables restore, since a backup exists.
     */
    private void showLastBackupTime(File file) {
        if(file == null) {
            return;
        }

        if(file.getModifiedTime() != null) {
            long lastModified = file.getModifiedTime().getValue();
            // The pattern gives hour:minute, then day/month/year, in the default time zone and
            // locale.
            backupPref.setSummary(getString(R.string.setting_backup_summary, formatDate(lastModified, "HH:mm dd/MM/yyyy")));
            restorePref.setEnabled(true);
        }
    }

    private void handleSignInError(Exception e) {
        // The exception is not inspected; any failure just shows the signed-out state.
        updateLoginState(false);
    }

    private String formatDate(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(millis);
        return sdf.format(date);
    }

    private boolean startSignIn(Preference preference) {
        signInClient = createSignInClient();
        // Returns before sign-in completes; the outcome arrives in onActivityResult with request
        // code 100.
        startActivityForResult(signInClient.getSignInIntent(), 100);
        return false;
    }

    private boolean signOut(Preference preference) {
        // Uses the client kept by DriveManager rather than the local field, which stays null
        // unless login was clicked in this fragment instance.
        DriveManager.getInstance().getSignInClient().signOut();
        DriveManager.getInstance().setDriveService((Drive) null);
        updateLoginState(false);
        return false;
    }

    /**
     * Shown once all four files are restored; it cannot be dismissed, and its only button restarts
     * the app.
     */
    private void showRestoreConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(scene);
        builder.setMessage(R.string.setting_backup_restore_message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // kill app
                restartApp();
            }
        }).show();
    }

    /**
     * Stops the edge service and schedules MainScene through AlarmManager 100 ms ahead, then ends
     * the process so the new one starts from the restored files.
     */
    private void restartApp() {
        EdgeServiceManager.getInstance().stop();
        EdgeServiceManager.getInstance().detachService();

        Intent mainIntent = new Intent(scene, MainScene.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code and
        // intent.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity().getApplicationContext(),123456, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)getActivity().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC,System.currentTimeMillis()+100, mPendingIntent);
        // Nothing after this runs; the alarm set above is what brings the app back.
        System.exit(0);
    }

    private boolean startRestore(Preference preference) {
        showRestoreProgress();
        // Reset before launching, so a count left over from an earlier run cannot finish this one
        // early.
        restoreCount = 0;
        // One task per file; each result arrives in onRestoreStreamOpened in the order the tasks
        // finish.
        new OpenRestoreStreamTask(this, "edge-db").execute();
        new OpenRestoreStreamTask(this, "edge-db-shm").execute();
        new OpenRestoreStreamTask(this, "edge-db-wal").execute();
        new OpenRestoreStreamTask(this, "edge_pref.xml").execute();
        return false;
    }

    private void showRestoreProgress() {
        // Disables every preference so no second run or sign-out can start while tasks are out;
        // resetRestoreCount and resetBackupCount turn them back on.
        restorePref.setSummary(R.string.setting_backup_restore_loading);
        backupPref.setEnabled(false);
        restorePref.setEnabled(false);
        loginPref.setEnabled(false);
        logoutPref.setEnabled(false);
    }

    private void showBackupProgress() {
        backupPref.setSummary(R.string.setting_backup_backup_loading);
        backupPref.setEnabled(false);
        restorePref.setEnabled(false);
        loginPref.setEnabled(false);
        logoutPref.setEnabled(false);
    }

    /**
     * Re-enables all four preferences, including backup and restore, whatever the sign-in state.
     */
    private void enableAllPrefs() {
        backupPref.setEnabled(true);
        restorePref.setEnabled(true);
        loginPref.setEnabled(true);
        logoutPref.setEnabled(true);
    }

    private boolean startBackup(Preference preference) {
        Context context = App.getAppContext();

        showBackupProgress();
        backupCount = 0;
        // getDatabasePath gives the absolute path of each database file in the app's databases
        // folder.
        String dbFilePath = context.getDatabasePath("edge-db").getAbsolutePath();
        String shmFilePath = context.getDatabasePath("edge-db-shm").getAbsolutePath();
        String walFilePath = context.getDatabasePath("edge-db-wal").getAbsolutePath();

        // The arguments are MIME type, Drive file name and local path, the order
        // UploadTask.doInBackground reads them in; all four files go up as text/plain.
        new UploadTask(this).execute("text/plain", "edge-db", dbFilePath);
        new UploadTask(this).execute("text/plain", "edge-db-shm", shmFilePath);
        new UploadTask(this).execute("text/plain", "edge-db-wal", walFilePath);
        new UploadTask(this).execute("text/plain", "edge_pref.xml", getPrefFilePath());

        return false;
    }

    /**
     * Uploads one local file on a background thread. DriveManager.uploadFile returns the Drive
     * file or null, and null is reported as a failed backup.
     */
    private static class UploadTask extends AsyncTask<String, Void, File> {
        private DriveManager driveManager = DriveManager.getInstance();

        private BackupCallback listener;

        UploadTask(BackupCallback listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... args) {
            String mimeType = args[0];
            String fileName = args[1];
            String filePath = args[2];
            return driveManager.uploadFile(mimeType, fileName, filePath);
        }

        @Override
        protected void onPostExecute(File file) {
            // Leaves pendingTasks before the result is handled, so hasPendingTasks is false once
            // the last task reports.
            listener.onTaskFinished(this);
            if(file == null) {
                listener.onBackupFinished(false, file);
            } else {
                listener.onBackupFinished(true, file);
            }
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute and onPostExecute run on the main thread, so pendingTasks and the
            // counters are only touched from that thread.
            listener.onTaskStarted(this);
        }
    }

    /**
     * Looks up a Drive file by name; the fragment uses it on edge-db to read the last backup time.
     */
    private static class FileInfoTask extends AsyncTask<Void, Void, File> {

        private DriveManager driveManager = DriveManager.getInstance();

        private String fileName;
        private BackupCallback listener;

        FileInfoTask(BackupCallback listener, String fileName) {
            this.listener = listener;
            this.fileName = fileName;
        }

        @Override
        protected File doInBackground(Void... voids) {
            return driveManager.findFile(fileName);
        }

        @Override
        protected void onPostExecute(File file) {
            listener.onTaskFinished(this);

            if(file == null) {
                listener.onFileInfoLoaded(false, fileName, file);
            } else {
                listener.onFileInfoLoaded(true, fileName, file);
            }
        }

        @Override
        protected void onPreExecute() {
            listener.onTaskStarted(this);
        }
    }

    /**
     * Downloads one Drive file into an OutputStream and hands it back; the fragment writes that
     * stream to the matching local path.
     */
    private static class OpenRestoreStreamTask extends AsyncTask<Void, Void, OutputStream> {
        private DriveManager driveManager = DriveManager.getInstance();

        private String fileName;
        private BackupCallback listener;

        OpenRestoreStreamTask(BackupCallback listener, String fileName) {
            this.listener = listener;
            this.fileName = fileName;
        }

        @Override
        protected OutputStream doInBackground(Void... voids) {
            return driveManager.downloadFile(fileName);
        }

        @Override
        protected void onPostExecute(OutputStream stream) {
            listener.onTaskFinished(this);

            if(stream == null) {
                listener.onRestoreStreamOpened(false, fileName, stream);
            } else {
                listener.onRestoreStreamOpened(true, fileName, stream);
            }
        }

        @Override
        protected void onPreExecute() {
            listener.onTaskStarted(this);
        }
    }

    /**
     * Maps a Drive file name back to its local path: the three database names to the databases
     * folder, edge_pref.xml to the preferences file, and anything else to null.
     */
    private String getDbFilePath(String dbName) {
        if(dbName.equals("edge-db")
                || dbName.equals("edge-db-wal") || dbName.equals("edge-db-shm")) {
            return App.getAppContext()
                    .getDatabasePath(dbName).getAbsolutePath();
        } else if(dbName.equals("edge_pref.xml")) {
            return getPrefFilePath();
        }

        return null;
    }

    @Override
    public void onFileInfoLoaded(boolean success, String fileName, File file) {
        if(success) {
            // Success already implies a non-null file, so this mainly guards a file without a
            // modified time, which leaves the summary as it was.
            if(file == null || file.getModifiedTime() == null) {
                return;
            }
            showLastBackupTime(file);
        } else {
            // No edge-db on Drive: show that no backup exists and disable restore.
            backupPref.setSummary(R.string.setting_backup_backup_empty);
            restorePref.setEnabled(false);
        }
    }

    @Override
    public void onBackupFinished(boolean success, File file) {
        if(success) {
            // Counts only successes; with four files, the fourth success completes the run.
            backupCount++;
            if(allBackupsDone()) {
                Logger.logInfo("Backup done.");
                // The summary shows the time of whichever upload completed last.
                showLastBackupTime(file);
                resetBackupCount();
            }
        } else {
            // One failed upload zeroes the count and re-enables the preferences.
            resetBackupCount();
        }
    }

    @Override
    public void onRestoreStreamOpened(boolean success, String fileName, OutputStream stream) {
        if(success) {
            String filePath = getDbFilePath(fileName);
            Logger.logInfo("Download " + fileName + " to " + filePath);

            // A name with no local target drops its stream without counting it, so the run cannot
            // reach four.
            if(filePath == null) {
                return;
            }

            try {
                // A return of 0 from writeStreamToFile counts as success; any other value, or an
                // exception, resets the run.
                if(AppUtils.writeStreamToFile(filePath, stream) == 0) {
                    Logger.logInfo("Restore succeed " + fileName);

                    restoreCount++;
                    if(allRestoresDone()) {
                        Logger.logInfo("Restore done.");
                        // Reset before the dialog, so the preferences are enabled again beneath
                        // it.
                        resetRestoreCount();
                        showRestoreConfirm();
                    }
                } else {
                    resetRestoreCount();
                    Logger.logWarning("Restore failed " + fileName);
                }
            } catch (Exception e) {
                resetRestoreCount();
            }
        } else {
            resetRestoreCount();
        }
    }

    private void resetBackupCount() {
        backupCount = 0;
        enableAllPrefs();
    }

    private void resetRestoreCount() {
        restoreCount = 0;
        enableAllPrefs();
    }

    @Override
    public void onTaskFinished(AsyncTask task) {
        // Called from onPostExecute of each task.
        pendingTasks.remove(task);
    }

    @Override
    public void onTaskStarted(AsyncTask task) {
        pendingTasks.add(task);
    }

    public boolean hasPendingTasks() {
        return !pendingTasks.isEmpty();
    }

    /**
     * cancel(true) also interrupts a running doInBackground. The list is cleared afterwards
     * because cancelled tasks get onCancelled instead of onPostExecute and would never remove
     * themselves.
     */
    public void cancelPendingTasks() {
        for (AsyncTask task : pendingTasks) {
            if(task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        pendingTasks.clear();
    }
}
