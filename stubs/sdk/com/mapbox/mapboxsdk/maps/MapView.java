// Stand-in for the Mapbox (Map.ir) MapView, whose native renderer can't load in a JVM: a plain View that the layouts and bindings can hold.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
