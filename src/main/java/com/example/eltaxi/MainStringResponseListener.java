/*
 * Volley success callback for Main that also carries a string key, which is passed through to the
 * handler together with the response.
 */
package com.example.eltaxi;

import com.android.volley.Response;

import org.json.JSONArray;

public final class MainStringResponseListener implements Response.Listener {
    public final int mode;
    public final Main main;
    public final String key;

    public MainStringResponseListener(Main main, String key, int mode) {
        this.mode = mode;
        this.main = main;
        this.key = key;
    }

    @Override
    public final void onResponse(Object response) {
        // Mode 0 expects a String reply. Any other mode casts the reply to JSONArray and goes to
        // onCitiesLoaded.
        switch (mode) {
            case 0:
                Main.onMapTaxiResponse(main, key, (String) response);
                break;
            default:
                Main.onCitiesLoaded(main, key, (JSONArray) response);
                break;
        }
    }
}
