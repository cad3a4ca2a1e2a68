/*
 * Gson fills this holder from the time-zone list reply, mapping the JSON keys "status" and
 * "zones"; the getters return those fields as stored, null when a key is absent.
 */
package com.calnodex.edgeaction.retrofit.timezone;

import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeZoneResponse {
    @SerializedName("status")
    String status;
    @SerializedName("zones")
    List<TimeZoneInfo> zones;

    public TimeZoneResponse(String status, List<TimeZoneInfo> zones) {
        this.status = status;
        this.zones = zones;
    }

    public String getStatus() {
        return status;
    }

    public List<TimeZoneInfo> getZones() {
        return zones;
    }
}
