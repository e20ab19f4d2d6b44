package com.example.eltaxi;

import android.view.View;

/**
 * Modes 1 to 5 map to quick buttons one to five; mode 0 is send.
 */
public final class PmClickListener implements View.OnClickListener {
    public final int mode;
    public final Pm pm;

    public PmClickListener(Pm pm, int mode) {
        this.mode = mode;
        this.pm = pm;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Pm.onSendButtonClick(pm, v);
                break;
            case 1:
                Pm.onQuickButton1Click(pm, v);
                break;
            case 2:
                Pm.onQuickButton2Click(pm, v);
                break;
            case 3:
                Pm.onQuickButton3Click(pm, v);
                break;
            case 4:
                Pm.onQuickButton4Click(pm, v);
                break;
            case 5:
                Pm.onQuickButton5Click(pm, v);
                break;
            // Mode 6 and any unlisted mode open quick button six.
            default:
                Pm.onQuickButton6Click(pm, v);
                break;
        }
    }
}
