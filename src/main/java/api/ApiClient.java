package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's web services. Its base URL is a setting (system property
 * elevation.api.url); by default it is the stand-in server of stubs/ on this machine.
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private Retrofit retrofit;

    private ApiClient() {
    }

    public final synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty("elevation.api.url", "http://localhost:8765/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
