/*
 * Page titled from the screen recorder string resource that inflates the screenshot sub layout
 * once and rebinds its views each time the host asks for its view; setupViews, bindPresenter and
 * onDestroy do nothing here.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.screenshot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * Page that shows the screenshot sub layout under the screen recorder title.
 */
public class RecordSubPage extends AdPage {

    private View rootView;

    public RecordSubPage(Context context) {
        super(context);
    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_screen_recorder_edge);
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // The inflated view is cached, so later calls reuse the same tree; the container is not
        // attached here because the caller adds the returned view itself.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.sub_screenshot, container, false);
        }

        // Binding runs on every call, even when the cached view is reused.
        ButterKnife.bind(this, rootView);
        // Both hooks are empty, so the view is returned as inflated; they run after ButterKnife,
        // so a body would see bound fields.
        bindPresenter();
        setupViews();

        return rootView;
    }

    public void setupViews() {
    }

    public void bindPresenter() {
    }

    @Override
    public void onDestroy() {

    }
}
