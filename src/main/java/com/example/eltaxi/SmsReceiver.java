/*
 * Receives the SMS that the SMS Retriever hands on and passes the 5-digit sign-in code it holds to
 * its listener. Login registers it while it waits for the code.
 */
package com.example.eltaxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {

    public interface SmsListener {
        void onCodeReceived(String code);
    }

    private final SmsListener listener;

    public SmsReceiver(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || message == null) return;
        Matcher code = Pattern.compile("\\d{5}").matcher(message);
        if (code.find()) listener.onCodeReceived(code.group());
    }
}
