/*
 * Retrofit interface for the weather endpoint: one GET that sends the point as lat and lon query
 * parameters.
 */
package com.mitanor.satellitefinder.weatherradar.weatherApi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {

    /** The current weather at one point. */
    @GET("weather")
    Call<WeatherResponse> getWeather(@Query("lat") double lat, @Query("lon") double lon);
}
