/*
 * Handles shortcut intents without showing any UI: onCreate reads the intent action, hands it to
 * one of four handlers, then finishes. The open and toggle handlers both read the edge-enabled
 * flag from the settings source held by the app component. Open sends the default command through
 * the shared command sender. Toggle flips the stored flag and starts or stops the edge service to
 * match.
 */
package com.calnodex.edgeaction.ui.shortcuts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.data.EdgeServiceController;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;

public class AppShortcutActivity extends BaseActivity {

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        // A launch with no action has nothing to dispatch, so the activity closes at once.
        if (TextUtils.isEmpty(action)) {
            finish();
            return;
        }

        Logger.logInfo("Action is " + action);
        if ("com.calnodex.edgeaction.OPEN".equals(action)) {
            openEdgeAction();
        } else if ("com.calnodex.edgeaction.TOOGLE".equals(action)) {
            toggleEdgeAction();

        } else if ("com.calnodex.edgeaction.PURCHASE".equals(action)) {
            openShoppingScene();
        } else if ("com.calnodex.edgeaction.RATE".equals(action)) {
            openPlayStore();
        }

        // Reached for every non-empty action, including ones that match no branch, so the activity
        // never stays on screen.
        finish();
    }

    private void openEdgeAction() {
        EdgeSettingsSource settingsSource = App.getAppComponent().getSettingsSource();
        EdgeCommandSender commandSender = EdgeCommandSender.getInstance();

        // The default command is sent only when isEdgeEnabled() is true; otherwise the user is told to
        // turn the feature on.
        if (settingsSource.isEdgeEnabled()) {
            commandSender.sendDefaultCommand();
        } else {
            Toast.makeText(this, "Edge Action is disabled. Please turn it on first.", Toast.LENGTH_LONG).show();
        }
    }

    private void openShoppingScene() {
        Intent intent = new Intent(this, ShoppingScene.class);
        startActivity(intent);
    }

    /**
     * Delegates to the shared utility without passing this activity as a context.
     */
    private void openPlayStore() {
        AppUtils.openPlayStore();
    }

    private void toggleEdgeAction() {
        EdgeSettingsSource settingsSource = App.getAppComponent().getSettingsSource();
        EdgeServiceController serviceController = EdgeServiceManager.getInstance();

        // The new visibility is the inverse of isEdgeEnabled(), so each call flips the stored state.
        boolean isVisible = !settingsSource.isEdgeEnabled();
        // The flag is written before the service is started or stopped.
        settingsSource.setEdgeEnabled(isVisible);

        if (isVisible) {
            serviceController.start();
        } else {
            serviceController.stop();
            Toast.makeText(this, "Edge Action is disabled.", Toast.LENGTH_LONG).show();
        }
    }
}
