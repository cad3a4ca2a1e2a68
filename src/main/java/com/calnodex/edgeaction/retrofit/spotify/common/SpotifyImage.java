/*
 * Gson maps the JSON url key onto the field, and getUrl returns it unchanged.
 */
package com.calnodex.edgeaction.retrofit.spotify.common;

import com.google.gson.annotations.SerializedName;

public class SpotifyImage {
    @SerializedName("url")
    String url;

    public SpotifyImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
