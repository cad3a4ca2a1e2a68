/*
 * One progress snapshot of duration and position; SpotifyPanel.applyPlaybackTime reads the getters
 * to set the seek bar max, then its progress.
 */
package com.calnodex.edgeaction.view.edge_new_spotify.model;

import androidx.databinding.BaseObservable;

public  class PlaybackTime extends BaseObservable {
    public long duration;
    public long position;
    public PlaybackTime(long duration,long position) {
        this.duration=duration;
        this.position=position;
    }
    public long getDuration(){
        return this.duration;
    }

    public long getPosition() {
        return this.position;
    }
}
