/*
 * Volley string callback that passes the response body of a MapNeshan geocoding request to
 * onGeocodingResponse and any VolleyError to onGeocodingError. It keeps no state beyond the
 * activity.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MapNeshanResponseListener
    implements Response.Listener<String>, Response.ErrorListener {

    public final MapNeshan neshan;

    public MapNeshanResponseListener(MapNeshan neshan) {
        this.neshan = neshan;
    }

    @Override
    public void onResponse(String response) {
        neshan.onGeocodingResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        neshan.onGeocodingError(error);
    }
}
