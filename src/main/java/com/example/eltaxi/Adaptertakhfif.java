/*
 * Binds a list of discount entries to reused item rows. onBindViewHolder takes the entry at a
 * position and runs seven bind steps. Each step reads one field through clean, so null and the
 * literal text "null" count as empty, and then either hides its view or fills it. The discount
 * text uses a positive percentage first and falls back to a positive amount with thousands
 * separators. The new label parses the creation time against three patterns and compares it with
 * the current clock, and the code row copies the cleaned code to the clipboard through the stored
 * context, which also shows the toasts.
 */
package com.example.eltaxi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adapter for discount / promotion list.
 */
public class Adaptertakhfif extends RecyclerView.Adapter<Adaptertakhfif.ViewHolder> {

    /**
     * Upper bound in whole days for the new label; isRecent truncates the age with toDays, so an
     * entry 2 days and 23 hours old yields 2 and counts as recent, while one exactly 3 days old
     * does not.
     */
    private static final long RECENT_DAYS = 2;

    /**
     * Read by position and size on every bind; the constructor keeps the caller's list reference
     * as it is.
     */
    private final List<Modeltakhfif> items;
    /**
     * Used only by copyToClipboard, for the clipboard service and the toasts.
     */
    private final Context context;

    public Adaptertakhfif(List<Modeltakhfif> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.modeltakhfif, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every bind step sets both the shown and the hidden state, because a recycled holder
        // keeps whatever visibility, text and listener the previous item left on it.
        Modeltakhfif item = items.get(position);

        bindCategory(holder, item);
        bindNewLabel(holder, item);
        bindDescription(holder, item);
        bindDiscount(holder, item);
        bindExpiration(holder, item);
        bindUsageCount(holder, item);
        bindDiscountCode(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /* ------------------------------------------------------------------------ */
    /* Binding methods                                                           */
    /* ------------------------------------------------------------------------ */

    private void bindCategory(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        // The category view hides when the model text is null, blank or the literal "null".
        String model = clean(item.getModel());
        if (TextUtils.isEmpty(model)) {
            holder.tModel.setVisibility(View.GONE);
        } else {
            holder.tModel.setVisibility(View.VISIBLE);
            holder.tModel.setText(model);
        }
    }

    private void bindNewLabel(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        // Shown only when the creation time parses and lies between now and RECENT_DAYS ago;
        // unparsable or future times hide it.
        holder.lblNew.setVisibility(isRecent(item.getCreatedAt()) ? View.VISIBLE : View.GONE);
    }

    private void bindDescription(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        // Falls back to the name when the pm text is empty, so the view hides only when both are
        // empty.
        String description = clean(item.getPm());

        if (TextUtils.isEmpty(description)) {
            description = clean(item.getName());
        }

        if (TextUtils.isEmpty(description)) {
            holder.tPm.setVisibility(View.GONE);
        } else {
            holder.tPm.setVisibility(View.VISIBLE);
            holder.tPm.setText(description);
        }
    }

    private void bindDiscount(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        // An empty result means neither field holds a positive number, which hides the discount
        // view.
        String discountText = createDiscountText(item.getDarsad(), item.getPrice());

        if (TextUtils.isEmpty(discountText)) {
            holder.tTakhfif.setVisibility(View.GONE);
        } else {
            holder.tTakhfif.setVisibility(View.VISIBLE);
            holder.tTakhfif.setText(discountText);
        }
    }

    private void bindExpiration(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        // Unlike the other rows this view never hides: an empty time shows a fixed label, and any
        // other time is appended after a fixed prefix.
        String time = clean(item.getTime());

        if (TextUtils.isEmpty(time)) {
            holder.timeSel.setText("بدون محدودیت زمانی");
        } else {
            holder.timeSel.setText("مهلت تا " + time);
        }
    }

    private void bindUsageCount(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        // The count is shown with a fixed suffix and is not checked to be numeric, so any
        // non-empty text is displayed.
        String count = clean(item.getSelfcount());

        if (TextUtils.isEmpty(count)) {
            holder.tCount.setVisibility(View.GONE);
        } else {
            holder.tCount.setVisibility(View.VISIBLE);
            holder.tCount.setText(count + " استفاده دیگر ");
        }
    }

    private void bindDiscountCode(@NonNull ViewHolder holder, @NonNull Modeltakhfif item) {
        String code = clean(item.getCode());

        // With no code the row is dimmed, disabled and its click listener removed, so a recycled
        // row cannot copy the previous item's code.
        if (TextUtils.isEmpty(code)) {
            holder.tCode.setText("بدون کد");
            holder.copyLayout.setEnabled(false);
            holder.copyLayout.setAlpha(0.5f);
            holder.copyLayout.setOnClickListener(null);
            return;
        }

        holder.tCode.setText(code);
        holder.copyLayout.setEnabled(true);
        holder.copyLayout.setAlpha(1f);

        // The lambda captures the code cleaned in this bind, and each rebind replaces it with the
        // current item's value.
        holder.copyLayout.setOnClickListener(v -> copyToClipboard(code));
    }

    /* ------------------------------------------------------------------------ */
    /* Discount text                                                             */
    /* ------------------------------------------------------------------------ */

    private String createDiscountText(@Nullable String darsad, @Nullable String price) {
        // The percentage wins whenever it is positive: darsad "10" with price "5000" yields the
        // percent text, while darsad "0" with price "5000" falls through to the amount.
        String percentValue = clean(darsad);
        String priceValue = clean(price);

        if (isValidNumber(percentValue)) {
            return percentValue + " درصد تخفیف";
        }

        if (isValidNumber(priceValue)) {
            return formatPrice(priceValue) + " تومان تخفیف";
        }

        return "";
    }

    private String formatPrice(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        try {
            // Commas are stripped before parsing, so "1,500000" becomes 1500000 and prints as
            // "1,500,000" with US grouping; a decimal such as "1500.5" passes isValidNumber but
            // fails here and is returned unchanged.
            long number = Long.parseLong(value.replace(",", "").trim());
            return String.format(Locale.US, "%,d", number);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private boolean isValidNumber(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        try {
            // Parsed as a double so decimals count; zero, negatives and non-numeric text all
            // return false, which is what makes createDiscountText skip a field.
            double number = Double.parseDouble(value.replace(",", "").trim());
            return number > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /* ------------------------------------------------------------------------ */
    /* Clipboard                                                                 */
    /* ------------------------------------------------------------------------ */

    void copyToClipboard(@Nullable String text) {
        // Cleans again because this method is not private and may receive raw text; empty input
        // shows a toast and copies nothing.
        String code = clean(text);

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, "کد تخفیفی وجود ندارد", Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // A missing clipboard service is reported with a toast instead of copying.
        if (clipboard == null) {
            Toast.makeText(context, "امکان دسترسی به حافظه کپی وجود ندارد", Toast.LENGTH_SHORT).show();
            return;
        }

        // The cleaned code is the clip text, and "discount_code" is only the clip's label.
        ClipData clip = ClipData.newPlainText("discount_code", code);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "کد تخفیف کپی شد", Toast.LENGTH_SHORT).show();
    }

    /* ------------------------------------------------------------------------ */
    /* Date                                                                     */
    /* ------------------------------------------------------------------------ */

    private boolean isRecent(@Nullable String date) {
        String cleanDate = clean(date);

        if (TextUtils.isEmpty(cleanDate)) {
            return false;
        }

        Date parsedDate = parseDate(cleanDate);
        if (parsedDate == null) {
            return false;
        }

        // A negative difference means a creation time later than the device clock, which is
        // treated as not recent.
        long diff = System.currentTimeMillis() - parsedDate.getTime();

        if (diff < 0) {
            return false;
        }

        long days = TimeUnit.MILLISECONDS.toDays(diff);
        return days <= RECENT_DAYS;
    }

    @Nullable
    private Date parseDate(@NonNull String value) {
        // Longer patterns come first because SimpleDateFormat.parse(String) succeeds once the
        // pattern is satisfied without consuming the whole text, so trying the date-only pattern
        // first would accept a full timestamp and drop its time; parsing uses the device's default
        // time zone.
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"
        };

        for (String pattern : patterns) {
            // A fresh formatter is built for each attempt, and non-lenient mode rejects values
            // such as month 13 instead of rolling them into the next year.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);

            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // try next pattern
            }
        }

        // Null means no pattern matched, and isRecent then hides the label.
        return null;
    }

    /* ------------------------------------------------------------------------ */
    /* Helpers                                                                  */
    /* ------------------------------------------------------------------------ */

    @NonNull
    private String clean(@Nullable String value) {
        // The literal text "null" in any letter case and with surrounding spaces counts as
        // missing, so such values hide their views just like real nulls.
        if (value == null || "null".equalsIgnoreCase(value.trim())) {
            return "";
        }
        return value.trim();
    }

    /* ------------------------------------------------------------------------ */
    /* ViewHolder                                                               */
    /* ------------------------------------------------------------------------ */

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once in the constructor and reused on every bind; lblNew is bound
         * to R.id.model, while tModel uses R.id.tmodel.
         */
        private final TextView tModel;
        private final TextView lblNew;
        private final TextView tPm;
        private final TextView tTakhfif;
        private final TextView timeSel;
        private final TextView tCount;
        private final TextView tCode;
        private final LinearLayout copyLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tModel = itemView.findViewById(R.id.tmodel);
            lblNew = itemView.findViewById(R.id.model);
            tPm = itemView.findViewById(R.id.tpm);
            tTakhfif = itemView.findViewById(R.id.ttakhfif);
            timeSel = itemView.findViewById(R.id.timesel);
            tCount = itemView.findViewById(R.id.tcount);
            tCode = itemView.findViewById(R.id.tcode);
            copyLayout = itemView.findViewById(R.id.copy);
        }
    }
}
