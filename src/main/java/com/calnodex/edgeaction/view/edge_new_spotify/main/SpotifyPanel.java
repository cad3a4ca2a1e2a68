/*
 * Player page that binds its layout to the SpotifyPlayer instance, connects it, and keeps a seek
 * bar in step with playback. Progress snapshots set the bar's max and position. Playback status 2
 * starts a local ticker that advances the bar between snapshots, and status 3 stops it. Releasing
 * a drag seeks the player. onDestroy undoes every registration made in bindObservers and then
 * disconnects.
 */
package com.calnodex.edgeaction.view.edge_new_spotify.main;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.SpotifyPagerBinding;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_new_spotify.PlayerListenerHub;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;
import com.calnodex.edgeaction.view.edge_new_spotify.model.PlaybackTime;

public class SpotifyPanel extends PermissionPage implements PlayerListenerHub.PlayerListener {
    private SpotifyPagerBinding binding;
    private SpotifyPlayer spotifyManager;
    private ProgressController progressController;
    private PlayerListenerHub player=PlayerListenerHub.getInstance();
    /**
     * Kept in fields so onDestroy removes the same instances that bindObservers registered with
     * observeForever.
     */
    private Observer<Integer> integerObserver=new IntegerObserver(this);
    private Observer<PlaybackTime> stateObserver=new PlaybackStateObserver(this);

    public SpotifyPanel(Context context){
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent){
        binding = (SpotifyPagerBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.main_new_spotify, parent, false);
        // Order matters: bindObservers reads spotifyManager, which bindSpotify sets.
        bindSpotify();
        bindObservers();
        return this.binding.getRoot();

    }

    public void applyPlaybackTime(PlaybackTime state){
        // Max goes first because SeekBar clamps progress to its current max. With an old max of
        // 60000, a position of 90000 set first would stick at 60000.
        this.progressController.setDuration(state.getDuration());
        this.progressController.setPosition(state.getPosition());
    }

    /**
     * Any value other than 2 or 3, including the 0 that onDestroy writes, leaves the ticker
     * untouched.
     */
    public void handleCommand(Integer command) {
        switch (command) {
            case 2:
                this.progressController.startTicking();
                return;
            case 3:
                this.progressController.stopTicking();
                return;
            default:
                return;
        }
    }

    private class ProgressController{
        private final SeekBar seekBar;
        private final Handler handler;
        private final SeekBar.OnSeekBarChangeListener seekListener=new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once on release rather than on every progress change during the drag.
                SpotifyPanel.this.spotifyManager.seekTo(seekBar.getProgress());
            }
        };
        // Advances the seek bar by half a second every 500 ms while playing
        private final Runnable progressTicker=new Runnable() {
            @Override
            public void run() {
                // Adding 500 every 500 ms keeps progress in step with elapsed milliseconds. At max
                // 180000, a progress of 179800 clamps to 180000, and the reposted ticker keeps
                // running until it is removed.
                int progress=seekBar.getProgress();
                progress+=500;
                seekBar.setProgress(progress);
                handler.postDelayed(this,500);
                binding.playingLayout.positionText.setText(AppUtils.formatMinutesSeconds(seekBar.getProgress()));
            }
        };
        private ProgressController(SeekBar seekBar){
            this.seekBar=seekBar;
            this.seekBar.setOnSeekBarChangeListener(this.seekListener);
            this.handler=new Handler();
        }

        private void stopTicking() {
            this.handler.removeCallbacks(progressTicker);
        }

        private void setDuration(long duration) {
            this.seekBar.setMax((int)duration);
            binding.playingLayout.durationText.setText(AppUtils.formatMinutesSeconds((int) duration));

        }

        private void startTicking(){
            // Removing first keeps a single ticker chain; two starts without it would move the bar
            // 1000 every 500 ms.
            this.handler.removeCallbacks(progressTicker);
            this.handler.postDelayed(this.progressTicker,500);
        }

        private void setPosition(long position){
            this.seekBar.setProgress((int)position);
        }
    }

    @Override
    public void onDestroy(){
        // progressController is null if onCreateView never ran; spotifyManager is then null too
        // and nothing was connected or registered.
        if(progressController!=null)
            progressController.stopTicking();
        if(spotifyManager==null)
            return;
        // Written while integerObserver is still attached, so handleCommand receives 0 and takes
        // the default case; other observers of playbackStatus also see 0.
        spotifyManager.playbackStatus.setValue(0);
        spotifyManager.playbackStatus.removeObserver(integerObserver);
        spotifyManager.progressState.removeObserver(stateObserver);
        player.removeListener(this);
        spotifyManager.disconnect();
    }

    /**
     * This page needs no permissions: an empty list, request code 0 and no rationale.
     */
    @Override
    public String permissionRationale() {
        return null;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public String[] requiredPermissions() {
        return new String[0];
    }
    public void bindSpotify() {
        spotifyManager = SpotifyPlayer.getInstance();
        binding.setSpotifyModel(this.spotifyManager);
        spotifyManager.connect(getContext(),true);
    }

    public void bindObservers() {
        // Built before the observers attach, because observeForever can deliver a stored value at
        // once and both handlers dereference progressController.
        progressController = new ProgressController(binding.playingLayout.seekBar);
        spotifyManager.playbackStatus.observeForever(integerObserver);
        spotifyManager.progressState.observeForever(stateObserver);
        player.addListener(this);

    }

}
