package com.calnodex.edgeaction.retrofit.football.apifootball;

import com.google.gson.a.c_2;

/**
 * Team badge URL and name, matched by Gson key.
 */
public class Team {

    @c_2("team_badge")
    public String teamIconUrl;

    @c_2("team_name")
    public String teamName;
}
