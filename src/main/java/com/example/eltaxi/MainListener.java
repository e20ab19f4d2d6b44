/*
 * A single listener class that covers Volley responses and errors, city selection, and Play
 * services task success and failure for Main. Each callback forwards to a static Main method
 * together with the instance. Only the two Volley callbacks read the mode; the other three always
 * forward the same way.
 */
package com.example.eltaxi;

import android.location.Location;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONObject;

public final class MainListener implements Response.Listener, Response.ErrorListener, CitySelectionDialog.CitySelectionListener, OnSuccessListener, OnFailureListener {
    public final int mode;
    public final Main main;

    public MainListener(Main main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Error modes 1 and 7 have their own handlers. Any other mode, 0 and 5 included, goes to
        // onSaveCityError.
        switch (mode) {
            case 1:
                Main.onMapIrError(main, error);
                break;
            case 7:
                Main.onCityDataError(main, error);
                break;
            default:
                Main.onSaveCityError(main, error);
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Success modes 0 and 5 expect a String. Every other mode casts to JSONObject, so the mode
        // must match the request type or the cast throws.
        switch (mode) {
            case 0:
                Main.onMapIrResponse(main, (String) response);
                break;
            case 5:
                Main.onUnreadMessagesLoaded(main, (String) response);
                break;
            default:
                Main.onCityDataLoaded(main, (JSONObject) response);
                break;
        }
    }

    @Override
    public void onCitySelected(String cityName, String cityId) {
        Main.onCitySelected(main, cityName, cityId);
    }

    @Override
    public void onSuccess(Object location) {
        // Casts the task result to Location, so this listener only suits tasks that yield one.
        Main.onLocationReceived(main, (Location) location);
    }

    @Override
    public void onFailure(Exception e) {
        Main.onLocationFailure(main, e);
    }
}
