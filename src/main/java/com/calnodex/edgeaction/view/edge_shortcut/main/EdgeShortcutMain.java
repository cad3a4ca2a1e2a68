/*
 * Lists stored shortcuts in a two-column grid and launches the one tapped. setupRecycler hands
 * this page to ShortcutSettings, shows a loading state and asks the presenter to load. The
 * presenter reads ShortcutSettings and calls showShortcuts, which shows either an empty state or
 * the filled list. onShortcutChanged runs the same load again. A tap stores the shortcut in
 * selectedShortcut and sends command 0 through appComponents, and the callback calls
 * launchShortcut. If the launch throws a SecurityException, a one-shot listener under request code
 * 1099 retries it once the permission is granted.
 */
package com.calnodex.edgeaction.view.edge_shortcut.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.data.ShortcutSettings;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.shortcuts.ShortcutData;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.ui.edge_setting_shortcut.ShortcutChangeListener;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

public class EdgeShortcutMain extends PermissionPage implements OnItemClickListener, ShortcutChangeListener, ShortcutMainView {

    @BindView(R.id.rvShortcut)
    RecyclerView mRvShortcut;
    @BindView(R.id.shortcutLayout)
    ProgressFrameLayout mShortcutLayout;

    private ShortcutMainPresenter presenter;
    private View rootView;
    private ItemListAdapter adapter;
    /**
     * Read by launchShortcut when the callback runs, and again on a permission retry. A later tap
     * therefore changes what a pending retry launches.
     */
    private ShortcutData selectedShortcut;

    public EdgeShortcutMain(Context context) {
        super(context);
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String[] requiredPermissions() {
        return new String[0];
    }

    @Override
    public View onCreateView(ViewGroup container) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_shortcut, container, false);
        }
        ButterKnife.bind(this, rootView);
        bindPresenter();
        setupRecycler();

        return rootView;
    }

    public void bindPresenter() {
        presenter = ViewFactory.getInstance().createShortcutView();
        presenter.attachView(this);
    }

    public void setupRecycler() {
        // Hands this page to ShortcutSettings on each setupRecycler call. The page's
        // onShortcutChanged reloads the list through the presenter.
        ShortcutSettings.getInstance().addShortcutItem(this);

        adapter = new ItemListAdapter(new ArrayList<>(), 26);
        adapter.setListener(this);
        mRvShortcut.setLayoutManager(new GridLayoutManager(context, 2,
                GridLayoutManager.VERTICAL, false));
        mRvShortcut.setAdapter(adapter);
        // The loading state stays until showShortcuts switches to either empty or content.
        mShortcutLayout.showLoading();

        presenter.loadShortcuts();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long id) {
        if (viewHolder.getItemId() == id) {
            // The cast throws if the item at this position is not a ShortcutData.
            selectedShortcut = (ShortcutData) adapter.getItems().get(position);
            appComponents.sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    launchShortcut();
                }
            });
        }
    }

    private void launchShortcut() {
        Intent intent = selectedShortcut.getIntent();
        // A shortcut without an intent is silently skipped.
        if (intent == null) {
            return;
        }

        // Needed because the launch may come from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The action is kept so the catch block can decide which permission to request.
        String action = intent.getAction();
        try {
            AppUtils.startActivityWithSlideAnimation(context, intent);
        } catch (SecurityException e) {
            Logger.logWarning("Security exception. Permission needed: " + e.getMessage());
            // Retry the launch once the permission has been granted
            PermissionCallbackRegistry.getInstance().addCallback(1099, new PermissionResultListener() {
                @Override
                public void onPermissionsGranted(int requestCode, String[] permissions) {
                    PermissionCallbackRegistry.getInstance().removeCallback(1099, this);
                    launchShortcut();
                }

                @Override
                public void onPermissionsDenied(int requestCode, String[] permissions) {
                    PermissionCallbackRegistry.getInstance().removeCallback(1099, this);
                }
            });
            // Only ACTION_CALL intents trigger a CALL_PHONE request. For any other action the
            // listener is registered, but no request is made here.
            if (action != null && action.equals(Intent.ACTION_CALL)) {
                // The rationale passed is null, because permissionRationale returns null on this
                // page.
                PermissionRequester.requestPermissions(context, 1099,
                        new String[]{Manifest.permission.CALL_PHONE}, permissionRationale());
            }
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long id) {

    }

    @Override
    public void showShortcuts(List<Object> items) {
        // An empty list shows the empty view with an icon and two strings. The adapter keeps its
        // previous items.
        if (items.isEmpty()) {
            mShortcutLayout.showEmpty(R.drawable.icon_empty,
                    AppUtils.getString(R.string.common_empty),
                    AppUtils.getString(R.string.permission_description));
        } else {
            adapter.setItems(items);
            mShortcutLayout.showContent();
        }
    }

    @Override
    public void onShortcutChanged() {
        // Reloads from ShortcutSettings, so the grid follows changes to the stored shortcuts.
        presenter.loadShortcuts();
    }
}
