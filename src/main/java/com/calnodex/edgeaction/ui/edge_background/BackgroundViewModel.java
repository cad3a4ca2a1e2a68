/*
 * Backs the edge background screen: it holds the favorite color entries shown by an ItemAdapter
 * and two seek bar models, one for background transparency and one for corner rounding. Each bar's
 * listener writes the new value straight into EdgeSettingsSource and refreshes that bar's subtitle
 * text. Clicking a list item stores it in selectedEntry and posts 0 to alphaLiveData, which the
 * hosting screen observes to open a color picker for that entry. Entries arrive from outside
 * through setEntries.
 */
package com.calnodex.edgeaction.ui.edge_background;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarListener;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundViewModel extends BaseObservable implements OnItemClickListener {
    public ItemAdapter adapter;
    public SeekBarViewModel alphaSeekBar;
    public SeekBarViewModel roundCornerSeekBar;
    public ColorEntry selectedEntry;
    // Settings
    private EdgeSettingsSource settings = App.getInstance().getSettingsSource();
    /**
     * LiveData delivers every setValue even when the value repeats, so each item click reaches the
     * observer although the value is always 0.
     */
    public MutableLiveData<Integer> alphaLiveData = new MutableLiveData<>();

    /**
     * One list object is kept for the model's whole lifetime; setEntries replaces its contents,
     * not the reference.
     */
    public List entries;

    public BackgroundViewModel() {
        // Setup adapter
        adapter = new ItemAdapter(43);
        adapter.setListener(this);
        entries  = new ArrayList();

        // The stored alpha is a fraction, but the bar works in whole percent from 0 to 100, so it
        // starts at savedAlphaPercent; its subtitle shows the stored fraction.
        alphaSeekBar = new SeekBarViewModel(
                AppUtils.getString(R.string.background_title_transparency),
                AppUtils.getFormattedString(R.string.setting_display_value_alpha, settings.getBackgroundAlpha()),
                savedAlphaPercent(),
                100,
                0,
                new SeekBarListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        // Both the drag and release events apply the value, so the setting is
                        // saved while the thumb moves, not only when it is let go.
                        applyAlpha(progress);
                    }

                    @Override
                    public void onTrackingStopped(int progress) {
                        applyAlpha(progress);
                    }
                });

        // The round corner bar runs from 0 to 150 and is stored through setRoundCorner and read back
        // through getRoundCorner.
        roundCornerSeekBar = new SeekBarViewModel(
                AppUtils.getString(R.string.background_title_round_corner),
                AppUtils.getFormattedString(R.string.setting_display_value_offset, settings.getRoundCorner()),
                settings.getRoundCorner(),
                150,
                0,
                new SeekBarListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        applyRoundCorner(progress);
                    }

                    @Override
                    public void onTrackingStopped(int progress) {
                        applyRoundCorner(progress);
                    }
                });
    }

    private void applyAlpha(int alpha) {
        // The bar's min holds the latest progress, and currentAlpha reads it back, so this call
        // must come first; for example, progress 40 is saved as 0.4.
        alphaSeekBar.setMin(alpha);
        float alphaValue = currentAlpha();
        settings.setBackgroundAlpha(alphaValue);
        String alphaText = AppUtils.getFormattedString(R.string.setting_display_value_alpha, alphaValue);
        alphaSeekBar.setSubtitle(alphaText);
    }

    private float currentAlpha() {
        // Turns percent back into a fraction, e.g. 75 gives 0.75.
        return alphaSeekBar.getMin() / 100f;
    }

    private void applyRoundCorner(int roundCorner) {
        // Same steps as applyAlpha, but the progress is saved as it is, with no scaling.
        roundCornerSeekBar.setMin(roundCorner);
        settings.setRoundCorner(roundCorner);
        String offsetText = AppUtils.getFormattedString(R.string.setting_display_value_offset, roundCorner);
        roundCornerSeekBar.setSubtitle(offsetText);
    }
    private int savedAlphaPercent() {
        // The cast truncates: a stored 0.555 gives 55, not 56.
        return (int) (settings.getBackgroundAlpha() * 100f);
    }
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // selectedEntry is set before the LiveData value, so the observer that opens the picker
        // already sees the clicked entry; position must be a valid index into entries.
        selectedEntry = (ColorEntry)entries.get(position);
        alphaLiveData.setValue(0);
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {

    }

    public void setEntries(List data) {
        // A null list is ignored and the current entries stay.
        if (data == null) return;
        entries.clear();
        entries.addAll(data);
        // Bound views are notified only after the contents have been replaced.
        notifyPropertyChanged(17);
    }

    public List getEntries() {
        return entries;
    }
}
