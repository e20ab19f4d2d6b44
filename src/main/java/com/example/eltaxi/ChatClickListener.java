package com.example.eltaxi;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {

    public final ChatActivity chat;
    public final int variant;

    public ChatClickListener(ChatActivity chat, int variant) {
        this.variant = variant;
        this.chat = chat;
    }

    @Override
    public final void onClick(View view) {
        // Variants 0 to 4 are named actions. Any other number hides the detail view.
        switch (variant) {
            case 0: ChatActivity.sendMessageOnClick(chat, view); return;
            case 1: ChatActivity.toggleFormFromCard(chat, view); return;
            case 2: ChatActivity.toggleFormFromImage(chat, view); return;
            case 3: ChatActivity.createTicketOnClick(chat, view); return;
            case 4: ChatActivity.reloadTicketsOnClick(chat, view); return;
            default: ChatActivity.hideDetailOnClick(chat, view); return;
        }
    }
}
