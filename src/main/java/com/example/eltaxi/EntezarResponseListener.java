package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One instance serves one request; mode picks which pair of success and error handlers runs.
 */
public final class EntezarResponseListener implements Response.Listener, Response.ErrorListener {
    public final int mode;
    public final Entezar entezar;

    public EntezarResponseListener(Entezar entezar, int mode) {
        this.mode = mode;
        this.entezar = entezar;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Mode 0 reports its errors to the restart handler, as it does its replies; every other
        // mode, including 1 and 2, routes to the request error handler.
        switch (mode) {
            case 0:
                entezar.onRestartError(error);
                break;
            default:
                Entezar.sendRequestError(error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Response casts to String, so this listener only suits requests that deliver String
        // bodies.
        switch (mode) {
            case 0:
                entezar.onRestartResponse((String) response);
                break;
            case 2:
                entezar.onCancelResponse((String) response);
                break;
            default:
                entezar.handleDriversResponse((String) response);
                break;
        }
    }
}
