/*
 * Runs a ride-booking map screen: the user pans an osmdroid map under a fixed centre pin and
 * presses one button to set mabda, then maghsad, while each scroll or zoom reverse-geocodes the
 * centre through Nominatim into the address text. Setting maghsad posts both points for a price.
 * Option switches and an optional higher offer then shape what Sendrequest posts before Entezar
 * opens. The integer locstep is the shared state that the select button, both back paths and
 * updateAddressUI read and move. The map is configured, and its listeners attached, only after a
 * tile base URL has been downloaded off the UI thread.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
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
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEvent;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * The activity is also the Adaptersearch click listener, so tapping a saved place in recmontakhab
 * ends in onItemClick.
 */
public class MapMapir extends AppCompatActivity implements Adaptersearch.OnItemClickListener {


    ImageButton homebtn,montakhabbtn,exitmontakhab,btnplusmontakhab;
    ConstraintLayout boxmontakhab;
    EditText  gustprice,eltaxiprice,searchadress,txtnewfullname,txtnewphone ;
    TextView textadress, searchtitle,modeltxttitle,seloption,seldigari;
    /**
     * Filled by updateAddressUI for steps 1, 2 and 3. Sendrequest sends them as the start, end and
     * finish addresses.
     */
    private String adress1="",adress2="",adress3="";
    /**
     * Single-leg price remembered by chechPrice, so that turning the round-trip or the second
     * destination switch off can restore it.
     */
    String oneprice;
    ImageButton setmylocation, sellocation, searchbtn,opencontact;
    Button butselloc,senddrivet,btnsetdigary;
    Switch switchgocome;
    ImageView imageback;
    Dialog dialog;
    /**
     * mabda and maghsad are taken from the map centre when the select button is pressed.
     * chechPrice and Sendrequest read maghsad2 only while magh2 is 1.
     */
    GeoPoint mabda, maghsad,maghsad2;
    private ArrayList<Modelsearch> items = new ArrayList<>();
    private Adaptersearch adapter;
    MapView map;
    /**
     * locstep is the booking step: 1 while picking mabda, 2 while picking maghsad, 3 once the
     * price and options are shown or while picking maghsad2, and 4 once maghsad2 is priced. magh2
     * is 1 while a second destination is on and gocom is 1 for a round trip. Both change which
     * params the requests send.
     */
    Integer locstep = 1, magh2 = 0,gocom=0;
    ListView searchrec;
    private OnlineTileSourceBase customTile;
    ConstraintLayout boxsettingtravel, boxprice, boxaddress, searchbox, digary, optionbox;
    ImageButton backbtn,exitsearch,exitoption,exitdigary;
    Switch switchtavaghf,switchmaghsad2;
    RecyclerView recmontakhab;
    /**
     * txteltaxiprice holds the server price as returned, with commas. sumprice holds the same
     * digits without commas, replaced by the accepted offer when there is one. mycity is refreshed
     * by every reverse lookup and prefixed to search queries. newphone and newfullname are sent
     * empty unless the other-passenger form was filled.
     */
    String txteltaxiprice,discountCode,sumprice,modeltaxi,mycity="",newphone="",newfullname="",tavaghfprice="0",tavaghofset="0",gotomylocation="";
    /**
     * receivedAmount is set only by PriceTextWatcher and stays null until gustprice has held a
     * parsable number.
     */
    Integer receivedAmount,firstopenmap;
    Drawable markerIcon;
    /**
     * Debounce delay for address search: each keystroke pushes the pending performSearch this far
     * into the future.
     */
    private static final int SEARCH_DELAY_MS = 500;
    Runnable searchRunnable;
    /**
     * Holds the coordinates of the current search rows in display order, so a row position indexes
     * straight into this list.
     */
    private List<GeoPoint> searchResultsPoints = new ArrayList<>();
    public static final String Price_URL = "https://rides.example/app/setprice.php";
    public static final String URL_Mapaddress = "https://rides.example/mapurl.php";
    public static final String sendrec_URL = "https://rides.example/app/safar.php";
    public static final String montakhab_URL = "https://rides.example/app/viewmontakhab.php";
    public static final String tavaghof_URL = "https://rides.example/app/tavaghfprice.php";
    public static final String URL_checktakhfif = "https://rides.example/app/check_discount.php";
    /**
     * Ten-digit code made once per screen in initViews. It is posted with the trip and handed to
     * Entezar, so both carry the same value.
     */
    String unicode;
    /**
     * Every marker made by addCustomMarker. Clearing the map overlays removes them from the map
     * but does not empty this list.
     */
    private final List<Marker> markers = new ArrayList<>();
    Handler searchHandler = new Handler();
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    /**
     * Shares the value 1 with REQUEST_LOCATION_PERMISSION. The two never meet, because one comes
     * back in onActivityResult and the other in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 1;
    private static final int REQUEST_CODE_READ_CONTACTS = 2;
    /**
     * Forward-search base URL. searchWithNominatim appends the encoded query, a viewbox and
     * bounded=1.
     */
    private static final String NOMINATIM_API_URL = "https://maps-search.example/nominatim/search?format=json&addressdetails=1&limit=5&q=";
    JSONArray jsonArrayontakhab;
    String[] montakhablat, montakhablong, montakhanname;
    private MyLocationNewOverlay myLocationOverlay;
    private GeoPoint currentUserLocation;
    private StringRequest reverseGeoSearchRequest;
    private Marker currentMarker;
    Integer setonelocation=0;
    private RequestQueue requestQueue;
    /**
     * A single background thread, used only for the blocking tile-URL download and shut down in
     * onDestroy.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Carries the download result back to the UI thread, where initializeMap must run because it
     * touches the MapView.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // متغیرهای ذخیره آخرین موقعیت و زمان بروزرسانی
    GeoPoint lastRequestedPoint;
    private String lastUpdateTime;

    /**
     * Binds the views, then wires every control. Network work starts only through initViews (tile
     * URL) and setupLocation (GPS). The step logic lives in the select button, both back paths and
     * the option switches, which all share locstep, magh2 and gocom.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.map_mapir);

        // Handle system insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.myloc), (MapMapir::applyInsetsPadding));

        // Created before initViews because the map listeners that initializeMap attaches later
        // send their reverse lookups through this queue.
        requestQueue = Volley.newRequestQueue(this);

        // 1. مقداردهی اولیه UI
        initViews();

        // 2. تنظیم مکان
        if(setonelocation == 0) {
            // setonelocation is still 0 from its initializer here, so this always runs. It must
            // come after initViews because it uses map and setmylocation.
            setupLocation();
        }


        homebtn.setOnClickListener(v -> {
            finish();
        });

        // The saved-places box is shown first and its list fills in later, when the Viewmontakhab
        // response arrives.
        montakhabbtn.setOnClickListener(v -> {
            boxmontakhab.setVisibility(View.VISIBLE);
            try {
                Viewmontakhab();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        });
        // Created before any listener above can fire, since those run only on user taps after
        // onCreate returns. The price methods rely on it.
        dialog = new Dialog(this);

        exitmontakhab.setOnClickListener(v -> {
            boxmontakhab.setVisibility(View.GONE);
        });
        btnplusmontakhab.setOnClickListener(v -> {
            Intent intent = new Intent(MapMapir.this,Selectedlocations.class);
            startActivity(intent);
        });

        // One button advances the step. onSelectLocationClick decides what each press records.
        butselloc.setOnClickListener(this::onSelectLocationClick);

        // On-screen back. An open search box is closed first. Otherwise the step is rewound one
        // level, and the markers of the earlier step are redrawn because clearing the overlays
        // removes all of them. At step 1 the screen closes. The saved-places box is hidden in
        // every case.
        backbtn.setOnClickListener(v -> {

            if (searchbox.getVisibility() == View.GONE) {
                if (locstep == 1) {
                    finish();
                } else if (locstep == 2) {
                    // Going back from maghsad selection keeps mabda's coordinates but removes its
                    // marker. Pressing select again overwrites mabda.
                    locstep = 1;
                    butselloc.setText("انتخاب مبدا");
                    searchtitle.setText("جستجوی مبدا");
                    modeltxttitle.setText("مبدا");
                    map.getController().setZoom(18.0);
                    map.getOverlays().clear();
                    map.getController().animateTo(mabda);

                } else if (locstep == 3) {
                    // From step 3 the destination choice reopens: the second destination is turned
                    // off and the options close, only mabda's marker is redrawn, the pin and address
                    // box return and the price boxes hide. The address is fetched for the current centre before the
                    // camera moves to maghsad, and the resulting scroll fetches it again.
                    switchmaghsad2.setChecked(false);
                    optionbox.setVisibility(View.GONE);
                    map.getOverlays().clear();
                    createMarkerAtPosition(mabda, 1);
                    GeoPoint currentCenter = (GeoPoint) map.getMapCenter();
                    fetchFromNominatim(currentCenter);
                    map.getController().animateTo(maghsad);
                    map.getController().setZoom(14.0);
                    sellocation.setVisibility(View.VISIBLE);
                    locstep = 2;
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);

                } else if (locstep == 4) {
                    // Step 4 falls back to step 3 with both endpoint markers restored and the same
                    // pin and box changes.
                    map.getOverlays().clear();
                    createMarkerAtPosition(mabda, 1);
                    createMarkerAtPosition(maghsad, 2);
                    GeoPoint currentCenter = (GeoPoint) map.getMapCenter();
                    fetchFromNominatim(currentCenter);
                    map.getController().animateTo(maghsad);
                    map.getController().setZoom(14.0);
                    sellocation.setVisibility(View.VISIBLE);
                    locstep = 3;
                    boxsettingtravel.setVisibility(View.GONE);
                    boxprice.setVisibility(View.GONE);
                    boxaddress.setVisibility(View.VISIBLE);

                }
            } else {
                searchbox.setVisibility(View.GONE);
            }
            boxmontakhab.setVisibility(View.GONE);
        });

        // System back applies exactly the same rules as backbtn. A change to one branch has to be
        // made in the other as well.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (searchbox.getVisibility() == View.GONE) {
                    if (locstep == 1) {


                        finish();

                    } else if (locstep == 2) {
                        locstep = 1;
                        butselloc.setText("انتخاب مبدا");
                        searchtitle.setText("جستجوی مبدا");
                        modeltxttitle.setText("مبدا");
                        map.getController().setZoom(18.0);
                        map.getOverlays().clear();
                        map.getController().animateTo(mabda);

                    } else if (locstep == 3) {
                        switchmaghsad2.setChecked(false);
                        optionbox.setVisibility(View.GONE);
                        map.getOverlays().clear();
                        createMarkerAtPosition(mabda, 1);
                        GeoPoint currentCenter = (GeoPoint) map.getMapCenter();
                        fetchFromNominatim(currentCenter);
                        map.getController().animateTo(maghsad);
                        map.getController().setZoom(14.0);
                        sellocation.setVisibility(View.VISIBLE);
                        locstep = 2;
                        boxsettingtravel.setVisibility(View.GONE);
                        boxprice.setVisibility(View.GONE);
                        boxaddress.setVisibility(View.VISIBLE);

                    } else if (locstep == 4) {
                        map.getOverlays().clear();
                        createMarkerAtPosition(mabda, 1);
                        createMarkerAtPosition(maghsad, 2);
                        GeoPoint currentCenter = (GeoPoint) map.getMapCenter();
                        fetchFromNominatim(currentCenter);
                        map.getController().animateTo(maghsad);
                        map.getController().setZoom(14.0);
                        sellocation.setVisibility(View.VISIBLE);
                        locstep = 3;
                        boxsettingtravel.setVisibility(View.GONE);
                        boxprice.setVisibility(View.GONE);
                        boxaddress.setVisibility(View.VISIBLE);

                    }
                } else {
                    searchbox.setVisibility(View.GONE);
                }
                boxmontakhab.setVisibility(View.GONE);
            }
        });
        // With no offer typed, the server price in sumprice is sent. With an offer, it must be at
        // least the server price. For sumprice 45000, an offer of 50000 replaces sumprice and is
        // sent, while 40000 only shows a toast. The comparison uses receivedAmount, the parsed
        // number, not the comma-grouped text. Without a server price (its request failed) an offer
        // only shows the server error.
        senddrivet.setOnClickListener(v -> {

            String txtgustprice = gustprice.getText().toString();
            if (txtgustprice.equals("")) {
                try {
                    Sendrequest();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else if (sumprice == null) {
                Toast.makeText(MapMapir.this, "خطای سرور لطفا مجدد امتحان کنید", Toast.LENGTH_LONG).show();
            } else {
                if (Integer.parseInt(sumprice) <= receivedAmount) {
                    sumprice = receivedAmount.toString();
                    try {
                        Sendrequest();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    Toast.makeText(MapMapir.this, "قیمت پیشنهادی شما نمیتواند از قیمت سرویس کمتر باشد", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // tavaghofset is posted as the tavaghof param. The alert shows tavaghfprice as last
        // returned by Tavaghof_price, or 0 before any response.
        switchtavaghf.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                tavaghofset = "1";
                showAlert("فعال سازی توقف", "هزینه توقف در سفر هر دقیقه" + tavaghfprice + " تومان محاسبه میگردد");
            } else {
                // switch is off (unchecked)
                Toast.makeText(MapMapir.this, "توقف در سفر غیر فعال شد", Toast.LENGTH_SHORT).show();
                tavaghofset = "0";

            }
        });
        // Turning a second destination on sets magh2 and switches the UI back to step 3's
        // pin-selection mode with new labels and zoom 17. Turning it off clears magh2 and restores
        // the single-leg oneprice, when one has come, one way.
        switchmaghsad2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                magh2 = 1;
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
                magh2 = 0;
                // switch is off (unchecked)
                if (oneprice != null) {
                    eltaxiprice.setText("قیمت سرویس:                        " + oneprice);
                    txteltaxiprice = oneprice;
                    sumprice = txteltaxiprice.replace(",", "");
                }
                switchgocome.setChecked(false);
            }
        });
        // When on, gocom becomes 1 and chechPrice2 requests a price that includes the return leg.
        // When off, the single-leg oneprice, when one has come, is restored into the display,
        // txteltaxiprice and sumprice. The options box closes either way.
        switchgocome.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                gocom = 1;
                dialog.startLoadingdialog();

                try {

                    chechPrice2();


                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            } else {
                if (oneprice != null) {
                    eltaxiprice.setText("قیمت سرویس:                        " + oneprice);
                    txteltaxiprice = oneprice;
                    // Commas are stripped so that sumprice can later go through Integer.parseInt
                    // in the send check.
                    sumprice = txteltaxiprice.replace(",", "");
                }
                gocom = 0;
                // switch is off (unchecked)

            }
            optionbox.setVisibility(View.GONE);
        });
        seldigari.setOnClickListener(v -> {
            digary.setVisibility(View.VISIBLE);
        });
        // Both fields are copied into newfullname and newphone before the blank check. On the
        // blank path those fields therefore keep what was typed, even though the text boxes are
        // cleared.
        btnsetdigary.setOnClickListener(v -> {
            newfullname = txtnewfullname.getText().toString();
            newphone = txtnewphone.getText().toString();
            if (newfullname.equals("")|| newphone.equals("")) {
                Toast.makeText(MapMapir.this, "لطفا هر دو فیلد را کامل کنید", Toast.LENGTH_SHORT).show();
                txtnewfullname.setText("");
                txtnewphone.setText("");
            } else {

                Toast.makeText(MapMapir.this, "تغییرات اعمال شد", Toast.LENGTH_SHORT).show();
                digary.setVisibility(View.GONE);

            }
        });

        // Without READ_CONTACTS this only asks for the permission. The answer arrives with code 2,
        // which onRequestPermissionsResult does not act on, so the picker opens on the next tap.
        opencontact.setOnClickListener(v -> {
            // Check for permission to read contacts
            if (ContextCompat.checkSelfPermission(MapMapir.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Permission not granted, request it
                ActivityCompat.requestPermissions(MapMapir.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_READ_CONTACTS);
            } else {
                // Permission already granted, pick a contact
                pickContact();
            }
        });
        seloption.setOnClickListener(v -> {
            optionbox.setVisibility(View.VISIBLE);
        });
        exitoption.setOnClickListener(v -> {
            optionbox.setVisibility(View.GONE);
        });
// کلیک روی جعبه آدرس
        textadress.setOnClickListener(v -> {
            searchbox.setVisibility(View.VISIBLE);
        });

// دکمه جستجو
        searchbtn.setOnClickListener(v -> {
            searchbox.setVisibility(View.VISIBLE);
        });

// دکمه خروج از جستجو
        exitsearch.setOnClickListener(v -> {
            searchbox.setVisibility(View.GONE);
        });

        searchadress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

// مدیریت تغییرات متن در فیلد جستجو
        searchadress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Debounce: the pending search is removed and a new one posted SEARCH_DELAY_MS later.
            // Five characters typed 100 ms apart therefore trigger one performSearch, 500 ms after
            // the last key.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // حذف جستجوی قبلی
                searchHandler.removeCallbacks(searchRunnable);

                // تعریف جستجوی جدید
                searchRunnable = () -> performSearch();

                // تاخیر اجرای جستجو
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        exitdigary.setOnClickListener(v -> {
            digary.setVisibility(View.GONE);
        });
        // Keeps the offer field grouped in thousands and receivedAmount in step with it.
        gustprice.addTextChangedListener(new PriceTextWatcher());

        homebtn.setOnClickListener(v -> {
            finish();
        });



    }

    /**
     * Records the point under the fixed centre pin for the current step. Step 1 sets mabda, drops
     * a marker and zooms to 14 over one second. Step 2 sets maghsad, frames both points, starts
     * the loading dialog, requests the price and moves to step 3, where the pin is hidden and the
     * price and options boxes appear. At step 3 with a second destination on, it sets maghsad2,
     * requests the price with that leg and moves to step 4. At any other step it does nothing.
     */
    void onSelectLocationClick(View v) {

        if (locstep == 1) {
            addCustomMarker();
            mabda = (GeoPoint) map.getMapCenter();
            butselloc.setText("انتخاب مقصد");
            searchtitle.setText("جستجوی مقصد");
            modeltxttitle.setText("مقصد");
            map.getController().animateTo(map.getMapCenter(), 14.0, 1000L);
            locstep = 2;

        } else if (locstep == 2) {
            addCustomMarker();
            maghsad = (GeoPoint) map.getMapCenter();
            // The box spans both endpoints. Its centre, plus a zoom from calculateZoomToSpan
            // clamped to the map's 5 to 18 range, keeps the whole route in view.
            BoundingBox boundingBox = BoundingBox.fromGeoPoints(Arrays.asList(mabda, maghsad));
            double zoomLevel = calculateZoomToSpan(boundingBox, map);
            zoomLevel = Math.max(map.getMinZoomLevel(), Math.min(zoomLevel, map.getMaxZoomLevel()));
            GeoPoint newCenter = boundingBox.getCenterWithDateLine();
            map.getController().setCenter(newCenter);
            map.getController().setZoom(zoomLevel);
            // chechPrice dismisses this dialog in both its success and error callbacks.
            dialog.startLoadingdialog();


            try {
                chechPrice();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }


            sellocation.setVisibility(View.GONE);

            locstep = 3;
            boxsettingtravel.setVisibility(View.VISIBLE);
            boxprice.setVisibility(View.VISIBLE);
            boxaddress.setVisibility(View.GONE);
        } else if (locstep == 3 && magh2 == 1) {
            addCustomMarker();
            maghsad2 = (GeoPoint) map.getMapCenter();
            dialog.startLoadingdialog();
            try {
                chechPrice();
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
     * Rows map one to one onto searchResultsPoints, and the bounds check ignores a position beyond
     * the current point list.
     */
    void onSearchItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position < searchResultsPoints.size()) {

            hideKeyboard(MapMapir.this);
            GeoPoint selectedPoint = searchResultsPoints.get(position);

            // نمایش مکان در نقشه
            map.getController().animateTo(selectedPoint);
            map.getController().setZoom(16.0);

            searchbox.setVisibility(View.GONE);
            searchrec.clearFocus();

            // گرفتن آدرس با Nominatim API
            fetchFromNominatim(selectedPoint);
        }

    }

    /**
     * Builds the GPS overlay with a 5-metre minimum update distance and following turned off. The
     * map therefore jumps to the user once, at the first fix, and afterwards only on setmylocation
     * taps, unless a later permission grant runs enableLocation, which turns following on.
     */
    private void setupLocation() {

        GpsMyLocationProvider locationProvider = new GpsMyLocationProvider(getApplicationContext());
        locationProvider.setLocationUpdateMinDistance(5);  // 5 متر حداقل فاصله
        myLocationOverlay = new MyLocationNewOverlay(locationProvider, map);

        // فعال کردن لایه موقعیت
        myLocationOverlay.enableMyLocation();
        myLocationOverlay.disableFollowLocation(); // غیرفعال کردن دنبال کردن خودکار
        // The first-fix callback is wrapped in runOnUiThread because it moves the map camera.
        myLocationOverlay.runOnFirstFix(this::runLocationSetupOnUi);
        // رویداد کلیک دکمه تمرکز روی موقعیت
        setmylocation.setOnClickListener(this::onLocateButtonClick);
    }

    void runLocationSetupOnUi() {
        runOnUiThread(this::centerOnUserLocation);
    }

    /**
     * A failed Photon request falls back to the Nominatim reverse lookup for the same point.
     */
    void onPhotonError(GeoPoint point, VolleyError error) {
        Log.e("AddressFetch", "Photon request failed", error);
        fetchFromNominatim(point);
    }

    /**
     * With nothing focused, a new unattached View stands in, and its window token is null.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Types 1, 2 and 3 pick the start, end and finish icons, and any other value gets the generic
     * icon. The icon is scaled to 20 dp and anchored bottom-centre, so the pin tip sits on the
     * point. The back paths use this method to redraw markers after clearing overlays.
     */
    public Marker createMarkerAtPosition(GeoPoint position, int typemarker) {
        Drawable markerIcon;
        String markerTitle;

        if (typemarker == 1) {
            markerIcon = ContextCompat.getDrawable(this, R.drawable.startlocation);
            markerTitle = "مبدا";
        } else if (typemarker == 2) {
            markerIcon = ContextCompat.getDrawable(this, R.drawable.endlocation);
            markerTitle = "مقصد";
        } else if (typemarker == 3) {
            markerIcon = ContextCompat.getDrawable(this, R.drawable.finishlocation);
            markerTitle = "مقصد";
        } else {
            markerIcon = ContextCompat.getDrawable(this, R.drawable.location);
            markerTitle = "نقطه مشخص";
        }

        // تغییر اندازه آیکون
        markerIcon = resizeMarkerIcon(markerIcon, 20);

        Marker marker = new Marker(map);
        marker.setPosition(position);
        marker.setIcon(markerIcon);

        // تنظیم Anchor (پایین وسط مارکر)
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);

        marker.setTitle(markerTitle);
        // Six decimals of latitude resolve to roughly a tenth of a metre.
        marker.setSnippet(String.format("موقعیت: %.6f, %.6f", position.getLatitude(), position.getLongitude()));
        map.getOverlays().add(marker);
        map.invalidate();
        return marker;
    }

