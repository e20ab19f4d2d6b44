package com.example.eltaxi;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.databinding.ItemChatduBinding;

import java.util.ArrayList;

/**
 * The chat between passenger and driver in Pm (item_chatdu rows): the passenger's own messages
 * ("user") sit on one side with the sent bubble, the driver's on the other with the received one.
 */
public class ChatduAdapter extends RecyclerView.Adapter<ChatduAdapter.ViewHolder> {
    private final ArrayList<ChatduModel> messages;

    public ChatduAdapter(ArrayList<ChatduModel> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChatduBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatduModel message = messages.get(position);
        boolean mine = "user".equals(message.getSenderType());
        holder.binding.getRoot().setGravity(mine ? Gravity.END : Gravity.START);
        holder.binding.messageContainer.setBackgroundResource(mine ? R.drawable.message_sent_bg : R.drawable.message_received_bg);
        holder.binding.tvMessage.setText(message.getMessage());
        holder.binding.tvTime.setText(message.getTime());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** Replaces the shown messages with the latest list from the server. */
    public void updateMessages(ArrayList<ChatduModel> newMessages) {
        messages.clear();
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemChatduBinding binding;

        public ViewHolder(@NonNull ItemChatduBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
