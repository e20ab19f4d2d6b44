/*
 * Click listener for a Map_ops instance whose mode picks one of three instance handlers, each
 * given the clicked view. Any mode other than 0 and 1 goes to handleBackClick.
 */
package com.example.eltaxi;

import android.view.View;

public final class MapOpsClickListener implements View.OnClickListener {
    public final int mode;
    public final Map_ops mapOps;

    public MapOpsClickListener(Map_ops mapOps, int mode) {
        this.mode = mode;
        this.mapOps = mapOps;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                mapOps.onLocateButtonClick(v);
                break;
            case 1:
                mapOps.handleMapCenterClick(v);
                break;
            default:
                mapOps.handleBackClick(v);
                break;
        }
    }
}
