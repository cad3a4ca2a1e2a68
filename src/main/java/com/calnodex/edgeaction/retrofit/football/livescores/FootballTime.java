package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

/**
 * Match clock minute and status text as sent by the feed.
 */
public class FootballTime {

    @c_2("minute")
    public int minute;

    @c_2("status")
    public String status;
}
