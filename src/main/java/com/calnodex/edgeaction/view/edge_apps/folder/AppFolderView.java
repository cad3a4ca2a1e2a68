/*
 * Builds the apps page of one edge on top of AppFolderViewModel: the page inflates its layout,
 * hands the model to data binding, and listens to the model's two adapters. A tap on the main list
 * either loads a folder into the model and shows it in a popup grid, or launches the app. A long
 * press remembers the app and opens a three-item quick action menu. Every launch, info or
 * uninstall intent goes through startAfterClose, which starts it from the callback passed to
 * sendCommand. onDestroy must run to unregister from ThemeManager and drop the model's database
 * observers.
 */
package com.calnodex.edgeaction.view.edge_apps.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.appedge.AppListCallback;
import com.calnodex.edgeaction.binding2.AppListBinding;
import com.calnodex.edgeaction.binding2.AppsListBinding;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ThemeManager;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

/**
 * Apps panel page: the apps and folders saved for this edge. A tap starts the app once the panel
 * has closed, or opens the folder's apps in a popup grid; a long press on an app offers open, app
 * info and uninstall.
 */
public class AppFolderView extends PermissionPage implements OnItemClickListener, QuickAction.OnActionItemClickListener, AppListCallback {
    private int edgeId;
    private AppFolderViewModel viewModel;
    private AppsListBinding binding;
    private PopupWindow folderPopup;
    private QuickAction quickActionMenu;
    /**
     * App from the last long press; the quick action handler reads it, so it must be set before
     * the menu shows.
     */
    private AppInfo selectedApp;
    /**
     * Both managers are built once and swapped by onLayoutChanged, always onto the same recycler
     * view.
     */
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView.LayoutManager linearLayoutManager;

    public AppFolderView(int edgeId, Context context) {
        super(context);
        this.edgeId = edgeId;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // attachToRoot is false, so the root is only returned, not added to parent here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_app, parent, false);
        viewModel = new AppFolderViewModel(edgeId);
        binding.setAdapter(viewModel);
        gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Must come after both managers exist and the binding is set, since it reads
        // binding.recyclerView and picks one of them; called earlier it would install a null
        // manager or fail on the binding.
        onLayoutChanged();
        viewModel.appAdapter.setListener(this);
        createFolderPopup();
        createQuickActions();
        // Registered only once the binding and managers exist; onDestroy undoes it.
        ThemeManager.getInstance().register(this);
        // The list starts empty and fills when the model's observer first receives the saved
        // groups.
        viewModel.loadApps();
        return binding.getRoot();
    }

    private void createFolderPopup() {
        // The popup binds the same model in a 3-column grid, so it lists whatever loadFolder last
        // loaded.
        AppListBinding folderBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_app_folder, null, false);
        folderBinding.setAppList(viewModel);
        folderBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        viewModel.folderAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
                // The popup closes before the launch; the item is read from the model's folder
                // list at the tapped position.
                folderPopup.dismiss();
                AppItemEntity app = (AppItemEntity) viewModel.getFolderList().get(position);
                launchApp(app.packageName, app.className);
            }

            @Override
            public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
            }
        });
        folderPopup = new PopupWindow(folderBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, so a tap beside the popup or Back closes it.
        folderPopup.setOutsideTouchable(true);
        folderPopup.setFocusable(true);
        folderPopup.setElevation(5f);
    }

    private void createQuickActions() {
        quickActionMenu = new QuickAction(context, 1);
        quickActionMenu.setColorRes(R.color.quickaction_color);
        quickActionMenu.setTextColorRes(R.color.quickaction_text);
        // Ids 0, 1 and 2 are the cases of the switch in onItemClick(ActionItem); a new item needs
        // a matching case there.
        quickActionMenu.addActionItem(
                new ActionItem(0, AppUtils.getString(R.string.common_open), R.drawable.icon_quickaction_app_open),
                new ActionItem(1, AppUtils.getString(R.string.quickaction_app_info), R.drawable.icon_quickaction_app_info),
                new ActionItem(2, AppUtils.getString(R.string.quickaction_app_uninstall), R.drawable.icon_quickaction_app_uninstall));
        quickActionMenu.setOnActionItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        AppInfo app = (AppInfo) viewModel.getApps().get(position);
        if (app.isFolder()) {
            // The folder's apps arrive later through the model's observer, so the popup can appear
            // before its grid fills.
            viewModel.loadFolder(app);
            folderPopup.showAtLocation(holder.itemView, Gravity.CENTER, 0, 0);
        } else {
            launchApp(app.packageName, app.className);
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
        selectedApp = (AppInfo) viewModel.getApps().get(position);
        // Folders have no package to act on, so only apps show the menu.
        if (!selectedApp.isFolder()) {
            quickActionMenu.show(holder.itemView);
        }
    }

    @Override
    public void onItemClick(ActionItem item) {
        switch (item.getActionId()) {
            case 0:
                launchApp(selectedApp.packageName, selectedApp.className);
                break;
            case 1:
                // Both system screens take the remembered app as a package: URI.
                startAfterClose(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + selectedApp.packageName)));
                break;
            case 2:
                startAfterClose(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + selectedApp.packageName)));
                break;
        }
    }

    private void launchApp(String packageName, String className) {
        // An explicit component from the stored package and class names; if it no longer exists,
        // starting it throws and the callback shows the toast.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(packageName, className));
        startAfterClose(intent);
    }

    private void startAfterClose(final Intent intent) {
        // NEW_TASK is required when the context starting the activity is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The start waits for the callback given to sendCommand rather than running immediately,
        // which is why the intent is final.
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                // A failed start means the app is gone.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "This app was uninstalled.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAppsChanged() {
        // Both change callbacks only redraw the main list from the model's current apps; the
        // folder popup is not refreshed here.
        viewModel.appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupsChanged() {
        viewModel.appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLayoutChanged() {
        // The one-column setting picks the linear manager, otherwise the 2-column grid.
        binding.recyclerView.setLayoutManager(App.getInstance().getPrefsStore().isAppOneColumn() ? linearLayoutManager : gridLayoutManager);
    }

    @Override
    public void onDestroy() {
        ThemeManager.getInstance().unregister(this);
        // observeForever observers stay attached until removed, so without this the model keeps
        // receiving database updates.
        viewModel.stopObserving();
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 103;
    }

    @Override
    public String[] requiredPermissions() {
        return null;
    }
}
