/*
 * Provides the shortcut sub-page, built on AdPage: it inflates the sub_shortcut layout once, binds
 * annotated view fields onto that view with ButterKnife and returns it, and supplies a localized
 * title. Its initViews, initListeners and onDestroy hooks are empty.
 */
package com.calnodex.edgeaction.y.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class ShortcutSubPage extends AdPage {

    private View rootView;

    public ShortcutSubPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The layout is inflated only on the first call; later calls return the same view, so
        // anything held in it survives repeated onCreateView calls.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_shortcut, parent, false);
        }

        ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_shortcut_edge);
    }

    public void initViews() {

    }

    public void initListeners() {
    }

}
