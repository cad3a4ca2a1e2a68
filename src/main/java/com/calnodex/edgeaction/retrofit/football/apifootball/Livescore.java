/*
 * Holds one match from a JSON array, with Gson filling each field from its match_ key; absent
 * numbers stay 0 and absent names stay null.
 */
package com.calnodex.edgeaction.retrofit.football.apifootball;

import com.google.gson.annotations.SerializedName;

public class Livescore {

    @SerializedName("match_awayteam_id")
    public long awayId;

    @SerializedName("match_awayteam_name")
    public String awayName;

    @SerializedName("match_awayteam_score")
    public int awayScore;

    @SerializedName("match_hometeam_id")
    public long homeId;

    @SerializedName("match_hometeam_name")
    public String homeName;

    @SerializedName("match_hometeam_score")
    public int homeScore;

    @Override
    public String toString() {
        // Puts the home side first, so home 2 and away 1 render as "A - B (2 - 1)".
        return String.format("%s - %s (%d - %d)", homeName, awayName, homeScore, awayScore);
    }
}
