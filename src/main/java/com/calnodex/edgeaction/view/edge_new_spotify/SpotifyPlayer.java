/*
 * Single shared controller that links the app's player UI to the Spotify app through the App
 * Remote SDK. connect opens a remote session. On success it subscribes to player state and sets
 * connection state 2; failures map to other state codes, and each change is published to
 * data-binding observers. Each player state event copies track details into playerViewState,
 * updates the playbackStatus and progressState LiveData, and loads the cover image asynchronously.
 * Click handlers either send commands through the remote or, when the favorite flag marks that no
 * track is loaded, open the Spotify app instead; link clicks become VIEW intents queued on the
 * command sender.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.settings.AppSettingsManager;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.view.edge_new_spotify.model.PlaybackTime;
import com.calnodex.edgeaction.view.edge_new_spotify.model.SpotifyState;
import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.android.appremote.api.error.AuthenticationFailedException;
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;
import com.spotify.android.appremote.api.error.LoggedOutException;
import com.spotify.android.appremote.api.error.NotLoggedInException;
import com.spotify.android.appremote.api.error.OfflineModeException;
import com.spotify.android.appremote.api.error.SpotifyConnectionTerminatedException;
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException;
import com.spotify.android.appremote.api.error.SpotifyRemoteServiceException;
import com.spotify.android.appremote.api.error.UserNotAuthorizedException;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.ErrorCallback;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Album;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.PlayerOptions;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

public class SpotifyPlayer extends BaseObservable {
    private static SpotifyPlayer instance;
    private Album currentAlbum;
    private Artist currentArtist;
    private String currentTrackUri;
    /**
     * Starts at 0. setConnectionState writes this field and notifies data-binding observers, which
     * a direct write to this public field would skip.
     */
    public int connectionState = 0;
    /**
     * Shared error handler for remote calls. It only logs the message as a warning, so a failed
     * command changes no state here.
     */
    private final ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(Throwable throwable) {
            Logger.logWarning("errorCallback: " + throwable.getMessage());
        }
    };
    /**
     * Set to 2 when the latest player state has a positive playback speed, and to 3 otherwise.
     */
    public MutableLiveData<Integer> playbackStatus = new MutableLiveData<>();
    private final Subscription.EventCallback<PlayerState> playerStateCallback = new Subscription.EventCallback<PlayerState>() {
        @Override
        public void onEvent(PlayerState playerState) {
            // An event without a track clears the cover, sets the favorite flag and returns early,
            // so the other fields keep their previous values. The click handlers treat that flag
            // as nothing loaded and open the Spotify app instead of sending commands.
            if (playerState.track == null) {
                Logger.logInfo("Should play default song");
                SpotifyPlayer.this.playerViewState.setCover((Bitmap) null);
                SpotifyPlayer.this.playerViewState.setFavorite(true);
                return;
            }
            SpotifyPlayer.this.playerViewState.setFavorite(false);
            // The track uri, album and artist stored here are what onOpenTrackClick, onLikeClick,
            // onAlbumClick and onArtistClick use later.
            SpotifyPlayer.this.currentTrackUri = playerState.track.uri;
            PlayerOptions options = playerState.playbackOptions;
            boolean isRepeating = options.isShuffling;
            int progress = options.repeatMode;
            Track t = playerState.track;
            String title = t.name;
            String artName = t.artist.name;
            Album album = t.album;
            String albumTitle = album.name;
            boolean isPlaying = playerState.isPaused;
            SpotifyPlayer.this.currentAlbum = album;
            SpotifyPlayer.this.currentArtist = playerState.track.artist;
            SpotifyPlayer.this.playerViewState.setRepeating(isRepeating);
            SpotifyPlayer.this.playerViewState.setProgress(progress);
            SpotifyPlayer.this.playerViewState.setTitle(title);
            SpotifyPlayer.this.playerViewState.setArtist(artName);
            SpotifyPlayer.this.playerViewState.notifyTrackChanged(albumTitle);
            SpotifyPlayer.this.playerViewState.setPlaying(isPlaying);
            // The cover arrives through its own callback, so the text fields update first and the
            // bitmap replaces the old cover only when the image request completes.
            SpotifyPlayer.this.remote.getImagesApi().getImage(playerState.track.imageUri).setResultCallback(new CallResult.ResultCallback<Bitmap>() {
                @Override
                public void onResult(Bitmap bitmap) {
                    SpotifyPlayer.this.playerViewState.setCover(bitmap);
                }
            });
            // A speed of exactly 0 counts as not playing: for example, speed 1.0 gives status 2
            // and speed 0.0 gives status 3.
            if (playerState.playbackSpeed > 0.0f) {
                SpotifyPlayer.this.playbackStatus.setValue(Integer.valueOf(2));
            } else {
                SpotifyPlayer.this.playbackStatus.setValue(Integer.valueOf(3));
            }
            // Pairs the track duration with the current position so that observers can draw
            // progress.
            SpotifyPlayer.this.progressState.setValue(new PlaybackTime(playerState.track.duration, playerState.playbackPosition));
        }
    };
    private Subscription<PlayerState> playerStateSubscription;
    public MutableLiveData<PlaybackTime> progressState = new MutableLiveData<>();
    private SpotifyAppRemote remote;
    public SpotifyState playerViewState = new SpotifyState();

    private SpotifyPlayer() {
        AppSettingsManager.getInstance();
    }

    /**
     * Connection used by onAutoConnectClick. Unlike connect, its failures never reach
     * handleConnectionError, so connectionState keeps its value when this attempt fails.
     */
    private void connectRemote(final Context context) {
        SpotifyAppRemote.connect(context, new ConnectionParams.Builder("YOUR_SPOTIFY_CLIENT_ID").setRedirectUri("edgeaction://login").showAuthView(true).build(), new Connector.ConnectionListener() {
            @Override
            public void onConnected(SpotifyAppRemote spotifyAppRemote) {
                // The remote must be stored before onConnected runs, because
                // subscribeToPlayerState reads it.
                SpotifyPlayer.this.remote = spotifyAppRemote;
                SpotifyPlayer.this.onConnected();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Only a missing login sends the user to the Spotify app
                if (throwable instanceof NotLoggedInException || throwable instanceof LoggedOutException) {
                    App.getInstance().getCommandSender().sendCommand(0, new ActionCallback() {
                        @Override
                        public void onAction() {
                            SpotifyHelper.openSpotifyApp(context);
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a connection failure to a state code. Not logged in and logged out give 5, a missing
     * Spotify app gives 4, offline mode gives 3, and authentication, authorization and
     * disconnection failures give 0. A terminated connection reconnects with the auth view shown.
     * A remote service error, or any other type, leaves the state unchanged.
     */
    private void handleConnectionError(Context context, Throwable throwable) {
        if (throwable instanceof SpotifyRemoteServiceException) {
            return;
        }
        if (throwable instanceof NotLoggedInException) {
            setConnectionState(5);
        } else if (throwable instanceof LoggedOutException) {
            setConnectionState(5);
        } else if (throwable instanceof AuthenticationFailedException) {
            setConnectionState(0);
        } else if (throwable instanceof CouldNotFindSpotifyApp) {
            setConnectionState(4);
        } else if (throwable instanceof OfflineModeException) {
            setConnectionState(3);
        } else if (throwable instanceof UserNotAuthorizedException) {
            setConnectionState(0);
        } else if (throwable instanceof SpotifyDisconnectedException) {
            setConnectionState(0);
        } else if (throwable instanceof SpotifyConnectionTerminatedException) {
            connect(context, true);
        }
    }

    /**
     * A null or empty uri opens the Spotify app itself. Any other uri is wrapped in a VIEW intent
     * that OpenIntentTask starts.
     */
    private void openUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            App.getInstance().getCommandSender().sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    SpotifyHelper.openSpotifyApp(App.getInstance());
                }
            });
            return;
        }
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The flag is needed because OpenIntentTask
        // starts the intent from the application context, not from an activity.
        i.addFlags(268435456);
        EdgeCommandSender.getInstance().sendCommand(0, new OpenIntentTask(i));
    }

    public static SpotifyPlayer getInstance() {
        if (instance == null) {
            instance = new SpotifyPlayer();
        }
        return instance;
    }

    /**
     * Subscribing comes before state 2 is published, so observers that react to the connected
     * state find the subscription already in place.
     */
    private void onConnected() {
        subscribeToPlayerState();
        setConnectionState(2);
    }

    private void subscribeToPlayerState() {
        // The subscription is kept so that disconnect can cancel it. Events go to
        // playerStateCallback, and errors are only logged.
        Subscription<PlayerState> playerState = (Subscription) this.remote.getPlayerApi().subscribeToPlayerState().setEventCallback(this.playerStateCallback).setErrorCallback(this.errorCallback);
        this.playerStateSubscription = playerState;
    }

    /**
     * Opens a remote session; showAuthView decides whether the SDK may show its authorization
     * screen. Failures go to handleConnectionError, which calls connect again when the connection
     * was terminated.
     */
    public void connect(final Context context, boolean showAuthView) {
        SpotifyAppRemote.connect(context, new ConnectionParams.Builder("YOUR_SPOTIFY_CLIENT_ID").setRedirectUri("edgeaction://login").showAuthView(showAuthView).build(), new Connector.ConnectionListener() {
            @Override
            public void onConnected(SpotifyAppRemote spotifyAppRemote) {
                SpotifyPlayer.this.remote = spotifyAppRemote;
                SpotifyPlayer.this.onConnected();
            }

            @Override
            public void onFailure(Throwable throwable) {
                SpotifyPlayer.this.handleConnectionError(context, throwable);
            }
        });
    }

    public void disconnect() {
        // The subscription is cancelled before the remote disconnects, so no further state events
        // arrive. The null and isCanceled checks make a repeated call skip this step.
        Subscription<PlayerState> subscription = this.playerStateSubscription;
        if (subscription != null && !subscription.isCanceled()) {
            this.playerStateSubscription.cancel();
            this.playerStateSubscription = null;
        }
        SpotifyAppRemote spotifyAppRemote = this.remote;
        // State 0 is published only when a connected remote was actually disconnected; the remote
        // field itself is kept.
        if (spotifyAppRemote != null && spotifyAppRemote.isConnected()) {
            SpotifyAppRemote.disconnect(this.remote);
            setConnectionState(0);
        }
    }

    public void onAlbumClick(View view) {
        // With the favorite flag off and no album recorded yet, the click does nothing;
        // onArtistClick follows the same rule for the artist.
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else if (this.currentAlbum != null) {
            openUri(this.currentAlbum.uri);
        }
    }

    public void onArtistClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else if (this.currentArtist != null) {
            openUri(this.currentArtist.uri);
        }
    }

    public void onAutoConnectClick(View view) {
        if (!isConnected()) {
            connectRemote(view.getContext());
        }
    }

    /**
     * Like the other transport controls, this needs remote to have been set by a successful
     * connection. With the favorite flag set, it opens the Spotify app instead.
     */
    public void onForwardClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            // Jumps 15000 milliseconds past the current position; onRewindClick passes -15000 to
            // go the same distance back.
            this.remote.getPlayerApi().seekToRelativePosition(15000).setErrorCallback(this.errorCallback);
        }
    }

    public int getConnectionState() {
        return this.connectionState;
    }

    /**
     * Connected means a remote exists and the SDK still reports it as connected. For example, this
     * is false before the first successful connect.
     */
    public boolean isConnected() {
        SpotifyAppRemote spotifyAppRemote = this.remote;
        return spotifyAppRemote != null && spotifyAppRemote.isConnected();
    }

    public void onLikeClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else if (!TextUtils.isEmpty(this.currentTrackUri)) {
            // A toast confirms the addition, and failures are only logged through errorCallback.
            this.remote.getUserApi().addToLibrary(this.currentTrackUri).setResultCallback(new AddToLibraryCallback(view)).setErrorCallback(this.errorCallback);
        }
    }

    public void onLoginClick(View view) {
        connect(view.getContext(), true);
    }

    public void onNextClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            this.remote.getPlayerApi().skipNext().setErrorCallback(this.errorCallback);
        }
    }

    public void onOpenTrackClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            // openUri treats an empty track uri like the no-track case and opens the Spotify app.
            openUri(this.currentTrackUri);
        }
    }

    public void onPlayClick(final View view) {
        // When the Spotify app is not installed, the click queues the install flow. Otherwise it
        // connects and allows the auth view.
        if (!SpotifyHelper.isSpotifyInstalled()) {
            App.getInstance().getCommandSender().sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    SpotifyHelper.installSpotify(view.getContext());
                }
            });
        } else {
            connect(view.getContext(), true);
        }
    }

    public void onPreviousClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            this.remote.getPlayerApi().skipPrevious().setErrorCallback(this.errorCallback);
        }
    }

    public void onRefreshClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            // The fetched state goes to PlayerStateCallback, which toggles play and pause rather
            // than updating the view. View updates come only from the subscription.
            this.remote.getPlayerApi().getPlayerState().setResultCallback(new PlayerStateCallback(this));
        }
    }

    public void onRepeatClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            this.remote.getPlayerApi().toggleRepeat().setErrorCallback(this.errorCallback);
        }
    }

    public void onRetryClick(View view) {
        connect(view.getContext(), true);
    }

    public void onRewindClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            this.remote.getPlayerApi().seekToRelativePosition(-15000).setErrorCallback(this.errorCallback);
        }
    }

    public void onShuffleClick(View view) {
        if (this.playerViewState.isFavorite()) {
            openUri((String) null);
        } else {
            this.remote.getPlayerApi().toggleShuffle().setErrorCallback(this.errorCallback);
        }
    }

    /**
     * Absolute seek: the position is passed straight to the remote with no range check.
     */
    public void seekTo(int position) {
        this.remote.getPlayerApi().seekTo(position).setErrorCallback(this.errorCallback);
    }

    /**
     * Every state change made through here notifies the data-binding property with id 19, so bound
     * views read connectionState again.
     */
    public void setConnectionState(int state) {
        this.connectionState = state;
        notifyPropertyChanged(19);
    }

    /**
     * Decides from the snapshot it is given: for example, a state with isPaused true sends resume,
     * and false sends pause.
     */
    public void togglePlayPause(PlayerState playerState) {
        if (playerState.isPaused) {
            this.remote.getPlayerApi().resume().setErrorCallback(this.errorCallback);
        } else {
            this.remote.getPlayerApi().pause().setErrorCallback(this.errorCallback);
        }
    }
}
