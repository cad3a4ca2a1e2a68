/*
 * Shows a list of time zones fetched through DataManager and adds the tapped one to
 * TimezoneManager. onCreate binds views with ButterKnife, then initViews sets up the toolbar,
 * creates the adapter and calls retry. retry checks connectivity before calling loadTimezones,
 * whose callback switches between the progress layout and the network-error layout. The error
 * layout's retry button calls retry again. A tapped item is added, TimezoneManager listeners are
 * notified and the scene finishes.
 */
package com.calnodex.edgeaction.ui.edge_setting_world_clock;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.data.TimezoneManager;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.retrofit.DataManager;
import com.calnodex.edgeaction.retrofit.DataManagerImpl;
import com.calnodex.edgeaction.retrofit.timezone.TimeZoneResponse;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  TimezoneScene extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressFrameLayout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.rvTimezone)
    RecyclerView mRvTimezone;
    @BindView(R.id.toolbar_done)
    View mToolbarDone;
    /**
     * Error layout that contains btnNetworkRetry; only one of it and the progress layout is
     * visible once a load settles.
     */
    @BindView(R.id.rootSpotifyNetworkError)
    View mNetworkLayout;

    private ItemListAdapter adapter;
    private DataManager dataManager = DataManagerImpl.getInstance();

    /**
     * adapter must already be set by initViews, since the success path fills it.
     */
    private void loadTimezones() {
        mProgressLayout.showLoading();

        dataManager.timezone_getListTimeZone(new Callback<TimeZoneResponse>() {
            @Override
            public void onFailure(Call<TimeZoneResponse> call, Throwable t) {
                // Failure shows the error layout with its retry button and hides the progress layout.
                mNetworkLayout.setVisibility(View.VISIBLE);
                mProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<TimeZoneResponse> call, Response<TimeZoneResponse> response) {
                // A missing response or body is treated the same as a failed request.
                if (response != null && response.body() != null) {
                    List<TimeZoneInfo> zones = response.body().getZones();
                    // With no zone list the error layout is shown so the load can be retried.
                    if (zones == null) {
                        mNetworkLayout.setVisibility(View.VISIBLE);
                        mProgressLayout.setVisibility(View.GONE);
                        return;
                    }
                    // The fetched zones replace the adapter's items in one call.
                    adapter.setItems(zones);

                    mNetworkLayout.setVisibility(View.GONE);
                    // The progress layout is made visible again because an earlier failure may
                    // have hidden it, and showContent then swaps the loading view for the list.
                    mProgressLayout.setVisibility(View.VISIBLE);
                    mProgressLayout.showContent();
                } else {
                    mNetworkLayout.setVisibility(View.VISIBLE);
                    mProgressLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initLayout() {
    }

    @Override
    protected void releaseResources() {
    }

    public void initData() {
    }

    public void initViews() {
        mToolbarDone.setVisibility(View.INVISIBLE);

        // toolbar
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter starts empty and loadTimezones fills it.
        adapter = new ItemListAdapter(new ArrayList<>(), 35);
        adapter.setListener(this);
        mRvTimezone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvTimezone.setAdapter(adapter);

        // The first load also goes through retry, so it gets the same connectivity check and view
        // reset.
        retry();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long itemId) {
        // The click is handled only when the holder's item id equals the itemId passed in;
        // otherwise it is ignored.
        if (holder.getItemId() == itemId) {
            // The cast holds because loadTimezones fills the adapter only with TimeZoneInfo items.
            TimeZoneInfo info = (TimeZoneInfo) adapter.getItems().get(position);
            TimezoneManager.getInstance().addTimezone(info);
            // notify
            TimezoneManager.getInstance().notifyListeners();
            finish();
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long itemId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_timezone);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        initData();
        initViews();
    }

    @OnClick(R.id.btnNetworkRetry)
    public void retry() {
        // The views are reset to loading before the check, so each retry starts from the same
        // state.
        mNetworkLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
        mProgressLayout.showLoading();

        // Without a network connection no request is made and the error layout shows at once.
        if (AppUtils.isNetworkConnected()) {
            loadTimezones();
        } else {
            mNetworkLayout.setVisibility(View.VISIBLE);
            mProgressLayout.setVisibility(View.GONE);
        }
    }
}
