package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

/**
 * Wraps a single Gson-mapped color string for one team.
 */
public class FootballColor {

    @c_2("color")
    public String color;
}
