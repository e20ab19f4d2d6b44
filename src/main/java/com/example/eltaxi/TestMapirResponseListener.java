package com.example.eltaxi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TestMapirResponseListener
    implements Response.Listener<String>, Response.ErrorListener {

    public final int variant;

    public final Test_mapir test;

    public TestMapirResponseListener(Test_mapir test, int variant) {
        this.variant = variant;
        this.test = test;
    }

    @Override
    public void onResponse(String response) {
        // Variant 0 parses an address. The error switch keys on 1 for fetch errors, so variant 0
        // errors go to the search handler.
        switch (variant) {
            case 0: Test_mapir.parseAddressResponse(test, response);
            return;
            default: Test_mapir.parseSearchResults(test, response);
            return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (variant) {
            case 1: Test_mapir.handleFetchError(test, error);
            return;
            default: Test_mapir.handleSearchError(test, error);
            return;
        }
    }
}
