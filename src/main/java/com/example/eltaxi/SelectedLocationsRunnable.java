/*
 * Deferred action for Selectedlocations. Mode 0 runs centerOnMyLocation and any other mode runs
 * centerOnUiThread, both static methods given the instance.
 */
package com.example.eltaxi;

public final class SelectedLocationsRunnable implements Runnable {
    public final int mode;
    public final Selectedlocations selectedLocations;

    public SelectedLocationsRunnable(Selectedlocations selectedLocations, int mode) {
        this.mode = mode;
        this.selectedLocations = selectedLocations;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Selectedlocations.centerOnMyLocation(selectedLocations);
                break;
            default:
                Selectedlocations.centerOnUiThread(selectedLocations);
                break;
        }
    }
}
