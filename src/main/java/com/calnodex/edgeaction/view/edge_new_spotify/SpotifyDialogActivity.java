/*
 * Activity whose only job is a prompt to install the Spotify app. onCreate builds a card with a
 * banner, a title, a message and two button labels, creates a dialog from it through the factory
 * and shows it. The positive button starts the install flow and finishes the activity. The
 * negative button dismisses the dialog and then finishes the activity.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;
import com.calnodex.edgeaction.dialog.DialogFactory;
import com.calnodex.edgeaction.util.AppUtils;

public class SpotifyDialogActivity extends Activity {
    private void showNotInstalledDialog() {
        CardItem c = new CardItem();
        c.setBannerResId(R.drawable.spotify_banner);
        c.setTitle(AppUtils.getString(R.string.spotify_dialog_not_install_title));
        c.setMessage(AppUtils.getString(R.string.spotify_dialog_not_install_msg));
        c.setPositiveText(AppUtils.getString(R.string.spotify_dialog_install_now));
        c.setNegativeText(AppUtils.getString(R.string.spotify_dialog_later));
        Dialog dialog = DialogFactory.create(this, 3, c, new CardActions() {
            @Override
            public void onPositiveClick(CardState mgr) {
                SpotifyHelper.installSpotify(SpotifyDialogActivity.this);
                SpotifyDialogActivity.this.finish();
            }

            @Override
            public void onNegativeClick(CardState mgr) {
                mgr.dismiss();
                SpotifyDialogActivity.this.finish();
            }
        });
        // The factory can return null, and then no dialog is shown.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNotInstalledDialog();
    }
}
