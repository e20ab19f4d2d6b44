/*
 * Forwards both outcomes of a MapMapir search request that returns a JSON array to the activity:
 * the parsed array goes to onSearchResults and a failure goes to onSearchError.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

public final class MapMapirJsonResponseListener
    implements Response.Listener<JSONArray>, Response.ErrorListener {

    public final MapMapir mapir;

    public MapMapirJsonResponseListener(MapMapir mapir) {
        this.mapir = mapir;
    }

    @Override
    public void onResponse(JSONArray response) {
        mapir.onSearchResults(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mapir.onSearchError(error);
    }
}
