/*
 * Click listener that forwards the clicked view to one of seven handlers on a Pm instance. Mode 0
 * goes to onSendButtonClick, and modes 1 to 5 go to the quick-button handler with the same number.
 */
package com.example.eltaxi;

import android.view.View;

public final class PmClickListener implements View.OnClickListener {
    public final int mode;
    public final Pm pm;

    public PmClickListener(Pm pm, int mode) {
        this.mode = mode;
        this.pm = pm;
    }

    @Override
    public final void onClick(View v) {
        // Every mode not matched below, 6 included, runs onQuickButton6Click, so a stray mode
        // value still triggers a quick-button action.
        switch (mode) {
            case 0:
                pm.onSendButtonClick(v);
                break;
            case 1:
                pm.onQuickButton1Click(v);
                break;
            case 2:
                pm.onQuickButton2Click(v);
                break;
            case 3:
                pm.onQuickButton3Click(v);
                break;
            case 4:
                pm.onQuickButton4Click(v);
                break;
            case 5:
                pm.onQuickButton5Click(v);
                break;
            default:
                pm.onQuickButton6Click(v);
                break;
        }
    }
}
