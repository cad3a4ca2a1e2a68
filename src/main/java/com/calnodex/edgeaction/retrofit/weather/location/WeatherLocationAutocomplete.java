/*
 * Declares a type with no fields or methods of its own.
 */
package com.calnodex.edgeaction.retrofit.weather.location;

public class WeatherLocationAutocomplete {
}
