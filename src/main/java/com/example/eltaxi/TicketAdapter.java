/*
 * Binds a list of Ticket objects to item_ticket rows in a RecyclerView and forwards row taps to an
 * optional listener. onBindViewHolder fills each row from the ticket at its position. It trims the
 * body to a preview, splits the date into two lines through formatDate, and picks a status label
 * and colour. The list can be swapped with updateTickets or grown at the front with addTicket,
 * each followed by the matching notify call.
 */
package com.example.eltaxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    private List<Ticket> ticketList;
    private Context context;
    private OnTicketClickListener onTicketClickListener;

    public interface OnTicketClickListener {
        void onTicketClick(Ticket ticket);
    }

    public TicketAdapter(List<Ticket> ticketList, Context context) {
        this.ticketList = ticketList;
        this.context = context;
    }

    public void setOnTicketClickListener(OnTicketClickListener listener) {
        this.onTicketClickListener = listener;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_ticket, parent, false);
        return new TicketViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, final int pos) {
        final Ticket ticket = ticketList.get(pos);

        // نمایش عنوان (سوال)
        holder.tvTicketTitle.setText(ticket.getTitle());

        // نمایش بخش تیکت
        holder.tvTicketBakhsh.setText(ticket.getBakhsh());

        // نمایش شناسه تیکت
        holder.tvTicketId.setText("#" + ticket.getId());

        // نمایش تاریخ
        holder.tvTicketDate.setText(formatDate(ticket.getDate()));

        // نمایش خلاصه متن (۵۰ کاراکتر اول)
        String preview = ticket.getMatn();
        // A body longer than 50 characters becomes its first 50 characters plus an ellipsis, so an
        // 80-character body shows as 53 characters. A null body is passed to setText as null.
        if (preview != null && preview.length() > 50) {
            preview = preview.substring(0, 50) + "...";
        }
        holder.tvTicketPreview.setText(preview);

        // تنظیم وضعیت بر اساس فیلد status
        if (ticket.getStatus().trim().equals("in_progress")) {
            // حالت در حال بررسی
            holder.tvTicketModel.setText("درحال بررسی");
            // Reached only when the trimmed status equals "in_progress" exactly. Any other value,
            // empty included, takes the green branch, and a null status throws in the test above.
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(android.R.color.holo_orange_dark));
        } else {
            // حالت پاسخ داده شده
            holder.tvTicketModel.setText("پاسخ داده شده");
            holder.viewStatus.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
        }

        // کلیک لیسنر
        holder.itemView.setOnClickListener(v -> {
            // The ticket is captured at bind time, so a recycled row always reports the ticket it
            // was last bound to.
            notifyClick(ticket, v);
        });
    }

    /**
     * Splits on spaces and keeps the first token plus the first five characters of the second. A
     * value made of a date part and the time 14:30:00 becomes the date part, a newline and 14:30.
     * A time token shorter than five characters throws inside the try, and the raw string is
     * returned. A value with no space, or with only a trailing one, is also returned unchanged.
     */
    private String formatDate(String date) {
        if (date == null || date.isEmpty()) {
            return "";
        }

        try {
            if (date.contains(" ")) {
                String[] parts = date.split(" ");
                if (parts.length >= 2) {
                    String onlyDate = parts[0];
                    String onlyTime = parts[1].substring(0, 5); // HH:MM
                    return onlyDate + "\n" + onlyTime;
                }
            }
            return date;
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * The view argument is not used, and with no listener set a tap does nothing.
     */
    void notifyClick(Ticket ticket, View view) {
        if (onTicketClickListener != null) {
            onTicketClickListener.onTicketClick(ticket);
        }
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView tvTicketTitle, tvTicketBakhsh, tvTicketModel, tvTicketId, tvTicketDate, tvTicketPreview;
        View viewStatus;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTicketTitle = itemView.findViewById(R.id.tvTicketTitle);
            tvTicketBakhsh = itemView.findViewById(R.id.tvTicketBakhsh);
            tvTicketModel = itemView.findViewById(R.id.tvTicketModel);
            tvTicketId = itemView.findViewById(R.id.tvTicketId);
            tvTicketDate = itemView.findViewById(R.id.tvTicketDate);
            tvTicketPreview = itemView.findViewById(R.id.tvTicketPreview);
            viewStatus = itemView.findViewById(R.id.viewStatus);
        }
    }

    // متد برای به روزرسانی لیست تیکت‌ها
    public void updateTickets(List<Ticket> newTickets) {
        // Replaces the list reference, so later addTicket calls insert into newTickets, which must
        // therefore be mutable.
        this.ticketList = newTickets;
        notifyDataSetChanged();
    }

    // متد برای افزودن تیکت جدید
    public void addTicket(Ticket ticket) {
        // Inserting at index 0 pushes the existing rows down, and notifyItemInserted(0) animates
        // only that row instead of rebinding all of them.
        ticketList.add(0, ticket); // اضافه کردن به ابتدای لیست
        notifyItemInserted(0);
    }
}
