/*
 * Shows the edge states from EdgeManager in a horizontal list and opens EdgeSettingScene for the
 * tapped item. The view is inflated once and kept in rootView. Each onCreateView rebinds that view
 * and builds a fresh adapter from presenter.getEdgeStates(). Between attachPresenter and
 * detachPresenter the fragment is registered as a listener on the manager, and refreshList
 * replaces the adapter's items with the manager's current states.
 */
package com.calnodex.edgeaction.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.EdgeListCallback;
import com.calnodex.edgeaction.adapter.EdgeStateAdapter;
import com.calnodex.edgeaction.listener.EdgeLayoutListener;
import com.calnodex.edgeaction.data.EdgeManager;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.model.edge.EdgeItem;
import com.calnodex.edgeaction.ui.base.BaseFragment;

public class EdgeStateListFragment extends BaseFragment implements EdgeListCallback, EdgeLayoutListener {
  @BindView(R.id.rvEdgeList)
  RecyclerView mRvEdgeList;
  private View rootView;

  private EdgeStateAdapter adapter;
  private EdgeManager presenter = EdgeManager.getInstance();

  public EdgeStateListFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuses the view inflated on an earlier call, so the fragment keeps a single root view when
    // its view is re-created.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_edge_list, container, false);
    }

    ButterKnife.bind(this, rootView);

    setupViews();
    setupRecyclerView();
    return rootView;
  }

  @Override
  protected void attachPresenter() {
    presenter.addListener(this);
  }

  @Override
  public void onPause() {
    Logger.logInfo("EdgeStateListFragment: onPause");
    super.onPause();
  }

  public void setupViews() {

  }

  public void setupRecyclerView() {
    // Each call replaces the adapter field, so refreshList and onItemClick always work on the
    // adapter attached most recently.
    adapter = new EdgeStateAdapter(n(), presenter.getEdgeStates(), 9);
    adapter.setCallback(this);

    LinearLayoutManager layoutManager =
        new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false);
    mRvEdgeList.setLayoutManager(layoutManager);
    mRvEdgeList.setAdapter(adapter);
  }

  @Override
  protected void detachPresenter() {
    presenter.removeListener(this);
  }

  @Override
  public void onItemClick(int position, RecyclerView.x holder) {
    // Items that are not EdgeItem are ignored, so only edge entries open the settings screen. The
    // edge id is passed under the "EDGE_ID_KEY" extra.
    Object item = adapter.getItems().get(position);
    if (!(item instanceof EdgeItem)) return;

    EdgeItem edgeItem = (EdgeItem) item;

    Intent intent = new Intent(n(), EdgeSettingScene.class);
    intent.putExtra("EDGE_ID_KEY", edgeItem.getId());
    n().startActivity(intent);
  }

  @Override
  public void refreshList() {
    // Reloads the whole list from the manager rather than updating single items.
    adapter.setItems(presenter.getEdgeStates());
  }
}
