package com.calnodex.edgeaction.retrofit.football;

import com.calnodex.edgeaction.retrofit.football.apifootball.Livescore;
import com.calnodex.edgeaction.retrofit.football.apifootball.Team;

import java.util.List;

import retrofit2.b.d_2;
import retrofit2.b.p;
import retrofit2.b_2;

/**
 * Retrofit service for the football data endpoints; every call also carries the key as the APIkey
 * query parameter.
 */
public interface FootballApi {

    @d_2("?action=get_events")
    b_2<List<Livescore>> getLivescores(@p("from") String fromDate,
                                       @p("to") String toDate,
                                       @p("league_id") long leagueId,
                                       @p("APIkey") String apiKey);

    /**
     * Same base path as the event listing, selected by query parameters.
     */
    @d_2("/")
    b_2<List<Team>> getTeamInfo(@p("team_id") long teamId, @p("APIkey") String apiKey);
}
