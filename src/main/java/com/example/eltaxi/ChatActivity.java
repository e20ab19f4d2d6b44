/*
 * Shows a support-ticket screen where the user creates tickets, lists their own tickets, opens one
 * to read its message thread and posts replies, all through HTTP calls made with Volley. onCreate
 * binds views, fills the department spinner, wires adapters and click handlers, creates the
 * request queue and then loads the ticket list. Tapping a ticket stores it in selectedTicket,
 * fills the detail card and fetches its messages; sending a reply posts to the server and then
 * refetches that thread. currentUserId, read from Hawk storage, identifies the user in every
 * create, list and send request. Every request is tagged with the activity so onDestroy can cancel
 * whatever is still pending.
 */
package com.example.eltaxi;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.hawk.Hawk;

public class ChatActivity extends AppCompatActivity implements TicketAdapter.OnTicketClickListener {

    /**
     * Every endpoint hangs off this base: the two list endpoints are fetched with GET and a query
     * string, while create and send are POSTed as form fields.
     */
    private static final String BASE_URL = "https://ridesupport.example/api/";
    private static final String CREATE_TICKET_URL = BASE_URL + "create_ticket.php";
    private static final String GET_TICKETS_URL = BASE_URL + "get_tickets.php";
    private static final String GET_MESSAGES_URL = BASE_URL + "get_messages.php";
    private static final String SEND_MESSAGE_URL = BASE_URL + "send_message.php";

    // Views
    private CardView cardNewTicket;
    private ImageView imgToggleNewTicket;
    private LinearLayout layoutNewTicketForm;
    private TextInputEditText etTicketTitle, etTicketModel, etTicketContent;
    private Spinner spinnerBakhsh;
    private Button btnCreateTicket;

    private RecyclerView recyclerViewTickets;
    private Button btnRefreshTickets;
    private ProgressBar progressBar;
    private TextView tvNoTickets;

    private CardView cardTicketDetail;
    private TextView tvDetailTitle, tvDetailBakhsh, tvDetailModel, tvDetailContent, tvDetailDate;
    private ImageView imgCloseDetail;
    private TextInputEditText etNewMessage;
    private Button btnSendMessage;
    private RecyclerView recyclerViewMessages;

