/*
 * Routes clicks from chat screen views to ChatActivity, with one action per variant fixed at
 * construction. Variants 1 and 2 both toggle the new-ticket form, and any number outside 0 to 4
 * hides the ticket detail.
 */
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
        switch (variant) {
            case 0: chat.sendNewMessage(); return;
            case 1: chat.toggleNewTicketForm(); return;
            case 2: chat.toggleNewTicketForm(); return;
            case 3: chat.createNewTicket(); return;
            case 4: chat.loadTickets(); return;
            default: chat.hideTicketDetail(); return;
        }
    }
}
