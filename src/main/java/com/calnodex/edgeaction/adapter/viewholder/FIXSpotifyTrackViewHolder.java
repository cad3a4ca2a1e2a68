/*
 * Shows one track as two lines of text: the song name and an artist name. The two text views are
 * bound in the constructor through ButterKnife. Clicks go through a SpotifyTrackClickListener
 * built from this holder and the given listener. bindData fills the row only for a SpotifyTrack
 * and ignores other data.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.base.ItemClickListener;
import com.calnodex.edgeaction.base.adapter.BaseViewHolder;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyArtist;
import com.calnodex.edgeaction.retrofit.spotify.track.SpotifyTrack;

import java.util.List;

public class FIXSpotifyTrackViewHolder extends BaseViewHolder {
    /**
     * Package-private so the binding class can assign it; null before the bind call in the
     * constructor.
     */
    TextView mTvSongName;
    TextView mTvSongArtist;

    public FIXSpotifyTrackViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItemClickListener(final ItemClickListener listener) {
        this.itemView.setOnClickListener(new SpotifyTrackClickListener(this, listener));
    }

    @Override
    public void bindData(Object object) {
        if (object instanceof SpotifyTrack) {
            SpotifyTrack track = (SpotifyTrack) object;

            if (track == null) {
                return;
            }

            // A null name makes TextView show empty text.
            this.mTvSongName.setText(track.getName());

            // Only the first listed artist is shown
            List<SpotifyArtist> artist = track.getArtists();
            // With a null or empty artist list the artist view keeps whatever text it last held.
            if (artist != null && !artist.isEmpty()) {
                this.mTvSongArtist.setText(artist.get(0).getName());
            }
        }
    }

    @Override
    public void updateData(Object object) {

    }
}
