/*
 * Shows a bundled HTML page through data binding. The layout is bound to this activity so it can
 * read the public loading flag, and the web view client clears that flag when the page finishes.
 */
package com.calnodex.edgeaction.ui.faq;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.binding2.FaqBaseBinding;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * Questions and answers page: the bundled faq.html in a web view, with a progress bar until it has
 * loaded.
 */
public class FaqScene extends BaseActivity {

    /**
     * Public and observable so the bound layout sees changes. It starts true, only onPageFinished
     * sets it false, and nothing sets it back.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);

    /**
     * Left empty because this scene builds its views in onCreate.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the binding that the steps below use.
        FaqBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.scene_faq);
        binding.setFaqScene(this);
        AppUtils.setupToolbar(this, v -> finish());

        // The client is set before loadUrl, so the finish callback is in place for the first load.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.set(false);
            }
        });
        binding.webView.loadUrl("file:///android_asset/faq.html");
    }
}
