package com.example.eltaxi;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public DialogClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No owner is held. Variant 0 cancels the dialog, and any other number dismisses it through
        // Login.
        switch (variant) {
            case 0: dialog.cancel();
            return;
            default: Login.dismissDialog(dialog, which);
            return;
        }
    }
}
