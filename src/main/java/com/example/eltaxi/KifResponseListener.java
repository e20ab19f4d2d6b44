package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Error modes 0 and 2 and success modes 1 and 3 are paired differently, so one instance handles
 * only one side properly.
 */
public final class KifResponseListener implements Response.ErrorListener, Response.Listener {
    public final int mode;
    public final Kif kif;

    public KifResponseListener(Kif kif, int mode) {
        this.mode = mode;
        this.kif = kif;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Mode 1 and 3 both reach the transactions error handler here.
        switch (mode) {
            case 0:
                Kif.onBalanceUpdateError(kif, error);
                break;
            case 2:
                Kif.onBalanceError(kif, error);
                break;
            default:
                Kif.onTransactionsError(kif, error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Only mode 3 expects a JSONObject; all others cast the response to String.
        switch (mode) {
            case 1:
                Kif.onBalanceUpdateResponse(kif, (String) response);
                break;
            case 3:
                Kif.onTransactionsResponse(kif, (JSONObject) response);
                break;
            default:
                Kif.onBalanceLoaded(kif, (String) response);
                break;
        }
    }
}
