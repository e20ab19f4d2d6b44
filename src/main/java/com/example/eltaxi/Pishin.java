/*
 * Shows the signed-in user's list of trips. onCreate shows a loading dialog and sends one POST
 * with the "user" value stored in Hawk. The response callback closes the dialog and turns the JSON
 * array into parallel string arrays and Modelpishin items, which AdapterPishin shows in the
 * RecyclerView. A short response only shows a toast. The back button returns to Karbary. A
 * permission result for request code 1000 is passed to the current adapter's savePdf.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pishin extends AppCompatActivity {

    /**
     * Endpoint that receives the "user" form field and answers with a JSON array of trip objects,
     * or a very short body when there is nothing to show.
     */
    public static final String Sel_URL = "https://rideservice.example/api/pishinuser.php";
    ImageButton back;
    JSONArray jsonArray;
    /**
     * Cleared before each parse, so a repeated response replaces the rows instead of appending
     * duplicates; the adapter built from it holds this same list.
     */
    private ArrayList<Modelpishin> items = new ArrayList<>();
    /**
     * Parallel arrays: index i in each holds one field of the i-th JSON object. All of them are
     * reallocated with the response's length on every successful parse.
     */
    String[] idsafar;
    String[] drivername;
    String[] drivercar;
    String[] driverpivurl;
    String[] startaddress;
    String[] endaddress;
    String[] timesafar;
    String[] level;
    String[] price;


    private AdapterPishin adapter;
    RecyclerView rec;
    /**
     * The package's own Dialog class, not the Android one. It is created in onCreate before the
     * request, because both Volley callbacks call dismissdialog on it.
     */
    Dialog dialog;



    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.pishin);

        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, Pishin::applyWindowInsets);

        // Hawk has to be initialised before the request body is built, because getParams reads
        // "user" from it.
        Hawk.init(this).build();

        rec=findViewById(R.id.recpishine);
        back=findViewById(R.id.back);

        dialog=new Dialog(Pishin.this);
        // The dialog is started before the request, so whichever callback fires first can dismiss
        // it.
        dialog.startLoadingdialog();
        try {
            // Sendrequest declares JSONException, so the call is wrapped here. JSON errors inside
            // the response callback are caught there and never reach this point.
            Sendrequest();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing after starting Karbary keeps this screen off the back stack.
                startActivity(new Intent(Pishin.this,Karbary.class));
                finish();
            }
        });
    }

    /**
     * Pads the root view by the system-bar insets, because EdgeToEdge lets content draw under the
     * status and navigation bars. The insets are returned unconsumed, so child views still receive
     * them.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }


    /**
     * Queues one POST. Volley calls onResponse or onErrorResponse later on the main thread, and
     * both of them end the loading dialog.
     */
    public  void Sendrequest() throws JSONException {
        StringRequest request =new StringRequest(Request.Method.POST, Sel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismissdialog();
                // A body under five characters counts as "no trips". For example, "[]" has length
                // 2, so only a toast appears and the RecyclerView keeps whatever it showed before.
                if (response.length()<5){
                    Toast.makeText(Pishin.this, "درحال حاظر سفری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                }
                else {
                    try {
                        // Any longer body must be a JSON array. A parse failure or a missing key
                        // is only logged, and no new adapter is set in that case.
                        jsonArray=new JSONArray(response);

                        idsafar=new String[jsonArray.length()];
                        level=new String[jsonArray.length()];
                        startaddress=new String[jsonArray.length()];
                        endaddress=new String[jsonArray.length()];
                        drivername=new String[jsonArray.length()];
                        drivercar=new String[jsonArray.length()];
                        driverpivurl=new String[jsonArray.length()];
                        price=new String[jsonArray.length()];
                        timesafar=new String[jsonArray.length()];

                        items.clear();
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);

                            idsafar[i]=jsonObject.getString("idsafar");
                            drivername[i]=jsonObject.getString("fullname");
                            // The car text joins namecar, systemcar and carcolor with single
                            // spaces.
                            drivercar[i]=jsonObject.getString("namecar")+" "+jsonObject.getString("systemcar") + " " +jsonObject.getString("carcolor");
                            driverpivurl[i]=jsonObject.getString("picurl");
                            price[i]=jsonObject.getString("price");
                            startaddress[i]=jsonObject.getString("startaddress");
                            endaddress[i]=jsonObject.getString("endaddress");
                            // Builds the display time from date, a space, a fixed Persian label
                            // and time.
                            timesafar[i]=jsonObject.getString("date")+" "+"ساعت: "+jsonObject.getString("time");
                            level[i]=jsonObject.getString("level");

                            // The same timesafar value fills both the eighth and ninth constructor
                            // arguments.
                            items.add(new Modelpishin(idsafar[i],drivername[i],drivercar[i],driverpivurl[i],startaddress[i],endaddress[i],price[i],timesafar[i],timesafar[i],level[i]));
                        }
                        // A new adapter and layout manager are set on every successful response. A
                        // one-span vertical StaggeredGridLayoutManager lays the items out as a
                        // single-column list.
                        adapter=new AdapterPishin(items,Pishin.this);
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
                // On a network or server error the dialog is closed and the error's toString is
                // shown in a long toast.
                dialog.dismissdialog();
                Toast.makeText(Pishin.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> param=new HashMap<>();
                param.put("user",Hawk.get("user"));
                return param;
            }
        };
        // A new RequestQueue is created on each call to Sendrequest.
        RequestQueue queue= Volley.newRequestQueue(Pishin.this);
        queue.add(request);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1000 is handled; other codes go no further than super.
        if (requestCode == 1000) {
            // بررسی اینکه کاربر مجوز را داده است یا خیر
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // مجوز داده شده، دسترسی به فایل‌ها انجام می‌شود
                AdapterPishin adapter = (AdapterPishin) rec.getAdapter();
                // The adapter is read from the RecyclerView rather than the field. It is null
                // until a successful response has set one, and in that case savePdf is skipped.
                if (adapter != null) {
                    adapter.savePdf();
                }
            } else {
                // اگر مجوز داده نشده است، پیام به کاربر نمایش داده می‌شود
                Toast.makeText(Pishin.this, "مجوز ذخیره در حافظه داده نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
