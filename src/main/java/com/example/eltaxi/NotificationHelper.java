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
    public static NotificationChannel createDefaultChannel() {
        // Importance 3 is IMPORTANCE_DEFAULT.
        return new NotificationChannel("fcm_default_channel", "Channel human readable title", 3);
    }

    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createServiceChannel() {
        // Importance 2 is IMPORTANCE_LOW, so the service notification makes no sound.
        return new NotificationChannel("EltaxiChannel", "Eltaxi Service Channel", 2);
    }

    public static NotificationChannel createAutoCancelChannel() {
        // Importance 4 is IMPORTANCE_HIGH.
        return new NotificationChannel("auto_cancel_channel", "لغو خودکار سفر", 4);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // Uses the same id that getAvailabilityChannel looks up, so once created it is found by
        // that lookup.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static VibrationEffect createVibrationEffect() {
        // A 500 ms pulse; -1 is DEFAULT_AMPLITUDE.
        return VibrationEffect.createOneShot(500L, -1);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("اعلان\u200cهای مربوط به لغو خودکار سفر پس از ۲ دقیقه انتظار");
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // Once started this way, the service must call startForeground soon or the system stops
        // it.
        context.startForegroundService(intent);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void registerExportedReceiver(Login login, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is RECEIVER_NOT_EXPORTED on the platform.
        login.registerReceiver(receiver, filter, 4);
    }

    public static void startMainForegroundService(Main main, Intent intent) {
        main.startForegroundService(intent);
    }
}
