/*
 * Typed Volley callback pair for a Selectedlocations search. A JSONArray reply goes to
 * showSearchResults and an error goes to onSearchError, both static methods given the instance.
 * There is no mode, so each callback always does the same thing.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

public final class SelectedLocationsResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final Selectedlocations selectedLocations;

    public SelectedLocationsResponseListener(Selectedlocations selectedLocations) {
        this.selectedLocations = selectedLocations;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Selectedlocations.onSearchError(selectedLocations, error);
    }

    @Override
    public void onResponse(JSONArray response) {
        Selectedlocations.showSearchResults(selectedLocations, response);
    }
}
