/*
 * Lets a rider rate a driver after a trip. The driver's name and picture come from the launching
 * intent's extras; the screen takes a star rating, a positive or negative choice, optional reason
 * toggles and free text, and posts them to the server. Choosing positive or negative saves the
 * checked reasons of the previous choice, fetches the new choice's reason list by POST, and
 * rebuilds a two-column grid of button-styled check boxes, re-checking indices saved earlier for
 * that choice. Each fetch rewrites the name and model arrays and TOTAL_ITEMS together, and then
 * the grid is rebuilt from them. Sending posts the rating, the text and the checked labels, then
 * returns to the main screen.
 */
package com.example.eltaxi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.WindowInsetsCompat;

public class Score extends androidx.appcompat.app.AppCompatActivity {
    TextView txtdrivername;
    CheckBox checkBox;
    RadioButton positive , negative;
    RoundedImageView driverpic ;
    EditText description;
    Button sendscore;
    RatingBar ratingBar;
    private JSONArray jsonArray;
    /**
     * The grid code divides indices by this value to place each box.
     */
    private final int COLUMN_COUNT = 2;
    /**
     * Number of reasons in the latest fetched list. It is zero before the first fetch and after an
     * empty reply.
     */
    private int TOTAL_ITEMS = 0;
    private GridLayout gridLayout;
    private List<CheckBox> allCheckBoxes = new ArrayList<>();
    /**
     * Parallel arrays filled from the same JSON objects, so index i of each describes one reason.
     * Only name is shown on screen.
     */
    private String model[],name[];
    public static final String Sel_Score = "https://ridehub.example/mobileapp/selscore.php";
    public static final String Insert_Score = "https://ridehub.example/mobileapp/insertscor.php";
    /**
     * reasons starts with a fixed prefix, and InsertScore appends each checked label to it.
     */
    private String sendmodel,reasons="انتخاب ها:";
    private String idsafarin, driverid,drivername = "",driverpicurl ;
    /**
     * Checked box indices saved per choice key ("positive" or "negative"), so switching back to a
     * choice re-checks what the user had picked there.
     */
    private Map<String, Set<Integer>> selectedItemsMap = new HashMap<>();
    /**
     * currentModel names the choice whose boxes are shown and keys the saved selections. sendmodel
     * is the value posted for the reason list. The radio listener sets both together.
     */
    private String currentModel = "";
    private RequestQueue queue;
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(R.layout.score);
        queue = Volley.newRequestQueue(this);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), Score::applyInsetPadding);
        Hawk.init(this).build();

        // If the extras are absent, the id fields stay null and the name stays empty.
        Bundle intval = getIntent().getExtras();
        if (intval != null) {
            driverid = intval.getString("iddriver");
            idsafarin = intval.getString("idsafarin");
            drivername = intval.getString("drivername");
            driverpicurl = intval.getString("driverpicurl");
        }
        gridLayout = findViewById(R.id.checkBoxContainer);
        positive = findViewById(R.id.positive);
        negative = findViewById(R.id.negative);
        ratingBar = findViewById(R.id.ratingBar);
        description = findViewById(R.id.description);
        sendscore = findViewById(R.id.sendscore);
        txtdrivername = findViewById(R.id.tr_drivername2);
        driverpic = findViewById(R.id.tr_driverpic2);
        txtdrivername.setText(drivername);
        // The stored picture path is appended to the site root. Picasso shows the avatar drawable
        // until the image loads.
        Picasso.get().load("https://ridehub.example/" + driverpicurl )
                .placeholder(R.drawable.avatar)
                .into(driverpic);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Five stars force the positive choice and lock out negative. Checking positive
                // fires the radio listener, which loads the positive list unless positive was
                // already checked. Any lower rating re-enables negative and keeps the current
                // choice.
                if(v == 5){
                   negative.setEnabled(false);
                   positive.setChecked(true);
                }else {
                    negative.setEnabled(true);
                }
            }
        });
        sendscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InsertScore();
                } catch (JSONException e) {throw new RuntimeException(e);}
            }
        });
        initRadioButtons();
    }
    /**
     * The reasons text is rebuilt from the checked labels; for example, "A" and "B" give the
     * prefix followed by "A,B,". It is reset first so that a repeated tap after a failed send does
     * not append the labels twice.
     */
    public void InsertScore() throws JSONException {
        reasons = "انتخاب ها:";
        for (String selected : getSelectedItems()) reasons += selected + ",";
        StringRequest scorerequ = new StringRequest(Request.Method.POST, Insert_Score, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(Score.this, response, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Score.this,Main.class);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Score.this, "خطا در ارتباط با سرور: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when it encodes the body, so the rating and description are read
            // at that point rather than when the request object is built.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parampost = new HashMap<>();
                parampost.put("iddriver", driverid);
                // The stored "user" value is taken as a String, or a ClassCastException is thrown
                // inside the request.
                parampost.put("iduser", Hawk.get("user"));
                parampost.put("idsafar", idsafarin);
                parampost.put("score",String.valueOf(ratingBar.getRating()));
                parampost.put("discription",description.getText().toString());
                parampost.put("reasons",reasons);
                return parampost;
            }
        };
        queue.add(scorerequ);
    }
    /**
     * Requests the reason list for sendmodel. The reply is parsed as a JSON array of objects, each
     * with "name" and "model" strings.
     */
    public void Sendrequest() throws JSONException {
        StringRequest detailsRequest = new StringRequest(Request.Method.POST, Sel_Score, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // بررسی دقیق پاسخ
                if (response == null || response.trim().isEmpty() || response.length() < 5) {
                    Toast.makeText(Score.this, " اطلاعاتی وجود ندارد", Toast.LENGTH_SHORT).show();
                    TOTAL_ITEMS = 0;
                    createButtonStyleCheckBoxes();
                    return;
                }
                try {
                    // ایجاد JSONArray از پاسخ
                    jsonArray = new JSONArray(response);
                    TOTAL_ITEMS = jsonArray.length();
                    name = new String[TOTAL_ITEMS];
                    model = new String[TOTAL_ITEMS];
                    for (int i = 0; i < TOTAL_ITEMS; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        name[i] = jsonObject.getString("name");
                        model[i] = jsonObject.getString("model");
                    }
                    createButtonStyleCheckBoxes();
                } catch (JSONException e) {
                    Toast.makeText(Score.this, "خطا در پردازش داده\u200cهای دریافتی", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Score.this, "خطا در ارتباط با سرور: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parampost = new HashMap<>();
                parampost.put("use", "driver");
                parampost.put("model", sendmodel);
                return parampost;
            }
        };
        queue.add(detailsRequest);
    }
    /**
     * Old boxes are removed from the layout and from allCheckBoxes before new ones are made, so
     * the list matches the views shown. The row count is ceil(TOTAL_ITEMS / COLUMN_COUNT); for
     * example, 5 items give 3 rows, and 0 items are kept at 1 row.
     */
    private void createButtonStyleCheckBoxes() {
        gridLayout.removeAllViews();
        allCheckBoxes.clear();
        int rows = (int) Math.ceil((double) TOTAL_ITEMS / COLUMN_COUNT);
        gridLayout.setRowCount(Math.max(1, rows)); // حداقل 1 ردیف
        for (int i = 0; i < TOTAL_ITEMS; i++) {
            CheckBox checkBox = new CheckBox(this);
            setupButtonStyle(checkBox, i);
            setupLayoutParams(checkBox, i);
            allCheckBoxes.add(checkBox);
            gridLayout.addView(checkBox);
            // restoreSelections below checks boxes after this listener is attached, so each
            // restored box plays the press animation.
            setCheckBoxListener(checkBox, i);
        }

        restoreSelections();
    }
    /**
     * Replaces the check mark with a selector background, so each reason looks like a toggle
     * button with centered 14sp text, 80dp tall.
     */
    private void setupButtonStyle(CheckBox checkBox, int index) {
        checkBox.setText(name[index]);
        checkBox.setId(View.generateViewId());
        checkBox.setButtonDrawable(null);
        checkBox.setBackgroundResource(R.drawable.button_checkbox_selector);
        checkBox.setTextColor(getResources().getColorStateList(R.color.darkgray));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        checkBox.setGravity(4);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setHeight(dpToPx(80));
        // From API 26 the font is read from resources, and older devices load the same file from
        // assets. Any failure is printed and the box keeps its default typeface.
        try {
            Typeface typeface;
            if (Build.VERSION.SDK_INT >= 26) {
                typeface = getResources().getFont(R.font.peydabold);
            } else {
                typeface = Typeface.createFromAsset(getAssets(), "font/peydabold.ttf");
            }
            checkBox.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A width of 0 with a column weight of 1 makes the columns share the row width equally. Index
     * i goes to row i / 2 and column i % 2; for example, index 3 lands in row 1, column 1.
     */
    private void setupLayoutParams(CheckBox checkBox, int index) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        int row = index / COLUMN_COUNT;
        int col = index % COLUMN_COUNT;
        if (TOTAL_ITEMS < COLUMN_COUNT) {
            row = 0;
            col = index;
        }
        params.columnSpec = GridLayout.spec(col, 1f);
        params.rowSpec = GridLayout.spec(row);
        int paddingPx = dpToPx(4);
        params.setMargins(paddingPx, paddingPx, paddingPx, paddingPx);
        checkBox.setLayoutParams(params);
    }
    /**
     * Every check change plays a short press effect: the box shrinks to 95% over 50 ms, and then
     * scaleButtonUp restores it.
     */
    private void setCheckBoxListener(CheckBox checkBox, final int index) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                String controltext = name[index];
            } else {
                String controltext = name[index];
            }
            buttonView.animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .setDuration(50)
                    .withEndAction(() -> scaleButtonUp(buttonView))
                    .start();
        });
    }
    /**
     * setChecked fires each box's listener, so every box animates.
     */
    public void selectAll() {
        for (CheckBox checkBox : allCheckBoxes) {
            checkBox.setChecked(true);
        }
    }

    public void deselectAll() {
        for (CheckBox checkBox : allCheckBoxes) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Labels are returned in grid order, which follows the fetched list.
     */
    public List<String> getSelectedItems() {
        List<String> selectedItems = new ArrayList<>();
        for (CheckBox checkBox : allCheckBoxes) {
            if (checkBox.isChecked()) {
                selectedItems.add(checkBox.getText().toString());
            }
        }
        return selectedItems;
    }

    /**
     * Scales by the screen density and truncates; for example, at density 2.0, 80dp gives 160px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    static void scaleButtonUp(CompoundButton buttonView) {
        buttonView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(50)
                .start();
    }

    /**
     * Pads the root by the system bar insets so edge-to-edge content stays clear of the status and
     * navigation bars. The insets are returned unconsumed.
     */
    static WindowInsetsCompat applyInsetPadding(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
    /**
     * Records which choice the layout starts with. Both buttons share one listener that ignores
     * uncheck events, so only the newly checked button triggers the save and fetch.
     */
    private void initRadioButtons() {
        if (positive.isChecked()) {
            currentModel = "positive";
        } else if (negative.isChecked()) {
            currentModel = "negative";
        }
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (!isChecked) return;
            // ذخیره تغییرات مدل قبلی
            saveCurrentSelections();
            // تنظیم مدل جدید
            if (buttonView == positive) {
                currentModel = "positive";
                sendmodel = "positive";
            } else {
                currentModel = "negative";
                sendmodel ="negative";
            }
            Toast.makeText(Score.this,sendmodel,Toast.LENGTH_SHORT).show();
            // بارگذاری گزینه‌های مدل جدید
            try {
                Sendrequest();
            } catch (JSONException e) {
                Toast.makeText(this, "خطا در پردازش داده\u200cها", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        };
        positive.setOnCheckedChangeListener(listener);
        negative.setOnCheckedChangeListener(listener);
    }
    /**
     * Does nothing before any choice is known. Otherwise it replaces the saved set for
     * currentModel; for example, boxes 0 and 2 checked under "negative" save {0, 2}.
     */
    private void saveCurrentSelections() {
        if (currentModel.isEmpty()) return;

        Set<Integer> selectedIndices = new HashSet<>();
        for (int i = 0; i < allCheckBoxes.size(); i++) {
            if (allCheckBoxes.get(i).isChecked()) {
                selectedIndices.add(i);
            }
        }
        selectedItemsMap.put(currentModel, selectedIndices);
    }

    /**
     * Re-checks the saved indices on the new grid and skips any index past its end; for example, a
     * saved 4 is dropped when only 3 boxes were built.
     */
    private void restoreSelections() {
        if (selectedItemsMap.containsKey(currentModel)) {
            Set<Integer> selectedIndices = selectedItemsMap.get(currentModel);
            for (int index : selectedIndices) {
                if (index >= 0 && index < allCheckBoxes.size()) {
                    allCheckBoxes.get(index).setChecked(true);
                }
            }
        }
    }

}
