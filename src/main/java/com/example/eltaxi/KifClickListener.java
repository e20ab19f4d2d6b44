/*
 * Routes clicks from several views to one Kif instance, picking the action from the mode fixed at
 * construction.
 */
package com.example.eltaxi;

import android.view.View;

public final class KifClickListener implements View.OnClickListener {
    public final int mode;
    public final Kif kif;

    public KifClickListener(Kif kif, int mode) {
        this.mode = mode;
        this.kif = kif;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Modes 0 and 1 step the amount by 1000 up or down. Mode 2 passes the clicked view
                // on, and any other mode calls finish.
                kif.adjustAmount(1000);
                break;
            case 1:
                kif.adjustAmount(-1000);
                break;
            case 2:
                kif.onPayClick(v);
                break;
            default:
                kif.finish();
                break;
        }
    }
}
