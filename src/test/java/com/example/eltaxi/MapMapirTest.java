package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;
import backend.Store.Row;

/** The osmdroid booking screen that Main opens for the Map.ir services: the address follows every move of the map. */
public class MapMapirTest extends AppTest {

    MapMapir open(String phone) {
        signIn(phone);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapMapir a = Robolectric.buildActivity(MapMapir.class, new Intent().putExtra("model", "service")).setup().get();
        waitFor(() -> !a.map.getOverlays().isEmpty());
        return a;
    }

    @Test
    public void booksWithThePinAndWaitsInEntezarUnderTheTripCode() throws Exception {
        MapMapir a = open("09120000201");
        MapOpsTest.moveTo(a.map, a.textadress, 35.7036, 51.3958, "انقلاب");
        a.butselloc.performClick();
        MapOpsTest.moveTo(a.map, a.textadress, 35.8047, 51.4268, "شریعتی");
        a.butselloc.performClick();
        assertShows("قیمت سرویس:                        95,000", a.eltaxiprice);
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000201");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Entezar.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("idsafar"));
        assertEquals(trip.s("uniccod"), next.getStringExtra("uniccod"));
        assertEquals("95,000", next.getStringExtra("eltaxi"));
        assertEquals("95000", next.getStringExtra("gust"));
        assertEquals("service", trip.s("model"));
        assertTrue(trip.s("startaddress").contains("انقلاب") && trip.s("endaddress").contains("شریعتی"));
    }

    @Test
    public void searchListsThePlacesNearTheUserFirstAndMovesThere() throws Exception {
        MapMapir a = open("09120000202");
        MapOpsTest.fix(35.7575, 51.4100);
        MapOpsTest.moveTo(a.map, a.textadress, 35.7570, 51.4095, "ملاصدرا");
        a.searchadress.setText("میدان");
        MapOpsTest.idle(600);
        waitFor(() -> a.searchrec.getAdapter() != null && a.searchrec.getAdapter().getCount() == 3);
        assertEquals("خیابان ملاصدرا, تهران (0 متر)", a.searchrec.getAdapter().getItem(0));
        assertEquals("خیابان آزادی, تهران (9.1 کیلومتر)", a.searchrec.getAdapter().getItem(2));
        a.searchrec.performItemClick(null, 2, 2);
        MapOpsTest.idle(1500);
        assertEquals(View.GONE, a.searchbox.getVisibility());
        waitFor(() -> a.textadress.getText().toString().contains("آزادی"));
        assertEquals(35.6997, a.map.getMapCenter().getLatitude(), 1e-4);
    }
}
