/*
 * Hosts ReorderFragment. onCreate sets a layout that holds the container view, then swaps a new
 * ReorderFragment into that container.
 */
package com.calnodex.edgeaction.ui.reorder;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;

public class ReorderScene extends BaseActivity {

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {
    }

    public void shouldShowAd() {

    }

    public void addReorderFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace is used, so when the activity is recreated after a configuration change, the
        // restored fragment is swapped for a fresh one instead of a second copy being stacked on
        // top.
        fragmentTransaction.replace(R.id.container, new ReorderFragment());
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_reorder);

        shouldShowAd();
        addReorderFragment();
    }

}