    // Data
    private boolean isNewTicketFormVisible = false;
    private List<Ticket> ticketList;
    private TicketAdapter ticketAdapter;
    private List<Message> messageList;
    private MessageAdapter messageAdapter;
    /**
     * The ticket whose detail card is open, or null when none is; sendNewMessage refuses to post
     * while it is null, and hideTicketDetail resets it.
     */
    private Ticket selectedTicket = null;
    /**
     * The default is replaced in initViews by the value stored under "user"; it is sent as userid
     * when creating and listing tickets and as sender_id when posting messages.
     */
    private String currentUserId = "1"; // کاربر فعلی
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatactivity);

        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        initViews();
        setupSpinner();
        setupRecyclerViews();
        setupClickListeners();

        // The queue is created before loadTickets runs, because loadTickets adds its request to it
        // straight away.
        requestQueue = Volley.newRequestQueue(this);
        loadTickets();
    }

    private void initViews() {
        // بارگذاری تنظیمات ذخیره‌شده
        Hawk.init(this).build();
        // فرم تیکت جدید
        cardNewTicket = findViewById(R.id.cardNewTicket);
        imgToggleNewTicket = findViewById(R.id.imgToggleNewTicket);
        layoutNewTicketForm = findViewById(R.id.layoutNewTicketForm);
        etTicketTitle = findViewById(R.id.etTicketTitle);
        etTicketModel = findViewById(R.id.etTicketModel);
        etTicketContent = findViewById(R.id.etTicketContent);
        spinnerBakhsh = findViewById(R.id.spinnerBakhsh);
        btnCreateTicket = findViewById(R.id.btnCreateTicket);
        currentUserId = Hawk.get("user");
        // لیست تیکت‌ها
        recyclerViewTickets = findViewById(R.id.recyclerViewTickets);
        btnRefreshTickets = findViewById(R.id.btnRefreshTickets);
        progressBar = findViewById(R.id.progressBar);
        tvNoTickets = findViewById(R.id.tvNoTickets);

        // جزئیات تیکت
        cardTicketDetail = findViewById(R.id.cardTicketDetail);
        tvDetailTitle = findViewById(R.id.tvDetailTitle);
        tvDetailBakhsh = findViewById(R.id.tvDetailBakhsh);
        tvDetailModel = findViewById(R.id.tvDetailModel);
        tvDetailContent = findViewById(R.id.tvDetailContent);
        tvDetailDate = findViewById(R.id.tvDetailDate);
        imgCloseDetail = findViewById(R.id.imgCloseDetail);

        // پیام‌ها
        etNewMessage = findViewById(R.id.etNewMessage);
        btnSendMessage = findViewById(R.id.btnSendMessage);
        recyclerViewMessages = findViewById(R.id.recyclerViewMessages);
    }

    private void setupSpinner() {
        // Index 0 is a placeholder prompt that createNewTicket rejects; any other entry's text is
        // sent as the ticket's bakhsh value.
        String[] bakhshOptions = {"انتخاب بخش...", "فنی", "فروش", "پشتیبانی", "مالی", "مدیریت"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, bakhshOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBakhsh.setAdapter(adapter);
    }

    private void setupRecyclerViews() {
        // تیکت‌ها
        ticketList = new ArrayList<>();
        // The adapter is given this exact list instance, so later loads clear and refill it in
        // place rather than assigning a new list, which the adapter would not see.
        ticketAdapter = new TicketAdapter(ticketList, this);
        ticketAdapter.setOnTicketClickListener(this);
        recyclerViewTickets.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTickets.setAdapter(ticketAdapter);

        // پیام‌ها
        messageList = new ArrayList<>();
        messageAdapter = new MessageAdapter(messageList, this);
        recyclerViewMessages.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMessages.setAdapter(messageAdapter);
    }

    private void setupClickListeners() {
        // تاگل فرم تیکت جدید
        cardNewTicket.setOnClickListener(v -> toggleNewTicketForm());
        imgToggleNewTicket.setOnClickListener(v -> toggleNewTicketForm());

        // ایجاد تیکت
        btnCreateTicket.setOnClickListener(v -> createNewTicket());

        // رفرش تیکت‌ها
        btnRefreshTickets.setOnClickListener(v -> loadTickets());

        // بستن جزئیات تیکت
        imgCloseDetail.setOnClickListener(v -> hideTicketDetail());

        // ارسال پیام
        btnSendMessage.setOnClickListener(v -> sendNewMessage());
    }

    /**
     * Flips the form between shown and hidden, swaps the arrow icon to match, then inverts the
     * flag so the next call does the opposite.
     */
    void toggleNewTicketForm() {
        if (isNewTicketFormVisible) {
            layoutNewTicketForm.setVisibility(View.GONE);
            imgToggleNewTicket.setImageResource(R.drawable.ic_expand_more);
        } else {
            layoutNewTicketForm.setVisibility(View.VISIBLE);
            imgToggleNewTicket.setImageResource(R.drawable.ic_expand_less);
        }
        isNewTicketFormVisible = !isNewTicketFormVisible;
    }

    /**
     * Validates the form, posts the ticket, and on a success reply clears and collapses the form
     * and reloads the list; the button is disabled while the request is in flight.
     */
    void createNewTicket() {
        String title = etTicketTitle.getText().toString().trim();
        String model = etTicketModel.getText().toString().trim();
        String matn = etTicketContent.getText().toString().trim();

        // Input is trimmed first, so a title of only spaces counts as empty; the model field is
        // optional and may be sent empty.
        if (title.isEmpty()) {
            etTicketTitle.setError("عنوان تیکت را وارد کنید");
            etTicketTitle.requestFocus();
            return;
        }

        if (matn.isEmpty()) {
            etTicketContent.setError("متن تیکت را وارد کنید");
            etTicketContent.requestFocus();
            return;
        }

        // Position 0 is the placeholder option, so the user has to pick a real department before
        // anything is sent.
        if (spinnerBakhsh.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "لطفا بخش مورد نظر را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        String bakhsh = spinnerBakhsh.getSelectedItem().toString();

        // ارسال درخواست با Volley
        btnCreateTicket.setEnabled(false);
        btnCreateTicket.setText("در حال ایجاد...");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_TICKET_URL,
                response -> {
                    try {
                        // A body that is not JSON, or lacks a boolean "success", throws
                        // JSONException and falls to the generic parse-error toast.
                        JSONObject jsonResponse = new JSONObject(response);
                        boolean success = jsonResponse.getBoolean("success");

                        if (success) {
                            clearNewTicketForm();
                            // Toggling here collapses the form while it is still expanded after a
                            // successful create.
                            toggleNewTicketForm();
                            loadTickets(); // بارگذاری مجدد تیکت‌ها
                            Toast.makeText(this, "تیکت با موفقیت ایجاد شد", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = jsonResponse.optString("message", "خطا در ایجاد تیکت");
                            showError(message);
                        }
                    } catch (JSONException e) {
                        showError("خطا در پردازش پاسخ سرور");
                    }
                    // Runs after both the success and failure branches and after a parse error, so
                    // the button never stays locked once the server answers.
                    btnCreateTicket.setEnabled(true);
                    btnCreateTicket.setText("ایجاد تیکت");
                },
                error -> {
                    showError("خطا در ارتباط با سرور: " + error.toString());
                    btnCreateTicket.setEnabled(true);
                    btnCreateTicket.setText("ایجاد تیکت");
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("model", model);
                params.put("matn", matn);
                params.put("bakhsh", bakhsh);
                params.put("userid", currentUserId);
                return params;
            }
        };

        // The tag ties the request to this activity so cancelAll in onDestroy can drop it.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    private void clearNewTicketForm() {
        etTicketTitle.setText("");
        etTicketModel.setText("");
        etTicketContent.setText("");
        spinnerBakhsh.setSelection(0);
    }

    void loadTickets() {
        showProgress(true);

        // Fetches only the current user's tickets by passing the id as a query parameter.
        String url = GET_TICKETS_URL + "?userid=" + currentUserId;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        // Parses into a temporary list first, so if any element is missing a
                        // required field such as "id" or "status", the exception leaves the
                        // displayed list untouched.
                        List<Ticket> tickets = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject ticketJson = response.getJSONObject(i);
                            Ticket ticket = new Ticket();
                            ticket.setId(ticketJson.getInt("id"));
                            ticket.setTitle(ticketJson.getString("title"));
                            // Only model and dateedit may be absent and default to an empty
                            // string; every other field is required.
                            ticket.setModel(ticketJson.optString("model", ""));
                            ticket.setUserid(ticketJson.getInt("userid"));
                            ticket.setMatn(ticketJson.getString("matn"));
                            ticket.setDate(ticketJson.getString("date"));
                            ticket.setDateedit(ticketJson.optString("dateedit", ""));
                            ticket.setBakhsh(ticketJson.getString("bakhsh"));
                            ticket.setStatus(ticketJson.getString("status"));
                            tickets.add(ticket);
                        }

                        // Replaces the contents in place and notifies the adapter, which shares
                        // this list.
                        ticketList.clear();
                        ticketList.addAll(tickets);
                        ticketAdapter.notifyDataSetChanged();

                        showProgress(false);
                        // The empty-state text is updated only after a successful load; on errors
                        // the previous visibility stays.
                        updateTicketListUI();
                    } catch (JSONException e) {
                        showProgress(false);
                        showError("خطا در پردازش داده‌ها: " + e.getMessage());
                    }
                },
                error -> {
                    showProgress(false);
                    showError("خطا در بارگذاری تیکت‌ها: " + error.getMessage());
                });

        jsonArrayRequest.setTag(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * With zero tickets the list is hidden and the empty-state text shown; otherwise the reverse.
     */
    private void updateTicketListUI() {
        if (ticketList.isEmpty()) {
            tvNoTickets.setVisibility(View.VISIBLE);
            recyclerViewTickets.setVisibility(View.GONE);
        } else {
            tvNoTickets.setVisibility(View.GONE);
            recyclerViewTickets.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTicketClick(Ticket ticket) {
        selectedTicket = ticket;
        showTicketDetail(ticket);
        loadTicketMessages(ticket.getId());
    }

    private void showTicketDetail(Ticket ticket) {
        tvDetailTitle.setText(ticket.getTitle());
        tvDetailBakhsh.setText(ticket.getBakhsh());
        tvDetailModel.setText(ticket.getModel());
        tvDetailContent.setText(ticket.getMatn());
        // The label is prefixed with a caption meaning creation date.
        tvDetailDate.setText("تاریخ ایجاد: " + ticket.getDate());

        cardTicketDetail.setVisibility(View.VISIBLE);
        // Clears any half-typed reply so it is not posted to the newly opened ticket.
        etNewMessage.setText("");
    }

    /**
     * Closing the detail also forgets the selection and empties the message list, so reopening
     * starts from a blank thread.
     */
    void hideTicketDetail() {
        cardTicketDetail.setVisibility(View.GONE);
        selectedTicket = null;
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike loadTickets, this shows no progress bar; a successful response replaces the whole
     * thread at once.
     */
    private void loadTicketMessages(int ticketId) {
        String url = GET_MESSAGES_URL + "?ticket_id=" + ticketId;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        List<Message> messages = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject messageJson = response.getJSONObject(i);
                            Message message = new Message();
                            message.setId(messageJson.getInt("id"));
                            message.setTicketId(messageJson.getInt("ticket_id"));
                            message.setContent(messageJson.getString("content"));
                            // A missing sender name or type defaults to a generic user label and
                            // "user"; id, ticket_id, content and date are required.
                            message.setSenderName(messageJson.optString("sender_name", "کاربر"));
                            message.setSenderType(messageJson.optString("sender_type", "user"));
                            message.setDate(messageJson.getString("date"));
                            messages.add(message);
                        }

                        messageList.clear();
                        messageList.addAll(messages);
                        messageAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        showError("خطا در بارگذاری پیام‌ها: " + e.getMessage());
                    }
                },
                error -> {
                    showError("خطا در بارگذاری پیام‌ها: " + error.getMessage());
                });

        jsonArrayRequest.setTag(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Posts the typed reply to the selected ticket and, on success, clears the input and refetches
     * that ticket's thread.
     */
    void sendNewMessage() {
        if (selectedTicket == null) {
            showError("ابتدا تیکتی را انتخاب کنید");
            return;
        }

        String content = etNewMessage.getText().toString().trim();
        if (content.isEmpty()) {
            etNewMessage.setError("متن پیام را وارد کنید");
            etNewMessage.requestFocus();
            return;
        }

        btnSendMessage.setEnabled(false);
        btnSendMessage.setText("در حال ارسال...");
        // The id is read now so the request goes to the ticket that was open when the user pressed
        // send, even if the selection changes before getParams runs.
        int ticketId = selectedTicket.getId();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, SEND_MESSAGE_URL,
                response -> {
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        boolean success = jsonResponse.getBoolean("success");

                        if (success) {
                            etNewMessage.setText("");
                            // selectedTicket is read again at reply time and may be null if the
                            // detail was closed meanwhile; in that case the reload is skipped.
                            if (selectedTicket != null) loadTicketMessages(selectedTicket.getId()); // بارگذاری مجدد پیام‌ها
                            Toast.makeText(this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = jsonResponse.optString("message", "خطا در ارسال پیام");
                            showError(message);
                        }
                    } catch (JSONException e) {
                        showError("خطا در پردازش پاسخ سرور");
                    }
                    btnSendMessage.setEnabled(true);
                    btnSendMessage.setText("ارسال پیام");
                },
                error -> {
                    showError("خطا در ارتباط با سرور: " + error.getMessage());
                    btnSendMessage.setEnabled(true);
                    btnSendMessage.setText("ارسال پیام");
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ticket_id", String.valueOf(ticketId));
                params.put("content", content);
                params.put("sender_id", currentUserId);
                // Messages from this screen are always marked with sender type "user".
                params.put("sender_type", "user");
                return params;
            }
        };

        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    private void showProgress(boolean show) {
        // One shared progress bar serves only the ticket list.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        // Every error message here uses the long toast duration.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Cancelling by the activity tag stops pending requests so their callbacks do not update
        // views of a destroyed activity.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }
}
