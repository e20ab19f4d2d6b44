/*
 * Shows a list of discount entries fetched from the server for the stored user, and lets the user
 * narrow the list with category buttons. onCreate wires the views, builds the adapter over
 * filteredItems and then posts one request. The response is parsed into allItems, and filterList
 * copies the matching entries into filteredItems. filteredItems is the same list object the
 * adapter reads, so it is refilled in place and never reassigned. The request is sent only after
 * Hawk is initialised and the adapter exists, because both are used on the response path.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.orhanobut.hawk.Hawk;

public class Takhfif extends AppCompatActivity {

    public static final String Sel_seltakhfif = "https://rideapp.example/app/seltakhfif.php";

    private RecyclerView resRecyclerView;
    private ImageButton backToHome;
    private Button btnAll, btnSafar, btnKhadamati, btnBanovan, btnVanet;

    private final ArrayList<Modeltakhfif> allItems = new ArrayList<>();
    private final ArrayList<Modeltakhfif> filteredItems = new ArrayList<>();
    private Adaptertakhfif adapter;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.takhfif);

        // Hawk must be built before sendRequest, because getParams reads the stored "user" value
        // from it when the request is dispatched.
        Hawk.init(this).build();

        View mainView = findViewById(R.id.main);
        if (mainView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(mainView, this::applyInsets);
        }

        // Views come first, then the adapter, then the listeners, because setupRecyclerView and
        // setupFilterButtons use the fields that initViews assigns.
        initViews();
        setupRecyclerView();
        setupFilterButtons();

        backToHome.setOnClickListener(this::onBackClick);

        requestQueue = Volley.newRequestQueue(this);
        sendRequest();
    }

    private void initViews() {
        resRecyclerView = findViewById(R.id.res);
        backToHome = findViewById(R.id.backtohome);
        btnAll = findViewById(R.id.button4);
        btnSafar = findViewById(R.id.button5);
        btnKhadamati = findViewById(R.id.button6);
        btnBanovan = findViewById(R.id.button7);
        btnVanet = findViewById(R.id.button8);
    }

    private void setupRecyclerView() {
        // The adapter keeps a reference to filteredItems, so filterList changes that list and
        // calls notifyDataSetChanged instead of passing the adapter a new list.
        adapter = new Adaptertakhfif(filteredItems, this);
        resRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resRecyclerView.setHasFixedSize(true);
        resRecyclerView.setAdapter(adapter);
    }

    private void setupFilterButtons() {
        btnAll.setOnClickListener(this::onAllClick);
        btnSafar.setOnClickListener(this::onSafarClick);
        btnKhadamati.setOnClickListener(this::onServicesClick);
        btnBanovan.setOnClickListener(this::onBanovanClick);
        btnVanet.setOnClickListener(this::onVanetClick);
    }

    // Pads the root view by the system bar insets
    private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void sendRequest() {
        StringRequest req = new StringRequest(
                Request.Method.POST, Sel_seltakhfif,
                this::handleResponse, this::handleError
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Sends whatever Hawk holds under "user" at the moment Volley builds the request
                // body.
                map.put("iduser", Hawk.get("user"));
                return map;
            }
        };

        // The first attempt times out after 10 s, with one retry and a multiplier of 1.0. The
        // retry's timeout becomes 10000 + 10000 × 1.0 = 20000 ms, so a failing call gives up after
        // about 30 s and then reaches handleError.
        req.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        // Tagging the request with the activity lets onDestroy cancel it with cancelAll(this).
        req.setTag(this);
        requestQueue.add(req);
    }

    void handleResponse(String response) {
        parseResponse(response);
    }

    void handleError(VolleyError error) {
        showErrorToast(error);
    }

    private void parseResponse(String response) {
        // A missing or very short body is treated as no data. A trimmed "[]" has length 2 and
        // lands here: allItems is cleared and the list is refreshed to empty instead of being
        // parsed.
        if (response == null || response.trim().length() < 5) {
            Toast.makeText(this, "در حال حاضر تخفیفی وجود ندارد", Toast.LENGTH_SHORT).show();
            allItems.clear();
            filterList("همه");
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(response);
            allItems.clear();

            // Absent keys fall back to 0 or an empty string, so a partial object still produces an
            // item rather than an exception.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Modeltakhfif item = new Modeltakhfif(
                        obj.optInt("id", 0),
                        obj.optString("name", ""),
                        obj.optString("code", ""),
                        obj.optString("time", ""),
                        obj.optString("count", ""),
                        obj.optString("price", ""),
                        obj.optString("darsad", ""),
                        obj.optString("model", ""),
                        obj.optString("pm", ""),
                        obj.optString("selfcount", ""),
                        obj.optString("created_at", ""),
                        obj.optString("updated_at", "")
                );
                allItems.add(item);
            }
            // Every successful parse resets the view to the unfiltered category, whichever button
            // was pressed last.
            filterList("همه");
        } catch (Exception e) {
            // If parsing throws, filterList is never reached, so the adapter keeps showing its
            // previous rows.
            e.printStackTrace();
            Toast.makeText(this, "خطا در پردازش اطلاعات", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The VolleyError is not inspected, so every network failure or timeout shows the same
     * message.
     */
    private void showErrorToast(VolleyError error) {
        Toast.makeText(this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds filteredItems from allItems. The sentinel category used by onAllClick copies every
     * item. Any other value keeps only the items whose model matches it, ignoring case, and skips
     * null models. The toast fires only when a specific category yields nothing, so an empty full
     * list stays silent here.
     */
    private void filterList(String category) {
        filteredItems.clear();
        if (category.equals("همه")) {
            filteredItems.addAll(allItems);
        } else {
            for (Modeltakhfif item : allItems) {
                if (item.getModel() != null && item.getModel().equalsIgnoreCase(category)) {
                    filteredItems.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (filteredItems.isEmpty() && !category.equals("همه")) {
            Toast.makeText(this, "تخفیفی در این دسته\u200cبندی یافت نشد", Toast.LENGTH_SHORT).show();
        }
    }

    void onBackClick(View view) {
        finish();
    }

    void onAllClick(View view) {
        filterList("همه");
    }

    void onSafarClick(View view) {
        filterList("سفر");
    }

    void onServicesClick(View view) {
        filterList("خدماتی");
    }

    void onBanovanClick(View view) {
        filterList("بانوان");
    }

    void onVanetClick(View view) {
        filterList("وانت");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Cancels the pending request, tagged with this activity, and stops the queue's threads.
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }
}