    /**
     * Scales the longer side to targetSizeDp and the other side by the aspect ratio. At density
     * 3.0, 20 dp is 60 px: a 100×50 icon (ratio 2) becomes 60×30 and a 50×100 icon (ratio 0.5)
     * becomes 30×60. The drawable must be a BitmapDrawable, otherwise the cast throws.
     */
    private Drawable resizeMarkerIcon(Drawable drawable, int targetSizeDp) {
        int targetSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                targetSizeDp,
                getResources().getDisplayMetrics()
        );

        // حفظ نسبت تصویر
        float aspectRatio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        int targetWidth;
        int targetHeight;
        if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
            targetWidth = targetSize;
            targetHeight = (int) (targetSize / aspectRatio);
        } else {
            targetHeight = targetSize;
            targetWidth = (int) (targetSize * aspectRatio);
        }

        Bitmap originalBitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
        Drawable resizedDrawable = new BitmapDrawable(getResources(), resizedBitmap);
        resizedDrawable.setBounds(0, 0, targetWidth, targetHeight);

        return resizedDrawable;
    }

    /**
     * Round-trip price. Sends the current price as price1 and the return leg with the points
     * swapped, maghsad as mabda and mabda as maghsad, then shows the response as the new price. It
     * has to follow chechPrice, because price1 comes from txteltaxiprice. Success also refreshes
     * the stop price.
     */
    public void chechPrice2() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Price_URL,
                response -> {
                    Toast.makeText(MapMapir.this, "سفر رفت و برگشتی فعال شد", Toast.LENGTH_SHORT).show();
                    dialog.dismissdialog();
                    try {
                        Tavaghof_price();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }


                    eltaxiprice.setText("قیمت سرویس:                        " + response);
                    txteltaxiprice = response;
                    sumprice = txteltaxiprice.replace(",", "");


                }, error -> {
            dialog.dismissdialog();
            Toast.makeText(MapMapir.this, "خطای سمت سرور لطفا مجدد تلاش نمایید", Toast.LENGTH_LONG).show();
        })
        {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> param = new HashMap<>();
                param.put("price1", txteltaxiprice);

                param.put("mabda", maghsad.getLatitude() + "," + maghsad.getLongitude());
                param.put("maghsad", mabda.getLatitude() + "," + mabda.getLongitude());

                return param;
            }
        };
        // 30-second timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the current leg and takes the response body as the price text. With magh2 = 1 the leg
     * runs from maghsad to maghsad2 and the current price goes along as price1; otherwise it runs
     * from mabda to maghsad. Success also triggers Tavaghof_price.
     */
    public void chechPrice() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Price_URL,
                response -> {
                    dialog.dismissdialog();
                    try {
                        Tavaghof_price();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    eltaxiprice.setText("قیمت سرویس:                        " + response);
                    txteltaxiprice = response;
                    // A response of 45,000 leaves txteltaxiprice as 45,000 and sumprice as 45000.
                    sumprice = txteltaxiprice.replace(",", "");

                    // Only a single-destination price is kept in oneprice, which the round-trip
                    // switch restores when turned off.
                    if (!(magh2.equals(1))) {
                        oneprice = response;

                    }


                }, error -> {
            dialog.dismissdialog();
            Toast.makeText(MapMapir.this, "خطای سرور لطفا مجدد امتحان کنید", Toast.LENGTH_LONG).show();
        })
        {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> param = new HashMap<>();

                if (magh2.equals(1)) {
                    param.put("price1", txteltaxiprice);
                    param.put("mabda", maghsad.getLatitude() + "," + maghsad.getLongitude());
                    param.put("maghsad", maghsad2.getLatitude() + "," + maghsad2.getLongitude());
                } else {


                    param.put("mabda", mabda.getLatitude() + "," + mabda.getLongitude());
                    param.put("maghsad", maghsad.getLatitude() + "," + maghsad.getLongitude());
                }
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Posts with no params and keeps the trimmed body as the per-minute stop price shown in the
     * stop alert. On error tavaghfprice keeps its previous value, which starts at 0.
     */
    public void Tavaghof_price() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, tavaghof_URL,
                response -> {
                    tavaghfprice = response.trim();

                }, error -> {
        })
        {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> param = new HashMap<>();


                return param;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the whole booking: both endpoints with adress1 and adress2, the user id from
     * Hawk, both prices, the model extra, unicode and the option flags. The third point and
     * adress3 are added when magh2 is 1. On success it opens Entezar and finishes this screen; a
     * failure is shown as a toast.
     */
    public void Sendrequest() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, sendrec_URL,
                response -> {
                    Intent i = new Intent(MapMapir.this, Entezar.class);
                    i.putExtra("uniccod", unicode);
                    i.putExtra("idsafar", "");
                    // eltaxi carries the server price text with commas; gust carries the digits
                    // actually posted as userprice.
                    i.putExtra("eltaxi", txteltaxiprice);
                    i.putExtra("gust", sumprice);
                    startActivity(i);
                    finish();

                }, error -> Toast.makeText(MapMapir.this, error.toString(), Toast.LENGTH_LONG).show()
        )
        {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> param = new HashMap<>();
                param.put("startlat", "" + mabda.getLatitude());
                param.put("startlang", "" + mabda.getLongitude());
                param.put("endlat", "" + maghsad.getLatitude());
                param.put("endlang", "" + maghsad.getLongitude());
                param.put("startaddress", adress1);
                param.put("endaddress", adress2);
                param.put("iduser", Hawk.get("user"));
                param.put("userprice", sumprice);
                param.put("eltaxiprice", txteltaxiprice);
                param.put("model", modeltaxi);
                param.put("uniccod", unicode);
                param.put("newphone",newphone);
                param.put("newname",newfullname);
                param.put("tavaghof",tavaghofset);
                param.put("gocome",""+gocom);


                if (magh2 == 1) {
                    param.put("finishlat", "" + maghsad2.getLatitude());
                    param.put("finishlang", "" + maghsad2.getLongitude());
                    param.put("finishaddress", adress3);
                }

                return param;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the user's saved places into recmontakhab through Adaptersearch, with this activity as
     * click listener. A body shorter than 5 characters, such as the empty array [] of length 2, is
     * reported as no saved places. Each entry needs lat, lang and name. A missing key or bad JSON
     * is only logged, and the adapter is not replaced.
     */
    public void Viewmontakhab() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, montakhab_URL,
                response -> {
                    if (response.length() < 5) {
                        Toast.makeText(MapMapir.this, "مکان منتخبی برای شما ثبت نشده است", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            jsonArrayontakhab = new JSONArray(response);
                            montakhablat = new String[jsonArrayontakhab.length()];
                            montakhablong = new String[jsonArrayontakhab.length()];
                            montakhanname = new String[jsonArrayontakhab.length()];
                            // Cleared first so that reopening the box does not duplicate entries.
                            items.clear();
                            for (int i = 0; i < jsonArrayontakhab.length(); i++) {


                                JSONObject myjsonObject = jsonArrayontakhab.getJSONObject(i);
                                montakhablat[i] = myjsonObject.getString("lat");
                                montakhablong[i] = myjsonObject.getString("lang");
                                montakhanname[i] = myjsonObject.getString("name");
                                items.add(new Modelsearch(montakhanname[i], "-", montakhablat[i], montakhablong[i]));


                            }
                            adapter = new Adaptersearch(items, MapMapir.this, MapMapir.this);
                            recmontakhab.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                            recmontakhab.setAdapter(adapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, error -> Toast.makeText(MapMapir.this, error.toString(), Toast.LENGTH_LONG).show()
        )
        {
            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> param = new HashMap<>();
                param.put("iduser", Hawk.get("user"));


                return param;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * The picked contact comes back in onActivityResult under REQUEST_CODE_PICK_CONTACT.
     */
    private void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContactIntent, REQUEST_CODE_PICK_CONTACT);
    }

    /**
     * Besides binding views, it builds Hawk (read later for the user id), reads the model
     * extra, creates the trip code and sets the osmdroid cache limits before any tile loads. It
     * ends by starting the tile-URL download and the location permission check.
     */
    private void initViews() {
        map = findViewById(R.id.map);

        Hawk.init(this).build();
        seldigari=findViewById(R.id.btnsharetravel);
        optionbox=findViewById(R.id.optionbox);
        firstopenmap=1;
        sellocation = findViewById(R.id.sellocation);
        butselloc = findViewById(R.id.butselloc);
        textadress = findViewById(R.id.textadress);
        modeltxttitle = findViewById(R.id.modeltxttitle);
        setmylocation = findViewById(R.id.setmylocation);
        btnsetdigary=findViewById(R.id.btnsetdigary);
        txtnewfullname=findViewById(R.id.textnewname);
        txtnewphone=findViewById(R.id.textnewphone);
        opencontact=findViewById(R.id.opencontact);
        switchtavaghf=findViewById(R.id.switch4);
        switchmaghsad2=findViewById(R.id.switch6);
        switchgocome=findViewById(R.id.switch5);
        imageback=findViewById(R.id.imageback);
        boxsettingtravel = findViewById(R.id.boxsettingtravel);
        boxprice = findViewById(R.id.boxprice);
        boxaddress = findViewById(R.id.boxaddress);
        homebtn = findViewById(R.id.homebtn);
        backbtn = findViewById(R.id.backbtn);
        exitsearch=findViewById(R.id.exitsearch);
        searchbox=findViewById(R.id.searchbox);
        searchbtn=findViewById(R.id.searchbtn);
        searchrec=findViewById(R.id.searchrec);
        recmontakhab=findViewById(R.id.recmontakhab);
        searchadress=findViewById(R.id.searchadress);
        searchtitle=findViewById(R.id.searchtitle);
        eltaxiprice=findViewById(R.id.eltaxiprice);
        gustprice = findViewById(R.id.gustprice);
        senddrivet=findViewById(R.id.senddriver);
        // The launching intent must carry extras with model. If getExtras() returns null, this
        // line throws.
        modeltaxi = getIntent().getExtras().getString("model");
        digary=findViewById(R.id.digari);
        exitdigary=findViewById(R.id.exitdigary);
        unicode = generateUniqueCode(10);
        montakhabbtn=findViewById(R.id.montakhabbtn);
        exitmontakhab=findViewById(R.id.exitmontakhan);
        seloption=findViewById(R.id.seloption);
        exitoption=findViewById(R.id.exitoption);
        boxmontakhab=findViewById(R.id.boxmontakhab);
        btnplusmontakhab=findViewById(R.id.btnmontakhabbluse);
        // Eight download threads and a queue of 1000 tiles, a 1 GiB disk cache trimmed back to 512
        // MiB, and 120 tiles in memory with an overshoot of 20.
        Configuration.getInstance().setTileDownloadThreads((short) 8); // تعداد نخ‌های دانلود
        Configuration.getInstance().setTileDownloadMaxQueueSize((short) 1000); // حداکثر اندازه صف دانلود
        Configuration.getInstance().setTileFileSystemCacheMaxBytes(1024 * 1024 * 1024); // 1 گیگابایت کش
        Configuration.getInstance().setTileFileSystemCacheTrimBytes(512 * 1024 * 1024); // 512 مگابایت بهینه‌سازی
        Configuration.getInstance().setCacheMapTileCount((short) 120);
        Configuration.getInstance().setCacheMapTileOvershoot((short) 20);

        // osmdroid sends this value as the user agent on tile downloads.
        Configuration.getInstance().setUserAgentValue("RidesApp/1.0");

        fetchUrlFromPhp();
        // Runs before setupLocation, so myLocationOverlay is still null and enableLocation returns
        // at once even when permission is held. setupLocation then enables the overlay itself.
        checkLocationPermission();

    }

    /**
     * The blocking download runs on executorService and its result is posted to mainHandler.
     * initializeMap therefore always runs on the UI thread, and only after the download has
     * finished or failed.
     */
    private void fetchUrlFromPhp() {
        // 1. شروع دانلود در Thread پس‌زمینه
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // دانلود URL از سرور PHP
                String baseUrl = performNetworkRequest();

                // 2. بازگشت به Thread اصلی (UI Thread)
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 3. مقداردهی اولیه نقشه با URL دریافت شده
                        initializeMap(baseUrl);
                    }
                });
            }
        });
    }
    /**
     * Asks for fine location when missing. The answer returns through onRequestPermissionsResult
     * with REQUEST_LOCATION_PERMISSION.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {
            enableLocation();
        }


    }

    /**
     * تابعی برای دانلود URL تایل‌ها از سرور PHP و برش دادن فضای خالی
     */
    private String performNetworkRequest() {
        // Default tile base, returned on a non-200 status, on any exception and on a blank body.
        String fetchedUrl = "https://a.tile.openstreetmap.org/"; // مقدار پیش‌فرض

        HttpURLConnection connection = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(URL_Mapaddress);
            connection = (HttpURLConnection) url.openConnection();

            // تنظیمات درخواست GET
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                StringBuilder result = new StringBuilder();
                String line;

                // Lines are joined without separators, so a body split over several lines becomes
                // one string before trimming.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }


                // برش دادن فضای خالی از ابتدا و انتها
                fetchedUrl = result.toString().trim();

                // در صورتی که رشته دریافتی فقط شامل فضای خالی باشد، از مقدار پیش‌فرض استفاده کن
                if (fetchedUrl.isEmpty()) {
                    fetchedUrl = "https://a.tile.openstreetmap.org/";
                }
            }
        } catch (Exception e) {
            Log.e("FetchUrl", "خطا در دریافت URL", e);
        } finally {
            try {
                if (reader != null) reader.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fetchedUrl;
    }

    // مقداردهی اولیه نقشه
    private void initializeMap(String baseUrl) {
        // Tiles are requested as base + zoom/x/y.png, so the fetched base must end with a slash.
        // Tile z=15, x=20000, y=13000 becomes base15/20000/13000.png after that slash. The source
        // declares zoom 0 to 18 and 256 px tiles.
        customTile = new XYTileSource(
                "CustomOSM",
                0,
                18,
                256,
                ".png",
                new String[]{baseUrl}
        ) {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                        MapTileIndex.getX(pMapTileIndex) + "/" +
                        MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding;
            }
        };

        map.setTileSource(customTile);
        map.setMultiTouchControls(true);
        map.setTilesScaledToDpi(true);

        // onSelectLocationClick clamps its fitted zoom to these same bounds.
        map.setMinZoomLevel(5.0); // حداقل زوم مجاز
        map.setMaxZoomLevel(18.0); // حداکثر زوم مجاز
        map.setUseDataConnection(true); // اجازه دانلود تایل‌ها از شبکه
        map.setBuiltInZoomControls(true);
        map.setClickable(true);
        // The constructor order is north, east, south, west. searchWithNominatim uses the same
        // corners as its viewbox.
        BoundingBox boundingBox = new BoundingBox(
                39.782,   // North latitude
                63.317,  // East longitude
                25.060,    // South latitude
                44.032    // West longitude
        );

        // محدود کردن ناحیه قابل پیمایش
        map.setScrollableAreaLimitDouble(boundingBox);
        // تنظیم مرکز نقشه
        setMapLocation(29.609458738887867, 52.54313036506619, 15);

        // آپدیت نقشه
        map.getTileProvider().clearTileCache();
        // Listeners attach only here, once the tile source exists, so panning before the URL
        // download returns triggers no address lookups.
        setupMapListeners();
    }

    private void setMapLocation(double lat, double lng, int zoom) {
        GeoPoint startPoint = new GeoPoint(lat, lng);
        map.getController().setCenter(startPoint);
        map.getController().setZoom(zoom); // تنظیم سطح زوم
    }

    /**
     * Centres on the current fix at zoom 18. With no fix yet it queues a one-time first-fix
     * callback that centres at zoom 16, and each tap made before a fix queues another callback.
     */
    void onLocateButtonClick(View v) {
        if (myLocationOverlay.getMyLocation() != null) {
            currentUserLocation = myLocationOverlay.getMyLocation();
            map.getController().animateTo(currentUserLocation);
            map.getController().setZoom(18.0);
        } else {
            Toast.makeText(this, "در حال دریافت موقعیت... لطفا صبر کنید", Toast.LENGTH_SHORT).show();
            myLocationOverlay.runOnFirstFix(() -> runOnUiThread(this::centerOnUserLocationOnFirstFix));
        }
    }

    /**
     * Also stores the fix in currentUserLocation, which searchWithNominatim needs before it will
     * search.
     */
    void centerOnUserLocationOnFirstFix() {
        // چک null برای جلوگیری از NullPointerException
        if (myLocationOverlay.getMyLocation() != null) {
            currentUserLocation = myLocationOverlay.getMyLocation();
            map.getController().animateTo(currentUserLocation);
            map.getController().setZoom(16.0);
        }
    }


    /**
     * Acts only once myLocationOverlay exists. Unlike setupLocation it also turns following on, so
     * after a late permission grant the map tracks the user. A SecurityException from missing
     * permission becomes a toast.
     */
    private void enableLocation() {
        // لایه موقعیت هنوز ساخته نشده است
        if (myLocationOverlay == null) {
            return;
        }
        try {
            myLocationOverlay.enableMyLocation();
            myLocationOverlay.enableFollowLocation(); // اینجا فعال می‌کنیم

        } catch (SecurityException e) {
            Toast.makeText(this, "خطا در دسترسی به موقعیت مکانی", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached through runLocationSetupOnUi. When no location is held, the map stays where it is.
     */
    void centerOnUserLocation() {
        // چک null برای جلوگیری از NullPointerException
        if (myLocationOverlay.getMyLocation() != null) {
            currentUserLocation = myLocationOverlay.getMyLocation();
            map.getController().animateTo(currentUserLocation);
            map.getController().setZoom(16.0);
        }
    }

    /**
     * The events overlay consumes no taps, since both handlers return false. Scroll and zoom both
     * call onMapScroll, which sends one reverse lookup per event with no debounce. The listener is
     * added only on API 24 and later, so older devices get no address updates from panning.
     */
    private void setupMapListeners() {
        // هندلینگ کلیک نقشه
        map.getOverlays().add(new MapEventsOverlay(new MapEventsReceiver() {
            @Override
            public boolean singleTapConfirmedHelper(GeoPoint p) {
                return false;
            }

            @Override
            public boolean longPressHelper(GeoPoint p) {
                return false;
            }
        }));

        // لیسنر اسکرول نقشه
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.addMapListener(new MapListener() {
                @Override
                public boolean onScroll(ScrollEvent event) {
                    onMapScroll(event);
                    return true;
                }

                @Override
                public boolean onZoom(ZoomEvent event) {
                    onMapScroll(event);
                    return true;
                }
            });
        }
    }
    // ======== توابع جستجو ========
    private void searchWithNominatim(String query) {
        // بررسی مکان کاربر
        if (currentUserLocation == null) {
            // Result distances are measured from currentUserLocation, so search waits until a fix
            // has been stored there.
            Toast.makeText(this, "لطفاً موقعیت خود را فعال کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // محدود کردن جستجو به کادر جغرافیایی
        String apiUrl = NOMINATIM_API_URL +
                Uri.encode(query) +
                "&viewbox=44.032,39.782,63.317,25.060&bounded=1";

        // bounded=1 keeps results inside the viewbox, given here as west, north, east, south,
        // which is the same area as the map's scroll limit.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                apiUrl,
                null,
                this::onSearchResults,

                this::onSearchError
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("User-Agent", "User-Agent");
                return params;
            }
        };

        requestQueue.add(jsonArrayRequest);
        searchrec.setOnItemClickListener(this::onSearchItemSelected);
    }

    /**
     * Ascending by distance in km, so the nearest result is listed first.
     */
    static int compareByDistance(LocationResult r1, LocationResult r2) {
        return Double.compare(r1.distance, r2.distance);
    }

    // کلاس کمکی برای ذخیره نتایج
    public static class LocationResult {
        /**
         * One search row: the shortened display name, its distance in km from the user and its
         * point.
         */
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
     * Prefixes the text with mycity from the last reverse lookup to steer results toward the
     * current city. With mycity empty and no text, the query is a single space of length 1 and the
     * list is hidden.
     */
    void performSearch() {
        String query = mycity + " " + searchadress.getText().toString().trim();
        if (query.length() < 2) {
            searchrec.setVisibility(View.GONE);
            return;
        }

        // جستجو با Nominatim
        searchWithNominatim(query);
    }

    // تابع محاسبه فاصله بین دو نقطه بر حسب کیلومتر
    private double calculateDistanceInKm(double lat1, double lon1, double lat2, double lon2) {
        // Haversine distance on a sphere of 6371 km. From (0, 0) to (0, 1): a = sin²(0.00873) ≈
        // 7.62e-5, c ≈ 0.01745 rad, giving about 111.2 km.
        double latDistance = Math.toRadians(lat2 - lat1);
        double lonDistance = Math.toRadians(lon2 - lon1);
        double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        final int R = 6371; // شعاع زمین بر حسب کیلومتر
        return R * c;
    }


    /**
     * Appends road and neighbourhood, each followed by a comma and space, then the first of city,
     * town or village. Road A, neighbourhood B and city C give "A, B, C"; road A alone gives "A,
     * ". With none present it returns display_name, and a missing display_name throws to
     * onSearchResults.
     */
    private String getAddressFromJSON(JSONObject jsonObject) throws JSONException {
        StringBuilder addressBuilder = new StringBuilder();
        JSONObject address = jsonObject.optJSONObject("address");

        if (address != null) {
            // خیابان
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
                String cityName = address.optString("city",
                        address.optString("town",
                                address.optString("village", "")));
                if (!cityName.isEmpty()) {
                    addressBuilder.append(cityName);

                }
            }
        }

        // اگر جزئیات آدرس پیدا شد از آن استفاده کن، وگرنه از display_name
        return addressBuilder.length() == 0 ?
                jsonObject.getString("display_name") : addressBuilder.toString();
    }

    // ======== پردازش نتایج و هندلینگ خطاها ========
    void onSearchResults(JSONArray response) {

        // Points and row texts are rebuilt together after sorting, so row i and point i always
        // describe the same place. Each result needs lat and lon strings. A JSON error stops
        // processing and shows a toast, leaving searchResultsPoints empty.
        try {
            searchResultsPoints.clear();
            List<LocationResult> locationResultslist = new ArrayList<>();

            if (response.length() > 0) {
                // 1. استخراج و محاسبه فاصله تمام نتایج
                for (int i = 0; i < response.length(); i++) {
                    JSONObject place = response.getJSONObject(i);
                    GeoPoint location = new GeoPoint(
                            Double.parseDouble(place.getString("lat")),
                            Double.parseDouble(place.getString("lon"))
                    );

                    // محاسبه فاصله از موقعیت کاربر
                    double distance = calculateDistanceInKm(
                            currentUserLocation.getLatitude(),
                            currentUserLocation.getLongitude(),
                            location.getLatitude(),
                            location.getLongitude()
                    );

                    String name = getAddressFromJSON(place);
                    // Names over 50 characters keep their first 47 and gain "...", for 50 in
                    // total.
                    if (name.length() > 50) {
                        name = name.substring(0, 47) + "...";
                    }
                    locationResultslist.add(new LocationResult(name, distance, location));
                }

                // 2. مرتب‌سازی نتایج بر اساس فاصله (صعودی)
                Collections.sort(locationResultslist, MapMapir::compareByDistance);

                // 3. آماده‌سازی لیست نهایی
                List<String> displayList = new ArrayList<>();
                for (LocationResult result : locationResultslist) {
                    // Under 1 km the distance is shown in whole metres (0.4567 → 457); otherwise
                    // in km with one decimal (2.345 → 2.3).
                    String formattedDistance = result.distance < 1.0 ?
                            String.format("%.0f متر", result.distance * 1000) :
                            String.format("%.1f کیلومتر", result.distance);

                    displayList.add(result.name + " (" + formattedDistance + ")");
                    searchResultsPoints.add(result.point);
                }

                // 4. نمایش نتایج مرتب شده
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1,
                        displayList);
                searchrec.setAdapter(adapter);
                searchrec.setVisibility(View.VISIBLE);
            } else {
                searchrec.setVisibility(View.GONE);
            }
        } catch (JSONException e) { /* مدیریت خطا */
            Log.e("SearchError", "Error parsing search results", e);
            Toast.makeText(this, "خطا در پردازش نتایج جستجو", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Any Volley failure, network or parse, hides the result list.
     */
    void onSearchError(VolleyError error) {
        searchrec.setVisibility(View.GONE);
        Toast.makeText(this, "خطا در ارتباط با سرویس جستجو", Toast.LENGTH_SHORT).show();
        Log.e("SearchError", "Error searching locations", error);
    }

    /**
     * A one-button dialog, used for the stop-price notice.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapMapir.this);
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


    /**
     * Re-enables the GPS updates that onPause turned off, after resuming the map.
     */
    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
        Configuration.getInstance().load(getApplicationContext(),
                getPreferences(MODE_PRIVATE));

        if (myLocationOverlay != null) {
            myLocationOverlay.enableMyLocation();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
        if (myLocationOverlay != null) {
            myLocationOverlay.disableMyLocation();
        }
    }


    /**
     * Only the location request is handled. Granting it runs enableLocation, which also starts
     * following.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLocation();
            } else {
                Toast.makeText(this, "دسترسی به موقعیت مکانی رد شد", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the first phone number stored for the contact id. When none is found it returns a
     * fixed not-found text, which then lands in the phone field.
     */
    @SuppressLint("Range")
    private String getPhoneNumber(String contactId) {
        Cursor cursor = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);

        String phoneNumber = null;
        if (cursor != null && cursor.moveToFirst()) {
            phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();
        }
        return phoneNumber != null ? phoneNumber : "شماره یافت نشد";
    }

    /**
     * Each character is '0' plus a SecureRandom digit from 0 to 9, so nextInt returning 7 gives
     * '7'. Length 10 allows 10^10 codes, and leading zeros survive because the result is a string.
     */
    private String generateUniqueCode(int length) {
        // ایجاد یک نمونه از کلاس SecureRandom
        Random random = new SecureRandom();
        // Stringbuilder برای ایجاد کد یکتا
        StringBuilder uniqueCode = new StringBuilder(length);
        // تولید کد یکتا با استفاده از اعداد تصادفی
        for (int i = 0; i < length; i++) {
            char character = (char) ('0' + random.nextInt(10));
            uniqueCode.append(character);
        }
        return uniqueCode.toString();
    }

    /**
     * Reads the picked contact's id, looks up its first number through getPhoneNumber and writes
     * it to txtnewphone; the name field is left to the user. Cancelled picks and other request
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == RESULT_OK && data != null) {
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


    // وقتی مپ جابجا شد:
    private void onMapScroll(MapEvent event) {
        // آدرس جدید را اعمال کنید
        GeoPoint currentCenter = (GeoPoint) map.getMapCenter();
        // Each scroll or zoom sends a reverse lookup for the new centre, and the response is
        // stored in the address slot for the current locstep.
        fetchFromNominatim(currentCenter); // استفاده از Nominatim Reverse API
    }
    // پاسخ Photon؛ در صورت نبود properties یا خطا به Nominatim رجوع می‌دهد
    void onPhotonResponse(GeoPoint geoPoint, String response) {
        // Reads properties from the top level of the body. If properties exist but street, city
        // and landmark are all empty, nothing changes on screen and no fallback is made. Missing
        // properties or a parse error fall back to Nominatim.
        try {
            JSONObject jsonResponse = new JSONObject(response);

            JSONObject properties = jsonResponse.optJSONObject("properties");
            if (properties != null) {
                String landmarkName = getLandmarkName(properties);
                String city = properties.optString("city",
                        properties.optString("county",
                                properties.optString("state", "")));
                String street = properties.optString("street", "");

                // فقط اگر حداقل یکی از اجزا موجود بود، استفاده کن؛ در غیر این صورت کاری انجام نمی‌شود
                if (!street.isEmpty() || !city.isEmpty() || !landmarkName.isEmpty()) {
                    String finalAddress = formatPhotonResponse(properties, landmarkName);
                    updateAddressUI(finalAddress);
                }
            } else {
                fetchFromNominatim(geoPoint);
            }
        } catch (Exception e) {
            Log.e("AddressFetch", "Photon parse error", e);
            // Photon خطا داد → برو Nominatim
            fetchFromNominatim(geoPoint);
        }
    }

/**
 * The order is city (falling back to county, then state), landmark, street. The landmark is
 * appended straight after the city, while the street gets the "، " separator, so city A, landmark
 * B and street C give "AB، C".
 */
private String formatPhotonResponse(JSONObject properties, String landmarkName) throws JSONException {
    StringBuilder address = new StringBuilder();

    // شهر یا استان
    String city = properties.optString("city",
            properties.optString("county",
                    properties.optString("state", "")));
    if (!city.isEmpty()) {
        if (address.length() > 0) address.append("، ");
        address.append(city);
    }

    // مکان‌نما
    if (!landmarkName.isEmpty()) {
        address.append(landmarkName);
    }

    // خیابان
    String street = properties.optString("street", "");
    if (!street.isEmpty()) {
        if (address.length() > 0) address.append("، ");
        address.append(street);
    }

    return address.toString();
}

    /**
     * Reverse lookup for one point with a 5 s timeout, one retry and no backoff growth. Success
     * and failure both end in updateAddressUI, with plain coordinates on failure.
     */
    void fetchFromNominatim(GeoPoint geoPoint) {
        String urlNominatim = "https://maps-search.example/nominatim/reverse?" +
                "lat=" + geoPoint.getLatitude() +
                "&lon=" + geoPoint.getLongitude() +
                "&format=json";

        StringRequest nominatimRequest = new StringRequest(
                Request.Method.GET,
                urlNominatim,
                response -> onNominatimResponse(geoPoint, response),
                error -> onNominatimError(geoPoint, error)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "MyTaxiApp/1.0 (your_email@example.com)");
                return headers;
            }
        };

        nominatimRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        requestQueue.add(nominatimRequest);
    }

    /**
     * Any failure, including a timeout after the single retry, shows the point's coordinates
     * instead of an address.
     */
    void onNominatimError(GeoPoint geoPoint, VolleyError error) {
        Log.e("AddressFetch", "Nominatim request failed", error);
        // فقط مختصات نشان می‌دهیم
        updateAddressUI(getNearbyLandmark(geoPoint));
    }
    /**
     * A non-empty display_name is enough to start formatting. If the address object is missing,
     * formatNominatimResponse fails on it, the catch below handles that, and coordinates are
     * shown.
     */
    void onNominatimResponse(GeoPoint geoPoint, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            String displayName = jsonResponse.optString("display_name", "");
            JSONObject address = jsonResponse.optJSONObject("address");

            // حتی فقط display_name هم کافی است
            if (!displayName.isEmpty()) {
                String landmarkName = extractLandmarkFromDisplayName(displayName);
                String finalAddress = formatNominatimResponse(address, landmarkName);
                updateAddressUI(finalAddress);
                Log.v("AddressFetchtest", jsonResponse.toString());

            } else {
                Log.e("AddressFetchtest", jsonResponse.toString());

                updateAddressUI(getNearbyLandmark(geoPoint));
            }


        } catch (Exception e) {
            Log.e("AddressFetch", "Nominatim parse error", e);
            updateAddressUI(getNearbyLandmark(geoPoint));
        }
    }

    // فرمت آدرس برای Nominatim
    private String formatNominatimResponse(JSONObject address, String landmarkName) throws JSONException {
        // Collects city, landmark, road, pedestrian, neighbourhood and town in that order, adds a
        // prefix word to road, pedestrian and neighbourhood, and joins the parts with "، ". City
        // A, landmark B and road C give "A، B، prefix C". As a side effect it sets mycity, or
        // empties it when there is no city.
        List<String> parts = new ArrayList<>();

        // شهر
        addIfNotEmpty(parts, address, "city", "");
        mycity = address.has("city") ? address.optString("city", "") : "";
        // مکان‌نما (استخراج شده از display_name)
        if (!landmarkName.isEmpty()) {
            parts.add(landmarkName);
        }

        // خیابان، پیاده‌رو، محله و شهرک
        addIfNotEmpty(parts, address, "road", "خیابان");
        addIfNotEmpty(parts, address, "pedestrian", "پیاده\u200cرو");
        addIfNotEmpty(parts, address, "neighbourhood", "محله");
        addIfNotEmpty(parts, address, "town", "");

        // ترکیب اجزا
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            result.append(parts.get(i));
            if (i < parts.size() - 1) result.append("، ");
        }

        return result.toString();
    }

    // Helper: فقط اضافه کردن فیلدی که وجود داشته باشه
    private void addIfNotEmpty(List<String> list, JSONObject json, String key, String prefix) {
        // Skips absent keys, JSON nulls and empty strings. A JSONException is only logged, so one
        // bad field never drops the others.
        try {
            if (json.has(key) && !json.isNull(key)) {
                String value = json.getString(key);
                if (!value.isEmpty()) {
                    if (!prefix.isEmpty()) list.add(prefix + " " + value);
                    else list.add(value);
                }
            }
        } catch (JSONException e) {
            Log.w("AddressFormat", "Error getting " + key, e);
        }
    }


    // استخراج مکان‌نما از display_name
    private String extractLandmarkFromDisplayName(String displayName) {
        // کلماتی که نشان‌دهنده مکان‌نما هستند
        String[] landmarkKeywords = {
                "بیمارستان", "ورزشگاه", "دانشگاه", "مدرسه",
                "پارک", "رستوران", "فروشگاه", "خرید",
                "مسجد", "تفریحی", "اداره", "فرودگاه",
                "تاریخی", "رفاهی", "hospital", "stadium",
                "university", "school", "park", "restaurant",
                "mall", "mosque", "bank", "leisure",
                "office", "aeroway", "historic", "amenity"
        };

        // Keywords are tried in array order, and the first one found anywhere in the text wins.
        // The result starts at the keyword itself, not at the start of its comma-separated part,
        // and runs to the next comma or the end. For "Green park, Old town" it is "park".
        for (String keyword : landmarkKeywords) {
            if (displayName.contains(keyword)) {
                int start = displayName.indexOf(keyword);
                int end = displayName.indexOf(",", start);
                // اگر ویرگول پیدا نشد، تا انتهای رشته را استخراج کن
                return displayName.substring(start, end != -1 ? end : displayName.length()).trim();
            }
        }
        return "";
    }
    // Fallback به مختصات
    private String getNearbyLandmark(GeoPoint geoPoint) {
        // Locale.US keeps a dot separator and Latin digits on any device locale, so 29.609458
        // becomes 29.60946.
        return "موقعیت: " + String.format(Locale.US, "%.5f, %.5f",
                geoPoint.getLatitude(), geoPoint.getLongitude());
    }
    // مکانیسم بروزرسانی UI
    private void updateAddressUI(final String address) {
        // Shows the address and saves it in the slot for the current step: adress1 at step 1,
        // adress2 at step 2, adress3 at step 3 only when magh2 is 1. Each saved address is
        // therefore the last one received before the select button advanced the step.
        runOnUiThread(() -> {
            if (textadress != null) {
                textadress.setText(address);
                // ذخیره آدرس برای مرحله فعلی
                if (locstep == 1) {
                    adress1 = address;
                } else if (locstep == 2) {
                    adress2 = address;
                } else if (locstep == 3 && magh2 == 1) {
                    adress3 = address;
                }
            }
        });
    }
    /**
     * Uses the same 20 dp scaling as resizeMarkerIcon, but keeps the icon in the markerIcon field
     * and records the marker in markers and currentMarker. The icon is chosen only at steps 1 and
     * 2; at any other step the icon already in the field is reused.
     */
    private void addCustomMarker() {
        // دریافت مختصات مرکز فعلی نقشه
        GeoPoint centerPoint = (GeoPoint) map.getMapCenter();
        // انتخاب آیکون دلخواه از منابع برنامه
        if (locstep == 1) {
            markerIcon = ContextCompat.getDrawable(this, R.drawable.startlocation);
        } else if (locstep == 2) {
            markerIcon = ContextCompat.getDrawable(this, R.drawable.endlocation);

        }

        // مشخص کردن اندازه مطلوب (به پیکسل)
        int targetSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20, // اندازه مورد نظر
                getResources().getDisplayMetrics()
        );

        // محاسبه نسبت تصویر برای جلوگیری از کشیدگی
        float aspectRatio = (float) markerIcon.getIntrinsicWidth() / markerIcon.getIntrinsicHeight();
        int targetWidth;
        int targetHeight;
        if (markerIcon.getIntrinsicWidth() > markerIcon.getIntrinsicHeight()) {
            targetWidth = targetSize;
            targetHeight = (int) (targetSize / aspectRatio);
        } else {
            targetHeight = targetSize;
            targetWidth = (int) (targetSize * aspectRatio);
        }

        // تغییر اندازه تصویر مارکر
        Bitmap bitmap = Bitmap.createScaledBitmap(
                ((BitmapDrawable) markerIcon).getBitmap(),
                targetWidth,
                targetHeight,
                true
        );
        markerIcon = new BitmapDrawable(getResources(), bitmap);
        markerIcon.setBounds(0, 0, targetWidth, targetHeight);

        // ایجاد مارکر جدید
        currentMarker = new Marker(map);
        currentMarker.setPosition(centerPoint);
        currentMarker.setIcon(markerIcon);
        currentMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        currentMarker.setTitle("مارکر جدید");
        currentMarker.setSnippet("موقعیت: " + centerPoint.getLatitude() + ", " + centerPoint.getLongitude());

        // اضافه کردن مارکر به نقشه
        map.getOverlays().add(currentMarker);
        markers.add(currentMarker);

        // تازه‌سازی نقشه
        map.invalidate();
        Toast.makeText(this, "مارکر جدید اضافه شد", Toast.LENGTH_SHORT).show();
    }


    /**
     * Pads the view by the system-bar insets so content clears the status and navigation bars
     * under edge-to-edge. The insets are returned unconsumed for child views.
     */
    static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }


    /**
     * Solves for the zoom at which each span fills the view with 256 px tiles, takes the smaller
     * result and subtracts 2 for margin. A 1080×1600 px view and a 0.05° span on both axes give
     * log2(22500) ≈ 14.46 and log2(30375) ≈ 14.89, so 12.46. A zero span gives infinity and a view
     * not yet measured gives negative infinity; the caller's clamp turns these into 18 and 5.
     */
    private double calculateZoomToSpan(BoundingBox boundingBox, MapView mapView) {
        final double latSpan = boundingBox.getLatitudeSpan();
        final double lonSpan = boundingBox.getLongitudeSpan();

        final int mapWidth = mapView.getWidth();
        final int mapHeight = mapView.getHeight();

        // محاسبه زوم بر اساس طول و عرض بازه
        double zoomLat = Math.log(mapHeight / 256.0 / latSpan * 180.0) / Math.log(2);
        double zoomLon = Math.log(mapWidth / 256.0 / lonSpan * 360.0) / Math.log(2);

        // گرفتن کمترین زوم برای نمایش کل نقاط
        return Math.min(zoomLat, zoomLon) - 2; // کاهش 2 برای حاشیه‌گذاری
    }


    /**
     * cancelAll(this) cancels requests tagged with this activity in requestQueue, which the price,
     * stop, trip and saved-place methods share with the address lookups.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // لغو درخواست‌های فعال
        if (reverseGeoSearchRequest != null) {
            reverseGeoSearchRequest.cancel();
        }

        // پاکسازی منابع اضافی
        if (executorService != null) {
            executorService.shutdown();
        }

        // پاکسازی صف درخواست‌ها
        requestQueue.cancelAll(this);
    }

    /**
     * Runs when a saved place is tapped. It hides both boxes, clears every overlay (the markers
     * and the events overlay; the scroll listener is not an overlay and keeps working) and moves
     * to the place at zoom 17, whose scroll then fetches its address as any pan does.
     */
    @Override
    public void onItemClick(String cityName, double lat, double lang) {
        searchbox.setVisibility(View.GONE);
        boxmontakhab.setVisibility(View.GONE);

        // ایجاد نقطه جدید
        GeoPoint newLocation = new GeoPoint(lat, lang);

        // تغییر موقعیت مپ

        map.getController().setZoom(17.0);
        map.getOverlays().clear();

        map.getController().animateTo(newLocation);

        Log.d("LocationDebug", lat + "," + lang);
        Toast.makeText(this, "موقعیت جدید: " + lat + "," + lang, Toast.LENGTH_SHORT).show();
    }

    /**
     * Photon reverse lookup that asks for Persian text and routes to onPhotonResponse or
     * onPhotonError, both of which can fall back to Nominatim.
     */
    private void openStreetMapReverseAPI(GeoPoint geoPoint) {
        String url = "https://photon.komoot.io/reverse?lat=" +
                geoPoint.getLatitude() +
                "&lon=" +
                geoPoint.getLongitude() +
                "&limit=1";

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> onPhotonResponse(geoPoint, response),
                error -> onPhotonError(geoPoint, error)
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "ridesapp/1.0");
                headers.put("Accept-Language", "fa-IR,fa;q=0.8");
                return headers;
            }
        };

        requestQueue.add(stringRequest);
    }

    // فقط اسامی واقعی POIها را انتخاب می‌کند
    private String getLandmarkName(JSONObject properties) throws JSONException {
        // اولویت‌بندی تگ‌های مکان‌نما
        String[] landmarkKeys = {"amenity", "leisure", "tourism", "building", "shop", "historic", "aeroway", "office"};

        // Checks tag keys in priority order and takes the first with a real value, meaning not
        // empty and not "yes". A name property wins over the tag. Otherwise the value is
        // translated, so amenity=hospital with no name gives its mapped label and amenity=fuel
        // stays fuel. Returns empty when no key qualifies.
        for (String key : landmarkKeys) {
            if (properties.has(key)) {
                String value = properties.getString(key);

                // فقط مقادیر معنادار را بپذیر (اسم خاص)
                if (!value.isEmpty() && !value.equals("yes")) {
                    // اگر name موجود بود آن را ترجیح بده
                    if (properties.has("name")) {
                        return properties.getString("name");
                    }
                    // در غیر این صورت، نوع را به فارسی تبدیل کن
                    return translatePlaceType(key, value);
                }
            }
        }
        return ""; // هیچ مکان‌نمایی پیدا نشد
    }

    // ترجمه نوع مکان‌ها به فارسی
    private String translatePlaceType(String key, String value) {
        // Looks up by value only; the key argument does not change the result, and unmapped values
        // come back unchanged.
        Map<String, String> persianNames = new HashMap<>();
        persianNames.put("hospital", "بیمارستان");
        persianNames.put("stadium", "ورزشگاه");
        persianNames.put("university", "دانشگاه");
        persianNames.put("school", "مدرسه");
        persianNames.put("park", "پارک");
        persianNames.put("restaurant", "رستوران");
        persianNames.put("mall", "خرید");
        persianNames.put("mosque", "مسجد");
        persianNames.put("bank", "بانک");
        persianNames.put("leisure", "تفریحی");
        persianNames.put("office", "اداره");
        persianNames.put("aeroway", "فرودگاه");
        persianNames.put("historic", "تاریخی");
        persianNames.put("amenity", "رفاهی");

        return persianNames.getOrDefault(value, value);
    }
    /**
     * Regroups the offer in thousands on every change and updates receivedAmount. Typing 6 after
     * 12,345 gives 12,3456, which is cleaned to 123456, stored as 123456 and shown as 123,456 with
     * the cursor at the end. The listener is removed while the text is set, so the change does not
     * re-enter onTextChanged.
     */
    public class PriceTextWatcher implements TextWatcher {
        private final NumberFormat priceFormat = new DecimalFormat("#,###");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String originalString = s.toString();

            // Dots are stripped as well as commas, so 1.5 is read as 15. An empty field fails to
            // parse, and the catch leaves receivedAmount unchanged.
            String cleanString = originalString.replaceAll("[,.]", "");

            try {
                double parsed = priceFormat.parse(cleanString).doubleValue();
                receivedAmount = (int) Math.round(parsed);

                String formatted = priceFormat.format(parsed);


                gustprice.removeTextChangedListener(this);
                gustprice.setText(formatted);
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
}
