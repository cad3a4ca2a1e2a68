package com.calnodex.edgeaction.ui.gallery.fragment;

import com.calnodex.edgeaction.base.Presenter;

/**
 * Presenter of the gallery fragment.
 */
public interface GalleryPresenter<V extends GalleryView> extends Presenter<V> {
}
