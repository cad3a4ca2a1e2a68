/*
 * Builds the app list once in onCreate from every launcher activity, sorted by display name, and
 * ticks each row from the stored per-package choice. A tap flips the row's checked flag, adds or
 * removes that package in PrefsStore, and redraws only that row. The all-apps switch writes its
 * own flag directly and leaves the list unchanged.
 */
package com.calnodex.edgeaction.ui.lighting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.list.Differentiable;
import com.calnodex.edgeaction.list.ItemAdapter;
import com.calnodex.edgeaction.list.ItemClickListener;
import com.calnodex.edgeaction.list.ItemViewHolder;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses whose notifications light the edge: every app, or the apps ticked in the list of
 * launchable apps.
 */
public class EdgeLightingAppScene extends BaseActivity {

    /**
     * Taken once when the activity is built; every read and write below goes through this store.
     */
    private final PrefsStore prefs = App.getInstance().getPrefsStore();
    /**
     * Holds only LightingItem rows, which is why toggleApp can cast. The adapter shares this same
     * list object.
     */
    private final List<Differentiable> apps = new ArrayList<>();
    private ItemAdapter adapter;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_edge_lighting_app);
        AppUtils.setupToolbar(this, v -> finish());

        SwitchCompat allApps = findViewById(R.id.swAllApps);
        allApps.setChecked(prefs.isEdgeLightingAll());
        // Each flip is written at once; there is no separate save step.
        allApps.setOnCheckedChangeListener((button, checked) -> prefs.setEdgeLightingAll(checked));

        PackageManager pm = getPackageManager();
        // An app with two launcher activities yields two rows with the same package.
        List<ResolveInfo> launchables = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Sorts by each activity's loaded label, so rows appear in name order.
        Collections.sort(launchables, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo info : launchables) {
            // The package name, not the activity, is the key stored in prefs and used as the row's
            // identity.
            String packageName = info.activityInfo.packageName;
            apps.add(LightingItem.app(packageName, info.loadLabel(pm), info.loadIcon(pm),
                    prefs.isEdgeLightingApp(packageName)));
        }

        adapter = new ItemAdapter(apps, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ItemViewHolder item) {
                toggleApp(position);
            }
        });
        RecyclerView appList = findViewById(R.id.rvApps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(adapter);
    }

    private void toggleApp(int position) {
        LightingItem app = (LightingItem) apps.get(position);
        // The row is flipped in memory first, so the store write and the redrawn row agree.
        app.checked = !app.checked;
        if (app.checked) {
            prefs.addEdgeLightingApp(app.key);
        } else {
            prefs.removeEdgeLightingApp(app.key);
        }
        // Only this row rebinds; the other rows keep their state.
        adapter.notifyItemChanged(position);
    }
}
