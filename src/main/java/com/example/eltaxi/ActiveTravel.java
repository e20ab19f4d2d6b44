/*
 * Shows the trips a server returns for the user value stored in Hawk under the key user, in a
 * one-column list. Sendrequest posts that value with Volley. The JSON array it gets back is read
 * record by record into Modelsafar objects, which replace the contents of items and are handed to
 * a new AdapterSafars on the RecyclerView. The request is sent from onCreate and again from every
 * onResume, and the queue is stopped in onDestroy.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

public class ActiveTravel extends AppCompatActivity {

    /**
     * The same list object stays with the adapter, so the empty-reply branch can clear it and
     * notify without building a new adapter.
     */
    private ArrayList<Modelsafar> items=new ArrayList<>();
    /**
     * Null until the first reply with records arrives, which is why the empty-reply branch checks
     * it before notifying.
     */
    private AdapterSafars adapter;
    RecyclerView rec;
    public static final String Sel_URL="https://cabservice.example/app/selsafarsuser.php";
    JSONArray jsonArray;
    RequestQueue requestQueue;
    /**
     * Parallel arrays, reallocated to the reply's length on each parse; index i holds the fields
     * of record i.
     */
    String[] idsafar,price,eltaxiprice,startaddress,endaddress,level;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_travel);
        // Pads the root view by the system bar insets so content sits clear of the status and
        // navigation bars; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Hawk is initialised before the first request because getParams reads the user value from
        // it.
        Hawk.init(this).build();
        rec=findViewById(R.id.rec);
        // One queue per activity, created before Sendrequest first uses it and stopped in
        // onDestroy.
        requestQueue= Volley.newRequestQueue(this);
        try {
            // Sendrequest declares JSONException, so it is rethrown unchecked here and in
            // onResume.
            Sendrequest();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }

    @Override
    public void onResume() {
        try {
            // On a first start onCreate and onResume both run, so two requests go out and each
            // reply rebuilds the list; each return to the screen sends one more.
            Sendrequest();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        super.onResume();
    }

    /**
     * Queues one asynchronous POST and returns at once; Volley runs the listeners below later on
     * the main thread, where the list and toasts are touched.
     */
    public void Sendrequest() throws JSONException {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Sel_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body shorter than five characters is taken as no trips to show, so an empty
                // JSON array "[]" shows the toast and is never parsed, and the list already on
                // screen is emptied.
                if(response.length()<5) {
                    Toast.makeText(ActiveTravel.this, "درحال حاظر سفری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                    items.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                }else {
                    try {
                        jsonArray = new JSONArray(response);
                        idsafar = new String[jsonArray.length()];
                        price = new String[jsonArray.length()];
                        level= new String[jsonArray.length()];
                        eltaxiprice = new String[jsonArray.length()];
                        startaddress = new String[jsonArray.length()];
                        endaddress = new String[jsonArray.length()];
                       // The rows are read into a list of their own and replace items only after
                       // the loop, because this method runs again on every resume.
                       ArrayList<Modelsafar> rows = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            idsafar[i] = jsonObject.getString("id");
                            price[i] = jsonObject.getString("userprice");
                            eltaxiprice[i] = jsonObject.getString("eltaxiprice");
                            startaddress[i] = jsonObject.getString("startaddress");
                            endaddress[i] = jsonObject.getString("endaddress");
                            level[i]= jsonObject.getString("level");

                            // Any missing key makes getString throw, which ends the loop and skips
                            // the steps below, so one bad record leaves the old list in place.
                            rows.add(new Modelsafar(idsafar[i],price[i],eltaxiprice[i],startaddress[i],endaddress[i],level[i]));
                        }
                        items.clear();
                        items.addAll(rows);
                        // A new adapter and layout manager are attached on each successful load
                        // rather than notifying the old adapter.
                        adapter = new AdapterSafars(items,ActiveTravel.this);
                        rec.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                        rec.setAdapter(adapter);
                    } catch (JSONException e) {
                        // Parse errors are printed, and the user is told the reply could not be read.
                        e.printStackTrace();
                        Toast.makeText(ActiveTravel.this, "خطا در پردازش پاسخ سرور", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses both arrive here, and the list keeps
                // whatever it last showed.
                Toast.makeText(ActiveTravel.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }){
            // Volley calls this while building the POST body, which carries a single form field
            // named user holding the value stored under the same key.
            @Override
            public Map<String,String> getParams(){
                Map<String,String> params=new HashMap<>();
                String user=Hawk.get("user");
                params.put("user",user);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so no further queued requests are sent
        // once the activity is gone.
        requestQueue.stop();
    }
}
