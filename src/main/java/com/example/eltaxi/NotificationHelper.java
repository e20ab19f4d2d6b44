/*
 * Static wrappers, each a single platform call. They create notification channels and set their
 * vibration and description, look up the availability channel, build a vibration effect, convert
 * an Instant to UTC, start foreground services, add a StrictMode check and register a non-exported
 * receiver. None of them holds state.
 */
package com.example.eltaxi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.os.VibrationEffect;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public abstract class NotificationHelper {
    /**
     * A notification posted later must use the id fcm_default_channel to land in this channel.
     */
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("fcm_default_channel", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Vibration must be enabled before the channel is registered with NotificationManager. After
     * registration, the system keeps its own settings and ignores such changes.
     */
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createServiceChannel() {
        // Low importance, so the service notification makes no sound.
        return new NotificationChannel("EltaxiChannel", "Eltaxi Service Channel", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * High importance lets notifications on this channel appear as heads-up alerts.
     */
    public static NotificationChannel createAutoCancelChannel() {
        return new NotificationChannel("auto_cancel_channel", "لغو خودکار سفر", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Returns null if no channel with this id has been created.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Uses the same id that getAvailabilityChannel reads, so the two methods pair up as lookup and
     * creation.
     */
    public static NotificationChannel createAvailabilityChannel(String channelName) {
        return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static VibrationEffect createVibrationEffect() {
        // A 500 ms pulse.
        return VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * The instant itself is unchanged; only offset +00:00 is attached, so the local fields of the
     * result equal the UTC clock time.
     */
    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("اعلان\u200cهای مربوط به لغو خودکار سفر پس از ۲ دقیقه انتظار");
    }

    /**
     * A service started this way must call startForeground soon after it starts, or the system
     * stops it.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Adds unbuffered I/O detection to a StrictMode thread policy builder. The caller still
     * chooses the penalty and builds the policy.
     */
    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void registerNotExportedReceiver(Login login, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver.
        login.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Makes the same call as startForegroundServiceCompat, but is typed to Main.
     */
    public static void startMainForegroundService(Main main, Intent intent) {
        main.startForegroundService(intent);
    }
}
