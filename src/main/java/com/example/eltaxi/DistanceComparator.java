/*
 * Orders two location results by distance by delegating to the static compareByDistance of one of
 * four screens. The variant picks the screen, and so the LocationResult type both arguments must
 * have. Because the Comparator is raw, a mismatched element type fails only as a
 * ClassCastException inside compare.
 */
package com.example.eltaxi;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {

    public final int variant;

    public DistanceComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            case 0:
                return MapMapir.compareByDistance((MapMapir.LocationResult) first, (MapMapir.LocationResult) second);
            case 1:
                return Map_ops.compareByDistance((Map_ops.LocationResult) first, (Map_ops.LocationResult) second);
            case 2:
                return Selectedlocations.compareByDistance((Selectedlocations.LocationResult) first, (Selectedlocations.LocationResult) second);
            default:
                return SelectionLocationMapir.compareByDistance((SelectionLocationMapir.LocationResult) first, (SelectionLocationMapir.LocationResult) second);
        }
    }
}
