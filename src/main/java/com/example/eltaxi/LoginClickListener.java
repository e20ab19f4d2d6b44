/*
 * Sends view clicks to one of three static Login handlers, passing the Login instance and the
 * clicked view.
 */
package com.example.eltaxi;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final Login login;

    public LoginClickListener(Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 and 1 have handlers of their own, and any other value goes to onHarimLinkClick.
        switch (mode) {
            case 0:
                Login.onActionButtonClick(login, v);
                break;
            case 1:
                Login.onRulesLinkClick(login, v);
                break;
            default:
                Login.onHarimLinkClick(login, v);
                break;
        }
    }
}
