package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

/**
 * Package-private fields: only code in this package reads formations.
 */
public class FootballFormation {

    @c_2("localteam_formation")
    String localFormation;

    @c_2("visitorteam_formation")
    String visitorFormation;
}
