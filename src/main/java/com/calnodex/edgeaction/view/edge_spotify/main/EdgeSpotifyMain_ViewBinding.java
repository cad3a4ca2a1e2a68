/*
 * Binds EdgeSpotifyMain's view fields to ids inside the source view and attaches debounced click
 * listeners that forward to its handler methods; unbind reverses both. Every lookup is required,
 * so a missing id or a view of the wrong type throws while the binding is constructed. Nine
 * clickable views are held in private fields. Four of them (network retry, account retry, login,
 * next, prev, minus those with target fields) exist only here, so unbind needs these references to
 * remove listeners. unbind first nulls the target's fields, then detaches each listener.
 */
package com.calnodex.edgeaction.view.edge_spotify.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeSpotifyMain_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private EdgeSpotifyMain target;

  /**
   * Each viewBtn field keeps one clickable view so unbind can clear its listener, even where the
   * target has no matching field.
   */
  private View viewBtnPlay;

  private View viewBtnShuffle;

  private View viewBtnRepeat;

  private View viewBtnBack;

  private View viewBtnNetworkRetry;

  private View viewBtnLogin;

  private View viewBtnAccountRetry;

  private View viewBtnNext;

  private View viewBtnPrev;

  public EdgeSpotifyMain_ViewBinding(final EdgeSpotifyMain target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before it is cast, stored and given a
    // listener.
    View view;
    // findRequiredViewAsType finds and casts the view in one step; the description string names
    // the field in the exception if it fails.
    target.mImageSong = Utils.findRequiredViewAsType(source, R.id.imgSong, "field 'mImageSong'", ImageView.class);
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'mTvSongName'", TextView.class);
    target.mTvSongArtist = Utils.findRequiredViewAsType(source, R.id.tvSongArtist, "field 'mTvSongArtist'", TextView.class);
    // The play button is found as a plain View first, so the same object gets both the ImageView
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onPlay'");
    // castView throws if the view at btn_play is not an ImageView.
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageView.class);
    viewBtnPlay = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onPlay is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay();
      }
    });
    // Shuffle and repeat follow the same find, cast, store and listen pattern as play.
    view = Utils.findRequiredView(source, R.id.btn_shuffle, "field 'mBtnShuffle' and method 'onShuffle'");
    target.mBtnShuffle = Utils.castView(view, R.id.btn_shuffle, "field 'mBtnShuffle'", ImageView.class);
    viewBtnShuffle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShuffle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repeat, "field 'mBtnRepeat' and method 'onRepeat'");
    target.mBtnRepeat = Utils.castView(view, R.id.btn_repeat, "field 'mBtnRepeat'", ImageView.class);
    viewBtnRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeat();
      }
    });
    // Content, login and network-error roots are bound as plain Views, with no cast.
    target.mRootContent = Utils.findRequiredView(source, R.id.rootSpotifyContent, "field 'mRootContent'");
    target.mRootLogin = Utils.findRequiredView(source, R.id.rootSpotifyLogin, "field 'mRootLogin'");
    target.mRootNetworkError = Utils.findRequiredView(source, R.id.rootSpotifyNetworkError, "field 'mRootNetworkError'");
    // The playlist, album, artist, songs and now-playing roots must be ProgressFrameLayout, or the
    // cast throws.
    target.mRootSpotifyPlaylist = Utils.findRequiredViewAsType(source, R.id.rootSpotifyPlaylist, "field 'mRootSpotifyPlaylist'", ProgressFrameLayout.class);
    target.mRootSpotifyAlbum = Utils.findRequiredViewAsType(source, R.id.rootSpotifyAlbum, "field 'mRootSpotifyAlbum'", ProgressFrameLayout.class);
    target.mRootSpotifyArtist = Utils.findRequiredViewAsType(source, R.id.rootSpotifyArtist, "field 'mRootSpotifyArtist'", ProgressFrameLayout.class);
    target.mRootSpotifySongs = Utils.findRequiredViewAsType(source, R.id.rootSpotifySongs, "field 'mRootSpotifySongs'", ProgressFrameLayout.class);
    target.mRootSpotifyNowPlaying = Utils.findRequiredViewAsType(source, R.id.rootSpotifyNowPlaying, "field 'mRootSpotifyNowPlaying'", ProgressFrameLayout.class);
    // The account-error root, like the other state roots above, is only needed as a View.
    target.mRootSpotifyAccountError = Utils.findRequiredView(source, R.id.rootSpotifyAccountError, "field 'mRootSpotifyAccountError'");
    // Seek bar plus duration and position labels; each cast is checked against its declared widget
    // type.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'mSbProgress'", SeekBar.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'mTvDuration'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'mTvPosition'", TextView.class);
    // Six RecyclerViews, each bound by id with a checked cast.
    target.mRvPlaylist = Utils.findRequiredViewAsType(source, R.id.rvPlaylist, "field 'mRvPlaylist'", RecyclerView.class);
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'mRvAlbum'", RecyclerView.class);
    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rvArtist, "field 'mRvArtist'", RecyclerView.class);
    target.mRvSpotifyMenu = Utils.findRequiredViewAsType(source, R.id.rvSpotifyMenu, "field 'mRvSpotifyMenu'", RecyclerView.class);
    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rvSong, "field 'mRvSong'", RecyclerView.class);
    target.mRvNowPlaying = Utils.findRequiredViewAsType(source, R.id.rvNowPlaying, "field 'mRvNowPlaying'", RecyclerView.class);
    // The back button is stored in mBtnBack without a cast and also wired to onGoBack.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onGoBack'");
    target.mBtnBack = view;
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBack();
      }
    });
    // From here on, buttons bind only a handler and no field, so viewBtnNetworkRetry is the sole
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.btnNetworkRetry, "method 'networkRetry'");
    viewBtnNetworkRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.networkRetry();
      }
    });
    // Account retry binds only its handler, onAccountRetry.
    view = Utils.findRequiredView(source, R.id.btnAccountRetry, "method 'onAccountRetry'");
    viewBtnAccountRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountRetry();
      }
    });
    // The button with id btnLogin forwards to onStartSpotify.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onStartSpotify'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartSpotify();
      }
    });
    // Next and previous buttons bind only their handlers, onNext and onPrev.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onPrev'");
    viewBtnPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrev();
      }
    });
  }

  @Override
  public void unbind() {
    EdgeSpotifyMain target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the target, one for one.
    target.mImageSong = null;
    target.mTvSongName = null;
    target.mTvSongArtist = null;
    target.mBtnPlay = null;
    target.mBtnShuffle = null;
    target.mBtnRepeat = null;
    target.mRootContent = null;
    target.mRootLogin = null;
    target.mRootNetworkError = null;
    target.mRootSpotifyPlaylist = null;
    target.mRootSpotifyAlbum = null;
    target.mRootSpotifyArtist = null;
    target.mRootSpotifySongs = null;
    target.mRootSpotifyNowPlaying = null;
    target.mRootSpotifyAccountError = null;
    target.mSbProgress = null;
    target.mTvDuration = null;
    target.mTvPosition = null;
    target.mRvPlaylist = null;
    target.mRvAlbum = null;
    target.mRvArtist = null;
    target.mRvSpotifyMenu = null;
    target.mRvSong = null;
    target.mRvNowPlaying = null;
    target.mBtnBack = null;

    // Clears all nine listeners so the views no longer reference the captured target.
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewBtnShuffle.setOnClickListener(null);
    viewBtnShuffle = null;
    viewBtnRepeat.setOnClickListener(null);
    viewBtnRepeat = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNetworkRetry.setOnClickListener(null);
    viewBtnNetworkRetry = null;
    viewBtnAccountRetry.setOnClickListener(null);
    viewBtnAccountRetry = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnPrev.setOnClickListener(null);
    viewBtnPrev = null;
  }
}
