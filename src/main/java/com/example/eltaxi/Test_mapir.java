/*
 * The user picks an origin and then a destination by moving the map under a fixed centre pin.
 * Whenever the camera stops, its centre is sent to the reverse-geocoding endpoint. The reply's
 * display name fills the address line, or the bare coordinates do if the lookup fails. locstep
 * tracks the step: the select button stores the centre in mabda and then in maghsad, and back
 * walks the steps in reverse, re-centring on the stored point. A chosen search result only moves
 * the camera, and the idle listener then looks up the new address.
 */
package com.example.eltaxi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.location.LocationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.eltaxi.databinding.ContentTestMapirBinding;
import com.example.eltaxi.databinding.TestMapirBinding;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Origin and destination picking on the Map.ir (Mapbox) map: the point under the centre pin is
 * reverse-geocoded whenever the camera stops. The content layout hosts nav_graph.
 */
public class Test_mapir extends AppCompatActivity {

    /**
     * Forward search that returns up to five matches as a JSON array; the encoded text is appended
     * after "q=".
     */
    private static final String NOMINATIM_SEARCH = "https://maps-search.example/nominatim/search?format=json&limit=5&q=";
    /**
     * Filled by String.format with Locale.US, so the coordinates use a dot and %f gives six
     * decimals, e.g. lat=29.609459.
     */
    private static final String NOMINATIM_REVERSE = "https://maps-search.example/nominatim/reverse?format=json&lat=%f&lon=%f";

