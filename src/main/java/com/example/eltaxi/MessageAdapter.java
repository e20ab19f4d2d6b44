/*
 * Binds each Message of the given list to a row inflated from the item-message layout.
 * onCreateViewHolder inflates a row without attaching it to the parent, as RecyclerView requires.
 * The holder keeps that binding, so onBindViewHolder can set the sender, content and date without
 * looking views up. getItemCount reads the held list's size on each call, so changes the caller
 * makes to that list appear once the adapter is notified.
 */
package com.example.eltaxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.databinding.ItemMessageBinding;

import java.util.List;

/**
 * Lists the messages of the selected support ticket (item_message rows); the user's own messages and
 * the support team's answers get their own icon and background.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private final List<Message> messageList;
    private final Context context;

    public MessageAdapter(List<Message> messageList, Context context) {
        this.messageList = messageList;
        this.context = context;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        Message message = messageList.get(position);
        // Only the exact sender type "user" counts as the user's own message; any other value,
        // null included, gets the other icon and background.
        boolean fromUser = "user".equals(message.getSenderType());
        holder.binding.tvMessageSender.setText(message.getSenderName());
        holder.binding.tvMessageContent.setText(message.getContent());
        holder.binding.tvMessageDate.setText(message.getDate());
        holder.binding.imgMessageType.setImageResource(fromUser ? R.drawable.ic_person : R.drawable.ic_admin);
        holder.binding.getRoot().setBackgroundResource(fromUser ? R.drawable.message_sent_bg : R.drawable.message_received_bg);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ItemMessageBinding binding;

        public MessageViewHolder(@NonNull ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
