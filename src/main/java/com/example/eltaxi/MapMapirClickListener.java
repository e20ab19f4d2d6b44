/*
 * Click listener for MapMapir buttons that holds the activity and a variant, which picks the
 * activity handler that receives the clicked view.
 */
package com.example.eltaxi;

import android.view.View;

public final class MapMapirClickListener implements View.OnClickListener {

    public final int variant;

    public final MapMapir mapir;

    public MapMapirClickListener(MapMapir mapir, int variant) {
        this.variant = variant;
        this.mapir = mapir;
    }

    @Override
    public final void onClick(View v) {
        // Variant 0 is the select-location button. Any other number runs locate.
        switch (variant) {
            case 0: mapir.onSelectLocationClick(v);
            return;
            default: mapir.onLocateButtonClick(v);
            return;
        }
    }
}
