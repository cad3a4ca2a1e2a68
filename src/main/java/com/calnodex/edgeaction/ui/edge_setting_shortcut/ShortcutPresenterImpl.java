/*
 * Finds installed activities that answer ACTION_CREATE_SHORTCUT and hands them to the attached
 * view. loadShortcuts captures the current view and starts an AsyncTask. The package manager query
 * and the label and icon loading run in doInBackground, and onPostExecute passes the ShortcutItem
 * list to showShortcuts on the main thread. The view must already be attached when loadShortcuts
 * runs, because it is read at that moment.
 */
package com.calnodex.edgeaction.ui.edge_setting_shortcut;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.base.BasePresenter;
import com.calnodex.edgeaction.shortcuts.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class ShortcutPresenterImpl<V extends ShortcutView> extends BasePresenter<V> implements
    ShortcutPresenter<V> {

  public ShortcutPresenterImpl() {
    super();
  }

  @Override public void loadShortcuts() {
    LoadShortcutsTask task = new LoadShortcutsTask((ShortcutView) getView());
    task.execute();
  }

  private static class LoadShortcutsTask extends AsyncTask<String, Void, List<Object>> {
    private ShortcutView view;

    LoadShortcutsTask(ShortcutView view) {
      this.view = view;
    }

    @Override protected List<Object> doInBackground(String... params) {
      List<Object> shortcutList = new ArrayList<>();
      Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
      List<ResolveInfo> installedShortcutsActivities =
          App.getInstance().getPackageManager().queryIntentActivities(intent, 0);
      for (ResolveInfo si : installedShortcutsActivities) {

        // The activity class name is stored as the item's intent URI; the settings fragment later
        // passes it to setClassName together with the package name.
        String intentUri = si.activityInfo.name;
        String name = si.loadLabel(App.getInstance().getPackageManager()).toString();
        String packageName = si.activityInfo.applicationInfo.packageName;

        Drawable icon = si.loadIcon(App.getInstance().getPackageManager());
        shortcutList.add(new ShortcutItem(packageName, name, intentUri, icon));
      }

      return shortcutList;
    }

    @Override protected void onPostExecute(List<Object> shortcutList) {
      view.showShortcuts(shortcutList);
    }
  }
}
