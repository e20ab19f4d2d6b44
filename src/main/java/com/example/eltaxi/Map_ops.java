/*
 * Runs the ride-booking map screen: the user picks an origin, a destination and optionally a
 * second destination by centring an osmdroid map and tapping one button, and the step counter
 * locstep decides what each tap and each back press does. Each picked point becomes a marker in a
 * list whose order (origin, destination, second destination) is relied on when stepping back and
 * when route results come in. Each pick starts a reverse-geocode request, background route fetches
 * that are drawn as polylines, and Volley POSTs for prices. The prices are cached in several
 * string fields so the round-trip and second-destination switches can restore the right figure.
 * Submission posts all points, addresses, prices and options and, on success, hands over to the
 * waiting screen.
 */
package com.example.eltaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import androidx.core.view.WindowInsetsCompat;

/**
 * Implements Adaptersearch.OnItemClickListener so that rows of the saved-places list call back
 * into onItemClick(String, double, double) with a name and coordinates.
 */
public class Map_ops extends androidx.appcompat.app.AppCompatActivity implements Adaptersearch.OnItemClickListener {
    /**
     * Request code matched in onRequestPermissionsResult; a grant there turns on location tracking
     * through enableLocation.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * Debounce window for the address search box: each keystroke cancels the pending search, so
     * only a pause of 70 ms after the last keystroke sends a request.
     */
    static final int SEARCH_DELAY_MS = 70;
    private static final int REQUEST_CODE_PICK_CONTACT = 1;
    private static final int REQUEST_CODE_READ_CONTACTS = 2;
    /**
     * Endpoint whose plain-text body is read by performNetworkRequest and used as the base URL for
     * map tiles.
     */
    public static final String URL_Mapaddress = "https://rideapp.example/mapurl.php";
    /**
     * Shared by chechPrice, chechPrice2 and chechPriceWithSecondDestination, which post different
     * parameter sets to it.
     */
    public static final String Price_URL = "https://rideapp.example/rideapp/setprice.php";
    public static final String montakhab_URL = "https://rideapp.example/rideapp/viewmontakhab.php";
    public static final String sendrec_URL = "https://rideapp.example/rideapp/safar.php";

    public static final String URL_checktakhfif = "https://rideapp.example/rideapp/check_discount.php";
    public static final String tavaghof_URL = "https://rideapp.example/rideapp/tavaghfprice.php";
    ConstraintLayout boxprice;

    MapView map;
    private MyLocationNewOverlay myLocationOverlay;
    private OnlineTileSourceBase customTile;
    private static final String NOMINATIM_API_URL = "https://mapservice.example/nominatim/search?format=json&addressdetails=1&limit=5&q=";
    EditText searchadress;
    ListView searchrec;
    /**
     * Rows of the saved-places list; Viewmontakhab clears it and refills it from each server
     * response before a new adapter is built over it.
     */
    private ArrayList<Modelsearch> items = new ArrayList<>();

    private Adaptersearch adapter;
    Drawable markerIcon;
    /**
     * City name from the last reverse-geocode result, set in formatNominatimResponse and put in
     * front of every search query in performSearch.
     */
    String mycity = "";
    TextView searchtitle;
    ConstraintLayout digary;
    TextView modeltxttitle;
    EditText txtnewfullname;
    EditText txtnewphone;
    Button btnsetdigary;
    RecyclerView recmontakhab;
    EditText eltaxiprice;
    EditText gustprice;
    Switch switchtavaghf;
    Button senddrivet;
    Switch switchgocome;
    /**
     * Single-leg price as the server formatted it (with separators); chechPrice stores it only
     * while no second destination is on, so turning the round-trip or second-destination switch
     * off can restore it.
     */
    String oneprice;
    TextView txtRouteInfo;
    /**
     * Per-leg route length in metres and travel time in seconds, filled by handleRouteResult: leg
     * 1 is origin to destination, leg 2 is destination to second destination.
     */
    private double distance1 = 0, duration1 = 0;
    private double distance2 = 0, duration2 = 0;
    private Polyline routePolyline, routePolyline1, routePolyline2;
    Dialog dialog;
    String modeltaxi;
    /**
     * Text addresses for origin, destination and second destination; setAddressText picks the slot
     * from locstep at the moment a reverse-geocode reply arrives, not when it was requested.
     */
    private String adress1 = "", adress2 = "", adress3 = "";
    private String lastUpdateTime;
    /**
     * Origin, destination and second destination; each is null until picked with butselloc, and
     * goBackToStep sets them back to null when the user steps back past them.
     */
    GeoPoint mabda, maghsad, maghsad2;
    /**
     * Flags held as Integer with values 0 or 1: magh2 is 1 while a second destination is on, gocom
     * is 1 while the round trip is on; they are compared with equals, or with == against small
     * literals.
     */
    Integer magh2 = 0, gocom = 0;
    /**
     * Guest price offer as a whole number, set by PriceTextWatcher on each edit of gustprice; it
     * stays null until that field has parsed at least once.
     */
    Integer receivedAmount;
    /**
     * txteltaxiprice holds the price as displayed (with separators) and is sent as eltaxiprice;
     * sumprice holds the same figure as digits only and is sent as userprice, and it can be
     * replaced by the guest offer before sending.
     */
    String txteltaxiprice;
    String sumprice;
    String discountCode;
    /**
     * gocomeprice is the round-trip price as digits only; towprice is the two-destination price as
     * displayed; both are restored when the other switch is turned off.
     */
    String gocomeprice;
    String towprice;
    String newphone = "", newfullname = "";
    /**
     * Ten-digit code made once per screen in initViews, sent with the trip and passed on to the
     * waiting screen.
     */
    String unicode;
    /**
     * tavaghfprice is the per-minute stop price text shown in the stop alert; tavaghofset is "1"
     * or "0" and is sent as the tavaghof parameter.
     */
    String tavaghfprice = "0";
    String tavaghofset = "0";
    /**
     * The search that is currently waiting out the debounce delay; kept so the next keystroke can
     * remove it from searchHandler.
     */
    Runnable searchRunnable;
    /**
     * Last known user fix; searchWithNominatim refuses to run while it is null because result
     * distances are measured from it.
     */
    private GeoPoint currentUserLocation;
    String gotomylocation = "";
    private StringRequest reverseGeoSearchRequest;
    GeoPoint lastRequestedPoint;
    /**
     * Created while the activity is constructed on the main thread, so the debounced searches it
     * runs touch views on that thread.
     */
    Handler searchHandler = new Handler();
    private static final String KEY_LAST_ZOOM = "last_map_zoom";
    ImageButton searchbtn;
    ImageButton backbtn;
    Switch switchmaghsad2;
    ImageButton montakhabbtn;
    JSONArray jsonArrayontakhab;
    String [] montakhablat,montakhablong,montakhanname;

    ImageButton setmylocation;
    /**
     * Starts at 0, so a fresh screen sets up location tracking in onCreate.
     */
    Integer setonelocation=0;
    Integer locstep = 1; // 1 = انتخاب مبدا، 2 = انتخاب مقصد، 3 = تایید یا انتخاب مقصد دوم، 4 = تایید با مقصد دوم
    ConstraintLayout boxsettingtravel,boxaddress;
    ImageView imageback;
    Integer firstopenmap;
    TextView textadress,seloption,seldigari;
    Button butselloc;
    ConstraintLayout boxmontakhab;
    ConstraintLayout optionbox;
    ImageButton sellocation,exitdigary,btnplusmontakhab,exitmontakhab,exitoption;
    ImageButton homebtn;
    ImageButton exitsearch;
    ImageButton opencontact;
    ConstraintLayout searchbox;
    /**
     * Markers in pick order: index 0 origin, 1 destination, 2 second destination; goBackToStep
     * trims from the end and handleRouteResult reads indexes 1 and 2, so the order must be kept.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Coordinates of the rows shown in searchrec, in the same order as the rows, so a clicked
     * position maps straight to its point.
     */
    private List<GeoPoint> searchResultsPoints=new ArrayList<>();
    private static final String KEY_LAST_LAT = "last_map_lat";
    private static final String KEY_LAST_LON = "last_map_lon";

