package com.example.eltaxi;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class NetworkUtils {
    /** The backend knows the user by the phone it is sent and asks for no credentials, so a challenge is not retried. */
    public static Request authenticate(Route route, Response response) {
        return null;
    }
}
