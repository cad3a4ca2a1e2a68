/*
 * Observable model for a titled seek bar row. Each setter stores one of title, subtitle, min,
 * progress or max and fires notifyPropertyChanged with its own binding id, so bound views refresh.
 * The two handle methods pass SeekBar events on to an optional SeekBarListener.
 */
package com.calnodex.edgeaction.subscription.seekbar;

import android.widget.SeekBar;

import androidx.databinding.BaseObservable;

public class SeekBarViewModel extends BaseObservable {
    private String title;
    private String subtitle;
    private int progress;
    private int max;
    private int min;
    private SeekBarListener listener;

    /**
     * Fields go through the setters so each one raises its change notification; min is set before
     * progress, and progress before max.
     */
    public SeekBarViewModel(String title, String subtitle, int min, int default_, int max, SeekBarListener listener) {
        setTitle(title);
        setSubtitle(subtitle);
        setMin(min);
        setProgress(default_);
        setMax(max);
        this.listener = listener;
    }

    /**
     * Reads the bar's final position when tracking ends; with no listener the event is dropped.
     */
    public void handleTrackingStopped(SeekBar seekBar) {
        if (listener != null) {
            listener.onTrackingStopped(seekBar.getProgress());
        }
    }

    /**
     * Forwards every change regardless of fromUser, so changes made from code reach the listener
     * too.
     */
    public void handleProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(55);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(58);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        notifyPropertyChanged(34);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(32);
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        notifyPropertyChanged(41);
    }
}
