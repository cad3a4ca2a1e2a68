/*
 * Shows a page that inflates the sub_app layout, binds its views, loads ads into the adContainer
 * frame and then runs an empty extras hook.
 */
package com.calnodex.edgeaction.view.edge_apps.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;

public class SubAppView extends AdPage {

    private View rootView;

    public SubAppView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // rootView must be set before setupAdContainer, because that method looks up adContainer
        // inside it.
        rootView = LayoutInflater.from(context).inflate(R.layout.sub_app, parent, false);
        ButterKnife.bind(this, rootView);

        setupAdContainer();
        setupExtras();

        return rootView;
    }


    @Override
    public String title() {
        return context.getString(R.string.sub_title_app_edge);
    }

    /**
     * Empty hook, called after the ad container is set up.
     */
    public void setupExtras() {

    }


    public void setupAdContainer() {
        FrameLayout frameLayout = rootView.findViewById(R.id.adContainer);
        loadAds(frameLayout);
    }
}
