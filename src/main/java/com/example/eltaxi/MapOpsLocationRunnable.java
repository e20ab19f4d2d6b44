/*
 * Runnable that runs one Map_ops location step picked by variant: 0 runs the location callback, 1
 * centers on the first fix, 2 centers on the user, and any other number runs notifyFirstFix.
 */
package com.example.eltaxi;

public final class MapOpsLocationRunnable implements Runnable {

    public final Map_ops mapOps;
    public final int variant;

    public MapOpsLocationRunnable(Map_ops mapOps, int variant) {
        this.variant = variant;
        this.mapOps = mapOps;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: mapOps.runLocationCallback(); return;
            case 1: mapOps.centerOnFirstFix(); return;
            case 2: mapOps.centerOnUserLocation(); return;
            default: mapOps.notifyFirstFix(); return;
        }
    }
}
