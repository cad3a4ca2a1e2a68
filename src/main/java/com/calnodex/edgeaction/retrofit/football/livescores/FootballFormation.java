/*
 * Holds local and visitor formation strings; package-private fields limit reads to this package.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

public class FootballFormation {

    @SerializedName("localteam_formation")
    String localFormation;

    @SerializedName("visitorteam_formation")
    String visitorFormation;
}
