package com.calnodex.edgeaction.external.custom_views;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation for account pictures: Glide's circle crop.
 */
public class AccountImageTransform extends CircleCrop {
}
