package com.calnodex.edgeaction.ui.gallery.fragment;

import com.calnodex.edgeaction.base.BaseView;

/**
 * View of the gallery fragment that its presenter attaches to.
 */
public interface GalleryView extends BaseView {
}
