/*
 * Robolectric tests of the SelectionLocationMapir screen on its Mapbox-based map. The tests move
 * the camera and save a named place, then check the stored row and that MapNeshan lists the place
 * and moves there. They also check that a place with no name is refused. Search is started by its
 * button, with results ordered by distance, and the screen centres on a location fix.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store.Row;

/** Adding a saved place on the Map.ir map. */
public class SelectionLocationMapirTest extends AppTest {

    SelectionLocationMapir open(String phone) {
        signIn(phone);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(SelectionLocationMapir.class).setup().get();
    }

    /**
     * moveCamera jumps without animation at zoom 16, so the camera target equals the given point
     * by the time the next line runs.
     */
    static void moveTo(SelectionLocationMapir a, double lat, double lng) {
        a.mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
    }

    @Test
    public void savesThePlaceUnderThePinAndTheBookingScreenGoesThere() throws Exception {
        SelectionLocationMapir a = open("09120000501");
        moveTo(a, 35.7448, 51.3753);
        a.binding.montakhabname.setText("دفتر");
        a.binding.sabtmontakhab.performClick();
        waitFor(a::isFinishing);
        assertEquals("مکان منتخب ثبت شد", ShadowToast.getTextOfLatestToast());
        Row place = Backend.store().find("montakhab", "iduser", "09120000501");
        assertEquals("دفتر", place.s("name"));
        // Compared as strings: the target is stored as the exact value passed to moveTo.
        assertEquals("35.7448", place.s("lat"));
        assertEquals("51.3753", place.s("lang"));
        // A different booking screen, MapNeshan with model taxi, reads the same saved places.
        MapNeshan booking = Robolectric.buildActivity(MapNeshan.class, new Intent().putExtra("model", "taxi")).setup().get();
        booking.montakhabbtn.performClick();
        waitFor(() -> booking.recmontakhab.getAdapter() != null);
        assertEquals("دفتر", MapNeshanTest.title(booking.recmontakhab, 0));
        // Clicking the row's fullbox moves MapNeshan's camera to the saved place.
        MapNeshanTest.row(booking.recmontakhab, 0).findViewById(R.id.fullbox).performClick();
        assertEquals(35.7448, MapNeshanTest.map(booking).getCameraTargetPosition().getLatitude(), 1e-9);
    }

    @Test
    public void refusesAPlaceWithoutAName() throws Exception {
        SelectionLocationMapir a = open("09120000502");
        // No name is typed, so the error toast arrives asynchronously and no row is stored.
        a.binding.sabtmontakhab.performClick();
        waitFor(() -> "خطا در ثبت مکان منتخب".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Backend.store().find("montakhab", "iduser", "09120000502"));
    }

    @Test
    public void searchListsTheNearestPlaceFirstAndMovesTheMapThere() throws Exception {
        SelectionLocationMapir a = open("09120000503");
        moveTo(a, 35.7448, 51.3753);
        a.binding.searchEditText.setText("میدان");
        // On this screen the search runs from the button rather than from typing alone.
        a.binding.searchButton.performClick();
        waitFor(() -> a.binding.searchResultsListView.getAdapter() != null);
        ListAdapter results = a.binding.searchResultsListView.getAdapter();
        assertEquals(4, results.getCount());
        // From 35.7448, 51.3753 the first result is 3.4 km away and the second 6.0 km, so results
        // run nearest first.
        assertEquals("میدان ونک, خیابان ملاصدرا, تهران, ایران (3.4 کیلومتر)", results.getItem(0));
        assertEquals("میدان آزادی, خیابان آزادی, تهران, ایران (6.0 کیلومتر)", results.getItem(1));
        a.binding.searchResultsListView.performItemClick(null, 1, 1);
        assertEquals(35.6997, a.mapboxMap.getCameraPosition().target.getLatitude(), 1e-9);
    }

    @Test
    public void centresOnMyLocation() throws Exception {
        SelectionLocationMapir a = open("09120000504");
        // The fix is supplied before the click, so the button has a position to use at once.
        MapOpsTest.fix(35.7088, 51.3838);
        a.binding.btnMyLocation.performClick();
        // Exact equality holds because the camera target keeps the fix's latitude unchanged.
        waitFor(() -> a.mapboxMap.getCameraPosition().target.getLatitude() == 35.7088);
        assertEquals(51.3838, a.mapboxMap.getCameraPosition().target.getLongitude(), 1e-9);
    }
}
