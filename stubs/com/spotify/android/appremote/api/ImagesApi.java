// Stand-in for the Spotify App Remote SDK's ImagesApi: the cover of a track, here a plain square in a
// colour of its own for each image id.
package com.spotify.android.appremote.api;

import android.graphics.Bitmap;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ImageUri;

public class ImagesApi {
    public CallResult<Bitmap> getImage(ImageUri imageUri) {
        // Always 64 by 64 pixels here, whatever image is asked for.
        Bitmap cover = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        cover.eraseColor(0xFF000000 | (imageUri.raw.hashCode() & 0xFFFFFF));
        CallResult<Bitmap> result = new CallResult<>();
        result.deliver(cover);
        return result;
    }
}
