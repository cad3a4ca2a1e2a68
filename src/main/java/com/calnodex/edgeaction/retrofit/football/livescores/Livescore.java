package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

/**
 * One fixture from the livescores feed; nested objects stay null when their key is missing.
 */
public class Livescore {

    @c_2("league_id")
    public long leagueId;

    @c_2("formations")
    public FootballFormation formation;

    @c_2("scores")
    public FootballScore scores;

    @c_2("season_id")
    public long seasonId;

    @c_2("time")
    public FootballTime time;

    /**
     * Remains 0 when no winner is present, as for unfinished matches.
     */
    @c_2("winner_team_id")
    public long winnerId;

    @c_2("colors")
    public FootballTeamColor teamColor;

    @c_2("localteam_id")
    public long localId;

    @c_2("visitorteam_id")
    public long visitorId;
}
