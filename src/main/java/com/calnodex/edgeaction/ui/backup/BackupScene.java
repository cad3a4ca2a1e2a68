/*
 * Hosts BackupFragment in the backupFragment container and guards the back button: while any
 * backup, restore or lookup task is pending, back opens a dialog instead of leaving. Confirming
 * cancels those tasks and finishes the activity, while the cancel button only closes the dialog.
 */
package com.calnodex.edgeaction.ui.backup;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;

public class BackupScene extends BaseActivity {
    Toolbar mToolbar;

    private BackupFragment backupFragment;

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initLayout() {

    }

    public void shouldShowAd() {
    }

    public void addBackupFragment() {
        backupFragment = new BackupFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in the container, so backupFragment refers to the one
        // actually shown.
        transaction.replace(R.id.backupFragment, backupFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // backupFragment is set by addBackupFragment during onCreate, so it is non-null by the
        // time back is pressed.
        if(backupFragment.hasPendingTasks()) {
            showCancelTasksDialog();
            return;
        }

        super.onBackPressed();
    }

    // Asks whether the running backup/restore tasks should be cancelled
    private void showCancelTasksDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.setting_backup_in_progress)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        backupFragment.cancelPendingTasks();
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_backup);
        shouldShowAd();
        addBackupFragment();
    }
}
