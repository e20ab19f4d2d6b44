/*
 * Shows a rider's active trip on an osmdroid map and keeps it in step with the server by polling.
 * onCreate wires the views and asks for the support phone number. That response calls view_travel,
 * which loads the trip into the ok_* arrays, draws the pickup and destination markers and starts a
 * Timer that calls view_driver, sel_step and sel_tavaghof on the main thread every 3 seconds. Two
 * main-looper handlers poll unread chat messages and the trip level every CHECK_INTERVAL; a level
 * of "5" stops the polling and offers to clone the trip. Handlers such as sel_step, Kif_pardakht
 * and Takhfif_price read index 0 of the ok_* arrays, so they expect view_travel to have loaded the
 * trip first.
 */
package com.example.eltaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import androidx.core.view.WindowInsetsCompat;

public class StartSafar extends AppCompatActivity {
    private FusedLocationProviderClient fusedLocationClient;
    private Location userLocation;
    private RequestQueue requestQueue;
    private ArrayList<GeoPoint> decodedStepByStepPath;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;
    private LocationCallback locationCallback;
    private Boolean mRequestingLocationUpdates;
    /**
     * Set by initMap, which onStart reaches through initLayoutReferences. view_travel later uses
     * it to centre and zoom on the loaded trip.
     */
    private IMapController mapController;
    /**
     * userMarker and driverMarker are replaced on each update. addUserMarker and addriverMarker
     * remove the previous instance from the overlays before adding a new one, so each appears at
     * most once. startMarker and endMarker are built by view_travel and added there.
     */
    private Marker startMarker, endMarker, userMarker, driverMarker;
    private MapView map;
    /**
     * Created in initMap. startReceivingLocationUpdates turns on follow mode only if this is
     * already non-null when permission is granted.
     */
    private MyLocationNewOverlay myLocationOverlay;
    /**
     * Assigned in onCreate before onStart calls initMap, which uses it as the only base URL of the
     * tile source.
     */
    private String customMapStyleURL;
    private Polyline onMapPolyline;
    private ArrayList<GeoPoint> routeOverviewPolylinePoints;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    /**
     * The endpoint constants view_driver, sel_step and sel_tavaghof share their names with
     * methods. Inside those methods, a bare use as a value refers to the String field, not the
     * method.
     */
    public static final String view_driver = "https://ride-backend.example/api/seldriverloc.php";
    public static final String clone_trip_url = "https://ride-backend.example/api/clone_travel.php";
    ConstraintLayout constback;
    String modeltaxi;
    Integer firstopenmap;
    /**
     * Endpoint used by view_travel to load the trip record for this user and trip id.
     */
    public static final String view_safar = "https://ride-backend.example/api/viewsafaruser.php";
    /**
     * view_travel reallocates each ok_* array to the length of the returned JSON array but fills
     * only index 0. Every reader uses [0], which stays null, or throws on a null array, until the
     * first successful load.
     */
    String[] ok_iddriver;
    String[] ok_tavaghof;
    String[] ok_statusprice;
    String[] ok_startaddress;
    String[] ok_endaddress;
    String[] ok_phone;
    String[] ok_fullname;
    String[] ok_price;
    String[] ok_takhfifprice;
    String[] ok_idsafar;
    String[] ok_namecar;
    String[] ok_startlat;
    String[] ok_startlang;
    String[] ok_endlat;
    String[] ok_endlang;
    String[] ok_date;
    String[] ok_carcolor;
    String[] ok_pelak;
    String[] ok_picurl;
    String[] ok_level;
    String[] ok_step;
    /**
     * Period in milliseconds shared by the chat-message poll and the trip-cancel poll; both repost
     * themselves with this delay.
     */
    private static final int CHECK_INTERVAL = 5000;
    /**
     * Starts at 1. The first step "1" response plays the horn, shows the arrival text and sets it
     * to 2, so that block runs only once. Step "2" sets it to 3.
     */
    Integer locstep = 1;
    EditText gustprice;
    /**
     * seconds, runnable, isRunning and handler make up the counter shown on btntavaghof.
     * view_travel creates handler and runnable and resets seconds and isRunning. While isRunning
     * is true, runnable increments seconds and reposts itself every second.
     */
    private int seconds;
    private Runnable runnable;
    private boolean isRunning;
    private Handler handler;
    Button btnpardakht,btntavaghof,btnsettakhfif;
    public static final String time_driver = "https://ride-backend.example/api/time.php";
    public static final String sel_step = "https://ride-backend.example/api/selstep.php";
    public static final String sel_tavaghof = "https://ride-backend.example/api/seltavaghof.php";
    /**
     * Requests sent through addToRequestQueue carry this tag, so onDestroy cancels them with one
     * cancelAll. Requests added straight to requestQueue (Cancel_Safar, Takhfif_price,
     * Kif_pardakht and the clone request) carry no tag and are not cancelled there.
     */
    private static final String REQUEST_TAG = "StartSafarRequests";
    TextView time_masafat,textprice;
    FloatingActionButton locac;
    ImageButton canselsafar,btntel,btnpm,poshtibanibtn,homebtn,exittakhfif;
    ConstraintLayout boxprice, boxsettingtravel,takhfifbox;
    /**
     * Trip id from the launching intent. Because it is static, ChatChecker's static getParams can
     * read it without an instance. Each new StartSafar overwrites it.
     */
    static String idsafarin;
    /**
     * Starts as the iddriver intent extra; view_travel then replaces it with the trip's melicod
     * value. view_driver, checkTripCancelStatus and the Pm and Score intents read it at send time.
     */
    private String iddriver;
    TextView tr_carname, tr_fulnamedriver,tr_plak1,tr_plak2,tr_plak3,tr_plak4,btnsharetravel,seltakhfif,txttakhfif1;
    ConstraintLayout boxaddress;
    EditText textadress,eltaxiprice;
    ImageView tr_picurldriver;
    /**
     * Amount to pay, kept as a plain digit string because Kif_Mojodi parses it with
     * Integer.parseInt. view_travel sets it from ok_price[0], and a successful Takhfif_price
     * replaces it with the reduced price.
     */
    String pardakhti;
    String sumprice;
    /**
     * Last driver position parsed by view_driver. sel_time reads it as the origin of its request.
     */
    GeoPoint driverloc;
    Button numpm;
    String [] driver_lat;
    String [] driver_lang;
    /**
     * 0 until the first successful view_driver response, then 1, so sel_time is requested only
     * once per activity.
     */
    Integer numseldriver = 0;
    /**
     * Pickup and destination, parsed in view_travel from the start and end coordinate strings.
     */
    GeoPoint mabda,maghsad;
    org.json.JSONArray jsonArray;
    /**
     * Loading dialog driven by safeShowLoading and safeDismissLoading. It is shown in onCreate and
     * dismissed when view_travel gets a response or an error.
     */
    Dialog dialog;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;
    String gotomylocation = "";
    String shareurl;
    /**
     * Horn sound created in onCreate and played by sel_step on arrival and when the trip starts.
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    EditText txtboxtakhfif;
    String discountCode;
    /**
     * onActivityResult reacts only to results that carry this request code.
     */
    final int REQUEST_CODE = 123;
    private boolean overview=false;
    /**
     * Main-looper handler for the cancel-status poll. isCancelCheckerRunning keeps
     * startCancelTripChecker from starting a second self-reposting chain.
     */
    private Handler cancelCheckHandler = new Handler(Looper.getMainLooper());
    private boolean isCancelCheckerRunning = false;
    private Runnable cancelCheckRunnable;
    public static final String URL_checktakhfif = "https://ride-backend.example/api/check_discount.php";
    String price_URL = "https://ride-backend.example/api/price.php";
    String pricecheng_URL = "https://ride-backend.example/api/chengprice.php";
    public static final String cancel_URL = "https://ride-backend.example/api/cancelsafar2.php";
    public static final String view_level = "https://ride-backend.example/api/viewlevelsafar.php";
    /**
     * "1" blocks the seltakhfif button from opening takhfifbox. sel_step sets it to "0" whenever
     * the step is "2", and a successful Takhfif_price sets it back to "1".
     */
    String checktekhfif = "1";
    /**
     * resid counts how often sel_step has handled step "2", so the horn plays only on the first
     * time.
     */
    Integer receivedAmount,resid=0;
    /**
     * Chat-poll handler and runnable built by setupPeriodicCheck. onPause removes the runnable and
     * onResume posts it again.
     */
    private Handler checkHandler;
    private Runnable checkRunnable;
    /**
     * 3-second poll started by view_travel. It is cancelled before a reload replaces it, and
     * stopped in onDestroy and onDriverCanceledTrip.
     */
    Timer timer;
    private boolean driverCancelDialogShown = false;
    public static final String sel_phone = "https://ride-backend.example/api/poshtibani.php";
    private boolean isViewTravelLoading = false;
    /**
     * Polls the chat endpoint for the current trip and plays a sound when the unread count grows.
     * All its state is static, so every caller in the process shares the queue, the last count and
     * the first-check flag.
     */
    public static class ChatChecker {
        private static final String TAG = "ChatChecker";
        private static final String PHP_URL = "https://ride-backend.example/api/check_messages.php";
        /**
         * Shared across trips and activities. For example, with successive counts 2, 2, 3: the
         * first check only records 2, the second plays nothing, and the third plays ringpm because
         * 3 > 2.
         */
        private static int lastUnreadCount = 0;
        private static boolean firstCheck = true;
        /**
         * Built lazily from the application context on the first check and reused for every later
         * check.
         */
        private static RequestQueue queue;

