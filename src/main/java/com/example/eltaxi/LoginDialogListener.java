/*
 * Lets one class serve as the button callback for several Login dialogs. The mode picks which
 * static Login handler receives the instance, the dialog and the pressed button index.
 */
package com.example.eltaxi;

import android.content.DialogInterface;

public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Login login;

    public LoginDialogListener(Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Modes 0 to 7 each map to one handler. Any value above 7 or below 0 falls to
        // onLocationTimeoutCityClick, so a new mode needs its own case above the default.
        switch (mode) {
            case 0:
                Login.onRegistrationErrorRetryClick(login, dialog, which);
                break;
            case 1:
                Login.onRegistrationErrorDownloadClick(login, dialog, which);
                break;
            case 2:
                Login.onPermissionExplanationClick(login, dialog, which);
                break;
            case 3:
                Login.onLocationRequiredWaitClick(login, dialog, which);
                break;
            case 4:
                Login.onLocationRequiredCityClick(login, dialog, which);
                break;
            case 5:
                Login.onEnableLocationSettingsClick(login, dialog, which);
                break;
            case 6:
                Login.onPermissionSettingsClick(login, dialog, which);
                break;
            case 7:
                Login.onLocationTimeoutRetryClick(login, dialog, which);
                break;
            default:
                Login.onLocationTimeoutCityClick(login, dialog, which);
                break;
        }
    }
}
