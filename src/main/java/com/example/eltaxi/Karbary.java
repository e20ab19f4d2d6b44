/*
 * A ride app's profile screen that shows and edits a user's details through a remote service and
 * lists that user's earlier trips. The value stored under "user" in Hawk is read at startup and
 * sent with every request. loadUserData fills the text fields, spinner, picture and three switches
 * from a GET response, and updateUserData posts them back and then reloads. Two tab buttons switch
 * between the form inside the NestedScrollView and the RecyclerView, and the trips tab calls
 * Sendrequest to rebuild the list. All requests share one Volley queue, and the trip adapter built
 * in Sendrequest is used again when a permission result arrives.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

public class Karbary extends AppCompatActivity {


    ImageButton back;
    RoundedImageView picdriver;
    EditText fullname,phone,email,meliat;
    Button saveButton;
    /**
     * Starts as "1", but onCreate replaces it with the value stored under "user"; after a
     * successful save it becomes the entered phone text, so later loads and posts use that key.
     */
    String userId="1";
    Spinner jensiat;
    Button btnpishin,btnetelaat;
    /**
     * Trip rows for AdapterPishin; cleared and refilled on each parsed trip response, so repeated
     * taps do not duplicate entries.
     */
    private ArrayList<Modelpishin> items=new ArrayList<>();
    JSONArray jsonArray ;
    /**
     * Parallel per-trip arrays, reallocated to the response length on every trip load; index i in
     * each array describes the same trip.
     */
    String []idsafar,level,startaddress,endaddress,drivername,drivercar,driverpivurl,price,timesafar,datesafar;
    RecyclerView rec;
    Switch switch1,switch2,switch3;
    /**
     * textjens holds the spinner's current text for the save request; sharayet is the trimmed code
     * read from the server, and sharayetset is the code rebuilt from the switches on save.
     */
    String textjens,sharayet,sharayetset;
    Dialog dialog;
    NestedScrollView nestedScrollView;
    public static final String Sel_URL = "https://rideservice.example/app/pishinuser.php";
    /**
     * Assigned only in Sendrequest, so it stays null until a trip list has been parsed; the
     * permission callback calls into it.
     */
    private AdapterPishin adapter;
    /**
     * One Volley queue serves all three requests; responses and errors are delivered on the main
     * thread, so the listeners can update views directly.
     */
    private RequestQueue queue;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.karbary);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Hawk has to be built before the get on the next line and before any request reads or
        // writes "user".
        Hawk.init(this).build();
        userId=Hawk.get("user");
        fullname=findViewById(R.id.editTextText);
        phone=findViewById(R.id.editTextText2);
        email=findViewById(R.id.editTextText4);
        meliat=findViewById(R.id.editTextText3);
        back=findViewById(R.id.back);
        rec=findViewById(R.id.recpishine);
        nestedScrollView=findViewById(R.id.nestedScrollView);
        dialog=new Dialog(this);
        queue = Volley.newRequestQueue(this);
         jensiat=findViewById(R.id.spinner);

        btnpishin=findViewById(R.id.btnpishin);
        btnetelaat=findViewById(R.id.btnetelaat);
        ArrayList<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("آقا");
        spinnerItems.add("بانو");
        // This local ArrayAdapter shadows the adapter field; only the field is used by the trip
        // list and the PDF callback.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinerlayaut, spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jensiat.setAdapter(adapter);
        jensiat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field because the save request reads this text at send time instead of
                // querying the spinner.
                textjens=jensiat.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnpishin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // The dialog is started before the request and dismissed in both the success and
                // the error listener of Sendrequest.
                dialog.startLoadingdialog();
                btnpishin.setBackgroundResource(R.drawable.boxgreen);
                btnetelaat.setBackgroundResource(R.drawable.boxlightgray2);
                rec.setVisibility(View.VISIBLE);
                // Only one of the two views is visible at a time; the info tab handler below
                // reverses these four settings.
                nestedScrollView.setVisibility(View.GONE);
                try {
                    Sendrequest();
                } catch (JSONException e) {
                    // Sendrequest declares JSONException, which onClick cannot throw, so it is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }

            }

        });
        btnetelaat.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                btnetelaat.setBackgroundResource(R.drawable.boxgreen);
                btnpishin.setBackgroundResource(R.drawable.boxlightgray2);
                rec.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                // Refetches the profile each time the info tab is shown, so unsaved edits in the
                // fields are overwritten by the server values.
                loadUserData();  // فراخوانی متد بارگذاری
            }

        });
        picdriver=findViewById(R.id.picdriver);
        switch1 = findViewById(R.id.switch1);
        switch2=findViewById(R.id.switch2);
        switch3=findViewById(R.id.switch3);



        saveButton = findViewById(R.id.button3);
        Toast.makeText(this, userId, Toast.LENGTH_SHORT).show();

        // Load user data initially
        loadUserData();

        // Saves go through updateUserData, which on success replaces the stored user key and
        // reloads the form.
        saveButton.setOnClickListener(v -> updateUserData());
    back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    }


    private void loadUserData() {
        // The response must be one JSON object with fullname, phone, email, meliat, jens, picurl
        // and sharayet keys; a missing key makes getString throw, which stops filling the later
        // fields and shows the message in a toast.
        String url = "https://rideservice.example/app/getUserData.php?user_id=" + userId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            fullname.setText(jsonResponse.getString("fullname"));
                            phone.setText(jsonResponse.getString("phone"));
                            email.setText(jsonResponse.getString("email"));
                            meliat.setText(jsonResponse.getString("meliat"));
                            // Index 1 is the second spinner entry; any other jens value, including
                            // an empty one, selects index 0.
                            jensiat.setSelection("بانو".equals(jsonResponse.getString("jens")) ? 1 : 0);
                            // Picasso shows the avatar drawable until the remote image has loaded.
                            Picasso.get().load(jsonResponse.getString("picurl"))
                                    .placeholder(R.drawable.avatar)
                                    .into(picdriver);
                            // Trimmed so surrounding whitespace still matches the cases below;
                            // letters come in b, s, m order, matching the strings that
                            // updateUserData builds.
                            sharayet=jsonResponse.getString("sharayet").trim();

                            // m -> switch1, s -> switch2, b -> switch3
                            switch (sharayet){
                                // Each case sets all three switches explicitly, so no state from
                                // an earlier load carries over; for example "bs" checks switch2
                                // and switch3 and clears switch1.
                                case "s":
                                    switch1.setChecked(false);
                                    switch2.setChecked(true);
                                    switch3.setChecked(false);
                                    break;
                                case "m":
                                    switch1.setChecked(true);
                                    switch2.setChecked(false);
                                    switch3.setChecked(false);
                                    break;
                                case "b":
                                    switch1.setChecked(false);
                                    switch2.setChecked(false);
                                    switch3.setChecked(true);
                                    break;
                                case "sm":
                                    switch1.setChecked(true);
                                    switch2.setChecked(true);
                                    switch3.setChecked(false);
                                    break;
                                case "bs":
                                    switch1.setChecked(false);
                                    switch2.setChecked(true);
                                    switch3.setChecked(true);
                                    break;
                                case "bm":
                                    switch1.setChecked(true);
                                    switch2.setChecked(false);
                                    switch3.setChecked(true);
                                    break;
                                case "bsm":
                                    switch1.setChecked(true);
                                    switch2.setChecked(true);
                                    switch3.setChecked(true);
                                    break;
                                // An empty code and any code not listed, such as the same letters
                                // in another order like "mb", clear every switch.
                                case "":
                                default:
                                    switch1.setChecked(false);
                                    switch2.setChecked(false);
                                    switch3.setChecked(false);
                                    break;


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Karbary.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Karbary.this, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Queues the GET asynchronously; the fields keep their old text until onResponse runs.
        queue.add(stringRequest);
    }



    private void updateUserData() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://rideservice.example/app/updateUserData.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // Success is judged only by the presence of a success key; otherwise
                            // the error key's text is shown, and if neither key exists getString
                            // throws into the catch.
                            if (jsonResponse.has("success")) {
                                Toast.makeText(Karbary.this, jsonResponse.getString("success"), Toast.LENGTH_LONG).show();
                                // The assignment inside the call updates both the field and Hawk
                                // with the entered phone, so the reload below and later trip
                                // requests use it as the user key.
                                Hawk.put("user", userId = phone.getText().toString());
                                loadUserData(); // Reload data to reflect updates
                            } else {
                                Toast.makeText(Karbary.this, jsonResponse.getString("error"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Karbary.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Karbary.this, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls getParams when it builds the request body, so the id sent is the userId
            // in effect at that moment, before the success listener can change it.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", userId); // Use current userId
                params.put("fullname", fullname.getText().toString());
                params.put("phone", phone.getText().toString());
                params.put("email", email.getText().toString());
                params.put("meliat", meliat.getText().toString());
                // Sends the spinner text captured by the selection listener.
                params.put("jens",textjens);
                // Builds the condition code in b, s, m letter order: switch1 adds m, switch2 adds
                // s, switch3 adds b. For example, switch1 and switch3 on with switch2 off first
                // gives "m", then the else-if gives "bm", which loadUserData maps back to the same
                // two switches.
                if (switch1.isChecked()) {
                    sharayetset = "m";
                    if (switch2.isChecked()) {
                        sharayetset = "sm";
                        if (switch3.isChecked()) {
                            sharayetset = "bsm";
                        }
                    } else if (switch3.isChecked()) {
                        sharayetset = "bm";
                    }
                } else if (switch2.isChecked()) {
                    sharayetset = "s";
                    if (switch3.isChecked()) {
                        sharayetset = "bs";
                    }
                } else if (switch3.isChecked()) {
                    sharayetset = "b";
                } else {
                    // With every switch off an empty string is sent, and loadUserData reads that
                    // back as all off.
                    sharayetset = "";
                }
                params.put("sharayet",sharayetset);
                return params;
            }
        };

        queue.add(stringRequest);
    }

    public void Sendrequest() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Sel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismissdialog();
                // Any body shorter than five characters, such as an empty JSON array "[]", is
                // treated as having no trips, and the list on screen is left unchanged.
                if (response.length() < 5) {
                    Toast.makeText(Karbary.this, "درحال حاظر سفری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // A longer body that is not a JSON array lands in the catch and is only
                        // logged, so the list on screen stays as it was.
                        jsonArray = new JSONArray(response);

                        // Initialize arrays based on the JSONArray length

                        idsafar = new String[jsonArray.length()];
                        level= new String[jsonArray.length()];
                        startaddress= new String[jsonArray.length()];
                        endaddress= new String[jsonArray.length()];
                        drivername= new String[jsonArray.length()];
                        drivercar= new String[jsonArray.length()];
                        driverpivurl= new String[jsonArray.length()];
                        price= new String[jsonArray.length()];
                        timesafar= new String[jsonArray.length()];
                        datesafar= new String[jsonArray.length()];
                        // Cleared only after the body has parsed as an array, so a response that
                        // cannot be parsed keeps the previous rows.
                        items.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            // Ensure you match your PHP keys exactly
                            idsafar[i] = jsonobject.getString("idsafar");
                            drivername[i] = jsonobject.getString("fullname");
                            // The car text joins three fields with single spaces; name, system and
                            // colour values X, Y and Z give "X Y Z".
                            drivercar[i] = jsonobject.getString("namecar")+ " "+ jsonobject.getString("systemcar")+ " "+ jsonobject.getString("carcolor");
                            driverpivurl[i] = jsonobject.getString("picurl");
                            price[i] = jsonobject.getString("price");
                            startaddress[i] = jsonobject.getString("startaddress");
                            endaddress[i] = jsonobject.getString("endaddress");
                            datesafar[i] = jsonobject.getString("date");
                            timesafar[i] = jsonobject.getString("time");
                            level[i]= jsonobject.getString("level");

                           // The constructor argument order differs from the key order above: the
                           // addresses come before price, and level comes last.
                           items.add(new Modelpishin(idsafar[i],drivername[i],drivercar[i],driverpivurl[i],startaddress[i],endaddress[i],price[i],timesafar[i],datesafar[i],level[i]));

                        }
                        // A new adapter and layout manager are set on every load; a
                        // StaggeredGridLayoutManager with span count 1 and vertical orientation
                        // lays the trips out as a single column.
                        adapter=new AdapterPishin(items, Karbary.this);
                        rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        rec.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed here too, so a failed request does not leave it open.
                dialog.dismissdialog();
                Toast.makeText(Karbary.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Reads the key straight from Hawk rather than from userId; after a save both hold
                // the same phone value.
                params.put("user",Hawk.get("user")); // Use stored user
                return params;
            }
        };

        queue.add(stringRequest);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1000 is handled. A grant with a non-empty result array retries the
        // adapter's PDF save, and a denial shows a toast.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // مجوز داده شد، حالا میتونی فایل رو ذخیره کنی
                adapter.savePdf(); // دوباره فراخوانی متد ذخیره PDF
            } else {
                Toast.makeText(this, "مجوز ذخیره در حافظه داده نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
