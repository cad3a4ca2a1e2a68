package com.calnodex.edgeaction.retrofit.football.apifootball;

import com.google.gson.a.c_2;

/**
 * One match row from the events response, mapped field by field by Gson.
 */
public class Livescore {

    @c_2("match_awayteam_id")
    public long awayId;

    @c_2("match_awayteam_name")
    public String awayName;

    @c_2("match_awayteam_score")
    public int awayScore;

    @c_2("match_hometeam_id")
    public long homeId;

    @c_2("match_hometeam_name")
    public String homeName;

    @c_2("match_hometeam_score")
    public int homeScore;

    @Override
    public String toString() {
        // Gson leaves missing scores as 0, so unplayed matches show "0 - 0".
        return String.format("%s - %s (%d - %d)", homeName, awayName, homeScore, awayScore);
    }
}
