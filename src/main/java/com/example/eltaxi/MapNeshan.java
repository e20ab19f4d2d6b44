/*
 * Lets a rider pick trip points on a Neshan map, shows their addresses, fetches a server price and
 * posts a trip request. The integer locstep drives a step machine shared by both select buttons
 * and both back handlers: 1 picks the first point, 2 the second, 3 shows options and price (or
 * takes a second destination once magh2 is 1), and 4 follows that third point. Points, address
 * texts and price strings live in fields that Volley callbacks fill asynchronously and that
 * Sendrequest reads when it posts. onStart builds the location objects before the permission flow
 * starts updates, and onPause and onResume stop and restart them.
 */
package com.example.eltaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.icu.text.DateFormat;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.carto.core.ScreenBounds;
import com.carto.core.ScreenPos;
import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polyline;

/**
 * Implements Adaptersearch.OnItemClickListener so that rows in both the search list and the
 * saved-places list call back into onItemClick. Both lists are built over the same items field.
 */
public class MapNeshan extends AppCompatActivity implements Adaptersearch.OnItemClickListener {

    /**
     * Panels in the layout that are shown and hidden by setting their visibility; nothing here
     * inflates or removes them.
     */
    ConstraintLayout digary, boxsettingtravel, boxprice, boxaddress, searchbox, boxmontakhab, optionbox;
    EditText searchadress, txtboxtakhfif, txtnewfullname, txtnewphone;
    TextView seltakhfif, textadress, seloption, seldigari;
    ImageButton opencontact;
    Button senddrivet, butselloc, btnsetdigary, btnsettakhfif;
    Switch switchtavaghf, switchmaghsad2, switchgocome;
    ImageView imageback;
    EditText gustprice, eltaxiprice;
    private SettingsClient settingsClient;
    private LocationCallback locationCallback;
    /**
     * Set to true only after the fine-location permission is granted, reset to false by every
     * initLocation call, and set to FALSE when the user cancels the settings dialog.
     * startLocationUpdates reads it to decide whether to show the system settings dialog.
     */
    private Boolean mRequestingLocationUpdates;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private Location userLocation;
    private String lastUpdateTime;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The one Volley queue every request of this screen goes through; onCreate starts it and
     * onDestroy stops it.
     */
    private RequestQueue queue;
    private MapView map;
    private Marker marker;
    /**
     * Both intervals are one second, so the fused provider is asked for a fix about once per
     * second and no faster.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    /**
     * Sent as the Api-Key header on every Neshan request in this class: reverse, search and
     * geocoding.
     */
    private static final String API_KEY = "YOUR_NESHAN_API_KEY";
    /**
     * neshanGeocodingAPI appends the URI-encoded address text directly after this prefix.
     */
    private static final String GEOCODING_URL = "https://api.neshan.org/v4/geocoding?address=";
    /**
     * firstopenmap starts at 1, and the first location result that carries a fix recentres the
     * camera and sets it to 2. locstep holds which point the select buttons take next (see the
     * class overview). The butselloc handler also has a branch for 0.
     */
    Integer firstopenmap = 1, locstep = 1;
    FloatingActionButton locac;
    ImageButton sellocation, setmylocation, exitsearch, searchbtn, homebtn, backbtn, exitdigary, exitoption, montakhabbtn, exitmontakhab, btnplusmontakhab;
    RecyclerView searchrec, recmontakhab;
    TextView searchtitle, modeltxttitle;
    /**
     * txteltaxiprice holds the server price as returned, with thousands commas. sumprice is that
     * price with the commas removed, or the rider's own offer once accepted. gotomylocation moves
     * between "", "go" and "set". unicode is the random code sent with the trip. tavaghfprice and
     * tavaghofset start as "0".
     */
    String txteltaxiprice, gotomylocation = "", sumprice, modeltaxi, newphone = "", newfullname = "", unicode, timeloc, tavaghfprice = "0", tavaghofset = "0";
    /**
     * Filled by PriceTextWatcher from the offer field. It stays null until the user types a number
     * the formatter can parse.
     */
    Integer receivedAmount;
    /**
     * 1 while the second-destination switch is on. The select buttons, chechPrice and Sendrequest
     * all branch on it.
     */
    Integer magh2 = 0;
    /**
     * 1 while the round-trip switch is on. It is sent to the server as the gocome parameter.
     */
    Integer gocom =0;

    /**
     * Address texts for mabda, maghsad and maghsad2, written by neshanReverseAPI and posted by
     * Sendrequest as startaddress, endaddress and finishaddress. Each stays null until its reverse
     * lookup succeeds.
     */
    private String adress1, adress2, adress3;

    /**
     * Parallel arrays, one entry per saved place, rebuilt on every Viewmontakhab response. Index i
     * in each array refers to the same place.
     */
    String[] montakhanname, montakhablat, montakhablong;
    JSONArray jsonArrayontakhab;
    ConstraintLayout takhfifbox;
    ImageButton exittakhfif;
    private Adaptersearch adapter;
    /**
     * Price from the last chechPrice response received while magh2 was not 1. Turning the
     * round-trip switch off restores this value.
     */
    String oneprice;
    public static final String montakhab_URL = "https://rahro.example/api/viewmontakhab.php";
    public static final String tavaghof_URL = "https://rahro.example/api/tavaghfprice.php";
    /**
     * Request code for the location-settings resolution dialog; onActivityResult matches it to log
     * the outcome and clear mRequestingLocationUpdates on cancel.
     */
    final int REQUEST_CODE = 123;
    private static final int REQUEST_CODE_PICK_CONTACT = 1; // Request code for picking a contact
    private static final int REQUEST_CODE_READ_CONTACTS = 2; // Request code for reading contacts permission


    /**
     * The three picked points. Sendrequest posts mabda as start, maghsad as end and maghsad2 as
     * finish. Each is set from the camera target when a select button is pressed, and
     * onGeocodingResponse can overwrite it.
     */
    LatLng mabda, maghsad, maghsad2;
    /**
     * Overwritten by every createMarker call. The markers keep the style they were built with, so
     * the last assignment wins only for the field itself.
     */
    private AnimationStyle animSt;

    private ArrayList<LatLng> decodedStepByStepPath;
    private ArrayList<LatLng> routeOverviewPolylinePoints;
    private Polyline onMapPolyline;
    private boolean overview = false;

