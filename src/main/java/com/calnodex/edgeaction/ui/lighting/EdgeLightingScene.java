/*
 * Shows the colours of the lighting_palette resource in a five-column grid and ticks the one equal
 * to the stored colour. Picking a swatch makes it the only checked item, stores its colour through
 * LightingPrefs and redraws the grid.
 */
package com.calnodex.edgeaction.ui.lighting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.list.Differentiable;
import com.calnodex.edgeaction.list.ItemAdapter;
import com.calnodex.edgeaction.list.ItemClickListener;
import com.calnodex.edgeaction.list.ItemViewHolder;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edge lighting style: a palette of colours, the chosen one ticked and stored in LightingPrefs.
 */
public class EdgeLightingScene extends BaseActivity {

    /**
     * Built once in onCreate and shared with the adapter, so item changes appear after a notify.
     */
    private final List<Differentiable> palette = new ArrayList<>();
    private ItemAdapter adapter;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_edge_lighting);
        AppUtils.setupToolbar(this, v -> finish());

        // If the stored colour, or the accent default, matches no palette entry, no swatch starts
        // ticked. If it matches two entries, both are ticked.
        int selected = LightingPrefs.getColor(this);
        for (int color : getResources().getIntArray(R.array.lighting_palette)) {
            palette.add(LightingItem.color(color, color == selected));
        }

        adapter = new ItemAdapter(palette, new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view, ItemViewHolder item) {
                selectColor(position);
            }
        });
        RecyclerView paletteList = findViewById(R.id.rvPalette);
        paletteList.setLayoutManager(new GridLayoutManager(this, 5));
        paletteList.setAdapter(adapter);
    }

    private void selectColor(int position) {
        // Sets every item, not just the old and new choice, so exactly one stays checked whatever
        // was ticked before.
        for (int i = 0; i < palette.size(); i++) {
            ((LightingItem) palette.get(i)).checked = i == position;
        }
        LightingPrefs.setColor(this, ((LightingItem) palette.get(position)).color);
        // A full refresh, because any other swatch may have lost its tick.
        adapter.notifyDataSetChanged();
    }
}
