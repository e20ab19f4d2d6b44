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
        // 0 is confirm and 1 is decline. Any other number uses the alert handler.
        switch (variant) {
            case 0: Entezar.onConfirmDialogClick(owner, dialog, which);
            return;
            case 1: Entezar.onDeclineDialogClick(owner, dialog, which);
            return;
            default: Entezar.onAlertDialogClick(owner, dialog, which);
            return;
        }
    }
}