    private TestMapirBinding binding;
    ListView searchrec;
    /**
     * Main-thread handler; searchRunnable is the one search currently waiting on it.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private Runnable searchRunnable;
    private RequestQueue queue;
    private MapboxMap mapboxMap;
    /**
     * mabda is set when step 1 is confirmed and maghsad when step 2 is; going back clears neither,
     * and they are only overwritten.
     */
    private LatLng mabda, maghsad;
    // 1 picks the origin, 2 the destination, 3 has both.
    private int locstep = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = TestMapirBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, new MultiActionListener(27));
        // Above the map, below the buttons and boxes.
        binding.main.addView(ContentTestMapirBinding.inflate(getLayoutInflater(), binding.main, false).getRoot(), 1);

        queue = Volley.newRequestQueue(this);
        // Kept in a field because SearchWatcher and the search callbacks reach the list through
        // it.
        searchrec = binding.searchrec;
        binding.setmylocation.setOnClickListener(new TestMapirClickListener(this, 0));
        binding.butselloc.setOnClickListener(new TestMapirClickListener(this, 1));
        binding.backbtn.setOnClickListener(new TestMapirClickListener(this, 2));
        binding.homebtn.setOnClickListener(v -> finish());
        binding.searchbtn.setOnClickListener(v -> binding.searchbox.setVisibility(View.VISIBLE));
        binding.exitsearch.setOnClickListener(v -> binding.searchbox.setVisibility(View.GONE));
        binding.searchadress.addTextChangedListener(new SearchWatcher(this));
        binding.map.post(new DispatchRunnable(this, 11));
    }

    /**
     * Pads the view by the system-bar insets and returns the insets unconsumed, so child views
     * still receive them.
     */
    static WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    static void initMapView(Test_mapir test) {
        test.binding.map.getMapAsync(map -> {
            test.mapboxMap = map;
            // The listener is registered before the first move, so the starting point also gets
            // its address once the camera settles.
            map.addOnCameraIdleListener(() -> fetchAddress(test));
            moveTo(test, new LatLng(29.609458738887867, 52.54313036506619), 15);
        });
    }

    private static void moveTo(Test_mapir test, LatLng point, double zoom) {
        test.mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoom));
    }

    /**
     * Reads the centre at idle time and fills the two %f slots with latitude, then longitude.
     */
    private static void fetchAddress(Test_mapir test) {
        LatLng centre = test.mapboxMap.getCameraPosition().target;
        String url = String.format(Locale.US, NOMINATIM_REVERSE, centre.getLatitude(), centre.getLongitude());
        test.queue.add(new StringRequest(Request.Method.GET, url,
                new TestMapirResponseListener(test, 0), new TestMapirResponseListener(test, 1)));
    }

    static void parseAddressResponse(Test_mapir test, String response) {
        try {
            // A reply without display_name throws JSONException and falls through to showing the
            // coordinates.
            test.binding.textadress.setText(new JSONObject(response).getString("display_name"));
        } catch (JSONException e) {
            handleFetchError(test, new ParseError(e));
        }
    }

    /** Without an address the centre's coordinates are shown. */
    static void handleFetchError(Test_mapir test, VolleyError error) {
        LatLng centre = test.mapboxMap.getCameraPosition().target;
        // Five decimals after the fixed prefix, e.g. 29.60946, 52.54313.
        test.binding.textadress.setText("موقعیت: " + String.format(Locale.US, "%.5f, %.5f",
                centre.getLatitude(), centre.getLongitude()));
    }

    /** Centres on the current GPS fix, asking for the permission first when it is missing. */
    static void onLocateButtonClick(Test_mapir test, View v) {
        // Without the permission the click only asks for it, with request code 1; the fix is
        // fetched on a later click made once the permission is granted.
        if (ContextCompat.checkSelfPermission(test, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(test, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        Toast.makeText(test, "در حال دریافت موقعیت... لطفا صبر کنید", Toast.LENGTH_SHORT).show();
        // Asks the GPS provider for a fresh fix instead of a cached one; the callback runs on the
        // main executor, so it can move the camera directly.
        LocationManagerCompat.getCurrentLocation(test.getSystemService(LocationManager.class), LocationManager.GPS_PROVIDER,
                (CancellationSignal) null, ContextCompat.getMainExecutor(test), location -> {
                    // A null fix leaves the map where it is, with no message beyond the earlier
                    // toast.
                    if (location != null) {
                        moveTo(test, new LatLng(location.getLatitude(), location.getLongitude()), 16);
                    }
                });
    }

    /** Step 1 keeps the centre as the origin, step 2 as the destination; step 3 does nothing. */
    static void advanceLocationStep(Test_mapir test, View v) {
        // The centre is read once, so the stored point is exactly what was under the pin at the
        // click.
        LatLng centre = test.mapboxMap.getCameraPosition().target;
        if (test.locstep == 1) {
            test.mabda = centre;
            showStep(test, 2, "مقصد");
        } else if (test.locstep == 2) {
            test.maghsad = centre;
            // Step 3 is set without showStep, so the title and search labels keep the destination
            // text.
            test.locstep = 3;
            // With the button hidden, no further selection can be made until back returns to step
            // 2.
            test.binding.sellocation.setVisibility(View.GONE);
            test.binding.butselloc.setVisibility(View.GONE);
        }
    }

    /** Closes an open search first; otherwise goes back one step, and leaves the screen from step 1. */
    static void navigateBack(Test_mapir test, View v) {
        // An open search box comes first, so back closes it without changing the step.
        if (test.binding.searchbox.getVisibility() == View.VISIBLE) {
            test.binding.searchbox.setVisibility(View.GONE);
        } else if (test.locstep == 1) {
            test.finish();
        } else if (test.locstep == 2) {
            // mabda is always set here, because step 2 is only entered after step 1 has stored it;
            // the camera returns to it at zoom 16 so the earlier choice can be adjusted.
            showStep(test, 1, "مبدا");
            moveTo(test, test.mabda, 16);
        } else {
            // Step 2 is restored directly because the labels still hold the destination text from
            // when step 2 was entered; the pin and button reappear at maghsad.
            test.locstep = 2;
            test.binding.sellocation.setVisibility(View.VISIBLE);
            test.binding.butselloc.setVisibility(View.VISIBLE);
            moveTo(test, test.maghsad, 16);
        }
    }

    private static void showStep(Test_mapir test, int step, String name) {
        // Keeps the step and all three labels in agreement; each label is a fixed prefix followed
        // by the step's name.
        test.locstep = step;
        test.binding.modeltxttitle.setText(name);
        test.binding.butselloc.setText("انتخاب " + name);
        test.binding.searchtitle.setText("جستجوی " + name);
    }

    /**
     * SearchWatcher reaches the shared handler and the waiting runnable only through these three
     * accessors.
     */
    static Handler getSearchHandler(Test_mapir test) {
        return test.searchHandler;
    }

    static Runnable getSearchRunnable(Test_mapir test) {
        return test.searchRunnable;
    }

    static void setSearchRunnable(Test_mapir test, Runnable runnable) {
        test.searchRunnable = runnable;
    }

    static void runSearch(Test_mapir test) {
        // There is no empty check here because SearchWatcher schedules this only for non-empty
        // text; the text is read again when the search runs.
        String query = test.binding.searchadress.getText().toString().trim();
        // The same listener kind, 2, is passed for both success and error.
        test.queue.add(new StringRequest(Request.Method.GET, NOMINATIM_SEARCH + Uri.encode(query),
                new TestMapirResponseListener(test, 2), new TestMapirResponseListener(test, 2)));
    }

    /** Lists the places found; row i is points[i]. */
    static void parseSearchResults(Test_mapir test, String response) {
        try {
            JSONArray places = new JSONArray(response);
            // points and names are filled in the same order, so row i of the list stands for
            // points.get(i).
            ArrayList<LatLng> points = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                points.add(new LatLng(Double.parseDouble(place.getString("lat")), Double.parseDouble(place.getString("lon"))));
                names.add(place.getString("display_name"));
            }
            test.searchrec.setAdapter(new ArrayAdapter<>(test, android.R.layout.simple_list_item_1, names));
            // The click listener receives this response's own points list, so its positions always
            // match the rows now shown.
            test.searchrec.setOnItemClickListener(new CityItemClickListener(test, points, 1));
            // A reply with no matches hides the list.
            test.searchrec.setVisibility(points.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            // Malformed JSON is wrapped in a ParseError and handled like a network failure.
            handleSearchError(test, new ParseError(e));
        }
    }

    static void handleSearchError(Test_mapir test, VolleyError error) {
        test.searchrec.setVisibility(View.GONE);
        Toast.makeText(test, "خطا در ارتباط با سرویس جستجو", Toast.LENGTH_SHORT).show();
    }

    static void onSearchResultSelected(Test_mapir test, ArrayList<LatLng> points, AdapterView<?> parent, View view, int position, long id) {
        // Hides the search box; the camera move that follows sets off a fresh reverse lookup
        // through the idle listener.
        test.binding.searchbox.setVisibility(View.GONE);
        moveTo(test, points.get(position), 16);
    }

    /**
     * Debounces the search box: each keystroke drops the pending search and schedules a new one
     * 500 ms later.
     */
    static class SearchWatcher implements TextWatcher {

        /**
         * The activity whose handler, runnable and list this watcher uses.
         */
        final Test_mapir outer;

        public SearchWatcher(Test_mapir mapir) {
            outer = mapir;
        }

        /**
         * Runs the search with whatever the box holds at that moment, not the text seen when the
         * search was scheduled.
         */
        void performDelayedSearch() {
            Test_mapir.runSearch(outer);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs before the empty check so clearing the field also stops a search already waiting.
            Test_mapir.getSearchHandler(outer).removeCallbacks(Test_mapir.getSearchRunnable(outer));

            // Clearing the field hides the results and schedules nothing.
            if (s.length() == 0) {
                outer.searchrec.setVisibility(View.GONE);
                return;
            }

            // Restart the delayed search on every change
            Test_mapir.setSearchRunnable(outer, () -> performDelayedSearch());
            // Posting through the getter means the object posted is the one stored, which the next
            // change removes: "ab" typed 200 ms apart sends one search, 500 ms after the "b".
            Test_mapir.getSearchHandler(outer).postDelayed(Test_mapir.getSearchRunnable(outer), 500L);
        }
    }
}
