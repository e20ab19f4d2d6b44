/*
 * Displays an osmdroid map limited to a bounding box and centred on a fixed point at zoom 15, with
 * an overlay that follows the device's GPS position. onCreate loads the osmdroid configuration
 * from the app's preferences before inflating the layout, and initViews then sets up the map and
 * the overlay. onResume turns location updates on and onPause turns them off, so the GPS provider
 * runs only while the activity is in the foreground.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class Testmap extends androidx.appcompat.app.AppCompatActivity {

    private static final String NOMINATIM_SEARCH = "https://nominatim.openstreetmap.org/search?format=jsonv2&q=";
    private static final String NOMINATIM_REVERSE = "https://nominatim.openstreetmap.org/reverse?format=jsonv2&lat=%f&lon=%f";
    private static final String OSRM_ROUTE = "https://router.project-osrm.org/route/v1/driving/%s?overview=full&geometries=geojson";

    private MapView map;
    private FloatingActionButton btnMyLocation;
    private Polyline currentRoute;

    private TextView tvTitle, tvPrice, tvRouteInfo;
    private EditText etOffer, etSearch;
    private Button btnSend, btnSearch, btnSelect;
    private LinearLayout priceBox;
    private CheckBox chkStop, chkSecondDest, chkRoundTrip;

    private RequestQueue queue;

    // Geo Points
    private GeoPoint ptMabda, ptMaghsad, ptMaghsad2;
    private int locStep = 0;

    private MyLocationNewOverlay myLocationOverlay;

    private final int unitPricePerKm = 5000;
    private final int stopPricePerMin = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // osmdroid expects its configuration to be loaded before a MapView is inflated, which is
        // why this comes before setContentView.
        Configuration.getInstance().load(
                getApplicationContext(),
                getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE)
        );

        setContentView(R.layout.testmap);

        initViews();
    }

    private void initViews() {

        map = findViewById(R.id.map);
        // The user agent is sent with tile requests, so it is set before the tile source starts
        // loading.
        Configuration.getInstance().setUserAgentValue("RideApp/1.0");
        map.setTileSource(TileSourceFactory.MAPNIK);

        myLocationOverlay = new MyLocationNewOverlay(
                new GpsMyLocationProvider(getApplicationContext()),
                map
        );

        // Enable follow mode
        myLocationOverlay.enableFollowLocation();

        // Show the current location
        myLocationOverlay.enableMyLocation();

        // Add overlay
        map.getOverlays().add(myLocationOverlay);

        map.setMultiTouchControls(true);
        map.setTilesScaledToDpi(true);
        // Zoom is clamped to the range 3–19, and the 15.0 set below falls inside it.
        map.setMinZoomLevel(3.0);
        map.setMaxZoomLevel(19.0);
        map.setUseDataConnection(true);

        // osmdroid's BoundingBox takes north, east, south and west in that order. This box
        // therefore spans latitudes 25.06 to 39.782 and longitudes 44.032 to 63.317, and scrolling
        // stops at its edges.
        BoundingBox IranBox = new BoundingBox(39.782, 63.317, 25.06, 44.032);
        map.setScrollableAreaLimitDouble(IranBox);

        map.getController().setZoom(15.0);

        // Default center
        GeoPoint center = new GeoPoint(29.609458738887867, 52.54313036506619);
        map.getController().setCenter(center);

        btnMyLocation = findViewById(R.id.btnMyLocation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, so GPS updates resume whenever the activity comes back to the
        // foreground.
        myLocationOverlay.enableMyLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        myLocationOverlay.disableMyLocation();
    }
}
