/*
 * Declares the abstract binding base for a seek bar with two text views: the constructor stores
 * the seek bar, the value view as durationText and the label view as positionText, and subclasses
 * set the player model through setModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyVolumeBinding extends ViewDataBinding {

    public final SeekBar seekBar;
    public final TextView durationText;
    public final TextView positionText;
    protected SpotifyPlayer model;

    protected SpotifyVolumeBinding(Object bindingComponent, View root, int localFieldCount, SeekBar seekBar, TextView value, TextView label) {
        super(bindingComponent, root, localFieldCount);

        this.seekBar = seekBar;
        this.durationText = value;
        this.positionText = label;
    }

    public abstract void setModel(SpotifyPlayer model);
}
