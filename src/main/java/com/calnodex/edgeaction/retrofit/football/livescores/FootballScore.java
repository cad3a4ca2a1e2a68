package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

/**
 * Period scores stay as raw strings; Gson-mapped goal counts default to 0 when absent.
 */
public class FootballScore {

    @c_2("ft_score")
    public String ftScore;

    @c_2("et_score")
    public String etScore;

    @c_2("ht_score")
    public String htScore;

    @c_2("localteam_pen_score")
    public int localPenScore;

    @c_2("localteam_score")
    public int localScore;

    @c_2("visitorteam_pen_score")
    public int visitorPenScore;

    @c_2("visitorteam_score")
    public int visitorScore;
}