    /**
     * Single background thread for the tile-URL download; mainHandler carries its result back to
     * the main thread, where the map view may be changed.
     */
    private ExecutorService executorService= Executors.newSingleThreadExecutor();
    private Handler mainHandler=new Handler(Looper.getMainLooper());
    private RequestQueue requestQueue;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);

        setContentView(R.layout.map_ops);
        View rootView = findViewById(R.id.myloc);
        // Pads the root view by the system bar sizes, since edge-to-edge mode lets the layout draw
        // under them.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, Map_ops::applyWindowInsets);

        // تنظیم RequestQueue
        requestQueue = Volley.newRequestQueue(this);

        // مقداردهی اولیه کامپوننت‌ها
        initViews();

        // Creates the location overlay before asking for permission, because enableLocation,
        // called right away when permission is already held, uses myLocationOverlay.
        if (setonelocation==0){
            setupLocation();
            checkLocationPermission();
        }

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        montakhabbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxmontakhab.setVisibility(View.VISIBLE);
                // Refreshes the saved-places list from the server each time the box is opened.
                try {
                    Viewmontakhab();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        dialog = new Dialog(this);

        exitmontakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxmontakhab.setVisibility(View.GONE);
            }
        });

        btnplusmontakhab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen for adding saved places; onResume reloads the list when the
                // user comes back.
                Intent intent = new Intent(Map_ops.this,Selectedlocations.class);
                startActivity(intent);
            }
        });

        // Setup listeners
        butselloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleMapCenterClick(view);
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackClick(view);
            }
        });
        // Same step-back rules as handleBackClick: with the search box hidden, step 1 leaves the
        // screen and steps 2 to 4 go back one step; with it shown, back only hides it. In every
        // case the saved-places box is hidden too.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (searchbox.getVisibility() == View.GONE) {
                    if (locstep == 1) {
                        finish();
                    } else if (locstep == 2) {
                        goBackToStep(1);
                    } else if (locstep == 3) {
                        goBackToStep(2);
                    } else if (locstep == 4) {
                        goBackToStep(3);
                    }
                } else {
                    searchbox.setVisibility(View.GONE);

                }
                boxmontakhab.setVisibility(View.GONE);
            }
        });
        senddrivet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty offer sends the trip at the server price. Otherwise the offer must be
                // at least the server price: with sumprice "150000" and an offer of 170,000,
                // receivedAmount is 170000, sumprice becomes "170000" and the trip is sent; an
                // offer of 140,000 shows the warning and sends nothing.
                if (gustprice.getText().toString().equals("")) {
                    try {
                        Sendrequest();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }else if (sumprice == null) {
                    Toast.makeText(Map_ops.this, "خطای سرور لطفا مجدد امتحان کنید", Toast.LENGTH_LONG).show();
                }else{
                    if (Integer.parseInt(sumprice) > receivedAmount) {
                        Toast.makeText(Map_ops.this, "قیمت پیشنهادی شما نمیتواند از قیمت راید اپ کمتر باشد", Toast.LENGTH_SHORT).show();
                    } else {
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
        switchtavaghf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The flag is sent with the trip; the alert quotes the stop price last fetched
                    // by Tavaghof_price, "0" until a reply arrives.
                    tavaghofset = "1";
                    showStopAlert("هزینه توقف در سفر هر دقیقه" + tavaghfprice + " تومان محاسبه میگردد");
                } else {
                    Toast.makeText(Map_ops.this, "توقف در سفر غیر فعال شد", Toast.LENGTH_SHORT).show();
                    tavaghofset = "0";

                }
            }
        });
        switchmaghsad2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // حالت فعال
                    magh2 = 1;
                    // Moving to step 3 with magh2 at 1 lets the next butselloc tap take the third
                    // branch of handleMapCenterClick and pick the second destination at the map
                    // centre.
                    locstep = 3;
                    optionbox.setVisibility(View.GONE);
                    sellocation.setVisibility(View.VISIBLE);
                    butselloc.setText("انتخاب مقصد دوم");
                    searchtitle.setText("جستجوی مقصد دوم");
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);
                    modeltxttitle.setText("مقصد دوم");
                    map.getController().setZoom(17.0);

                } else {
                    // حالت غیرفعال
                    magh2 = 0;
                    // Turning off drops the second point and its address and restores the earlier
                    // price: gocomeprice if the round trip is on, else oneprice. gocom is cleared
                    // before the round-trip switch is unchecked, so that switch's own off branch
                    // (run only if it was checked) finds magh2 at 0 and shows oneprice again.
                    maghsad2 = null;
                    adress3 = "";
                    if (gocom.equals(1)) {
                        eltaxiprice.setText("قیمت راید اپ:                        " + gocomeprice);
                        txteltaxiprice = gocomeprice;
                        sumprice = txteltaxiprice.replace(",","");
                    } else if (oneprice != null) {
                        eltaxiprice.setText("قیمت راید اپ:                        " + oneprice);
                        txteltaxiprice = oneprice;
                        sumprice = txteltaxiprice.replace(",","");
                    }
                    gocom = 0;
                    switchgocome.setChecked(false);
                }
            }
        });
        switchgocome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Round trip on: a price request for the return leg runs behind the loading
                // dialog, and chechPrice2 dismisses the dialog when it answers.
                if (isChecked) {
                    gocom = 1;
                    dialog.startLoadingdialog();
                    try {
                        chechPrice2();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // Round trip off: shows the two-destination price when a second destination is
                    // on, else the single price, if one has been stored.
                    if (magh2.equals(1)) {
                        eltaxiprice.setText("قیمت راید اپ:                        " + towprice);
                        txteltaxiprice = towprice;
                        sumprice = txteltaxiprice.replace(",","");
                    } else if (oneprice != null) {
                        eltaxiprice.setText("قیمت راید اپ:                        " + oneprice);
                        txteltaxiprice = oneprice;
                        sumprice = txteltaxiprice.replace(",","");
                    }
                    gocom = 0;
                }
                optionbox.setVisibility(View.GONE);
            }
        });
        seldigari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                digary.setVisibility(View.VISIBLE);
            }
        });
        btnsetdigary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both name and phone are required; if either is empty both fields are cleared and
                // the values stay empty, and they are sent with the trip as newname and newphone.
                newfullname = txtnewfullname.getText().toString();
                newphone = txtnewphone.getText().toString();
                if (newfullname.equals("") || newphone.equals("")) {
                    Toast.makeText(Map_ops.this, "لطفا هر دو فیلد را کامل کنید", Toast.LENGTH_SHORT).show();
                    txtnewfullname.setText("");
                    txtnewphone.setText("");

                } else {
                    Toast.makeText(Map_ops.this, "تغییرات اعمال شد", Toast.LENGTH_SHORT).show();
                    digary.setVisibility(View.GONE);

                }

            }
        });

        opencontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // بررسی مجوز
                if (androidx.core.content.ContextCompat.checkSelfPermission(Map_ops.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // درخواست مجوز
                    androidx.core.app.ActivityCompat.requestPermissions(Map_ops.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
                } else {
                    pickContact();
                }
            }
        });

        seloption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionbox.setVisibility(View.VISIBLE);
            }
        });
        exitoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionbox.setVisibility(View.GONE);
            }
        });

        textadress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchbox.setVisibility(View.VISIBLE);
            }
        });
        exitsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchbox.setVisibility(View.GONE);
            }
        });
        searchadress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchadress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // هیچ عملی لازم نیست
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit cancels the queued search and queues a new one SEARCH_DELAY_MS later, so
            // typing "abc" quickly sends one request for "abc" and not three.
            @Override
            public void afterTextChanged(Editable s) {
                // لغو جستجوی قبلی
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }

                // ایجاد جستجوی جدید با تأخیر
                searchRunnable = () -> {
                    performSearch();
                };
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }
        });

        exitdigary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                digary.setVisibility(View.GONE);
            }
        });
        // Reformats the offer with thousands separators as it is typed and keeps receivedAmount in
        // step with it.
        gustprice.addTextChangedListener(new PriceTextWatcher());
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds the views, sets up Hawk storage and osmdroid settings, then starts the tile-URL fetch;
     * Hawk must be ready here because restoreLastMapState reads it later from initializeMap.
     */
    private void initViews() {
        map = findViewById(R.id.map);
        Hawk.init(this).build();
        seldigari = findViewById(R.id.btnsharetravel);
        firstopenmap=1;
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
        txtRouteInfo=findViewById(R.id.txtRouteInfo);
        senddrivet = findViewById(R.id.senddriver);
        // The activity must be started with extras holding a "model" string; without any extras
        // getExtras() returns null and this line throws.
        modeltaxi = getIntent().getExtras().getString("model");
        exitdigary = findViewById(R.id.exitdigary);
        unicode = generateUniqueCode(10);
        optionbox = findViewById(R.id.optionbox);
        digary = findViewById(R.id.digari);
        seloption = findViewById(R.id.seloption);
        exitoption = findViewById(R.id.exitoption);
        montakhabbtn = findViewById(R.id.montakhabbtn);
        exitmontakhab=findViewById(R.id.exitmontakhan);
        boxmontakhab=findViewById(R.id.boxmontakhab);
        btnplusmontakhab=findViewById(R.id.btnmontakhabbluse);
        // تنظیم تنظیمات osmdroid
        Context ctx = getApplicationContext();
        // osmdroid reads its settings from the app's default preferences file before the cache
        // paths and limits below replace some of them.
        Configuration.getInstance().load(ctx, ctx.getSharedPreferences(
                ctx.getPackageName() + "_preferences", MODE_PRIVATE));

        // تنظیم مسیر ذخیره کش
        File osmdroidBasePath = new File(getCacheDir(), "osmdroid");
        File osmdroidTileCache = new File(osmdroidBasePath, "tiles");

        if (!osmdroidBasePath.exists()) {
            osmdroidBasePath.mkdirs();
        }
        if (!osmdroidTileCache.exists()) {
            osmdroidTileCache.mkdirs();
        }
        Configuration.getInstance().setOsmdroidBasePath(osmdroidBasePath);
        Configuration.getInstance().setOsmdroidTileCache(osmdroidTileCache);

        // بهینه‌سازی تنظیمات کش
        Configuration.getInstance().setTileDownloadThreads((short) 4);
        Configuration.getInstance().setTileDownloadMaxQueueSize((short) 200);
        Configuration.getInstance().setTileFileSystemCacheMaxBytes(1024L * 1024L * 1024L);  // 1GB
        Configuration.getInstance().setTileFileSystemCacheTrimBytes(512L * 1024L * 1024L);
        Configuration.getInstance().setCacheMapTileCount((short) 120);

        // بهینه‌سازی سرعت لود اولیه
        Configuration.getInstance().setCacheMapTileOvershoot((short) 20);
        // 1000 * 60 * 60 * 24 * 30 = 2,592,000,000 ms; the 1000L literal keeps the product in
        // long, as it would overflow int.
        Configuration.getInstance().setExpirationExtendedDuration(1000L * 60 * 60 * 24 * 30);  // 30 روز

        Configuration.getInstance().setUserAgentValue("RideApp/1.0");

        Configuration.getInstance().setUserAgentValue(getPackageName());

        // Called last, so the settings above are in place before the tile source is built.
        fetchUrlFromPhp();
    }

    /**
     * Downloads the tile base URL on executorService, then builds the tile source and listeners on
     * the main thread through mainHandler, since network calls may not run on the main thread and
     * map views may be changed only on it.
     */
    private void fetchUrlFromPhp() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String url = performNetworkRequest();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initializeMap(url);
                    }
                });
            }
        });
    }

    /**
     * Returns the trimmed response body of URL_Mapaddress, or the built-in tile URL when the
     * status is not 200, the body is blank, or the request fails; connect and read each time out
     * after 5 seconds.
     */
    private String performNetworkRequest() {
        String url = "https://a.tile.openstreetmap.org/";
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        try {
            URL phpUrl = new URL(URL_Mapaddress);
            connection = (HttpURLConnection) phpUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder result = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, so a URL split over lines comes back as
                    // one string.
                    result.append(line);
                }

                url = result.toString().trim();
                if (url.isEmpty()) {
                    url = "https://a.tile.openstreetmap.org/";
                }
            }
        } catch (Exception e) {
            // On any failure the default URL set at the top is returned, so the map still gets a
            // tile source.
            Log.e("FetchUrl", "خطا در دریافت URL", e);
        } finally {
            try {
                if (reader != null) reader.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * Builds a tile source over baseUrl, sets zoom range and touch behaviour, restores the last
     * saved view and then adds listeners.
     */
    private void initializeMap(String baseUrl) {
        // Tiles are served for zoom 5 to 18, are 1024 px square and end in .png.
        customTile = new XYTileSource(
                "CustomOSM",
                5, 18, 1024, ".png",
                new String[]{baseUrl}
        ) {
            @Override
            public String getTileURLString(long tileIndex) {
                return getBaseUrl() +
                        MapTileIndex.getZoom(tileIndex) + "/" +
                        MapTileIndex.getX(tileIndex) + "/" +
                        MapTileIndex.getY(tileIndex) + mImageFilenameEnding;
            }
        };

        map.setTileSource(customTile);
        map.setMultiTouchControls(true);

        // بهینه‌سازی برای رندر سریع
        map.setTilesScaledToDpi(false);
        map.setMinZoomLevel(5.0);
        map.setMaxZoomLevel(30.0);

        map.setUseDataConnection(true);
        map.setBuiltInZoomControls(true);

        map.setClickable(true);
        // The zoom buttons are hidden; zooming is done by pinch.
        map.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER); // کاملا پنهان

        // Restoring before the listeners are added means this jump cannot trigger saveLastMapState
        // on itself.
        restoreLastMapState();
        setupMapListeners();

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;

        Network network = cm.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        );
    }
    /**
     * Turns tracking on straight away if fine location is held, otherwise asks for it and leaves
     * onRequestPermissionsResult to turn it on.
     */
    private void checkLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {

            enableLocation();

        }


    }

    private void enableLocation() {
        try {
            // Follow mode keeps the map centred on the user as fixes arrive; a SecurityException
            // here is shown as a toast instead of ending the screen.
            myLocationOverlay.enableMyLocation();
            myLocationOverlay.enableFollowLocation();
        } catch (SecurityException e) {
            Toast.makeText(this, "خطا در دسترسی به موقعیت مکانی", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty grant array happens when the request is interrupted, and is handled as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLocation();
            } else {
                Toast.makeText(this, "دسترسی به موقعیت مکانی رد شد", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Moves the map without animation; restoreLastMapState uses it for the fallback view.
     */
    private void setMapLocation(double latitude, double longitude, int zoom) {
        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        map.getController().setCenter(startPoint);
        map.getController().setZoom(zoom);
    }

    /**
     * Adds a tap overlay and map listeners; the MapListener added on Android 7.0 (API 24) and
     * later saves centre and zoom after every scroll or zoom so the next visit opens at the same
     * place.
     */
    private void setupMapListeners() {
        map.getOverlays().add(new MapEventsOverlay(new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                return false;
            }

            @Override
            public boolean longPressHelper(GeoPoint p) {
                return false;
            }

            public boolean onScroll(ScrollEvent event) {
                saveLastMapState();
                return true;
            }

            public boolean onZoom(ZoomEvent event) {
                saveLastMapState();
                return true;
            }

        }));

        map.addMapListener(new MapOpsCenterListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.addMapListener(new MapListener() {
                @Override
                public boolean onScroll(ScrollEvent event) {
                    saveLastMapState();
                    return true;
                }

                @Override
                public boolean onZoom(ZoomEvent event) {
                    saveLastMapState();
                    return true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // osmdroid needs onResume and onPause forwarded to the map view to resume and pause tile
        // loading.
        map.onResume();
        Context ctx = getApplicationContext();
        Configuration.getInstance().load(ctx, getPreferences(MODE_PRIVATE));

        if (myLocationOverlay != null) {
            // Location updates stop in onPause and are turned on again here, if the overlay was
            // made.
            myLocationOverlay.enableMyLocation();
        }
        try {
            // Reloads saved places each time the screen comes back, which picks up any added on
            // the Selectedlocations screen.
            Viewmontakhab();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
        if (myLocationOverlay != null) {
            // Stops location updates while the screen is hidden.
            myLocationOverlay.disableMyLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reverseGeoSearchRequest != null) {
            reverseGeoSearchRequest.cancel();
        }
        if (executorService != null) {
            // shutdown lets a running tile-URL fetch finish but accepts no new tasks.
            executorService.shutdown();
        }
        requestQueue.cancelAll(this);
    }

    /**
     * Location provider reports moves of at least 5 metres; follow mode starts off here, and the
     * first fix recentres the map once through runLocationCallback.
     */
    private void setupLocation() {
        GpsMyLocationProvider provider = new GpsMyLocationProvider(getApplicationContext());
        provider.setLocationUpdateMinDistance(5);
        myLocationOverlay = new MyLocationNewOverlay(provider, map);
        myLocationOverlay.enableMyLocation();
        myLocationOverlay.disableFollowLocation();
        // The first-fix callback goes through runLocationCallback, which posts to the UI thread
        // before the map is moved.
        myLocationOverlay.runOnFirstFix(this::runLocationCallback);
        setmylocation.setOnClickListener(this::onLocateButtonClick);
    }

    /**
     * Centres on the current fix at zoom 18 and records it as currentUserLocation; does nothing
     * while there is no fix.
     */
    void centerOnFirstFix() {
        if (myLocationOverlay.getMyLocation() != null) {
            currentUserLocation = myLocationOverlay.getMyLocation();
            map.getController().animateTo(currentUserLocation);
            map.getController().setZoom(18.0);
        }
    }

    /**
     * Shows the address and stores it in the slot chosen by the current locstep: 1 origin, 2
     * destination, 3 second destination (only while magh2 is 1); at step 4 only the text changes.
     */
    private void setAddressText(String address) {
        if (textadress != null) {
            textadress.setText(address);
            if (locstep==1 ){
                adress1=address;
            } else if (locstep==2) {
                adress2=address;
            } else if (locstep==3 && magh2==1) {
                adress3=address;
            }
        }
    }

    /**
     * Reverse-geocode callbacks use this, so the text view is always changed on the UI thread.
     */
    private void updateAddressUI(String address) {
        runOnUiThread(() -> setAddressText(address));
    }

    /**
     * Turns the map centre into the next trip point, depending on locstep. At step 3 with magh2 at
     * 0, and at step 4, a tap does nothing.
     */
    void handleMapCenterClick(View view) {
        if (locstep == 1) {
            addCustomMarker();
            // The origin is the centre the user panned to; the marker is added first so it takes
            // index 0 in markers, and the map then zooms to 16 over one second.
            mabda = (GeoPoint) map.getMapCenter();

            butselloc.setText("انتخاب مقصد");
            searchtitle.setText("جستجوی مقصد");
            modeltxttitle.setText("مقصد");

            // انیمیشن حرکت به نقطه انتخاب شده
            map.getController().animateTo(
                    map.getMapCenter(),
                    16.0,
                    1000L
            );

            // به‌روزرسانی مراحل
            locstep = 2;

        } else if (locstep == 2) {
            // The destination becomes marker 1; the view fits both points with a 200 px border,
            // the route for leg 1 starts on its own thread, and the price request runs behind the
            // loading dialog.
            addCustomMarker();
            maghsad = (GeoPoint) map.getMapCenter();
            BoundingBox bounds = BoundingBox.fromGeoPoints(
                    Arrays.asList(mabda, maghsad)
            );

            map.zoomToBoundingBox(bounds, true, 200);

            getRouteFromElmap(mabda, maghsad, 1);
            dialog.startLoadingdialog();
            try {
                chechPrice();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            sellocation.setVisibility(View.GONE);

            // Step 3 shows the trip options and price; a tap here now picks a point only if the
            // second-destination switch sets magh2 to 1.
            locstep = 3;
            boxsettingtravel.setVisibility(View.VISIBLE);
            boxprice.setVisibility(View.VISIBLE);
            boxaddress.setVisibility(View.GONE);
        }else if (locstep == 3 && magh2 == 1) {
            // The second destination becomes marker 2 and the view fits all three points.
            addCustomMarker();
            maghsad2 = (GeoPoint) map.getMapCenter();
            List<GeoPoint> allPoints = new ArrayList<>();
            allPoints.add(mabda);
            allPoints.add(maghsad);
            allPoints.add(maghsad2);
            BoundingBox allPointsBounds = BoundingBox.fromGeoPoints(allPoints);
            // The fit is posted to the map so it runs on a later pass of the UI thread, after any
            // pending layout.
            map.post(() -> zoomToBox(allPointsBounds));
            // Both legs are fetched again because the new route lines sit on top of the existing
            // overlays; each result is matched to its marker by index.
            getRouteFromElmap(mabda, maghsad, 1);
            getRouteFromElmap(maghsad, maghsad2, 2);
            dialog.startLoadingdialog();
            try {
                chechPriceWithSecondDestination();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            sellocation.setVisibility(View.GONE);

            locstep = 4;
            boxsettingtravel.setVisibility(View.VISIBLE);
            boxprice.setVisibility(View.VISIBLE);
            boxaddress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to an earlier step by clearing every overlay, trimming markers to the ones kept for
     * that step, adding them back, and resetting the panels, labels and zoom. Route lines are not
     * drawn again, since they live only in the overlays that were cleared.
     */
    private void goBackToStep(int step) {
        InfoWindow.closeAllInfoWindowsOn(map);
        // Info windows are closed first so none is left open over a marker that is being removed.
        map.getOverlays().clear();
        switch (step) {
            case 1:

                // Step 1 keeps no markers; step 2 keeps the origin; step 3 keeps origin and
                // destination, matching the pick order in markers.
                markers.clear();
                mabda = null;
                maghsad = null;
                maghsad2 = null;
                // Unchecking fires the switch listener only if it was on; that clears magh2,
                // maghsad2 and adress3 and restores the single price.
                switchmaghsad2.setChecked(false);
                break;

            case 2:
                while (markers.size() > 1) {
                    markers.remove(markers.size() - 1);
                }
                maghsad = null;
                maghsad2 = null;
                switchmaghsad2.setChecked(false);
                break;

            case 3:
                while (markers.size() > 2) {
                    markers.remove(markers.size() - 1);
                }
                maghsad2=null;
                break;
        }
        // Only the kept markers come back onto the cleared map.
        for (Marker mk : markers) {
            map.getOverlays().add(mk);
        }

        boxmontakhab.setVisibility(View.GONE);
        searchbox.setVisibility(View.GONE);
        optionbox.setVisibility(View.GONE);

        switch (step) {
            case 1:
                locstep = 1;
                butselloc.setText("انتخاب مبدا");
                searchtitle.setText("جستجوی مبدا");
                modeltxttitle.setText("مبدا");
                sellocation.setVisibility(View.VISIBLE);
                boxsettingtravel.setVisibility(View.GONE);
                boxprice.setVisibility(View.GONE);
                boxaddress.setVisibility(View.VISIBLE);
                map.getController().setZoom(14.0);
                break;
            case 2:
                locstep = 2;
                butselloc.setText("انتخاب مقصد");
                searchtitle.setText("جستجوی مقصد");
                modeltxttitle.setText("مقصد");
                sellocation.setVisibility(View.VISIBLE);
                boxsettingtravel.setVisibility(View.GONE);
                boxprice.setVisibility(View.GONE);
                boxaddress.setVisibility(View.VISIBLE);
                // Going back to step 2 shows the origin again, so the next pick starts from there.
                map.getController().animateTo(mabda);
                map.getController().setZoom(14.0);
                break;
            case 3:
                locstep = 3;
                sellocation.setVisibility(View.VISIBLE);
                boxsettingtravel.setVisibility(View.GONE);
                boxprice.setVisibility(View.GONE);
                boxaddress.setVisibility(View.VISIBLE);
                // At step 3 the destination is centred and geocoded again so the address line
                // shows it.
                map.getController().setCenter(maghsad);
                fetchFromNominatim(maghsad);
                map.getController().animateTo(maghsad);
                map.getController().setZoom(14.0);

                break;
        }
        map.invalidate();
    }

    private void clearMapState() {
        InfoWindow.closeAllInfoWindowsOn(map);
        for (Marker mk : markers) {
            mk.setInfoWindow(null);
        }
        markers.clear();
        map.getOverlays().clear();
        map.invalidate();
    }

    /**
     * Back button on screen: hides an open search box, otherwise leaves at step 1 or goes back one
     * step from 2, 3 or 4.
     */
    void handleBackClick(View view) {
        if (searchbox.getVisibility() == View.GONE) {
            if (locstep == 1) {
                finish();
            } else if (locstep == 2) {
                goBackToStep(1);
            } else if (locstep == 3) {
                goBackToStep(2);
            } else if (locstep == 4) {
                goBackToStep(3);
            }
        } else {
            searchbox.setVisibility(View.GONE);

        }
    }

    /**
     * Centres on the fix at zoom 18 and records currentUserLocation, which searches need; with no
     * fix nothing happens.
     */
    void centerOnUserLocation() {
        if (myLocationOverlay.getMyLocation() != null) {
            currentUserLocation = myLocationOverlay.getMyLocation();
            map.getController().animateTo(currentUserLocation);
            map.getController().setZoom(18);
        }
    }

    /**
     * Builds the query as mycity + " " + the trimmed text. With mycity empty an empty box gives "
     * " (length 1) and hides the results, while one typed letter such as "a" gives " a" (length 2)
     * and searches.
     */
    void performSearch() {
        String query = mycity + " " + searchadress.getText().toString().trim();

        if (query.length() < 2) {
            searchrec.setVisibility(View.GONE);
            return;
        }
        searchWithNominatim(query);
    }

    /**
     * Sends a forward-geocode request for at most 5 results (the limit in the base URL), bounded
     * to a fixed viewbox, and hands the array to showSearchResults or the error to onSearchError.
     */
    private void searchWithNominatim(String query) {
        if (currentUserLocation == null) {
            Toast.makeText(this, "لطفاً موقعیت خود را فعال کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        // آماده‌سازی URL
        String url = NOMINATIM_API_URL + Uri.encode(query) +
                "&viewbox=44.032,39.782,63.317,25.060&bounded=1";
        // The query is percent-encoded by Uri.encode, and bounded=1 drops results that fall
        // outside the viewbox.
        JsonArrayRequest request = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                this::showSearchResults,
                this::onSearchError
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "User-Agent");
                return headers;
            }
        };

        // ارسال درخواست
        requestQueue.add(request);
        // Row taps go to onItemClick below, which reads searchResultsPoints by position.
        searchrec.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Pans to the chosen result at zoom 18 and fetches its address; it only moves the map, so the
     * user still taps butselloc to place a marker at the new centre.
     */
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < searchResultsPoints.size()) {
            hideKeyboard(Map_ops.this); // بستن کیبورد
            GeoPoint selectedPoint = searchResultsPoints.get(position);

            // انتقال نقشه و اعمال تغییرات
            map.getController().animateTo(selectedPoint);
            map.getController().setZoom(18.0);
            searchbox.setVisibility(View.GONE);
            searchrec.clearFocus();
            fetchFromNominatim(selectedPoint);
        }
    }

    /**
     * Turns the results into rows sorted by distance from the user, each labelled with a shortened
     * name and distance, and fills searchResultsPoints in the same order.
     */
    void showSearchResults(JSONArray results) {
        try {
            if (searchResultsPoints != null) {
                searchResultsPoints.clear();
            }

            List<LocationResult> locationResults = new ArrayList<>();

            if (results.length() > 0) {
                for (int i = 0; i < results.length(); i++) {
                    JSONObject result = results.getJSONObject(i);
                    GeoPoint point = new GeoPoint(
                            Double.parseDouble(result.getString("lat")),
                            Double.parseDouble(result.getString("lon"))
                    );

                    // currentUserLocation is not null here: searchWithNominatim returns before
                    // sending while it is null, and no code shown sets it back to null.
                    double distance = calculateDistanceInKm(
                            currentUserLocation.getLatitude(), currentUserLocation.getLongitude(),
                            point.getLatitude(), point.getLongitude()
                    );

                    String displayName = getAddressFromJSON(result);
                    // Names longer than 50 characters keep their first 47 and get "...", so a
                    // label is at most 50 characters before the distance is added.
                    if (displayName.length() > 50) {
                        displayName = displayName.substring(0, 47) + "...";
                    }

                    locationResults.add(new LocationResult(displayName, distance, point));
                }
                // Ascending by km; the points are added only after sorting, so they stay in row
                // order.
                Collections.sort(locationResults, Map_ops::compareByDistance);

                List<String> displayNames = new ArrayList<>();
                for (LocationResult lr : locationResults) {
                    String distanceStr;
                    // Under 1 km the distance is shown in metres with no decimals, otherwise in km
                    // with one decimal: 0.35 gives "350 متر" and 2.34 gives "2.3 کیلومتر".
                    if (lr.distance < 1) {
                        distanceStr = String.format("%.0f متر", lr.distance * 1000);
                    } else {
                        distanceStr = String.format("%.1f کیلومتر", lr.distance);
                    }
                    displayNames.add(lr.name + " (" + distanceStr + ")");
                    searchResultsPoints.add(lr.point);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        Map_ops.this,
                        android.R.layout.simple_list_item_1,
                        displayNames
                );

                searchrec.setAdapter(adapter);
                searchrec.setVisibility(View.VISIBLE);
            } else {
                searchrec.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            Log.e("SearchError", "Error parsing search results", e);
            Toast.makeText(this, "خطا در پردازش نتایج جستجو", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the list so stale rows cannot be picked after a failed search.
     */
    void onSearchError(VolleyError error) {
        searchrec.setVisibility(View.GONE);
        Toast.makeText(this, "خطا در ارتباط با سرویس جستجو", Toast.LENGTH_SHORT).show();
        Log.e("SearchError", "Error searching locations", error);
    }

    /**
     * One search result; distance is in kilometres from the user's fix and is the sort key.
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

    /**
     * Haversine great-circle distance on a sphere of radius 6371 km: two points one degree of
     * latitude apart on the same meridian give about 6371 * pi / 180, about 111.2 km.
     */
    private double calculateDistanceInKm(double lat1, double lon1, double lat2, double lon2) {
        final int R = 6371; // Radius of Earth in kilometers

        double latDistance = Math.toRadians(lat2 - lat1);
        double lonDistance = Math.toRadians(lon2 - lon1);
        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return R * c; // Distance in kilometers
    }

    /**
     * Centres on the user if a fix is known; otherwise queues notifyFirstFix to centre once the
     * first fix arrives.
     */
    void onLocateButtonClick(View view) {
        if (myLocationOverlay.getMyLocation() != null) {
            currentUserLocation = myLocationOverlay.getMyLocation();
            map.getController().animateTo(currentUserLocation);
            map.getController().setZoom(18.0);
        } else {
            Toast.makeText(this, "در حال دریافت موقعیت... لطفا صبر کنید", Toast.LENGTH_SHORT).show();
            myLocationOverlay.runOnFirstFix(this::notifyFirstFix);
        }
    }

    /**
     * Posts to the UI thread because the first-fix callback is not on it, and centring changes the
     * map view.
     */
    void notifyFirstFix() {
        runOnUiThread(this::centerOnFirstFix);
    }

    void runLocationCallback() {
        runOnUiThread(this::centerOnUserLocation);
    }

    /**
     * Reverse-geocodes a point into an address line shown through onNominatimResponse; on failure
     * onNominatimError shows coordinates instead.
     */
    void fetchFromNominatim(GeoPoint location) {
        String url = "https://mapservice.example/nominatim/reverse?lat=" + location.getLatitude() +
                "&lon=" + location.getLongitude() + "&format=json";

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> onNominatimResponse(location, response),
                error -> onNominatimError(location, error)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "MyTaxiApp/1.0 (your_email@example.com)");
                return headers;
            }
        };

        // Each attempt waits 5 seconds, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );

        requestQueue.add(request);
    }

    /**
     * A non-empty display_name is formatted from the address object plus a landmark pulled from
     * it; an empty one, or any parse error, shows coordinates.
     */
    void onNominatimResponse(GeoPoint location, String response) {
        try {
            JSONObject json = new JSONObject(response);
            String landmark = json.optString("display_name", "");
            JSONObject addressObj = json.optJSONObject("address");

            if (!landmark.isEmpty()) {
                String cleanLandmark = extractLandmarkFromDisplayName(landmark);
                updateAddressUI(formatNominatimResponse(addressObj, cleanLandmark));
                Log.v("AddressFetchtest", json.toString());
            } else {
                Log.e("AddressFetchtest", json.toString());
                updateAddressUI(getNearbyLandmark(location));
            }
        } catch (Exception e) {
            // This also catches a reply with no address object, because formatNominatimResponse
            // then dereferences null.
            Log.e("AddressFetch", "Nominatim parse error", e);
            updateAddressUI(getNearbyLandmark(location));
        }
    }

    void onPhotonResponse(GeoPoint location, String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject properties = json.optJSONObject("properties");

            if (properties != null) {
                String landmark = getLandmarkName(properties);
                String street = properties.optString("street", "");
                String city = properties.optString("city", properties.optString("county", properties.optString("state", "")));

                if (!street.isEmpty() || !city.isEmpty() || !landmark.isEmpty()) {
                    updateAddressUI(formatPhotonResponse(properties, landmark));
                }
            } else {
                fetchFromNominatim(location);
            }
        } catch (Exception e) {
            Log.e("AddressFetch", "Photon parse error", e);
            fetchFromNominatim(location);
        }
    }

    /**
     * A failed lookup still gives the user something: the coordinates text from getNearbyLandmark.
     */
    void onNominatimError(GeoPoint location, VolleyError error) {
        Log.e("AddressFetch", "Nominatim request failed", error);
        updateAddressUI(getNearbyLandmark(location));
    }

    void onPhotonError(GeoPoint location, VolleyError error) {
        Log.e("AddressFetch", "Photon request failed", error);
        fetchFromNominatim(location);
    }

    private void openStreetMapReverseAPI(GeoPoint location) {
        String url = "https://photon.komoot.io/reverse?" +
                "lat=" + location.getLatitude() +
                "&lon=" + location.getLongitude() +
                "&limit=1";

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                response -> onPhotonResponse(location, response),
                error -> onPhotonError(location, error)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "rideapp/1.0");
                headers.put("Accept-Language", "fa-IR,fa;q=0.8");
                return headers;
            }
        };

        requestQueue.add(request);
    }

    /**
     * Builds the address line in this order: city, landmark, road, pedestrian way, neighbourhood,
     * town, skipping empty parts and joining with "، ". For example {"city":"A","road":"B"} with
     * no landmark gives "A، خیابان B".
     */
    private String formatNominatimResponse(JSONObject address, String landmark) throws JSONException {
        List<String> parts = new ArrayList<>();

        addIfNotEmpty(parts, address, "city", "");
        // Side effect: the city is kept for later searches, and set to "" when the reply has no
        // city, so searches are not narrowed to an old city.
        mycity = address.has("city") ? address.optString("city", "") : "";
        if (!landmark.isEmpty()) parts.add(landmark);

        addIfNotEmpty(parts, address, "road", "خیابان");
        addIfNotEmpty(parts, address, "pedestrian", "پیاده‌رو");
        addIfNotEmpty(parts, address, "neighbourhood", "محله");
        addIfNotEmpty(parts, address, "town", "");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            sb.append(parts.get(i));
            if (i < parts.size() - 1) sb.append("، ");
        }

        return sb.toString();
    }

    private String formatPhotonResponse(JSONObject properties, String landmark) throws JSONException {
        StringBuilder sb = new StringBuilder();

        String city = properties.optString("city",
                properties.optString("county",
                        properties.optString("state", "")));
        if (!city.isEmpty()) {
            if (sb.length() > 0) sb.append("، ");
            sb.append(city);
        }

        if (!landmark.isEmpty()) {
            sb.append(landmark);
        }

        String street = properties.optString("street", "");
        if (!street.isEmpty()) {
            if (sb.length() > 0) sb.append("، ");
            sb.append(street);
        }

        return sb.toString();
    }

    private String getLandmarkName(JSONObject properties) throws JSONException {
        String[] landmarkTags = {"amenity", "leisure", "tourism", "building", "shop", "historic", "aeroway", "office"};

        for (String tag : landmarkTags) {
            if (properties.has(tag)) {
                String value = properties.getString(tag);
                if (!value.isEmpty() && !value.equals("yes")) {
                    return properties.has("name") ? properties.getString("name") : translatePlaceType(tag, value);
                }
            }
        }
        return "";
    }

    private String translatePlaceType(String type, String value) {
        Map<String, String> translations = new HashMap<>();
        translations.put("hospital", "بیمارستان");
        translations.put("stadium", "ورزشگاه");
        translations.put("university", "دانشگاه");
        translations.put("school", "مدرسه");
        translations.put("park", "پارک");
        translations.put("restaurant", "رستوران");
        translations.put("mall", "خرید");
        translations.put("mosque", "مسجد");
        translations.put("bank", "بانک");
        translations.put("leisure", "تفریحی");
        translations.put("office", "اداره");
        translations.put("aeroway", "فرودگاه");
        translations.put("historic", "تاریخی");
        translations.put("amenity", "رفاهی");

        return translations.getOrDefault(value, value);
    }

    /**
     * Locale.US keeps the decimal point and ASCII digits; five decimals is about 1 m of latitude,
     * so 12.3456789, 45.6789012 shows as "12.34568, 45.67890".
     */
    private String getNearbyLandmark(GeoPoint location) {
        return "موقعیت: " + String.format(Locale.US, "%.5f, %.5f",
                location.getLatitude(), location.getLongitude());
    }
    /**
     * Returns the text from the first keyword in the array order found in displayName up to the
     * next ASCII comma, trimmed; "x, پارک y, z" gives "پارک y". Matching is case-sensitive, and ""
     * means no keyword matched.
     */
    private String extractLandmarkFromDisplayName(String displayName) {
        String[] commonLandmarks = {
                "بیمارستان", "ورزشگاه", "دانشگاه", "مدرسه", "پارک", "رستوران",
                "فروشگاه", "خرید", "مسجد", "تفریحی", "اداره", "فرودگاه", "تاریخی", "رفاهی",
                "hospital", "stadium", "university", "school", "park", "restaurant",
                "mall", "mosque", "bank", "leisure", "office", "aeroway", "historic", "amenity"
        };

        for (String keyword : commonLandmarks) {
            if (displayName.contains(keyword)) {
                int start = displayName.indexOf(keyword);
                int end = displayName.indexOf(",", start);
                if (end == -1) end = displayName.length();
                return displayName.substring(start, end).trim();
            }
        }
        return "";
    }

    /**
     * Adds the value under key, with the prefix and a space in front when a prefix is given;
     * missing, JSON null and empty values are skipped, and a read error is logged rather than
     * thrown.
     */
    private void addIfNotEmpty(List<String> list, JSONObject json, String key, String prefix) {
        try {
            if (json.has(key) && !json.isNull(key)) {
                String value = json.getString(key);
                if (!value.isEmpty()) {
                    list.add(prefix.isEmpty() ? value : prefix + " " + value);
                }
            }
        } catch (JSONException e) {
            Log.w("AddressFormat", "Error getting " + key, e);
        }
    }
    /**
     * Reopens at the centre and zoom saved by saveLastMapState; if any of the three values is
     * missing it uses a fixed point at zoom 15.
     */
    private void restoreLastMapState() {
        Double lat = Hawk.get(KEY_LAST_LAT);
        Double lon = Hawk.get(KEY_LAST_LON);
        Double zoom = Hawk.get(KEY_LAST_ZOOM);

        if (lat != null && lon != null && zoom != null) {
            IMapController mapController = map.getController();
            mapController.setZoom(zoom.doubleValue());
            mapController.setCenter(new GeoPoint(lat.doubleValue(), lon.doubleValue()));
        } else {
            setMapLocation(29.60947, 52.54284, 15);
        }
    }

    /**
     * Stores centre and zoom as Double values, the type restoreLastMapState reads them back as.
     */
    private void saveLastMapState() {
        if (map != null) {
            GeoPoint center = (GeoPoint) map.getMapCenter();
            if (center != null) {
                Hawk.put(KEY_LAST_LAT, center.getLatitude());
                Hawk.put(KEY_LAST_LON, center.getLongitude());
                Hawk.put(KEY_LAST_ZOOM, map.getZoomLevelDouble());
            }
        }
    }
    /**
     * Ascending order by distance, used to sort search results.
     */
    static int compareByDistance(LocationResult a, LocationResult b) {
        return Double.compare(a.distance, b.distance);
    }

    /**
     * The marker most recently made by addCustomMarker; the full pick list is in markers.
     */
    private Marker currentMarker; // متغیر برای نگهداری مارکر اصلی

    private Drawable resizeMarkerIcon(Drawable originalIcon, int desiredHeightDp) {
        // تبدیل DP به پیکسل
        int heightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                desiredHeightDp,
                getResources().getDisplayMetrics()
        );

        float aspectRatio = originalIcon.getIntrinsicWidth() / (float) originalIcon.getIntrinsicHeight();
        int widthPx;
        if (originalIcon.getIntrinsicWidth() > originalIcon.getIntrinsicHeight()) {
            widthPx = heightPx;
            heightPx = (int) (widthPx / aspectRatio);
        } else {
            widthPx = (int) (heightPx * aspectRatio);
        }

        Bitmap originalBitmap = ((BitmapDrawable) originalIcon).getBitmap();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, widthPx, heightPx, true);

        Drawable resizedIcon = new BitmapDrawable(getResources(), resizedBitmap);
        resizedIcon.setBounds(0, 0, widthPx, heightPx);

        return resizedIcon;
    }
    // اضافه کردن مارکر در مرکز فعلی نقشه
    private void addCustomMarker() {
        // Picks the icon by step: start icon at 1, end icon at 2, finish icon at 3.
        GeoPoint center = (GeoPoint) map.getMapCenter();
        if (locstep == 1) {
            markerIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.startlocation);
        } else if (locstep == 2) {
            markerIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.endlocation);
        } else if (locstep == 3) {
            markerIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.finishlocation);
        }

        // Scales the icon so its longer side is 18 dp and the shape stays the same: a 100x150 icon
        // at density 2 gives 36 px tall and 24 px wide.
        int widthPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                18,
                getResources().getDisplayMetrics()
        );
        float aspectRatio = markerIcon.getIntrinsicWidth() / (float) markerIcon.getIntrinsicHeight();
        int heightPx;
        if (markerIcon.getIntrinsicWidth() > markerIcon.getIntrinsicHeight()) {
            heightPx = (int) (widthPx / aspectRatio);
        } else {
            heightPx = widthPx;
            widthPx = (int) (widthPx * aspectRatio);
        }

        // The cast needs these drawables to be bitmaps; a vector or other drawable type would
        // throw ClassCastException here.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) markerIcon).getBitmap(), widthPx, heightPx, true);
        markerIcon = new BitmapDrawable(getResources(), resizedBitmap);
        markerIcon.setBounds(0, 0, widthPx, heightPx);

        currentMarker = new Marker(map);
        currentMarker.setPosition(center);
        currentMarker.setIcon(markerIcon);
        // Bottom-centre anchor puts the tip of the pin on the point instead of the icon's centre.
        currentMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        currentMarker.setTitle("مارکر جدید");
        currentMarker.setSnippet("موقعیت: " + center.getLatitude() + ", " + center.getLongitude());

        map.getOverlays().add(currentMarker);
        // Appended last, so its index equals its step in the pick order kept in markers.
        markers.add(currentMarker);
        map.invalidate();
        Toast.makeText(this, "مارکر جدید اضافه شد", Toast.LENGTH_SHORT).show();
    }

    // ساخت مارکر در مکان مشخص
    public Marker createMarkerAtPosition(GeoPoint position,int type) {
        Drawable originalIcon;
        String title;

        // انتخاب آیکون بر اساس نوع
        switch (type) {
            case 1: // مبدا
                originalIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.startlocation);
                title = "مبدا";
                break;
            case 2: // مقصد
                originalIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.endlocation);
                title = "مقصد";
                break;
            case 3: // مقصد دوم
                originalIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.finishlocation);
                title = "مقصد";
                break;
            default:
                originalIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.location);
                title = "نقطه مشخص";
                break;
        }

        Drawable resizedIcon = resizeMarkerIcon(originalIcon, 20);
        Marker marker = new Marker(map);
        marker.setPosition(position);
        marker.setIcon(resizedIcon);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        marker.setTitle(title);
        marker.setSnippet(String.format("موقعیت: %.6f, %.6f",
                position.getLatitude(), position.getLongitude()));

        map.getOverlays().add(marker);
        map.invalidate();
        return marker;
    }




    /**
     * Simple dialog with one button that closes it; showStopAlert uses it to confirm the stop
     * option.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Map_ops.this);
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

    private void showStopAlert(String message) {
        showAlert("فعال سازی توقف", message);
    }
    public void Tavaghof_price() throws JSONException {
        // Fetches the per-minute stop price into tavaghfprice; the posted parameter map is empty,
        // and on failure the previous value stays ("0" at first).
        StringRequest requesttavaghof = new StringRequest(Request.Method.POST, tavaghof_URL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // این متد زمانی اجرا می‌شود که پاسخ موفقیت‌آمیز باشد
                        tavaghfprice = response.trim();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // این متد زمانی اجرا می‌شود که خطایی در ارتباط رخ دهد
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();

                return parameters;
            }
        };

        requestQueue.add(requesttavaghof);
    }
    /**
     * Fetches the trip price and shows it. With magh2 at 1 it prices the leg from destination to
     * second destination and sends the current price as price1; otherwise it prices origin to
     * destination.
     */
    public void chechPrice() throws JSONException {
        Request<String> request = new StringRequest(Request.Method.POST, Price_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismissdialog();
                try {
                    // The stop price is refreshed after each price reply, so the stop alert quotes
                    // a current figure.
                    Tavaghof_price();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                eltaxiprice.setText("قیمت راید اپ:                        " + response);
                txteltaxiprice = response;
                // The displayed text keeps the server's separators while sumprice drops them:
                // "150,000" becomes "150000".
                sumprice = response.replace(",","");
                // Only a single-destination reply is cached as oneprice, which the switches
                // restore when turned off.
                if (!magh2.equals(1)){
                    oneprice=response;
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissdialog();
                Toast.makeText(Map_ops.this, "خطای سرور لطفا مجدد امتحان کنید", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when the request is sent, so the field values at that moment
            // are posted.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                if (magh2.equals(1)){
                    params.put("price1",txteltaxiprice);
                    params.put("mabda",maghsad.getLatitude()+","+maghsad.getLongitude());
                    params.put("maghsad",maghsad2.getLatitude()+","+maghsad2.getLongitude());
                }else{
                    params.put("mabda",mabda.getLatitude()+","+mabda.getLongitude());
                    params.put("maghsad",maghsad.getLatitude()+","+maghsad.getLongitude());
                }
                return params;
            }
        };
        // Each attempt may wait 30 seconds before Volley retries.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        requestQueue.add(request);
    }
    /**
     * Prices the trip with a second destination, sending all three points. With the round trip on,
     * the reply is added to the current sumprice; otherwise it replaces the price; either way the
     * displayed figure is also stored as towprice.
     */
    private void chechPriceWithSecondDestination() throws JSONException {
        Request<String> request = new StringRequest(Request.Method.POST, Price_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Example with the round trip on: sumprice "300000" and reply "120,000"
                        // give 420000, shown as "420,000" (grouping follows the default locale);
                        // an empty or null sumprice counts as 0.
                        if (gocom.equals(1)) {
                            long secondLegPrice = Long.parseLong(response.replace(",", ""));
                            long total = Long.parseLong(sumprice != null && !sumprice.isEmpty() ? sumprice : "0") + secondLegPrice;
                            sumprice = String.valueOf(total);
                            String formatted = String.format("%,d", total);
                            txteltaxiprice = formatted;
                            eltaxiprice.setText("قیمت راید اپ:                        " + formatted);
                            towprice = formatted;
                            dialog.dismissdialog();

                        } else {
                            txteltaxiprice = response;
                            sumprice = response.replace(",", "");
                            eltaxiprice.setText("قیمت راید اپ:                        " + response);
                            towprice = response;
                            dialog.dismissdialog();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissdialog();
                Toast.makeText(Map_ops.this, "خطا در محاسبه", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // مسیر مبدا -> مقصد
                params.put("mabda", mabda.getLatitude() + "," + mabda.getLongitude());
                params.put("maghsad", maghsad.getLatitude() + "," + maghsad.getLongitude());

                // مسیر مقصد -> مقصد 2
                params.put("maghsad2", maghsad2.getLatitude() + "," + maghsad2.getLongitude());
                params.put("has_second_destination", "1");
                return params;
            }
        };
        // Each attempt may wait 10 seconds before Volley retries.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        requestQueue.add(request);
    }
    /**
     * Prices the return leg for a round trip, from the last stop back to the origin, and sends the
     * current displayed price as price1; the reply becomes the shown price and is cached as
     * gocomeprice without separators.
     */
    public void chechPrice2() throws JSONException {
        Request<String> request = new StringRequest(Request.Method.POST, Price_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(Map_ops.this, "سفر رفت و برگشتی فعال شد", Toast.LENGTH_SHORT).show();
                dialog.dismissdialog();
                try {
                    Tavaghof_price();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                eltaxiprice.setText("قیمت راید اپ:                        " + response);
                txteltaxiprice = response;
                sumprice = response.replace(",","");
                gocomeprice = sumprice;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissdialog();
                Toast.makeText(Map_ops.this, "خطای سمت سرور لطفا مجدد تلاش نمایید", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("price1",txteltaxiprice);
                if (magh2.equals(1)){
                    // With a second destination the return leg starts there, otherwise it starts
                    // at the destination; it ends at the origin in both cases.
                    params.put("mabda",maghsad2.getLatitude()+","+maghsad2.getLongitude());
                    params.put("maghsad",mabda.getLatitude()+","+mabda.getLongitude());
                }else{
                    params.put("mabda",maghsad.getLatitude()+","+maghsad.getLongitude());
                    params.put("maghsad",mabda.getLatitude()+","+mabda.getLongitude());
                }
                return params;
            }
        };
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        requestQueue.add(request);
    }

    /**
     * Posts the finished trip; on status "success" it opens Entezar with the code, trip id and
     * both prices, then closes this screen so back does not return to a sent trip. Any other
     * status shows the server's message or a default one.
     */
    public void Sendrequest() throws JSONException {
        StringRequest sendrequest = new StringRequest(Request.Method.POST, sendrec_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String status = jsonResponse.getString("status");

                            if (status.equals("success")) {
                                String safarId = jsonResponse.getString("safar_id");
                                Intent intent = new Intent(Map_ops.this, Entezar.class);
                                intent.putExtra("uniccod", unicode);
                                intent.putExtra("idsafar", safarId);
                                intent.putExtra("eltaxi", txteltaxiprice);
                                intent.putExtra("gust", sumprice);
                                startActivity(intent);
                                finish();
                            } else {
                                String message = jsonResponse.optString("message", "خطا در ثبت سفر");
                                Toast.makeText(Map_ops.this, message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Map_ops.this, "خطا در پردازش پاسخ سرور", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Map_ops.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("startlat", mabda.getLatitude() + "");
                parameters.put("startlang", mabda.getLongitude() + "");
                parameters.put("endlat", maghsad.getLatitude() + "");
                parameters.put("endlang", maghsad.getLongitude() + "");
                parameters.put("startaddress", adress1);
                parameters.put("endaddress", adress2);
                // User id stored in Hawk under "user".
                parameters.put("iduser", Hawk.get("user"));
                parameters.put("userprice", sumprice);
                parameters.put("eltaxiprice", txteltaxiprice);
                parameters.put("model", modeltaxi);
                parameters.put("uniccod", unicode);
                parameters.put("newphone", newphone);
                parameters.put("newname", newfullname);
                parameters.put("tavaghof", tavaghofset);
                parameters.put("gocome", gocom + "");
                // Second-destination fields are sent only while the second destination is on.
                if (magh2.equals(1)) {
                    parameters.put("finishlat", maghsad2.getLatitude() + "");
                    parameters.put("finishlang", maghsad2.getLongitude() + "");
                    parameters.put("finishaddress", adress3);
                }
                return parameters;
            }
        };

        requestQueue.add(sendrequest);
    }


    /**
     * Saved place chosen: hides both boxes and pans to it at zoom 17. All overlays are removed
     * from the map, while the markers list itself is not changed.
     */
    @Override
    public void onItemClick(String address,double lat,double lang) {
        searchbox.setVisibility(View.GONE);
        boxmontakhab.setVisibility(View.GONE);
        GeoPoint selectedPoint = new GeoPoint(lat, lang);

        map.getController().setZoom(17.0);
        map.getOverlays().clear();
        map.getController().animateTo(selectedPoint);
        Log.d("LocationDebug", lat+","+lang);
        Toast.makeText(this, "موقعیت جدید: "+lat+","+lang, Toast.LENGTH_SHORT).show();
    }
    /**
     * Loads the user's saved places and rebuilds the list: each JSON item gives lat, lang and
     * name, and a reply shorter than 5 characters is treated as having no saved places.
     */
    public void Viewmontakhab() throws JSONException {
        StringRequest montakhabReq = new StringRequest(Request.Method.POST, montakhab_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.length() < 5) {
                            Toast.makeText(Map_ops.this, "مکان منتخبی برای شما ثبت نشده است", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                jsonArrayontakhab = new JSONArray(response);
                                montakhablat=new String[jsonArrayontakhab.length()];
                                montakhablong=new String[jsonArrayontakhab.length()];
                                montakhanname=new String[jsonArrayontakhab.length()];
                                // Cleared before refilling, so reloading on each resume does not
                                // repeat rows.
                                items.clear();
                                for (int i = 0; i < jsonArrayontakhab.length(); i++){
                                    JSONObject jsonObject = jsonArrayontakhab.getJSONObject(i);
                                    montakhablat[i] = jsonObject.getString("lat");
                                    montakhablong[i] = jsonObject.getString("lang");
                                    montakhanname[i] = jsonObject.getString("name");
                                    items.add(new Modelsearch(montakhanname[i], "-", montakhablat[i], montakhablong[i]));
                                }


                                // A new adapter with this activity as listener, so row taps arrive
                                // at onItemClick(String, double, double).
                                adapter = new Adaptersearch(items, Map_ops.this, Map_ops.this);
                                recmontakhab.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

                                recmontakhab.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Map_ops.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("iduser", Hawk.get("user"));
                return parameters;
            }
        };
        requestQueue.add(montakhabReq);
    }
    /**
     * Hides the soft keyboard using the focused view's window token, or a fresh view when nothing
     * has focus.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // پیدا کردن view فعال یا ایجاد یک view موقت
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Keeps gustprice grouped with thousands separators and receivedAmount set to the typed whole
     * number.
     */
    public class PriceTextWatcher implements TextWatcher {
        private final NumberFormat priceFormat;

        private PriceTextWatcher() {
            // The #,### pattern groups digits in threes and shows no decimals.
            this.priceFormat = new DecimalFormat("#,###");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Commas and dots are stripped before parsing, so "12,3456" becomes "123456", is shown
            // as "123,456", and sets receivedAmount to 123456.
            String original = s.toString().replaceAll("[,.]", "");
            try {
                double value = priceFormat.parse(original).doubleValue();
                receivedAmount = (int) Math.round(value);
                String formatted = priceFormat.format(value);
                // The watcher is removed while the text is replaced, otherwise setText would fire
                // onTextChanged again and reformat without end.
                gustprice.removeTextChangedListener(this);
                gustprice.setText(formatted);
                // Puts the cursor at the end, since setText would otherwise move it to the start.
                gustprice.setSelection(formatted.length());
                gustprice.addTextChangedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Returns the insets as received, so child views can still react to them.
     */
    static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        androidx.core.graphics.Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return windowInsets;
    }

    /**
     * Opens the contacts picker; the chosen contact arrives in onActivityResult.
     */
    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
    }

    /**
     * Each character is a digit 0 to 9 from SecureRandom, so length 10 gives a ten-digit string
     * that may start with 0, kept as text so leading zeros survive.
     */
    private String generateUniqueCode(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder uniqueCode = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            uniqueCode.append(random.nextInt(10));
        }
        return uniqueCode.toString();
    }

    /**
     * Builds a short label from road, neighbourhood and the first of city, town or village; a
     * reply with only road "A" and neighbourhood "B" gives "A, B, ". With none of these it returns
     * display_name, and throws if that is missing too.
     */
    private String getAddressFromJSON(JSONObject result) throws JSONException {
        StringBuilder addressBuilder = new StringBuilder();

        // دریافت اجزای آدرس
        JSONObject address = result.optJSONObject("address");
        if (address != null) {
            // مسیر و خیابان
            if (address.has("road")) {
                addressBuilder.append(address.getString("road"));
                addressBuilder.append(", ");
            }
            // محله
            if (address.has("neighbourhood")) {
                addressBuilder.append(address.getString("neighbourhood"));
                addressBuilder.append(", ");
            }
            // شهر
            if (address.has("city") || address.has("town") || address.has("village")) {
                String city = address.optString("city",
                        address.optString("town",
                                address.optString("village", "")));
                if (!city.isEmpty()) {
                    addressBuilder.append(city);
                }
            }
        }

        // اگر آدرس اجزایی نداشت، از آدرس کامل استفاده کن
        if (addressBuilder.length() == 0) {
            return result.getString("display_name");
        }

        return addressBuilder.toString();
    }

    /**
     * Returns the first phone number stored for the contact id, or the "not found" text when there
     * is none.
     */
    @SuppressLint("Range")
    private String getPhoneNumber(String contactId) {
        String phoneNumber = null;
        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId},
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
        }
        return phoneNumber != null ? phoneNumber : "شماره یافت نشد";
    }

    /**
     * Reads the chosen contact's id, finds its phone number and puts it in the phone field; the
     * name is read but not copied into the name field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri contactUri = data.getData();
                String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
                Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String phoneNumber = getPhoneNumber(contactId);
                    txtnewphone.setText(phoneNumber);
                    cursor.close();
                }
            }
        }
    }

    /**
     * Runs each route fetch on its own new thread, so two legs may finish in either order;
     * handleRouteResult matches results by index.
     */
    private void getRouteFromElmap(GeoPoint from, GeoPoint to, int index) {
        new Thread(() -> fetchRouteSegment(from, to, index)).start();
    }

    /**
     * Fetches the driving route between two points and returns to the UI thread with its points,
     * length and time; any failure is printed and nothing changes on screen.
     */
    private void fetchRouteSegment(GeoPoint from, GeoPoint to, int index) {
        try {
            String url = "https://mapservice.example/route/v1/driving/" +
                    from.getLongitude() + "," + from.getLatitude() + ";" +
                    to.getLongitude() + "," + to.getLatitude();

            // Coordinates go longitude first, then latitude, for each point in the path.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }

            JSONObject json = new JSONObject(response.toString());
            // Only the first route in the reply is used.
            JSONObject route = json.getJSONArray("routes").getJSONObject(0);

            // Metres and seconds; the info text shows one-decimal km and whole minutes, so 5234 m
            // and 725 s give "5.2 km" and "12 دقیقه".
            final double distanceMeters = route.getDouble("distance");
            final double durationSeconds = route.getDouble("duration");

            String info = "🚗 " + String.format("%.1f", distanceMeters / 1000.0) + " km\n" +
                    "⏱ " + String.format("%.0f", durationSeconds / 60.0) + " دقیقه";

            // The geometry is read as an encoded polyline with five decimal places.
            final List<GeoPoint> routePoints = decodePolyline(route.getString("geometry"));

            // Drawing and marker updates must run on the UI thread, so the parsed result is posted
            // there.
            runOnUiThread(() -> handleRouteResult(routePoints, index, distanceMeters, durationSeconds, info));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the leg and shows its length and time on the marker at the end of that leg: marker 1
     * for leg 1, marker 2 for leg 2.
     */
    private void handleRouteResult(List<GeoPoint> routePoints, int index, double distanceMeters, double durationSeconds, String info) {
        if (index >= markers.size()) return; // the user stepped back before this route came
        drawRoute(routePoints, index);

        // Leg 1 fills distance1 and duration1; any other index fills the leg-2 fields.
        if (index == 1) {
            distance1 = distanceMeters;
            duration1 = durationSeconds;
            Marker markerMaghsad = markers.get(1); // ایندکس مارکر مقصد
            showMarkerInfo(markerMaghsad, info);
        } else {
            distance2 = distanceMeters;
            duration2 = durationSeconds;
            Marker markerMaghsad2 = markers.get(2); // ایندکس مارکر مقصد دوم
            showMarkerInfo(markerMaghsad2, info);
        }

    }




    private void updateRouteText() {
        String fullInfo = "";
        double d1_km = distance1 / 1000.0;
        double t1_min = duration1 / 60.0;

        // مسیر 1: مبدا -> مقصد
        if (distance1 > 0) {
            fullInfo += "مبدا → مقصد\n"
                    + "🚗 " + String.format("%.1f", d1_km) + " km   ⏱ " + String.format("%.0f", t1_min) + " دقیقه\n\n";
        }

        // مسیر 2: مقصد -> مقصد دوم
        if (distance2 > 0) {
            double d2_km = distance2 / 1000.0;
            double t2_min = duration2 / 60.0;
            fullInfo += "مقصد → مقصد دوم\n"
                    + "🚗 " + String.format("%.1f", d2_km) + " km   ⏱ " + String.format("%.0f", t2_min) + " دقیقه\n\n";

            // جمع مسیرها
            double totalDistance = d1_km + d2_km;
            double totalDuration = t1_min + t2_min;
            fullInfo += "کل مسیر\n"
                    + "📍 " + String.format("%.1f", totalDistance) + " km   ⏱ " + String.format("%.0f", totalDuration) + " دقیقه";
        }

        txtRouteInfo.setText(fullInfo);
    }

    /**
     * Shows the route text in a custom info window on the marker, built from the marker_route_info
     * layout.
     */
    private void showMarkerInfo(Marker marker, String info) {
        android.view.LayoutInflater inflater = getLayoutInflater();
        View infoView = inflater.inflate(R.layout.marker_route_info, null);

        TextView txtInfo = infoView.findViewById(R.id.txtInfo);
        txtInfo.setText(info);

        // onOpen and onClose are left empty, so the view keeps the text set above and nothing else
        // binds to it.
        marker.setInfoWindow(new InfoWindow(infoView, map) {
            @Override
            public void onClose() {}

            @Override
            public void onOpen(Object item) {}
        });

        marker.showInfoWindow();
    }

    private void drawAnimatedRoute(List<GeoPoint> points) {
        if (routePolyline != null) {
            map.getOverlays().remove(routePolyline);
        }

        routePolyline = new Polyline();
        routePolyline.setWidth(14f);
        routePolyline.setColor(Color.parseColor("#1976D2"));
        routePolyline.setGeodesic(true);
        map.getOverlays().add(routePolyline);

        Handler handler = new Handler(Looper.getMainLooper());
        List<GeoPoint> currentPoints = new ArrayList<>();

        for (int i = 0; i < points.size(); i++) {
            final int index = i;
            handler.postDelayed(() -> appendRoutePoint(currentPoints, points, index), i * 10);
        }
    }

    private void appendRoutePoint(List<GeoPoint> currentPoints, List<GeoPoint> points, int index) {
        currentPoints.add(points.get(index));
        routePolyline.setPoints(new ArrayList<>(currentPoints)); // آپدیت توسط کپی
        map.invalidate();
    }

    /**
     * Animated fit with 250 px of space around the box, so markers at its edge stay clear of the
     * screen border.
     */
    private void zoomToBox(BoundingBox bbox) {
        int padding = 250; // px
        map.zoomToBoundingBox(bbox, true, padding);
    }

    private double calculateZoomToSpan(BoundingBox bbox, MapView mapView) {
        double latSpan = bbox.getLatitudeSpan();
        double lonSpan = bbox.getLongitudeSpan();
        int width = mapView.getWidth();
        double latZoom = Math.log(mapView.getHeight() / 256.0 / latSpan * 180.0) / Math.log(2.0);
        double lonZoom = Math.log(width / 256.0 / lonSpan * 360.0) / Math.log(2.0);
        return Math.min(latZoom, lonZoom) - 2.0;
    }

    /**
     * Decodes the standard encoded-polyline format at five decimal places: each character minus 63
     * gives five data bits plus a continue bit (0x20), and each point is stored as a change from
     * the one before.
     */
    public static List<GeoPoint> decodePolyline(String encoded) {
        List<GeoPoint> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // 'A' (65) gives 2: no continue bit, result 2; '@' (64) gives 1; '?' (63) gives 0,
                // a change of zero.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit holds the sign: result 2 decodes to +1 and result 1 decodes to ~0 =
            // -1, that is +0.00001 and -0.00001 degrees after dividing by 1E5.
            int dlat = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
            lng += dlng;

            // Running totals are divided by 1E5 to give degrees for each point.
            poly.add(new GeoPoint(lat / 1E5, lng / 1E5));
        }

        return poly;
    }
    /**
     * Draws one leg as a 12 px round-capped line, blue for leg 1 and green otherwise, and keeps it
     * in routePolyline1 or routePolyline2.
     */
    private void drawRoute(List<GeoPoint> points, int index) {
        Polyline polyline = new Polyline();
        polyline.setPoints(points);
        polyline.setWidth(12f);
        polyline.setGeodesic(true);

        // تنظیمات خطوط برای زیبایی بهتر
        Paint paint = polyline.getOutlinePaint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        if (index == 1) {
            paint.setColor(Color.parseColor("#1976D2"));
            routePolyline1 = polyline;
        } else {
            paint.setColor(Color.parseColor("#00C853"));
            routePolyline2 = polyline;
        }

        // Added on top of the existing overlays; goBackToStep removes it when it clears the
        // overlays.
        map.getOverlays().add(polyline);
        map.invalidate();
    }


}
