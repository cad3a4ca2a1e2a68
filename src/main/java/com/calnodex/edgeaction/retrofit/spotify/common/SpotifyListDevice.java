package com.calnodex.edgeaction.retrofit.spotify.common;

import com.calnodex.edgeaction.retrofit.spotify.player.SpotifyDevice;
import com.google.gson.a.c_2;

import java.util.List;

/**
 * Holds the "devices" array; the list is null if the key is absent from the response.
 */
public class SpotifyListDevice {
    @c_2("devices")
    List<SpotifyDevice> devices;

    public SpotifyListDevice(List<SpotifyDevice> devices) {
        this.devices = devices;
    }

    public List<SpotifyDevice> getDevices() {
        return devices;
    }
}
