/*
 * Robolectric tests of the Pm chat screen against the in-process backend. Most tests create a
 * driver, a user and a trip, then open Pm with the trip id and driver id extras. They check the
 * header, a driver message picked up by polling, messages sent by typing or by a quick button, and
 * an empty send. The chat rows are read back from the store's chat table by trip id. Another test
 * opens a trip the server will not show. The controller field lets @After pause, stop and destroy
 * whichever activity a test built.
 */
package com.example.eltaxi;

import static com.example.eltaxi.EntezarTest.driver;
import static com.example.eltaxi.EntezarTest.newDriver;
import static com.example.eltaxi.EntezarTest.newTrip;
import static com.example.eltaxi.EntezarTest.newUser;
import static com.example.eltaxi.EntezarTest.row;
import static com.example.eltaxi.EntezarTest.text;
import static com.example.eltaxi.EntezarTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

public class PmTest extends AppTest {
    /**
     * Set by open() and by the unavailable-trip test; it stays null if a test fails before
     * building, which close() checks.
     */
    private ActivityController<Pm> controller;
    private Pm pm;
    private Store.Row trip;
    private RecyclerView messages;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the chat of a trip a driver took, as StartSafar does. */
    private void open() {
        String d = newDriver();
        trip = newTrip(newUser(), "2", d);
        signIn(trip.s("iduser"));
        controller = Robolectric.buildActivity(Pm.class, new Intent(context, Pm.class)
                .putExtra("idsafar", trip.s("id")).putExtra("iddriver", d)).setup();
        pm = controller.get();
        messages = pm.findViewById(R.id.recpm);
    }

    /**
     * Every chat row stored for the current trip, in the order the store returns them. The send
     * test relies on index 1 being the second message sent.
     */
    private List<Store.Row> sent() {
        return Backend.store().all("chat", "idsafar", trip.s("id"));
    }

    @Test
    public void showsTheDriverAndCarOfTheTrip() {
        open();
        assertShows("راننده " + trip.s("driver"), pm.findViewById(R.id.tr_drivername));
        assertShows("پژو سفید", pm.findViewById(R.id.tr_car));
        assertEquals("67", text(pm.findViewById(R.id.main), R.id.carplak1));
        assertEquals("12", text(pm.findViewById(R.id.main), R.id.carplak4));
    }

    @Test
    public void readsTheDriversMessagesAsTheyCome() {
        open();
        // Counted before the driver writes, so the assertion below can check that polling started
        // no extra Volley threads.
        long threads = volleyThreads();
        // The driver side posts through the backend's message.php, outside the screen.
        driver("message.php", "idsafar", trip.s("id"), "message", "رسیدم");
        waitFor(() -> {
            // Moving the main looper's clock one second on each check lets the screen's delayed
            // polls run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return messages.getAdapter().getItemCount() == 1;
        });
        assertTrue("the polls share the screen's one queue", volleyThreads() <= threads);
        assertEquals("رسیدم", text(row(messages, 0), R.id.tvMessage));
        // A message from the driver is aligned to the start; the user's own message, in the next
        // test, is aligned to the end.
        assertEquals(Gravity.START, ((LinearLayout) row(messages, 0)).getGravity() & Gravity.START);
    }

    @Test
    public void sendsATypedMessageAndAQuickOne() {
        open();
        ((EditText) pm.findViewById(R.id.editTextText5)).setText("در راهم");
        pm.findViewById(R.id.imageButton7).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("در راهم", text(row(messages, 0), R.id.tvMessage));
        assertEquals(Gravity.END, ((LinearLayout) row(messages, 0)).getGravity() & Gravity.END);
        // The quick button sends its fixed text without typing. The stored row, not the list, is
        // checked for the sender type and id.
        pm.findViewById(R.id.btn_quick_2).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("چقدر دیگه میرسید", sent().get(1).s("message"));
        assertEquals("user", sent().get(1).s("sender_type"));
        assertEquals(trip.s("iduser"), sent().get(1).s("sender_id"));
    }

    @Test
    public void aTripTheServerDoesNotShowStillClosesTheLoadingDialog() {
        String user = newUser();
        signIn(user);
        // Level "0" with no driver gives a trip the server does not show, and no iddriver extra is
        // passed.
        controller = Robolectric.buildActivity(Pm.class, new Intent(context, Pm.class)
                .putExtra("idsafar", newTrip(user, "0", "").s("id"))).setup();
        waitForToast("این سفر در دسترس نیست");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        open();
        pm.findViewById(R.id.imageButton7).performClick();
        waitForToast("لطفا پیام خود را بنویسید");
        // The warning toast alone is not enough: the chat table must also stay empty.
        assertEquals(0, sent().size());
    }
}
