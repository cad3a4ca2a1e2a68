/*
 * Lets the user reorder edges in a horizontal list by dragging, change which edges are selected,
 * and open an edge's settings by tapping it. The list comes from the shared EdgeManager, and an
 * ItemTouchHelper with EdgeTouchCallback handles the drags. Nothing is saved until the Done button
 * runs onComplete. onComplete checks how many edges are selected, then stores each edge's position
 * and selection and the whole list.
 */
package com.calnodex.edgeaction.ui.reorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.MyApp;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.EdgeAdapter;
import com.calnodex.edgeaction.adapter.EdgeListCallback;
import com.calnodex.edgeaction.adapter.touch.EdgeTouchCallback;
import com.calnodex.edgeaction.adapter.touch.ItemDragListener;
import com.calnodex.edgeaction.manager.EdgeManager;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.model.edge.EdgeItem;
import com.calnodex.edgeaction.ui.base.BaseScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;

import java.util.List;

public class EdgeManageScene extends BaseScene implements EdgeListCallback, ItemDragListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_done)
    View mToolbarDone;
    @BindView(R.id.rvEdge)
    RecyclerView mRvEdge;

    private EdgeAdapter adapter;
    private EdgeManager sceneStore;
    private ItemTouchHelper touchHelper;

    public EdgeManageScene() {
        // The EdgeManager comes from MyApp in the constructor, so the app instance must exist
        // before this activity is created.
        this.sceneStore = MyApp.getInstance().getEdgeManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_edge_manage);
        // The views must be bound before setupViews, which uses the toolbar, the done button and
        // the list.
        ButterKnife.bind(this);
        initData();
        setupViews();
    }

    @Override
    protected void onResumeScene() {

    }

    @Override
    protected void onPauseScene() {

    }

    public void initData() {

    }

    public void setupViews() {
        setToolbar(mToolbar);
        AppUtils.setupToolbar(this, v -> onBackPressed());
        mToolbarDone.setVisibility(View.VISIBLE);
        this.adapter = new EdgeAdapter(this, sceneStore.getEdges(), 201, this);
        this.adapter.setListener(this);
        mRvEdge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvEdge.setAdapter(this.adapter);
        // The touch callback gets the same adapter whose items onComplete later reads and saves.
        EdgeTouchCallback callback = new EdgeTouchCallback(this.adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRvEdge);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag of the given holder through the helper attached in setupViews; touchHelper
        // is null before setupViews runs.
        touchHelper.startDrag(viewHolder);
    }

    @OnClick(R.id.toolbar_done)
    public void onComplete() {
        List<Object> edges = this.adapter.getItems();
        // Counts selected items, not enabled ones. Saving is refused unless 1 to 11 edges are
        // selected; for example, 12 selected shows the warning and stores nothing.
        boolean maxEdgeReached = isMaxEdgeReached(edges);
        if (maxEdgeReached) {
            Toast.makeText(this, getString(R.string.common_max_edge_warning, 11), Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < edges.size(); i++) {
            EdgeItem item = (EdgeItem) edges.get(i);
            // Index i becomes the stored position, so the adapter's current order after any drags
            // is the order saved. Each edge's selection is stored next to its position.
            this.sceneStore.saveEdgePosition(item.getEdgeId(), i);
            this.sceneStore.setEdgeSelected(item.getEdgeId(), item.isSelected());
        }
        this.sceneStore.saveEdges(edges);
        Toast.makeText(this, AppUtils.getString(R.string.common_done), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        List<Object> edges = this.adapter.getItems();
        Object item = edges.get(position);
        if (item instanceof EdgeItem) {
            EdgeItem edgeItem = (EdgeItem) item;
            // Taps on disabled edges are ignored; an enabled EdgeItem opens EdgeSettingScene with
            // its id under "EDGE_ID_KEY".
            if (!edgeItem.isEnabled()) {
                return;
            }
            Intent sceneIntent = new Intent(this, EdgeSettingScene.class);
            sceneIntent.putExtra("EDGE_ID_KEY", edgeItem.getEdgeId());
            startActivity(sceneIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and the loop then copies each item's checked state into
        // its enabled state; every item is cast to EdgeItem.
        super.onBackPressed();
        List<Object> edgeItems = this.adapter.getItems();
        for (int i = 0; i < edgeItems.size(); i++) {
            EdgeItem edgeItem = (EdgeItem) edgeItems.get(i);
            edgeItem.setEnabled(edgeItem.isChecked());
        }
    }

    private boolean isMaxEdgeReached(List<Object> edges) {
        int totalEnableEdge = 0;
        for (int i = 0; i < edges.size(); i++) {
            EdgeItem edgeItem = (EdgeItem) edges.get(i);
            if (edgeItem.isSelected()) {
                totalEnableEdge++;
            }
        }
        // Returns true for any count outside 1 to 11, including zero when the list is empty.
        return totalEnableEdge > 11 || totalEnableEdge < 1;
    }
}
