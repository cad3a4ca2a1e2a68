/*
 * Models one current-conditions reply and turns its fields into display text. Unit-bearing fields
 * delegate to WeatherUnit, so their text follows the saved unit preference at call time, and the
 * icon code goes through WeatherIcon to a drawable. The city name and date come from preferences
 * and the clock, not from the reply.
 */
package com.calnodex.edgeaction.retrofit.weather.condition;

import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherIcon;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherTemperatureSummary;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherUnit;
import com.calnodex.edgeaction.retrofit.weather.common.WeatherWind;
import com.calnodex.edgeaction.util.AppUtils;
import com.google.gson.annotations.SerializedName;

public class WeatherCurrentCondition {
    @SerializedName("WeatherText")
    String weatherText;
    @SerializedName("WeatherIcon")
    int weatherIcon;
    @SerializedName("Temperature")
    WeatherUnit temperature;
    @SerializedName("UVIndexText")
    String uvIndexText;
    @SerializedName("RelativeHumidity")
    float humidity;
    @SerializedName("Visibility")
    WeatherUnit visibility;
    @SerializedName("Wind")
    WeatherWind wind;
    @SerializedName("TemperatureSummary")
    WeatherTemperatureSummary temperatureSummary;

    public WeatherCurrentCondition(String weatherText, int weatherIcon, WeatherUnit temperature, String uvIndexText,  float humidity, WeatherUnit visibility, WeatherWind wind, WeatherTemperatureSummary temperatureSummary) {
        this.weatherText = weatherText;
        this.weatherIcon = weatherIcon;
        this.temperature = temperature;
        this.uvIndexText = uvIndexText;
        this.humidity = humidity;
        this.visibility = visibility;
        this.wind = wind;
        this.temperatureSummary = temperatureSummary;
    }

    /**
     * Reads the saved location name at call time rather than any field of the reply.
     */
    public String getCityName() {
        return App.getInstance().getPreferences().getWeatherLocationName();
    }

    public float getHumidity() {
        return humidity;
    }

    /**
     * humidity is a primitive float, so no null check is needed; 65 formats as "65.0%".
     */
    public String getHumidityText(){
        return humidity +"%";
    }

    public WeatherUnit getTemperature() {
        return temperature;
    }

    public WeatherTemperatureSummary getTemperatureSummary() {
        return temperatureSummary;
    }

    /**
     * Returns null rather than failing when the reply has no Temperature; otherwise, for example,
     * 20 with unit C gives "20.0°C".
     */
    public String getTemperatureText(){
        if(temperature == null){
            return null;
        }
        return temperature.getValue() + "°" + temperature.getUnit();
    }

    /**
     * Shows today's date, not the observation time.
     */
    public String getTime() {
        return AppUtils.formatCurrentDate("MMM dd, yyyy");
    }

    public String getUvIndexText() {
        return uvIndexText;
    }

    public WeatherUnit getVisibility() {
        return visibility;
    }

    /**
     * Uses a space, not a degree sign, between value and unit, so 16 with unit km gives "16.0 km";
     * null when Visibility is absent.
     */
    public String getVisibilityText() {
        if(visibility == null){
            return null;
        }
        return visibility.getValue() + " " + visibility.getUnit();
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    /**
     * Code 0, the int default when WeatherIcon is absent, has no table entry and so yields the
     * generic icon_weather drawable.
     */
    public Drawable getWeatherIconDrawable() {
        int weatherIconId =  WeatherIcon.getInstance().getWeatherIcon(getWeatherIcon());
        return App.getInstance().getResources().getDrawable(weatherIconId);
    }

    public String getWeatherText() {
        return weatherText;
    }

    /**
     * Both wind and its speed are checked because either can be missing from the reply.
     */
    public String getWinSpeed(){
        if(wind == null || wind.getSpeed() == null){
            return null;
        }
        return wind.getSpeed().getValue() + " " + wind.getSpeed().getUnit();
    }

    public WeatherWind getWind() {
        return wind;
    }
}
