/*
 * Page that lists the world clock time zones held by the timezone manager and keeps the list in
 * step with it. initViews registers the page as a listener, sets up a vertical list with an
 * adapter, and shows either the items or an empty state. onTimezonesChanged makes the same choice
 * each time the manager notifies. A qualifying item click removes that zone and notifies
 * listeners, which brings control back here through onTimezonesChanged. The add button sends a
 * command whose callback opens TimezoneScene, and onDestroy unregisters the listener.
 */
package com.calnodex.edgeaction.view.edge_worldclock.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.TimezoneManager;
import com.calnodex.edgeaction.data.TimezoneManager.TimezoneListener;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.ui.edge_setting_world_clock.TimezoneScene;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EdgeWorldClockMain extends PermissionPage implements TimezoneListener, OnItemClickListener {

    @BindView(R.id.rvClock)
    RecyclerView mRvClock;
    @BindView(R.id.clockLayout)
    ProgressFrameLayout mClockLayout;
    private ItemListAdapter adapter;
    private View rootView;

    public EdgeWorldClockMain(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The root is inflated once and reused, but each call still rebinds the views and runs
        // initViews, which registers the listener and builds a fresh adapter again.
        if(rootView == null){
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.main_worldclock, container, false);
        }
        ButterKnife.bind(this, rootView);
        setupViews();
        initViews();
        return rootView;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long viewType) {
        // A zone is removed only when the viewType passed in equals the holder's item id; other
        // clicks do nothing. The position indexes the adapter's current list, whose items are cast
        // to TimeZoneInfo.
        if(viewType == holder.getItemId()){
            TimeZoneInfo info = (TimeZoneInfo)adapter.getItems().get(position);
            TimezoneManager.getInstance().removeTimezone(info);
            // Notifying after the removal triggers onTimezonesChanged here, which either refreshes
            // the list or switches to the empty state.
            TimezoneManager.getInstance().notifyListeners();
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long viewType) {

    }

    @Override
    public void onTimezonesChanged() {
        List<Object> infos = TimezoneManager.getInstance().getTimezones();
        // An empty list shows the empty icon and text; otherwise the adapter gets the new list and
        // the content view is shown.
        if(infos.isEmpty()){
            mClockLayout.showEmpty(R.drawable.icon_worldclock_empty, AppUtils.getString(R.string.worldclock_empty), AppUtils.getString(R.string.worldclock_empty));
        }else{
            adapter.setItems(infos);
            mClockLayout.showContent();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the addListener from initViews so the manager stops calling this page.
        TimezoneManager.getInstance().removeListener(this);
    }

    @Override
    public String[] requiredPermissions() {
        // The empty array means this page asks for no permissions; it goes with request code 0 and
        // a null rationale below.
        return new String[0];
    }

    @OnClick(R.id.btnAdd)
    public void onAddClock(){
        // Sends command 0 with a callback; the new screen starts only when that callback's
        // onAction runs.
        appComponents.sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent timezoneScene = new Intent(getContext(), TimezoneScene.class);
                // The new-task flag lets the start succeed even when the context is not an
                // Activity.
                timezoneScene.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(getContext(), timezoneScene);
            }
        });

    }


    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String permissionRationale() {
        return null;
    }

    public void setupViews(){

    }

    public void initViews(){
        // The listener is registered before the first read, so any change made after this point is
        // also delivered.
        TimezoneManager.getInstance().addListener(this);
        // The adapter starts with an empty list so it is attached to the list view before the
        // first data is set below.
        adapter = new ItemListAdapter(new ArrayList<>(), 36);
        adapter.setListener(this);
        mRvClock.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvClock.setAdapter(adapter);
        List<Object> timezones = TimezoneManager.getInstance().getTimezones();
        if(timezones.isEmpty()){
            mClockLayout.showEmpty(R.drawable.icon_worldclock_empty, AppUtils.getString(R.string.worldclock_empty), AppUtils.getString(R.string.worldclock_empty));
        }else{
            adapter.setItems(timezones);
            mClockLayout.showContent();
        }
    }

}
