/*
 * Turns map scrolling into throttled reverse-geocoding requests for the owner map screen. Each
 * scroll event cancels the pending check and schedules it again 1000 ms later on the main thread,
 * so the check runs only after scrolling has paused that long. The check reads the map center and
 * calls owner.fetchFromNominatim if no point has been requested yet. Otherwise it calls it only
 * when more than 1000 ms have passed since the last request and the center has moved more than 50
 * m from owner.lastRequestedPoint.
 */
package com.example.eltaxi;

import android.os.Handler;
import android.os.Looper;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;

class MapMapirCenterListener implements MapListener {
    final MapMapir owner;

    public MapMapirCenterListener(MapMapir owner) {
        this.owner = owner;
        this.lastUpdateTime = 0;
        this.DELAY_MS = 1000;
        this.handler = new Handler(Looper.getMainLooper());
        this.requestRunnable = this::processMapCenter;
    }

    private long lastUpdateTime;
    private final long DELAY_MS;
    private final Handler handler;
    private final Runnable requestRunnable;

    private static final double DISTANCE_THRESHOLD = 50.0;

    /**
     * Haversine great-circle distance in metres on a sphere of radius 6371000 m; two points 0.001°
     * of latitude apart come out at about 111 m, which passes the 50 m threshold.
     */
    private double distanceBetween(GeoPoint p1, GeoPoint p2) {
        final int R = 6371000; // شعاع زمین به متر
        double lat1 = Math.toRadians(p1.getLatitude());
        double lon1 = Math.toRadians(p1.getLongitude());
        double lat2 = Math.toRadians(p2.getLatitude());
        double lon2 = Math.toRadians(p2.getLongitude());

        double dLat = lat2 - lat1;
        double dLon = lon2 - lon1;

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c;
    }

    private void processMapCenter() {
        GeoPoint center = (GeoPoint) owner.map.getMapCenter();

        if (shouldRequestLocation(center)) {
            // Stored before the fetch so that the next check measures its distance from this
            // point.
            owner.lastRequestedPoint = center;
            owner.fetchFromNominatim(center);
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    private boolean shouldRequestLocation(GeoPoint current) {
        if (owner.lastRequestedPoint == null) {
            return true;
        }

        boolean timeLapsed = (System.currentTimeMillis() - lastUpdateTime) > DELAY_MS;
        boolean farEnough = distanceBetween(owner.lastRequestedPoint, current) > DISTANCE_THRESHOLD;

        return timeLapsed && farEnough;
    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        handler.removeCallbacks(requestRunnable);
        handler.postDelayed(requestRunnable, DELAY_MS);
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        return false;
    }
}
