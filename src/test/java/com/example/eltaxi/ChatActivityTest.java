/*
 * Drives ChatActivity's ticket screens against the local backend, with a different phone in each
 * test so store lookups by userid see only that test's ticket. open() signs in and waits for the
 * progress bar to go, and answeredTicket puts a ticket with one support message straight into the
 * store. openTicket taps that ticket and waits for its messages. The tests cover creating,
 * refusing, listing and refreshing tickets, reading a conversation, and replying, including a
 * reply still landing after the detail is closed.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class ChatActivityTest extends AppTest {

    private ChatActivity chat;

    private ChatActivity open(String phone) {
        signIn(phone);
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The progress bar turning GONE is taken as the end of the first ticket load.
        waitFor(() -> chat.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return chat;
    }

    private String text(int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView inside a RecyclerView row rather than in the whole activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A ticket of the user that support has answered once. */
    private static Store.Row answeredTicket(String phone) {
        // The ticket id is numeric while the message id stays the string nextId returns; the
        // message points at its ticket through ticket_id.
        Store.Row ticket = Backend.store().add("ticket", "id", Integer.parseInt(Backend.store().nextId()), "title", "بازگشت وجه",
                "model", "کیف پول", "userid", phone, "matn", "مبلغ سفر دو بار کسر شد", "date", "2025-05-01 09:30:00",
                "dateedit", "", "bakhsh", "مالی", "status", "answered");
        Backend.store().add("ticketmessage", "id", Backend.store().nextId(), "ticket_id", ticket.s("id"),
                "content", "مبلغ به کیف پول شما برگشت", "sender_name", "پشتیبانی", "sender_type", "support",
                "date", "2025-05-01 12:00:00", "read", "0");
        return ticket;
    }

    /** Opens the user's only ticket and waits for its messages. */
    private RecyclerView openTicket(String phone, int messages) {
        answeredTicket(phone);
        RecyclerView tickets = open(phone).findViewById(R.id.recyclerViewTickets);
        // getChildCount counts laid-out rows, so it depends on what RecyclerView has bound on
        // screen, not only on the adapter size.
        waitFor(() -> tickets.getChildCount() == 1);
        tickets.getChildAt(0).performClick();
        RecyclerView list = chat.findViewById(R.id.recyclerViewMessages);
        waitFor(() -> list.getChildCount() == messages);
        return list;
    }

    @Test
    public void opensANewTicket() {
        open("09180000001").findViewById(R.id.cardNewTicket).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layoutNewTicketForm).getVisibility());
        ((EditText) chat.findViewById(R.id.etTicketTitle)).setText("کرایه اشتباه");
        ((EditText) chat.findViewById(R.id.etTicketModel)).setText("سفر");
        ((EditText) chat.findViewById(R.id.etTicketContent)).setText("کرایه بیشتر از مبلغ اعلام شده گرفته شد");
        ((Spinner) chat.findViewById(R.id.spinnerBakhsh)).setSelection(1);
        chat.findViewById(R.id.btnCreateTicket).performClick();
        RecyclerView tickets = chat.findViewById(R.id.recyclerViewTickets);
        // The new ticket's row appearing marks that the create reply has been handled.
        waitFor(() -> tickets.getChildCount() == 1);
        assertEquals("تیکت با موفقیت ایجاد شد", ShadowToast.getTextOfLatestToast());
        Store.Row ticket = Backend.store().find("ticket", "userid", "09180000001");
        assertEquals("فنی", ticket.s("bakhsh"));
        assertEquals("سفر", ticket.s("model"));
        assertEquals(View.GONE, chat.findViewById(R.id.layoutNewTicketForm).getVisibility());
        assertEquals("", text(R.id.etTicketTitle));
        assertEquals("کرایه اشتباه", text(tickets.getChildAt(0), R.id.tvTicketTitle));
        // tvTicketModel shows a status label, not the typed model; a new ticket's label differs
        // from an answered one's.
        assertEquals("درحال بررسی", text(tickets.getChildAt(0), R.id.tvTicketModel));
    }

    @Test
    public void refusesATicketWithoutTitleTextOrSection() {
        open("09180000002");
        EditText title = chat.findViewById(R.id.etTicketTitle), content = chat.findViewById(R.id.etTicketContent);
        // Each press stops at the first missing field, in the order title, text, section, and the
        // store never gets a ticket.
        chat.findViewById(R.id.btnCreateTicket).performClick();
        assertEquals("عنوان تیکت را وارد کنید", title.getError().toString());
        title.setText("سوال");
        chat.findViewById(R.id.btnCreateTicket).performClick();
        assertEquals("متن تیکت را وارد کنید", content.getError().toString());
        content.setText("متن سوال");
        chat.findViewById(R.id.btnCreateTicket).performClick();
        assertEquals("لطفا بخش مورد نظر را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.store().find("ticket", "userid", "09180000002"));
    }

    @Test
    public void listsAndRefreshesMyTickets() {
        open("09180000003");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tvNoTickets).getVisibility());
        answeredTicket("09180000003");
        // The ticket is added after the screen has loaded, so only the refresh can bring it onto
        // the list.
        chat.findViewById(R.id.btnRefreshTickets).performClick();
        RecyclerView tickets = chat.findViewById(R.id.recyclerViewTickets);
        waitFor(() -> tickets.getChildCount() == 1);
        assertEquals(View.GONE, chat.findViewById(R.id.tvNoTickets).getVisibility());
        assertEquals("بازگشت وجه", text(tickets.getChildAt(0), R.id.tvTicketTitle));
        assertEquals("پاسخ داده شده", text(tickets.getChildAt(0), R.id.tvTicketModel));
        // The stored date-time is shown on two lines with the seconds dropped.
        assertEquals("2025-05-01\n09:30", text(tickets.getChildAt(0), R.id.tvTicketDate));
    }

    @Test
    public void readsATicketsConversation() {
        View answer = openTicket("09180000004", 1).getChildAt(0);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.cardTicketDetail).getVisibility());
        assertEquals("مبلغ سفر دو بار کسر شد", text(R.id.tvDetailContent));
        assertEquals("پشتیبانی", text(answer, R.id.tvMessageSender));
        assertEquals("مبلغ به کیف پول شما برگشت", text(answer, R.id.tvMessageContent));
        chat.findViewById(R.id.imgCloseDetail).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.cardTicketDetail).getVisibility());
    }

    /** On a phone tall enough that the messages start on screen, the reply's row is laid out too. */
    @Test
    @Config(qualifiers = "h760dp")
    public void repliesInATicketButNotWithEmptyText() {
        // A single row at first, the support answer; a sent reply should add a second.
        RecyclerView messages = openTicket("09180000005", 1);
        EditText reply = chat.findViewById(R.id.etNewMessage);
        // An empty reply is refused with an error on the field itself.
        chat.findViewById(R.id.btnSendMessage).performClick();
        assertEquals("متن پیام را وارد کنید", reply.getError().toString());
        reply.setText("ممنون از پیگیری");
        chat.findViewById(R.id.btnSendMessage).performClick();
        waitFor(() -> messages.getChildCount() == 2);
        assertEquals("پیام با موفقیت ارسال شد", ShadowToast.getTextOfLatestToast());
        assertEquals("ممنون از پیگیری", text(messages.getChildAt(1), R.id.tvMessageContent));
        // Replying moves the ticket from answered to in_progress.
        assertEquals("in_progress", Backend.store().find("ticket", "userid", "09180000005").s("status"));
    }

    @Test
    public void sendsAReplyWhenTheTicketIsClosedBeforeTheAnswer() {
        openTicket("09180000006", 1);
        ((EditText) chat.findViewById(R.id.etNewMessage)).setText("منتظر پاسخ هستم");
        chat.findViewById(R.id.btnSendMessage).performClick();
        // The detail closes before the send reply arrives, yet the success toast and the status
        // change must still come.
        chat.findViewById(R.id.imgCloseDetail).performClick();
        waitFor(() -> "پیام با موفقیت ارسال شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("in_progress", Backend.store().find("ticket", "userid", "09180000006").s("status"));
    }
}
