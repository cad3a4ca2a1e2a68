/*
 * Abstract data binding base that exposes the layout's WebView and holds the FaqScene that
 * subclasses store through setFaqScene.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.faq.FaqScene;

public abstract class FaqBaseBinding extends ViewDataBinding {
    public final WebView webView;
    protected FaqScene scene;

    protected FaqBaseBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public abstract void setFaqScene(FaqScene scene);
}
