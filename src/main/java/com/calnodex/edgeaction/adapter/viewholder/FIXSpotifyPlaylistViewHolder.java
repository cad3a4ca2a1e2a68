/*
 * Shows one playlist as a list row with its name and cover image. The constructor has ButterKnife
 * run the matching _ViewBinding class to fill both view fields. Clicks go to a
 * SpotifyPlaylistClickListener built from this holder and the caller's listener. bindData copies
 * data only from a SpotifyPlaylist.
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
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyImage;
import com.calnodex.edgeaction.retrofit.spotify.playlist.SpotifyPlaylist;
import com.calnodex.edgeaction.util.ImageLoader;

import java.util.List;

public class FIXSpotifyPlaylistViewHolder extends BaseViewHolder {

    /**
     * Package-private so the binding class in this package can assign it; null until the
     * constructor's bind call.
     */
    ImageView mImagePlaylist;
    TextView mTvPlaylistName;

    public FIXSpotifyPlaylistViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItemClickListener(final ItemClickListener listener) {
        this.itemView.setOnClickListener(new SpotifyPlaylistClickListener(this, listener));
    }

    @Override
    public void bindData(Object object) {
        // Objects of any other type are ignored and leave the row as it was.
        if (object instanceof SpotifyPlaylist) {
            SpotifyPlaylist playlist = (SpotifyPlaylist) object;
            this.mTvPlaylistName.setText(playlist.getName());

            List<SpotifyImage> images = playlist.getImages();
            // Uses only the first image. With a null or empty list the image view keeps its
            // previous content.
            if (images != null && !images.isEmpty()) {
                String albumImage = images.get(0).getUrl();
                ImageLoader.loadUriPlain(App.getContext(), Uri.parse(albumImage), this.mImagePlaylist);
            }
        }
    }

    @Override
    public void updateData(Object object) {

    }
}
