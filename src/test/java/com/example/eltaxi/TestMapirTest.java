/*
 * Exercises the Test_mapir screen, which picks a trip's origin and then its destination on a map
 * and shows the address of each chosen point, along with its two nav-graph fragments. start grants
 * fine location before the screen is built, so GPS fixes can be simulated once it runs. The first
 * test walks the flow forward, choosing the origin by search and the destination by a simulated
 * GPS fix. It then steps back one stage at a time, checking that each stage's controls and address
 * return.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestMapirTest extends AppTest {

    private Test_mapir start() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(Test_mapir.class).setup().get();
    }

    @Test
    public void picksTheOriginBySearchAndTheDestinationByGpsThenStepsBack() throws InterruptedException {
        Test_mapir test = start();
        TextView address = test.findViewById(R.id.textadress);
        // Before any choice, the address of the map's starting point is shown.
        assertShows("حافظیه, بلوار گلستان, شیراز, ایران", address);

        test.findViewById(R.id.searchbtn).performClick();
        ((EditText) test.findViewById(R.id.searchadress)).setText("دروازه");
        // Runs half a second of looper time so that work delayed while typing runs before the
        // results are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView results = test.findViewById(R.id.searchrec);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        // Picking the only result moves the origin there and updates the address.
        results.performItemClick(null, 0, 0);
        assertShows("دروازه قرآن, بلوار چمران, شیراز, ایران", address);

        // Confirming the origin switches the screen to choosing the destination.
        test.findViewById(R.id.butselloc).performClick();
        assertShows("مقصد", test.findViewById(R.id.modeltxttitle));
        // With my-location pressed, a simulated GPS fix must be turned into the address at those
        // coordinates.
        test.findViewById(R.id.setmylocation).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7448);
        fix.setLongitude(51.3753);
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
        assertShows("برج میلاد, بزرگراه همت, تهران, ایران", address);
        test.findViewById(R.id.butselloc).performClick();
        // Confirming the destination hides the confirm button.
        assertEquals(View.GONE, test.findViewById(R.id.butselloc).getVisibility());

        // One step back reopens the destination choice.
        test.findViewById(R.id.backbtn).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.butselloc).getVisibility());
        quiet(); // the destination's address lands before the origin's is asked for
        // A second step back returns to the origin stage with the origin's address restored.
        test.findViewById(R.id.backbtn).performClick();
        assertShows("انتخاب مبدا", test.findViewById(R.id.butselloc));
        assertShows("دروازه قرآن, بلوار چمران, شیراز, ایران", address);
    }

    @Test
    public void navGraphGoesToTheSecondFragmentAndBack() {
        Test_mapir test = start();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving the first fragment removes its button, and button_second brings it back.
        test.findViewById(R.id.button_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(test.findViewById(R.id.button_first));
        test.findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(test.findViewById(R.id.button_first));
    }
}
