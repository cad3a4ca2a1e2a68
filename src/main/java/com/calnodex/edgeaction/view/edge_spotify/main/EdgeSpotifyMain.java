/*
 * Drives one screen for browsing a music account and controlling playback. It switches between
 * login, error, home and list panels, fills list adapters from presenter callbacks, and mirrors
 * player state read from static members of SpotifyService. createView binds the views, attaches
 * the shared presenter and then runs initView, which wires every list and picks the first panel
 * from network and login state. Album, playlist and now-playing lists load in batches of 20, each
 * with its own loading flag, next URL and offset, and showPage clears all of these on every panel
 * change. Playback events and a handler posted after 100 ms keep the title, icons and seek bar in
 * step while music plays.
 */
package com.calnodex.edgeaction.view.edge_spotify.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.AdapterItemListener;
import com.calnodex.edgeaction.adapter.CalendarListAdapter;
import com.calnodex.edgeaction.api.spotify.album.Album;
import com.calnodex.edgeaction.api.spotify.album.AlbumItem;
import com.calnodex.edgeaction.api.spotify.album.AlbumPage;
import com.calnodex.edgeaction.api.spotify.artist.Artist;
import com.calnodex.edgeaction.api.spotify.artists.ArtistResponse;
import com.calnodex.edgeaction.api.spotify.login.LoginResult;
import com.calnodex.edgeaction.api.spotify.playlist.Playlist;
import com.calnodex.edgeaction.api.spotify.playlist.PlaylistPage;
import com.calnodex.edgeaction.api.spotify.track.Track;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.di.AppContainer;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.model.spotify.SpotifyMenuItem;
import com.calnodex.edgeaction.model.spotify.SpotifyMenuItems;
import com.calnodex.edgeaction.service.spotify.SpotifyService;
import com.calnodex.edgeaction.ui.SpotifyScene;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;
import com.calnodex.edgeaction.util.ViewUtils;
import com.calnodex.edgeaction.view.base.BaseScreenView;
import com.calnodex.edgeaction.view.edge_spotify.SpotifyManager;
import com.calnodex.edgeaction.view.edge_spotify.SpotifyView;
import com.calnodex.edgeaction.view.edge_spotify.playback.SpotifyHandler;
import com.calnodex.edgeaction.view.edge_spotify.playback.SpotifyPlaybackCallback;
import com.spotify.sdk.android.player.PlayerEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the seek bar listener, as the view the presenter calls back, and as the playback
 * callback that initView registers with SpotifyManager.
 */
