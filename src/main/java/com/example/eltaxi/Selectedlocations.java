/*
 * Adds a saved place: the user moves the osmdroid map (or searches a place) until it is under the
 * centre pin, names it and saves it with insertmontakhab.php; the booking screens list it from
 * viewmontakhab.php.
 */
package com.example.eltaxi;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.eltaxi.databinding.SelectedlocationsBinding;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Fields are package-visible so the static helpers and the separate listener and runnable classes
 * can reach them.
 */
public class Selectedlocations extends AppCompatActivity {
    /**
     * Asks for at most five JSON results with address details; the encoded search text is appended
     * at the end.
     */
    private static final String NOMINATIM_API_URL = "https://mapservice.example/nominatim/search?format=json&addressdetails=1&limit=5&q=";
    /**
     * Receives the POST form that onSaveLocationClick builds.
     */
    public static final String insertmontakhab_URL = "https://rideapp.example/rideapp/insertmontakhab.php";
    /**
     * The pause after the last keystroke before a search goes out; each keystroke restarts the
     * wait.
     */
    private static final int SEARCH_DELAY_MS = 500;
    SelectedlocationsBinding binding;
    MyLocationNewOverlay myLocationOverlay;
    RequestQueue requestQueue;
    Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * The search currently waiting on searchHandler, kept so that it can be cancelled.
     */
    Runnable searchRunnable;
    /**
     * Points of the results on show, in list order; a tapped row finds its point through this
     * list.
     */
    List<GeoPoint> searchResultsPoints = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = SelectedlocationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new MultiActionListener(23));
        Hawk.init(this).build();
        requestQueue = Volley.newRequestQueue(this);
        // osmdroid sends this user agent to tile servers. It is set before the map loads any
        // tiles.
        Configuration.getInstance().setUserAgentValue(getPackageName());
        binding.map.setMultiTouchControls(true);
        binding.map.getController().setZoom(15.0);
        // A fixed starting view at zoom 15, kept until a location fix or a search moves the map.
        binding.map.getController().setCenter(new GeoPoint(29.60947, 52.54284));

        myLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(getApplicationContext()), binding.map);
        // enableMyLocation starts GPS updates, and runOnFirstFix waits for the first of them.
        myLocationOverlay.enableMyLocation();
        myLocationOverlay.runOnFirstFix(new SelectedLocationsRunnable(this, 1));

        binding.btnMyLocation.setOnClickListener(new SelectedLocationsClickListener(this, 0));
        binding.searchButton.setOnClickListener(new SelectedLocationsClickListener(this, 1));
        binding.sabtmontakhab.setOnClickListener(new SelectedLocationsClickListener(this, 2));
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The waiting search is cancelled and a new one posted, so only text left
                // unchanged for 500 ms is searched: typing "abc" quickly sends one search, not
                // three.
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = new DispatchRunnable(new SearchTask(Selectedlocations.this), 5);
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
        });
        binding.searchResultsListView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes searchResultsPoints, which showSearchResults filled in the same
            // order as the shown names.
            binding.map.getController().setCenter(searchResultsPoints.get(position));
            binding.map.getController().setZoom(17.0);
            binding.searchResultsListView.setVisibility(View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map and the location overlay follow the activity's lifecycle; location is re-enabled
        // here because onPause turns it off.
        binding.map.onResume();
        myLocationOverlay.enableMyLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.map.onPause();
        // Stops GPS updates while the screen is hidden.
        myLocationOverlay.disableMyLocation();
    }

    static void centerOnMyLocation(Selectedlocations activity) {
        // Null until the overlay has a fix; in that case the map is left where it is.
        GeoPoint location = activity.myLocationOverlay.getMyLocation();
        if (location != null) {
            activity.binding.map.getController().setCenter(location);
            activity.binding.map.getController().setZoom(17.0);
        }
    }

    static void centerOnUiThread(Selectedlocations activity) {
        // Map changes must happen on the main thread, so code running off it hands the centring to
        // runOnUiThread.
        activity.runOnUiThread(new SelectedLocationsRunnable(activity, 0));
    }

    static void onLocationButtonClick(Selectedlocations activity, View v) {
        if (activity.myLocationOverlay.getMyLocation() != null) {
            centerOnMyLocation(activity);
        } else {
            // With no fix yet, the user is told to wait, and a centring is queued for when the
            // first fix arrives.
            Toast.makeText(activity, "در حال دریافت موقعیت... لطفا صبر کنید", Toast.LENGTH_SHORT).show();
            activity.myLocationOverlay.runOnFirstFix(new SelectedLocationsRunnable(activity, 1));
        }
    }

    static void onSearchButtonClick(Selectedlocations activity, View v) {
        // Cancels any pending typed search before searching at once, so the same text is not
        // searched twice.
        activity.searchHandler.removeCallbacks(activity.searchRunnable);
        SearchTask.runDelayedSearch(new SearchTask(activity));
    }

    /** Saves the point under the centre pin with the typed name; the backend answers 1 when it was saved. */
    static void onSaveLocationClick(Selectedlocations activity, View v) {
        // The centre is captured at tap time, so moving the map while the request is in flight
        // does not change the saved point.
        GeoPoint center = (GeoPoint) activity.binding.map.getMapCenter();
        StringRequest request = new StringRequest(Request.Method.POST, insertmontakhab_URL, response -> {
            // Any reply other than "1" after trimming, an error page included, counts as failure,
            // and the screen stays open.
            if (response.trim().equals("1")) {
                Toast.makeText(activity, "مکان منتخب ثبت شد", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, "خطا در ثبت مکان منتخب", Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show()) {
            @Override
            public Map<String, String> getParams() {
                // Sent as a form body. lat and lang are Java's text form of the doubles, and the
                // name is read from the field when Volley builds the body.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("iduser", Hawk.get("user"));
                parameters.put("name", activity.binding.montakhabname.getText().toString().trim());
                parameters.put("lat", center.getLatitude() + "");
                parameters.put("lang", center.getLongitude() + "");
                return parameters;
            }
        };
        activity.requestQueue.add(request);
    }

    /** Lists the results nearest the map centre first, each with its distance. */
    static void showSearchResults(Selectedlocations activity, JSONArray results) {
        try {
            // Distances are measured from the current map centre, not from the user's location.
            GeoPoint center = (GeoPoint) activity.binding.map.getMapCenter();
            List<LocationResult> locationResults = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                // lat and lon arrive as strings and are parsed; a missing field throws
                // JSONException, and then no list is shown.
                GeoPoint point = new GeoPoint(Double.parseDouble(result.getString("lat")), Double.parseDouble(result.getString("lon")));
                // distanceToAsDouble gives metres, and dividing by 1000 gives kilometres: 12,760 m
                // becomes 12.76.
                locationResults.add(new LocationResult(result.getString("display_name"), center.distanceToAsDouble(point) / 1000, point));
            }
            // Sorting happens before the names and points lists are filled, so both end up in the
            // same order.
            locationResults.sort(new DistanceComparator(2));
            List<String> displayNames = new ArrayList<>();
            // Cleared and refilled in step with displayNames, so row i and point i always match.
            activity.searchResultsPoints.clear();
            for (LocationResult lr : locationResults) {
                // Locale.US keeps the decimal point a dot whatever the device locale, so 12.76
                // prints as 12.8 followed by the kilometre word.
                displayNames.add(lr.name + " (" + String.format(Locale.US, "%.1f کیلومتر", lr.distance) + ")");
                activity.searchResultsPoints.add(lr.point);
            }
            activity.binding.searchResultsListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, displayNames));
            // An empty result hides the list instead of showing an empty box.
            activity.binding.searchResultsListView.setVisibility(displayNames.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            Toast.makeText(activity, "خطا در پردازش نتایج جستجو", Toast.LENGTH_SHORT).show();
        }
    }

    static void onSearchError(Selectedlocations activity, VolleyError error) {
        // Hides any old results so they are not taken for the answer to the new text.
        activity.binding.searchResultsListView.setVisibility(View.GONE);
        Toast.makeText(activity, "خطا در ارتباط با سرویس جستجو", Toast.LENGTH_SHORT).show();
    }

    static int compareByDistance(LocationResult a, LocationResult b) {
        // Ascending order, so the nearest result comes first; Double.compare gives a consistent
        // order for any two values.
        return Double.compare(a.distance, b.distance);
    }

    /**
     * One parsed result: its display name, its distance from the map centre in kilometres, and its
     * point.
     */
    public static class LocationResult {
        String name;
        double distance;
        GeoPoint point;

        public LocationResult(String name, double distance, GeoPoint point) {
            this.name = name;
            this.distance = distance;
            this.point = point;
        }
    }

    /** A search for the text typed in the search box, run once typing pauses. */
    public static class SearchTask {
        /**
         * Every read of the text, the views and the request queue goes through this activity.
         */
        final Selectedlocations owner;

        SearchTask(Selectedlocations owner) {
            this.owner = owner;
        }

        static void runDelayedSearch(SearchTask task) {
            // Reads the box when the search runs, not when it was scheduled, so the latest text is
            // used.
            String query = task.owner.binding.searchEditText.getText().toString().trim();
            // Empty or blank text sends no request and hides the list.
            if (query.isEmpty()) {
                task.owner.binding.searchResultsListView.setVisibility(View.GONE);
                return;
            }
            SelectedLocationsResponseListener listener = new SelectedLocationsResponseListener(task.owner);
            // One listener object is passed as both the success and the error callback.
            task.owner.requestQueue.add(new JsonArrayRequest(Request.Method.GET, NOMINATIM_API_URL + Uri.encode(query), null, listener, listener));
        }
    }
}
