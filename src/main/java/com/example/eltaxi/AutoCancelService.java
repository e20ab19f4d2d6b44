/*
 * Cancels a trip after a fixed wait. Each start command carrying both a trip id and a code begins
 * a two-minute countdown, and when it finishes the two values are posted as form fields through a
 * Volley queue created in onCreate. A trimmed response body of "1" posts a notification that opens
 * Main when tapped, and any response or error then stops the service. Only one countdown exists at
 * a time, because a new start cancels the previous timer, and onDestroy cancels the timer and
 * stops the queue.
 */
package com.example.eltaxi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Service لغو خودکار سفر.
 *
 * پس از اجرا، یک تایمر ۲ دقیقه‌ای فعال می‌شود. پس از پایان تایمر،
 * درخواست لغو به سرور ارسال شده و در صورت موفقیت، نوتیفیکیشن نمایش داده می‌شود.
 */
public class AutoCancelService extends Service {

    /** شناسه کانال نوتیفیکیشن */
    private static final String CHANNEL_ID = "auto_cancel_channel";
    
    /** کلید extra برای شناسه سفر */
    public static final String EXTRA_ID_SAFAR = "idsafar";
    
    /** کلید extra برای کد منحصر به فرد */
    public static final String EXTRA_UNIC_COD = "uniccod";
    
    /** URL API برای لغو سفر */
    public static final String AUTO_CANCEL_URL = "https://rideservice.example/app/autocancelsafar.php";

    /**
     * Holds only the most recent timer; a new start cancels the earlier one before replacing the
     * reference, and the remaining timer is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created in onCreate and stopped in onDestroy, so a cancel request still waiting in it at
     * that point may never be sent.
     */
    private RequestQueue queue;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        queue = Volley.newRequestQueue(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both extras are required; a command missing either starts no timer but still returns
        // START_NOT_STICKY, so the system does not recreate the service after killing it.
        String idsafar = intent.getStringExtra(EXTRA_ID_SAFAR);
        String uniccod = intent.getStringExtra(EXTRA_UNIC_COD);

        if (idsafar != null && uniccod != null) {
            startAutoCancelTimer(idsafar, uniccod);
        }

        return START_NOT_STICKY;
    }

    private void startAutoCancelTimer(final String idsafar, final String uniccod) {
        // Cancelling first keeps an earlier timer from also finishing and sending its own cancel
        // request.
        if (countDownTimer != null) countDownTimer.cancel();

        // 120000 ms in total with 1000 ms ticks, so the timer runs for two minutes and ticks once
        // a second.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The toast appears on ticks whose remaining whole seconds are a multiple of ten.
                if (millisUntilFinished / 1000 % 10 == 0) {
                    Toast.makeText(AutoCancelService.this, "سفر فعال (در جستجوی راننده ...)", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // Runs on the thread that created the timer once the countdown ends, using the ids
                // captured for this start.
                sendCancelRequest(idsafar, uniccod);
            }
        };

        countDownTimer.start();
    }

    private void sendCancelRequest(final String idsafar, final String uniccod) {
        StringRequest request = new StringRequest(Request.Method.POST, AUTO_CANCEL_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only the exact body "1" after trimming counts as success; any other body
                        // stops the service without a notification.
                        if (response.trim().equals("1")) {
                            // Success: Cancel completed
                            showCancelNotification();
                        }
                        stopSelf(); // Stop the service after task
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors stop the service with no notification.
                        stopSelf();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                // Sent as form fields in the POST body, which is how StringRequest encodes
                // getParams.
                Map<String, String> params = new HashMap<>();
                params.put("idsafar", idsafar);
                params.put("uniccod", uniccod);
                return params;
            }
        };

        queue.add(request);
    }

    private void showCancelNotification() {
        // Intent to open Main activity when tapped
        Intent intent = new Intent(this, Main.class);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK clears
        // the task so Main starts fresh when tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with UPDATE_CURRENT reuses one PendingIntent slot, and IMMUTABLE keeps
        // the receiver from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("سفر لغو شد")
                .setContentText("متاسفانه هیچ راننده\u200cای درخواست شما را قبول نکرد. لطفاً مجدداً درخواست دهید.")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notifManager != null) {
            // The fixed id 1 makes a later cancellation replace this notification rather than add
            // a second one.
            notifManager.notify(1, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        // queue is always set, because onCreate runs before onDestroy can.
        queue.stop();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O onward; earlier releases rely on the
        // builder's priority alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The channel is registered here, from onCreate, before any notification can be posted.
        NotificationChannel channel = NotificationHelper.createAutoCancelChannel();
        NotificationHelper.setChannelDescription(channel);
        
        NotificationManager manager =
                getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }
}
