/*
 * Runs AutoCancelService with Robolectric's paused main looper, whose clock idleFor advances, so
 * two minutes pass without real waiting. The first test checks that 10 seconds in, the trip is
 * still at level 0 with a toast shown. By 121 seconds it is at level 6, notification 1 opens Main,
 * and the service has stopped itself. The second test checks that a second start pushes the cancel
 * to two minutes after that start.
 */
package com.example.eltaxi;

import static com.example.eltaxi.EntezarTest.newTrip;
import static com.example.eltaxi.EntezarTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class AutoCancelServiceTest extends AppTest {

    @Test
    public void cancelsAnUnansweredTripAfterTwoMinutesAndNotifies() {
        Store.Row trip = newTrip(newUser(), "0", "");
        ServiceController<AutoCancelService> service = Robolectric.buildService(AutoCancelService.class,
                new Intent(context, AutoCancelService.class).putExtra("idsafar", trip.s("id")).putExtra("uniccod", trip.s("uniccod")))
                .create().startCommand(0, 1);
        // 10 + 111 = 121 simulated seconds puts the clock just past two minutes after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("سفر فعال (در جستجوی راننده ...)", ShadowToast.getTextOfLatestToast());
        assertEquals("0", trip.s("level"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(111));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The cancel travels over the network, so its notification is polled for rather than
        // expected right after idleFor.
        waitFor(() -> shadowOf(notifications).getNotification(1) != null);
        Notification cancelled = shadowOf(notifications).getNotification(1);
        assertEquals("سفر لغو شد", shadowOf(cancelled).getContentTitle().toString());
        assertEquals(Main.class.getName(), shadowOf(cancelled.contentIntent).getSavedIntent().getComponent().getClassName());
        // Level 6 is what the automatic cancel writes, unlike the level 4 that a cancel from the
        // trips list writes.
        assertEquals("6", trip.s("level"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void startedAgainItCancelsTwoMinutesAfterTheLastStart() throws InterruptedException {
        Store.Row trip = newTrip(newUser(), "0", "");
        ServiceController<AutoCancelService> service = Robolectric.buildService(AutoCancelService.class,
                new Intent(context, AutoCancelService.class).putExtra("idsafar", trip.s("id")).putExtra("uniccod", trip.s("uniccod")))
                .create().startCommand(0, 1);
        // The service is restarted at 60 s; at 60 + 61 = 121 s, the first start's two minutes are
        // over but the restart's are not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(2000); // time for a cancel sent two minutes after the first start to reach the backend
        assertEquals("0", trip.s("level"));
        // Another 60 s reaches 181 s, one second past two minutes after the restart, so the cancel
        // goes out and the service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals("6", trip.s("level"));
    }
}
