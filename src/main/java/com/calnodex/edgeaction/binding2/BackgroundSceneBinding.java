/*
 * Declares the abstract binding base for a background scene item. It stores the icon, thumbnail,
 * content layout and title views handed to its constructor as public final fields, and keeps a
 * protected scene field that concrete subclasses fill through setScene; no binding logic runs in
 * this class.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.background.BackgroundScene;

public abstract class BackgroundSceneBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView thumbView;
    public final LinearLayout contentLayout;
    public final AppCompatTextView titleView;
    protected BackgroundScene scene;

    protected BackgroundSceneBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppCompatImageView icon, AppCompatImageView previewImage,
                                     LinearLayout layout, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = icon;
        this.thumbView = previewImage;
        this.contentLayout = layout;
        this.titleView = title;
    }

    public abstract void setScene(BackgroundScene scene);
}
