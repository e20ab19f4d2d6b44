// Stand-in for the Mapbox (Map.ir) MapView, whose native renderer can't load in a JVM: a plain View holding one MapboxMap (the camera).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final MapboxMap map = new MapboxMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map is ready at once: the callback runs before this returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
