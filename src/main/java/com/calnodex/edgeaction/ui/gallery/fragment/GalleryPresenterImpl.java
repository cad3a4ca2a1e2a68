package com.calnodex.edgeaction.ui.gallery.fragment;

import com.calnodex.edgeaction.base.BasePresenter;

/**
 * Holds the attached gallery view.
 */
public class GalleryPresenterImpl<V extends GalleryView> extends BasePresenter<V> implements GalleryPresenter<V> {
}
