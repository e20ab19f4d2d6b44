/*
 * Click listener that passes a Selectedlocations instance and the clicked view to one of three
 * static Selectedlocations methods.
 */
package com.example.eltaxi;

import android.view.View;

public final class SelectedLocationsClickListener implements View.OnClickListener {
    public final int mode;
    public final Selectedlocations selectedLocations;

    public SelectedLocationsClickListener(Selectedlocations selectedLocations, int mode) {
        this.mode = mode;
        this.selectedLocations = selectedLocations;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to onLocationButtonClick and mode 1 to onSearchButtonClick. Any other value
        // goes to onSaveLocationClick.
        switch (mode) {
            case 0:
                Selectedlocations.onLocationButtonClick(selectedLocations, v);
                break;
            case 1:
                Selectedlocations.onSearchButtonClick(selectedLocations, v);
                break;
            default:
                Selectedlocations.onSaveLocationClick(selectedLocations, v);
                break;
        }
    }
}
