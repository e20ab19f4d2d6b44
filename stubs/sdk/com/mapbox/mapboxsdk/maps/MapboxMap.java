// Stand-in for the Mapbox (Map.ir) SDK's MapboxMap: holds the camera position that MapView shows and tells the idle listeners when it moves.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
        for (OnCameraIdleListener listener : idleListeners) {
            listener.onCameraIdle();
        }
    }

    /** Told each time the camera has come to rest. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }
}
