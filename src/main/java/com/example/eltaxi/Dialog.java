/*
 * Loading dialog of a screen that waits for the server: a window over the activity showing the
 * loading layout. dismissdialog does nothing when nothing shows, so every reply may call it, more
 * than once.
 */
package com.example.eltaxi;

import android.app.Activity;

public class Dialog {
    private final Activity activity;
    private android.app.Dialog dialog;

    public Dialog(Activity activity) {
        this.activity = activity;
    }

    public void startLoadingdialog() {
        if (dialog == null) {
            dialog = new android.app.Dialog(activity);
            dialog.setContentView(R.layout.loading);
        }
        dialog.show();
    }

    public void dismissdialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
