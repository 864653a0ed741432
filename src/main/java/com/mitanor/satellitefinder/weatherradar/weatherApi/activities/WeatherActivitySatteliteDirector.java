/*
 * Shows the current weather for the position that LocatingActivity finds. onCreate binds the six
 * text views and calls locate. onPositionFound then either shows the no-position message or sends
 * one request and fills the views from the answer. messageText carries the status: it shows a
 * failure text for a null position, an unsuccessful or empty answer, or a failed call, and is
 * cleared on success.
 */
package com.mitanor.satellitefinder.weatherradar.weatherApi.activities;

import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.activities.LocatingActivity;
import com.mitanor.satellitefinder.weatherradar.weatherApi.WeatherResponse;
import com.mitanor.satellitefinder.weatherradar.weatherApi.WeatherService;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current weather at the user's position. The weather service's base URL is a setting (system
 * property weather.api.url); by default it is the stand-in server of stubs/ on this machine.
 */
public class WeatherActivitySatteliteDirector extends LocatingActivity {

    TextView placeText;
    TextView temperatureText;
    TextView conditionsText;
    TextView humidityText;
    TextView windText;
    TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        placeText = findViewById(R.id.weather_place);
        temperatureText = findViewById(R.id.weather_temperature);
        conditionsText = findViewById(R.id.weather_conditions);
        humidityText = findViewById(R.id.weather_humidity);
        windText = findViewById(R.id.weather_wind);
        messageText = findViewById(R.id.weather_message);
        locate();
    }

    @Override
    protected void onPositionFound(Location location) {
        if (location == null) {
            messageText.setText(R.string.locating_no_position);
            return;
        }
        // The property is read each time a position arrives, so a changed value applies to the
        // next request.
        String baseUrl = System.getProperty("weather.api.url", "http://localhost:8765/");
        // Answers come back on the main thread, where the views are set.
        ApiClient.INSTANCE.getRetrofit().newBuilder().baseUrl(baseUrl)
                .callbackExecutor(ContextCompat.getMainExecutor(this)).build()
                .create(WeatherService.class)
                .getWeather(location.getLatitude(), location.getLongitude())
                .enqueue(new Callback<WeatherResponse>() {
                    @Override
                    public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                        // body() is null for an unsuccessful response, and a successful response
                        // without a body also fails the check; both cases show the failure text.
                        WeatherResponse weather = response.body();
                        if (!response.isSuccessful() || weather == null) {
                            messageText.setText(R.string.weather_failed);
                            return;
                        }
                        placeText.setText(weather.getPlace());
                        // The string resources format the numbers: weather_temperature takes the
                        // Celsius value, and weather_wind takes the km/h value.
                        temperatureText.setText(getString(R.string.weather_temperature, weather.getTemperature()));
                        conditionsText.setText(weather.getConditions());
                        humidityText.setText(getString(R.string.weather_humidity, weather.getHumidity()));
                        windText.setText(getString(R.string.weather_wind, weather.getWind()));
                        // Cleared on success so only the fresh values show.
                        messageText.setText("");
                    }

                    @Override
                    public void onFailure(Call<WeatherResponse> call, Throwable t) {
                        // Retrofit calls this for network errors and answers that cannot be
                        // parsed; the data views keep whatever they showed before.
                        messageText.setText(R.string.weather_failed);
                    }
                });
    }
}