        /**
         * onSuccess receives the server's unread count and message array. onError receives a
         * user-facing text for a failed status, a parse failure or a network error.
         */
        public interface MessageCallback {
            void onSuccess(int unreadCount, JSONArray messages);
            void onError(String message);
        }
        /**
         * Posts the trip id and stored user to the chat endpoint. Volley delivers both the success
         * and error lambdas on the main thread, so callbacks may touch views directly.
         */
        public static void checkNewMessages(Context context, MessageCallback callback) {
            if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    PHP_URL,
                    response -> {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getBoolean("success")) {
                                int unreadCount = json.getInt("unread_count");
                                JSONArray messages = json.getJSONArray("messages");
                                // No sound on the very first successful check, even if messages
                                // are already unread. After that, only a rise in the count
                                // triggers a sound, not a fall or an equal value.
                                if (!firstCheck && unreadCount > lastUnreadCount) {
                                    playNotificationSound(context);
                                }
                                // Updated only after the comparison, so the next check compares
                                // against this response's count.
                                lastUnreadCount = unreadCount;
                                firstCheck = false;
                                callback.onSuccess(unreadCount, messages);
                            } else {
                                callback.onError("خطا در دریافت پیام‌ها");
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSON Parse Error: " + e.getMessage(), e);
                            callback.onError("خطا در پردازش داده‌ها");
                        }
                    },
                    error -> {
                        Log.e(TAG, "Volley Error: " + error.getMessage(), error);
                        callback.onError("خطا در اتصال به سرور");
                    }
            ) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // getParams runs when Volley builds the request body, so it reads whichever
                    // trip id is current at send time.
                    params.put("idsafar", StartSafar.idsafarin);
                    params.put("user_id", Hawk.get("user"));
                    return params;
                }
            };
            queue.add(stringRequest);
        }
        /**
         * Creates a fresh player for each notification and releases it in its completion listener,
         * so overlapping sounds do not share one player. If the resource cannot be loaded, create
         * returns null and nothing plays.
         */
        private static void playNotificationSound(Context context) {
            try {
                MediaPlayer mediaPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.ringpm);
                if (mediaPlayer == null) {
                    Log.e(TAG, "MediaPlayer is null. Check R.raw.ringpm");
                    return;
                }
                mediaPlayer.setOnCompletionListener(player -> releaseMediaPlayer(player));
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e(TAG, "Error playing sound: " + e.getMessage(), e);
            }
        }
        static void releaseMediaPlayer(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    }
    /**
     * Ignores any request code other than REQUEST_CODE and any result other than OK or CANCELED.
     * Only a cancel changes state, by clearing mRequestingLocationUpdates.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.e("FadeMove", "User agreed to make required location settings changes.");
                    return;
                case RESULT_CANCELED:
                    Log.e("FadeMove", "User chose not to make required location settings changes.");
                    mRequestingLocationUpdates = false;
                    return;
            }
        }
    }
    /**
     * Creates the queue if it is missing and tags the request with REQUEST_TAG so onDestroy can
     * cancel it.
     */
    private void addToRequestQueue(StringRequest request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        request.setTag(REQUEST_TAG);
        requestQueue.add(request);
    }
    /**
     * Anchor (0.5, 1.0) puts the bottom centre of the 40 dp square icon on the position. The map
     * is invalidated so the change is drawn at once.
     */
    private void addUserMarker(GeoPoint location) {
        if (userMarker != null) {
            map.getOverlays().remove(userMarker);
        }
        userMarker = new org.osmdroid.views.overlay.Marker(map);
        userMarker.setPosition(location);
        userMarker.setAnchor(0.5f, 1.0f);
        Drawable userIcon = resizeIconSquare(R.drawable.mylocation,40);
        userMarker.setIcon(userIcon);
        userMarker.setTitle("موقعیت شما");
        map.getOverlays().add(userMarker);
        map.invalidate();
    }
    /**
     * Same replace-then-add pattern as addUserMarker, but the car icon keeps its aspect ratio
     * inside a 70 by 40 dp box.
     */
    private void addriverMarker(GeoPoint location) {
        if (driverMarker != null) {
            map.getOverlays().remove(driverMarker);
        }
        driverMarker = new org.osmdroid.views.overlay.Marker(map);
        driverMarker.setPosition(location);
        driverMarker.setAnchor(0.5f, 1.0f);
        Drawable carIcon = resizeIconPreserveAspectRatio(R.drawable.iconcar,70,40);
        driverMarker.setIcon(carIcon);
        driverMarker.setTitle("راننده");
        map.getOverlays().add(driverMarker);
        map.invalidate();
    }
    /**
     * A response of "0" means nothing to report. Otherwise the first element's level is read, and
     * "5" triggers onDriverCanceledTrip. Network errors are ignored and parse errors only printed,
     * because startCancelTripChecker repeats this call every CHECK_INTERVAL.
     */
    private void checkTripCancelStatus() {
        StringRequest cancelRequest = new StringRequest(Request.Method.POST, view_level,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!response.trim().equals("0")) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    String status = jsonObject.getString("level");
                                    if (status.trim().equals("5")) {
                                        onDriverCanceledTrip();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("iddriver", iddriver);
                params.put("idsafarview", idsafarin);
                return params;
            }
        };

        addToRequestQueue(cancelRequest);
    }
    private int convertDpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Returns the marker without adding it; view_travel adds it to the overlays. The pin's bottom
     * centre sits on the point.
     */
    private Marker createStartMarker(GeoPoint startPoint) {
        Marker marker=new Marker(map);
        marker.setPosition(startPoint);
        marker.setAnchor(0.5f, 1f);
        Drawable startIcon = resizeIconPreserveAspectRatio(R.drawable.startlocation,70,40);
        marker.setIcon(startIcon);
        marker.setTitle("مبدأ");
        return marker;
    }
    private Marker createEndMarker(GeoPoint endPoint) {
        Marker marker=new Marker(map);
        marker.setPosition(endPoint);
        marker.setAnchor(0.5f, 1f);
        Drawable endIcon = resizeIconPreserveAspectRatio(R.drawable.endlocation,70,40);
        marker.setIcon(endIcon);
        marker.setTitle("مقصد");
        return marker;
    }
    /**
     * Each character is an independent SecureRandom digit 0 to 9. The result stays a String, so
     * leading zeros survive; for example, length 10 can give "0481937265".
     */
    private String generateUniqueCode(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10)); // فقط عدد 0 تا 9
        }
        return sb.toString();
    }
    /**
     * Called from onStart. It binds the MapView, configures it through initMap and adds an events
     * overlay whose handlers return false, so taps and long presses are not consumed and still
     * reach other overlays.
     */
    private void initLayoutReferences() {
        initViews();
        initMap();
        initViews();
        MapEventsReceiver mapEventsReceiver = new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint geoPoint) {
                return false;
            }
            @Override
            public boolean longPressHelper(GeoPoint geoPoint) {
                return false;
            }
        };
        map.getOverlays().add(new MapEventsOverlay(mapEventsReceiver));
    }
    /**
     * The tile source uses zoom levels 0 to 19 and 512-pixel tiles from customMapStyleURL, so that
     * field must be set first, as onCreate does. The map starts at a fixed centre at zoom 14 until
     * view_travel recentres it on the trip.
     */
    private void initMap() {
        map.setTileSource(new XYTileSource("OpenStreetMap", 0, 19, 512, ".png", new String[]{customMapStyleURL}, "© OpenStreetMap contributors"));
        map.setBuiltInZoomControls(true);
        map.setMultiTouchControls(true);
        mapController = map.getController();
        mapController.setZoom(14.0);
        GeoPoint initialPoint = new GeoPoint(29.59259374305107, 52.54337943887637);
        mapController.setCenter(initialPoint);
        CompassOverlay compassOverlay = new CompassOverlay(this, new InternalCompassOrientationProvider(this), map);
        compassOverlay.enableCompass();
        map.getOverlays().add(compassOverlay);
        myLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(this), map);
        myLocationOverlay.enableMyLocation();
        map.getOverlays().add(myLocationOverlay);
    }
    private void initViews() {
        map = findViewById(R.id.map);
    }
    /**
     * Both loading helpers check this, so the dialog is not shown or dismissed once the activity
     * is finishing or destroyed.
     */
    private boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }
    // pads the root view by the system bar insets
    static WindowInsetsCompat applyPaddingFromInsets(View view, WindowInsetsCompat insets) {
        // Returning the same insets leaves them unconsumed, so child views still receive them.
        androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
    /**
     * Dismisses the loading dialog first in every outcome. Missing price fields default to "0",
     * and a missing uniccod falls back to the code generated locally. After a success this
     * activity finishes so the back button does not return to the cancelled trip. If status is not
     * "success" and message is absent, getString throws and the generic parse-error toast is
     * shown.
     */
    private void onRecreateResponse(String uniccod, String response) {
        safeDismissLoading();
        try {
            JSONObject jsonResponse = new JSONObject(response);

            // حالا چک می‌کنیم که آیا وضعیت موفقیت‌آمیز بوده یا خیر
            if (jsonResponse.getString("status").equals("success")) {
                String newIdSafar = jsonResponse.getString("new_idsafar");
                String newEltaxiPrice = jsonResponse.optString("eltaxiprice", "0");
                String newGustPrice = jsonResponse.optString("userprice", "0");
                String serverUniccod = jsonResponse.optString("uniccod", uniccod);

                Toast.makeText(this, "سفر شما مجدد ثبت شد", Toast.LENGTH_LONG).show();

                Intent intent = new Intent(this, Entezar.class);
                intent.putExtra("idsafar", newIdSafar);
                intent.putExtra("eltaxi", newEltaxiPrice);
                intent.putExtra("gust", newGustPrice);
                intent.putExtra("uniccod", serverUniccod);
                startActivity(intent);
                finish();
            } else {
                // اگر status، success نبود، پیام خطا را نمایش بده
                String message = jsonResponse.getString("message");
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در پاسخ سرور", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Error path of the clone request: hides the loading dialog and shows the Volley error text.
     */
    void onRecreateError(VolleyError error) {
        safeDismissLoading();
        Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
    }
    /**
     * Expects the idsafar and iddriver extras; without any extras, getExtras returns null and the
     * lookup throws. The order matters: the osmdroid configuration is set before onStart builds
     * the map, and Hawk is initialised before any request reads Hawk.get("user").
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_safar);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Sets the user agent and tile cache locations before the map is initialised, so tile
        // downloads and caching use these values.
        Configuration.getInstance().setUserAgentValue(getPackageName());
        Configuration.getInstance().setOsmdroidBasePath(getCacheDir());
        Configuration.getInstance().setOsmdroidTileCache(getCacheDir());
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsets) -> applyPaddingFromInsets(view, windowInsets));
        Hawk.init(this).build();
        customMapStyleURL = "https://tiles.map-service.example/styles/osm-bright/512/";
        Bundle extras = getIntent().getExtras();
        idsafarin = extras.getString("idsafar");
        iddriver = extras.getString("iddriver");
        tr_fulnamedriver = findViewById(R.id.tr_drivername);
        tr_carname = findViewById(R.id.tr_car);
        tr_plak4 = findViewById(R.id.carplak4);
        tr_plak3 = findViewById(R.id.carplak3);
        tr_plak2 = findViewById(R.id.varplak2);
        tr_plak1 = findViewById(R.id.carplak1);
        btntavaghof = findViewById(R.id.btntavaghof);
        textprice = findViewById(R.id.textprice);
        tr_picurldriver = findViewById(R.id.tr_driverpic);
        btntel = findViewById(R.id.btntel);
        time_masafat = findViewById(R.id.time_masafat);
        poshtibanibtn = findViewById(R.id.poshtibanibtn);
        homebtn = findViewById(R.id.homebtn);
        btnpardakht = findViewById(R.id.btnpardakht);
        canselsafar = findViewById(R.id.canselsafar);
        boxsettingtravel = findViewById(R.id.boxsettingtravel);
        btnpm = findViewById(R.id.btnpm);
        btnsharetravel = findViewById(R.id.btnsharetravel);
        seltakhfif = findViewById(R.id.seltakhfif);
        takhfifbox = findViewById(R.id.takhfifbox);
        exittakhfif = findViewById(R.id.exittakhfif);
        btnsettakhfif = findViewById(R.id.btnsettakhfif);
        txtboxtakhfif = findViewById(R.id.textsettakhfif);
        txttakhfif1 = findViewById(R.id.txttakhfif1);
        numpm = findViewById(R.id.numpm);
        // The dialog must exist before safeShowLoading, which ignores a null dialog. Loading stays
        // visible until view_travel's response or error handler dismisses it.
        dialog = new Dialog(this);
        safeShowLoading();
        try {
            // Starts the loading chain: only a successful Poshtibani response calls view_travel,
            // which loads the trip and starts all trip polling.
            Poshtibani();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.car_horn);
        // The box opens only when checktekhfif is "0", which sel_step sets once the trip step is
        // "2".
        seltakhfif.setOnClickListener(v -> {
            if (checktekhfif.equals("0")) {
                takhfifbox.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(StartSafar.this, "تخفیف باید در زمان سفر اعمال شود", Toast.LENGTH_SHORT).show();
            }
        });

        // بستن باکس تخفیف
        exittakhfif.setOnClickListener(v -> takhfifbox.setVisibility(View.GONE));

        // اعمال کد تخفیف
        btnsettakhfif.setOnClickListener(v -> {
            // An empty code is rejected before any request. The request is sent only when the
            // loaded trip's pricetakhfif is "0"; any other value means view_travel already swapped
            // in a reduced price.
            discountCode = txtboxtakhfif.getText().toString().trim();
            if (discountCode.isEmpty()) {
                Toast.makeText(StartSafar.this, "لطفا کد تخفیف را وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            // بررسی اینکه قبلا تخفیف اعمال شده یا خیر
            if (ok_takhfifprice[0].equals("0")) {
                Takhfif_price();
            } else {
                Toast.makeText(StartSafar.this, "این سفر قبلا از تخفیف استفاده کرده است", Toast.LENGTH_SHORT).show();
            }
        });

        homebtn.setOnClickListener(view -> {
            Intent intent = new Intent(StartSafar.this, Main.class);
            startActivity(intent);
            finish();
        });
        // Cancellation needs a confirming dialog. The positive button calls Cancel_Safar, and the
        // negative one only closes the dialog.
        canselsafar.setOnClickListener(v -> {
                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(StartSafar.this);
                alert.setMessage("آیا از لغو این سفر اطمینان دارید؟");

                alert.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Cancel_Safar();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                alert.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        androidx.appcompat.app.AlertDialog al = alert.create();
                al.setTitle("پیغام");
            al.show();
        });
        // Starts the chat poll right away, independently of whether the trip has loaded.
        setupPeriodicCheck();
        // The shared text embeds the tracking link built from the current trip id and is offered
        // through the system chooser as plain text.
        btnsharetravel.setOnClickListener(view -> {
            String uniqueurl = "https://ride-backend.example/share_travel.php?idsafar="+idsafarin;
            String shareText = "🚗 پیگیری لحظه‌ای سفر\n\n"+
                    "می‌توانید موقعیت مکانی راننده را به صورت زنده مشاهده کنید:\n\n"+
                    uniqueurl+
                    "\n\n📍 در طول سفر همراه من باش";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "پیگیری سفر");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, "اشتراک‌گذاری لینک پیگیری"));
        });

    }
    /**
     * Stops every repeating source before super.onDestroy: the Timer, the chat poll and the cancel
     * poll. Then it cancels tagged requests and releases the horn player, so no callback reposts
     * work after destruction.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if ((checkHandler != null) && (checkRunnable != null)) {
            checkHandler.removeCallbacks(checkRunnable);
        }
        stopCancelTripChecker();
        requestQueue.cancelAll(REQUEST_TAG);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        super.onDestroy();
    }

    /**
     * Pauses map rendering and the chat poll only. The 3-second Timer and the cancel poll keep
     * running until onDestroy or a driver cancellation stops them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (map != null) {
            map.onPause();
        }
        if (checkHandler != null && checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
        }
    }
    /**
     * Resumes map rendering and posts the chat runnable, which then reposts itself every
     * CHECK_INTERVAL.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (map != null) {
            map.onResume();
        }
        if (checkHandler != null && checkRunnable != null) {
            checkHandler.post(checkRunnable);
        }
    }
    /**
     * Builds and configures the map on every start, then asks for location permission so the
     * my-location overlay can follow the user.
     */
    @Override
    public void onStart() {
        super.onStart();
        initLayoutReferences();
        startReceivingLocationUpdates();
    }
    /**
     * Polled every 3 seconds by the Timer. "1" means the driver has arrived and is handled once
     * through locstep. "2" means the trip is underway: the horn plays once, payment and the
     * discount box are unlocked and cancelling is hidden. "3" ends the trip by opening Score and
     * finishing. Any other body is ignored.
     */
    public void sel_step() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, sel_step, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.trim().equals("1")) {
                    if (locstep==1) {
                        mediaPlayer.start();
                        time_masafat.setText("راننده شما رسید");
                        time_masafat.setTextSize(20);
                        locstep = 2;
                    }
                } else if (response.trim().equals("2")) {
                    if (resid == 0) {
                        mediaPlayer.start();
                        resid++;
                    }
                    // If Kif_pardakht or the loaded trip already marked the payment "online", the
                    // button stays disabled and labelled as paid. Otherwise it is enabled.
                    if (!ok_statusprice[0].equals("online")) {
                        btnpardakht.setEnabled(true);
                    } else {
                        btnpardakht.setEnabled(false);
                        btnpardakht.setText("پرداخت شده");
                    }
                    // Runs on every step-"2" poll, not only the first, so the discount box can be
                    // reopened while the trip is underway.
                    checktekhfif="0";
                    canselsafar.setVisibility(View.GONE);
                    boxsettingtravel.setVisibility(View.VISIBLE);
                    btnpardakht.setBackgroundResource(R.drawable.boxgreen);
                    time_masafat.setText("سفر خوبی را برای شما آرزومندیم");
                    time_masafat.setTextSize(20);
                    locstep=3;
                } else if (response.trim().equals("3")) {
                    Toast.makeText(StartSafar.this, "با آرزوی موفقیت خدا نگهدار", Toast.LENGTH_SHORT).show();
                    // Passes the driver id, trip id, driver name and picture path read from the
                    // loaded trip, then finishes so the ended trip is not left on the back stack.
                    Intent intent = new Intent(StartSafar.this, Score.class);
                    intent.putExtra("iddriver",iddriver);
                    intent.putExtra("idsafarin",idsafarin);
                    intent.putExtra("drivername",ok_fullname[0]);
                    intent.putExtra("driverpicurl",ok_picurl[0]);
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("idsafar", idsafarin);
                return hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * The response is the number of seconds as text, or "0". When the counter is idle and the
     * value is non-zero, seconds is seeded from the server and counting starts; for example, "125"
     * shows 02:05 and then counts up. When the counter is running and "0" arrives, counting stops
     * and the trip is reloaded. A non-numeric body makes Integer.parseInt throw.
     */
    public void sel_tavaghof() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, sel_tavaghof, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!isRunning) {
                    if (!response.toString().trim().equals("0")) {
                        btntavaghof.setVisibility(View.VISIBLE);
                        seconds = Integer.parseInt(response.trim());
                        isRunning = true;
                        // handler and runnable exist here because this method is only called by
                        // the Timer, which view_travel starts after creating them.
                        handler.post(runnable);

                    }
                } else {
                    if (response.toString().trim().equals("0")) {
                        isRunning = false;
                        try {
                            // The reload rebuilds the trip state, recreates handler and runnable,
                            // and replaces the Timer.
                            view_travel();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("idsafar",idsafarin);
                return  hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * Sends the driver position as mabda and the pickup as maghsad, each as "lat,lon", and shows
     * the response body unchanged in time_masafat. view_driver's response is delivered after
     * view_travel has assigned mabda, so both points are set when this runs.
     */
    public void sel_time() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, time_driver, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                time_masafat.setText(response.trim());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("mabda", driverloc.getLatitude()+","+driverloc.getLongitude());
                hashMap.put("maghsad", mabda.getLatitude()+","+mabda.getLongitude());
                return hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * Posts no parameters; the response body is used as the support phone number. A success also
     * calls view_travel, so an error here leaves the trip unloaded and the loading dialog showing.
     */
    public void Poshtibani() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, sel_phone, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    view_travel();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                poshtibanibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The number is trimmed because it goes straight into the tel: URI handed
                        // to the dialer.
                        intent.setData(Uri.parse("tel:" + response.trim()));
                        startActivity(intent);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                return hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * Asks the server to set the trip to level "4". Only a "1" response shows the toast, goes to
     * Main and finishes; any other body leaves the screen as it is.
     */
    public void Cancel_Safar() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, cancel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.trim().equals("1")){
                    Toast.makeText(StartSafar.this, "سفر شما لغو شد", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StartSafar.this, Main.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("idsafar", idsafarin);
                hashMap.put("level", "4");
                return hashMap;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Sends the entered code, trip id, current price and user, with a 10-second timeout and
     * Volley's default retry count and backoff. On success, new_price is rounded and clamped at
     * zero. For example, 45230.6 becomes 45231, shown as "45,231", while pardakhti keeps "45231"
     * for payment. A failed status shows the server's message and leaves the price unchanged.
     */
    public void Takhfif_price() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_checktakhfif,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");
                            String message = jsonResponse.optString("message", "");

                            if (success) {
                                JSONObject discountJson = jsonResponse.getJSONObject("discount");
                                double rawPrice = discountJson.getDouble("new_price");

                                // فرمت هزارگان و جلوگیری از منفی
                                int finalprice = (int) Math.max(0, Math.round(rawPrice));
                                DecimalFormat formatter = new DecimalFormat("#,###");
                                String formattedPrice = formatter.format(finalprice);

                                textprice.setText("هزینه سفر: " + formattedPrice + " تومان");
                                pardakhti = String.valueOf(finalprice); // ذخیره عدد خالی از هزارگان برای پرداخت
                                checktekhfif = "1";
                                takhfifbox.setVisibility(View.GONE);
                                Toast.makeText(StartSafar.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(StartSafar.this, message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(StartSafar.this, "خطا در پردازش پاسخ سرور", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMessage = "خطا در ارتباط با سرور. لطفا اتصال اینترنت را بررسی کنید";

                        Toast.makeText(StartSafar.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String tekhfif=ok_price[0];
                // A null price is sent as "0" instead of failing the request. ok_price[0] may
                // already hold a reduced price from view_travel.
                String price = tekhfif != null ? tekhfif.trim() : "0";
                params.put("code", discountCode != null ? discountCode.trim() : "");
                params.put("idsafar", idsafarin!=null ? idsafarin.trim() : "");
                params.put("price", price);
                // String.valueOf turns a missing stored user into the text "null" instead of
                // throwing.
                params.put("user_id", String.valueOf(Hawk.<Object>get("user")));
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, // 10 ثانیه timeout
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the wallet balance for the stored user and compares it with pardakhti as integers.
     * For example, pardakhti "50000" and balance "42000" open the top-up dialog, while an equal or
     * larger balance goes on to Kif_pardakht. Both strings must be plain digits, because
     * Integer.parseInt throws on grouping commas or decimals.
     */
    public void Kif_Mojodi() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, price_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (Integer.parseInt(pardakhti)>Integer.parseInt(response.trim())){
                    AlertDialog.Builder builder = new AlertDialog.Builder(StartSafar.this);
                    builder.setTitle("کمبود موجودی")
                            .setMessage("موجودی شما از هزینه سفر کمتر میباشد لطفا موجودی خود را افزایش دهید")
                            .setPositiveButton("افزایش موجودی", (dialog, which) -> {
                                startActivity(new Intent(StartSafar.this, Kif.class));
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }else{
                    try {
                        Kif_pardakht();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("phone", Hawk.get("user"));
                return hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * Sends the amount in pardakhti for this trip and user. Any delivered response, whatever its
     * body, marks ok_statusprice[0] as "online" and disables the button; sel_step later reads that
     * value to keep it disabled.
     */
    public void Kif_pardakht() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, pricecheng_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(StartSafar.this, "پرداخت انجام و هزینه از حساب شما کسر شد", Toast.LENGTH_SHORT).show();
                ok_statusprice[0] = "online";
                btnpardakht.setEnabled(false);
                btnpardakht.setText("پرداخت شده");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("phone", Hawk.get("user"));
                hashMap.put("kasrprice",pardakhti);
                hashMap.put("idsafar",idsafarin);
                return hashMap;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * When permission is granted, the flag is set and the my-location overlay follows the user. A
     * permanent denial opens this app's settings screen. When a rationale would be shown, the
     * request simply continues without showing any explanation.
     */
    public void startReceivingLocationUpdates() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            // Navigate to app settings to enable permissions if needed
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionGranted(@NonNull PermissionGrantedResponse response) {
                        mRequestingLocationUpdates = true;
                        if (myLocationOverlay != null) {
                            myLocationOverlay.enableFollowLocation();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(@NonNull PermissionRequest permission, @NonNull PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }
    private void onLocationChange() {
        if (userLocation != null) {
            GeoPoint userGeoPoint = new GeoPoint(userLocation.getLatitude(), userLocation.getLongitude());
            addUserMarker(userGeoPoint);
        }
    }
    /**
     * Opens the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK starts it as
     * its own task.
     */
    private void openSettings() {
        // Intent to open app settings
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Called once when the trip loads and then every 3 seconds by the Timer. Bodies longer than 20
     * characters are parsed as a location array whose first element gives lat and lang. The marker
     * is replaced each time, and the first success requests the arrival time once. A shorter body
     * shows a toast, which repeats on each tick while the location is unavailable.
     */
    public void view_driver() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, view_driver, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.length() > 20) {
                    try {
                        jsonArray = new org.json.JSONArray(response);
                        driver_lat = new String[jsonArray.length()];
                        driver_lang = new String[jsonArray.length()];
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        driver_lat[0] = jsonObject.getString("lat");
                        driver_lang[0] = jsonObject.getString("lang");
                        driverloc = new GeoPoint(Double.parseDouble(driver_lat[0].toString()),Double.parseDouble(driver_lang[0].toString()));
                        addriverMarker(driverloc);
                        if (numseldriver == 0) {
                            sel_time();
                        }
                        numseldriver = 1;
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    Toast.makeText(StartSafar.this, "این سفر در دسترس نیست", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("iddriver", iddriver);
                return hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * Central loader: it fills the trip state, wires the buttons, draws the markers and starts the
     * cancel poll and the 3-second Timer. It runs after Poshtibani succeeds and again whenever
     * sel_tavaghof sees the counter stop. Each run resets the counter state and replaces the
     * Timer.
     */
    public void view_travel() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, view_safar,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        safeDismissLoading();
                        // A body of 20 characters or fewer triggers an immediate new request
                        // instead of an error. This repeats without delay until a longer body
                        // arrives, and the loading dialog is dismissed at the start of each
                        // response.
                        if (response.length() > 20) {
                            Toast.makeText(StartSafar.this, "سفر شما فعال شد", Toast.LENGTH_SHORT).show();
                            try {
                                // مقداردهی اولیه آرایه‌ها
                                jsonArray = new org.json.JSONArray(response);
                                ok_startlat = new String[jsonArray.length()];
                                ok_startlang = new String[jsonArray.length()];
                                ok_startaddress = new String[jsonArray.length()];
                                ok_endlat = new String[jsonArray.length()];
                                ok_endlang = new String[jsonArray.length()];
                                ok_endaddress = new String[jsonArray.length()];
                                ok_level = new String[jsonArray.length()];
                                ok_phone = new String[jsonArray.length()];
                                ok_fullname = new String[jsonArray.length()];
                                ok_price = new String[jsonArray.length()];
                                ok_takhfifprice = new String[jsonArray.length()];
                                ok_date = new String[jsonArray.length()];
                                ok_step = new String[jsonArray.length()];
                                ok_idsafar = new String[jsonArray.length()];
                                ok_namecar = new String[jsonArray.length()];
                                ok_carcolor = new String[jsonArray.length()];
                                ok_pelak = new String[jsonArray.length()];
                                ok_picurl = new String[jsonArray.length()];
                                ok_iddriver = new String[jsonArray.length()];
                                ok_tavaghof = new String[jsonArray.length()];
                                ok_statusprice = new String[jsonArray.length()];
                                // پردازش JSON
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                ok_startlat[0] = jsonObject.getString("startlat");
                                ok_startlang[0] = jsonObject.getString("startlang");
                                ok_startaddress[0] = jsonObject.getString("startaddress");
                                ok_endlat[0] = jsonObject.getString("endlat");
                                ok_endlang[0] = jsonObject.getString("endlang");
                                ok_endaddress[0] = jsonObject.getString("endaddress");
                                ok_level[0] = jsonObject.getString("level");
                                ok_phone[0] = jsonObject.getString("phone");
                                ok_fullname[0] = jsonObject.getString("fullname");
                                ok_price[0] = jsonObject.getString("price");
                                ok_date[0] = jsonObject.getString("date");
                                ok_step[0] = jsonObject.getString("step");
                                ok_idsafar[0] = jsonObject.getString("id");
                                ok_namecar[0] = jsonObject.getString("namecar");
                                ok_carcolor[0] = jsonObject.getString("carcolor");
                                ok_pelak[0] = jsonObject.getString("pelak");
                                ok_picurl[0] = jsonObject.getString("picurl");
                                ok_iddriver[0] = jsonObject.getString("melicod");
                                ok_tavaghof[0] = jsonObject.getString("tavaghf");
                                ok_statusprice[0] = jsonObject.getString("statusprice");
                                ok_takhfifprice[0] = jsonObject.getString("pricetakhfif");
                                // A non-"0" pricetakhfif replaces the price, so from here on
                                // ok_price[0], pardakhti and the displayed price all hold the
                                // reduced amount.
                                if (!ok_takhfifprice[0].equals("0")){
                                    ok_price[0] = ok_takhfifprice[0];
                                }
                                // The no-argument Handler binds to the current thread's looper;
                                // Volley delivers responses on the main thread, so that is the
                                // main looper. Each reload creates a new handler and runnable and
                                // resets seconds and isRunning.
                                handler = new Handler();
                                seconds = 0;
                                isRunning = false;
                                pardakhti= ok_price[0];
                                // Shows the current value as minutes and seconds before
                                // incrementing; for example, seconds 125 shows 02:05. When
                                // isRunning becomes false, it stops reposting and the last value
                                // stays on the button.
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        int minutes = seconds / 60;
                                        int remainingSeconds = seconds % 60;
                                        String time = String.format("  مدت توقف: %02d:%02d", minutes, remainingSeconds);
                                        btntavaghof.setText(time);
                                        if (isRunning) {
                                            seconds++;
                                            handler.postDelayed(this, 1000);
                                        }
                                    }
                                };
                                btnpardakht.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            Kif_Mojodi();
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                                // "0" and "1" hide the counter. "2" shows it and starts counting
                                // from 0; while it runs, sel_tavaghof no longer seeds from the
                                // server and only stops it on "0".
                                if (ok_tavaghof[0].toString().trim().equals("0")) {
                                    btntavaghof.setVisibility(View.GONE);
                                } else if (ok_tavaghof[0].toString().trim().equals("1")) {
                                    btntavaghof.setVisibility(View.GONE);
                                } else if (ok_tavaghof[0].toString().trim().equals("2")) {
                                    btntavaghof.setVisibility(View.VISIBLE);
                                    isRunning = true;
                                    handler.post(runnable);
                                }
                                btntavaghof.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                tr_carname.setText(ok_namecar[0] + " " + ok_carcolor[0]);
                                tr_fulnamedriver.setText(ok_fullname[0]);
                                // The picture path from the trip record is appended to the server
                                // root, and the avatar drawable is shown until the image loads.
                                Picasso.get().load("https://ride-backend.example/" + ok_picurl[0])
                                        .placeholder(R.drawable.avatar)
                                        .into(tr_picurldriver);
                                // The plate value must contain at least four comma-separated
                                // parts, or indexing throws. The parts are shown in reverse: for
                                // "a,b,c,d", tr_plak1 gets d, tr_plak2 c, tr_plak3 b and tr_plak4
                                // a.
                                String str = ok_pelak[0];
                                String[] plak = str.split(",");
                                // From here on, driver-related requests and intents use the
                                // melicod value from the trip record instead of the intent extra.
                                iddriver = ok_iddriver[0];
                                tr_plak1.setText(plak[3].toString());
                                tr_plak2.setText(plak[2].toString());
                                tr_plak3.setText(plak[1].toString());
                                tr_plak4.setText(plak[0].toString());
                                // Strips commas and dots, then parses and reformats with grouping,
                                // so "45000" and "45,000" both display as "45,000".
                                String e = pardakhti.toString();
                                NumberFormat numberFormat = new DecimalFormat("#,###");
                                String str_e = e.toString().replaceAll("[,.]", "");
                                Number number;
                                try {
                                    number = numberFormat.parse(str_e);
                                } catch (ParseException ex) {
                                    throw new RuntimeException(ex);
                                }
                                String finalStrE = numberFormat.format(number.doubleValue());
                                textprice.setText(" هزینه سفر: " + finalStrE + " تومان ");
                                // Guarded by isCancelCheckerRunning, so reloads do not start a
                                // second cancel poll.
                                startCancelTripChecker();
                                btntel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + (ok_phone[0].toString())));
                                        startActivity(intent);
                                    }
                                });
                                // Queued before mabda is assigned; its response arrives later on
                                // the main thread, after the assignments below, so sel_time finds
                                // mabda set.
                                view_driver();
                                mabda = new GeoPoint(Double.parseDouble(ok_startlat[0].toString()), Double.parseDouble(ok_startlang[0].toString()));
                                maghsad = new GeoPoint(Double.parseDouble(ok_endlat[0].toString()), Double.parseDouble(ok_endlang[0].toString()));
                                // اضافه کردن مارکرها
                                startMarker = createStartMarker(mabda);
                                endMarker = createEndMarker(maghsad);
                                map.getOverlays().add(startMarker);
                                map.getOverlays().add(endMarker);
                                // Centres on the pickup, then animates toward the destination, so
                                // the view ends on the destination at zoom 14.
                                mapController.setCenter(mabda);
                                mapController.animateTo(maghsad);
                                mapController.setZoom(14.0);
                                map.invalidate();
                                // Cancelling any previous Timer first keeps a reload from leaving
                                // two 3-second polls running.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask.run executes on the Timer's own thread, so the
                                        // calls are posted to a main-looper Handler, where the
                                        // requests are queued and their view updates happen.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    view_driver();
                                                    sel_step();
                                                    sel_tavaghof();
                                                } catch (JSONException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                        });
                                    }
                                };
                                // Runs at once and then every 3000 ms until the Timer is
                                // cancelled.
                                timer.schedule(timerTask, 0, 3000);
                                btnpm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(StartSafar.this, Pm.class);
                                        intent.putExtra("idsafar", idsafarin);
                                        intent.putExtra("iddriver", iddriver);
                                        startActivity(intent);
                                    }
                                });

                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            try {
                                view_travel();
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        safeDismissLoading();
                        Toast.makeText(StartSafar.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                // The user id comes from Hawk storage, which onCreate initialises before this
                // request can be built.
                String id = Hawk.get("user");
                hashMap.put("iduser", id);
                hashMap.put("idsafar", idsafarin);
                return hashMap;
            }
        };
        addToRequestQueue(stringRequest);
    }
    /**
     * The runnable checks the trip status and then reposts itself every CHECK_INTERVAL, so one
     * post keeps the poll going until stopCancelTripChecker removes it.
     */
    private void startCancelTripChecker() {
        if (isCancelCheckerRunning) return;
        isCancelCheckerRunning = true;
        cancelCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkTripCancelStatus();
                cancelCheckHandler.postDelayed(this, CHECK_INTERVAL);
            }
        };
        cancelCheckHandler.post(cancelCheckRunnable);
    }
    /**
     * Clears the flag so a later start is allowed, and removes any pending run of the runnable.
     */
    private void stopCancelTripChecker() {
        isCancelCheckerRunning = false;
        if (cancelCheckHandler != null && cancelCheckRunnable != null) {
            cancelCheckHandler.removeCallbacks(cancelCheckRunnable);
        }
    }
    /**
     * Stops the cancel poll and the Timer before showing the dialog, so later ticks do not call
     * this again while it is open. The dialog cannot be dismissed by tapping outside or Back, so
     * the user must choose one of its two buttons.
     */
    private void onDriverCanceledTrip() {
        // توقف چک سفر
        stopCancelTripChecker();
        // توقف تایمر
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("لغو سفر توسط راننده");
        builder.setMessage("راننده این سفر را لغو کرده است. آیا می‌خواهید همین سفر دوباره ثبت شود تا راننده دیگری برای شما پیدا شود؟");
        builder.setCancelable(false);

        builder.setPositiveButton("درخواست مجدد سفر", (dialog, which) -> {
            recreateTripForAnotherDriver();
        });

        builder.setNegativeButton("صرف نظر", (dialog, which) -> {
            Toast.makeText(StartSafar.this, "سفر توسط راننده لغو شد", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(StartSafar.this, Main.class);
            startActivity(intent);
            finish();
        });

        builder.show();
    }

    /**
     * The 10-digit code is generated before the request and captured by both getParams and the
     * response lambda, so onRecreateResponse can fall back to it if the server omits uniccod. The
     * loading dialog stays up until that response or error.
     */
    private void recreateTripForAnotherDriver() {
        safeShowLoading();
        String uniqueCode = generateUniqueCode(10);
        StringRequest recreateRequest = new StringRequest(Request.Method.POST, clone_trip_url,
                response -> onRecreateResponse(uniqueCode, response),
                error -> onRecreateError(error)) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("iduser", Hawk.get("user"));
                params.put("idsafar", idsafarin);
                params.put("uniccod", uniqueCode);
                return params;
            }
        };

        requestQueue.add(recreateRequest);
    }
    /**
     * Scales the bitmap by the smaller of the width and height ratios so it fits the box without
     * distortion. For example, at density 3 a 70 by 40 dp box is 210 by 120 px; a 300 by 300
     * source gives ratios 0.7 and 0.4, so scale 0.4 yields 120 by 120 px.
     */
    private Drawable resizeIconPreserveAspectRatio(int drawableResId, int maxWidthDp, int maxHeightDp) {
        // تبدیل dp به px
        float density = getResources().getDisplayMetrics().density;
        int maxWidth = (int) (maxWidthDp * density);
        int maxHeight = (int) (maxHeightDp * density);

        // خواندن تصویر اصلی
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), drawableResId);

        // محاسبه مقیاس برای حفظ نسبت تصویر
        float widthRatio = (float) maxWidth / originalBitmap.getWidth();
        float heightRatio = (float) maxHeight / originalBitmap.getHeight();
        float scale = Math.min(widthRatio, heightRatio);

        int newWidth = (int) (originalBitmap.getWidth() * scale);
        int newHeight = (int) (originalBitmap.getHeight() * scale);

        // ساخت Bitmap جدید با ابعاد محاسبه شده
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);

        // برگرداندن Drawable
        return new BitmapDrawable(getResources(), resizedBitmap);
    }

    /**
     * Stretches the bitmap to an exact square whatever its aspect ratio; for example, 40 dp at
     * density 2 becomes 80 by 80 px.
     */
    private Drawable resizeIconSquare(int drawableId, int sizeInDp) {
        int sizeInPx = (int) (sizeInDp * getResources().getDisplayMetrics().density);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        bitmap = Bitmap.createScaledBitmap(bitmap, sizeInPx, sizeInPx, true);

        return new BitmapDrawable(getResources(), bitmap);
    }
    /**
     * Does nothing once the activity is finishing or destroyed, or when no dialog has been
     * created.
     */
    private void safeDismissLoading() {
        if (!isActivityAlive()) {
            return;
        }
        if (dialog != null) {
            dialog.dismissdialog();
        }
    }

    /**
     * Same guards as safeDismissLoading. onCreate creates the dialog before its first call, and
     * recreateTripForAnotherDriver calls it again later.
     */
    private void safeShowLoading() {
        if (!isActivityAlive()) {
            return;
        }
        if (dialog != null) {
            dialog.startLoadingdialog();
        }
    }
    /**
     * Creates the handler and runnable and posts the runnable at once. Each run requests the
     * unread count and then reposts itself after CHECK_INTERVAL, so one chain runs until
     * removeCallbacks in onPause or onDestroy.
     */
    private void setupPeriodicCheck() {
        checkHandler = new Handler(Looper.getMainLooper());
        checkRunnable = new Runnable() {
            @Override
            public void run() {
                // چک پیام‌های جدید
                ChatChecker.checkNewMessages(StartSafar.this,
                        new ChatChecker.MessageCallback() {
                            @Override
                            public void onSuccess(int unreadCount, JSONArray messages) {
                                // Shows the server's unread count on the numpm button. Errors only
                                // log and leave the last shown count in place.
                                numpm.setText(String.valueOf(unreadCount));
                            }

                            @Override
                            public void onError(String message) {
                                Log.e("ChatCheck", "خطا: " + message);
                            }
                        }
                );
                checkHandler.postDelayed(this, CHECK_INTERVAL);
            }
        };
        checkHandler.post(checkRunnable);
    }
}
