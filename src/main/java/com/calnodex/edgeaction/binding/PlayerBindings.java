/*
 * Binds media player state to ImageViews: album art, the play/pause icon, and the repeat and
 * shuffle icons. Repeat and shuffle show their active states in the spotify colour from
 * AppUtils.getColor2 and their off states in white. The play/pause icon always gets the spotify
 * tint.
 */
package com.calnodex.edgeaction.binding;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;

public class PlayerBindings {
  public static void setAlbumArt(ImageView imageView, Bitmap bitmap) {
    // Without a bitmap, Glide loads the spotify_empty placeholder with a center crop. A real
    // bitmap is set directly, with no Glide request.
    if (bitmap == null) {
      RequestBuilder<Bitmap> request = Glide.with(imageView.getContext()).asBitmap();
      request.load(R.drawable.spotify_empty);
      request.apply(new RequestOptions().centerCrop());
      request.into(imageView);
    } else {
      imageView.setImageBitmap(bitmap);
    }
  }

  public static void setPlaying(ImageView imageView, boolean playing) {
    int resId = playing ? R.drawable.mediaservice_play : R.drawable.mediaservice_pause;
    imageView.setImageResource(resId);

    // The tint must come after setImageResource, because getDrawable returns the drawable that was
    // just set; tinting earlier would colour the previous icon.
    DrawableCompat.setTint(imageView.getDrawable(), AppUtils.getColor2(R.color.spotify));
  }

  // repeat modes: 0 = off, 1 = repeat one, 2 = repeat all
  public static void setRepeatMode(ImageView imageView, int repeatMode) {
    // Values other than 0, 1 and 2 match no case, so the icon and its tint stay as they were.
    switch (repeatMode) {
      case 2:
        imageView.setImageResource(R.drawable.mediaservice_repeat_all);
        DrawableCompat.setTint(imageView.getDrawable(), AppUtils.getColor2(R.color.spotify));
        break;

      case 1:
        imageView.setImageResource(R.drawable.mediaservice_repeat_one);
        DrawableCompat.setTint(imageView.getDrawable(), AppUtils.getColor2(R.color.spotify));
        break;

      case 0:
        imageView.setImageResource(R.drawable.mediaservice_repeat_off);
        DrawableCompat.setTint(imageView.getDrawable(), Color.WHITE);
        break;
    }
  }

  public static void setShuffle(ImageView imageView, boolean shuffleMode) {
    // Both branches show the same shuffle drawable, so only the tint tells on from off: the
    // spotify colour versus white.
    if (shuffleMode) {
      imageView.setImageResource(R.drawable.mediaservice_shuffle);
      DrawableCompat.setTint(imageView.getDrawable(), AppUtils.getColor2(R.color.spotify));
    } else {
      imageView.setImageResource(R.drawable.mediaservice_shuffle);
      DrawableCompat.setTint(imageView.getDrawable(), Color.WHITE);
    }
  }
}
