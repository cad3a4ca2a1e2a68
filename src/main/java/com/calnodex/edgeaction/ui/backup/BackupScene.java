package com.calnodex.edgeaction.ui.backup;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.b_2;
import androidx.fragment.app.o;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;

public class BackupScene extends BaseActivity {
    private BackupFragment backupFragment;

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initLayout() {

    }

    public void shouldShowAd() {
    }

    public void isAdScreen() {
        // The fragment is created and committed here, so onBackPressed relies on onCreate having
        // run this first.
        backupFragment = new BackupFragment();
        o transaction = z().a();
        transaction.b(R.id.backupFragment, backupFragment);
        transaction.a();
    }

    @Override
    public void onBackPressed() {
        // Leaving while tasks are registered asks first; cancelling the dialog keeps the screen
        // open and the tasks running.
        if(backupFragment.hasPendingTasks()) {
            showInterstitial();
            return;
        }

        super.onBackPressed();
    }

    // Asks whether the running backup/restore tasks should be cancelled
    private void showInterstitial() {
        b_2.a_2 builder = new b_2.a_2(this);
        builder.a(R.string.setting_backup_in_progress)
                .a(false)
                .c(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Tasks are cancelled before finishing so none reports back into a closed
                        // screen.
                        backupFragment.cancelPendingTasks();
                        finish();
                    }
                })
                .a(android.R.string.cancel, null).c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_backup);
        shouldShowAd();
        isAdScreen();
    }
}
