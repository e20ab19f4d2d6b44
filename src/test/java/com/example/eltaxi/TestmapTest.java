/*
 * Checks the Testmap screen's osmdroid map: its tile source and starting centre, recentring on GPS
 * fixes, a limit on how far the map can scroll, and stopping and restarting location updates with
 * pause and resume. fixAt delivers a GPS fix through Robolectric's LocationManager shadow.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TestmapTest extends AppTest {

    private void fixAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    @Test
    public void showsShirazOnMapnikTilesThenFollowsTheUserInsideIran() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<Testmap> screen = Robolectric.buildActivity(Testmap.class).setup();
        MapView map = screen.get().findViewById(R.id.map);
        // The map starts on MAPNIK tiles, centred near 29.6095, 52.5431 to within 0.001 degree.
        assertEquals(TileSourceFactory.MAPNIK, map.getTileProvider().getTileSource());
        assertEquals(29.6095, map.getMapCenter().getLatitude(), 1e-3);
        assertEquals(52.5431, map.getMapCenter().getLongitude(), 1e-3);

        fixAt(29.6255, 52.5582);
        waitFor(() -> Math.abs(map.getMapCenter().getLatitude() - 29.6255) < 1e-3);
        // Istanbul lies west of the scroll box: the map stops at its edge.
        fixAt(41.0082, 28.9784);
        // The clamped centre stays north of latitude 35 and east of longitude 44, far from
        // Istanbul's 28.98.
        waitFor(() -> map.getMapCenter().getLatitude() > 35);
        assertTrue(map.getMapCenter().getLongitude() > 44);
        // Left, the screen stops the location updates; back again, it follows the user anew.
        screen.pause();
        // Once paused, the screen has no location listener registered.
        assertTrue(shadowOf(context.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
        screen.resume();
        fixAt(29.6255, 52.5582);
        waitFor(() -> Math.abs(map.getMapCenter().getLatitude() - 29.6255) < 1e-3);
    }
}
