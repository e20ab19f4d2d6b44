package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TakhfifResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final Takhfif takhfif;

    public TakhfifResponseListener(Takhfif takhfif) {
        this.takhfif = takhfif;
    }

    @Override
    public void onResponse(String response) {
        // Success and error both go to the handlers of the Takhfif instance passed in.
        takhfif.handleResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        takhfif.handleError(error);
    }
}
