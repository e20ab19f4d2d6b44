/*
 * Wraps one target object and a mode number so that a single Runnable class can carry many
 * different deferred actions. run casts the target to the type its mode expects and calls the
 * matching method. Modes 1 to 4 all just run the target as a plain Runnable.
 */
package com.example.eltaxi;

import android.widget.CompoundButton;

/**
 * Runnable that runs one of several posted callbacks, chosen by mode.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Fixed at construction. Any value without a case, 11 and negatives included, falls to the
     * default branch.
     */
    public final int mode;
    /**
     * Must have the type the mode expects, or the cast in run throws ClassCastException.
     */
    public final Object target;

    public DispatchRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((Entezar.PollTask) target).run();
                break;
            case 1:
                ((Runnable) target).run();
                break;
            case 2:
                ((Runnable) target).run();
                break;
            case 3:
                ((Runnable) target).run();
                break;
            case 4:
                ((Runnable) target).run();
                break;
            case 5:
                // Modes 5, 6, 9, 10 and the default hand the target to a static method rather than
                // calling one on it.
                Selectedlocations.SearchTask.runDelayedSearch((Selectedlocations.SearchTask) target);
                break;
            case 6:
                SelectionLocationMapir.SearchTask.runDelayedSearch((SelectionLocationMapir.SearchTask) target);
                break;
            case 7:
                ((Test_mapir.SearchWatcher) target).performDelayedSearch();
                break;
            case 8:
                ((Entezar) target).runStatusCheck();
                break;
            case 9:
                Login.onWaitForLocationTimeout((Login) target);
                break;
            case 10:
                Score.scaleButtonUp((CompoundButton) target);
                break;
            default:
                Test_mapir.initMapView((Test_mapir) target);
                break;
        }
    }
}
