/*
 * Shows one saved album as a list row. The constructor has ButterKnife run the matching
 * _ViewBinding class, which fills both view fields. setItemClickListener attaches a handler built
 * from this holder and the caller's listener. bindData then copies the album's name and first
 * cover image into those views.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.base.ItemClickListener;
import com.calnodex.edgeaction.base.adapter.BaseViewHolder;
import com.calnodex.edgeaction.retrofit.spotify.albums.SpotifyAlbum;
import com.calnodex.edgeaction.retrofit.spotify.albums.SpotifyAlbumWrapper;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyImage;
import com.calnodex.edgeaction.util.ImageLoader;

import java.util.List;

public class FIXSpotifyAlbumViewHolder extends BaseViewHolder {

    /**
     * Package-private so the binding class in the same package can assign it directly; it stays
     * null until the constructor's bind call has run.
     */
    ImageView mImgAlbum;
    TextView mTvAlbumName;

    public FIXSpotifyAlbumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItemClickListener(final ItemClickListener listener) {
        this.itemView.setOnClickListener(new SpotifyAlbumClickListener(this, listener));
    }

    @Override
    public void bindData(Object object) {
        // Any object other than a SpotifyAlbumWrapper is ignored, so the views keep what they last
        // showed.
        if (object instanceof SpotifyAlbumWrapper) {
            SpotifyAlbum album = ((SpotifyAlbumWrapper) object).getAlbum();
            this.mTvAlbumName.setText(album.getName());

            List<SpotifyImage> images = album.getImages();
            // Only the first image is loaded. With a null or empty list the image view is left
            // unchanged, so a reused row keeps its earlier picture.
            if (images != null && !images.isEmpty()) {
                String albumImage = images.get(0).getUrl();
                ImageLoader.loadUriPlain(App.getContext(), Uri.parse(albumImage), this.mImgAlbum);
            }
        }
    }

    @Override
    public void updateData(Object object) {

    }
}
