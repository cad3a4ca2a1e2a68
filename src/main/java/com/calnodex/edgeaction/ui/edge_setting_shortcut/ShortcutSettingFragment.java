/*
 * Settings screen that fills shortcut slots from installed shortcut providers. A provider grid is
 * filled by the presenter through showShortcuts, and a slot grid starts from ShortcutSettings.
 * Tapping a provider starts its shortcut creation activity for a result. The returned intent, icon
 * and name become ShortcutData placed in the first empty slot, and tapping a slot clears it.
 * saveSettings writes every slot to preferences by index, then notifies each shortcut change
 * listener.
 */
package com.calnodex.edgeaction.ui.edge_setting_shortcut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.viewholder.FIXShortcutViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDShortcutViewHolder;
import com.calnodex.edgeaction.data.ShortcutSettings;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.shortcuts.ShortcutData;
import com.calnodex.edgeaction.shortcuts.ShortcutItem;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;
import com.calnodex.edgeaction.util.IntentExtras;

import java.util.ArrayList;
import java.util.List;

public class ShortcutSettingFragment extends EdgeSettingFragment implements ShortcutView,
    OnItemClickListener {

  @BindView(R.id.rvShortcut) RecyclerView mRvShortcut;
  @BindView(R.id.rvShortcutDetail) RecyclerView mRvShortcutDetail;
  private ShortcutPresenter presenter;
  private View rootView;
  private ItemListAdapter shortcutAdapter;
  private ItemAdapter detailAdapter;
  /**
   * Icon of the last provider tapped; onActivityResult uses it when the result carries no icon
   * extra.
   */
  private Bitmap pendingIcon = null;

  /**
   * Slot i is stored under the key for index i, so adapter order becomes stored order, and every
   * item must be ShortcutData for the cast. Listeners are notified only after all slots are
   * written.
   */
  private void saveShortcuts() {
    PrefsStore pref = App.getInstance().getPrefs();
    List<Object> data = detailAdapter.getItems();
    for (int i = 0; i < data.size(); i++) {
      ShortcutData sc = (ShortcutData) data.get(i);
      pref.setJson(ShortcutSettings.getShortcutKey(i), sc);
    }

    for (ShortcutChangeListener listener : ShortcutSettings.getInstance().getShortcutItems()) {
      if (listener != null) {
        listener.onShortcutChanged();
      }
    }
  }

  /**
   * Works on a copy of the slot list and fills only the first empty slot. For example, [A, empty,
   * empty] becomes [A, item, empty]. When no slot is empty, the list is set back unchanged and the
   * item is dropped.
   */
  private void replaceFirstDisabled(ShortcutData item) {
    List<Object> data = new ArrayList<>();
    data.addAll(detailAdapter.getItems());
    for (int i = 0; i < data.size(); i++) {
      if (((ShortcutData) data.get(i)).isEmpty()) {
        data.set(i, item);
        break;
      }
    }
    detailAdapter.setItems(data);
  }

  @Override protected void onInitialize() {

  }

  @Override protected void onRelease() {

  }

  @Override public String getTitle() {
    return AppUtils.getString(R.string.sub_title_shortcut_edge);
  }

  @Override public void saveSettings() {
    saveShortcuts();
  }

  public void attachPresenter() {
    presenter = ViewFactory.getInstance().createSettingShortcutView();
    presenter.attachView(this);
  }

  public void setupRecyclerViews() {
    shortcutAdapter = new ItemListAdapter(new ArrayList<>(), 25);
    detailAdapter =
        new ItemAdapter(ShortcutSettings.getInstance().getShortcuts(true), 107);
    shortcutAdapter.setListener(this);
    detailAdapter.setListener(this);
    // Three provider columns on tablets, two otherwise; the slot grid always has two.
    mRvShortcut.setLayoutManager(
        new GridLayoutManager(getContext(), AppUtils.isTablet() ? 3 : 2, GridLayoutManager.VERTICAL, false));
    mRvShortcut.setAdapter(shortcutAdapter);
    mRvShortcutDetail.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
    mRvShortcutDetail.setAdapter(detailAdapter);
    // Runs after both adapters exist, because showShortcuts writes straight into shortcutAdapter.
    presenter.loadShortcuts();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The root view is inflated once and reused, but binding, presenter attachment and adapter
    // setup repeat on every call.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_shortcut_setting, container, false);
    }
    ButterKnife.bind(this, rootView);
    attachPresenter();
    setupRecyclerViews();
    return rootView;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 100 matches the request code used in onItemClick, and -1 is Activity.RESULT_OK; cancelled or
    // empty results are ignored.
    if (requestCode == 100 && resultCode == -1 && data != null) {
      Intent intent = (Intent) IntentExtras.getParcelableExtra(data, "android.intent.extra.shortcut.INTENT", (Object) null);
      // Falls back to the icon captured when the provider was tapped.
      Bitmap icon = (Bitmap) IntentExtras.getParcelableExtra(data, "android.intent.extra.shortcut.ICON", pendingIcon);
      String title = IntentExtras.getStringExtra(data, "android.intent.extra.shortcut.NAME", null);
      String intentUri = ShortcutData.toUriString(intent);
      String iconLabel = ShortcutData.encodeBitmap(icon);
      replaceFirstDisabled(new ShortcutData(intentUri, iconLabel, title));
    }
  }

  @Override
  public void onItemClick(int pos, RecyclerView.ViewHolder vh, long params) {
    try {
      // Both grids share this listener. FIX holders are read from shortcutAdapter as providers,
      // and MD holders from detailAdapter as slots.
      if (vh instanceof FIXShortcutViewHolder) {
        ShortcutItem shortcutItem = (ShortcutItem) shortcutAdapter.getItems().get(pos);
        pendingIcon = ImageLoader.toBitmap(shortcutItem.getIcon());
        Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The package name and activity class from ShortcutItem target the provider's creation
        // activity directly.
        shortcutIntent.setClassName(shortcutItem.getId(), shortcutItem.getIntentUri());
        startActivityForResult(shortcutIntent, 100);
      } else if (vh instanceof MDShortcutViewHolder) {
        List<Object> data = new ArrayList<>();
        data.addAll(detailAdapter.getItems());
        // The slot is replaced with an empty entry rather than removed, so slot count and
        // positions stay fixed.
        data.set(pos, ShortcutData.empty());
        detailAdapter.setItems(data);
      }
    } catch (SecurityException ex) {
      Toast.makeText(getContext(), "You need to grant permission for this shortcut", Toast.LENGTH_LONG).show();
    }
  }

  @Override public void onItemLongClick(int pos, RecyclerView.ViewHolder vh, long params) {

  }

  @Override public void showShortcuts(List<Object> items) {
    shortcutAdapter.setItems(items);
  }
}
