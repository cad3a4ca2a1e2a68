/*
 * Provides the virtual-key sub-page: it inflates sub_virtual_key once, binds views with
 * ButterKnife, and gives a localized title. It has no view setup or listeners, and its onDestroy
 * is empty.
 */
package com.calnodex.edgeaction.y.virtualkey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class VirtualKeySubPage extends AdPage {

    private View rootView;

    public VirtualKeySubPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Only the first call inflates; later calls bind and return the same view.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_virtual_key, parent, false);
        }

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_soft_key_edge);
    }

}