    /**
     * initViews has to run before initMap, because initMap uses the map reference that initViews
     * binds. onStart calls this each time the activity starts.
     */
    private void initLayoutReferences() {
        initViews();
        initMap();

        initViews();
        map.setOnMapClickListener(latLng -> {
        });
        map.setOnMarkerClickListener(clickedMarker -> {
        });
    }

    /**
     * Places the camera on a fixed coordinate at zoom 14 with traffic shown. The first location
     * result later moves the camera to the user's own fix.
     */
    private void initMap() {
        LatLng neshanLatlng = new LatLng(29.59259374305107, 52.54337943887637);
        map.moveCamera(neshanLatlng, 0);
        map.setZoom(14, 0);
        map.setTrafficEnabled(true);
    }

    /**
     * The only view bound here is the map; onCreate binds every other view.
     */
    private void initViews() {
        map = findViewById(R.id.map);
    }

    /**
     * Keeps at most one user-location marker through the marker field: the previous one is removed
     * before the new one is added. onLocationChange and onGeocodingResponse both go through here.
     */
    private void addUserMarker(LatLng loc) {
        if (marker != null)
            map.removeMarker(marker);

        // The user marker is 30 units in size, smaller than the 40-unit trip-point markers, so the
        // two kinds can be told apart.
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(30f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mylocation)));
        MarkerStyle markSt = markStCr.buildStyle();

        marker = new Marker(loc, markSt);
        map.addMarker(marker);

    }
    /**
     * Builds an unattached marker with the start icon and a fade/spring animation of half a second
     * in and out. The caller adds it to the map. Nothing keeps a reference to it, so only
     * map.clearMarkers removes it.
     */
    private Marker createMarker1(LatLng loc1) {
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        animSt = animStBl.buildStyle();

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.startlocation)));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(loc1, markSt);
    }
    /**
     * Same construction as createMarker1, but with the end icon; used for maghsad.
     */
    private Marker createMarker2(LatLng loc1) {

        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        animSt = animStBl.buildStyle();

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.endlocation)));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(loc1, markSt);
    }
    /**
     * Same construction as createMarker1, but with the finish icon; used for maghsad2.
     */
    private Marker createMarker3(LatLng loc1) {

        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        animSt = animStBl.buildStyle();

        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.finishlocation)));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        return new Marker(loc1, markSt);
    }

    /**
     * Each position takes a SecureRandom digit from 0 to 9, so length 10 yields a ten-digit string
     * such as 0381527746. Leading zeros are kept because the result stays a string. Nothing checks
     * it against codes already issued.
     */
    private String generateUniqueCode(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /**
     * Takes only the first entry of the "locations" array, moves the camera there at zoom 17 over
     * 0.8 s, and moves the user marker to it. The point is stored into the slot chosen by locstep
     * at the time the response arrives. For example, at locstep 2 it replaces maghsad; at locstep
     * 3 with magh2 0 it stores nothing. An empty array changes nothing. Parse errors are only
     * printed.
     */
    void onGeocodingResponse(String response) {
        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("locations");
            if (jsonArray.length() > 0) {
                JSONObject firstResult = jsonArray.getJSONObject(0);
                double latitude = firstResult.getDouble("latitude");
                double longitude = firstResult.getDouble("longitude");
                LatLng neshanLatLng = new LatLng(latitude, longitude);

                map.moveCamera(neshanLatLng, 0);
                map.setZoom(17, 0.8f);

                addUserMarker(neshanLatLng);

                if (locstep == 1) {
                    mabda = neshanLatLng;
                } else if (locstep == 2) {
                    maghsad = neshanLatLng;
                } else if (locstep == 3 && magh2 == 1) {
                    maghsad2 = neshanLatLng;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared after the try block, so it resets on a parse failure as well as on success.
        isUserInteractingWithAddress = false;
    }

    /**
     * A network or HTTP error only prints the stack trace and clears the flag; the camera and
     * stored points stay as they were.
     */
    void onGeocodingError(VolleyError error) {
        error.printStackTrace();
        isUserInteractingWithAddress = false;
    }


    /**
     * Reverse-geocodes a point and writes the text into textadress and into adress1, adress2 or
     * adress3. AddressTextWatcher does not send this text to geocoding. The slot is chosen by
     * locstep when the request is sent, so a select press that advances the step before the
     * response arrives still files the picked point's address.
     */
    private void neshanReverseAPI(LatLng loc) {
        String URL = "https://api.neshan.org/v5/reverse?lat=" + loc.getLatitude() + "&lng=" + loc.getLongitude();

        final String[] adress = {""};
        final String[] region = {""};
        final int step = locstep;
        StringRequest myReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String resStr) {
                try {

                    JSONObject jsonRes = new JSONObject(resStr);

                    String formattedAddress = jsonRes.getString("formatted_address");
                    // Re-encodes the text as ISO-8859-1 bytes and decodes them as UTF-8. This
                    // recovers UTF-8 text when Volley decoded the body with its ISO-8859-1
                    // fallback.
                    adress[0] = new String(formattedAddress.getBytes("ISO-8859-1"), "UTF-8");
                    String municipalityZone = jsonRes.getString("municipality_zone");
                    region[0] = new String(municipalityZone.getBytes("ISO-8859-1"), "UTF-8");
                    if (step == 1) {
                        textadress.setText(adress[0] + " ,منطقه: " + region[0]);
                        adress1 = adress[0] + " ,منطقه: " + region[0];
                    } else if (step == 2) {
                        textadress.setText(adress[0] + " ,منطقه: " + region[0]);
                        adress2 = adress[0] + " ,منطقه: " + region[0];
                    } else if (step == 3 && magh2 == 1) {
                        textadress.setText(adress[0] + " ,منطقه: " + region[0]);
                        adress3 = adress[0] + " ,منطقه: " + region[0];
                    }
                } catch (Exception error) {
                    // Only steps 1 and 2 show the not-found text. At other steps the label keeps
                    // its previous text.
                    if (step == 1) {
                        textadress.setText("آدرس پیدا نشد");
                    } else if (step == 2) {
                        textadress.setText("آدرس پیدا نشد");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                err.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", API_KEY);
                return headers;
            }
        };
        queue.add(myReq);

    }

    /**
     * Does nothing until the first fix arrives. After that it moves the single user marker to the
     * latest fix.
     */
    private void onLocationChange() {
        if (userLocation != null) {
            LatLng loc = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
            addUserMarker(loc);
        }


    }

    /**
     * Dexter checks for fine location. If granted, the flag is set and updates start. If
     * permanently denied, the app-details settings page opens. If a rationale is due, the request
     * goes on without explaining.
     */
    public void startReceivingLocationUpdates() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;

                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the token makes Dexter show the system permission prompt
                        // again, with no rationale shown first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
    /**
     * Opens this app's own details page in system settings, where the user can grant the
     * permission by hand.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Searches near the given coordinates and rebuilds the result list. On a response with count
     * above 0 it clears the shared items list, refills it and sets a new adapter on searchrec. A
     * response with count 0 leaves the previous results in place. Each keystroke that qualifies
     * sends its own request, so responses replace the list in the order they arrive.
     */
    public void SearchNeshanAPI(String searchTerm, double latitude, double longitude) {
        // The term is URI-encoded, so spaces and non-Latin letters survive the query string. The
        // coordinates are added as plain decimals.
        String URL = "https://api.neshan.org/v1/search?term=" + Uri.encode(searchTerm) + "&lat=" + latitude + "&lng=" + longitude;

        StringRequest myReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String resStr) {
                try {

                    JSONObject jsonRes = new JSONObject(resStr);
                    // count decides whether the list is rebuilt, but the loop runs over
                    // items.length().
                    int count = jsonRes.getInt("count");
                    JSONArray items = jsonRes.getJSONArray("items");
                    if (count > 0) {
                        String[] namelocitem = new String[items.length()];
                        String[] addresslocitem = new String[items.length()];
                        String[] areatitem = new String[items.length()];
                        String[] regionitem = new String[items.length()];
                        String[] typeitem = new String[items.length()];
                        String[] catitem = new String[items.length()];
                        String[] latitem = new String[items.length()];
                        String[] longitem = new String[items.length()];
                        // Cleared only once a non-empty response has parsed this far.
                        // Viewmontakhab clears the same list too.
                        MapNeshan.this.items.clear();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            // Parse the item data
                            String title = item.getString("title");
                            // Applies the same ISO-8859-1 to UTF-8 re-decoding as
                            // neshanReverseAPI, to each text field.
                            namelocitem[i] = new String(title.getBytes("ISO-8859-1"), "UTF-8");

                            String address = item.getString("address");
                            addresslocitem[i] = new String(address.getBytes("ISO-8859-1"), "UTF-8");

                            // neighbourhood is optional: when it is missing, the fixed fallback
                            // text is used instead of throwing.
                            String neighbourhood = item.optString("neighbourhood", "ناموجود");
                            areatitem[i] = new String(neighbourhood.getBytes("ISO-8859-1"), "UTF-8");

                            String region = item.getString("region");
                            regionitem[i] = new String(region.getBytes("ISO-8859-1"), "UTF-8");

                            String type = item.getString("type");
                            typeitem[i] = new String(type.getBytes("ISO-8859-1"), "UTF-8");

                            String category = item.getString("category");
                            catitem[i] = new String(category.getBytes("ISO-8859-1"), "UTF-8");

                            // The location object gives y as latitude and x as longitude. They are
                            // kept as strings for Modelsearch.
                            JSONObject location = item.getJSONObject("location");

                            latitem[i] = location.getString("y");
                            longitem[i] = location.getString("x");

                            // Add the item data to the list

                            MapNeshan.this.items.add(new Modelsearch(
                                    namelocitem[i],
                                    addresslocitem[i],
                                    latitem[i],
                                    longitem[i]
                            ));

                        }
                        // Initialize the adapter with the item list
                        adapter = new Adaptersearch(MapNeshan.this.items, MapNeshan.this, MapNeshan.this);
                        searchrec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        // Set the adapter to the RecyclerView
                        searchrec.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    // Java guarantees both charsets, so this is not reached in practice. It
                    // converts the checked exception into an unchecked one.
                    throw new RuntimeException(e);
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError err) {
                err.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", API_KEY);
                return headers;
            }
        };
        queue.add(myReq);

    }

    public static final String Price_URL = "https://rahro.example/api/setprice.php";

    /**
     * Posts the leg to price. With magh2 at 1 it sends maghsad→maghsad2 along with the current
     * price as price1; otherwise it sends mabda→maghsad. The body is used as the price text, for
     * example "125,000", which becomes txteltaxiprice, and sumprice "125000". Every response also
     * starts a Tavaghof_price request.
     */
    public void chechPrice() throws JSONException {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Price_URL, new Response.Listener<String>() {


            @Override
            public void onResponse(final String price) {

                try {
                    Tavaghof_price();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // The label is the fixed prefix, padded with spaces, followed by the raw server
                // text.
                eltaxiprice.setText("قیمت رهرو:                        " + price);
                txteltaxiprice = price;
                // Commas are removed so that the send handler's Integer.parseInt can read
                // sumprice.
                sumprice = price.replace(",", "");
                // oneprice is updated only for the first leg, so round-trip and second-destination
                // prices never overwrite it.
                if(!magh2.equals(1)) {
                    oneprice =price;
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MapNeshan.this, "خطای سرور لطفا مجدد امتحان کنید", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it builds the body, so the points and price are read
            // from the fields at that moment, not when chechPrice was called.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                if (magh2.equals(1)) {
                    params.put("price1", txteltaxiprice);
                    params.put("mabda", maghsad.getLatitude() + "," + maghsad.getLongitude());
                    params.put("maghsad", maghsad2.getLatitude() + "," + maghsad2.getLongitude());
                } else {
                    params.put("mabda", mabda.getLatitude() + "," + mabda.getLongitude());
                    params.put("maghsad", maghsad.getLatitude() + "," + maghsad.getLongitude());
                }
                return params;
            }
        };


        queue.add(stringRequest);

    }



    /**
     * Prices the return leg maghsad→mabda and sends the current price as price1. The result
     * replaces the shown price, txteltaxiprice and sumprice, but not oneprice, so switching round
     * trip off can restore the one-way price.
     */
    public void chechPrice2() throws JSONException {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Price_URL, new Response.Listener<String>() {


            @Override
            public void onResponse(final String price) {
                try {
                    Tavaghof_price();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                eltaxiprice.setText("قیمت رهرو:                        " + price);
                txteltaxiprice = price;
                sumprice = price.replace(",", "");
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MapNeshan.this, "خطای سمت سرور لطفا مجدد تلاش نمایید", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("price1", txteltaxiprice);
                params.put("mabda", maghsad.getLatitude() + "," + maghsad.getLongitude());
                params.put("maghsad", mabda.getLatitude() + "," + mabda.getLongitude());
                return params;

            }
        };
        queue.add(stringRequest);

    }


    /**
     * Fetches the per-minute stop charge with an empty POST body. The trimmed response becomes
     * tavaghfprice, which the stop switch's alert shows. Until a response arrives, the value stays
     * at "0".
     */
    public void Tavaghof_price() throws JSONException {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, tavaghof_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                tavaghfprice = response.trim();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                return params;

            }
        };


        queue.add(stringRequest);

    }


    JSONArray jsonArray;

    /**
     * Loads the user's saved places into the shared items list and shows them in recmontakhab. A
     * body shorter than five characters is treated as none saved; for example "[]" has length 2
     * and only shows a toast. Each entry must have lat, lang and name. The address column shows
     * "-". A network error shows the error text in a long toast.
     */
    public void Viewmontakhab() throws JSONException {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, montakhab_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String montakhab) {
                if (montakhab.length() < 5) {
                    Toast.makeText(MapNeshan.this, "مکان منتخبی برای شما ثبت نشده است", Toast.LENGTH_SHORT).show();
                } else {

                    try {

                        // A body of five or more characters that is not a JSON array ends up in
                        // the catch and only prints the error. The list keeps its earlier
                        // contents.
                        jsonArrayontakhab = new JSONArray(montakhab);
                        montakhablat = new String[jsonArrayontakhab.length()];
                        montakhablong = new String[jsonArrayontakhab.length()];
                        montakhanname = new String[jsonArrayontakhab.length()];

                        items.clear();
                        for (int i = 0; i < jsonArrayontakhab.length(); i++) {
                            JSONObject jsonObject = jsonArrayontakhab.getJSONObject(i);
                            montakhablat[i] = jsonObject.getString("lat");
                            montakhablong[i] = jsonObject.getString("lang");
                            montakhanname[i] = jsonObject.getString("name");
                            items.add(new Modelsearch(
                                    montakhanname[i],
                                    "-",
                                    montakhablat[i],
                                    montakhablong[i]
                            ));
                        }

                        adapter = new Adaptersearch(items, MapNeshan.this, MapNeshan.this);
                        recmontakhab.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        // Set the adapter to the RecyclerView
                        recmontakhab.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError err) {
                Toast.makeText(MapNeshan.this, err.toString(), Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // The user id comes from Hawk under the key "user". onCreate calls
                // Hawk.init(this).build() before this can run.
                params.put("iduser", Hawk.get("user"));

                return params;

            }
        };


        queue.add(stringRequest);

    }


    public static final String sendrec_URL = "https://rahro.example/api/safar.php";


    /**
     * Posts the whole trip from fields filled earlier. mabda and maghsad must be set, or getParams
     * fails when it reads their coordinates. Any successful response, whatever its body, opens
     * Entezar and closes this screen. An error, such as a null parameter, shows its text in a long
     * toast, and the user stays on the screen.
     */
    public void Sendrequest() throws JSONException {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, sendrec_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Intent intent = new Intent(MapNeshan.this, Entezar.class);
                intent.putExtra("uniccod", unicode);
                // idsafar is passed empty. Entezar receives the trip through uniccod and the two
                // prices.
                intent.putExtra("idsafar", "");
                intent.putExtra("eltaxi", txteltaxiprice);
                intent.putExtra("gust", sumprice);

                startActivity(intent);
                // finish removes this screen from the back stack, so pressing back in Entezar does
                // not return to the map.
                finish();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MapNeshan.this, volleyError.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("startlat", mabda.getLatitude() + "");
                params.put("startlang", mabda.getLongitude() + "");
                params.put("endlat", maghsad.getLatitude() + "");
                params.put("endlang", maghsad.getLongitude() + "");
                params.put("startaddress", adress1);
                params.put("endaddress", adress2);
                params.put("iduser", Hawk.get("user"));
                params.put("userprice", sumprice);
                params.put("eltaxiprice", txteltaxiprice);
                params.put("model", modeltaxi);
                params.put("uniccod", unicode);
                params.put("newphone", newphone);
                params.put("newname", newfullname);
                params.put("tavaghof", tavaghofset);
                params.put("gocome",gocom + "");

                // Finish fields are added only with magh2 at 1. Otherwise maghsad2 and adress3 are
                // never read, even if they were set before the switch was turned off.
                if (magh2 == 1) {
                    params.put("finishlat", maghsad2.getLatitude() + "");
                    params.put("finishlang", maghsad2.getLongitude() + "");
                    params.put("finishaddress", adress3);
                }

                return params;

            }
        };


        queue.add(stringRequest);

    }

    /**
     * The View parameter lets a layout onClick attribute call this. It zooms to 18 over 0.25 s,
     * and does nothing until a fix exists.
     */
    public void focusOnUserLocation(View view) {
        if (userLocation != null) {
            LatLng loc = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());


            map.moveCamera(loc, 0);
            map.setZoom(18, 0.25f);


        }
    }
    /**
     * Handles two request codes: REQUEST_CODE from the location-settings dialog, and
     * REQUEST_CODE_PICK_CONTACT from pickContact. With REQUEST_CODE, OK only logs, because the
     * settings listener does not retry updates here.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    Log.e("FadeMove", "User agreed to make required location settings changes.");
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    Log.e("FadeMove", "User chose not to make required location settings changes.");
                    // Clearing the flag keeps startLocationUpdates from opening the dialog again
                    // on its next failure, for example on onResume.
                    mRequestingLocationUpdates = Boolean.FALSE;
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            Uri contactUri = data.getData();
            String[] projection = {ContactsContract.Contacts._ID};
            // The first query maps the picked contact URI to its _ID. The second looks up phone
            // rows by that id, and only the first number is used.
            Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                String contactId = cursor.getString(idIndex);
                cursor.close();

                // Now, retrieve the contact's phone number
                Cursor phones = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId},
                        null
                );
                // Retrieve and display the phone number
                if (phones != null && phones.moveToFirst()) {
                    // The number goes into the other-passenger phone field as stored in contacts,
                    // with no normalisation. btnsetdigary copies it into newphone later.
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    txtnewphone.setText(phoneNumber);
                    phones.close();
                }

            }

        }
    }

    /**
     * Binds the views and wires every control. The intent must carry extras with "model", because
     * getExtras() returns null otherwise. unicode is generated once per activity instance, so it
     * stays the same however many times the user retries before a send succeeds.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_taxi);
        Hawk.init(this).build();
        queue = Volley.newRequestQueue(this);
        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.myloc), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        seldigari = findViewById(R.id.btnsharetravel);
        firstopenmap =1;
        sellocation = findViewById(R.id.sellocation);
        butselloc = findViewById(R.id.butselloc);
        textadress = findViewById(R.id.textadress);
        modeltxttitle = findViewById(R.id.modeltxttitle);

        setmylocation = findViewById(R.id.setmylocation);

        btnsetdigary = findViewById(R.id.btnsetdigary);
        txtnewfullname = findViewById(R.id.textnewname);
        txtnewphone = findViewById(R.id.textnewphone);
        opencontact = findViewById(R.id.opencontact);
        switchtavaghf = findViewById(R.id.switch4);
        switchmaghsad2 = findViewById(R.id.switch6);
        switchgocome = findViewById(R.id.switch5);
        imageback = findViewById(R.id.imageback);
        boxsettingtravel = findViewById(R.id.boxsettingtravel);
        boxprice = findViewById(R.id.boxprice);
        boxaddress = findViewById(R.id.boxaddress);
        homebtn = findViewById(R.id.homebtn);
        backbtn = findViewById(R.id.backbtn);


        exitsearch = findViewById(R.id.exitsearch);
        searchbox = findViewById(R.id.searchbox);
        searchbtn = findViewById(R.id.searchbtn);
        searchrec = findViewById(R.id.searchrec);
        recmontakhab = findViewById(R.id.recmontakhab);
        searchadress = findViewById(R.id.searchadress);
        searchtitle = findViewById(R.id.searchtitle);
        eltaxiprice = findViewById(R.id.eltaxiprice);
        gustprice = findViewById(R.id.gustprice);
        senddrivet = findViewById(R.id.senddriver);

        // The taxi model is chosen on the previous screen and is only forwarded as the model
        // parameter of the trip request.
        modeltaxi = getIntent().getExtras().getString("model");
        exitdigary = findViewById(R.id.exitdigary);
        unicode = generateUniqueCode(10);
        seltakhfif = findViewById(R.id.seltakhfif);
        takhfifbox = findViewById(R.id.takhfifbox);
        exittakhfif = findViewById(R.id.exittakhfif);
        btnsettakhfif = findViewById(R.id.btnsettakhfif);
        txtboxtakhfif = findViewById(R.id.textsettakhfif);
        optionbox = findViewById(R.id.optionbox);
        digary = findViewById(R.id.digari);
        seloption = findViewById(R.id.seloption);
        exitoption = findViewById(R.id.exitoption);
        montakhabbtn = findViewById(R.id.montakhabbtn);
        exitmontakhab = findViewById(R.id.exitmontakhan);
        boxmontakhab = findViewById(R.id.boxmontakhab);
        btnplusmontakhab = findViewById(R.id.btnmontakhabbluse);


        // The panel is shown before the request is sent, so it opens with the previous list until
        // the response replaces it.
        montakhabbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxmontakhab.setVisibility(View.VISIBLE);
                try {
                    Viewmontakhab();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        exitmontakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boxmontakhab.setVisibility(View.GONE);
            }
        });
        // Opens Selectedlocations to add a saved place. This screen stays underneath and does not
        // reload the list when it returns.
        btnplusmontakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MapNeshan.this, Selectedlocations.class));
            }
        });
        // Also fires on programmatic setText from neshanReverseAPI, but geocodes only typed text.
        textadress.addTextChangedListener(new AddressTextWatcher());
        // Advances the step machine from the camera target. Step 1: add the start marker, look up
        // the address, store mabda, zoom 17, go to step 2. Step 2: store maghsad, add the end
        // marker, fit both points, go to step 3, show options and request the price. Step 3 with
        // magh2 at 1: store maghsad2, fit maghsad and maghsad2, go to step 4, price that leg.
        sellocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locstep == 1) {
                    map.addMarker(createMarker1(map.getCameraTargetPosition()));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    mabda = map.getCameraTargetPosition();
                    butselloc.setText("انتخاب مقصد");
                    searchtitle.setText("جستجوی مقصد");
                    modeltxttitle.setText("مقصد");
                    map.setZoom(17, 0.8f);
                    locstep = 2;

                } else if (locstep == 2) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad = map.getCameraTargetPosition();
                    map.addMarker(createMarker2(map.getCameraTargetPosition()));

                    // LatLngBounds is built from the two points and passed to moveToCameraBounds, so the
                    // camera frames both markers.
                    LatLngBounds bounds = new LatLngBounds(mabda, maghsad);
                    // The screen bounds run from the origin to 15 pixels past the map's width and
                    // height. The last argument of moveToCameraBounds gives the animation
                    // duration.
                    ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(0, 0), new ScreenPos(map.getWidth() +15 ,map.getHeight() +15));
                    map.moveToCameraBounds(bounds, screenBounds, true, 1);
                    sellocation.setVisibility(View.GONE);
                    locstep = 3;
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    try {
                        // chechPrice reads magh2, which going back to this step has set to 0.
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);
                } else if (locstep == 3 && magh2 == 1) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad2 = map.getCameraTargetPosition();
                    map.addMarker(createMarker3(map.getCameraTargetPosition()));
                    LatLngBounds bounds = new LatLngBounds(maghsad, maghsad2);
                    ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(0, 0), new ScreenPos(map.getWidth() +15 ,map.getHeight() +15));
                    map.moveToCameraBounds(bounds, screenBounds, true, 1);
                    sellocation.setVisibility(View.GONE);
                    locstep = 4;
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);

                }

            }
        });

        // Follows the same step machine as sellocation, with three differences: step 1 zooms to 14
        // instead of 17; step 2 fits bounds with 20/80 extra pixels and then zooms to 13, which
        // overrides the fit; and there is a branch for step 0 that re-picks mabda without
        // advancing locstep.
        butselloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locstep == 1) {
                    map.addMarker(createMarker1(map.getCameraTargetPosition()));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    mabda = map.getCameraTargetPosition();
                    butselloc.setText("انتخاب مقصد");
                    searchtitle.setText("جستجوی مقصد");

                    modeltxttitle.setText("مقصد");


                    map.setZoom(14, 0.8f);

                    locstep = 2;

                } else if (locstep == 2) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad = map.getCameraTargetPosition();
                    map.addMarker(createMarker2(map.getCameraTargetPosition()));
                    LatLngBounds bounds = new LatLngBounds(mabda, maghsad);
                    map.moveToCameraBounds(bounds, new ScreenBounds(new ScreenPos(0, 0), new ScreenPos(map.getWidth() +20,map.getHeight() +80)), true, 1);
                    map.setZoom(13, 0.8f);
                    sellocation.setVisibility(View.GONE);
                    locstep = 3;
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);
                } else if (locstep == 3 && magh2 == 1) {
                    neshanReverseAPI(map.getCameraTargetPosition());
                    maghsad2 = map.getCameraTargetPosition();
                    map.addMarker(createMarker3(map.getCameraTargetPosition()));
                    LatLngBounds bounds = new LatLngBounds(maghsad, maghsad2);
                    ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(0, 0), new ScreenPos(map.getWidth() +15 ,map.getHeight() +15));
                    map.moveToCameraBounds(bounds, screenBounds, true, 1);
                    sellocation.setVisibility(View.GONE);
                    locstep = 4;
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    try {
                        chechPrice();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    boxprice.setVisibility(View.VISIBLE);
                    boxaddress.setVisibility(View.GONE);

                } else if (locstep == 0) {

                    // Stores mabda and resets the labels to the first-point texts, then zooms to
                    // 18. locstep stays at 0, so every press repeats this branch.
                    map.addMarker(createMarker1(map.getCameraTargetPosition()));
                    neshanReverseAPI(map.getCameraTargetPosition());
                    mabda = map.getCameraTargetPosition();
                    butselloc.setText("انتخاب مبدا");
                    searchtitle.setText("جستجوی مبدا");
                    modeltxttitle.setText("مبدا");

                    map.setZoom(18, 0.8f);
                }


            }
        });

        // initLocation rebuilds the location objects. "go" then makes the next location result
        // recentre the camera, and the callback sets it to "set" once it has done so.
        setmylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initLocation();
                gotomylocation = "go";

            }
        });



        // Formats the rider's offer as they type and keeps receivedAmount in sync with it.
        gustprice.addTextChangedListener(new PriceTextWatcher());


        // An empty offer sends the server price as sumprice. Otherwise the offer must be at least
        // the server price. For example, with server "125,000", sumprice is 125000. An offer of
        // 150,000 replaces sumprice with "150000" and sends it. An offer of 100,000 shows a toast
        // and sends nothing, and so does any offer while no server price has come.
        senddrivet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gustprice.getText().toString().equals("")) {
                    try {
                        Sendrequest();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else if (sumprice != null) {
                    // sumprice holds plain digits here, and receivedAmount must be non-null.
                    // The comparison is made in whole units after PriceTextWatcher has rounded the
                    // offer.
                    if (Integer.parseInt(sumprice) > receivedAmount) {
                        Toast.makeText(MapNeshan.this, "قیمت پیشنهادی شما نمیتواند از قیمت رهرو کمتر باشد", Toast.LENGTH_SHORT).show();
                    } else {
                        // After this assignment sumprice holds the offer, so a later send compares
                        // against the offer, not the server price, until chechPrice runs again.
                        sumprice = receivedAmount.toString();
                        try {
                            Sendrequest();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }
            }


        });


        // Opens the discount panel. btnsettakhfif and exittakhfif operate inside it.
        seltakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takhfifbox.setVisibility(View.VISIBLE);
            }
        });
        seltakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takhfifbox.setVisibility(View.VISIBLE);
            }
        });

        // tavaghofset, "1" or "0", is posted as the tavaghof parameter. Turning it on shows the
        // per-minute charge from tavaghfprice, which is whatever the last Tavaghof_price response
        // held, or "0".
        switchtavaghf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tavaghofset = "1";
                    showAlert("فعال سازی توقف", "هزینه توقف در سفر هر دقیقه" + tavaghfprice + " تومان محاسبه میگردد");
                } else {

                    Toast.makeText(MapNeshan.this, "توقف در سفر غیر فعال شد", Toast.LENGTH_SHORT).show();
                    tavaghofset = "0";

                }
            }
        });

        // On: sets magh2 to 1 and reopens the point-picking UI for a second destination. locstep
        // stays at 3, so the next select press takes the magh2 branch. Off: only clears magh2. Any
        // marker or maghsad2 already placed stays, but Sendrequest then skips the finish fields.
        switchmaghsad2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    magh2 = 1;

                    optionbox.setVisibility(View.GONE);
                    sellocation.setVisibility(View.VISIBLE);
                    butselloc.setText("انتخاب مقصد دوم");
                    searchtitle.setText("جستجوی مقصد دوم");
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);
                    modeltxttitle.setText("مقصد دوم");
                    map.setZoom(17, 0.8f);

                } else {

                    magh2 = 0;


                }
            }
        });


        // On: sets gocom to 1 and prices the return leg through chechPrice2. Off: restores the
        // one-way price from oneprice, when one has come. The option panel closes in both cases.
        switchgocome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gocom =1;
                    try {
                        chechPrice2();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    if (oneprice != null) {
                        eltaxiprice.setText("قیمت رهرو:                        " + oneprice);
                        txteltaxiprice =oneprice;
                        sumprice =  oneprice.replace(",", "");
                    }
                    gocom =0;
                }

                optionbox.setVisibility(View.GONE);
            }
        });

        // Opens the panel for booking on behalf of another passenger.
        seldigari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digary.setVisibility(View.VISIBLE);
            }

        });

        // Copies the name and phone into newfullname and newphone, which Sendrequest posts as
        // newname and newphone. The panel closes only when both are non-empty.
        btnsetdigary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newfullname = txtnewfullname.getText().toString();
                newphone = txtnewphone.getText().toString();
                if (newfullname.equals("") || newphone.equals("")) {

                    Toast.makeText(MapNeshan.this, "لطفا هر دو فیلد را کامل کنید", Toast.LENGTH_SHORT).show();
                    txtnewfullname.setText("");
                    txtnewphone.setText("");
                } else {

                    Toast.makeText(MapNeshan.this, "تغییرات اعمال شد", Toast.LENGTH_SHORT).show();
                    digary.setVisibility(View.GONE);
                }


            }

        });

        // Asks for READ_CONTACTS at runtime when it is missing. onRequestPermissionsResult opens
        // the picker once the permission is granted, so a single tap leads to the picker either
        // way.
        opencontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(MapNeshan.this, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted, request it
                    ActivityCompat.requestPermissions(MapNeshan.this, new String[]{android.Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
                } else {
                    // Permission is granted, open contacts
                    pickContact();
                }
            }
        });
        // Opens the option panel with the stop, second-destination and round-trip switches.
        seloption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionbox.setVisibility(View.VISIBLE);
            }
        });

        exitoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionbox.setVisibility(View.GONE);
            }
        });
        // Tapping the address label opens the search panel. Its text changes go through
        // AddressTextWatcher instead.
        textadress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchbox.setVisibility(View.VISIBLE);
            }
        });
        exitsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchbox.setVisibility(View.GONE);
            }
        });

        exittakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takhfifbox.setVisibility(View.GONE);
            }
        });


        // Live search on the search field. Each qualifying change sends a Neshan search biased
        // toward the user's current fix.
        searchadress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // start is the index where the change begins, so for typing at the end this first
                // holds when the fourth character goes in, and searches fire from then on. Until
                // a fix exists there is nothing to search near, so the user is asked for it.
                if (start >= 3 && userLocation == null) {
                    Toast.makeText(MapNeshan.this, "لطفاً موقعیت خود را فعال کنید", Toast.LENGTH_SHORT).show();
                } else if (start >= 3) {
                    SearchNeshanAPI(s.toString(), userLocation.getLatitude(),userLocation.getLongitude());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        exitdigary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                digary.setVisibility(View.GONE);
            }
        });

        btnsettakhfif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Leaves the screen at any step, without confirmation and without sending anything.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Steps back through the machine. Step 1 closes the screen. Step 2 returns to picking the
        // first point and clears every marker. Step 3 clears the markers, re-adds the start marker
        // and shows the picker again. There is no branch for step 4.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (locstep == 1) {
                    finish();

                } else if (locstep == 2) {
                    locstep = 1;
                    butselloc.setText("انتخاب مبدا");
                    searchtitle.setText("جستجوی مبدا");
                    modeltxttitle.setText("مبدا");

                    map.setZoom(18, 0.8f);
                    // clearMarkers also removes the user marker, but the marker field keeps its
                    // reference, so the next addUserMarker calls removeMarker on a marker already
                    // gone.
                    map.clearMarkers();
                } else if (locstep == 3) {
                    map.clearMarkers();
                    map.addMarker(createMarker1(mabda));
                    // The lookup targets wherever the camera currently points. It is sent while
                    // locstep is still 3, so its response files nothing unless magh2 is 1.
                    neshanReverseAPI(map.getCameraTargetPosition());
                    map.setZoom(14, 0.8f);
                    sellocation.setVisibility(View.VISIBLE);
                    locstep = 2;
                    // The destination is picked again, so the second one is dropped with it.
                    switchmaghsad2.setChecked(false);
                    optionbox.setVisibility(View.GONE);
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);
                }

            }
        });

        // System back first closes the search panel if it is open. Otherwise it steps back like
        // backbtn, but it also moves the camera to mabda or maghsad, and it handles step 4. The
        // saved-places panel is hidden on every back press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Only GONE counts as closed. INVISIBLE is never set in this class, so the check
                // covers both states used here.
                if (searchbox.getVisibility() == View.GONE) {
                    if (locstep == 1) {
                        finish();

                    } else if (locstep == 2) {
                        locstep = 1;
                        butselloc.setText("انتخاب مبدا");
                        searchtitle.setText("جستجوی مبدا");
                        modeltxttitle.setText("مبدا");

                        map.setZoom(18, 0.8f);
                        map.clearMarkers();
                        // Returns the camera to the first point, so the user can adjust it before
                        // picking again.
                        map.moveCamera(mabda,0);
                    } else if (locstep == 3) {
                        map.clearMarkers();
                        map.addMarker(createMarker1(mabda));
                        neshanReverseAPI(map.getCameraTargetPosition());
                        map.moveCamera(maghsad,0);
                        map.setZoom(14, 0.8f);
                        sellocation.setVisibility(View.VISIBLE);
                        locstep = 2;
                        switchmaghsad2.setChecked(false);
                        optionbox.setVisibility(View.GONE);
                        boxsettingtravel.setVisibility(View.GONE);
                        boxprice.setVisibility(View.GONE);
                        boxaddress.setVisibility(View.VISIBLE);

                    } else if (locstep == 4) {
                        // From step 4 it rebuilds both earlier markers and returns to step 3.
                        // magh2 stays 1, so the next select press picks the second destination
                        // again.
                        map.clearMarkers();
                        map.addMarker(createMarker1(mabda));
                        map.addMarker(createMarker2(maghsad));
                        neshanReverseAPI(map.getCameraTargetPosition());
                        map.moveCamera(maghsad,0);
                        map.setZoom(14, 0.8f);
                        sellocation.setVisibility(View.VISIBLE);
                        locstep = 3;
                        boxsettingtravel.setVisibility(View.GONE);
                        boxprice.setVisibility(View.GONE);
                        boxaddress.setVisibility(View.VISIBLE);

                    }
                } else {
                    searchbox.setVisibility(View.GONE);
                }


                // Runs after either branch, so back also dismisses the saved-places panel while
                // the step machine moves.
                boxmontakhab.setVisibility(View.GONE);
            }
        });

    }


    private boolean isUserInteractingWithAddress = false;


    /**
     * One list shared by search results and saved places. Each loader clears it, refills it and
     * hands this same instance to a new Adaptersearch.
     */
    private ArrayList<Modelsearch> items = new ArrayList<>();

    /**
     * Forward geocoding of free text. The response handler moves the camera and may overwrite the
     * point for the current step; see onGeocodingResponse.
     */
    private void neshanGeocodingAPI(String address) {
        isUserInteractingWithAddress = true;
        // Uri.encode escapes spaces, reserved characters and non-ASCII letters, so the address can
        // go straight into the query string.
        String encodedAddress = Uri.encode(address);
        String url = GEOCODING_URL + encodedAddress;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                this::onGeocodingResponse, this::onGeocodingError) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", API_KEY);
                return headers;
            }
        };

        queue.add(request);
    }

    /**
     * Stops updates while the screen is hidden. fusedLocationClient and locationCallback come from
     * initLocation, which onStart runs before any pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    /**
     * Restarts updates on every resume. This depends on onStart having already set settingsClient
     * and locationSettingsRequest through initLocation.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();

    }

    /**
     * Watches the address label. Only afterTextChanged acts, sending non-empty text typed into the
     * label to geocoding; the address that neshanReverseAPI writes there is not sent back.
     */
    public class AddressTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            String address = s.toString();
            // An empty label sends no request, so clearing the text does not move the camera. Nor
            // does the label the reverse lookup writes (it has no focus then): geocoding it would
            // move the camera and the user marker back to where that address came from.
            if (!address.isEmpty() && textadress.hasFocus()) {
                // Trigger geocoding API call with the entered address
                neshanGeocodingAPI(address);
            }
        }
    }

    /**
     * Keeps the offer field grouped by thousands while storing the plain amount in receivedAmount.
     * It detaches itself before rewriting the text, so that setText does not call this watcher
     * again without end.
     */
    public class PriceTextWatcher implements TextWatcher {

        /**
         * The formatter uses the default locale's symbols, so the grouping character it writes
         * follows that locale.
         */
        private final NumberFormat priceFormat = new DecimalFormat("#,###");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removes commas and dots before parsing. In a locale that groups with commas, typing
            // 0 after "12,500" gives "12,5000", which becomes "125000" and then "125,000". A typed
            // decimal point is dropped too, so "12.5" becomes 125.
            String str = s.toString().replaceAll("[,.]", "");

            try {
                // An empty string makes parse throw. The catch only prints, so receivedAmount
                // keeps its last value after the field is cleared.
                double amount = priceFormat.parse(str).doubleValue();
                receivedAmount = (int) Math.round(amount);

                String formatted = priceFormat.format(amount);
                // Removing the watcher first stops setText from re-entering this method. It is
                // added back only after the cursor has been placed.
                gustprice.removeTextChangedListener(this);
                gustprice.setText(formatted);
                // Moves the cursor to the end, because setText would otherwise leave it at the
                // start.
                gustprice.setSelection(formatted.length());
                gustprice.addTextChangedListener(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Closes both list panels and centres the camera on the chosen place at zoom 17. It does not
     * store a point; the user still confirms it with a select button, which reads the camera
     * target. itemName is not used, and the toast shows the longitude.
     */
    @Override
    public void onItemClick(String itemName, double latitude, double longitude) {
        searchbox.setVisibility(View.GONE);
        boxmontakhab.setVisibility(View.GONE);
        LatLng neshanLatlng = new LatLng(latitude, longitude);
        map.moveCamera(neshanLatlng, 0);
        map.setZoom(17, 0.8f);


        Toast.makeText(this, "" + longitude, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregisters whatever callback locationCallback holds now. The completion listener takes no
     * action.
     */
    public void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }


    /**
     * Builds the fused client, the settings client, the callback and a high-accuracy one-second
     * request. It does not start updates; startLocationUpdates does. Each call replaces these
     * fields and resets mRequestingLocationUpdates to false.
     */
    private void initLocation() {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);

        // On every result (about once per second) it stores the fix, recentres if this is the
        // first fix or a "go" request, moves the user marker, and reverse-geocodes the camera
        // target. That lookup rewrites textadress and the address of the current step.
        locationCallback = new LocationCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                userLocation = locationResult.getLastLocation();
                lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                // Both conditions reset inside the null check, so a result without a fix leaves
                // the recentre pending for the next one.
                if (firstopenmap == 1 || gotomylocation.equals("go")) {
                    if (userLocation != null) {
                        LatLng myLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                        map.moveCamera(myLatLng, 0);
                        map.setZoom(18, 0.25f);
                        firstopenmap = 2;
                        gotomylocation = "set";
                    }

                }


                onLocationChange();
                // Looks up the camera target, not the user's fix, so the label follows wherever
                // the map is pointed.
                neshanReverseAPI(map.getCameraTargetPosition());
            }
        };

        // Permission has not been confirmed yet at this point. startReceivingLocationUpdates sets
        // this to true only after the grant.
        mRequestingLocationUpdates = false;


        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // High accuracy asks the fused provider to use GPS where possible.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // This settings request lets startLocationUpdates check, before requesting fixes, that the
        // device settings can meet the request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();

    }

    /**
     * The order matters: initLayoutReferences binds the map, initLocation creates the objects that
     * startLocationUpdates needs, and only then does the permission flow run. This repeats each
     * time the activity comes back into view.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Load map layers
        initLayoutReferences();
        // Initialize location
        initLocation();
        // Start location updates
        startReceivingLocationUpdates();
        // Style 1 is applied after the map has been set up in initLayoutReferences.
        map.setMapStyle(1);
    }


    /**
     * Checks the device location settings first. On success it requests updates on the calling
     * thread's looper, which is the main thread for every caller here, so the callback can touch
     * views. On failure it casts the exception to ApiException and branches on the status code.
     */
    private void startLocationUpdates() {
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

                        Log.i("FadeMove", "All location settings are satisfied.");

                        // Updates are requested without checking the permission here. The settings
                        // check can also succeed when onResume calls this before the permission
                        // prompt has been answered.
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                                Looper.myLooper());

                        onLocationChange();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i("FadeMove", "Location settings are not satisfied. Attempting to upgrade location settings ");
                                // The system dialog is shown only after the permission was granted
                                // in this run. Its result comes back to onActivityResult with
                                // REQUEST_CODE.
                                if (mRequestingLocationUpdates) {
                                    try {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        rae.startResolutionForResult(MapNeshan.this, REQUEST_CODE);
                                    } catch (IntentSender.SendIntentException sie) {
                                        Log.i("FadeMove", "PendingIntent unable to execute request.");
                                    }
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                Log.e("FadeMove", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        }
                        // Runs whatever the failure was, so a fix received earlier still places
                        // the user marker.
                        onLocationChange();
                    }
                });
    }

    /**
     * Only the contacts request is handled. When it is granted the picker opens; when it is denied
     * nothing happens and no message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_READ_CONTACTS:
                // Check if the permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, open contacts
                    pickContact();
                }
                break;
        }
    }


    /**
     * Opens the system contact picker. onActivityResult receives the chosen contact under
     * REQUEST_CODE_PICK_CONTACT.
     */
    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
    }

    /**
     * A single-button dialog that only dismisses itself. It changes no state, so the switch that
     * showed it keeps its new value.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("تأیید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

}
