/*
 * Declares the Spotify Web API calls as a Retrofit interface. Each path is resolved against the
 * base URL of the Retrofit instance that creates it. The player-control calls return a raw
 * ResponseBody. The read calls return typed paging or profile objects that the converter decodes.
 * No call runs until the returned Call is executed or enqueued.
 */
package com.calnodex.edgeaction.retrofit.spotify;

import com.calnodex.edgeaction.retrofit.spotify.albums.SpotifyAlbumTrack;
import com.calnodex.edgeaction.retrofit.spotify.albums.SpotifyPagingAlbumObject;
import com.calnodex.edgeaction.retrofit.spotify.artist.SpotifyFollowArtist;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyListDevice;
import com.calnodex.edgeaction.retrofit.spotify.player.SpotifyCurrentPlaying;
import com.calnodex.edgeaction.retrofit.spotify.player.SpotifyPlayerInfo;
import com.calnodex.edgeaction.retrofit.spotify.playlist.SpotifyPagingPlaylistObject;
import com.calnodex.edgeaction.retrofit.spotify.track.SpotifyPagingTrackObject;
import com.calnodex.edgeaction.retrofit.spotify.user.SpotifyUserProfile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SpotifyApi {

    /**
     * Values accepted by the state parameter of spotify_repeat: repeat the whole context, repeat
     * nothing, or repeat the current track.
     */
    String REPEAT_CONTEXT  = "context";
    String REPEAT_OFF  = "off";
    String REPEAT_TRACK  = "track";

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null as id sends no
     * device_id at all.
     */
    @PUT("me/player/play")
    Call<ResponseBody> spotify_play(@Query("device_id") String id);

    @PUT("me/player/pause")
    Call<ResponseBody> spotify_pause(@Query("device_id") String id);

    @POST("me/player/next")
    Call<ResponseBody> spotify_next(@Query("device_id") String id);

    @POST("me/player/previous")
    Call<ResponseBody> spotify_prev(@Query("device_id") String id);

    /**
     * pos is a position in milliseconds. For example, 90000 seeks to one minute thirty.
     */
    @PUT("me/player/seek")
    Call<ResponseBody> spotify_seek(@Query("position_ms") int pos, @Query("device_id") String id);

    @PUT("me/player/repeat")
    Call<ResponseBody> spotify_repeat(@Query("state") String state, @Query("device_id") String id);

    @PUT("me/player/volume")
    Call<ResponseBody> spotify_volume(@Query("volume_percent") int volume, @Query("device_id") String id);

    /**
     * Retrofit writes the boolean into the query as "true" or "false".
     */
    @PUT("me/player/shuffle")
    Call<ResponseBody> spotify_shuffle(@Query("state") boolean shuffle, @Query("device_id") String id);

    @GET("me/player")
    Call<SpotifyPlayerInfo> spotify_getPlayerInformation();

    @GET("me/player/currently-playing")
    Call<SpotifyCurrentPlaying> spotify_getCurrentPlaying();

    @GET("me/player/devices")
    Call<SpotifyListDevice> spotify_getDevices();

    @GET("me/tracks")
    Call<SpotifyPagingTrackObject> spotify_getTracks();

    /**
     * The caller supplies the value sent as the type query parameter. The Java parameter name does
     * not fix it.
     */
    @GET("me/following")
    Call<SpotifyFollowArtist> spotify_getFollowingArtist(@Query("type") String artist);

    /**
     * limit is the page size and offset is the index of the first item. For example, limit 20 with
     * offset 40 asks for the third page of 20 albums.
     */
    @GET("me/albums")
    Call<SpotifyPagingAlbumObject> spotify_getAlbums(@Query("limit") int limit,
                                                       @Query("offset") int offset);

    @GET("me")
    Call<SpotifyUserProfile> spotify_getCurrentUserProfile();

    /**
     * Retrofit URL-encodes both path values before putting them into the URL. limit and offset
     * page through the tracks the same way as for albums.
     */
    @GET("users/{user_id}/playlists/{playlist_id}/tracks")
    Call<SpotifyPagingTrackObject> spotify_getPlaylistTracks(@Path("user_id") String user_id, @Path("playlist_id") String playlist_id,
                                                       @Query("limit") int limit, @Query("offset") int offset);

    @GET("users/{user_id}/playlists")
    Call<SpotifyPagingPlaylistObject> spotify_getPlaylists(@Path("user_id") String user_id,
                                                             @Query("limit") int limit, @Query("offset") int offset);

    @GET("albums/{id}/tracks")
    Call<SpotifyAlbumTrack> spotify_getAlbumTracks(@Path("id") String id,
                                                  @Query("limit") int limit, @Query("offset") int offset);

}
