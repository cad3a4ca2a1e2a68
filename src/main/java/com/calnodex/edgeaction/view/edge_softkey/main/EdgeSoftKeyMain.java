/*
 * Shows the soft-key actions in a two-column grid and runs the one tapped. onCreateView binds the
 * layout, creates and attaches a presenter from ViewFactory, then builds the adapter before asking
 * the presenter to load. That order matters because loading calls back into showSoftKeys, which
 * fills the adapter. A tap is handed to appComponents.sendCommand with a callback that executes
 * the chosen EdgeAction.
 */
package com.calnodex.edgeaction.view.edge_softkey.main;

import android.content.Context;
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
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.actions.EdgeAction;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.feature.base.PermissionPage;

import java.util.ArrayList;
import java.util.List;

public class EdgeSoftKeyMain extends PermissionPage implements SoftKeyView, OnItemClickListener {
    @BindView(R.id.rvSoftKey)
    RecyclerView mRvSoftKey;

    private View rootView;
    private ItemListAdapter adapter;
    private SoftKeyPresenter presenter;

    public EdgeSoftKeyMain(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The first inflated view is kept and reused, but the binding, presenter and adapter are
        // still recreated on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_virtual_key, container, false);
        }

        // This must run before setupRecycler, which uses mRvSoftKey.
        ButterKnife.bind(this, rootView);
        initPresenter();
        setupRecycler();

        return rootView;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long id) {
        // The click is acted on only when the reported id still matches the holder's current item
        // id; otherwise it is ignored.
        if (id == viewHolder.getItemId()) {
            // Every item is cast to EdgeAction, so an item of any other type would throw
            // ClassCastException here.
            final EdgeAction action = (EdgeAction) adapter.getItems().get(position);
            appComponents.sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    action.execute();
                }
            });
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long id) {

    }

    @Override
    public void showSoftKeys(List<Object> items) {
        adapter.setItems(items);
    }

    /**
     * This page asks for no permissions: it has a null rationale, request code 0 and an empty
     * permission list.
     */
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
        return new String[]{};
    }

    @Override
    public void onDestroy() {

    }

    public void initPresenter() {
        presenter = ViewFactory.getInstance().createSoftkeyView();
        presenter.attachView(this);
    }

    public void setupRecycler() {
        mRvSoftKey.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        adapter = new ItemListAdapter(new ArrayList<>(), 5);
        adapter.setListener(this);
        mRvSoftKey.setAdapter(adapter);

        presenter.loadSoftKeys();
    }
}
