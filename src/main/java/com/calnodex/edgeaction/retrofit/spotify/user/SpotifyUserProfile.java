/*
 * Holds the user's id, uri and "product" string from the profile JSON; isPremium derives a flag
 * from product.
 */
package com.calnodex.edgeaction.retrofit.spotify.user;

import com.google.gson.annotations.SerializedName;

public class SpotifyUserProfile {
    @SerializedName("id")
    String id;

    @SerializedName("product")
    String product;

    @SerializedName("uri")
    String uri;

    public SpotifyUserProfile(String id, String product, String uri) {
        this.id = id;
        this.product = product;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public String getProduct() {
        return product;
    }

    public String getUri() {
        return uri;
    }

    public boolean isPremium() {
        // Lowercases before comparing, so "Premium" and "PREMIUM" both give true and any other
        // value gives false; a null product throws NullPointerException.
        return product.toLowerCase().equals("premium");
    }
}
