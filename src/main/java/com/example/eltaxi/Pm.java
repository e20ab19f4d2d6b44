/*
 * Chat screen between the user and the driver of one trip. The trip id comes from the launching
 * Intent's "idsafar" extra and is sent with every request, together with the Hawk "user" value,
 * through one shared RequestQueue. On start it loads the trip header (driver name, car, photo,
 * plate) and the message list. A main-thread Handler then reloads the messages every three seconds
 * until onDestroy removes it. Typed and quick-reply messages are posted to the server, and a
 * successful send triggers an immediate reload. initViews and setupRecyclerView must run before
 * any request, because the callbacks write into those views and the adapter.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pm extends AppCompatActivity {
    /**
     * Receives idsafar, sender_id, sender_type and message, and answers with a JSON object that
     * has a boolean "success".
     */
    public static final String SEND_MESSAGE = "https://rideservice.example/api/send_message_du.php";
    /**
     * Answers with a JSON array of message objects that have id, sender_id, sender_type, message
     * and time.
     */
    public static final String GET_MESSAGES = "https://rideservice.example/api/get_messages_du.php";
    /**
     * Answers with a JSON array whose first object describes the trip's driver and car.
     */
    public static final String VIEW_SAFAR = "https://rideservice.example/api/viewsafaruser.php";

    TextView tr_fulnamedriver;
    TextView tr_carname;
    TextView tr_plak4;
    TextView tr_plak3;
    TextView tr_plak2;
    TextView tr_plak1;
    RoundedImageView tr_picurldriver;
    Dialog dialog;

    /**
     * Trip id from the Intent extra "idsafar". Each getParams reads it when the request is sent.
     */
    String idsafarin;
    RecyclerView recpm;
    EditText etMessage;
    ImageButton btnSend;
    Button btnQuick1, btnQuick2, btnQuick3, btnQuick4, btnQuick5, btnQuick6;

    /**
     * Created as an ArrayList in setupRecyclerView. New content reaches the adapter through
     * updateMessages, not by changing this list here.
     */
    List<ChatduModel> messageList;
    ChatduAdapter messageAdapter;
    /**
     * The handler and runnable are kept as fields so onDestroy can remove the pending poll.
     */
    Handler handler;
    Runnable messageRunnable;
    /**
     * One queue shared by all requests on this screen. It is created in onCreate before any
     * request method runs.
     */
    RequestQueue queue;

    @Override
    @SuppressLint("MissingInflatedId")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // غیرفعال کردن حالت تمام صفحه
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // تنظیم حالت ورودی نرم
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.pm);
        queue = Volley.newRequestQueue(this);

        initViews();
        setupRecyclerView();

        // The launching Intent must carry extras with "idsafar". It is read before any request is
        // queued, so every getParams has the trip id.
        idsafarin = getIntent().getExtras().getString("idsafar");

        dialog = new Dialog(Pm.this);
        // Only the trip-detail callbacks dismiss this dialog; the message requests do not.
        dialog.startLoadingdialog();

        try {
            viewTravel();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // startMessagePolling posts its first run with no delay. At startup, messages are
        // therefore requested twice in a row and then every 3 seconds.
        loadMessages();
        startMessagePolling();

        // تنظیم کلیک دکمه‌ها
        btnSend.setOnClickListener(this::onSendButtonClick);
        setupQuickButtons();


    }

    private void initViews() {
        // نمایش
        tr_fulnamedriver = findViewById(R.id.tr_drivername);
        tr_carname = findViewById(R.id.tr_car);
        tr_plak4 = findViewById(R.id.carplak4);
        tr_plak3 = findViewById(R.id.carplak3);
        tr_plak2 = findViewById(R.id.varplak2);
        tr_plak1 = findViewById(R.id.carplak1);

        recpm = findViewById(R.id.recpm);
        tr_picurldriver = findViewById(R.id.tr_driverpic);
        etMessage = findViewById(R.id.editTextText5);
        btnSend = findViewById(R.id.imageButton7);

        // دکمه‌های سریع
        btnQuick1 = findViewById(R.id.btn_quick_1);
        btnQuick2 = findViewById(R.id.btn_quick_2);
        btnQuick3 = findViewById(R.id.btn_quick_3);
        btnQuick4 = findViewById(R.id.btn_quick_4);
        btnQuick5 = findViewById(R.id.btn_quick_5);
        btnQuick6 = findViewById(R.id.btn_quick_6);
    }

    private void setupRecyclerView() {
        messageList = new ArrayList<>();
        // The cast holds because messageList was created as an ArrayList on the line above.
        messageAdapter = new ChatduAdapter((ArrayList<ChatduModel>) messageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the input field.
        layoutManager.setStackFromEnd(true);
        recpm.setLayoutManager(layoutManager);
        recpm.setAdapter(messageAdapter);
    }

    private void setupQuickButtons() {
        btnQuick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickButton1Click(v);
            }
        });
        btnQuick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickButton2Click(v);
            }
        });
        btnQuick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickButton3Click(v);
            }
        });
        btnQuick4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickButton4Click(v);
            }
        });
        btnQuick5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickButton5Click(v);
            }
        });
        btnQuick6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickButton6Click(v);
            }
        });
    }

    void onSendButtonClick(View view) {
        sendMessage();
    }

    /**
     * Quick replies skip the empty-text check and leave the input field unchanged; each one posts
     * a fixed text.
     */
    public void onQuickButton1Click(View view) {
        sendPredefinedMessage("سلام");
    }

    public void onQuickButton2Click(View view) {
        sendPredefinedMessage("چقدر دیگه میرسید");
    }

    public void onQuickButton3Click(View view) {
        sendPredefinedMessage("الان میام");
    }

    public void onQuickButton4Click(View view) {
        sendPredefinedMessage("چند دقیقه منتظر باشید");
    }

    public void onQuickButton5Click(View view) {
        sendPredefinedMessage("در مبدا منتظر شما هستم");
    }

    public void onQuickButton6Click(View view) {
        sendPredefinedMessage("شمارا پیدا نمیکنم");
    }

    private void sendPredefinedMessage(String message) {
        sendMessageToServer(message);
    }

    private void sendMessage() {
        // The text is trimmed first, so input made only of whitespace counts as empty and is
        // rejected with a toast.
        String messageText = etMessage.getText().toString().trim();

        if (TextUtils.isEmpty(messageText)) {
            Toast.makeText(this, "لطفا پیام خود را بنویسید", Toast.LENGTH_SHORT).show();
            return;
        }

        sendMessageToServer(messageText);
        // The field is cleared as soon as the request is queued, not when the server answers.
        etMessage.setText("");
    }

    /**
     * The message text is captured by the anonymous request and placed in the form body with
     * sender_type fixed to "user".
     */
    private void sendMessageToServer(String messageText) {
        StringRequest request = new StringRequest(Request.Method.POST, SEND_MESSAGE, this::onSendMessageResponse, this::onSendMessageError) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("idsafar", idsafarin);
                params.put("sender_id", Hawk.get("user"));
                params.put("sender_type", "user");
                params.put("message", messageText);
                return params;
            }
        };

        queue.add(request);
    }

    private void loadMessages() {
        // Load errors go to an empty handler, so a failed poll is silent and the next scheduled
        // poll simply tries again.
        StringRequest request = new StringRequest(Request.Method.POST, GET_MESSAGES, this::onMessagesLoaded, Pm::onLoadMessagesError) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("idsafar", idsafarin);
                params.put("user_id", Hawk.get("user"));
                params.put("sender_type", "user");
                return params;
            }
        };

        queue.add(request);
    }

    private void startMessagePolling() {
        // Bound to the main looper, so the runnable and the UI updates it leads to run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());

        messageRunnable = new Runnable() {
            @Override
            public void run() {
                loadMessages();
                // چک هر 3 ثانیه یکبار
                handler.postDelayed(this, 3000);
            }
        };

        handler.post(messageRunnable);
    }

    /**
     * Posts iduser and idsafar; onTravelLoaded fills the driver header from the answer.
     */
    public void viewTravel() throws JSONException {
        StringRequest request = new StringRequest(Request.Method.POST, VIEW_SAFAR, this::onTravelLoaded, this::onTravelError) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("iduser", Hawk.get("user"));
                param.put("idsafar", idsafarin);
                return param;
            }
        };

        queue.add(request);
    }

    void onSendMessageResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // A true "success" reloads messages at once, so the sent text appears without waiting
            // for the next poll. A body that is not JSON is only logged.
            if (jsonResponse.getBoolean("success")) {
                loadMessages();
            } else {
                Toast.makeText(Pm.this, "خطا در ارسال پیام", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void onSendMessageError(VolleyError error) {
        Toast.makeText(Pm.this, "خطا در اتصال", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each successful load rebuilds the whole list from the response and hands it to
     * updateMessages; nothing is merged here.
     */
    void onMessagesLoaded(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            ArrayList<ChatduModel> newMessages = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ChatduModel item = new ChatduModel(
                        jsonObject.getString("id"),
                        jsonObject.getString("sender_id"),
                        jsonObject.getString("sender_type"),
                        jsonObject.getString("message"),
                        jsonObject.getString("time")
                );
                newMessages.add(item);
            }

            messageAdapter.updateMessages(newMessages);
            // Scrolls to the last index; for example, 5 messages scroll to position 4. With no
            // messages the scroll is skipped, because -1 is not a valid position.
            if (messageAdapter.getItemCount() > 0) {
                recpm.scrollToPosition(messageAdapter.getItemCount() - 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty on purpose: polling repeats every 3 seconds, so a single failed load needs no
     * handling.
     */
    static void onLoadMessagesError(VolleyError error) {
    }

    void onTravelLoaded(String response) {
        dialog.dismissdialog();
        // A body of more than 20 characters counts as a trip; anything shorter, such as "[]",
        // shows the "not available" toast. Only the first array element is read.
        if (response.length() > 20) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                String carname = jsonObject.getString("namecar");
                String carcolor = jsonObject.getString("carcolor");
                String drivername = jsonObject.getString("fullname");
                String drvierpicurl = jsonObject.getString("picurl");
                String pelak = jsonObject.getString("pelak");

                tr_carname.setText(carname + " " + carcolor);
                tr_fulnamedriver.setText(drivername);
                // picurl is a relative path appended to the service's base address. The avatar
                // drawable shows while the image loads.
                Picasso.get().load("https://rideservice.example/" + drvierpicurl)
                        .placeholder(R.drawable.avatar)
                        .into(tr_picurldriver);

                // pelak is a comma-separated string whose parts are shown in reverse view order.
                // For "a,b,c,d", tr_plak1 gets d, tr_plak2 gets c, tr_plak3 gets b and tr_plak4
                // gets a; parts after index 3 are ignored.
                String[] digits = pelak.split(",");
                tr_plak1.setText(digits[3]);
                tr_plak2.setText(digits[2]);
                tr_plak3.setText(digits[1]);
                tr_plak4.setText(digits[0]);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            Toast.makeText(Pm.this, "این سفر در دسترس نیست", Toast.LENGTH_SHORT).show();
        }
    }

    void onTravelError(VolleyError error) {
        // Closes the same dialog as the success path, then shows the error's toString in a long
        // toast.
        dialog.dismissdialog();
        Toast.makeText(Pm.this, error.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing the callback, the runnable would keep rescheduling itself and sending
        // requests after the activity is gone.
        if (handler != null && messageRunnable != null) {
            handler.removeCallbacks(messageRunnable);
        }
    }
}
