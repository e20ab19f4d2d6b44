/*
 * Robolectric tests for the Login screen's phone and SMS-code sign-in. The phone is entered with
 * the terms ticked, and the code goes into five boxes, typed by hand or filled from an SMS
 * Retriever broadcast. A phone the backend does not know also gets the info box for name and
 * referral code. That new user's city comes from a location fix, or from a city list when no fix
 * arrives. The tests read views through the activity's binding field and check toasts, started
 * intents and the user row in the store.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.example.eltaxi.databinding.LoginBinding;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class LoginTest extends AppTest {
    private Login login;
    private LoginBinding b;

    private void openLogin() {
        login = Robolectric.buildActivity(Login.class).setup().get();
        b = login.binding;
    }

    /** Enters the phone with the terms ticked and waits for the code boxes. */
    private void enterPhone(String phone) {
        openLogin();
        b.phoneInput.setText(phone);
        b.termsCheckbox.setChecked(true);
        b.actionButton.performClick();
        // The code boxes appear only after the backend has answered for the phone.
        waitFor(() -> b.codeBox.getVisibility() == View.VISIBLE);
    }

    private void typeCode(String code) {
        // The code fills one box per character, so it needs at least five characters, and the last
        // box takes everything from the fifth on.
        b.codeInput1.setText(code.substring(0, 1));
        b.codeInput2.setText(code.substring(1, 2));
        b.codeInput3.setText(code.substring(2, 3));
        b.codeInput4.setText(code.substring(3, 4));
        b.codeInput5.setText(code.substring(4));
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // Unlike the Entezar helper, no started intent is skipped here.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void grantLocation() {
        // Fine location is granted so the screen can ask for a fix instead of going straight to
        // the list.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theSupportButtonDialsTheBackendsSupportNumber() {
        openLogin();
        b.pshtibanibtn.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02144556677", dial.getDataString());
    }

    @Test
    public void aNewUserSignsInWithTheSmsCodeAndTheCityOfTheFixAndIsRegistered() {
        grantLocation();
        enterPhone("09125550001");
        // The info box shows because this phone has no row yet.
        assertEquals(View.VISIBLE, b.infoBox.getVisibility());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.70);
        fix.setLongitude(51.39);
        fix.setTime(System.currentTimeMillis());
        // A fix near the centre of the first city makes the screen toast that city.
        shadowOf((LocationManager) login.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitForToast("شهر شما: تهران");
        String code = Backend.store().user("09125550001").s("code");
        // The broadcast carries the code the backend stored; the screen pulls it from the message
        // into the boxes.
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> کد ورود شما به التاکسی: " + code));
        waitFor(() -> b.codeInput5.getText().toString().equals(code.substring(4)));
        b.fullnameInput.setText("نرگس کاظمی");
        b.referralInput.setText("ELT00001");
        b.actionButton.performClick();

        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
        Store.Row user = Backend.store().user("09125550001");
        assertEquals("1", user.s("registered"));
        assertEquals("نرگس کاظمی", user.s("fullname"));
        // The city found from the fix is stored as id "1".
        assertEquals("1", user.s("city"));
        assertEquals("ELT00001", user.s("referrer"));
        assertEquals("09125550001", Hawk.get("user"));
    }

    @Test
    public void aKnownUserIsSignedInOnlyByTheRightCode() {
        enterPhone("09120000002");
        assertEquals(View.GONE, b.infoBox.getVisibility());
        // All zeros is taken as a wrong code, so a toast shows and no screen is started.
        typeCode("00000");
        b.actionButton.performClick();
        waitForToast("کد تایید اشتباه است");
        assertNull(shadowOf(login).getNextStartedActivity());

        typeCode(Backend.store().user("09120000002").s("code"));
        b.actionButton.performClick();
        assertEquals(Main.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("09120000002", Hawk.get("user"));
    }

    @Test
    public void refusesAWrongPhoneAndUntickedTerms() {
        openLogin();
        // An empty phone is refused first; a valid phone with the terms unticked is refused next,
        // and the code boxes never show.
        b.actionButton.performClick();
        waitForToast("شماره موبایل را درست وارد کنید");
        b.phoneInput.setText("09125550002");
        b.actionButton.performClick();
        waitForToast("قوانین و مقررات را بپذیرید");
        assertEquals(View.GONE, b.codeBox.getVisibility());
    }

    @Test
    public void withoutAFixTheCityIsPickedFromTheList() {
        grantLocation();
        enterPhone("09125550003");
        // Fifteen virtual seconds pass with no fix, after which the negative button of the dialog
        // leads to the city list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CitySelectionDialog);
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.cityListView);
        // The list fills asynchronously with three cities; item 1 is chosen.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        shadowOf(cities).performItemClick(1);
        waitForToast("شهر شما: شیراز");
    }

    @Test
    public void theRulesAndPrivacyLinksOpenTheirPages() {
        openLogin();
        b.termsText.performClick();
        assertEquals("https://ride.example/rules.php", nextStarted().getDataString());
        b.harime.performClick();
        assertEquals("https://ride.example/privacy.php", nextStarted().getDataString());
    }
}
