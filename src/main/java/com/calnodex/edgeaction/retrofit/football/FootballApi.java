/*
 * Declares Retrofit GET endpoints for a football data service; each method returns an unexecuted
 * Call, and every request carries the key as the APIkey query parameter.
 */
package com.calnodex.edgeaction.retrofit.football;

import com.calnodex.edgeaction.retrofit.football.apifootball.Livescore;
import com.calnodex.edgeaction.retrofit.football.apifootball.Team;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface FootballApi {

    /**
     * The date strings are sent exactly as given, with no formatting here.
     */
    @GET("?action=get_events")
    Call<List<Livescore>> getLivescores(@Query("from") String fromDate,
                                       @Query("to") String toDate,
                                       @Query("league_id") long leagueId,
                                       @Query("APIkey") String apiKey);

    @GET("?action=get_teams")
    Call<List<Team>> getTeamInfo(@Query("team_id") long teamId, @Query("APIkey") String apiKey);
}
