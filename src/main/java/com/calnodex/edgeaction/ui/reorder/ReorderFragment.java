/*
 * Lets the user drag favourite colour entries into a new order in a horizontal list, then saves
 * that order after confirming in a dialog. onCreateView inflates the data-bound layout and creates
 * the view model before setting up the list, because setupRecyclerView reads the favourites
 * LiveData from the view model. The fragment observes that LiveData only until the first list
 * arrives and hands it to the adapter. From then on, the ItemTouchHelper reorders the adapter's
 * own list. Confirming with OK writes each entry's list index into its order field and updates the
 * entry through the view model.
 */
package com.calnodex.edgeaction.ui.reorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.DraggableItemAdapter;
import com.calnodex.edgeaction.e.dragdrop.DragStartListener;
import com.calnodex.edgeaction.e.dragdrop.SwipeDragCallback;
import com.calnodex.edgeaction.base.BaseFragment;
import com.calnodex.edgeaction.binding2.ReorderBinding;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReorderFragment extends BaseFragment
        implements Observer<List<ColorEntry>>, DragStartListener {

    ReorderBinding binding;

    private DraggableItemAdapter adapter;

    private FavoriteViewModel viewModel;

    private LiveData<List<ColorEntry>> itemsLiveData;

    private ItemTouchHelper touchHelper;

    @Override
    protected void onInitialize() {

    }

    @Override
    protected void onRelease() {

    }

    /**
     * Scoped to this fragment, so the view model lasts as long as the fragment rather than the
     * hosting activity.
     */
    public void setupViewModel() {
        viewModel = ViewModelProviders.of(this)
                .get(FavoriteViewModel.class);
    }

    public void setupRecyclerView() {
        // The adapter starts empty and is filled in onChanged. The fragment is passed as the
        // DragStartListener, so the adapter can ask it to start a drag through onStartDrag.
        adapter = new DraggableItemAdapter(new ArrayList<>(),
                0XC9, this);

        // Orientation 0 is LinearLayoutManager's horizontal value, and false means the list is not
        // reversed.
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext(), 0,
                        false));

        binding.recyclerView.setAdapter(adapter);

        itemsLiveData = viewModel.getFirstSevenFavorites();
        // The fragment is both the lifecycle owner and the observer, so onChanged receives the
        // list only while the fragment is active.
        itemsLiveData.observe(this, this);

        // The callback gets the adapter so that moves made by the touch helper act on the
        // adapter's list. touchHelper must exist before any onStartDrag call.
        SwipeDragCallback callback = new SwipeDragCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ReorderBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_reorder,
                container,
                false);
        binding.setFragment(this);

        // Order matters here: setupRecyclerView dereferences both viewModel and binding, so both
        // must be set before it runs.
        setupViewModel();
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onChanged(List<ColorEntry> items) {
        // Once the observer is removed below, later database emissions no longer reach the
        // adapter, including those caused by saveOrder's updates. The adapter's list therefore
        // stays the only working copy while the user drags.
        adapter.setItems(items);
        // Only the first load is needed; the cast picks the lifecycle-owner overload
        itemsLiveData.removeObservers((LifecycleOwner) this);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Takes a View so it can act as a click handler; all it does is open the confirmation dialog.
     */
    public void onConfirmClick(View view) {
        showReorderConfirm();
    }

    private void showReorderConfirm() {
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.reorder_dialog_message);
        builder.setPositiveButton(android.R.string.ok,
                new ReorderDialogClickListener(this));

        // A null listener on Cancel just dismisses the dialog without saving.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Both dialog arguments are ignored, so any call saves the order.
     */
    public void onReorderConfirmed(DialogInterface p1, int p2) {
        saveOrder();
    }

    private void saveOrder() {
        // Store each item's current position in the list as its order
        int itemCount = adapter.getItemCount();
        // Example: if a three-item list is dragged into C, A, B, then C gets order 0, A gets 1 and
        // B gets 2. Every entry is updated, including entries whose position did not change.
        for (int i = 0; i < itemCount; i++) {
            ColorEntry entry = (ColorEntry) adapter.getItems().get(i);
            entry.order = i;
            viewModel.updateFavorite(entry);
        }
    }
}
