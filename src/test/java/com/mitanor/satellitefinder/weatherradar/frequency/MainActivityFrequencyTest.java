/*
 * Robolectric tests of the frequency screen, where one ListView shows the satellites first and,
 * after a click, the chosen satellite's channels. Each channel row reads as the name, a newline,
 * then frequency, polarity, symbol rate, system, modulation and FEC, joined by commas. The tests
 * check the order of the rows, their counts, the way back to the satellites, and rows whose cells
 * are blank.
 */
package com.mitanor.satellitefinder.weatherradar.frequency;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.mitanor.satellitefinder.weatherradar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFrequencyTest {

    /**
     * Set by pick, so after each pick these refer to the newest activity and its list;
     * backFromChannelsReturnsToSatellites reads list after pick.
     */
    private MainActivityFrequency activity;
    private ListView list;

    /**
     * Builds a fresh activity on every call, so an adapter returned earlier belongs to an earlier
     * activity.
     */
    private ListAdapter pick(String satellite) {
        activity = Robolectric.buildActivity(MainActivityFrequency.class).setup().get();
        list = activity.findViewById(R.id.frequencyList);
        // Matches by substring and clicks the first such row, which is why the later tests can
        // pass just "Nilesat" or "Astra".
        Shadows.shadowOf(list).clickFirstItemContainingText(satellite);
        // Read after the click, so it is the adapter that now holds the channel rows, not the
        // satellite rows.
        return list.getAdapter();
    }

    @Test
    public void pickingASatelliteListsItsChannelsInTableOrder() {
        ListAdapter astra = pick("Astra 2 (28.2°E)");
        assertEquals("Channel 4 London\n10714 MHz, H, SR 22000, DVB-S, QPSK, FEC 5/6", astra.getItem(0));
        assertEquals("Channel 4 South & East\n10714 MHz, H, SR 22000, DVB-S, QPSK, FEC 5/6", astra.getItem(1));
        ListAdapter hotBird = pick("Hot Bird (13°E)");
        assertEquals("TVP Sport\n10719 MHz, V, SR 27500, DVB-S, QPSK, FEC 5/6", hotBird.getItem(0));
        assertEquals("SRF 1\n10971 MHz, H, SR 29700, DVB-S2, 8PSK, FEC 2/3", hotBird.getItem(158));
        ListAdapter turksat = pick("Türksat (42°E)");
        assertEquals("TRT 4K\n10980 MHz, H, SR 12500, DVB-S2, 8PSK, FEC 3/4", turksat.getItem(0));
        assertEquals("EuroStar\n10985 MHz, H, SR 4800, DVB-S, QPSK, FEC 3/4", turksat.getItem(1));
        assertEquals("Qatar TV\n10719 MHz, V, SR 22000, DVB-S2, QPSK, FEC 3/4", pick("Nilesat (7°W)").getItem(0));
    }

    @Test
    public void backFromChannelsReturnsToSatellites() {
        pick("Nilesat");
        activity.onBackPressed();
        // Back puts the same list back on the four satellites, with Astra 2 first.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Astra 2 (28.2°E)", list.getAdapter().getItem(0));
        // A second click on the same list switches it to Türksat's 530 channel rows, so the list
        // keeps working after back.
        Shadows.shadowOf(list).clickFirstItemContainingText("Türksat");
        assertEquals(530, list.getAdapter().getCount());
    }

    @Test
    public void everyNameGetsARowAndMissingCellsStayEmpty() {
        ListAdapter nilesat = pick("Nilesat");
        // 913 rows, so index 912 used below is the last one.
        assertEquals(913, nilesat.getCount());
        // each row has its own transponder's symbol rate
        assertEquals("Al Aoula Maroc\n11514 MHz, V, SR 24000, DVB-S2, 8PSK, FEC 3/4", nilesat.getItem(362));
        assertEquals("On TV Live\n12380 MHz, H, SR 27500, DVB-S, QPSK, FEC 5/6", nilesat.getItem(840));
        // A blank symbol-rate cell leaves "SR " with nothing after it, not a dropped field.
        assertEquals("BeIn Sports 8HD\n12476 MHz, V, SR , DVB-S2, 8PSK, FEC 2/3", nilesat.getItem(912));
        ListAdapter astra = pick("Astra");
        assertEquals(744, astra.getCount());
        // A blank modulation cell leaves an empty slot between the two commas; 743 is the last of
        // Astra's 744 rows.
        assertEquals("Adehyie TV\n12603 MHz, V, SR 3095, DVB-S, , FEC 5/6", astra.getItem(743));
        assertEquals(1026, pick("Hot Bird").getCount());
    }
}
