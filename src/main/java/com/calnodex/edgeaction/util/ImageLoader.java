/*
 * Converts drawables to bitmaps and loads images into ImageViews with Glide. Each load method
 * builds a Glide request for a resource id, Uri or file path, adds a cross-fade, applies the
 * shared disk cache strategy and binds the request to the target view, which Glide fills
 * asynchronously.
 */
package com.calnodex.edgeaction.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.calnodex.edgeaction.external.custom_views.AccountImageTransform;

import java.io.File;

public class ImageLoader {

    /**
     * DATA keeps the fetched source data on disk rather than decoded, transformed results, so
     * transforms such as the account image one are applied again on each load.
     */
    private static final DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;

    /**
     * A BitmapDrawable's own bitmap is returned as is; any other drawable is drawn onto a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Drawables without an intrinsic size, which report -1 as a plain color does, are
            // drawn into a 1x1 bitmap instead.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's bounds as a side effect, which also affects later draws of the
        // same drawable.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void loadResource(Context context, int resource, ImageView target) {
        RequestBuilder<Drawable> loader = Glide.with(context)
                .load(resource);
        loader.transition(new DrawableTransitionOptions().crossFade());
        loader.apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
        loader.into(target);
    }

    public static void loadUri(Context context, Uri uri, ImageView target) {
        RequestBuilder<Drawable> loader = Glide.with(context).load(uri);
        loader.transition(new DrawableTransitionOptions().crossFade());
        // Same as loadUriPlain except for the AccountImageTransform.
        loader.apply(new RequestOptions().diskCacheStrategy(cacheStrategy).transform(new AccountImageTransform()));
        loader.into(target);
    }

    public static void loadFile(Context context, String path, ImageView target) {
        // The path is turned into a file Uri before loading.
        RequestBuilder<Drawable> loader = Glide.with(context).load(Uri.fromFile(new File(path)));
        loader.transition(new DrawableTransitionOptions().crossFade());
        loader.apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
        loader.into(target);
    }

    public static void loadUriPlain(Context context, Uri uri, ImageView target) {
        RequestBuilder<Drawable> loader = Glide.with(context).load(uri);
        loader.transition(new DrawableTransitionOptions().crossFade());
        loader.apply(new RequestOptions().diskCacheStrategy(cacheStrategy));
        loader.into(target);
    }
}
