/*
 * Adds a saved place on the Map.ir (Mapbox) map: the user moves the map (or searches a place)
 * until it is under the centre pin, names it and saves it with insertmontakhab.php; the booking
 * screens list it from viewmontakhab.php.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.eltaxi.databinding.SelectionLocationMapirBinding;
import com.orhanobut.hawk.Hawk;
import com.google.android.gms.location.LocationServices;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

/**
 * Screen for saving a named place. The map starts at a fixed point. The search box feeds a list of
 * results with the nearest first. The save button posts the camera centre together with the typed
 * name.
 */
public class SelectionLocationMapir extends AppCompatActivity {
    /**
     * Search endpoint that returns a JSON array of at most five matches; the encoded query is
     * appended straight after "q=".
     */
    private static final String NOMINATIM_API_URL = "https://maps-search.example/nominatim/search?format=json&addressdetails=1&limit=5&q=";
    public static final String insertmontakhab_URL = "https://rides.example/app/insertmontakhab.php";
    /**
     * Pause in typing, in milliseconds, before a search is sent.
     */
    private static final int SEARCH_DELAY_MS = 500;
    SelectionLocationMapirBinding binding;
    MapboxMap mapboxMap;
    RequestQueue requestQueue;
    /**
     * Main-thread handler that holds the one waiting search; searchRunnable is the task currently
     * posted, so the next keystroke can cancel it.
     */
    Handler searchHandler = new Handler(Looper.getMainLooper());
    Runnable searchRunnable;
    /**
     * Coordinates of the listed results in row order, so list position i maps to
     * searchResultsPoints.get(i); each successful search response rebuilds it.
     */
    List<LatLng> searchResultsPoints = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = SelectionLocationMapirBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new MultiActionListener(24));
        // Hawk has to be built before onSaveClick reads the stored "user" value.
        Hawk.init(this).build();
        // One queue carries both the search requests and the save request.
        requestQueue = Volley.newRequestQueue(this);
        // mapboxMap stays null until this callback runs, and every method that reads the camera
        // centre depends on it.
        binding.map.getMapAsync(map -> {
            mapboxMap = map;
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.609458738887867, 52.54313036506619), 15));
        });

        binding.btnMyLocation.setOnClickListener(new SelectionLocationClickListener(this, 0));
        binding.searchButton.setOnClickListener(new SelectionLocationClickListener(this, 1));
        binding.sabtmontakhab.setOnClickListener(new SelectionLocationClickListener(this, 2));
        binding.searchResultsListView.setOnItemClickListener(new SearchItemClickListener(this, 2));
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the previous waiting search means only the last pause in typing sends
                // a request: three letters typed 200 ms apart send one search, 500 ms after the
                // third.
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable = new DispatchRunnable(new SearchTask(SelectionLocationMapir.this), 6);
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
        });
    }

    /**
     * Jumps without animation to zoom 17, closer than the starting zoom of 15.
     */
    private void moveTo(double lat, double lng) {
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
    }

    @SuppressLint("MissingPermission")
    static void onMyLocationClick(SelectionLocationMapir activity, View v) {
        // Uses the last cached fix instead of asking for a new one; the listener is bound to the
        // activity, so it is dropped when the activity stops.
        LocationServices.getFusedLocationProviderClient(activity).getLastLocation().addOnSuccessListener(activity, location -> {
            // A null location means no fix is cached yet, so the user gets a short toast and the
            // map does not move.
            if (location != null) {
                activity.moveTo(location.getLatitude(), location.getLongitude());
            } else {
                Toast.makeText(activity, "لطفاً موقعیت خود را فعال کنید", Toast.LENGTH_SHORT).show();
            }
        });
    }

    static void onSearchButtonClick(SelectionLocationMapir activity, View v) {
        // Drops the waiting search so that it does not repeat the immediate search started below.
        activity.searchHandler.removeCallbacks(activity.searchRunnable);
        SearchTask.runDelayedSearch(new SearchTask(activity));
    }

    /** Saves the point under the centre pin with the typed name; the backend answers 1 when it was saved. */
    static void onSaveClick(SelectionLocationMapir activity, View v) {
        // The centre is fixed when the button is clicked; moving the map while the request waits
        // in the queue does not change the saved point.
        LatLng center = activity.mapboxMap.getCameraPosition().target;
        // The same listener object serves as both the success listener and the error listener of
        // the request.
        SelectionLocationResponseListener listener = new SelectionLocationResponseListener(activity, 0);
        activity.requestQueue.add(new StringRequest(Request.Method.POST, insertmontakhab_URL, listener, listener) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("iduser", Hawk.get("user"));
                param.put("name", activity.binding.montakhabname.getText().toString().trim());
                // Joining with "" gives Double.toString, e.g. "29.609458738887867"; the longitude
                // goes under the key "lang".
                param.put("lat", center.getLatitude() + "");
                param.put("lang", center.getLongitude() + "");
                return param;
            }
        });
    }

    static void onMontakhabSaved(SelectionLocationMapir activity, String response) {
        // Trimming lets a reply such as "1\n" count as success. Success closes the screen; any
        // other reply keeps it open so the user can try again.
        if (response.trim().equals("1")) {
            Toast.makeText(activity, "مکان منتخب ثبت شد", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "خطا در ثبت مکان منتخب", Toast.LENGTH_SHORT).show();
        }
    }

    static void onMontakhabError(SelectionLocationMapir activity, VolleyError error) {
        // Shows Volley's own error text, and for longer than the other toasts.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }

    /** Lists the results nearest the map centre first, each with its distance. */
    static void onSearchResponse(SelectionLocationMapir activity, String response) {
        try {
            JSONArray results = new JSONArray(response);
            // Distances are measured from the centre at the moment the response arrives, not when
            // the query was sent.
            LatLng center = activity.mapboxMap.getCameraPosition().target;
            List<LocationResult> locationResults = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                // The service sends lat and lon as strings, so they are parsed here.
                LatLng point = new LatLng(Double.parseDouble(result.getString("lat")), Double.parseDouble(result.getString("lon")));
                locationResults.add(new LocationResult(result.getString("display_name"), distanceInKm(center, point), point));
            }
            // Sorts by ascending distance, so the nearest match becomes the first row.
            locationResults.sort(new DistanceComparator(3));
            List<String> displayNames = new ArrayList<>();
            // The points are cleared only after parsing has succeeded, so a JSON error leaves the
            // previous list and its points in place.
            activity.searchResultsPoints.clear();
            for (LocationResult lr : locationResults) {
                // Shows one decimal with a dot from Locale.US: a point 2,460 m away appears as
                // "2.5" followed by the unit.
                displayNames.add(lr.name + " (" + String.format(Locale.US, "%.1f کیلومتر", lr.distance) + ")");
                activity.searchResultsPoints.add(lr.point);
            }
            activity.binding.searchResultsListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, displayNames));
            // An empty array hides the list instead of showing an empty one.
            activity.binding.searchResultsListView.setVisibility(displayNames.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            Toast.makeText(activity, "خطا در پردازش نتایج جستجو", Toast.LENGTH_SHORT).show();
        }
    }

    static void onSearchError(SelectionLocationMapir activity, VolleyError error) {
        activity.binding.searchResultsListView.setVisibility(View.GONE);
        Toast.makeText(activity, "خطا در ارتباط با سرویس جستجو", Toast.LENGTH_SHORT).show();
    }

    static void onSearchItemClick(SelectionLocationMapir activity, AdapterView<?> parent, View view, int position, long id) {
        // This lookup holds because searchResultsPoints was filled in the same sorted order as the
        // adapter's rows.
        LatLng point = activity.searchResultsPoints.get(position);
        activity.moveTo(point.getLatitude(), point.getLongitude());
        activity.binding.searchResultsListView.setVisibility(View.GONE);
    }

    private static double distanceInKm(LatLng a, LatLng b) {
        // GeoPoint gives the distance in metres, so dividing by 1000 yields kilometres: 1,250 m
        // becomes 1.25.
        return new GeoPoint(a.getLatitude(), a.getLongitude()).distanceToAsDouble(new GeoPoint(b.getLatitude(), b.getLongitude())) / 1000;
    }

    static int compareByDistance(LocationResult a, LocationResult b) {
        // The result is negative when a is nearer, e.g. 0.8 against 2.3, so sorting with it puts
        // nearer results first.
        return Double.compare(a.distance, b.distance);
    }

    /**
     * One search match: its display name, its distance in km from the map centre, and its point.
     */
    public static class LocationResult {
        String name;
        double distance;
        LatLng point;

        public LocationResult(String name, double distance, LatLng point) {
            this.name = name;
            this.distance = distance;
            this.point = point;
        }
    }

    /** A search for the text typed in the search box, run once typing pauses. */
    public static class SearchTask {
        /**
         * The activity whose search box, queue and list this search uses.
         */
        final SelectionLocationMapir owner;

        SearchTask(SelectionLocationMapir owner) {
            this.owner = owner;
        }

        /**
         * The query is read when the search runs, not when it was scheduled, so it uses the box's
         * latest text.
         */
        static void runDelayedSearch(SearchTask task) {
            String query = task.owner.binding.searchEditText.getText().toString().trim();
            // A blank or spaces-only query hides the list and sends nothing.
            if (query.isEmpty()) {
                task.owner.binding.searchResultsListView.setVisibility(View.GONE);
                return;
            }
            SelectionLocationResponseListener listener = new SelectionLocationResponseListener(task.owner, 1);
            // Uri.encode escapes spaces and non-ASCII letters, so the query stays a single URL
            // parameter.
            task.owner.requestQueue.add(new StringRequest(Request.Method.GET, NOMINATIM_API_URL + Uri.encode(query), listener, listener));
        }
    }
}
