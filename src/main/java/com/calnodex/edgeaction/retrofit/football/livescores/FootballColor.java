/*
 * Wraps a single color string read from a JSON color key.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

public class FootballColor {

    @SerializedName("color")
    public String color;
}
