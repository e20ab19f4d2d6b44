/*
 * Dialog button handler for the Entezar screen: variant 0 cancels the safar, 1 finishes the
 * activity, and any other value restarts the trip. The which argument, naming the pressed button,
 * is ignored.
 */
package com.example.eltaxi;

import android.content.DialogInterface;

public final class EntezarDialogClickListener implements DialogInterface.OnClickListener {
    public final Entezar owner;
    public final int variant;

    public EntezarDialogClickListener(Entezar owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0: owner.cancelSafar();
            return;
            case 1: owner.finish();
            return;
            default: owner.restartTrip();
            return;
        }
    }
}
