/*
 * Volley string callback for MapMapir geocoding requests. It carries the GeoPoint each request was
 * made for and passes it back together with the response or error.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.osmdroid.util.GeoPoint;

public final class MapMapirGeoResponseListener
    implements Response.Listener<String>, Response.ErrorListener {

    public final int variant;

    public final MapMapir mapir;

    public final GeoPoint point;

    public MapMapirGeoResponseListener(MapMapir mapir, GeoPoint point, int variant) {
        this.variant = variant;
        this.mapir = mapir;
        this.point = point;
    }

    @Override
    public void onResponse(String response) {
        switch (variant) {
            case 0: mapir.onNominatimResponse(point, response);
            return;
            default: mapir.onPhotonResponse(point, response);
            return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Variant 0 uses Nominatim for both outcomes and variant 1 uses Photon for both. Any other
        // number sends success to Photon but errors to Nominatim.
        switch (variant) {
            case 1: mapir.onPhotonError(point, error);
            return;
            default: mapir.onNominatimError(point, error);
            return;
        }
    }
}
