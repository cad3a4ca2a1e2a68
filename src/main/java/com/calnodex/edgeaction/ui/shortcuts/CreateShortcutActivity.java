/*
 * Answers a launcher's create-shortcut request. It builds a result intent for a shortcut named
 * "Open edge screen" with the open icon, whose target is the OPEN action aimed explicitly at
 * AppShortcutActivity, then returns it with RESULT_OK and finishes.
 */
package com.calnodex.edgeaction.ui.shortcuts;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;

public class CreateShortcutActivity extends BaseActivity {

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent.ShortcutIconResource iconResource =
                Intent.ShortcutIconResource.fromContext(this,
                        R.drawable.ic_shortcut_open);

        Intent intent = new Intent();
        Intent shortcutIntent = new Intent("com.calnodex.edgeaction.OPEN");
        // The explicit component sends the shortcut to AppShortcutActivity, which routes the OPEN
        // action to openEdgeAction.
        shortcutIntent.setComponent(new ComponentName("com.calnodex.edgeaction", "com.calnodex.edgeaction.ui.shortcuts.AppShortcutActivity"));

        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Open edge screen");
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        setResult(RESULT_OK, intent);
        finish();
    }

}
