package com.mitanor.satellitefinder.weatherradar.weatherApi;

/** The service's answer: the place and its current conditions. */
public class WeatherResponse {

    private String place;
    /** Degrees Celsius. */
    private double temperature;
    private String conditions;
    /** Percent. */
    private int humidity;
    /** Wind speed in km/h. */
    private double wind;

    public String getPlace() {
        return place;
    }

    public double getTemperature() {
        return temperature;
    }

    public String getConditions() {
        return conditions;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getWind() {
        return wind;
    }
}
