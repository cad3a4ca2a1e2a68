/*
 * Describes one playback device, found either in the "devices" list of SpotifyListDevice or in the
 * "device" member of SpotifyPlayerInfo: its id, whether it is active, and its volume as an int
 * percent.
 */
package com.calnodex.edgeaction.retrofit.spotify.player;

import com.google.gson.annotations.SerializedName;

public class SpotifyDevice {
    @SerializedName("id")
    String id;

    @SerializedName("is_active")
    boolean is_active;

    @SerializedName("volume_percent")
    int volume_percent;

    public SpotifyDevice(String id, boolean is_active, int volume_percent) {
        this.id = id;
        this.is_active = is_active;
        this.volume_percent = volume_percent;
    }

    public String getId() {
        return id;
    }

    public int getVolume_percent() {
        return volume_percent;
    }

    public boolean isIs_active() {
        return is_active;
    }
}
