/*
 * Shows a list of screen-capture items and opens the screenshot or screen-recording screen for the
 * tapped item. onCreateView inflates the layout and binds the views. It then gets a
 * RecordMainPresenter from ViewFactory and attaches this page to it. Next it installs an empty
 * adapter and asks the presenter to load items, which come back through showItems. A tap passes
 * through EdgeCommandSender with command 0. Only when the sender calls the ActionCallback is the
 * item's type turned into an Activity launch.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.model.reminder.ReminderItem;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenCaptureScene;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenRecordScene;

import java.util.ArrayList;
import java.util.List;

public class CalnoDexRecorderMain extends PermissionPage implements RecordMainView, OnItemClickListener {

    @BindView(R.id.rvScreenRecorder)
    RecyclerView mRvScreenRecorder;

    private ItemListAdapter adapter;
    private RecordMainPresenter presenter;
    private View rootView;

    public CalnoDexRecorderMain(Context context) {
        super(context);
    }

    /**
     * No rationale, request code 0 and an empty permission list, so this page asks for no runtime
     * permissions.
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
        return new String[0];
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The inflated view is kept and reused on later calls. Binding, the presenter and the
        // adapter are still rebuilt on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_screenshot, container, false);
        }

        ButterKnife.bind(this, rootView);
        // Must run before setupRecycler, because setupRecycler calls presenter.loadItems.
        bindPresenter();
        setupRecycler();

        return rootView;
    }

    public void bindPresenter() {
        presenter = ViewFactory.getInstance().createRecorderView();
        presenter.attachView(this);
    }

    public void setupRecycler() {
        mRvScreenRecorder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list starts empty and is filled only through showItems.
        adapter = new ItemListAdapter(new ArrayList<>(), 10);
        adapter.setListener(this);
        mRvScreenRecorder.setAdapter(adapter);

        // RecordMainPresenterImpl calls showItems before returning, so the adapter has to be set
        // on the RecyclerView first.
        presenter.loadItems();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long id) {
        // The tap is ignored unless the holder's item id matches the id the listener received.
        if (viewHolder.getItemId() == id) {
            Object item = adapter.getItems().get(position);
            if (item instanceof ReminderItem) {
                ReminderItem reminder = (ReminderItem) item;
                // The launch is deferred: nothing starts until the command sender runs onAction.
                EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
                    @Override
                    public void onAction() {
                        int type = reminder.getType();
                        // Type 1 opens the capture screen and type 2 the record screen. Any other
                        // type does nothing.
                        switch (type) {
                            case 1: // screenshot
                                startScreenCapture();
                                break;
                            case 2: // screen recording
                                startScreenRecord();
                                break;
                        }
                    }
                });
            }
        }
    }

    private void startScreenCapture() {
        Intent capturer = new Intent(context, ScreenCaptureScene.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a context that
        // is not itself an Activity.
        capturer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(context, capturer);
    }

    private void startScreenRecord() {
        Intent recorder = new Intent(context, ScreenRecordScene.class);
        recorder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(context, recorder);
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long id) {

    }

    @Override
    public void showItems(List<Object> items) {
        // Replaces the adapter's whole item list with the presenter's list.
        adapter.setItems(items);
    }
}
