package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

/**
 * Colors for the local and visitor sides, each a nested object.
 */
public class FootballTeamColor {

    @c_2("localteam")
    FootballColor localColor;

    @c_2("visitorteam")
    FootballColor visitorColor;
}
