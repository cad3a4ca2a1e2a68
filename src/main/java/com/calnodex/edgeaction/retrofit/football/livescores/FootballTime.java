/*
 * Match clock state: the minute as an int and a status string.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

public class FootballTime {

    @SerializedName("minute")
    public int minute;

    @SerializedName("status")
    public String status;
}
