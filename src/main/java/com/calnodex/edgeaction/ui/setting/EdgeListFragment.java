/*
 * Shows the edges from the activity-scoped SettingItemsViewModel in a horizontal list, hosts
 * MainSettingFragment in the setting container and places a banner ad in the content frame.
 * onCreateView inflates the binding first, and setupContent then wires the adapter, the list
 * observer and the ad, all of which read that binding. A tap on an item's edit view opens
 * EdgeSettingScene for that edge. A tap matched to the holder's item id reads the favorite count
 * once, then either shows a limit dialog or toggles the edge as a favorite.
 */
package com.calnodex.edgeaction.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.admob.AdMobBannerAd;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.viewholder.FIXEdgeViewHolder;
import com.calnodex.edgeaction.base.BaseFragment;
import com.calnodex.edgeaction.binding2.ContentFrameBinding;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;
import com.calnodex.edgeaction.dialog.CardActions;
import com.calnodex.edgeaction.dialog.CardItem;
import com.calnodex.edgeaction.dialog.CardState;
import com.calnodex.edgeaction.dialog.DialogFactory;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.ui.setting.viewmodel.SettingItemsViewModel;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class EdgeListFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Set in onCreateView before setupContent reads its recyclerView and contentFrame, so it is
     * null until the view is created.
     */
    private ContentFrameBinding binding;
    private SettingItemsViewModel viewModel;
    /**
     * Clicks are resolved against this adapter's rows: onItemClick reads edgeAdapter.getItems() by
     * position, so it has to be the adapter attached to the list.
     */
    private ItemListAdapter edgeAdapter;

    @Override
    protected void onInitialize() {

    }

    public void initViews() {
    }

    @Override
    protected void onRelease() {

    }

    /**
     * Uses binding.contentFrame as the banner's host view, so it needs the inflated binding;
     * setupContent calls it last.
     */
    private void loadAd() {
        AdMobBannerAd bannerAd = new AdMobBannerAd(getContext(), "ca-app-pub-0000000000000000~0000000000", binding.contentFrame);
        bannerAd.loadIfAllowed();
    }

    public void setupContent() {
        // The child fragment manager ties MainSettingFragment to this fragment rather than to the
        // activity; replace swaps out whatever already sits in setting_container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.setting_container, new MainSettingFragment());
        transaction.commit();

        // Scoped to the activity, so every fragment of that activity asking for
        // SettingItemsViewModel gets this same instance and its items.
        viewModel = ViewModelProviders.of(getActivity()).get(SettingItemsViewModel.class);

        // Starts empty; rows appear only once the items observer delivers a list.
        edgeAdapter = new ItemListAdapter(new ArrayList<>(), 9);
        edgeAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(edgeAdapter);
        // Bound to the view lifecycle owner, so delivery stops when this view is destroyed, and
        // each onCreateView adds a fresh observer.
        viewModel.items.observe(getViewLifecycleOwner(), new ItemsObserver(this));
        loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ContentFrameBinding) DataBindingUtil.inflate(inflater, R.layout.scene_setting, container, false);
        initViews();
        // Must follow the inflate above, because setupContent dereferences binding; initViews does
        // nothing here.
        setupContent();
        return binding.getRoot();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long view) {
        // Only FIXEdgeViewHolder rows react. The view argument is compared with the edit label's
        // id for editing and with the holder's item id for toggling.
        if(viewHolder instanceof FIXEdgeViewHolder) {
            FIXEdgeViewHolder holder = (FIXEdgeViewHolder) viewHolder;
            if(holder.mTvEdit.getId() == view) {
                ColorEntry item = (ColorEntry) edgeAdapter.getItems().get(position);
                Intent intent = new Intent(getContext(), EdgeSettingScene.class);
                // EdgeSettingScene is told which edge to show only by this id under EDGE_ID_KEY.
                intent.putExtra("EDGE_ID_KEY", item.id);
                startActivity(intent);
            } else if(holder.getItemId() == view) {
                ColorEntry item = (ColorEntry) edgeAdapter.getItems().get(position);
                // A new FavoriteViewModel is built on the application instance on every toggle tap
                // rather than obtained from a ViewModelProvider.
                FavoriteViewModel favoriteViewModel = new FavoriteViewModel(App.getInstance());
                LiveData<Integer> size = favoriteViewModel.getFavoriteCount();
                // Uses the fragment itself as the lifecycle owner, so the callback runs only while
                // the fragment is at least started.
                size.observe(EdgeListFragment.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Removing itself first makes this a one-shot read, so the count change
                        // caused by toggleFavorite below does not run the check again.
                        size.removeObserver(this);
                        // Keep the number of enabled edges between the allowed minimum and maximum
                        if(!item.enabled && integer >= 7) {
                            // Reached when a disabled edge is tapped while 7 or more are already
                            // on; with a count of 6 the tap falls through to toggleFavorite
                            // instead.
                            CardItem cardItem = new CardItem();
                            cardItem.setResultCode(R.drawable.banner_dialog);
                            cardItem.setTitle(AppUtils.getString(R.string.dialog_title_max_edge));
                            cardItem.setMessage(AppUtils.getString(R.string.dialog_message_max_edge));
                            cardItem.setPositiveText(AppUtils.getString(R.string.start));
                            // Both buttons only dismiss, so nothing is toggled on this path; a
                            // null dialog from the factory is simply not shown.
                            Dialog dialog = DialogFactory.create(getActivity(), 3, cardItem, new CardActions() {
                                @Override
                                public void onPositiveClick(CardState cardState) {
                                    cardState.dismiss();
                                }

                                @Override
                                public void onNegativeClick(CardState cardState) {
                                    cardState.dismiss();
                                }
                            });
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else if(item.enabled && integer <= 1) {
                            // Reached when an enabled edge is tapped while the count is 1 or less,
                            // which keeps at least one edge on; with a count of 2 it toggles.
                            CardItem cardItem = new CardItem();
                            cardItem.setResultCode(R.drawable.banner_dialog);
                            cardItem.setTitle(AppUtils.getString(R.string.dialog_title_min_edge));
                            cardItem.setMessage(AppUtils.getString(R.string.dialog_message_min_edge));
                            cardItem.setPositiveText(AppUtils.getString(R.string.start));
                            Dialog dialog = DialogFactory.create(getActivity(), 3, cardItem, new CardActions() {
                                @Override
                                public void onPositiveClick(CardState cardState) {
                                    cardState.dismiss();
                                }

                                @Override
                                public void onNegativeClick(CardState cardState) {
                                    cardState.dismiss();
                                }
                            });
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else {
                            // This is the only branch that changes state, for example for a
                            // disabled edge with a count of 3, or an enabled edge with a count of
                            // 4.
                            favoriteViewModel.toggleFavorite(item);

                            // The alarm edge also mirrors its state into a preference
                            if(item.id == 26) {
                                // Reads item.enabled right after toggleFavorite, so the stored
                                // flag is whatever item.enabled holds once that call returns.
                                App.getInstance().getPrefs().setBoolean("PREF_EDGE_ALARM_ENABLED", item.enabled);
                            }
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long view) {
    }

    /**
     * Replaces the adapter's rows wholesale; onItemClick later indexes this list by position.
     */
    private void submitEdges(List<ColorEntry> items) {
        edgeAdapter.setItems(items);
    }

    /**
     * Static entry point for code holding a fragment reference; it needs setupContent to have
     * already created edgeAdapter.
     */
    public static void updateEdgeList(EdgeListFragment fragment, List<ColorEntry> items) {
        fragment.submitEdges(items);
    }
}
