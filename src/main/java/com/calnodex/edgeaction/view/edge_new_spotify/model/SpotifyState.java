/*
 * Observable track state for data binding: artist, cover, title, the playing, favorite and
 * repeating flags, and an int progress. Each setter stores its value and then calls
 * notifyPropertyChanged with a fixed id, so bound views re-read that property. The getters just
 * return the fields.
 */
package com.calnodex.edgeaction.view.edge_new_spotify.model;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class SpotifyState extends BaseObservable {
    public String artist;
    public Bitmap cover;
    public boolean playing;
    public String title;
    public boolean favorite;
    public boolean repeating;

    public void notifyTrackChanged(String artworkUri) {
        notifyPropertyChanged(3);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(20);
    }
    /**
     * As in the other setters, the notify call comes after the store, so observers calling
     * getProgress see the new value.
     */
    public void setProgress(int prog){
        this.progress=prog;
        notifyPropertyChanged(45);
    }
    public String getArtist() {
        return this.artist;
    }
    /**
     * Declared among the methods but an ordinary field, written by setProgress and read by
     * getProgress.
     */
    public int progress;

    public void setCover(Bitmap cover) {
        this.cover = cover;
        notifyPropertyChanged(9);
    }

    public Bitmap getCover() {
        return this.cover;
    }

    public void setArtist(String artist) {
        this.artist = artist;
        notifyPropertyChanged(8);
    }

    public void setPlaying(boolean play) {
        this.playing = play;
        notifyPropertyChanged(38);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(57);
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
        notifyPropertyChanged(46);
    }
    public int getProgress(){
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRepeating() {
        return repeating;
    }
}
