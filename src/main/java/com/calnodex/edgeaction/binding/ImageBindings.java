/*
 * Static helpers that put an image into an ImageView, either from a ready Drawable or from a local
 * file path that Glide loads asynchronously with a cross-fade.
 */
package com.calnodex.edgeaction.binding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

public class ImageBindings {
  public static void setImage(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  public static void loadImageFile(ImageView view, String imgPath) {
    // A null path returns before any Glide request is made, so the view keeps whatever it already
    // shows.
    if (imgPath == null) {
      return;
    }

    RequestBuilder<Drawable> request = Glide.with(view.getContext())
        .load(Uri.fromFile(new File(imgPath)));
    request.transition(new DrawableTransitionOptions().crossFade());
    request.into(view);
  }
}
