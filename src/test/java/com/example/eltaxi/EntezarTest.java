/*
 * Robolectric tests for the Entezar waiting screen, where a passenger waits for drivers to answer
 * a trip request. Each test creates its own user, driver and trip rows in the in-process backend
 * store. The test then plays the driver app by posting to the backend's driver scripts. Next it
 * opens the screen with the trip's fields as extras. Finally it checks the offer list, the toasts,
 * the next started screen and the trip row's level, driver and price. When a test opened the
 * screen, the controller is paused, stopped and destroyed after that test.
 */
package com.example.eltaxi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.StringJoiner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class EntezarTest extends AppTest {
    private ActivityController<Entezar> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    // ---- trip data shared by the trip screens' tests; each test makes its own user, driver and trip ----

    /** A passenger of its own. */
    static String newUser() {
        // Locking the store keeps id allocation and row creation together for any other code that
        // locks the same store object.
        synchronized (Backend.store()) {
            // Building the phone from a fresh id gives every call a different passenger; the phone
            // field of the returned row is what callers sign in with.
            return Backend.store().user("0915" + Backend.store().nextId() + "000").s("phone");
        }
    }

    /** A driver of its own, so no other test's trip makes him busy. */
    static String newDriver() {
        synchronized (Backend.store()) {
            // The national id is "00" plus a fresh id plus "0000", and the phone reuses it without
            // the leading "00"; for a next id of 42 that is id 00420000 and phone 0935420000.
            String id = "00" + Backend.store().nextId() + "0000";
            Backend.store().add("driver", "melicod", id, "fullname", "راننده " + id, "phone", "0935" + id.substring(2),
                    "namecar", "پژو", "systemcar", "405", "carcolor", "سفید", "modelcar", "1398", "pelak", "12,ب,345,67",
                    "picurl", "pics/d1.png", "lat", "35.7010", "lng", "51.3400");
            return id;
        }
    }

    /** A trip of the user as safar.php stores it, in that level, with that driver ("" for none). */
    static Store.Row newTrip(String user, String level, String driver) {
        synchronized (Backend.store()) {
            Store s = Backend.store();
            // The trip id and uniccod both come from fresh ids, and only level and driver vary.
            // The fixed prices put userprice at 50000 and eltaxiprice at 48000; the waiting screen
            // shows the latter as its base price.
            return s.add("trip", "id", s.nextId(), "iduser", user, "uniccod", s.nextId() + "00000", "startlat", "35.6997",
                    "startlang", "51.3380", "endlat", "35.7448", "endlang", "51.3753", "startaddress", "میدان آزادی",
                    "endaddress", "برج میلاد", "userprice", "50000", "eltaxiprice", "48000", "price", "50000",
                    "pricetakhfif", "0", "tavaghf", "0", "level", level, "step", "0", "statusprice", "0", "driver", driver,
                    "stopstart", "", "date", "2025-01-01", "time", "10:00");
        }
    }

    /** The driver app's side: posts to stubs/backend's /driver/ script, which answers "1" when done. */
    static void driver(String script, String... params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://ride-api.example/driver/" + script).openConnection();
            c.setDoOutput(true);
            StringJoiner body = new StringJoiner("&");
            // Params alternate name and value, so an odd count throws on params[i + 1]. Only
            // values are URL-encoded.
            for (int i = 0; i < params.length; i += 2) body.add(params[i] + "=" + URLEncoder.encode(params[i + 1], UTF_8));
            c.getOutputStream().write(body.toString().getBytes(UTF_8));
            // Any answer other than "1" fails the test, and the script name is the assertion
            // message, so the failure says which call went wrong.
            assertEquals(script, "1", new String(c.getInputStream().readAllBytes(), UTF_8));
        } catch (IOException e) {
            // Wrapped unchecked so tests can call driver(...) without declaring IOException.
            throw new UncheckedIOException(e);
        }
    }

    /** The next screen the activity starts (Dexter's permission screen aside), letting posted delays pass. */
    static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper by 500 ms of virtual time, so work the screen
            // posted with a delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Intents are drained until one is not for a class under "com.karumi"; an intent with
            // no component, such as an implicit one, is returned as it is.
            while ((next[0] = shadowOf(activity).getNextStartedActivity()) != null
                    && next[0].getComponent() != null && next[0].getComponent().getClassName().startsWith("com.karumi")) { }
            return next[0] != null;
        });
        return next[0];
    }

    /** The row at that position, once the list is laid out. */
    static View row(RecyclerView rec, int position) {
        // The recycler only binds rows after a measure and layout; a 1080x1920 exact size lays out
        // as many rows as fit, and findViewByPosition returns null for one that does not.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        return rec.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- Entezar ----

    /** Opens Entezar as the booking screens do after safar.php. */
    private Entezar open(Store.Row trip) {
        // Signing in first makes the screen act as the trip's passenger.
        signIn(trip.s("iduser"));
        // The extras carry eltaxiprice as "eltaxi" and userprice as "gust", plus the trip id and
        // uniccod; setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(Entezar.class, new Intent(context, Entezar.class)
                .putExtra("eltaxi", trip.s("eltaxiprice")).putExtra("gust", trip.s("userprice"))
                .putExtra("idsafar", trip.s("id")).putExtra("uniccod", trip.s("uniccod"))).setup();
        return controller.get();
    }

    @Test
    public void waitsWhileNoDriverIsOfferingAndShowsTheOffers() {
        Store.Row trip = newTrip(newUser(), "0", "");
        Entezar entezar = open(trip);
        RecyclerView rec = entezar.findViewById(R.id.rec);
        // A real second passes so the screen has polled at least once and found no offers before
        // the empty list and visible loader are checked.
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1000);
        assertEquals(0, rec.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, entezar.findViewById(R.id.loading).getVisibility());
        assertShows("48000", entezar.findViewById(R.id.textmabda));

        String d = newDriver();
        // The offer of 61000 is not the trip's 50000 userprice, so it is listed as a row to choose
        // rather than taken as an acceptance.
        driver("offer.php", "driver", d, "idsafar", trip.s("id"), "price", "61000");
        waitFor(() -> rec.getAdapter().getItemCount() == 1);
        View row = row(rec, 0);
        // The price text carries a trailing space. The car line joins name, system and colour,
        // then the model after a label.
        assertEquals("61000 تومان ", text(row, R.id.d_price));
        assertEquals("پژو 405 سفید مدل: 1398", text(row, R.id.d_car));
        assertEquals(View.GONE, entezar.findViewById(R.id.loading).getVisibility());

        // Withdrawing the only offer empties the list and brings the loader back.
        driver("cancel.php", "driver", d, "idsafar", trip.s("id"));
        waitFor(() -> rec.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, entezar.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aDriverAcceptingThePassengersPriceStartsTheTrip() {
        Store.Row trip = newTrip(newUser(), "0", "");
        String d = newDriver();
        // The acceptance is posted before the screen opens, so its first check already finds the
        // driver and starts StartSafar with the trip and driver ids.
        driver("accept.php", "driver", d, "idsafar", trip.s("id"));
        Entezar entezar = open(trip);
        Intent next = nextStarted(entezar);
        assertEquals(StartSafar.class.getName(), next.getComponent().getClassName());
        assertEquals(trip.s("id"), next.getStringExtra("idsafar"));
        assertEquals(d, next.getStringExtra("iddriver"));
    }

    @Test
    public void aBusyDriverAtThePassengersPriceIsPassedOver() {
        String d = newDriver();
        // A level 2 trip with this driver makes him busy before he offers at this trip's own
        // userprice.
        newTrip(newUser(), "2", d);
        Store.Row trip = newTrip(newUser(), "0", "");
        driver("offer.php", "driver", d, "idsafar", trip.s("id"), "price", trip.s("userprice"));
        Entezar entezar = open(trip);
        waitForToast("این راننده در حال حاضر سفر دیگری را انتخاب کرده است");
        // Three virtual seconds let any delayed start run, so the null check below proves no
        // screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(entezar).getNextStartedActivity());
        assertFalse(entezar.isFinishing());
    }

    @Test
    public void choosingAnOfferedDriverConfirmsHimForTheTrip() {
        Store.Row trip = newTrip(newUser(), "0", "");
        String d = newDriver();
        driver("offer.php", "driver", d, "idsafar", trip.s("id"), "price", "61000");
        Entezar entezar = open(trip);
        RecyclerView rec = entezar.findViewById(R.id.rec);
        waitFor(() -> rec.getAdapter().getItemCount() == 1);
        row(rec, 0).findViewById(R.id.btnsel).performClick();
        Intent next = nextStarted(entezar);
        assertEquals(StartSafar.class.getName(), next.getComponent().getClassName());
        assertEquals(trip.s("id"), next.getStringExtra("idsafar"));
        assertEquals("راننده شما انتخاب شد", ShadowToast.getTextOfLatestToast());
        // The row object reflects the backend's update: level 2, the chosen driver, and price set
        // to his offer of 61000.
        assertEquals("2", trip.s("level"));
        assertEquals(d, trip.s("driver"));
        assertEquals("61000", trip.s("price"));
    }

    @Test
    public void choosingARowAfterAnOfferLeavesConfirmsThatRowsDriver() {
        Store.Row trip = newTrip(newUser(), "0", "");
        String gone = newDriver(), chosen = newDriver(), other = newDriver();
        driver("offer.php", "driver", gone, "idsafar", trip.s("id"), "price", "66000");
        driver("offer.php", "driver", chosen, "idsafar", trip.s("id"), "price", "71000");
        driver("offer.php", "driver", other, "idsafar", trip.s("id"), "price", "69500");
        Entezar entezar = open(trip);
        RecyclerView rec = entezar.findViewById(R.id.rec);
        waitFor(() -> rec.getAdapter().getItemCount() == 3);
        // Laying out up to position 2 binds all three offer rows before the first one is
        // withdrawn.
        row(rec, 2);
        driver("cancel.php", "driver", gone, "idsafar", trip.s("id"));
        waitFor(() -> rec.getAdapter().getItemCount() == 2);
        // After the 66000 offer leaves, position 0 holds the 71000 offer; clicking it must confirm
        // that row's driver, not the driver who was first when the rows were bound.
        View row = row(rec, 0);
        assertEquals("71000 تومان ", text(row, R.id.d_price));
        row.findViewById(R.id.btnsel).performClick();
        nextStarted(entezar);
        assertEquals(chosen, trip.s("driver"));
        assertEquals("71000", trip.s("price"));
    }

    private void cancel(Entezar entezar) {
        // The cancel button only opens a confirmation dialog; the positive button is what sends
        // the cancel.
        entezar.findViewById(R.id.laghv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cancellingTheRequestClosesTheScreen() {
        Store.Row trip = newTrip(newUser(), "0", "");
        Entezar entezar = open(trip);
        cancel(entezar);
        waitFor(entezar::isFinishing);
        assertEquals("سفر شما لغو شد", ShadowToast.getTextOfLatestToast());
        // A passenger cancel leaves the trip at level 4.
        assertEquals("4", trip.s("level"));
    }

    @Test
    public void aCancelTheBackendRefusesKeepsTheScreen() {
        Store.Row trip = newTrip(newUser(), "0", "");
        Entezar entezar = open(trip);
        // Moving the trip to level 3 behind the screen's back makes the backend refuse the cancel,
        // so the error toast shows and the screen stays open.
        trip.put("level", "3");
        cancel(entezar);
        waitForToast("خطا در لغو سفر");
        assertFalse(entezar.isFinishing());
    }

    private TestDriver twoMinutesPass(Store.Row trip) throws Exception {
        // The screen enqueues unique work named after the trip id. Its first WorkInfo is marked as
        // having met its constraints and initial delay, so WorkManager's test driver runs it now
        // instead of after the delay.
        WorkInfo work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("auto_cancel_" + trip.s("id")).get().get(0);
        TestDriver testDriver = WorkManagerTestInitHelper.getTestDriver(context);
        testDriver.setAllConstraintsMet(work.getId());
        testDriver.setInitialDelayMet(work.getId());
        return testDriver;
    }

    @Test
    public void unansweredForTwoMinutesTheTripIsCancelledAndCanBeRestarted() throws Exception {
        Store.Row trip = newTrip(newUser(), "0", "");
        Entezar entezar = open(trip);
        twoMinutesPass(trip);
        // The worker itself moves the unanswered trip to level 6 before the screen's dialog
        // appears.
        assertEquals("6", trip.s("level"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("متاسفانه هیچ راننده‌ای درخواست شما را قبول نکرد.", text(cancelled.getWindow().getDecorView(), android.R.id.message));
        // Confirming the dialog restarts the request, returning the trip to level 0 while the
        // screen stays open.
        cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("سفر مجدداً راه‌اندازی شد");
        assertEquals("0", trip.s("level"));
        assertFalse(entezar.isFinishing());
    }

    @Test
    public void noAutoCancelOnceADriverHasTakenTheTrip() throws Exception {
        Store.Row trip = newTrip(newUser(), "0", "");
        open(trip);
        // With a driver already holding the trip at level 2, the worker ends FAILED and leaves the
        // level alone.
        trip.put("level", "2");
        twoMinutesPass(trip);
        assertEquals(WorkInfo.State.FAILED,
                WorkManager.getInstance(context).getWorkInfosForUniqueWork("auto_cancel_" + trip.s("id")).get().get(0).getState());
        assertEquals("2", trip.s("level"));
    }
}
