/*
 * Robolectric tests of the Selectedlocations screen on an osmdroid map. One test opens it from
 * MapMapir's add button, centres the map, saves a named place, and checks the stored row and
 * MapMapir's list of saved places. The other tests check search results ordered by distance from
 * the map centre, and centring on a location fix. open signs in and grants fine location before
 * building the activity.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store.Row;

/** Adding a saved place on the osmdroid map, opened from a booking screen. */
public class SelectedlocationsTest extends AppTest {

    Selectedlocations open(String phone) {
        signIn(phone);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(Selectedlocations.class).setup().get();
    }

    @Test
    public void savesThePlaceUnderThePinAndTheBookingScreenListsIt() throws Exception {
        // This test builds the screen from MapMapir's intent instead of through open(), so fine
        // location is not granted.
        signIn("09120000401");
        MapMapir booking = Robolectric.buildActivity(MapMapir.class, new Intent().putExtra("model", "service")).setup().get();
        booking.btnplusmontakhab.performClick();
        Intent add = shadowOf(booking).getNextStartedActivity();
        assertEquals(Selectedlocations.class.getName(), add.getComponent().getClassName());
        Selectedlocations a = Robolectric.buildActivity(Selectedlocations.class, add).setup().get();
        // The saved point is the map centre, so this line decides the stored lat and lang.
        a.binding.map.getController().setCenter(new GeoPoint(35.7775, 51.4190));
        a.binding.montakhabname.setText("باشگاه");
        a.binding.sabtmontakhab.performClick();
        waitFor(a::isFinishing);
        assertEquals("مکان منتخب ثبت شد", ShadowToast.getTextOfLatestToast());
        Row place = Backend.store().find("montakhab", "iduser", "09120000401");
        assertEquals("باشگاه", place.s("name"));
        // Both values are stored as strings and compared within 1e-4, because the centre read back
        // from osmdroid may not be exact.
        assertEquals(35.7775, Double.parseDouble(place.s("lat")), 1e-4);
        assertEquals(51.4190, Double.parseDouble(place.s("lang")), 1e-4);
        booking.montakhabbtn.performClick();
        waitFor(() -> booking.recmontakhab.getAdapter() != null);
        assertEquals("باشگاه", MapNeshanTest.title(booking.recmontakhab, 0));
    }

    @Test
    public void searchListsTheNearestPlaceFirstAndMovesTheMapThere() throws Exception {
        Selectedlocations a = open("09120000402");
        a.binding.map.getController().setCenter(new GeoPoint(35.7575, 51.4100));
        a.binding.searchEditText.setText("میدان");
        // Search starts from the typed text alone, with no button; MapOpsTest.idle(600) gives it
        // time to fire.
        MapOpsTest.idle(600);
        waitFor(() -> a.binding.searchResultsListView.getAdapter() != null);
        ListAdapter results = a.binding.searchResultsListView.getAdapter();
        assertEquals(4, results.getCount());
        // Distances are measured in km from the centre set above, to one decimal. The first result
        // lies at the centre and the fourth 346 km away.
        assertEquals("میدان ونک, خیابان ملاصدرا, تهران, ایران (0.0 کیلومتر)", results.getItem(0));
        assertEquals("میدان نقش جهان, خیابان سپه, اصفهان, ایران (346.0 کیلومتر)", results.getItem(3));
        // Clicking position 3 moves the map to that result, at latitude 32.6575.
        a.binding.searchResultsListView.performItemClick(null, 3, 3);
        assertEquals(32.6575, a.binding.map.getMapCenter().getLatitude(), 1e-4);
    }

    @Test
    public void centresOnMyLocationOnceItIsKnown() throws Exception {
        Selectedlocations a = open("09120000403");
        a.binding.btnMyLocation.performClick();
        // The waiting toast shows before any fix, and the map moves only once MapOpsTest.fix
        // supplies one.
        assertEquals("در حال دریافت موقعیت... لطفا صبر کنید", ShadowToast.getTextOfLatestToast());
        MapOpsTest.fix(35.7088, 51.3838);
        waitFor(() -> Math.abs(a.binding.map.getMapCenter().getLatitude() - 35.7088) < 1e-4);
        assertEquals(51.3838, a.binding.map.getMapCenter().getLongitude(), 1e-4);
    }
}
