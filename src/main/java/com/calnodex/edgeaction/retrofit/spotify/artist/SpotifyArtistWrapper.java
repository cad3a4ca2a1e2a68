/*
 * Models a page of artists: the decoded list, the "next" string, and the "total" and "limit"
 * counts; SpotifyFollowArtist reaches it under the "artists" key.
 */
package com.calnodex.edgeaction.retrofit.spotify.artist;

import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyArtist;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyArtistWrapper {
    @SerializedName("items")
    List<SpotifyArtist> items;

    @SerializedName("next")
    String next;

    /**
     * total and limit are primitive ints, so a response missing either key leaves it at 0 rather
     * than null.
     */
    @SerializedName("total")
    int total;

    @SerializedName("limit")
    int limit;

    public SpotifyArtistWrapper(List<SpotifyArtist> items, String next, int total, int limit) {
        this.items = items;
        this.next = next;
        this.total = total;
        this.limit = limit;
    }

    public List<SpotifyArtist> getItems() {
        return items;
    }

    public int getLimit() {
        return limit;
    }

    public String getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }
}
