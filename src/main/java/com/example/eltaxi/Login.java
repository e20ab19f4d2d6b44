/*
 * Sign-in by mobile number. The number is checked with the backend, which then sends a 5-digit
 * code (and returns it, so the typed or SMS-read code is compared here). A known user is signed in
 * by the code; a new one also gives a name, an optional referral code and the city, which is found
 * from a location fix (Nominatim, then the backend's city of that name) or picked from the list.
 * Signing in stores the phone under "user" and opens Main.
 */
package com.example.eltaxi;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.eltaxi.databinding.LoginBinding;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

/**
 * Two steps share one action button. While code is null it checks the phone number; once the
 * backend has returned a code it checks the typed code and signs in or registers. phone, code,
 * newUser and cityId are filled in by the server replies.
 */
public class Login extends AppCompatActivity {
    private static final String TAG = "Login";
    private static final String URL = "https://ride.example/app/";
    private static final String SITE = "https://ride.example/";

    LoginBinding binding;
    private RequestQueue queue;
    private FusedLocationProviderClient locationClient;
    /**
     * Runs locationTimeout on the main thread. It is cancelled when a fix arrives, before each new
     * wait and in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locationTimeout = new DispatchRunnable(this, 9);
    private SmsReceiver smsReceiver;
    /**
     * Set by the phone step; every later post and the stored "user" value use it.
     */
    private String phone;
    /** The code the backend sent; null until then. */
    private String code;
    /**
     * Stays empty until a city reply or a pick from the list fills it; registration is held back
     * while it is empty.
     */
    private String cityId = "";
    /**
     * False unless the check reply is anything other than "1".
     */
    private boolean newUser;

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // The first fix ends the wait. The timeout and updates are both removed, so one
            // reverse lookup runs per requestCity call.
            Location fix = result.getLastLocation();
            handler.removeCallbacks(locationTimeout);
            locationClient.removeLocationUpdates(this);
            // Sends the fix's latitude and longitude to the Nominatim reverse geocoder and asks
            // for names in Persian ("fa").
            queue.add(new StringRequest(Request.Method.GET, "https://nominatim.openstreetmap.org/reverse?format=json&accept-language=fa&lat="
                    + fix.getLatitude() + "&lon=" + fix.getLongitude(), new LoginResponseListener(Login.this, 2), new MultiActionListener(6)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.main, new MultiActionListener(7));
        binding.actionButton.setOnClickListener(new LoginClickListener(this, 0));
        binding.termsText.setOnClickListener(new LoginClickListener(this, 1));
        binding.harime.setOnClickListener(new LoginClickListener(this, 2));
        // queue is assigned later in onCreate, but the lambda runs only on a tap, after onCreate
        // has finished. The trimmed reply is dialled as a tel: number.
        binding.pshtibanibtn.setOnClickListener(v -> queue.add(new StringRequest(Request.Method.POST, StartSafar.sel_phone,
                response -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.trim()))), error -> toast(this, error.toString()))));
        // Hawk must be initialised before any Hawk.put on sign-in.
        Hawk.init(this).build();
        queue = Volley.newRequestQueue(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(locationTimeout);
        locationClient.removeLocationUpdates(locationCallback);
        // The receiver is unregistered only if a code reply registered it.
        if (smsReceiver != null) unregisterReceiver(smsReceiver);
    }

    /**
     * Pads the view by the system bar insets and returns the insets unconsumed, so child views
     * still receive them.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    private static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Posts the form to a backend script; the reply goes to LoginResponseListener in these modes. */
    private void post(String script, int mode, int errorMode, String... params) {
        // The params are read as key, value pairs and must be even in number, or getParams throws.
        // For example, post("x", 0, 0, "phone", "09123456789") sends phone=09123456789. A repeated
        // key keeps its last value.
        queue.add(new StringRequest(Request.Method.POST, URL + script,
                new LoginResponseListener(this, mode), new LoginResponseListener(this, errorMode)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
                return map;
            }
        });
    }

    /** Finds the city: asks for the location permission, checks that location is on, then waits for a fix. */
    private void requestCity() {
        // Each call takes one branch. Without fine location permission it shows an explanation; if
        // the GPS provider is off it offers settings or the list; otherwise it waits for fixes.
        // Only the GPS provider is checked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage("برای پیدا کردن شهر شما به موقعیت مکانی دسترسی لازم است")
                    .setPositiveButton("ادامه", new LoginDialogListener(this, 2))
                    .setNegativeButton("بعدا", new DialogClickListener(1)).show();
        } else if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this).setMessage("موقعیت مکانی دستگاه خاموش است")
                    .setPositiveButton("روشن کردن", new LoginDialogListener(this, 5))
                    .setNegativeButton("انتخاب شهر", new LoginDialogListener(this, 4)).show();
        } else {
            // Asks for a high-accuracy fix every second until the callback or the timeout removes
            // the updates.
            locationClient.requestLocationUpdates(new LocationRequest().setInterval(1000).setFastestInterval(1000)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), locationCallback, Looper.getMainLooper());
            // Removing the pending timeout first keeps only one timeout, running 15000 ms from the
            // latest call.
            handler.removeCallbacks(locationTimeout);
            handler.postDelayed(locationTimeout, 15000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, whichever request it answers. When it is granted, the
        // whole lookup starts again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestCity();
        } else {
            new AlertDialog.Builder(this).setMessage("دسترسی به موقعیت مکانی داده نشد")
                    .setPositiveButton("تنظیمات", new LoginDialogListener(this, 6))
                    .setNegativeButton("انتخاب شهر", new LoginDialogListener(this, 4)).show();
        }
    }

    static void onActionButtonClick(Login login, View v) {
        LoginBinding b = login.binding;
        // A null code means the phone step. The regex must match the whole string: 09123456789
        // passes, while 9123456789 and 091234567890 fail.
        if (login.code == null) {
            login.phone = b.phoneInput.getText().toString().trim();
            if (!login.phone.matches("09[0-9]{9}")) {
                toast(login, "شماره موبایل را درست وارد کنید");
            } else if (!b.termsCheckbox.isChecked()) {
                toast(login, "قوانین و مقررات را بپذیرید");
            } else {
                b.progressBar.setVisibility(View.VISIBLE);
                login.post("checkuser.php", 0, 0, "phone", login.phone);
            }
            return;
        }
        StringBuilder typed = new StringBuilder();
        // The five boxes are trimmed and joined in order, so boxes holding 1, 2, 3, 4 and 5 give
        // "12345", which must equal code exactly.
        for (EditText box : new EditText[] {b.codeInput1, b.codeInput2, b.codeInput3, b.codeInput4, b.codeInput5}) typed.append(box.getText().toString().trim());
        String fullname = b.fullnameInput.getText().toString().trim();
        // The code is checked first. A known user signs in at once without a name or city; a new
        // user must also give a name, and then have a city.
        if (!typed.toString().equals(login.code)) {
            toast(login, "کد تایید اشتباه است");
        } else if (!login.newUser) {
            Hawk.put("user", login.phone);
            login.startActivity(new Intent(login, Main.class));
            login.finish();
        } else if (fullname.isEmpty()) {
            toast(login, "نام و نام خانوادگی را وارد کنید");
        } else if (login.cityId.isEmpty()) {
            // The user can wait for the location lookup or pick a city from the list.
            new AlertDialog.Builder(login).setMessage("شهر شما هنوز مشخص نشده است")
                    .setPositiveButton("صبر می‌کنم", new LoginDialogListener(login, 3))
                    .setNegativeButton("انتخاب شهر", new LoginDialogListener(login, 4)).show();
        } else {
            b.progressBar.setVisibility(View.VISIBLE);
            // The referral code may be empty. Registration goes out only with a non-empty name and
            // cityId.
            login.post("register.php", 5, 6, "phone", login.phone, "fullname", fullname,
                    "moaref", b.referralInput.getText().toString().trim(), "city", login.cityId);
        }
    }

    static void onRulesLinkClick(Login login, View v) {
        login.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "rules.php")));
    }

    static void onHarimLinkClick(Login login, View v) {
        login.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "privacy.php")));
    }

    static void onCheckUserResponse(Login login, String response) {
        // Only a trimmed "1" marks a known user; any other reply, error text included, counts as a
        // new user.
        login.newUser = !response.trim().equals("1");
        // The code is sent for both kinds of user. For a new user the city lookup starts at the
        // same time, so it can finish while the code is being typed.
        login.post("sendcode.php", 7, 3, "phone", login.phone);
        if (login.newUser) login.requestCity();
    }

    static void onCheckUserError(Login login, VolleyError error) {
        // Hides the progress bar and shows a toast; the screen stays on the phone step, so the
        // user can try again.
        login.binding.progressBar.setVisibility(View.GONE);
        toast(login, "خطا در ارتباط با سرور");
    }

    static void onSendVerificationCodeResponse(Login login, String response) {
        LoginBinding b = login.binding;
        b.progressBar.setVisibility(View.GONE);
        // The trimmed reply must be exactly five digits. Otherwise code stays null and the screen
        // stays on the phone step.
        if (!response.trim().matches("\\d{5}")) {
            toast(login, "ارسال کد تایید انجام نشد");
            return;
        }
        login.code = response.trim();
        b.phoneBox.setVisibility(View.GONE);
        b.codeBox.setVisibility(View.VISIBLE);
        // infoBox is shown only to new users.
        b.infoBox.setVisibility(login.newUser ? View.VISIBLE : View.GONE);
        // The receiver is registered once per activity, even when a code is sent again, and is
        // unregistered in onDestroy.
        if (login.smsReceiver == null) {
            login.smsReceiver = new SmsReceiver(new LoginResponseListener(login, 0));
            NotificationHelper.registerNotExportedReceiver(login, login.smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        }
        MultiActionListener started = new MultiActionListener(7);
        // The SMS retriever is started again each time a code is sent. One listener object serves
        // as both its success listener and its failure listener.
        SmsRetriever.getClient(login).startSmsRetriever().addOnSuccessListener(started).addOnFailureListener(started);
    }

    static void onSendVerificationCodeError(Login login, VolleyError error) {
        login.binding.progressBar.setVisibility(View.GONE);
        toast(login, "ارسال کد تایید انجام نشد");
    }

    static void onSmsStartSuccess(Void unused) {
        Log.d(TAG, "waiting for the SMS code");
    }

    static void onSmsStartFailure(Exception e) {
        Log.e(TAG, "SMS retriever did not start", e);
    }

    static void onSmsReceived(Login login, String code) {
        LoginBinding b = login.binding;
        EditText[] boxes = {b.codeInput1, b.codeInput2, b.codeInput3, b.codeInput4, b.codeInput5};
        // Puts one character in each box for at most five characters, so a shorter code fills
        // fewer boxes. The user still has to tap the action button.
        for (int i = 0; i < boxes.length && i < code.length(); i++) boxes[i].setText(code.substring(i, i + 1));
    }

    static void onRegisterUserResponse(Login login, String response) {
        // Any trimmed reply other than "1" is handled as an error whose message is the reply text.
        if (!response.trim().equals("1")) {
            onRegisterUserError(login, new VolleyError(response));
            return;
        }
        // Stores the phone under the same key as the known-user sign-in, then replaces this screen
        // with Main.
        Hawk.put("user", login.phone);
        login.startActivity(new Intent(login, Main.class));
        login.finish();
    }

    static void onRegisterUserError(Login login, VolleyError error) {
        login.binding.progressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(login).setMessage("ثبت نام انجام نشد")
                .setPositiveButton("تلاش دوباره", new LoginDialogListener(login, 0))
                .setNegativeButton("دریافت نسخه جدید", new LoginDialogListener(login, 1)).show();
    }

    static void onRegistrationErrorRetryClick(Login login, DialogInterface dialog, int which) {
        // Runs the action again with the current inputs. Since code is set, this takes the code
        // step and posts the registration again.
        onActionButtonClick(login, login.binding.actionButton);
    }

    static void onRegistrationErrorDownloadClick(Login login, DialogInterface dialog, int which) {
        login.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.example.eltaxi")));
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onPermissionExplanationClick(Login login, DialogInterface dialog, int which) {
        // Asks for fine and coarse location with request code 1. The result handler does not read
        // the code.
        ActivityCompat.requestPermissions(login, new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    static void onLocationRequiredWaitClick(Login login, DialogInterface dialog, int which) {
        login.requestCity();
    }

    static void onLocationRequiredCityClick(Login login, DialogInterface dialog, int which) {
        // A picked city replaces any cityId the location lookup found, and a located city found
        // later replaces it in turn.
        new CitySelectionDialog(login, (name, id) -> {
            login.cityId = id;
            toast(login, "شهر شما: " + name);
        }).show();
    }

    static void onEnableLocationSettingsClick(Login login, DialogInterface dialog, int which) {
        login.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    static void onPermissionSettingsClick(Login login, DialogInterface dialog, int which) {
        login.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", login.getPackageName(), null)));
    }

    static void onWaitForLocationTimeout(Login login) {
        // After 15 s without a fix the updates stop, and the user can retry or pick from the list.
        login.locationClient.removeLocationUpdates(login.locationCallback);
        new AlertDialog.Builder(login).setMessage("موقعیت شما پیدا نشد")
                .setPositiveButton("تلاش دوباره", new LoginDialogListener(login, 7))
                .setNegativeButton("انتخاب شهر", new LoginDialogListener(login, 8)).show();
    }

    static void onLocationTimeoutRetryClick(Login login, DialogInterface dialog, int which) {
        login.requestCity();
    }

    static void onLocationTimeoutCityClick(Login login, DialogInterface dialog, int which) {
        onLocationRequiredCityClick(login, dialog, which);
    }

    static void onNominatimResponse(Login login, String response) {
        try {
            // Posts the reply's address.city as the name, with city.php's success and error both
            // in mode 1. A missing city posts "", while a missing address only logs, leaving
            // cityId empty.
            login.post("city.php", 1, 1, "name", new JSONObject(response).getJSONObject("address").optString("city"));
        } catch (JSONException e) {
            Log.e(TAG, "reverse geocoding reply", e);
        }
    }

    static void onNominatimError(VolleyError error) {
        Log.e(TAG, "reverse geocoding failed", error);
    }

    static void onCityResponse(Login login, String response) {
        try {
            JSONObject city = new JSONObject(response);
            // Only a true success flag sets cityId. A success reply without id or name throws
            // JSONException, which is logged; any other reply shows the server's message.
            if (city.optBoolean("success")) {
                login.cityId = city.getString("id");
                toast(login, "شهر شما: " + city.getString("name"));
            } else {
                toast(login, city.optString("message"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "city reply", e);
        }
    }

    static void onCityRequestError(Login login, VolleyError error) {
        // Only a toast is shown, and cityId keeps its value, so the user can still pick a city
        // from the list.
        toast(login, "خطا در دریافت شهر");
    }
}
