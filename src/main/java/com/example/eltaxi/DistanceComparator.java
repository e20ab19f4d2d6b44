package com.example.eltaxi;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {

    public final int variant;

    public DistanceComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Each variant casts to one screen's LocationResult, so a list must only hold results from
        // that one screen.
        switch (this.variant) {
            case 0:
                return MapMapir.compareByDistance((MapMapir.LocationResult) obj, (MapMapir.LocationResult) obj2)
;
            case 1:
                return Map_ops.compareByDistance((Map_ops.LocationResult) obj, (Map_ops.LocationResult) obj2)
;
            case 2:
                return Selectedlocations.compareByDistance((Selectedlocations.LocationResult) obj, (Selectedlocations.LocationResult) obj2)
;
            default:
                return SelectionLocationMapir.compareByDistance((SelectionLocationMapir.LocationResult) obj, (SelectionLocationMapir.LocationResult) obj2)
;
        }
    }
}