public class EdgeSpotifyMain extends BaseScreenView
    implements SeekBar.OnSeekBarChangeListener, SpotifyView,
    SpotifyPlaybackCallback, SpotifyHost {
  @BindView(R.id.rootSpotifyLogin)
  View mRootLogin;
  @BindView(R.id.rootSpotifyContent)
  View mRootContent;
  @BindView(R.id.rootSpotifyNetworkError)
  View mRootNetworkError;
  @BindView(R.id.btnBack)
  View mBtnBack;
  @BindView(R.id.rootSpotifyAccountError)
  View mRootSpotifyAccountError;
  @BindView(R.id.imgSong)
  ImageView mImageSong;
  @BindView(R.id.tvSongName)
  TextView mTvSongName;
  @BindView(R.id.tvSongArtist)
  TextView mTvSongArtist;
  @BindView(R.id.btn_shuffle)
  ImageView mBtnShuffle;
  @BindView(R.id.btn_play)
  ImageView mBtnPlay;
  @BindView(R.id.btn_repeat)
  ImageView mBtnRepeat;
  @BindView(R.id.tvDuration)
  TextView mTvDuration;
  @BindView(R.id.tvPosition)
  TextView mTvPosition;
  @BindView(R.id.sbProgress)
  SeekBar mSbProgress;
  @BindView(R.id.rootSpotifySongs)
  ProgressFrameLayout mRootSpotifySongs;
  @BindView(R.id.rvSong)
  RecyclerView mRvSong;
  @BindView(R.id.rootSpotifyArtist)
  ProgressFrameLayout mRootSpotifyArtist;
  @BindView(R.id.rootSpotifyNowPlaying)
  ProgressFrameLayout mRootSpotifyNowPlaying;
  @BindView(R.id.rvArtist)
  RecyclerView mRvArtist;
  @BindView(R.id.rvNowPlaying)
  RecyclerView mRvNowPlaying;
  @BindView(R.id.rvSpotifyMenu)
  RecyclerView mRvSpotifyMenu;
  @BindView(R.id.rootSpotifyPlaylist)
  ProgressFrameLayout mRootSpotifyPlaylist;
  @BindView(R.id.rootSpotifyAlbum)
  ProgressFrameLayout mRootSpotifyAlbum;
  @BindView(R.id.rvPlaylist)
  RecyclerView mRvPlaylist;
  @BindView(R.id.rvAlbum)
  RecyclerView mRvAlbum;
  /**
   * Every adapter is built with its own int, which CalendarListAdapter receives along with its
   * items: menu 30, songs and now-playing 31, artists 29, albums 28, playlists 27.
   */
  private CalendarListAdapter playlistAdapter;
  private CalendarListAdapter albumAdapter;
  private CalendarListAdapter artistAdapter;
  private CalendarListAdapter menuAdapter;
  private CalendarListAdapter songAdapter;
  private CalendarListAdapter nowPlayingAdapter;
  /**
   * Assigned in initPresenter, so it is null until createView runs. showPage codes 5 to 8 and
   * loadMoreTracks depend on it.
   */
  private SpotifyPresenter presenter;
  /**
   * progressRunnable is posted to this handler with a delay, and the runnable then hands message
   * 100 to the same handler.
   */
  private Handler handler = new SpotifyHandler(this);
  /**
   * Cached so repeated createView calls reuse the inflated layout. Binding and initialisation
   * still run again on every call.
   */
  private View rootView;
  /**
   * Album paging state. The flag blocks a second request while one is pending, a null next URL
   * means no further page, and the offset is the number of albums shown, used as the next
   * request's offset.
   */
  private boolean albumLoading = false;
  private String albumNextUrl = null;
  private int albumOffset = 0;
  /**
   * Playlist paging state, following the same rules as the album fields.
   */
  private boolean playlistLoading = false;
  private String playlistNextUrl = null;
  private int playlistOffset = 0;
  /**
   * Track paging state for the now-playing list, following the same rules as the album fields.
   */
  private boolean trackLoading = false;
  private String trackNextUrl = null;
  private int trackOffset = 0;
  /**
   * Passes a progress update message (what = 100) to the handler.
   */
  private Runnable progressRunnable = new Runnable() {
    @Override public void run() {
      // handleMessage is called directly instead of sending the message, so the message is handled
      // synchronously inside this run call.
      Message msg = handler.obtainMessage(100);
      handler.handleMessage(msg);
    }
  };

  public EdgeSpotifyMain(Context context) {
    super(context);
  }

  /**
   * Hides every panel and the back button and clears all paging state. It then shows the panel for
   * the page code: 1 network error, 2 login, 3 player home, 5 playlists, 6 albums, 7 artists, 8
   * songs, 9 tracks of the current item, 10 account error. Codes 5 to 9 also show the back button
   * and a loading state and start the first fetch. Any other code, such as 4, leaves everything
   * hidden.
   */
  private void showPage(int page) {
    ViewUtils.hide(mRootContent);
    ViewUtils.hide(mRootLogin);
    ViewUtils.hide(mRootNetworkError);
    ViewUtils.hide(mRootSpotifyPlaylist);
    ViewUtils.hide(mRootSpotifyAlbum);
    ViewUtils.hide(mRootSpotifyArtist);
    ViewUtils.hide(mRootSpotifySongs);
    ViewUtils.hide(mRootSpotifyNowPlaying);
    ViewUtils.hide(mBtnBack);
    ViewUtils.hide(mRootSpotifyAccountError);
    // Clearing here means that leaving a list and returning to it pages again from offset 0.
    resetLoadState();

    switch (page) {
      case 3:
        mRootContent.setVisibility(View.VISIBLE);
        break;
      case 2:
        mRootLogin.setVisibility(View.VISIBLE);
        break;
      case 1:
        mRootNetworkError.setVisibility(View.VISIBLE);
        break;
      case 5:
        mBtnBack.setVisibility(View.VISIBLE);
        mRootSpotifyPlaylist.setVisibility(View.VISIBLE);
        mRootSpotifyPlaylist.showLoading();
        // The first page asks for 20 from offset 0. onPlaylistsLoaded keeps existing items only
        // when the page has a previous URL, so this page replaces the list.
        presenter.loadPlaylists(20, 0);
        break;
      case 6:
        mBtnBack.setVisibility(View.VISIBLE);
        mRootSpotifyAlbum.setVisibility(View.VISIBLE);
        mRootSpotifyAlbum.showLoading();
        presenter.loadAlbums(20, 0);
        break;
      case 7:
        mBtnBack.setVisibility(View.VISIBLE);
        mRootSpotifyArtist.setVisibility(View.VISIBLE);
        mRootSpotifyArtist.showLoading();
        presenter.loadArtists();
        break;
      case 8:
        mBtnBack.setVisibility(View.VISIBLE);
        mRootSpotifySongs.setVisibility(View.VISIBLE);
        mRootSpotifySongs.showLoading();
        presenter.loadSongs();
        break;
      case 9:
        mBtnBack.setVisibility(View.VISIBLE);
        mRootSpotifyNowPlaying.setVisibility(View.VISIBLE);
        mRootSpotifyNowPlaying.showLoading();
        // trackOffset was just reset to 0, so the track list starts from its first page.
        loadMoreTracks();
        break;
      case 10:
        mRootSpotifyAccountError.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Stores the type in the static SpotifyService.currentType before playing, so the now-playing
   * click handler and loadMoreTracks know which current item the queue came from. The position is
   * passed through and the last play argument is always 0.
   */
  private void startPlayback(int type, String uri, int position) {
    SpotifyService.currentType = type;
    SpotifyService.play(uri, position, 0);
  }

  /**
   * Menu types map to panels: 1 playlists, 2 albums, 3 artists, 4 songs, 0 now-playing. Any other
   * type does nothing.
   */
  private void openMenuItem(SpotifyMenuItem menuItem) {
    switch (menuItem.getType()) {
      case 1:
        showPage(5);
        break;
      case 2:
        showPage(6);
        break;
      case 3:
        showPage(7);
        break;
      case 4:
        showPage(8);
        break;
      case 0:
        showPage(9);
        break;
    }
  }

  /**
   * Each icon helper picks one of two drawables from a flag. Callers pass the current
   * SpotifyService state rather than anything taken from an event.
   */
  private void updatePlayIcon(boolean playing) {
    mBtnPlay.setImageResource(playing ? R.drawable.icon_music_pause : R.drawable.icon_music_play);
  }

  private void updateShuffleIcon(boolean shuffle) {
    mBtnShuffle.setImageResource(shuffle ? R.drawable.icon_spotify_shuffle_on
      : R.drawable.icon_spotify_shuffle_off);
  }

  private void updateRepeatIcon(boolean repeat) {
    mBtnRepeat.setImageResource(repeat ? R.drawable.icon_spotify_repeat_context
      : R.drawable.icon_spotify_repeat_off);
  }

  /**
   * Puts all three paging sets back to nothing loaded: not loading, no next page, offset 0. Both
   * showPage and initView call it.
   */
  private void resetLoadState() {
    albumLoading = false;
    albumNextUrl = null;
    albumOffset = 0;
    playlistLoading = false;
    playlistNextUrl = null;
    playlistOffset = 0;
    trackLoading = false;
    trackNextUrl = null;
    trackOffset = 0;
  }

  /**
   * Lists the tracks of the current album or playlist. A click replays the current item from the
   * tapped index, and scrolling down to the end requests the next 20 tracks.
   */
  private void setupNowPlayingList() {
    // Declared final so the scroll listener below can read it.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    mRvNowPlaying.setLayoutManager(layoutManager);
    nowPlayingAdapter = new CalendarListAdapter(new ArrayList<>(), 31);
    mRvNowPlaying.setAdapter(nowPlayingAdapter);

    nowPlayingAdapter.setOnItemListener(new AdapterItemListener() {
      @Override public void onItemClick(int position, RecyclerView.ViewHolder holder, long data) {
        // 101 = album, 102 = artist, 103 = playlist
        switch (SpotifyService.currentType) {
          case 101:
            startPlayback(101, SpotifyService.currentAlbum.getUri(), position);
            break;
          case 102:
            startPlayback(102, SpotifyService.currentArtist.getUri(), position);
            break;
          case 103:
            startPlayback(103, SpotifyService.currentPlaylist.getUri(), position);
        }

        // Returns to the home panel after every click, even when currentType matches no case and
        // nothing was played.
        showPage(3);
      }

      @Override public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long data) {

      }
    });

    // The three counters are recomputed on each downward scroll; they are fields only so they can
    // be reused.
    mRvNowPlaying.a(new RecyclerView.OnScrollListener() {
      int firstVisibleItem, totalItemCount, childCount;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls are checked, so scrolling up, or a pass with dy 0, never fetches.
        if (dy > 0) {
          firstVisibleItem = layoutManager.w();
          totalItemCount = layoutManager.G();
          childCount = layoutManager.m();

          if (!trackLoading) {
            Logger.logInfo("Fetch more track");
            // For example, firstVisibleItem 15 with childCount 5 gives 20, which reaches a
            // totalItemCount of 20, so a fetch starts.
            if (firstVisibleItem + childCount >= totalItemCount) {
              // The flag is set before trackNextUrl is checked. Once next is null, the flag stays
              // true, and no further fetch is tried until resetLoadState clears it.
              trackLoading = true;
              if (trackNextUrl != null) {
                Logger.logInfo("Get more track. Offset = " + trackOffset);
                loadMoreTracks();
              }
            }
          }
        }
      }
    });
  }

  /**
   * Flat song list without paging. A click plays that track's URI from position 0, leaves
   * currentType unchanged, and returns home.
   */
  private void setupSongList() {
    mRvSong.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    songAdapter = new CalendarListAdapter(new ArrayList<>(), 31);
    mRvSong.setAdapter(songAdapter);

    songAdapter.setOnItemListener(new AdapterItemListener() {
      @Override public void onItemClick(int position, RecyclerView.ViewHolder holder, long data) {
        SpotifyService.play(((Track) songAdapter.getItems().get(position)).getUri(), 0, 0);
        showPage(3);
      }

      @Override public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long data) {

      }
    });
  }

  /**
   * The items come from SpotifyMenuItems, and each click goes through openMenuItem.
   */
  private void setupMenuList() {
    mRvSpotifyMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    menuAdapter = new CalendarListAdapter(SpotifyMenuItems.getItems(), 30);
    mRvSpotifyMenu.setAdapter(menuAdapter);

    menuAdapter.setOnItemListener(new AdapterItemListener() {
      @Override public void onItemClick(int position, RecyclerView.ViewHolder holder, long data) {
        SpotifyMenuItem menuItem = (SpotifyMenuItem) menuAdapter.getItems().get(position);
        openMenuItem(menuItem);
      }

      @Override public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long data) {

      }
    });
  }

  /**
   * Artists are not paged. A click stores the artist as currentArtist and plays its URI as type
   * 102.
   */
  private void setupArtistList() {
    mRvArtist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    artistAdapter = new CalendarListAdapter(new ArrayList<>(), 29);
    mRvArtist.setAdapter(artistAdapter);

    artistAdapter.setOnItemListener(new AdapterItemListener() {
      @Override public void onItemClick(int position, RecyclerView.ViewHolder holder, long data) {
        Artist artist = (Artist) artistAdapter.getItems().get(position);
        SpotifyService.currentArtist = artist;
        startPlayback(102, artist.getUri(), 0);
        showPage(3);
      }

      @Override public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long data) {

      }
    });
  }

  /**
   * The items are AlbumItem wrappers, so the click unwraps getAlbum, stores the result as
   * currentAlbum and plays it as type 101.
   */
  private void setupAlbumList() {
    final LinearLayoutManager layoutManager =
      new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    mRvAlbum.setLayoutManager(layoutManager);
    albumAdapter = new CalendarListAdapter(new ArrayList<>(), 28);
    mRvAlbum.setAdapter(albumAdapter);

    albumAdapter.setOnItemListener(new AdapterItemListener() {
      @Override public void onItemClick(int position, RecyclerView.ViewHolder holder, long data) {
        Album album = ((AlbumItem) albumAdapter.getItems().get(position)).getAlbum();
        SpotifyService.currentAlbum = album;
        startPlayback(101, album.getUri(), 0);
        showPage(3);
      }

      @Override public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long data) {

      }
    });

    // Uses the same end-of-list check as the now-playing list, but requests loadAlbums(20,
    // albumOffset) from the presenter.
    mRvAlbum.a(new RecyclerView.OnScrollListener() {
      int firstVisibleItem, totalItemCount, childCount;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
          firstVisibleItem = layoutManager.w();
          totalItemCount = layoutManager.G();
          childCount = layoutManager.m();

          if (!albumLoading) {
            Logger.logInfo("Fetch more album");
            if (firstVisibleItem + childCount >= totalItemCount) {
              albumLoading = true;
              Logger.logInfo("Last Item Wow !");
              if (albumNextUrl != null) {
                Logger.logInfo("Get more album. Offset = " + albumOffset);
                presenter.loadAlbums(20, albumOffset);
              }
            }
          }
        }
      }
    });
  }

  /**
   * The playlist list stores the clicked playlist as currentPlaylist and plays it as type 103.
   */
  private void setupPlaylistList() {
    final LinearLayoutManager layoutManager =
      new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    mRvPlaylist.setLayoutManager(layoutManager);
    playlistAdapter = new CalendarListAdapter(new ArrayList<>(), 27);
    mRvPlaylist.setAdapter(playlistAdapter);

    playlistAdapter.setOnItemListener(new AdapterItemListener() {
      @Override public void onItemClick(int position, RecyclerView.ViewHolder holder, long data) {
        Playlist playlist = (Playlist) playlistAdapter.getItems().get(position);
        SpotifyService.currentPlaylist = playlist;
        startPlayback(103, playlist.getUri(), 0);
        showPage(3);
      }

      @Override public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long data) {

      }
    });

    // Uses the same end-of-list check, requesting loadPlaylists(20, playlistOffset) while a next
    // URL exists.
    mRvPlaylist.a(new RecyclerView.OnScrollListener() {
      int firstVisibleItem, totalItemCount, childCount;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
          firstVisibleItem = layoutManager.w();
          totalItemCount = layoutManager.G();
          childCount = layoutManager.m();

          if (!playlistLoading) {
            Logger.logInfo("Fetch more album");
            if (firstVisibleItem + childCount >= totalItemCount) {
              playlistLoading = true;
              Logger.logInfo("Last Item Wow !");
              if (playlistNextUrl != null) {
                Logger.logInfo("Get more playlist. Offset = " + playlistOffset);
                presenter.loadPlaylists(20, playlistOffset);
              }
            }
          }
        }
      }
    });
  }

  private void showAccountError() {
    showPage(10);
  }

  /**
   * Copies all player state from SpotifyService onto the home panel. It runs on a metadata change
   * and when initView finds the player ready. Duration and position are cast to int for the seek
   * bar and formatted with AppUtils.formatMinutesSeconds.
   */
  private void updateNowPlayingInfo() {
    mTvSongName.setText(SpotifyService.getTrackName());

    // With no cover URL, a bundled thumbnail is shown instead, so the image never keeps the
    // previous track's cover.
    if (SpotifyService.getCoverUrl() != null) {
      ImageLoader.loadUri(context, Uri.parse(SpotifyService.getCoverUrl()), mImageSong);
    } else {
      ImageLoader.loadResource(context, R.drawable.image_music_thumb_error, mImageSong);
    }

    mTvSongArtist.setText(SpotifyService.getArtistName());
    mSbProgress.setProgress((int) SpotifyService.getPosition());
    mSbProgress.setMax((int) SpotifyService.getDuration());
    mTvDuration.setText(AppUtils.formatMinutesSeconds((int) SpotifyService.getDuration()));
    mTvPosition.setText(AppUtils.formatMinutesSeconds((int) SpotifyService.getPosition()));
    updateShuffleIcon(SpotifyService.isShuffling());
    updateRepeatIcon(SpotifyService.isRepeating());
    updatePlayIcon(SpotifyService.isPlaying());
  }

  /**
   * Posts progressRunnable after 100 ms. updateProgress calls this again while SpotifyService
   * reports playing, and the play event in onPlaybackEvent calls it as well.
   */
  private void scheduleProgressUpdate() {
    handler.postDelayed(progressRunnable, 100);
  }

  /**
   * Requests 20 tracks from trackOffset for the current playlist (103) or album (101). For any
   * other type, including artist 102, no request is made.
   */
  private void loadMoreTracks() {
    switch (SpotifyService.currentType) {
      case 103:
        presenter.loadPlaylistTracks(SpotifyService.currentPlaylist.getId(), 20, trackOffset);
        break;
      case 101:
        presenter.loadAlbumTracks(SpotifyService.currentAlbum.getId(), 20, trackOffset);
        break;
    }
  }

  /**
   * initPresenter must run before initView, because initView can call presenter.loadAccount and
   * showPage.
   */
  @Override public View createView(ViewGroup parent) {
    if (rootView == null) {
      rootView = LayoutInflater.from(context).inflate(R.layout.main_spotify, parent, false);
    }
    ButterKnife.bind(this, rootView);
    initPresenter();
    initView();
    return rootView;
  }

  /**
   * Updates only the seek bar and position label. It reschedules itself only while playing, so
   * pausing ends the loop.
   */
  @Override public void updateProgress() {
    mSbProgress.setProgress((int) SpotifyService.getPosition());
    mTvPosition.setText(AppUtils.formatMinutesSeconds((int) SpotifyService.getPosition()));

    if (SpotifyService.isPlaying()) {
      scheduleProgressUpdate();
    }
  }

  /**
   * Appends when the page has a previous URL and replaces the list otherwise. For example, with 20
   * albums shown and a next page of 20 that has a previous URL, the list holds 40 and albumOffset
   * becomes 40.
   */
  @Override public void onAlbumsLoaded(AlbumPage albumPage) {
    // Cleared first, so the scroll listener can try again even when the result turns out empty.
    albumLoading = false;
    String previousUrl = albumPage.getPrevious();
    List<AlbumItem> albumItems = new ArrayList<>();

    if (previousUrl != null) {
      albumItems.addAll(albumAdapter.getItems());
    }

    albumItems.addAll(albumPage.getItems());

    // The empty state is shown only when the combined list is empty. albumNextUrl and albumOffset
    // are then left unchanged.
    if (albumItems.isEmpty()) {
      Logger.logError("Empty album");
      mRootSpotifyAlbum.showEmpty(R.drawable.icon_spotify_album,
        AppUtils.getString(R.string.spotify_empty_album),
        AppUtils.getString(R.string.spotify_empty_album));
    } else {
      albumNextUrl = albumPage.getNext();
      albumOffset = albumItems.size();
      albumAdapter.setItems(albumItems);
      mRootSpotifyAlbum.showContent();
    }
  }

  /**
   * Artists arrive in one response. A null response, or a null or empty list, is only logged;
   * otherwise the adapter gets the list and the content is shown.
   */
  @Override public void onArtistsLoaded(ArtistResponse artistResponse) {
    if (artistResponse == null) {
      Logger.logError("Error. spotify artist is null");
    } else {
      List<Artist> artistList = artistResponse.getArtists().getItems();
      if (artistList == null || artistList.isEmpty()) {
        Logger.logError("Empty artist");
      } else {
        artistAdapter.setItems(artistList);
        mRootSpotifyArtist.showContent();
      }
    }
  }

  /**
   * Follows the same append-or-replace rule as onAlbumsLoaded, and also treats a null page as
   * empty.
   */
  @Override public void onPlaylistsLoaded(PlaylistPage playlistPage) {
    playlistLoading = false;

    if (playlistPage == null) {
      Logger.logError("Empty playlist");
      mRootSpotifyPlaylist.showEmpty(R.drawable.icon_spotify_playlist,
        AppUtils.getString(R.string.spotify_empty_playlist),
        AppUtils.getString(R.string.spotify_empty_playlist));
    } else {
      String previousUrl = playlistPage.getPrevious();
      List<Playlist> playlistItems = new ArrayList<>();

      if (previousUrl != null) {
        playlistItems.addAll(playlistAdapter.getItems());
      }

      playlistItems.addAll(playlistPage.getItems());

      if (playlistItems.isEmpty()) {
        Logger.logError("Empty playlist");
        mRootSpotifyPlaylist.showEmpty(R.drawable.icon_spotify_playlist,
          AppUtils.getString(R.string.spotify_empty_playlist),
          AppUtils.getString(R.string.spotify_empty_playlist));
      } else {
        playlistNextUrl = playlistPage.getNext();
        playlistOffset = playlistItems.size();
        playlistAdapter.setItems(playlistItems);
        mRootSpotifyPlaylist.showContent();
      }
    }
  }

  /**
   * Whether or not the playlist is null, the screen returns home. Only a non-null playlist becomes
   * currentPlaylist and starts playing as type 103.
   */
  @Override public void onPlaylistReceived(Playlist playlist) {
    if (playlist == null) {
      showPage(3);
    } else {
      SpotifyService.currentPlaylist = playlist;
      startPlayback(103, playlist.getUri(), 0);
      showPage(3);
    }
  }

  /**
   * A null result shows the login panel, and an invalid account shows the account error. A valid
   * one notifies the presenter and stores the token, which getAccessToken reads back from
   * SpotifyService, before the initial data load with limit 20 from offset 0.
   */
  @Override public void onLoginResult(LoginResult resultResult) {
    if (resultResult != null) {
      if (!resultResult.isAccountValid()) {
        showAccountError();
      } else {
        presenter.onLoginSuccess();
        SpotifyService.setAccessToken(resultResult.getAccessToken());
        presenter.loadInitialData(20, 0);
        showPage(3);
      }
    } else {
      showPage(2);
    }
  }

  /**
   * Only logs the error name; the panel does not change.
   */
  @Override public void onPlaybackError(com.spotify.sdk.android.player.Error error) {
    Logger.logInfo("Playback error: " + error.name());
  }

  /**
   * Icons are set from SpotifyService's current flags rather than from the event itself. Only the
   * play event restarts the progress loop, a metadata change refreshes the whole home panel, and
   * other events are ignored.
   */
  @Override public void onPlaybackEvent(PlayerEvent event) {
    switch (event) {
      case kSpPlaybackNotifyPlay:
        updatePlayIcon(SpotifyService.isPlaying());
        scheduleProgressUpdate();
        break;
      case kSpPlaybackNotifyPause:
        updatePlayIcon(SpotifyService.isPlaying());
        break;
      case kSpPlaybackNotifyShuffleOn:
        updateShuffleIcon(SpotifyService.isShuffling());
        break;
      case kSpPlaybackNotifyShuffleOff:
        updateShuffleIcon(SpotifyService.isShuffling());
        break;
      case kSpPlaybackNotifyRepeatOn:
        updateRepeatIcon(SpotifyService.isRepeating());
        break;
      case kSpPlaybackNotifyRepeatOff:
        updateRepeatIcon(SpotifyService.isRepeating());
        break;
      case kSpPlaybackNotifyMetadataChanged:
        updateNowPlayingInfo();
        break;
    }
  }

  /**
   * Uses the same append-or-replace rule as albums, keyed on previousUrl. The nextUrl passed in
   * decides whether scrolling can fetch again, and trackOffset becomes the combined size.
   */
  @Override public void onTracksLoaded(String title, List<Track> trackList, String nextUrl, String previousUrl) {
    trackLoading = false;
    List<Track> tracks = new ArrayList<>();

    if (previousUrl != null) {
      tracks.addAll(nowPlayingAdapter.getItems());
    }

    tracks.addAll(trackList);

    if (tracks.isEmpty()) {
      Logger.logError("Empty tracks");
      mRootSpotifyNowPlaying.showEmpty(R.drawable.icon_spotify_song, AppUtils.getString(R.string.spotify_empty_songs),
        AppUtils.getString(R.string.spotify_empty_songs));
    } else {
      trackNextUrl = nextUrl;
      trackOffset = tracks.size();
      nowPlayingAdapter.setItems(tracks);
      mRootSpotifyNowPlaying.showContent();
    }
  }

  /**
   * Shows the throwable's message as a short toast without changing the panel.
   */
  @Override public void onError(Throwable error) {
    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
  }

  /**
   * Songs are not paged. A null or empty list shows the empty state; otherwise the list replaces
   * the adapter items.
   */
  @Override public void onSongsLoaded(List<Track> trackList) {
    if (trackList == null || trackList.isEmpty()) {
      Logger.logError("Empty tracks");
      mRootSpotifySongs.showEmpty(R.drawable.icon_spotify_song, AppUtils.getString(R.string.spotify_empty_songs),
        AppUtils.getString(R.string.spotify_empty_songs));
    } else {
      songAdapter.setItems(trackList);
      mRootSpotifySongs.showContent();
    }
  }

  /**
   * Shows the error name in a long toast. The current panel stays as it is.
   */
  @Override public void onLoginFailed(com.spotify.sdk.android.player.Error error) {
    Logger.logInfo("Logged In Failed");
    Toast.makeText(context, error.name(), Toast.LENGTH_LONG).show();
  }

  /**
   * Reports permission group 0 with no permissions and a null rationale. onStartSpotify passes the
   * same group 0 to runWithPermission.
   */
  @Override public int getPermissionGroup() {
    return 0;
  }

  @Override public String[] getPermissions() {
    return new String[0];
  }

  @Override public String getPermissionRationale() {
    return null;
  }

  @Override public Context getViewContext() {
    return context;
  }

  /**
   * After the toast, the login panel is shown so the user can sign in again.
   */
  @Override public void onLoggedOut() {
    Logger.logInfo("Logged Out");
    Toast.makeText(context, "Logged out successfully", Toast.LENGTH_LONG).show();
    showPage(2);
  }


  /**
   * Registers with SpotifyManager, wires every list and the seek bar, and clears paging. It then
   * picks a panel: no network shows 1, not logged in shows 2, and a ready player refreshes the
   * info, starts the progress loop and shows home. Otherwise the presenter is asked to load the
   * account.
   */
  public void initView() {
    Logger.logInfo("Init View");
    SpotifyManager.getInstance().register(this);
    setupMenuList();
    setupPlaylistList();
    setupAlbumList();
    setupArtistList();
    setupSongList();
    setupNowPlayingList();
    resetLoadState();
    mSbProgress.setOnSeekBarChangeListener(this);

    if (!AppUtils.isNetworkConnected()) {
      showPage(1);
    } else {
      if (!SpotifyService.isLoggedIn()) {
        showPage(2);
      } else {
        if (SpotifyService.playerReady) {
          updateNowPlayingInfo();
          scheduleProgressUpdate();
          showPage(3);
        } else {
          presenter.loadAccount();
        }
      }
    }
  }

  /**
   * Takes the shared presenter from AppContainer and attaches this view to receive its callbacks.
   */
  public void initPresenter() {
    presenter = AppContainer.getInstance().getSpotifyPresenter();
    presenter.attachView(this);
  }

  @Override public String getAccessToken() {
    return SpotifyService.getAccessToken();
  }

  /**
   * Runs the whole initView again, which rebuilds every adapter and adds scroll listeners again.
   */
  @OnClick(R.id.btnNetworkRetry)
  public void networkRetry() {
    initView();
  }

  /**
   * Asks the presenter to load the account again; the current panel stays until a callback changes
   * it.
   */
  @OnClick(R.id.btnAccountRetry)
  public void onAccountRetry() {
    presenter.loadAccount();
  }

  /**
   * Returns home, and showPage clears all paging state along the way.
   */
  @OnClick(R.id.btnBack)
  public void onGoBack() {
    showPage(3);
  }

  @OnClick(R.id.btn_next)
  public void onNext() {
    SpotifyService.next();
  }

  @OnClick(R.id.btn_play)
  public void onPlay() {
    SpotifyService.togglePlay();
  }

  @OnClick(R.id.btn_prev)
  public void onPrev() {
    SpotifyService.previous();
  }

  /**
   * Only user drags seek. The setProgress calls from updateProgress arrive with fromUser false, so
   * they do not seek playback back to the position just read.
   */
  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (!fromUser) {
      return;
    }
    SpotifyService.seekTo(progress);
  }

  @OnClick(R.id.btn_repeat)
  public void onRepeat() {
    SpotifyService.toggleRepeat();
  }

  @OnClick(R.id.btn_shuffle)
  public void onShuffle() {
    SpotifyService.toggleShuffle();
  }

  @OnClick(R.id.btnLogin)
  public void onStartSpotify() {
    // Start spotify player
    permissionHelper.runWithPermission(0, new ActionCallback() {
      @Override public void onAction() {
        // The view context is used to start the activity, and FLAG_ACTIVITY_NEW_TASK lets it start
        // even when that context is not an Activity.
        Intent intent = new Intent(EdgeSpotifyMain.this.getViewContext(), SpotifyScene.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(EdgeSpotifyMain.this.getViewContext(), intent);
      }
    });
  }

  /**
   * Left empty because seeking happens in onProgressChanged on each user change during a drag.
   */
  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {

  }

  /**
   * On login, loadAccount is requested from the presenter, the same call initView makes when
   * logged in but the player is not ready.
   */
  @Override public void onLoggedIn() {
    Logger.logInfo("Logged In");
    presenter.loadAccount();
  }
}
