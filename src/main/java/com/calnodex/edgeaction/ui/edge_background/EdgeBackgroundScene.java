/*
 * Screen where the user recolors favorite entries. It binds a BackgroundViewModel to the layout,
 * feeds it the list from FavoriteViewModel's getFirstSevenFavorites and listens to the model's
 * alphaLiveData. When the model posts 0 after an item click, a color picker opens with that
 * entry's color. The chosen color is written into a copy of the entry and saved through
 * updateFavorite, and the list then refreshes through the same LiveData.
 */
package com.calnodex.edgeaction.ui.edge_background;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.binding2.EdgeBackgroundBindingBase;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;
import com.calnodex.edgeaction.util.AppUtils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.List;

public class EdgeBackgroundScene extends BaseActivity implements Observer<Integer>,ColorPickerDialogListener {
    private EdgeBackgroundBindingBase binding;
    /**
     * Built as a field initializer, before onCreate binds it to the layout.
     */
    public BackgroundViewModel backgroundModel = new BackgroundViewModel();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private FavoriteViewModel alarmViewModel;

    private void observeFavorites() {
        // Activity-scoped view model that onColorSelected also uses, so this must run before any
        // color is chosen.
        alarmViewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);
        alarmViewModel.getFirstSevenFavorites().observe(this, new Observer<List<ColorEntry>>() {
            @Override
            public void onChanged(List<ColorEntry> entries) {
                backgroundModel.setEntries(entries);
            }
        });
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    public void initViews() {

        // setup tool bar
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, v -> finish());

        // This activity is the observer itself; its onChanged opens the picker.
        backgroundModel.alphaLiveData.observe(this, this);
        observeFavorites();
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Edits a copy rather than the selected entry itself, then passes that copy to
        // updateFavorite with the new color.
        ColorEntry entry = ColorEntry.copyOf(backgroundModel.selectedEntry);
        // Example: opaque red 0xFFFF0000 becomes "#ffff0000"; toHexString adds no leading zeros.
        entry.color = "#"+Integer.toHexString(color);
        alarmViewModel.updateFavorite(entry);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.frag_main_background);
        binding.setEdgeBackground(backgroundModel);
        // The toolbar field is injected from the bound root here, so this must run before
        // initViews uses mToolbar.
        ButterKnife.bind(this, binding.getRoot());
        shouldShowAd();
        initViews();
    }

    @Override
    public void onChanged(Integer integer) {
        // Only 0 opens the picker; selectedEntry was set by the click that posted the value.
        if (integer == 0){
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setColor(backgroundModel.selectedEntry.getColor());
            builder.show(this);
        }

    }
}
