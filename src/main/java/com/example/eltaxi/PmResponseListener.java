/*
 * Volley success and error callback for a Pm instance, routed by mode.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PmResponseListener implements Response.Listener, Response.ErrorListener {
    public final int mode;
    public final Pm pm;

    public PmResponseListener(Pm pm, int mode) {
        this.mode = mode;
        this.pm = pm;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only mode 2 has its own error handler. Every other mode, 0 and 1 included, reports to
        // onTravelError.
        switch (mode) {
            case 2:
                pm.onSendMessageError(error);
                break;
            default:
                pm.onTravelError(error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Modes 0 and 1 go to onMessagesLoaded and onTravelLoaded. Any other mode, 2 included,
        // goes to onSendMessageResponse, so a mode-2 listener pairs send replies with send errors.
        switch (mode) {
            case 0:
                pm.onMessagesLoaded((String) response);
                break;
            case 1:
                pm.onTravelLoaded((String) response);
                break;
            default:
                pm.onSendMessageResponse((String) response);
                break;
        }
    }
}
