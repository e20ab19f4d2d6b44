/*
 * Maps click modes to actions on the Main screen. Mode 0 calls the instance's showPopup, while
 * modes 1 to 10 and the default pass the instance and the clicked view to static Main methods.
 */
package com.example.eltaxi;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final Main main;

    public MainClickListener(Main main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        // Any mode above 10 or below 0 ends in onDriverLoginClick, so a new action must get its
        // own case before the default or it will silently trigger the driver login path.
        switch (mode) {
            case 0:
                main.showPopup(v);
                break;
            case 1:
                Main.onMadreseButtonClick(main, v);
                break;
            case 2:
                Main.onMotorButtonClick(main, v);
                break;
            case 3:
                Main.onVanetButtonClick(main, v);
                break;
            case 4:
                Main.hideWebView(main, v);
                break;
            case 5:
                Main.openActiveTravelScreen(main, v);
                break;
            case 6:
                Main.openTakhfifScreen(main, v);
                break;
            case 7:
                Main.openKifScreen(main, v);
                break;
            case 8:
                Main.openChatScreen(main, v);
                break;
            case 9:
                Main.openReferralScreen(main, v);
                break;
            case 10:
                Main.openKarbaryScreen(main, v);
                break;
            default:
                Main.onDriverLoginClick(main, v);
                break;
        }
    }
}
