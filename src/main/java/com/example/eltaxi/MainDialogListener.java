/*
 * Dialog button callback for Main. Mode 0 goes to onLocationDialogCityClick and every other mode
 * to onLocationSettingsClick, each a static Main method given the instance, the dialog and the
 * pressed button index.
 */
package com.example.eltaxi;

import android.content.DialogInterface;

public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Main main;

    public MainDialogListener(Main main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                Main.onLocationDialogCityClick(main, dialog, which);
                break;
            default:
                Main.onLocationSettingsClick(main, dialog, which);
                break;
        }
    }
}
