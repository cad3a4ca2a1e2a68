/*
 * Score block of a match: full, extra and half time scores stay strings as sent, while team and
 * penalty scores parse as int.
 */
package com.calnodex.edgeaction.retrofit.football.livescores;

import com.google.gson.annotations.SerializedName;

public class FootballScore {

    @SerializedName("ft_score")
    public String ftScore;

    @SerializedName("et_score")
    public String etScore;

    @SerializedName("ht_score")
    public String htScore;

    /**
     * Penalty counts stay 0 when the key is absent.
     */
    @SerializedName("localteam_pen_score")
    public int localPenScore;

    @SerializedName("localteam_score")
    public int localScore;

    @SerializedName("visitorteam_pen_score")
    public int visitorPenScore;

    @SerializedName("visitorteam_score")
    public int visitorScore;
}
