/*
 * Connects an inflated music layout to EdgeMusicMain. Each id is looked up, cast where a typed
 * field needs it and assigned to the target's fields, and clickable ids get listeners that call
 * the target's handler methods. ButterKnife.bind in EdgeMusicMain.onCreateView reaches this
 * constructor through the class's name. A missing id makes the required lookup throw, with the
 * field or method named by its description string.
 */
package com.calnodex.edgeaction.view.edge_music.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeMusicMain_ViewBinding implements Unbinder {
    /**
     * Views that received click listeners, one per handler.
     */
    private View playButtonView;
    private View songThumbView;
    private View requestPermissionView;
    private View nextView;
    private View previousView;
    private View musicAppView;
    private View nowPlayingView;
    private View libraryView;
    private View repeatView;
    private View shuffleView;

    /**
     * Lookups run against source, the root inflated by EdgeMusicMain; target fields are written
     * directly, which is why they are package-visible.
     */
    public EdgeMusicMain_ViewBinding(final EdgeMusicMain target, View source) {
        View view;
        // btn_play is both a field and a click target, so it is found once, cast, stored and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'playButton' and method 'onPlayClick'");
        target.playButton = Utils.castView(view, R.id.btn_play, "field 'playButton'", ImageView.class);
        playButtonView = view;
        // ButterKnife's debouncing listener ignores further clicks on any bound button until it is
        // re-enabled on the main thread, so rapid taps fire one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick();
            }
        });
        // Display-only views are fetched and cast in one call.
        target.songNameTxt = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songNameTxt'", TextView.class);
        target.songArtistTxt = Utils.findRequiredViewAsType(source, R.id.song_artist, "field 'songArtistTxt'", TextView.class);
        // song_thumb doubles as the shortcut to the now-playing screen through timberClick.
        view = Utils.findRequiredView(source, R.id.song_thumb, "field 'songThumb' and method 'timberClick'");
        target.songThumb = Utils.castView(view, R.id.song_thumb, "field 'songThumb'", ImageView.class);
        songThumbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timberClick();
            }
        });
        target.songThumbError = Utils.findRequiredViewAsType(source, R.id.song_thumb_error, "field 'songThumbError'", ImageView.class);
        target.repeatIcon = Utils.findRequiredViewAsType(source, R.id.repeat_icon, "field 'repeatIcon'", ImageView.class);
        target.shuffleIcon = Utils.findRequiredViewAsType(source, R.id.shuffle_icon, "field 'shuffleIcon'", ImageView.class);
        // controlLayout is a plain View field, so no cast is needed.
        target.controlLayout = Utils.findRequiredView(source, R.id.controlLayout, "field 'controlLayout'");
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", ProgressFrameLayout.class);
        target.repeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_desc, "field 'repeatTxt'", TextView.class);
        // btnRequestPermission has only a handler and no field, so it is found but never cast.
        view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
        requestPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestPermission();
            }
        });
        // The next, previous, music-app, now-playing and library buttons have no fields, only
        // handlers.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onPreviousClick'");
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_music_app, "method 'onMusicAppClick'");
        musicAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMusicAppClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNowPlaying, "method 'onNowPlayingClicked'");
        nowPlayingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNowPlayingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLibrary, "method 'onLibraryClicked'");
        libraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLibraryClicked();
            }
        });
        // btnRepeat and btnShuffle take the clicks; the images their handlers change are the
        // separate repeatIcon and shuffleIcon fields.
        view = Utils.findRequiredView(source, R.id.btnRepeat, "method 'onLoopChanged'");
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoopChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShuffle, "method 'onShuffleChanged'");
        shuffleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShuffleChanged();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
