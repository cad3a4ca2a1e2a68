/*
 * Abstract binding base that exposes three views of its layout as public final fields: a content
 * FrameLayout, a RecyclerView and a footer FrameLayout. They arrive through the constructor
 * together with the component, root view and observable slot count.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentFrameBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final RecyclerView recyclerView;
    public final FrameLayout footerFrame;
    
    protected ContentFrameBinding(Object bindingComponent, View view, int 
                                  localFieldCount, FrameLayout contentFrame, RecyclerView recyclerView, FrameLayout footerFrame) {
        super(bindingComponent, view, localFieldCount);
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.footerFrame = footerFrame;
        
    }
}
