// Stand-in for the Mapbox (Map.ir) SDK's map-ready callback.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
