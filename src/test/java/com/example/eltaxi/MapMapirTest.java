/*
 * Drives the MapMapir booking activity under Robolectric against the backend store, using model
 * "service". open signs a user in, grants fine location, starts the activity and returns once the
 * osmdroid map holds an overlay. booked builds on open: it moves the map to an origin and then a
 * destination through MapOpsTest.moveTo, confirms each with butselloc, and checks the price. Each
 * test books under its own phone number, so the trip it finds in Backend.store() is the one its
 * own clicks created.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store.Row;

/** The osmdroid booking screen that Main opens for the Map.ir services: the address follows every move of the map. */
public class MapMapirTest extends AppTest {
    /**
     * Label text the screen writes before the formatted price; tests append the expected amount,
     * as in PRICE + "95,000".
     */
    static final String PRICE = "قیمت سرویس:                        ";

    MapMapir open(String phone) {
        signIn(phone);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The "model" extra reaches the stored trip, whose model field the booking test expects to
        // be "service".
        MapMapir a = Robolectric.buildActivity(MapMapir.class, new Intent().putExtra("model", "service")).setup().get();
        // Returns only once the activity has put an overlay on the map, so the moves that follow
        // act on a map that is already set up.
        waitFor(() -> !a.map.getOverlays().isEmpty());
        return a;
    }

    /** Origin Tehran university, destination Tajrish square: 95,000 from the backend. */
    MapMapir booked(String phone) throws InterruptedException {
        MapMapir a = open(phone);
        MapOpsTest.moveTo(a.map, a.textadress, 35.7036, 51.3958, "انقلاب");
        // The first click fixes the origin at the map centre; the second, after the next move,
        // fixes the destination and brings the price.
        a.butselloc.performClick();
        MapOpsTest.moveTo(a.map, a.textadress, 35.8047, 51.4268, "شریعتی");
        a.butselloc.performClick();
        assertShows(PRICE + "95,000", a.eltaxiprice);
        return a;
    }

    @Test
    public void booksWithThePinAndWaitsInEntezarUnderTheTripCode() throws Exception {
        MapMapir a = booked("09120000201");
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000201");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Entezar.class.getName(), next.getComponent().getClassName());
        // Here idsafar is empty, while MapOpsTest expects the trip's id in the same extra.
        assertEquals("", next.getStringExtra("idsafar"));
        assertEquals(trip.s("uniccod"), next.getStringExtra("uniccod"));
        // eltaxi carries the formatted price and gust the bare digits of the same 95,000.
        assertEquals("95,000", next.getStringExtra("eltaxi"));
        assertEquals("95000", next.getStringExtra("gust"));
        assertEquals("service", trip.s("model"));
        assertTrue(trip.s("startaddress").contains("انقلاب") && trip.s("endaddress").contains("شریعتی"));
    }

    @Test
    public void pricesASecondDestinationAndSaysWhenTheBookingFails() throws Exception {
        MapMapir a = booked("09120000203");
        a.seloption.performClick();
        // Turning the second destination on makes the next butselloc click pick a third point,
        // raising the price from 95,000 to 128,000.
        a.switchmaghsad2.performClick();
        MapOpsTest.moveTo(a.map, a.textadress, 35.7575, 51.4100, "ملاصدرا");
        a.butselloc.performClick();
        assertShows(PRICE + "128,000", a.eltaxiprice);
        a.seloption.performClick();
        // Turning it off again returns to the one-way 95,000. Turning it back on and clicking
        // without moving the map re-picks the same point, giving 128,000 again.
        a.switchmaghsad2.performClick();
        assertShows(PRICE + "95,000", a.eltaxiprice);
        a.seloption.performClick();
        a.switchmaghsad2.performClick();
        a.butselloc.performClick();
        assertShows(PRICE + "128,000", a.eltaxiprice);
        // With every HTTPS call failing, the booking shows a NoConnectionError toast and the
        // activity must stay open so the same click can be retried online.
        MapOpsTest.offline(() -> {
            a.senddrivet.performClick();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("NoConnectionError"));
        });
        assertFalse(a.isFinishing());
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000203");
        // The stored price is the two-leg 128,000, and the finish point is the second destination
        // at 35.7575.
        assertEquals("128000", trip.s("userprice"));
        assertEquals(35.7575, Double.parseDouble(trip.s("finishlat")), 1e-4);
        assertTrue(trip.s("finishaddress").contains("ملاصدرا"));
    }

    @Test
    public void searchListsThePlacesNearTheUserFirstAndMovesThere() throws Exception {
        MapMapir a = open("09120000202");
        // The fix sets the user position that search distances are measured from: item 0 is 0 m
        // away and item 2 is 9.1 km away.
        MapOpsTest.fix(35.7575, 51.4100);
        MapOpsTest.moveTo(a.map, a.textadress, 35.7570, 51.4095, "ملاصدرا");
        a.searchadress.setText("میدان");
        // Advances 600 ms of main-looper time after typing, so the search the text change starts
        // can run before the list is polled.
        MapOpsTest.idle(600);
        waitFor(() -> a.searchrec.getAdapter() != null && a.searchrec.getAdapter().getCount() == 3);
        assertEquals("خیابان ملاصدرا, تهران (0 متر)", a.searchrec.getAdapter().getItem(0));
        assertEquals("خیابان آزادی, تهران (9.1 کیلومتر)", a.searchrec.getAdapter().getItem(2));
        // Choosing row 2 closes the search box and recentres the map on that result, at latitude
        // 35.6997.
        a.searchrec.performItemClick(null, 2, 2);
        MapOpsTest.idle(1500);
        assertEquals(View.GONE, a.searchbox.getVisibility());
        waitFor(() -> a.textadress.getText().toString().contains("آزادی"));
        assertEquals(35.6997, a.map.getMapCenter().getLatitude(), 1e-4);
    }
}
