/*
 * Robolectric tests of the Pishin screen. One test seeds a past trip for a phone number, signs
 * that user in and opens the activity. It then checks the single row the list shows and where the
 * back button goes. The other test holds the backend busy so the list request times out, then
 * checks that the loading dialog is gone.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class PishinTest extends AppTest {

    /**
     * Seeds one past trip with price 56000 and level 4 through KarbaryTest.pastTrip, signs in and
     * builds the activity through setup. It returns only once the recycler holds exactly one
     * child, so callers can read getChildAt(0) straight away.
     */
    private Pishin open(String phone) {
        KarbaryTest.pastTrip(phone, "56000", "4");
        signIn(phone);
        Pishin pishin = Robolectric.buildActivity(Pishin.class).setup().get();
        RecyclerView rec = pishin.findViewById(R.id.recpishine);
        waitFor(() -> rec.getChildCount() == 1);
        return pishin;
    }

    @Test
    public void listsMyPastTripsAndGoesBackToTheProfile() {
        Pishin pishin = open("09140000101");
        View row = ((RecyclerView) pishin.findViewById(R.id.recpishine)).getChildAt(0);
        assertEquals("میدان آزادی", ((TextView) row.findViewById(R.id.textmabda)).getText().toString());
        assertEquals("پژو 405 سفید", ((TextView) row.findViewById(R.id.textcar)).getText().toString());
        // The seeded 56000 comes back grouped by thousands, with a space after the currency word.
        assertEquals("56,000 تومان ", ((TextView) row.findViewById(R.id.texprice)).getText().toString());
        assertEquals("1403/02/10 ساعت: 14:20", ((TextView) row.findViewById(R.id.timetext)).getText().toString());
        assertEquals("سفر توسط شما لغو شده است", ((TextView) row.findViewById(R.id.canseltext)).getText().toString());
        // Back must both start Karbary and finish this screen; the two assertions below check each
        // half.
        pishin.findViewById(R.id.back).performClick();
        assertEquals(Karbary.class.getName(), shadowOf(pishin).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, pishin.isFinishing());
    }

    /** The backend is held busy past Volley's two tries, so the request times out. */
    @Test
    public void takesTheLoadingDialogAwayWhenTheRequestFails() {
        signIn("09140000102");
        // Locking Backend.store() is what holds the backend busy. The activity is built inside the
        // block so that its request goes out while the lock is held. The block ends only after the
        // toast reports TimeoutError.
        synchronized (Backend.store()) {
            Robolectric.buildActivity(Pishin.class).setup();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("TimeoutError"));
        }
        // Checked after the lock is released: the failure path itself must dismiss the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
