package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Top-level envelope: the fixture list sits under the "data" key.
 */
public class LivescoreResponse {

    @c_2("data")
    public List<Livescore> livescores;
}
