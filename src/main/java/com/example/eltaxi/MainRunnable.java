/*
 * Deferred actions posted for Main: the mode picks one of four static Main methods, each passed
 * the instance. Any mode other than 0, 1 and 2 runs launchMotorMap.
 */
package com.example.eltaxi;

public final class MainRunnable implements Runnable {
    public final int mode;
    public final Main main;

    public MainRunnable(Main main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Main.runDelayedPermissionCheck(main);
                break;
            case 1:
                Main.openRahedaneshPage(main);
                break;
            case 2:
                Main.launchVanetMap(main);
                break;
            default:
                Main.launchMotorMap(main);
                break;
        }
    }
}
