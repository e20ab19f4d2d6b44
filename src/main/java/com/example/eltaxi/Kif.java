package com.example.eltaxi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

public class Kif extends AppCompatActivity {

    private ImageButton btnIncrease, btnDecrease, exit;
    private EditText pricenum;
    private TextView txtmojodi;
    private Button pardakhtbtn;
    private RecyclerView rvTransactions;
    private TransactionsAdapter transactionsAdapter;
    /**
     * The same list instance is handed to the adapter in setupRecyclerView; onTransactionsResponse
     * clears and refills it in place and then notifies the adapter, so it must not be swapped for
     * a new list.
     */
    private List<Transaction> transactionsList = new ArrayList<>();
    /**
     * Set while code changes the amount field's text, so the watcher's afterTextChanged returns at
     * once instead of reformatting its own setText again.
     */
    private boolean isFormatting = false;
    /**
     * Read from Hawk in initViews and sent as the phone parameter in every request, the payment
     * link included.
     */
    private String userId;
    /**
     * The price query parameter from the last callback link; getParams reads it when
     * updateBalance's request is built and sent.
     */
    private String newprice;

    private static final String BALANCE_URL = "https://service.example/app/price.php";
    private static final String TRANSACTIONS_URL = "https://service.example/app/user_tarakonesh.php";
    private static final String PAYMENT_URL = "https://service.example/app/pardakht.php";
    private static final String UPDATE_BALANCE_URL = "https://service.example/app/chengprice.php";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.kif);

        // Edge-to-edge drawing puts content under the status and navigation bars, so the root view
        // is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        initViews();
        setupRecyclerView();
        if (savedInstanceState == null) handleLaunchIntent(); // a recreated screen already handled its callback
        fetchTransactions();
        fetchBalance();
        setupListeners();
    }

    private void initViews() {
        // Hawk has to be built before Hawk.get is called, so this runs first; userId is null if
        // nothing was stored under "user".
        Hawk.init(this).build();
        userId = Hawk.get("user");
        exit = findViewById(R.id.exit);
        rvTransactions = findViewById(R.id.tarakoneshlist);
        pricenum = findViewById(R.id.pricenum);
        pardakhtbtn = findViewById(R.id.sendprice);
        txtmojodi = findViewById(R.id.txtmojodi);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease = findViewById(R.id.btnDecrease);
        pricenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting) return;
                isFormatting = true;
                String cleanString = s.toString().replaceAll("[^\\d]", "");
                long value = 0;
                try {
                    value = Long.parseLong(cleanString);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                DecimalFormat format = new DecimalFormat("#,###");
                String formatted = format.format(value);
                // The field is rewritten only when the text differs, and the cursor is moved to
                // the end because setText replaced the whole text.
                if (!formatted.equals(s.toString())) {
                    pricenum.setText(formatted);
                    pricenum.setSelection(formatted.length());
                }
                isFormatting = false;
            }
        });
    }

    private void setupRecyclerView() {
        transactionsAdapter = new TransactionsAdapter(transactionsList);
        rvTransactions.setLayoutManager(new LinearLayoutManager(this));
        rvTransactions.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        rvTransactions.setAdapter(transactionsAdapter);
    }

    /**
     * Adds step to the digits in the field and writes the result back formatted, so "9,500" with
     * +1000 gives 10500, shown as "10,500". A result below zero is clamped, so 500 with -1000
     * shows "0".
     */
    void adjustAmount(int step) {
        String valueStr = pricenum.getText().toString().replaceAll("[^\\d]", "");
        long value = 0;
        try {
            value = Long.parseLong(valueStr);
        } catch (NumberFormatException e) {
            value = 0;
        }
        value += step;
        if (value < 0) value = 0;
        // The flag makes the watcher skip this setText, since the text is already formatted here.
        isFormatting = true;
        DecimalFormat format = new DecimalFormat("#,###");
        pricenum.setText(format.format(value));
        pricenum.setSelection(pricenum.getText().length());
        isFormatting = false;
    }

    private void setupListeners() {
        btnIncrease.setOnClickListener(v -> adjustAmount(1000));
        btnDecrease.setOnClickListener(v -> adjustAmount(-1000));
        pardakhtbtn.setOnClickListener(this::onPayClick);
        exit.setOnClickListener(view -> finish());
    }

    /**
     * Opens the payment page in a Custom Tab only when the amount is at least 10000. For example,
     * "12,000" passes and puts amount=12000 in the URL, while "9,999", empty or unparsable input
     * shows a toast instead.
     */
    void onPayClick(View view) {
        String enteredValue = pricenum.getText().toString().replaceAll("[^\\d]", "");
        long amount = 0;
        try {
            amount = Long.parseLong(enteredValue);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount >= 10000) {
            // enteredValue holds only digits, so the separators shown in the field never reach the
            // URL.
            String passUrl = PAYMENT_URL + "?amount=" + enteredValue + "&&phone=" + userId;
            CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
            intent.intent.setData(Uri.parse(passUrl));
            ContextCompat.startActivity(this, intent.intent, intent.startAnimationBundle);
        } else {
            Toast.makeText(this, "مبلغ باید بیشتر از ۱۰,۰۰۰ تومان باشد", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleLaunchIntent() {
        Intent intent = getIntent();
        handleIntent(intent);
    }

    /**
     * The retry policy sets a 15000 ms timeout with one retry and a backoff multiplier of 1, so
     * the retry keeps the same timeout; each call builds its own request queue.
     */
    private void fetchTransactions() {
        String fullUrl = TRANSACTIONS_URL + "?phone=" + userId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, fullUrl, null,
                this::onTransactionsResponse, this::onTransactionsError);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Sends phone as a form parameter; onBalanceLoaded shows the response body unchanged in
     * txtmojodi.
     */
    private void fetchBalance() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BALANCE_URL,
                this::onBalanceLoaded, this::onBalanceError) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", userId);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Sends phone and the callback's newprice; handleIntent calls this only after newprice has
     * been set to a non-null value.
     */
    private void updateBalance() throws JSONException {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_BALANCE_URL,
                this::onBalanceUpdateResponse, this::onBalanceUpdateError) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", userId);
                params.put("addprice", newprice);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * When status is "success", the list is replaced with the server's data array. Null safari_id,
     * payment_token and RRN become empty strings, and amount is read as an int and turned into
     * text. Any other status shows the server's message, and a missing key or wrong type ends in
     * the JSONException toast.
     */
    void onTransactionsResponse(JSONObject response) {
        try {
            if (response.getString("status").equals("success")) {
                JSONArray data = response.getJSONArray("data");
                // Cleared before the loop so that a reload does not append copies of the previous
                // rows.
                transactionsList.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject transactionObj = data.getJSONObject(i);
                    Transaction transaction = new Transaction(
                            transactionObj.getString("transaction_type"),
                            transactionObj.getString("transaction_id"),
                            transactionObj.getString("user_id"),
                            transactionObj.isNull("safari_id") ? "" : transactionObj.getString("safari_id"),
                            String.valueOf(transactionObj.getInt("amount")),
                            transactionObj.getString("transaction_date"),
                            transactionObj.getString("status"),
                            transactionObj.getString("description"),
                            transactionObj.isNull("payment_token") ? "" : transactionObj.getString("payment_token"),
                            transactionObj.isNull("RRN") ? "" : transactionObj.getString("RRN")
                    );
                    transactionsList.add(transaction);
                }
                transactionsAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(Kif.this, "خطا در سرور: " + response.optString("message", ""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(Kif.this, "خطا در پردازش اطلاعات: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void onTransactionsError(VolleyError error) {
        error.printStackTrace();
        Toast.makeText(Kif.this, "خطا در دریافت تراکنش\u200cها: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

    void onBalanceLoaded(String response) {
        txtmojodi.setText(response);
    }

    void onBalanceError(VolleyError error) {
        Toast.makeText(Kif.this, error.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the update's reply at once, then reads the balance and the transactions again so the
     * list also picks up the change from the server.
     */
    void onBalanceUpdateResponse(String response) {
        txtmojodi.setText(response);
        fetchBalance();
        fetchTransactions();
    }

    void onBalanceUpdateError(VolleyError error) {
        Toast.makeText(Kif.this, error.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Called when a new intent reaches this running activity, so a callback link that arrives
     * while the screen is open is handled too.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null && "eltaxi".equals(data.getScheme()) && "callback".equals(data.getHost())) {
            newprice = data.getQueryParameter("price");
            if (newprice != null) {
                try {
                    updateBalance(); // the balance and the list are read again once it is done
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
