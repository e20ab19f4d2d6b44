/*
 * Drives the StartSafar screen under Robolectric through a trip that a driver has already taken,
 * with the driver's side played by EntezarTest's driver helper and the backend's Store read and
 * written directly. Each test calls open first, which creates a driver, a user and a trip row,
 * signs in as the trip's user, starts the screen with the trip and driver ids, and waits for the
 * driver's name so that later steps act on a loaded screen. The screen keeps polling, so tests
 * change trip rows or send driver scripts and then wait for the views, toasts, dialogs or started
 * intents that follow. open sets controller, safar, trip and driverId, the helpers read them, and
 * close uses controller and safar to tear the screen down after each test.
 */
package com.example.eltaxi;

import static com.example.eltaxi.EntezarTest.driver;
import static com.example.eltaxi.EntezarTest.newDriver;
import static com.example.eltaxi.EntezarTest.newTrip;
import static com.example.eltaxi.EntezarTest.newUser;
import static com.example.eltaxi.EntezarTest.nextStarted;
import static com.example.eltaxi.EntezarTest.waitForToast;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;
import backend.Store;

public class StartSafarTest extends AppTest {
    private ActivityController<StartSafar> controller;
    private StartSafar safar;
    /**
     * The trip's store row. open writes its step and extra fields straight into it before the
     * screen starts, and tests read it afterwards to see what the backend recorded.
     */
    private Store.Row trip;
    private String driverId;

