/*
 * Pairs local and visitor FootballColor objects, each parsed from its own nested JSON object.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

public class FootballTeamColor {

    @SerializedName("localteam")
    FootballColor localColor;

    @SerializedName("visitorteam")
    FootballColor visitorColor;
}
