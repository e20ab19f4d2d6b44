/*
 * The home screen. The booking choices ask the backend which booking screen serves that service in
 * the user's city (service.php answers neshan, mapir or osm, or 0 when the city has no such service,
 * and then the cities that have it are listed). The city is the one the backend holds for the user;
 * without one it is found from the last location fix (Map.ir's reverse geocoding) or picked from the
 * list, and saved. The other buttons open the screens of the account, the school-service page and
 * the drivers' app; a promo popup from the backend shows over it.
 */
package com.example.eltaxi;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.example.eltaxi.databinding.CustomPopupBinding;
import com.example.eltaxi.databinding.MainBinding;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

/**
 * Holds the state that every backend request is built from: the user id, read once from Hawk, and
 * the city id, which stays empty until a city reply with success arrives. The static helpers take
 * the activity as a parameter and reach its fields directly.
 */
public class Main extends AppCompatActivity {
    private static final String TAG = "Main";
    /**
     * Script names are appended to this base by plain concatenation, so it must keep its trailing
     * slash.
     */
    private static final String URL = "https://ride.example/app/";

    /**
     * Package-visible so the static helpers and the listener classes can reach the views.
     */
    MainBinding binding;
    private RequestQueue queue;
    /**
     * Read once in onCreate and placed into query strings as it is, without encoding.
     */
    private String user;
    /**
     * Empty until onCityDataLoaded gets a successful reply; requestService sends whatever this
     * holds at the moment of the tap.
     */
    private String cityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, new MultiActionListener(10));
        // Hawk must be initialised before the Hawk.get on the next line, or the stored user cannot
        // be read.
        Hawk.init(this).build();
        user = Hawk.get("user");
        queue = Volley.newRequestQueue(this);
        // The position of each view in this array is the index its MainClickListener receives, so
        // inserting or reordering entries changes what every later button does.
        View[] buttons = {binding.btntaxi, binding.btnmadrese, binding.btnmotor, binding.btnvanet, binding.exitwebapp, binding.faalbtn,
                binding.btntakhfif, binding.btnbkif, binding.btnmsg, binding.btnmoarefi, binding.btnprof, binding.btntaxi2};
        for (int i = 0; i < buttons.length; i++) buttons[i].setOnClickListener(new MainClickListener(this, i));
        // The city is requested only here, once each time the screen is created, and not on every
        // resume.
        queue.add(new JsonObjectRequest(URL + "city.php?user=" + user, null, new MainListener(this, 7), new MainListener(this, 7)));
        // A popup is shown only when the manager approves it; a popup error is just logged, and
        // the screen carries on without it.
        new PopupManager(this).checkAndShowPopup(new PopupManager.PopupListener() {
            @Override
            public void onPopupShouldShow(PopupConfig config) {
                new CustomPopupDialog(Main.this, config).show();
            }

            @Override
            public void onPopupShouldNotShow() {
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "popup: " + message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge catches up after messages are read on another screen.
        queue.add(new StringRequest(Request.Method.GET, URL + "unreadmsg.php?userid=" + user, new MainListener(this, 5), new MultiActionListener(12)));
    }

    /**
     * Pads the view by the system-bar insets and returns the same insets, so they are not consumed
     * for child views.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    /** The taxi types; each asks the backend for its booking screen. */
    public void showPopup(View v) {
        // A new dialog is built on every call, so no state carries over between openings.
        android.app.Dialog popup = new android.app.Dialog(this);
        CustomPopupBinding choices = CustomPopupBinding.inflate(getLayoutInflater());
        popup.setContentView(choices.getRoot());
        popup.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Takes the full screen width, with a height that wraps the cards.
        popup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // keys[i] belongs to cards[i]; both arrays must keep the same length and order, or a card
        // books the wrong service.
        String[] keys = {"eltaxi", "taxi", "woman", "service", "modati"};
        View[] cards = {choices.btneltaxi, choices.btntaxi1, choices.btnwoman, choices.btnkhadamati, choices.btnmodati};
        for (int i = 0; i < keys.length; i++) {
            // Copied into a local because the lambda cannot capture the changing loop index.
            String key = keys[i];
            cards[i].setOnClickListener(card -> {
                // Dismissed first, so the popup is gone before the backend answers.
                popup.dismiss();
                requestService(key);
            });
        }
        popup.show();
    }

    /**
     * Shared by the taxi cards and the motor and van buttons. The listener keeps the key, so the
     * reply can be tied to the service that was asked for.
     */
    private void requestService(String key) {
        queue.add(new StringRequest(Request.Method.GET, URL + "service.php?city=" + cityId + "&key=" + key,
                new MainStringResponseListener(this, key, 0), new MultiActionListener(11)));
    }

    /** Opens the booking screen the backend named for the service, or lists the cities that have it. */
    static void onMapTaxiResponse(Main main, String key, String response) {
        // Trimmed first, so a reply such as " osm\n" still matches. Any text other than the three
        // names, the empty string included, falls through to the city list.
        switch (response.trim()) {
            case "neshan":
                // The service key travels to the booking screen as the "model" extra.
                main.startActivity(new Intent(main, MapNeshan.class).putExtra("model", key));
                break;
            case "mapir":
                main.startActivity(new Intent(main, MapMapir.class).putExtra("model", key));
                break;
            case "osm":
                main.startActivity(new Intent(main, Map_ops.class).putExtra("model", key));
                break;
            default:
                // Asks for the cities that offer the same service key.
                main.queue.add(new JsonArrayRequest(URL + "cities.php?key=" + key, new MainStringResponseListener(main, key, 1), new MultiActionListener(12)));
        }
    }

    /**
     * Builds the toast text from each city's name, joined with the Persian comma:
     * [{"name":"A"},{"name":"B"}] gives "A، B". An empty array gives the not-available-yet message
     * instead.
     */
    static void onCitiesLoaded(Main main, String key, JSONArray cities) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.length(); i++) names.add(cities.optJSONObject(i).optString("name"));
        Toast.makeText(main, names.isEmpty() ? "این سرویس فعلا در دسترس نیست"
                : "این سرویس در شهر شما فعال نیست؛ شهرهای فعال: " + String.join("، ", names), Toast.LENGTH_LONG).show();
    }

    /**
     * v.post defers the work until the current click has been handled.
     */
    static void onMadreseButtonClick(Main main, View v) {
        v.post(new MainRunnable(main, 1));
    }

    static void openRahedaneshPage(Main main) {
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser.
        main.binding.webapp.setWebViewClient(new WebViewClient());
        main.binding.webapp.loadUrl("https://ride.example/rahedanesh.php");
        // The page and its close control are shown together here, and hideWebView hides them
        // together.
        main.binding.webapp.setVisibility(View.VISIBLE);
        main.binding.exitwebapp.setVisibility(View.VISIBLE);
    }

    static void hideWebView(Main main, View v) {
        main.binding.webapp.setVisibility(View.GONE);
        main.binding.exitwebapp.setVisibility(View.GONE);
    }

    static void onMotorButtonClick(Main main, View v) {
        v.post(new MainRunnable(main, 3));
    }

    /**
     * Motor bookings use the same city-based lookup as the taxi cards, with their own key.
     */
    static void launchMotorMap(Main main) {
        main.requestService("motor");
    }

    static void onVanetButtonClick(Main main, View v) {
        v.post(new MainRunnable(main, 2));
    }

    /**
     * Van bookings go through the same lookup, with the "vanet" key.
     */
    static void launchVanetMap(Main main) {
        main.requestService("vanet");
    }

    static void openActiveTravelScreen(Main main, View v) {
        main.startActivity(new Intent(main, ActiveTravel.class));
    }

    static void openTakhfifScreen(Main main, View v) {
        main.startActivity(new Intent(main, Takhfif.class));
    }

    static void openKifScreen(Main main, View v) {
        main.startActivity(new Intent(main, Kif.class));
    }

    static void openChatScreen(Main main, View v) {
        main.startActivity(new Intent(main, ChatActivity.class));
    }

    static void openReferralScreen(Main main, View v) {
        main.startActivity(new Intent(main, ReferralActivity.class));
    }

    static void openKarbaryScreen(Main main, View v) {
        main.startActivity(new Intent(main, Karbary.class));
    }

    static void onDriverLoginClick(Main main, View v) {
        // Opened with ACTION_VIEW, so whichever installed app handles the link shows the drivers'
        // app page.
        main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.eltaxi.driver")));
    }

    /**
     * The badge shows the trimmed reply, so "3\n" shows 3. Only the exact text "0" hides it; any
     * other reply is shown as it is.
     */
    static void onUnreadMessagesLoaded(Main main, String response) {
        main.binding.badgeMsg.setText(response.trim());
        main.binding.badgeMsg.setVisibility(response.trim().equals("0") ? View.GONE : View.VISIBLE);
    }

    /** The city's data (from city.php or savecity.php); a user without a city is located. */
    static void onCityDataLoaded(Main main, JSONObject city) {
        // A missing or false success flag counts as having no city. The locating flow is posted
        // onto the root view's queue instead of running inside the response callback.
        if (!city.optBoolean("success")) {
            main.binding.main.post(new MainRunnable(main, 0));
            return;
        }
        // From here on, service lookups send this id.
        main.cityId = city.optString("id");
        main.binding.textView49.setText(city.optString("name"));
        List<SlideModel> slides = new ArrayList<>();
        JSONArray images = city.optJSONArray("slides");
        // A missing slides array gives an empty list, which clears the slider instead of keeping
        // the old images.
        for (int i = 0; images != null && i < images.length(); i++) slides.add(new SlideModel(images.optString(i), ScaleTypes.FIT));
        main.binding.slider.setImageList(slides);
    }

    static void onCityDataError(Main main, VolleyError error) {
        // Only a toast is shown: cityId keeps its value and no locating starts.
        Toast.makeText(main, "خطا در دریافت اطلاعات شهر", Toast.LENGTH_SHORT).show();
    }

    static void onSaveCityError(Main main, VolleyError error) {
        Toast.makeText(main, "ذخیره شهر انجام نشد", Toast.LENGTH_SHORT).show();
        // After a failed save, the city prompt is shown again so the user can retry.
        main.askForCity();
    }

    static void runDelayedPermissionCheck(Main main) {
        // Without fine-location permission, no location is tried and the user goes straight to the
        // city prompt.
        if (ContextCompat.checkSelfPermission(main, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            main.askForCity();
            return;
        }
        MainListener listener = new MainListener(main, 3);
        // The last known fix is used, not a fresh one, and one listener object serves both success
        // and failure.
        LocationServices.getFusedLocationProviderClient(main).getLastLocation().addOnSuccessListener(listener).addOnFailureListener(listener);
    }

    /**
     * The locating path ends at this prompt whenever it fails: no permission, no fix, a failed
     * lookup, an unreadable reply or a failed save.
     */
    private void askForCity() {
        new AlertDialog.Builder(this).setMessage("شهر شما مشخص نیست")
                .setPositiveButton("انتخاب شهر", new MainDialogListener(this, 0))
                .setNegativeButton("روشن کردن موقعیت مکانی", new MainDialogListener(this, 1)).show();
    }

    static void onLocationReceived(Main main, Location location) {
        // getLastLocation can succeed with null when the device holds no recent fix.
        if (location == null) {
            main.askForCity();
            return;
        }
        // Latitude and longitude go into the query as Java's text form of the doubles.
        main.queue.add(new StringRequest(Request.Method.GET, "https://map.ir/reverse?lat=" + location.getLatitude() + "&lon=" + location.getLongitude(),
                new MainListener(main, 0), new MainListener(main, 1)));
    }

    static void onLocationFailure(Main main, Exception e) {
        main.askForCity();
    }

    static void onMapIrResponse(Main main, String response) {
        try {
            // A reply without a "city" field throws and ends at the city prompt.
            String name = new JSONObject(response).getString("city");
            // The name is URL-encoded because place names can hold non-ASCII letters and spaces.
            main.queue.add(new JsonObjectRequest(URL + "savecity.php?user=" + main.user + "&name=" + Uri.encode(name), null,
                    new MainListener(main, 2), new MainListener(main, 2)));
        } catch (JSONException e) {
            main.askForCity();
        }
    }

    static void onMapIrError(Main main, VolleyError error) {
        main.askForCity();
    }

    static void onLocationDialogCityClick(Main main, DialogInterface dialog, int which) {
        new CitySelectionDialog(main, new MainListener(main, 4)).show();
    }

    static void onLocationSettingsClick(Main main, DialogInterface dialog, int which) {
        main.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    static void onCitySelected(Main main, String cityName, String cityId) {
        // Saves by city id in the "city" parameter, whereas the located path saves by "name"; both
        // replies go to the same kind of listener.
        main.queue.add(new JsonObjectRequest(URL + "savecity.php?user=" + main.user + "&city=" + cityId, null,
                new MainListener(main, 2), new MainListener(main, 2)));
    }

    /**
     * Failures are only logged; the user sees no message.
     */
    static void onRequestError(VolleyError error) {
        Log.e(TAG, "service request failed", error);
    }

    static void onSecondaryRequestError(VolleyError error) {
        Log.e(TAG, "request failed", error);
    }
}
