/*
 * Implements insets, Volley error, Play services task, Neshan map and OkHttp authenticator
 * callbacks in one class. Only the insets and Volley error callbacks read variant. Task callbacks
 * always go to the SMS start handlers in Login, authentication goes to NetworkUtils, and map taps
 * do nothing.
 */
package com.example.eltaxi;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

import androidx.core.view.WindowInsetsCompat;

// Shared callback; the variant selects the screen handling the insets or error.
public final class MultiActionListener
    implements androidx.core.view.OnApplyWindowInsetsListener,
        Response.ErrorListener,
        OnSuccessListener,
        OnFailureListener,
        MapView.OnMapClickListener,
        MapView.OnMarkerClickListener,
        Authenticator {

    /**
     * The same number means different things per callback. For example, 2 selects the Entezar
     * error handler, but for insets it falls to the Test_mapir default.
     */
    public final int variant;

    public MultiActionListener(int variant) {
        this.variant = variant;
    }

    /**
     * Marker clicks ignore variant: MapNeshan, the only Neshan map, does nothing on them.
     */
    @Override
    public final void OnMarkerClicked(Marker marker) {
    }

    @Override
    public final Request authenticate(Route route, okhttp3.Response response) {
        // Whatever NetworkUtils.authenticate returns is handed to OkHttp. Under the OkHttp
        // Authenticator contract, a null result means the request is not retried with new
        // credentials.
        return NetworkUtils.authenticate(route, response);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Most variants share Pishin.applyWindowInsets. Numbers missing from this list, such as 2,
        // 6, 8 or 11, go to Test_mapir.applyInsets, so a screen needing other padding must have
        // its own case here.
        switch (variant) {
            case 0: return Pishin.applyWindowInsets(v, insets);
            case 1: return Pishin.applyWindowInsets(v, insets);
            case 3: return Pishin.applyWindowInsets(v, insets);
            case 4: return Pishin.applyWindowInsets(v, insets);
            case 5: return Pishin.applyWindowInsets(v, insets);
            case 7: return Login.applyWindowInsets(v, insets);
            case 10: return Main.applyWindowInsets(v, insets);
            case 13: return MapMapir.applyInsetsPadding(v, insets);
            case 16: return Pishin.applyWindowInsets(v, insets);
            case 17: return Map_ops.applyWindowInsets(v, insets);
            case 18: return Moaref.applyWindowInsets(v, insets);
            case 20: return Pishin.applyWindowInsets(v, insets);
            case 22: return Score.applyInsetPadding(v, insets);
            case 23: return Pishin.applyWindowInsets(v, insets);
            case 24: return Pishin.applyWindowInsets(v, insets);
            case 25: return StartSafar.applyPaddingFromInsets(v, insets);
            case 26: return Pishin.applyWindowInsets(v, insets);
            default: return Test_mapir.applyInsets(v, insets);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Any variant other than 2, 6, 11 or 12, including every insets variant, reports the error
        // to Pm.onLoadMessagesError.
        switch (variant) {
            case 2: Entezar.sendRequestError(volleyError);
            return;
            case 6: Login.onNominatimError(volleyError);
            return;
            case 11: Main.onRequestError(volleyError);
            return;
            case 12: Main.onSecondaryRequestError(volleyError);
            return;
            default: Pm.onLoadMessagesError(volleyError);
            return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        Login.onSmsStartFailure(e);
    }

    @Override
    public final void onMapClick(org.neshan.common.model.LatLng point) {
        // MapNeshan does nothing on map taps.
    }

    @Override
    public final void onSuccess(Object result) {
        // The raw OnSuccessListener receives Object, which is cast to Void, so this listener only
        // fits a task whose result type is Void.
        Login.onSmsStartSuccess((Void) result);
    }
}
