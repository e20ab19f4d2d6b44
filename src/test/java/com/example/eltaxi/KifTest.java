/*
 * Robolectric tests for the Kif wallet screen. They cover the balance shown for the signed-in user
 * and the list of deposits and trip payments. They also cover the amount field with its step
 * buttons and minimum, and opening the payment page in a Custom Tab. The last tests cover
 * crediting the wallet from the payment page's callback link, both while the screen is open and
 * once across recreation. Each open signs in, starts the screen and waits until the balance
 * matches the user's row in the store.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class KifTest extends AppTest {

    @Test
    public void showsTheBalanceTheBackendHoldsForTheSignedInUser() {
        // Two users in turn must each see their own stored balance.
        open("09120000001");
        open("09120000002");
    }

    /** Opens the wallet of the user once it shows the balance the backend holds. */
    private Kif open(String phone) {
        signIn(phone);
        Kif kif = Robolectric.buildActivity(Kif.class).setup().get();
        assertShows(Backend.store().user(phone).s("balance"), kif.findViewById(R.id.txtmojodi));
        return kif;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyDepositsAndTripPayments() {
        // The user gets one deposit and one trip payment, so the list shows one row of each kind.
        Backend.store().add("transaction", "transaction_id", "9001", "user_id", "09150000001", "safari_id", "",
                "transaction_type", "increase", "amount", 50000, "transaction_date", "2025-05-01 10:00:00", "status", "0",
                "description", "شارژ کیف پول", "payment_token", "PAY9001", "RRN", "790010001");
        Backend.store().add("transaction", "transaction_id", "9002", "user_id", "09150000001", "safari_id", "77",
                "transaction_type", "decrease", "amount", 32000, "transaction_date", "2025-05-02 11:00:00", "status", "online",
                "description", "پرداخت هزینه سفر 77", "payment_token", "", "RRN", "");
        RecyclerView list = open("09150000001").findViewById(R.id.tarakoneshlist);
        waitFor(() -> list.getChildCount() == 2);
        // The later entry, the trip payment, is listed first.
        View trip = list.getChildAt(0), deposit = list.getChildAt(1);
        assertEquals("برداشت", text(trip, R.id.tv_type));
        assertEquals("32000 تومان", text(trip, R.id.tv_amount));
        // A trip payment's status shows a fixed trip-cost label instead of its description, while
        // a deposit shows its description.
        assertEquals("هزینه سفر", text(trip, R.id.tv_status));
        assertEquals("واریز", text(deposit, R.id.tv_type));
        assertEquals("شارژ کیف پول", text(deposit, R.id.tv_status));
        assertEquals("2025-05-01 10:00:00", text(deposit, R.id.tv_date));
    }

    @Test
    public void opensThePaymentPageForAnAmountOfAtLeastTenThousand() {
        Kif kif = open("09150000002");
        EditText amount = kif.findViewById(R.id.pricenum);
        kif.findViewById(R.id.btnIncrease).performClick();
        kif.findViewById(R.id.btnIncrease).performClick();
        // Each increase adds 1000, shown with a grouping separator: two clicks give 2,000.
        assertEquals("2,000", amount.getText().toString());
        for (int i = 0; i < 3; i++) kif.findViewById(R.id.btnDecrease).performClick();
        // Three decreases from 2,000 stop at 0 instead of going negative.
        assertEquals("0", amount.getText().toString());
        amount.setText("9999");
        assertEquals("9,999", amount.getText().toString());
        kif.findViewById(R.id.sendprice).performClick();
        // 9,999 is below the minimum, so a toast shows and nothing is started.
        assertEquals("مبلغ باید بیشتر از ۱۰,۰۰۰ تومان باشد", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(kif).getNextStartedActivity());
        amount.setText("25000");
        kif.findViewById(R.id.sendprice).performClick();
        Intent tab = shadowOf(kif).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // 25000 opens the payment page with the amount and the user's phone in the query, as a
        // Custom Tab carrying a session extra.
        assertEquals("https://service.example/app/pardakht.php?amount=25000&&phone=09150000002", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void creditsTheWalletWhenThePaymentPageReturns() {
        ActivityController<Kif> controller = Robolectric.buildActivity(Kif.class);
        // Signing in after building but before setup still makes the screen read this user.
        signIn("09150000003");
        Kif kif = controller.setup().get();
        long before = Backend.store().user("09150000003").n("balance");
        // The callback link is delivered to the running screen; its price of 30000 is added to the
        // balance and appears as one transaction row.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("eltaxi://callback?price=30000")));
        assertShows(String.valueOf(before + 30000), kif.findViewById(R.id.txtmojodi));
        RecyclerView list = kif.findViewById(R.id.tarakoneshlist);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("30000 تومان", text(list.getChildAt(0), R.id.tv_amount));
    }

    @Test
    public void creditsThePaymentOnceWhenTheScreenIsRecreated() throws InterruptedException {
        signIn("09150000004");
        long credited = Backend.store().user("09150000004").n("balance") + 30000;
        ActivityController<Kif> controller = Robolectric.buildActivity(Kif.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eltaxi://callback?price=30000"))).setup();
        waitFor(() -> Backend.store().user("09150000004").n("balance") == credited);
        // Recreation keeps the launching intent, so crediting again from it on the new instance
        // would raise the balance by a second 30000; quiet() lets that work settle before the
        // check.
        controller.recreate();
        quiet();
        assertEquals(credited, Backend.store().user("09150000004").n("balance"));
    }
}
