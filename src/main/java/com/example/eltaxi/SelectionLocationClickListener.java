/*
 * Click listener for SelectionLocationMapir that forwards the instance and the clicked view to a
 * static handler chosen by mode.
 */
package com.example.eltaxi;

import android.view.View;

public final class SelectionLocationClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectionLocationMapir selectionLocation;

    public SelectionLocationClickListener(SelectionLocationMapir selectionLocation, int mode) {
        this.mode = mode;
        this.selectionLocation = selectionLocation;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to onMyLocationClick and mode 1 to onSearchButtonClick. Every other value
        // falls to onSaveClick.
        switch (mode) {
            case 0:
                SelectionLocationMapir.onMyLocationClick(selectionLocation, v);
                break;
            case 1:
                SelectionLocationMapir.onSearchButtonClick(selectionLocation, v);
                break;
            default:
                SelectionLocationMapir.onSaveClick(selectionLocation, v);
                break;
        }
    }
}
