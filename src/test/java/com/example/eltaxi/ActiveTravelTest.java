/*
 * Drives the ActiveTravel screen against the local backend. open() seeds a user with three trips,
 * at levels 0, 2 and 4, and waits until the list shows two rows. The tests then check the row
 * texts, the toast for an empty list, rows leaving after level changes and a pause and resume,
 * cancelling one trip or two, and which screen a row's select button starts. Trips are Store.Row
 * objects held by the backend, so a test can change a level directly and read back what a cancel
 * wrote.
 */
package com.example.eltaxi;

import static com.example.eltaxi.EntezarTest.newDriver;
import static com.example.eltaxi.EntezarTest.newTrip;
import static com.example.eltaxi.EntezarTest.newUser;
import static com.example.eltaxi.EntezarTest.nextStarted;
import static com.example.eltaxi.EntezarTest.row;
import static com.example.eltaxi.EntezarTest.text;
import static com.example.eltaxi.EntezarTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

public class ActiveTravelTest extends AppTest {
    private ActivityController<ActiveTravel> controller;
    private ActiveTravel screen;
    private RecyclerView rec;

    /** Opens my trips for a user with a trip waiting for a driver, one underway and one cancelled; the first two are listed. */
    private Store.Row[] open() {
        String user = newUser();
        // Only the underway trip gets a driver, from newDriver().
        Store.Row[] trips = {newTrip(user, "0", ""), newTrip(user, "2", newDriver()), newTrip(user, "4", "")};
        // Only the second trip gets its own end address, so its row can be told apart by
        // destination; the first keeps the one newTrip gives.
        trips[1].put("endaddress", "میدان تجریش");
        signIn(user);
        controller = Robolectric.buildActivity(ActiveTravel.class).setup();
        screen = controller.get();
        rec = screen.findViewById(R.id.rec);
        // Exactly two rows are awaited, so the level-4 trip must stay off the list.
        waitFor(() -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == 2);
        return trips;
    }

    @Test
    public void listsMyOpenTrips() {
        open();
        assertEquals("میدان آزادی", text(row(rec, 0), R.id.textmabda));
        assertEquals("برج میلاد", text(row(rec, 0), R.id.textmaghsad));
        assertEquals("میدان تجریش", text(row(rec, 1), R.id.textmaghsad));
    }

    @Test
    public void saysSoWhenThereIsNoOpenTrip() {
        signIn(newUser());
        Robolectric.buildActivity(ActiveTravel.class).setup();
        waitForToast("درحال حاظر سفری برای نمایش وجود ندارد");
    }

    @Test
    public void tripsNoLongerOpenLeaveTheListOnReturn() {
        Store.Row[] trips = open();
        // Both listed trips are moved behind the screen's back; after pause and resume the list
        // must come down to zero rows.
        trips[0].put("level", "4");
        trips[1].put("level", "5");
        controller.pause().resume();
        waitFor(() -> rec.getAdapter().getItemCount() == 0);
    }

    /** Taps the row's cancel and confirms; the confirmation runs when the main looper next runs. */
    private void confirmCancel(int position) {
        row(rec, position).findViewById(R.id.btncancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cancelsATrip() {
        Store.Row[] trips = open();
        confirmCancel(0);
        waitForToast("سفر شما لغو شد");
        // One row is left and the cancelled trip is stored at level 4, the same level the seeded
        // cancelled trip has.
        assertEquals(1, rec.getAdapter().getItemCount());
        assertEquals("4", trips[0].s("level"));
    }

    @Test
    public void cancelsTwoTripsBeforeTheFirstReply() throws InterruptedException {
        Store.Row[] trips = open();
        // Lets earlier requests settle and runs pending main-thread work, so the two cancels are
        // the only traffic.
        quiet();
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (Backend.store()) { // the backend answers the first cancel only once the second is confirmed
            confirmCancel(0);
            shadowOf(Looper.getMainLooper()).idle();
            confirmCancel(1);
        }
        // Both rows must go and both trips end at level 4, so the reply to the first cancel does
        // not lose or undo the second.
        waitFor(() -> rec.getAdapter().getItemCount() == 0);
        assertEquals("4", trips[0].s("level"));
        assertEquals("4", trips[1].s("level"));
    }

    @Test
    public void resumesAWaitingTripInEntezarAndOneUnderwayInStartSafar() {
        Store.Row[] trips = open();
        row(rec, 0).findViewById(R.id.btnsel).performClick();
        // The waiting trip opens Entezar with its own id and the fixed extra values checked below,
        // with uniccod empty.
        Intent waiting = nextStarted(screen);
        assertEquals(Entezar.class.getName(), waiting.getComponent().getClassName());
        assertEquals(trips[0].s("id"), waiting.getStringExtra("idsafar"));
        assertEquals("50000", waiting.getStringExtra("gust"));
        assertEquals("48000", waiting.getStringExtra("eltaxi"));
        assertEquals("", waiting.getStringExtra("uniccod"));
        // The trip that has a driver opens StartSafar instead.
        row(rec, 1).findViewById(R.id.btnsel).performClick();
        Intent underway = nextStarted(screen);
        assertEquals(StartSafar.class.getName(), underway.getComponent().getClassName());
        assertEquals(trips[1].s("id"), underway.getStringExtra("idsafar"));
    }
}
