/*
 * Panel view for an app edge. It shows the app and folder items that the shared EdgeAppPresenter
 * loads for this edge id, in one column or a two-column grid as the stored preference says.
 * Tapping an app hides the edge and then launches the app. Tapping a folder opens a popup grid of
 * its members, which uses the same tap handling. A long press on a single app opens a quick-action
 * menu whose choice is handled in a(). The view registers with AppEdgeManager and EventBus when
 * the list is built and unregisters in onDestroy.
 */
package com.calnodex.edgeaction.view.edge_apps.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemClickListener;
import com.calnodex.edgeaction.adapter.OtherListAdapter;
import com.calnodex.edgeaction.callback.OnCalnoDexHideListener;
import com.calnodex.edgeaction.core.storage.AppStore;
import com.calnodex.edgeaction.manager.AppEdgeManager;
import com.calnodex.edgeaction.manager.EdgeManager;
import com.calnodex.edgeaction.model.app.AppItem;
import com.calnodex.edgeaction.ui.edge_setting_app.AppDataObserver;
import com.calnodex.edgeaction.ui.edge_setting_app.AppEdgeChangeListener;
import com.calnodex.edgeaction.ui.edge_setting_other.GroupHelper;
import com.calnodex.edgeaction.util.EventBus;
import com.calnodex.edgeaction.util.ResourceUtils;
import com.calnodex.edgeaction.view.base.BaseEdgeView;

import java.util.ArrayList;
import java.util.List;

