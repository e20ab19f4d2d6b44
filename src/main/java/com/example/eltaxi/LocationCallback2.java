package com.example.eltaxi;

public final class LocationCallback2 implements Runnable {

    public final Map_ops mapOps;
    public final int variant;

    public LocationCallback2(Map_ops mapOps, int variant) {
        this.variant = variant;
        this.mapOps = mapOps;
    }

    @Override
    public final void run() {
        // Variant 0 is the general callback. Numbers above 2 only send the first-fix notice.
        switch (variant) {
            case 0: Map_ops.runLocationCallback(mapOps); return;
            case 1: Map_ops.centerOnFirstFix(mapOps); return;
            case 2: Map_ops.centerOnUserLocation(mapOps); return;
            default: Map_ops.notifyFirstFix(mapOps); return;
        }
    }
}
