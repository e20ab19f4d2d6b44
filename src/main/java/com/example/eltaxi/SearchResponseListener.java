package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

public final class SearchResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final Map_ops mapOps;

    public SearchResponseListener(Map_ops mapOps) {
        this.mapOps = mapOps;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Results and errors both go to the Map_ops instance held here.
        mapOps.showSearchResults(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mapOps.onSearchError(error);
    }
}
