/*
 * Serves as both the success and the error callback for Volley requests on a Kif instance, routing
 * each by a fixed mode.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class KifResponseListener implements Response.ErrorListener, Response.Listener {
    public final int mode;
    public final Kif kif;

    public KifResponseListener(Kif kif, int mode) {
        this.mode = mode;
        this.kif = kif;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only modes 0 and 2 have their own error handler. Every other mode, 1 and 3 included,
        // reports to onTransactionsError.
        switch (mode) {
            case 0:
                kif.onBalanceUpdateError(error);
                break;
            case 2:
                kif.onBalanceError(error);
                break;
            default:
                kif.onTransactionsError(error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // The success cases differ from the error cases: modes 1 and 3 have their own handlers,
        // and every other mode, 0 and 2 included, goes to onBalanceLoaded. Mode 3 casts to
        // JSONObject and the rest cast to String, so the request's result type must match.
        switch (mode) {
            case 1:
                kif.onBalanceUpdateResponse((String) response);
                break;
            case 3:
                kif.onTransactionsResponse((JSONObject) response);
                break;
            default:
                kif.onBalanceLoaded((String) response);
                break;
        }
    }
}
