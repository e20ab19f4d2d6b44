/*
 * Typed String Volley callbacks for SelectionLocationMapir. The mode pairs each success handler
 * with an error handler, all of them static methods given the instance.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SelectionLocationResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final int mode;
    public final SelectionLocationMapir selectionLocation;

    public SelectionLocationResponseListener(SelectionLocationMapir selectionLocation, int mode) {
        this.mode = mode;
        this.selectionLocation = selectionLocation;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Mode 1 goes to onSearchError. Any other mode, 0 included, goes to onMontakhabError.
        switch (mode) {
            case 1:
                SelectionLocationMapir.onSearchError(selectionLocation, error);
                break;
            default:
                SelectionLocationMapir.onMontakhabError(selectionLocation, error);
                break;
        }
    }

    @Override
    public void onResponse(String response) {
        // Mode 0 goes to onMontakhabSaved, and any other mode, 1 included, goes to
        // onSearchResponse. Mode 1 thus pairs search replies with search errors, and mode 0 pairs
        // onMontakhabSaved with onMontakhabError.
        switch (mode) {
            case 0:
                SelectionLocationMapir.onMontakhabSaved(selectionLocation, response);
                break;
            default:
                SelectionLocationMapir.onSearchResponse(selectionLocation, response);
                break;
        }
    }
}
