/*
 * Top-level reply whose data array Gson turns into a Livescore list.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LivescoreResponse {

    @SerializedName("data")
    public List<Livescore> livescores;
}
