/*
 * Retrofit interface with one GET call that fetches the popup configuration.
 */
package com.example.eltaxi;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("popup_config.php")
    Call<PopupConfig> getPopupConfig();
}