    /** Picasso's provider as the merged manifest would install it, and the two sounds the screen plays. */
    @Before
    public void picassoAndSounds() {
        // Robolectric's ShadowMediaPlayer rejects a data source that has no media info. Each raw
        // sound is therefore registered under its android.resource URI, with a 1000 ms duration
        // and no preparation delay.
        for (int raw : new int[] {R.raw.car_horn, R.raw.ringpm}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Closes the screen, then runs the main looper a moment: the replies still on their way must not reach it. */
    @After
    public void close() {
        // A test that fails before open leaves safar null, so there is nothing to close.
        if (safar == null) return;
        // The home-button test destroys the screen itself, and this check keeps the controller
        // from being taken through the lifecycle a second time.
        if (!safar.isDestroyed()) controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A trip a driver took, at that step (and with those fields), opened as Entezar opens it once matched; waits until it shows. */
    private void open(String step, String... fields) {
        driverId = newDriver();
        trip = newTrip(newUser(), "2", driverId);
        trip.put("step", step);
        // fields holds key, value pairs in turn. For example, "pricetakhfif", "45000" sets one
        // column, so an odd count would read past the array's end.
        for (int i = 0; i < fields.length; i += 2) trip.put(fields[i], fields[i + 1]);
        // Signs in as the trip's own user before the screen is built, so the screen starts as that
        // passenger.
        signIn(trip.s("iduser"));
        // setup runs create, start and resume. The extras idsafar and iddriver name the trip and
        // the driver the screen follows.
        controller = Robolectric.buildActivity(StartSafar.class, new Intent(context, StartSafar.class)
                .putExtra("idsafar", trip.s("id")).putExtra("iddriver", driverId)).setup();
        safar = controller.get();
        // Once the driver's name shows, the first trip fetch has landed, and every test treats the
        // screen as loaded from here on.
        assertShows("راننده " + driverId, view(R.id.tr_drivername));
    }

    private <T extends View> T view(int id) {
        return safar.findViewById(id);
    }

    private void step(String step) {
        // Moves the trip to that step from the driver's side, sending driver, idsafar and step as
        // parameters.
        driver("step.php", "driver", driverId, "idsafar", trip.s("id"), "step", step);
    }

    private void waitForStep2() {
        // The step-2 text in time_masafat is the sign that the screen has seen the trip start.
        // Tests wait on it before using controls that only work during the trip.
        assertShows("سفر خوبی را برای شما آرزومندیم", view(R.id.time_masafat));
    }

    @Test
    public void followsTheDriverUntilTheTripEnds() {
        open("0");
        assertShows("پژو سفید", view(R.id.tr_car));
        // The plate is spread over four views. Joined with spaces they must read 67 345 ب 12.
        assertEquals("67 345 ب 12", ((TextView) view(R.id.carplak1)).getText() + " " + ((TextView) view(R.id.varplak2)).getText()
                + " " + ((TextView) view(R.id.carplak3)).getText() + " " + ((TextView) view(R.id.carplak4)).getText());
        assertShows(" هزینه سفر: 50,000 تومان ", view(R.id.textprice));
        // Before the driver arrives, the line shows an estimate ending in minutes until arrival.
        // The number depends on distance, so only the ending is checked.
        waitFor(() -> ((TextView) view(R.id.time_masafat)).getText().toString().endsWith("دقیقه تا رسیدن راننده"));
        // Counted once polling is running, so any later growth would mean the polls had opened new
        // request queues.
        long threads = volleyThreads();

        // An arrival from the driver's side must replace the estimate with the driver-arrived
        // text.
        driver("arrive.php", "driver", driverId, "idsafar", trip.s("id"));
        assertShows("راننده شما رسید", view(R.id.time_masafat));
        step("2");
        waitForStep2();
        // At step 2 the trip is underway: paying is enabled and the cancel button is hidden.
        assertTrue(view(R.id.btnpardakht).isEnabled());
        assertEquals(View.GONE, view(R.id.canselsafar).getVisibility());
        assertTrue("the polls share the screen's one queue", volleyThreads() <= threads);
        // Step 3 ends the trip. The screen must then start Score with the trip id, the driver's id
        // and name, and the driver's picture path.
        step("3");
        Intent score = nextStarted(safar);
        assertEquals(Score.class.getName(), score.getComponent().getClassName());
        assertEquals(trip.s("id"), score.getStringExtra("idsafarin"));
        assertEquals(driverId, score.getStringExtra("iddriver"));
        assertEquals("راننده " + driverId, score.getStringExtra("drivername"));
        assertEquals("pics/d1.png", score.getStringExtra("driverpicurl"));
    }

    @Test
    public void showsTheStopTimeAndThePriceTheStopAdds() {
        open("2");
        // Turning a stop on makes the stop-time button appear with a running mm:ss counter. The
        // prefix 00:0 accepts any reading from 00:00 to 00:09, since the seconds keep moving.
        driver("stop.php", "driver", driverId, "idsafar", trip.s("id"), "on", "1");
        waitFor(() -> view(R.id.btntavaghof).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) view(R.id.btntavaghof)).getText().toString().startsWith("  مدت توقف: 00:0"));
        // Ending the stop within a minute counts as one whole minute, because the backend rounds
        // the stop up to minutes. One minute at 2,000 lifts 50,000 to 52,000.
        driver("stop.php", "driver", driverId, "idsafar", trip.s("id"), "on", "0");
        assertShows(" هزینه سفر: 52,000 تومان ", view(R.id.textprice));
    }

    private void assertDials(int button, String number) {
        // Expects the click to start a dial intent for the number, not to place a call.
        view(button).performClick();
        Intent dial = nextStarted(safar);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void callsTheDriver() {
        open("0");
        // The expected number is read from the driver's store row, so the check follows whatever
        // phone that driver was given.
        assertDials(R.id.btntel, Backend.store().find("driver", "melicod", driverId).s("phone"));
    }

    @Test
    public void callsSupport() {
        open("0");
        // Support's number comes from the support_phone setting.
        assertDials(R.id.poshtibanibtn, Backend.store().setting("support_phone"));
    }

    @Test
    public void countsTheDriversUnreadMessagesAndOpensTheChat() {
        open("0");
        // Message checks start with the screen. The count taken here lets the test confirm that
        // repeated checks add no request queues.
        long threads = volleyThreads();
        // A driver message arrives unread, and the badge must count it.
        driver("message.php", "idsafar", trip.s("id"), "message", "رسیدم");
        waitFor(() -> {
            // Advancing the main looper a second on each try lets the screen's timed message
            // checks fire under Robolectric's paused looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "1".equals(((TextView) view(R.id.numpm)).getText().toString());
        });
        assertTrue("the message checks share one queue", volleyThreads() <= threads);
        view(R.id.btnpm).performClick();
        Intent pm = nextStarted(safar);
        // The chat opens for this trip, with its id passed as idsafar.
        assertEquals(Pm.class.getName(), pm.getComponent().getClassName());
        assertEquals(trip.s("id"), pm.getStringExtra("idsafar"));
    }

    @Test
    public void sharesALiveTrackingLinkTheBackendServes() throws Exception {
        open("0");
        view(R.id.btnsharetravel).performClick();
        // The button starts a chooser, and the share text is inside the intent it wraps as
        // EXTRA_INTENT.
        Intent send = nextStarted(safar).getParcelableExtra(Intent.EXTRA_INTENT);
        String link = "https://ride-backend.example/share_travel.php?idsafar=" + trip.s("id");
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        // Fetching the link must return a page that names the driver, so the shared address is one
        // the backend actually serves. The page is decoded as UTF-8 because it is Persian.
        assertTrue(new String(new URL(link).openStream().readAllBytes(), UTF_8).contains("راننده " + driverId));
    }

    private void applyDiscount(String code) {
        ((EditText) view(R.id.textsettakhfif)).setText(code);
        view(R.id.btnsettakhfif).performClick();
    }

    @Test
    public void appliesADiscountCodeDuringTheTrip() {
        open("2");
        waitForStep2();
        // The discount box opens here only because the trip is already at step 2.
        view(R.id.seltakhfif).performClick();
        assertEquals(View.VISIBLE, view(R.id.takhfifbox).getVisibility());
        // OLD10 must be refused with the expiry message.
        applyDiscount("OLD10");
        waitForToast("مهلت این کد تخفیف تمام شده است");
        applyDiscount("FIRST20");
        // FIRST20 takes off 20 percent: 50,000 × 80 / 100 = 40,000. The new price is shown on
        // screen and stored as the trip's pricetakhfif.
        assertShows("هزینه سفر: 40,000 تومان", view(R.id.textprice));
        assertEquals("40000", trip.s("pricetakhfif"));
    }

    @Test
    public void aDiscountNeedsTheTripUnderwayACodeAndNoEarlierDiscount() {
        // With pricetakhfif already set, the screen shows the discounted 45,000 instead of the
        // 50,000 price.
        open("0", "pricetakhfif", "45000");
        assertShows(" هزینه سفر: 45,000 تومان ", view(R.id.textprice));
        // At step 0 the screen refuses a discount with a toast and keeps the box hidden.
        view(R.id.seltakhfif).performClick();
        waitForToast("تخفیف باید در زمان سفر اعمال شود");
        assertEquals(View.GONE, view(R.id.takhfifbox).getVisibility());
        step("2");
        waitForStep2();
        // An empty code is rejected before anything else is checked.
        applyDiscount("");
        waitForToast("لطفا کد تخفیف را وارد کنید");
        // The earlier 45,000 discount gets FIRST20 refused for this trip, even though the code
        // itself is valid.
        applyDiscount("FIRST20");
        waitForToast("این سفر قبلا از تخفیف استفاده کرده است");
    }

    @Test
    public void paysTheFareFromTheWallet() {
        open("2");
        // Set after open, when the user row exists. 80,000 covers the 50,000 fare.
        Backend.store().user(trip.s("iduser")).put("balance", "80000");
        waitForStep2();
        view(R.id.btnpardakht).performClick();
        // Paying takes the fare from the wallet, leaving 80,000 − 50,000 = 30,000, and marks the
        // trip's statusprice as online.
        waitForToast("پرداخت انجام و هزینه از حساب شما کسر شد");
        assertEquals("پرداخت شده", ((TextView) view(R.id.btnpardakht)).getText().toString());
        assertEquals("30000", Backend.store().user(trip.s("iduser")).s("balance"));
        assertEquals("online", trip.s("statusprice"));
        // Four seconds later, after further screen updates have had time to run, the pay button
        // must be disabled.
        long end = System.currentTimeMillis() + 4000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(view(R.id.btnpardakht).isEnabled());
    }

    @Test
    public void aBalanceBelowTheFareOffersTheWallet() {
        // The new user's balance is 0, below the 50,000 fare.
        open("2");
        waitForStep2();
        view(R.id.btnpardakht).performClick();
        // The refusal shows a low-balance dialog whose positive button opens the wallet screen
        // Kif.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog low = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("کمبود موجودی", shadowOf(low).getTitle().toString());
        low.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Kif.class.getName(), nextStarted(safar).getComponent().getClassName());
        // The balance stays at 0, so nothing was charged.
        assertEquals("0", Backend.store().user(trip.s("iduser")).s("balance"));
    }

    @Test
    public void cancellingTheTripGoesHome() {
        open("0");
        view(R.id.canselsafar).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Main.class.getName(), nextStarted(safar).getComponent().getClassName());
        assertEquals("سفر شما لغو شد", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Level 4 is the backend's mark for a trip the passenger cancelled.
        assertEquals("4", trip.s("level"));
        assertTrue(safar.isFinishing());
    }

    @Test
    public void aTripTheDriverCancelsCanBeRequestedAgain() {
        open("0");
        // The driver cancels from their side, and the screen must notice on a later poll and offer
        // to request again.
        driver("cancel.php", "driver", driverId, "idsafar", trip.s("id"));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("لغو سفر توسط راننده", shadowOf(cancelled).getTitle().toString());
        // Accepting creates a new trip. Entezar starts with the new trip's id, whose row is at
        // level 0 and carries the uniccod passed in the intent, with 50000 passed as gust.
        cancelled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent entezar = nextStarted(safar);
        assertEquals(Entezar.class.getName(), entezar.getComponent().getClassName());
        Store.Row again = Backend.store().find("trip", "id", entezar.getStringExtra("idsafar"));
        assertEquals("0", again.s("level"));
        assertEquals(again.s("uniccod"), entezar.getStringExtra("uniccod"));
        assertEquals("50000", entezar.getStringExtra("gust"));
        assertEquals("سفر شما مجدد ثبت شد", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeButtonGoesHomeAndTheClosedScreenNoLongerFollowsTheTrip() throws Exception {
        open("0");
        view(R.id.homebtn).performClick();
        assertEquals(Main.class.getName(), nextStarted(safar).getComponent().getClassName());
        assertTrue(safar.isFinishing());
        // Destroying the screen after this extra request is sent means its reply arrives at a dead
        // screen.
        safar.view_driver(); // a tick's request still on its way as the screen closes
        controller.pause().stop().destroy();
        // A driver cancel would make a live screen show its dialog, so no dialog must appear here.
        driver("cancel.php", "driver", driverId, "idsafar", trip.s("id"));
        long end = System.currentTimeMillis() + 2000;
        // Two seconds of one-second looper steps give the pending reply and any leftover polls
        // time to run before checking that no dialog was shown.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return System.currentTimeMillis() > end;
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
