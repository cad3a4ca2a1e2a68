/*
 * Provides the tool sub-page: it inflates sub_tool once, binds views with ButterKnife, and loads
 * ads into the layout's adContainer. Its title comes from the page's own context, not from
 * AppUtils.
 */
package com.calnodex.edgeaction.y.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;

public class ToolSubPage extends AdPage {

    private View rootView;

    public ToolSubPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated only once; later calls reuse the same view and do not inflate again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext())
                    .inflate(R.layout.sub_tool, parent, false);
        }

        ButterKnife.bind(this, rootView);

        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public String title() {
        return context.getString(R.string.sub_title_tool_edge);
    }

    public void initViews() {
    }

    public void initListeners() {
        // Runs on every onCreateView, so ads are requested again each time, even when the view is
        // reused. The layout must have an adContainer that is a FrameLayout, or the cast or the
        // lookup fails.
        loadAds((FrameLayout) rootView.findViewById(R.id.adContainer));
    }
}
