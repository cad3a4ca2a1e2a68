/*
 * Shows the privacy policy in a web view, loading a page packaged in the app's assets, under a
 * toolbar whose navigation click closes the screen. onCreate sets the layout before initViews
 * runs, because initViews looks up the web view and the toolbar in that layout.
 */
package com.calnodex.edgeaction.ui.privacy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.util.AppUtils;

public class PrivacyScene extends BaseActivity {
    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    public void initViews() {
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.wv_privacy_policy);
        webView.loadUrl("file:///android_asset/privacy_policy.html");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_privacy);
        ButterKnife.bind(this);

        shouldShowAd();
        initViews();
    }
}
