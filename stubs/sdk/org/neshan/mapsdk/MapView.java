// Stand-in for the Neshan SDK's MapView (a native map renderer): a plain View that holds the camera, markers, style and traffic flags and calls its listeners on taps; dragging pans the camera.
package org.neshan.mapsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.carto.core.ScreenBounds;

import java.util.ArrayList;
import java.util.List;

import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.model.Marker;

/**
 * This plain View draws nothing. Camera moves and zooms jump at once and ignore their durations,
 * and the traffic and style flags are only stored. A drag pans the camera target in Web Mercator
 * units at 256 dp per tile times 2^zoom. A touch that ends within the touch slop of where it began
 * is a tap: markers are tested from the last added down, within half their style size, before the
 * map listener gets the tapped point. moveToCameraBounds centres on the bounds' Mercator midpoint
 * and zooms to log2 of the tighter fit.
 */
public class MapView extends View {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        void OnMarkerClicked(Marker marker);
    }

    private static final float MAX_ZOOM = 20;

    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom;
    private boolean trafficEnabled;
    private int mapStyle;
    private final List<Marker> markers = new ArrayList<>();
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void moveCamera(LatLng target, float durationSeconds) {
        cameraTarget = target;
    }

    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = Math.max(0, Math.min(MAX_ZOOM, zoom));
    }

    public LatLng getCameraTargetPosition() {
        return cameraTarget;
    }

    /** Centres the camera on the bounds and zooms so that they fill the given screen rectangle. */
    public void moveToCameraBounds(LatLngBounds bounds, ScreenBounds screenBounds, boolean integerZoom, float durationSeconds) {
        double[] ne = toWorld(bounds.getNorthEast());
        double[] sw = toWorld(bounds.getSouthWest());
        cameraTarget = fromWorld((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2);
        double tile = 256 * getResources().getDisplayMetrics().density;
        double fit = Math.min(screenBounds.getWidth() / ((ne[0] - sw[0]) * tile), screenBounds.getHeight() / ((sw[1] - ne[1]) * tile));
        double newZoom = Math.log(fit) / Math.log(2);
        setZoom((float) (integerZoom ? Math.floor(newZoom) : newZoom), durationSeconds);
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapStyle(int style) {
        mapStyle = style;
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void clearMarkers() {
        markers.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                double[] target = toWorld(cameraTarget);
                double scale = worldScale();
                cameraTarget = fromWorld(target[0] + (lastX - event.getX()) / scale, target[1] + (lastY - event.getY()) / scale);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A tap on a marker (the topmost within its size) goes to the marker listener, else to the map listener. */
    private void onTap(float x, float y) {
        double[] target = toWorld(cameraTarget);
        double scale = worldScale();
        double density = getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            double[] point = toWorld(marker.getLatLng());
            double markerX = (point[0] - target[0]) * scale + getWidth() / 2.0;
            double markerY = (point[1] - target[1]) * scale + getHeight() / 2.0;
            if (Math.hypot(x - markerX, y - markerY) <= marker.getStyle().getSize() * density / 2) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.OnMarkerClicked(marker);
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromWorld(target[0] + (x - getWidth() / 2.0) / scale, target[1] + (y - getHeight() / 2.0) / scale));
        }
    }

    /** Pixels per world width at the current zoom (256 dp tiles). */
    private double worldScale() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Web Mercator: x and y from 0 to 1, y growing southwards. */
    private static double[] toWorld(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.getLatitude()));
        return new double[] {(latLng.getLongitude() + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
