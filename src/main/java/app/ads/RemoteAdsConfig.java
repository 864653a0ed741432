/*
 * Fetches ad settings as JSON over HTTP with Volley, stores them in the "remote_sat" preferences
 * file and loads them into a single shared instance. requestRemoteAds() sends the request; a
 * successful response goes through onResponse() to handleResponseData(), which writes six integers
 * and then calls loadFromPreferences() to refresh the fields. loadFromPreferences() can also be
 * called on its own to use stored values, or defaults when none are stored.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteAdsConfig {

    private int bannerSize;
    private int interstitialLoadCount;
    private int interstitialShowCount;
    private int nativeSize;
    private int versionCode;
    private int sideLoaded;
    private static RemoteAdsConfig instance;

    private static String TAG="RemoteAds";

    public static RemoteAdsConfig getInstance(){
        // The class lock makes concurrent first calls create only one instance.
        synchronized (RemoteAdsConfig.class){
            if (instance==null){
                instance=new RemoteAdsConfig();
            }
            return instance;
        }

    }

    private void onResponse(Context context, String response) {
        Log.i(TAG, "onResponse: "+response);
        handleResponseData(context,response);
    }

    private static void handleErrorResponse(VolleyError error) {
        Log.e(TAG, "onErrorResponse: ",error);
    }

    public int getSideLoaded(){
        return sideLoaded;
    }

    public int getVersionCode(){
        return versionCode;
    }




    /**
     * All six keys are read before anything is written, so a missing or non-integer key throws
     * JSONException, which is swallowed and leaves every stored value unchanged.
     */
    public void handleResponseData(Context context, String response){
        Log.i(TAG, "handleResponseData: "+response);
        try {

            // A null response skips parsing and leaves the stored values as they are.
            if (response!=null){

                Log.i(TAG, "handleResponseData: parsing to JSON ");
                JSONObject jsonObject=new JSONObject(response);



               // These locals shadow the fields; the fields change only through
               // loadFromPreferences() below.
               int  interstitialLoadCount=jsonObject.getInt("INTERSTITIAL_LOAD");
               int  interstitialShowCount=jsonObject.getInt("INTERSTITIAL_SHOW");
               int  bannerSize=jsonObject.getInt("BANNER_S");
               int  nativeSize=jsonObject.getInt("NATIVE_S");
               int  versionCode=jsonObject.getInt("VERSION_CODE");
               int  sideLoaded=jsonObject.getInt("SIDE_LOADED");


                SharedPreferences sharedPreferences=context.getSharedPreferences("remote_sat", Context.MODE_PRIVATE);
                // Each key gets its own edit and apply; apply updates the in-memory preferences at
                // once, so the reload below already sees the new values.
                sharedPreferences.edit().putInt("INTERSTITIAL_LOAD",interstitialLoadCount).apply();
                sharedPreferences.edit().putInt("INTERSTITIAL_SHOW",interstitialShowCount).apply();
                sharedPreferences.edit().putInt("BANNER_S",bannerSize).apply();
                sharedPreferences.edit().putInt("NATIVE_S",nativeSize).apply();
                sharedPreferences.edit().putInt("VERSION_CODE",versionCode).apply();
                sharedPreferences.edit().putInt("SIDE_LOADED",sideLoaded).apply();

                loadFromPreferences(context);

            }

        } catch (JSONException ignored) {

        }

    }

    /**
     * Values missing from preferences fall back to fixed defaults, e.g. on a first run before any
     * response bannerSize becomes 4 and sideLoaded 0.
     */
    public void loadFromPreferences(Context context) {

        SharedPreferences sharedPreferences=context.getSharedPreferences("remote_sat", Context.MODE_PRIVATE);
        this.bannerSize=sharedPreferences.getInt("BANNER_S",4);
        this.interstitialLoadCount =sharedPreferences.getInt("INTERSTITIAL_LOAD",5);
        this.interstitialShowCount =sharedPreferences.getInt("INTERSTITIAL_SHOW",3);
        this.nativeSize=sharedPreferences.getInt("NATIVE_S",4);
        this.versionCode=sharedPreferences.getInt("VERSION_CODE",11);
        this.sideLoaded=sharedPreferences.getInt("SIDE_LOADED",0);

    }

    /**
     * Each call builds a new queue, stopped once its request has finished. A failed request is only
     * logged, so the last stored values stay in effect.
     */
    public void requestRemoteAds(Context context){

        Log.i(TAG, "requestAdsStatus: sending remote ads request...");

        // The URL is a setting (system property remote.ads.url) whose default is the given address.
        StringRequest remoteAdsRequest = new StringRequest(Request.Method.GET, System.getProperty("remote.ads.url", "https://api.npoint.io/6ac7cfeae78b47dcfc62"),
                response -> onResponse(context,response),
                error ->  handleErrorResponse(error));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                // Clear the cache once the request has finished
                if (RequestQueue.RequestEvent.REQUEST_FINISHED==event){
                    // Clearing the cache keeps the next call from being answered with this stored
                    // response.
                    queue.getCache().clear();
                    // Stopping ends this queue's worker threads, so repeated calls do not leave
                    // queues running.
                    queue.stop();
                }
            }
        });
        queue.add(remoteAdsRequest);

    }


}
