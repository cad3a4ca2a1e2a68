/*
 * Decodes the "devices" array of a JSON object into SpotifyDevice entries; an absent key leaves
 * the list null rather than empty, so a caller that iterates must check for null first.
 */
package com.calnodex.edgeaction.retrofit.spotify.common;

import com.calnodex.edgeaction.retrofit.spotify.player.SpotifyDevice;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyListDevice {
    @SerializedName("devices")
    List<SpotifyDevice> devices;

    public SpotifyListDevice(List<SpotifyDevice> devices) {
        this.devices = devices;
    }

    public List<SpotifyDevice> getDevices() {
        return devices;
    }
}
