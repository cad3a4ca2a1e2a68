/*
 * Lists browser entries in a RecyclerView and opens an entry's URL when it is tapped. onCreateView
 * inflates and binds the layout, attaches a presenter, and then setupRecycler sets up the list,
 * which ends by asking the presenter for items. The presenter answers through showItems. A
 * LiveData flag chooses between a one-column and a two-column layout through VisibilityObserver.
 * The page also registers itself with BrowserSettings, and onDestroy undoes both registrations.
 */
package com.calnodex.edgeaction.view.edge_browser.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.data.BrowserSettings;
import com.calnodex.edgeaction.data.ViewFactory;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.ui.edge_setting_browser.Refreshable;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EdgeBrowserMain extends PermissionPage implements OnItemClickListener, BrowserMainView, Refreshable {

    @BindView(R.id.rvBrowser)
    RecyclerView mRvBrowser;

    @BindView(R.id.browserLayout)
    ProgressFrameLayout browserLayout;

    private BrowserMainPresenter presenter;
    private ItemListAdapter adapter;
    private RecyclerView.LayoutManager gridLayoutManager;
    /**
     * Supplies both the initial one-column flag and its LiveData.
     */
    private EdgeSettingsSource settings = App.getInstance().getSettingsController();
    private RecyclerView.LayoutManager linearLayoutManager;
    private View rootView;
    private LiveData<Boolean> visibilityLiveData;

    /**
     * Held in a field so that onDestroy can remove the same instance it registered.
     */
    private Observer<Boolean> visibilityObserver = new VisibilityObserver(this);


    public EdgeBrowserMain(Context context) {
        super(context);
    }

    /**
     * Static entry point that VisibilityObserver calls with each new flag value.
     */
    public static void onVisibilityChanged(EdgeBrowserMain main, Boolean visible) {
        main.applyLayoutManager(visible);
    }


    private void applyLayoutManager(Boolean visible) {
        // true gives a single-column list, false a two-column grid.
        mRvBrowser.setLayoutManager(visible ? linearLayoutManager : gridLayoutManager);
    }

    private void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);

            Intent url2Open = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the start work from a context that is not an Activity.
            url2Open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivityWithSlideAnimation(getContext(), url2Open);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(),
                    "No application can handle this request." + " Please install a web browser or check your URL.",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {

        // The layout is inflated only once and reused on later calls, but binding and setup run on
        // every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.main_browser, parent, false);

        }
        ButterKnife.bind(this, rootView);

        bindPresenter();
        setupRecycler();

        return rootView;
    }

    @Override
    public void refresh() {
        presenter.refresh();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder hHolder, long id) {
        // Acts only when the given id matches the holder's item id; other clicks are ignored.
        if (id == hHolder.getItemId()) {
            // Each item is a TextPair whose first value is used as the URL.
            TextPair pair = (TextPair) adapter.getItems().get(position);
            // The URL opens inside the callback, so it runs only when sendCommand invokes
            // onAction.
            appComponents.sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    openUrl(pair.getFirst());
                }
            });
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder hHolder, long id) {

    }

    @Override
    public void showItems(List<Object> browsers) {
        // An empty list shows the placeholder and leaves the adapter's current items as they are.
        if (browsers.isEmpty()) {
            browserLayout.showEmpty(R.drawable.icon_worldclock_empty, AppUtils.getString(R.string.common_empty), AppUtils.getString(R.string.permission_description));
        } else {
            browserLayout.showContent();
            adapter.setItems(browsers);
        }
    }

    @Override
    public void onDestroy() {
        // Null if setupRecycler never ran; observeForever observers are not removed automatically,
        // so this removal is required.
        if (visibilityLiveData != null) {
            visibilityLiveData.removeObserver(visibilityObserver);
        }
        // Pairs with addBrowserItem in setupRecycler.
        BrowserSettings.getInstance().removeBrowserItem(this);
    }

    @Override
    public String permissionRationale() {
        // No permissions are requested: there is no rationale, the request code is 0 and the array
        // is empty.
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

    /**
     * Must run before setupRecycler, which calls presenter.refresh.
     */
    public void bindPresenter() {
        presenter = ViewFactory.getInstance().createBrowserMainView();
        presenter.attachView(this);
    }

    public void setupRecycler() {
        visibilityLiveData = settings.getBrowserOneColumnLive();
        // From here on, each flag change swaps the layout manager through VisibilityObserver.
        visibilityLiveData.observeForever(visibilityObserver);
        gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        BrowserSettings.getInstance().addBrowserItem(this);
        // The first layout comes from isBrowserOneColumn(). Later switches follow values from
        // getBrowserOneColumnLive().
        mRvBrowser.setLayoutManager(settings.isBrowserOneColumn() ? linearLayoutManager : gridLayoutManager);
        // The adapter starts empty and is filled later by showItems.
        adapter = new ItemListAdapter(new ArrayList<Object>(), 37);
        adapter.setListener(this);
        mRvBrowser.setAdapter(adapter);
        // Must come after setAdapter, since showItems writes into the adapter.
        presenter.refresh();
    }


}
