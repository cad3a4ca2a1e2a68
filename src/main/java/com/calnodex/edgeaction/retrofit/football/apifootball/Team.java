/*
 * Gson target for one team entry, mapping its badge and name keys.
 */
package com.calnodex.edgeaction.retrofit.football.apifootball;

import com.google.gson.annotations.SerializedName;

public class Team {

    @SerializedName("team_badge")
    public String teamIconUrl;

    @SerializedName("team_name")
    public String teamName;
}