public class EdgeAppMain extends BaseEdgeView
    implements ItemClickListener,
        AppEdgeChangeListener,
        AppDataObserver,
        EdgeAppView,
        me.a.a.d.b {

  @BindView(R.id.rvApp)
  RecyclerView mRvApp;

  private View rootView;
  private AppEdgeManager edgeHelper = AppEdgeManager.getInstance();
  /**
   * Passed to the presenter on every load of this panel's items.
   */
  private int edgeId;
  private PopupWindow folderPopup;
  /**
   * Both managers are created once and swapped by onLayoutChanged, so the layout follows the
   * store's one-column flag without rebuilding the adapter.
   */
  private RecyclerView.LayoutManager gridLayoutManager;
  private RecyclerView.LayoutManager linearLayoutManager;
  /**
   * The shared presenter from EdgeManager; the results of loadApps arrive in showApps.
   */
  private EdgeAppPresenter folderAdapterHolder;
  private me.a.a.d quickActionMenu;
  private me.a.a.d quickActionEditMenu;
  /**
   * Set by a long press and read later when a quick action runs.
   */
  private AppItem selectedApp;
  private OtherListAdapter appAdapter;

  private OtherListAdapter folderAdapter;
  private AppStore appStore = App.getInstance().getAppStore();
  /**
   * Adapter position of the last long press; toggleEditMode clears this slot.
   */
  private int selectedPosition;

  public EdgeAppMain(int edgeId, Context context) {
    super(context);
    this.edgeId = edgeId;
  }

  @Override
  public View onCreateView(ViewGroup root) {
    // The view is reused on later calls, so binding and setup run again on the same views.
    if (rootView == null) {
      rootView = LayoutInflater.from(context).inflate(R.layout.main_app, root, false);
    }
    ButterKnife.bind(this, rootView);
    // The presenter must be set first, because initAppList ends with a loadApps call on it.
    initFolderAdapterHolder();
    initAppList();
    return rootView;
  }

  @Override
  public void onDestroy() {
    edgeHelper.unregister(this);
    EventBus.getInstance().unregister(this);
  }

  public void initAppList() {
    // This registration is undone in onDestroy.
    edgeHelper.register(this);
    EventBus.getInstance().register(this);
    gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
    linearLayoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

    mRvApp.setLayoutManager(App.getInstance().getAppStore().isAppOneColumn() ? linearLayoutManager : gridLayoutManager);

    mRvApp.setHasFixedSize(true);
    appAdapter = new OtherListAdapter(new ArrayList<>(), 1);
    appAdapter.setOnItemClickListener(this);
    mRvApp.setAdapter(appAdapter);

    // The menus and the folder popup are built before loading, so they exist before any loaded
    // item can be tapped.
    initQuickActions();
    initFolderPopup();
    folderAdapterHolder.loadApps(edgeId);
  }

  private void initQuickActions() {
    me.a.a.a_2 action1 =
        new me.a.a.a_2(
            0,
            com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.common_open),
            R.drawable.icon_quickaction_app_open);
    me.a.a.a_2 action2 =
        new me.a.a.a_2(
            1,
            com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.quickaction_app_info),
            R.drawable.icon_quickaction_app_info);
    me.a.a.a_2 action3 =
        new me.a.a.a_2(
            2,
            com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.quickaction_app_uninstall),
            R.drawable.icon_quickaction_app_uninstall);

    me.a.a.a_2 action4_edit =
        new me.a.a.a_2(
            4,
            com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.common_edit),
            R.drawable.icon_quickaction_app_open);

    me.a.a.a_2 action5_remove =
        new me.a.a.a_2(
            3,
            com.calnodex.edgeaction.util.ResourceUtils.getString(R.string.common_remove),
            R.drawable.icon_quickaction_app_open);

    quickActionMenu = new me.a.a.d(context, 1);
    quickActionMenu.b(R.color.quickaction_color);
    quickActionMenu.c(R.color.quickaction_text);

    quickActionEditMenu = new me.a.a.d(context, 1);
    quickActionEditMenu.b(R.color.quickaction_color);
    quickActionEditMenu.c(R.color.quickaction_text);

    quickActionMenu.a(action1, action2, action3);
    quickActionMenu.a(this);

    quickActionEditMenu.a(action4_edit);
    quickActionEditMenu.a(this);
  }

  public void initFolderAdapterHolder() {
    folderAdapterHolder = EdgeManager.getInstance().getAppPresenter();
    folderAdapterHolder.attachView(this);
  }

  @Override
  public void showApps(List<Object> list) {
    appAdapter.setItems(list);
  }

  /**
   * Entries that are not AppItem are ignored. For a single app, the launch waits for the hide
   * callback, so the edge is gone before the app starts. A folder opens its popup centered on
   * screen.
   */
  private void onAppClick(Object item, RecyclerView.ViewHolder viewHolder) {
    if (item instanceof AppItem) {
      final AppItem app = (AppItem) item;

      // Type 0 is a single app, type 1 is a folder
      switch (app.getType()) {
        case 0:
          {
            edgeController.hide(
                0,
                new OnCalnoDexHideListener() {
                  @Override
                  public void onCalnoDexHide() {
                    launchApp(app);
                  }
                });
            break;
          }
        case 1:
          {
            showFolderPopup(viewHolder.itemView, app);
          }
      }
    }
  }

  private void initFolderPopup() {
    View folderView =
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.popup_app_folder, null);

    // WRAP_CONTENT sizes the popup to fit the folder grid.
    folderPopup = new PopupWindow(folderView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Popup slide transitions are set only on API 23 and later, and elevation only on API 21 and
    // later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Slide slideIn = new Slide(Gravity.START);
      Slide slideOut = new Slide(Gravity.END);
      folderPopup.setEnterTransition(slideIn);
      folderPopup.setExitTransition(slideOut);
    }

    // Being outside-touchable and focusable lets a touch outside the popup or the back key close
    // it.
    folderPopup.setOutsideTouchable(true);
    folderPopup.setFocusable(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      folderPopup.setElevation(5f);
    }

    RecyclerView rvFolder = (RecyclerView) folderView.findViewById(R.id.rvAppMember);
    rvFolder.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
    folderAdapter = new OtherListAdapter(new ArrayList<>(), 23);
    folderAdapter.setOnItemClickListener(
        new ItemClickListener() {
          @Override
          public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long type) {
            // The popup closes first, and then the member is handled exactly like a top-level tap.
            if (folderPopup.isShowing()) {
              folderPopup.dismiss();
            }

            Object item = folderAdapter.getItems().get(position);
            onAppClick(item, viewHolder);
          }

          @Override
          public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long type) {}
        });
    rvFolder.setAdapter(folderAdapter);
  }

  private void showFolderPopup(View view, AppItem folder) {
    // Dismissing first lets the popup be shown again with the new folder's members, which
    // GroupHelper.getMembers returns for the folder id.
    if (folderPopup.isShowing()) {
      folderPopup.dismiss();
    }

    folderAdapter.setItems(GroupHelper.getMembers(folder.getId()));
    folderPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
  }

  /**
   * Starts the stored component directly with ACTION_MAIN. Any exception, such as a package that
   * is no longer installed, shows a toast instead of crashing.
   */
  private void launchApp(AppItem app) {
    try {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
      context.startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(context, "This app was uninstalled.", Toast.LENGTH_SHORT)
          .show();
    }
  }

  private void onAppLongClick(Object item, RecyclerView.ViewHolder viewHolder) {
    if (item instanceof AppItem) {
      AppItem app = (AppItem) item;
      selectedApp = app;
      // Only type 0, a single app, opens the menu; folders do nothing on a long press.
      if (app.getType() == 0) {
        quickActionMenu.b(viewHolder.itemView);
      } else {
        app.getType();
      }
    }
  }

  @Override
  public void a(me.a.a.a_2 quickActionItem) {
    // Action 3 clears the pressed slot at once, without hiding the edge. Actions 0, 1, 2 and 4
    // hide the edge first, then open the app, show app info, uninstall, or call removeApp.
    final int actionId = quickActionItem.d();

    if (actionId == 3) {
      toggleEditMode(selectedApp);
    } else {
      edgeController.hide(
          0,
          new OnCalnoDexHideListener() {
            @Override
            public void onCalnoDexHide() {
              // actionId is final so the callback can read it. selectedApp is read when the
              // callback runs, not when the menu item was chosen.
              switch (actionId) {
                case 0:
                  launchApp(selectedApp);
                  break;
                case 1:
                  openAppSettings(selectedApp);
                  break;
                case 2:
                  uninstallApp(selectedApp);
                  break;
                case 4:
                  removeApp(selectedApp);
                  break;
              }
            }
          });
    }
  }

  private void removeApp(AppItem appItem) {}

  /**
   * Example: a long press at position 2 followed by this action replaces item 2 with
   * AppItem.empty() and saves the empty item under AppEdgeManager.getKey(2, 1).
   */
  private void toggleEditMode(AppItem item) {
    // Clears the selected slot and stores the empty item for it
    List list = new ArrayList();
    list.addAll(appAdapter.getItems());
    list.set(selectedPosition, AppItem.empty());
    appAdapter.setItems(list);

    appStore.save(AppEdgeManager.getKey(selectedPosition, 1), AppItem.empty());
  }

  /**
   * Opens the system uninstall prompt for the app, addressed by a package: URI.
   */
  private void uninstallApp(AppItem app) {
    Intent intent = new Intent(Intent.ACTION_DELETE);
    intent.setData(Uri.parse("package:" + app.getPackageName()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ResourceUtils.startActivity(context, intent);
  }

  /**
   * Opens the system app details screen, using the same package: URI form.
   */
  private void openAppSettings(AppItem app) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + app.getPackageName()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ResourceUtils.startActivity(context, intent);
  }

  @Override
  public void onEdgeDataChanged() {
    // Any edge data change reloads this edge's whole list through the presenter.
    folderAdapterHolder.loadApps(edgeId);
  }

  @Override
  public void onRefreshAppList() {
    appAdapter.g();
  }

  @Override
  public void onRefreshFolderList() {
    appAdapter.g();
  }

  @Override
  public void onLayoutChanged() {
    // Switches between the two saved managers; the adapter and its items stay the same.
    mRvApp.setLayoutManager(App.getInstance().getAppStore().isAppOneColumn() ? linearLayoutManager : gridLayoutManager);
  }

  @Override
  public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long type) {
    // Top-level taps take the same path as taps on folder members.
    onAppClick(appAdapter.getItems().get(position), viewHolder);
  }

  @Override
  public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long type) {
    Object item = appAdapter.getItems().get(position);
    // The position is stored before the menu opens, because the quick action that clears a slot
    // reads it later.
    selectedPosition = position;
    onAppLongClick(item, viewHolder);
  }

  /**
   * This view needs no permissions, so both permission methods return null; its request code is
   * 103.
   */
  @Override
  public int getRequestCode() {
    return 103;
  }

  @Override
  public String[] getPermissions() {
    return null;
  }

  @Override
  public String getPermissionExplain() {
    return null;
  }
}
