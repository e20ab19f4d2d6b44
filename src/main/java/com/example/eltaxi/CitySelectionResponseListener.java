/*
 * Receives the result of a Volley request for a JSON array. Every success goes to
 * CitySelectionDialog whatever the variant, while errors go to CitySelectionDialog when variant is
 * 1 and to StartSafar otherwise.
 */
package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

public final class CitySelectionResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {

    public final Object owner;
    public final int variant;

    public CitySelectionResponseListener(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray allCities) {
        // Success ignores variant and always casts owner to CitySelectionDialog.
        CitySelectionDialog.onFetchCitiesSuccess((CitySelectionDialog) owner, allCities);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (variant) {
            case 1: CitySelectionDialog.onFetchCitiesError((CitySelectionDialog) owner, volleyError);
            return;
            default: ((StartSafar) owner).onRecreateError(volleyError);
            return;
        }
    }
}
