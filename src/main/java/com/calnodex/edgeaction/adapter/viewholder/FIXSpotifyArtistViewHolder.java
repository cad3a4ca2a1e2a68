/*
 * Shows one artist as a list row with a name and a picture. The two views are bound by the
 * matching _ViewBinding class when the constructor calls ButterKnife. Clicks go to a
 * SpotifyArtistClickListener made from this holder and the given listener. bindData fills the row
 * only for a SpotifyArtist and ignores other data.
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
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyArtist;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyImage;
import com.calnodex.edgeaction.util.ImageLoader;

import java.util.List;

public class FIXSpotifyArtistViewHolder extends BaseViewHolder {

    /**
     * Package-private so the binding class can assign it; it is null before the constructor's bind
     * call.
     */
    ImageView mImageArtist;
    TextView mTvArtistName;

    public FIXSpotifyArtistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItemClickListener(final ItemClickListener listener) {
        this.itemView.setOnClickListener(new SpotifyArtistClickListener(this, listener));
    }

    @Override
    public void bindData(Object object) {
        if (object instanceof SpotifyArtist) {
            SpotifyArtist artist = (SpotifyArtist) object;
            this.mTvArtistName.setText(artist.getName());

            List<SpotifyImage> images = artist.getImages();
            // Loads only the first image in the list. A null or empty list leaves the image view
            // unchanged.
            if (images != null && !images.isEmpty()) {
                String albumImage = images.get(0).getUrl();
                ImageLoader.loadUriPlain(App.getContext(), Uri.parse(albumImage), this.mImageArtist);
            }
        }
    }

    @Override
    public void updateData(Object object) {

    }
}
