/*
 * Settings screen for the browser edge. It lists the user's bookmark slots and a set of sample
 * bookmarks. The user can fill the first empty slot from a sample or from the add-bookmark sheet,
 * or clear a slot. The presenter delivers both lists through showBookmarks and
 * showSampleBookmarks, and edits stay in the adapter until saveSettings writes every slot to
 * PrefsStore. A LiveData flag switches the bookmark list between a single column and a two-column
 * grid. onCreateView must bind views before initPresenter and setupViews, because setupViews needs
 * both.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.viewholder.MDBrowserSampleViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDBrowserViewHolder;
import com.calnodex.edgeaction.data.BrowserSettings;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.edge_setting_browser.advance.BrowserPrefSettingScene;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowserSettingFragment extends EdgeSettingFragment
    implements OnItemClickListener, BrowserSettingView, BookmarkAddListener {
  private BrowserSettingPresenter presenter;
  private View rootView;
  @BindView(R.id.rvBrowser) RecyclerView rvBrowser;
  @BindView(R.id.rvBrowserList) RecyclerView rvBrowserList;

  private EdgeSettingsSource appSettings = App.getInstance().getEdgeSettingsSource();
  private ItemAdapter bookmarkAdapter;
  private ItemAdapter sampleAdapter;
  private LiveData<Boolean> modeLiveData;
  private Observer<Boolean> modeObserver = new BrowserSettingObserver(this);
  private RecyclerView.LayoutManager linearLayoutManager;
  private RecyclerView.LayoutManager gridLayoutManager;

  @Override protected void onInitialize() {

  }

  @Override protected void onRelease() {

  }

  @Override public String getTitle() {
    return AppUtils.getString(R.string.sub_title_browser_edge);
  }

  @Override public void saveSettings() {
    persistBookmarks();
  }

  /**
   * Slot i is stored under BrowserSettings.getBrowserKey(i), empty slots included, so stored
   * positions match adapter positions. Every adapter item must be a TextPair or the cast fails.
   * Afterwards each non-null Refreshable from BrowserSettings is refreshed.
   */
  private void persistBookmarks() {
    PrefsStore store = App.getInstance().getPrefsStore();
    List<Object> items = bookmarkAdapter.getItems();
    for (int i = 0; i < items.size(); i++) {
      TextPair item = (TextPair) items.get(i);
      store.setJsonB(BrowserSettings.getBrowserKey(i), item);
    }
    List<Refreshable> refreshables = BrowserSettings.getInstance().getBrowserItems();
    for (Refreshable refreshable : refreshables) {
      if (refreshable != null) {
        refreshable.refresh();
      }
    }
  }

  public void initPresenter() {
    presenter = ViewFactory.getInstance().createSettingBrowserView();
    presenter.attachView(this);
  }

  public void setupViews() {
    // Observe mode change
    modeLiveData = appSettings.getBrowserOneColumnLive();
    // This fragment is the lifecycle owner, so flag changes arrive only while the fragment is
    // active and stop once it is destroyed.
    modeLiveData.observe(this, modeObserver);
    gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
    linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

    int columnCount = AppUtils.isTablet() ? 3 : 2;
    rvBrowser.setLayoutManager(
        new GridLayoutManager(getContext(), columnCount, LinearLayoutManager.VERTICAL, false));
    rvBrowserList.setLayoutManager(
        new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
    bookmarkAdapter = new ItemAdapter(new ArrayList<>(), 108);
    sampleAdapter = new ItemAdapter(new ArrayList<>(), 109);

    // Update layout manager
    rvBrowser.setLayoutManager(
        appSettings.isBrowserOneColumn() ? linearLayoutManager : gridLayoutManager);

    rvBrowser.setAdapter(bookmarkAdapter);
    rvBrowserList.setAdapter(sampleAdapter);
    // Both adapters report clicks to this fragment, and onItemClick tells them apart by view
    // holder type.
    bookmarkAdapter.setListener(this);
    sampleAdapter.setListener(this);
    // The presenter answers by calling showSampleBookmarks and showBookmarks. Those set items on
    // the adapters, so the adapters must exist before these calls.
    presenter.loadSampleBookmarks();
    presenter.loadBookmarks();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept and reused on later calls. Binding, the presenter and setupViews
    // still run every time, which replaces the adapters and reloads both lists.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_browser_setting, container, false);
    }
    ButterKnife.bind(this, rootView);
    initPresenter();
    setupViews();
    return rootView;
  }

  /**
   * For a bookmark row, only a click on its remove button counts, and it clears that slot. For a
   * sample row, a click counts when the id matches the holder's item id, and that sample is copied
   * into the first empty slot.
   */
  @Override public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long id) {
    if (viewHolder instanceof MDBrowserViewHolder) {
      if (((MDBrowserViewHolder) viewHolder).mBtnRemove.getId() == id) {
        removeBookmark(position);
      }
    } else if (viewHolder instanceof MDBrowserSampleViewHolder) {
      if (viewHolder.getItemId() == id) {
        TextPair item = (TextPair) sampleAdapter.getItems().get(position);
        replaceBookmark(item);
      }
    }
  }

  @Override public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long id) {

  }

  @Override public void showBookmarks(List<Object> bookmarks) {
    bookmarkAdapter.setItems(bookmarks);
  }

  @Override public void showSampleBookmarks(List samples) {
    sampleAdapter.setItems(samples);
  }

  @OnClick(R.id.btnAddPage)
  public void onAddPage() {
    AddBookmarkBottomDialogFragment bottomSheet = new AddBookmarkBottomDialogFragment();
    bottomSheet.setListener(this);
    bottomSheet.show(getParentFragmentManager(), "tag");
  }

  @OnClick(R.id.btnAdvanceSetting)
  public void onAdvanceSetting() {
    Intent intent = new Intent(getContext(), BrowserPrefSettingScene.class);
    startActivity(intent);
  }

  @Override public void onBookmarkAdded(TextPair item) {
    replaceBookmark(item);
  }

  /**
   * Works on a copy of the adapter's items and fills only the first empty slot. For example, [A,
   * empty, empty] plus C becomes [A, C, empty]. If no slot is empty, the list is set back
   * unchanged and the item is dropped.
   */
  private void replaceBookmark(TextPair item) {
    List<Object> items = new ArrayList<>();
    items.addAll(bookmarkAdapter.getItems());

    // Replace the first empty slot
    for (int i = 0; i < items.size(); i++) {
      TextPair pair = (TextPair) items.get(i);
      if (pair.isEmpty()) {
        items.set(i, item);
        break;
      }
    }

    bookmarkAdapter.setItems(items);
  }

  /**
   * Puts TextPair.empty() at the index instead of removing the entry. Later slots keep their
   * positions, and replaceBookmark can refill this slot.
   */
  private void removeBookmark(int index) {
    List<Object> objects = new ArrayList<>();
    objects.addAll(bookmarkAdapter.getItems());
    objects.set(index, TextPair.empty());
    bookmarkAdapter.setItems(objects);
  }

  /**
   * Entry point for BrowserSettingObserver. True selects the linear single-column layout and false
   * selects the two-column grid.
   */
  public static void dispatchModeChange(BrowserSettingFragment fragment, Boolean isShowing) {
    fragment.updateLayoutManager(isShowing);
  }

  private void updateLayoutManager(Boolean isShowing) {
    rvBrowser.setLayoutManager(isShowing ? linearLayoutManager : gridLayoutManager);
  }
}
