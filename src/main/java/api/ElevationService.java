package api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ElevationService {

    /** locations is one point as "lat,lng". */
    @GET("elevation")
    Call<ElevationResponse> getElevation(@Query("locations") String locations);
}
