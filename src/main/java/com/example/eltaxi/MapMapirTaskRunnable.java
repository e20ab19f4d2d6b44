/*
 * Runnable that runs one MapMapir location step, chosen by variant. Variant 1 passes first-fix
 * centering through runOnUiThread, so it runs on the UI thread even when this runnable does not.
 * Variant 3 runs the same step directly.
 */
package com.example.eltaxi;

public final class MapMapirTaskRunnable implements Runnable {

    public final int variant;

    public final MapMapir mapir;

    public MapMapirTaskRunnable(MapMapir mapir, int variant) {
        this.variant = variant;
        this.mapir = mapir;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0: mapir.runLocationSetupOnUi();
            return;
            case 1: mapir.runOnUiThread(mapir::centerOnUserLocationOnFirstFix);
            return;
            case 2: mapir.centerOnUserLocation();
            return;
            default: mapir.centerOnUserLocationOnFirstFix();
            return;
        }
    }
}
