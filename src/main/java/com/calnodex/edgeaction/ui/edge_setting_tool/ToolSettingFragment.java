/*
 * Settings screen for quick tool slots. setupRecyclerViews builds a selected-slot grid and a
 * catalogue grid, shows a loading state on the catalogue and asks the presenter for both lists.
 * showSelectedTools and showAllTools fill the grids, and showAllTools also ends the loading state.
 * Tapping a slot's remove button puts ToolFactory.createTool(-1) in that slot. saveSettings stores
 * each slot's tool position under a 1-based key, then notifies every tool change listener.
 */
package com.calnodex.edgeaction.ui.edge_setting_tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.viewholder.MDToolViewHolder;
import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.factory.ToolFactory;
import com.calnodex.edgeaction.quicktool.QuickTool;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolSettingFragment extends EdgeSettingFragment implements SettingToolView,
    OnItemClickListener {

  @BindView(R.id.rvTool) RecyclerView mRvTool;
  @BindView(R.id.allToolLayout) ProgressFrameLayout mAllToolLayout;
  @BindView(R.id.rvAllTool) RecyclerView mRvAllTool;
  View rootView;
  private SettingToolPresenter presenter;
  /**
   * Only selectedAdapter gets a click listener, so taps in the catalogue grid never reach
   * onItemClick.
   */
  private ItemAdapter selectedAdapter, allAdapter;
  private ToolManager toolManager = ToolManager.getInstance();

  /**
   * For example, selected [T1, T2] stores T1.getPosition() under tool_pos_key1 and T2's under
   * tool_pos_key2. Every item must be a QuickTool or the cast fails.
   */
  private void saveToolOrder() {
    PrefsStore pref = App.getInstance().getPrefs();
    List<Object> data = selectedAdapter.getItems();
    for (int i = 0; i < data.size(); i++) {
      QuickTool tool = (QuickTool) data.get(i);
      // Position keys are 1-based
      pref.setInt("tool_pos_key" + (i + 1), tool.getPosition());
    }

    for (ToolChangeListener listener : toolManager.getToolList()) {
      if (listener != null) {
        listener.onToolChanged();
      }
    }
  }

  @Override protected void onInitialize() {

  }

  @Override protected void onRelease() {

  }

  @Override public String getTitle() {
    return AppUtils.getString(R.string.sub_title_tool_edge);
  }

  @Override public void saveSettings() {
    saveToolOrder();
  }

  public void attachPresenter() {
    presenter = ViewFactory.getInstance().createSettingToolView();
    presenter.attachView(this);
  }

  public void setupRecyclerViews() {
    mRvTool.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
    mRvAllTool.setLayoutManager(new GridLayoutManager(getContext(), AppUtils.isTablet() ? 3 : 2, GridLayoutManager.VERTICAL, false));
    ArrayList<Object> items = new ArrayList<>();
    // Starts empty until the presenter calls showSelectedTools.
    selectedAdapter = new ItemAdapter(items, 105);
    allAdapter = new ItemAdapter(new ArrayList<>(), 106);
    mRvTool.setAdapter(selectedAdapter);
    mRvAllTool.setAdapter(allAdapter);
    selectedAdapter.setListener(this);
    // The loading state stays until showAllTools arrives; the selected grid has no loading state.
    mAllToolLayout.showLoading();
    presenter.loadSelectedTools();
    presenter.loadAllTools();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The root view is reused across calls, while binding, presenter attachment and grid setup
    // repeat each time.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_tool_setting, container, false);
    }
    ButterKnife.bind(this, rootView);
    attachPresenter();
    setupRecyclerViews();
    return rootView;
  }

  @Override
  public void onItemClick(int pos, RecyclerView.ViewHolder vh, long params) {
    // params holds the id of the clicked child view, so only a tap on the remove button acts. The
    // cast assumes every holder in the selected grid is an MDToolViewHolder.
    if (((MDToolViewHolder) vh).mBtnRemove.getId() == params) {
      List<Object> items = new ArrayList<>();
      items.addAll(selectedAdapter.getItems());
      // The slot is filled rather than removed, so the other slots keep their positions and keys
      // when saved.
      items.set(pos, ToolFactory.createTool(-1));
      selectedAdapter.setItems(items);
    }
  }

  @Override
  public void showSelectedTools(List<Object> items) {
    selectedAdapter.setItems(items);
  }

  @Override public void onItemLongClick(int pos, RecyclerView.ViewHolder vh, long params) {

  }

  @Override public void showAllTools(List<Object> items) {
    allAdapter.setItems(items);
    mAllToolLayout.showContent();
  }

  @Override public void onPause() {
    super.onPause();
  }
}
