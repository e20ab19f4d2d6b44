/*
 * Volley string callback for Map_ops geocoding. It carries the GeoPoint each request was made for
 * and hands it back together with the response or error.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.osmdroid.util.GeoPoint;

public final class MapOpsGeoResponseListener
    implements Response.ErrorListener, Response.Listener<String> {

    public final Map_ops mapOps;
    public final GeoPoint point;
    public final int variant;

    public MapOpsGeoResponseListener(Map_ops mapOps, GeoPoint point, int variant) {
        this.variant = variant;
        this.mapOps = mapOps;
        this.point = point;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Variant 1 uses Nominatim for both outcomes and variant 0 uses Photon for both. Any other
        // number sends success to Photon but errors to Nominatim.
        switch (variant) {
            case 0: mapOps.onPhotonError(point, error);
            return;
            default: mapOps.onNominatimError(point, error);
            return;
        }
    }

    @Override
    public void onResponse(String response) {
        switch (variant) {
            case 1: mapOps.onNominatimResponse(point, response);
            return;
            default: mapOps.onPhotonResponse(point, response);
            return;
        }
    }
}
