/*
 * Secondary page for the Spotify edge. It inflates its layout, binds the SpotifyPlayer from
 * getInstance as the layout's view model, and supplies the page title from a string resource.
 */
package com.calnodex.edgeaction.view.edge_new_spotify.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.NewSpotifyBinding;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class SpotifySubPanel extends AdPage {
    private NewSpotifyBinding binding;
    private SpotifyPlayer spotifyManager;

    public SpotifySubPanel(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        binding = (NewSpotifyBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sub_new_spotify,parent,false);
        bindSpotify();
        bindObservers();
        return binding.getRoot();
    }

    /**
     * Nothing to release: unlike SpotifyPanel, this page neither connects the player nor registers
     * observers, and bindObservers is empty.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public String title() {
        return AppUtils.getString(R.string.sub_title_spotify_edge);
    }


    public void bindSpotify() {
        spotifyManager = SpotifyPlayer.getInstance();
        // The layout reads player state only through this binding; no LiveData is observed here.
        binding.setViewModel(spotifyManager);
    }

    public void bindObservers() {

    }
}
