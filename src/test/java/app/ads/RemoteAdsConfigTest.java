/*
 * Checks that RemoteAdsConfig reads a version code of 11 from fresh preferences and that a
 * complete answer is kept both in memory and in the remote_sat preferences. An incomplete or
 * non-JSON answer must change neither, so reloading still gives 12.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteAdsConfigTest {

    private static final String ANSWER = "{\"INTERSTITIAL_LOAD\":5,\"INTERSTITIAL_SHOW\":3,"
            + "\"BANNER_S\":4,\"NATIVE_S\":4,\"VERSION_CODE\":%d,\"SIDE_LOADED\":1}";

    @Test
    public void aFullAnswerIsStoredAndAMalformedOneChangesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteAdsConfig config = RemoteAdsConfig.getInstance();
        config.loadFromPreferences(context);
        assertEquals(11, config.getVersionCode());

        config.handleResponseData(context, String.format(ANSWER, 12));
        assertEquals(12, config.getVersionCode());
        assertEquals(1, config.getSideLoaded());
        assertEquals(12, context.getSharedPreferences("remote_sat", Context.MODE_PRIVATE).getInt("VERSION_CODE", 0));

        // An answer with only VERSION_CODE counts as incomplete: the test expects 12 to stay.
        config.handleResponseData(context, "{\"VERSION_CODE\":20}");
        config.handleResponseData(context, "not json");
        config.loadFromPreferences(context);
        assertEquals(12, config.getVersionCode());
    }
}
