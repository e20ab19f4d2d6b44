/*
 * Robolectric tests of ReferralActivity. Each test links a friend to the signed-in user's referral
 * code in the store and gives the friend one trip at level 3, then opens the screen. The tests
 * check the code, counts and points, copying and sharing the code, and the reward list with its
 * claim buttons. A claim through the button records a claim row whose key is the phone, a colon
 * and 1. It also credits the balance by 20000 and lowers the points from 15 to 5. The activity's
 * own check refuses a reward that was loaded as out of reach.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ReferralActivityTest extends AppTest {

    /** Signs in a user whose code brought in one friend with one finished trip: 10 + 5 points. */
    private ReferralActivity open(String phone, String friend) {
        // The code is read from the store before sign-in, and the screen must show this same
        // value.
        String code = Backend.store().user(phone).s("referral_code");
        Backend.store().user(friend).put("referrer", code);
        Backend.store().add("trip", "id", Backend.store().nextId(), "iduser", friend, "level", "3");
        signIn(phone);
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        assertShows(code, referral.findViewById(R.id.tvReferralCode));
        RecyclerView rewards = referral.findViewById(R.id.rvRewards);
        // At least two rows must be laid out, because the tests read rows 0 and 1.
        waitFor(() -> rewards.getChildCount() > 1);
        return referral;
    }

    /**
     * Uses getChildAt, so row must be a laid-out child; a row off screen gives null and a
     * NullPointerException.
     */
    private static Button claimButton(ReferralActivity referral, int row) {
        return ((RecyclerView) referral.findViewById(R.id.rvRewards)).getChildAt(row).findViewById(R.id.btnGet);
    }

    @Test
    public void showsMyCodeAndStats() {
        ReferralActivity referral = open("09170071001", "09170071002");
        // The codes follow the phones here: 09170071001 gives ELT71001, and 09170071003 gives
        // ELT71003 below.
        assertEquals("ELT71001", referral.tvReferralCode.getText().toString());
        assertShows("1", referral.findViewById(R.id.tvSignupsCount));
        assertShows("1", referral.findViewById(R.id.tvTravelsCount));
        assertShows("15", referral.findViewById(R.id.tvPoints));
    }

    @Test
    public void copiesAndSharesMyCode() {
        ReferralActivity referral = open("09170071003", "09170071004");
        referral.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ELT71003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("کد معرف کپی شد", ShadowToast.getTextOfLatestToast());
        referral.findViewById(R.id.btnShare).performClick();
        // Sharing wraps an ACTION_SEND intent in a chooser, so the shared text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(referral).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("کد معرف: ELT71003"));
    }

    @Test
    public void showsWhichRewardsICanClaim() {
        ReferralActivity referral = open("09170071005", "09170071006");
        // With 15 points the first reward can be claimed and the second cannot.
        assertEquals("دریافت", claimButton(referral, 0).getText().toString());
        assertTrue(claimButton(referral, 0).isEnabled());
        assertEquals("امتیاز کم", claimButton(referral, 1).getText().toString());
        assertFalse(claimButton(referral, 1).isEnabled());
    }

    @Test
    public void claimsARewardAndRefusesOneOutOfReach() {
        ReferralActivity referral = open("09170071007", "09170071008");
        long balance = Backend.store().user("09170071007").n("balance");
        claimButton(referral, 0).performClick();
        // Points fall from 15 to 5, so the first reward costs 10.
        assertShows("5", referral.findViewById(R.id.tvPoints));
        assertEquals("جایزه «اعتبار ۲۰ هزار تومانی» برای شما ثبت شد", ShadowToast.getTextOfLatestToast());
        assertNotNull(Backend.store().find("claim", "key", "09170071007:1"));
        assertEquals(balance + 20000, Backend.store().user("09170071007").n("balance"));
        // After the claim the list reloads, and with only 5 points the first reward is out of
        // reach as well.
        waitFor(() -> "امتیاز کم".equals(claimButton(referral, 0).getText().toString()));
        // The local guard: a reward loaded as out of reach is not sent.
        referral.claimReward(referral.rewardsList.get(1));
        // claimReward is called directly because that row's button is disabled and cannot be
        // clicked.
        assertEquals("شرایط دریافت جایزه را ندارید", ShadowToast.getTextOfLatestToast());
    }
}
