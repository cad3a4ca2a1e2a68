/*
 * Shows purchasable items in a horizontal list fed by PurchaseViewModel's purchase records, and
 * starts a billing flow when an item's price button is tapped. Completed purchases reported back
 * through onPurchasesUpdated are saved to the shared PurchaseStore, written to the view model as
 * PurchaseRecord rows and then passed to BillingFlow. The BillingFlow exists from setupViews until
 * onDestroy releases it.
 */
package com.calnodex.edgeaction.ui.purchase;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.viewholder.FIXPurchaseEdgeViewHolder;
import com.calnodex.edgeaction.database.entity.PurchaseRecord;
import com.calnodex.edgeaction.database.viewmodel.PurchaseViewModel;
import com.calnodex.edgeaction.adapter.EdgeAdapter;
import com.calnodex.edgeaction.adapter.PurchaseUpdateListener;
import com.calnodex.edgeaction.databinding.SceneMoreEdgeBinding;
import com.calnodex.edgeaction.store.PurchaseStore;
import com.calnodex.edgeaction.base.activity.BaseActivity;
import com.calnodex.edgeaction.billing.core.BillingFlow;
import com.calnodex.edgeaction.billing.core.BillingClientManager;
import com.calnodex.edgeaction.billing.core.BillingListener;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseScene extends BaseActivity implements PurchaseCallbacks, PurchaseUpdateListener, BillingListener {
    public androidx.databinding.k emptyState = new androidx.databinding.k();
    private SceneMoreEdgeBinding binding;

    private EdgeAdapter adapter;
    private PurchaseViewModel viewModel;
    /**
     * Resolved from the App singleton when the activity is constructed, so it is available before
     * onCreate runs.
     */
    private PurchaseStore purchaseStore = App.getInstance().getPurchaseStore();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvEdge)
    RecyclerView mRvEdge;
    private BillingFlow billingHelper;

    /**
     * Writes a row only when the store already reports productId as purchased, which is why
     * onPurchasesUpdated calls savePurchase first; the row is flagged purchased but not active and
     * stamped with the current wall-clock time.
     */
    private void recordPurchase(String productId) {
        if (purchaseStore.isPurchased(productId)) {
            PurchaseRecord purchaseRecord = new PurchaseRecord();
            purchaseRecord.id = PurchaseRecord.idFromSku(productId);
            purchaseRecord.active = false;
            purchaseRecord.purchased = true;
            purchaseRecord.timestamp = System.currentTimeMillis();
            viewModel.insert(purchaseRecord);
        }
    }

    @Override
    protected void onPreCreate() {
    }

    @Override
    protected void onPostCreate() {
    }

    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scene_more_edge);
        binding.setScene(this);
        // The content view must be set first so ButterKnife can find the toolbar and list inside
        // the binding's root.
        ButterKnife.bind(this, binding.getRoot());

        // Must run before setupViews, which observes viewModel and would otherwise dereference
        // null.
        initViewModel();
        setupViews();
    }

    public void setupViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The list starts empty and is filled by the purchase-record observer below.
        adapter = new EdgeAdapter(new ArrayList<>(), 8);
        adapter.setItemListener(this);
        mRvEdge.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvEdge.setAdapter(adapter);

        billingHelper = new BillingFlow(this, this);

        viewModel.getPurchaseRecords().observe(this, new Observer<List<PurchaseRecord>>() {
            @Override
            public void onChanged(List<PurchaseRecord> purchaseRecords) {
                // A null or empty list only sets the empty flag and leaves the adapter's current
                // items in place; any other list replaces them.
                if (AppUtils.isListEmpty(purchaseRecords)) {
                    emptyState.a(true);
                } else {
                    emptyState.a(false);
                    adapter.setItems(purchaseRecords);
                }
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void onItemButtonClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Only a click whose id matches the price button of a FIXPurchaseEdgeViewHolder starts a
        // purchase; every other click falls through silently.
        if (holder instanceof FIXPurchaseEdgeViewHolder) {
            if (((FIXPurchaseEdgeViewHolder) holder).mBtnPrice.getId() != id) return;
            // Assumes the adapter item at this position is a PurchaseRecord; its SKU is looked up
            // through BillingClientManager, and when no details come back no flow is launched.
            PurchaseRecord purchaseRecord = (PurchaseRecord) adapter.getItems().get(position);
            j skuDetails = BillingClientManager.getInstance().getSkuDetails(purchaseRecord.getSku());
            if (skuDetails != null)
                billingHelper.launchPurchase(this, skuDetails);

        }

    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
    }

    @Override
    public void onEmptyPurchases() {
    }

    @Override
    public void onPurchasesUpdated(List<h_2> purchases) {
        // A null or empty batch is ignored.
        if (AppUtils.isListEmpty(purchases)) return;
        for (h_2 purchase : purchases) {
            // state 1 marks a completed purchase
            if (purchase.b() == 1) {
                // The store is updated before recordPurchase because recordPurchase only writes a
                // row when the store reports the SKU as purchased.
                purchaseStore.savePurchase(purchase.e());
                recordPurchase(purchase.e());
                // Handed to BillingFlow last, after both local records are written.
                billingHelper.handlePurchase(purchase);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy and then cleared so a repeated call does nothing; the
        // null check also covers an activity destroyed before setupViews ran.
        if (billingHelper != null) {
            billingHelper.release();
            billingHelper = null;
        }
        super.onDestroy();
    }
}
