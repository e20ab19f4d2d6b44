// Stand-in for Play services' LocationRequest (play-services-location): how often and how precisely to get fixes.
package com.google.android.gms.location;

/**
 * Only the smaller of the two intervals is read back; priority is stored but never read.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private long fastestInterval;
    private int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getMinUpdateIntervalMillis() {
        return Math.min(interval, fastestInterval);
    }
}
