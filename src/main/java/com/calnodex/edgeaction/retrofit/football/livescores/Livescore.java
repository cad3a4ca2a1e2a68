/*
 * One match entry from a data array, linking nested formation, score, time and color objects to
 * league, season and team ids; any nested object absent from the JSON stays null.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

public class Livescore {

    @SerializedName("league_id")
    public long leagueId;

    @SerializedName("formations")
    public FootballFormation formation;

    @SerializedName("scores")
    public FootballScore scores;

    @SerializedName("season_id")
    public long seasonId;

    @SerializedName("time")
    public FootballTime time;

    @SerializedName("winner_team_id")
    public long winnerId;

    @SerializedName("colors")
    public FootballTeamColor teamColor;

    @SerializedName("localteam_id")
    public long localId;

    @SerializedName("visitorteam_id")
    public long visitorId;
}
