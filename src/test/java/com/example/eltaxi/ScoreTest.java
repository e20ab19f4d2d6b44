/*
 * One Robolectric test drives the Score screen for a finished trip at level 3. It opens the screen
 * with the driver, trip, name and picture extras, rates five stars, toggles reason boxes and
 * writes a comment. After sending, it checks the route to Main, the toast and the score row stored
 * for the trip.
 */
package com.example.eltaxi;

import static com.example.eltaxi.EntezarTest.newDriver;
import static com.example.eltaxi.EntezarTest.newTrip;
import static com.example.eltaxi.EntezarTest.newUser;
import static com.example.eltaxi.EntezarTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class ScoreTest extends AppTest {

    @Test
    public void ratesTheFinishedTripWithReasonsAndGoesHome() {
        String d = newDriver();
        Store.Row trip = newTrip(newUser(), "3", d);
        signIn(trip.s("iduser"));
        Score score = Robolectric.buildActivity(Score.class, new Intent(context, Score.class).putExtra("iddriver", d)
                .putExtra("idsafarin", trip.s("id")).putExtra("drivername", "علی").putExtra("driverpicurl", "pics/d1.png")).setup().get();
        assertShows("علی", score.findViewById(R.id.tr_drivername2));

        ((RatingBar) score.findViewById(R.id.ratingBar)).setRating(5);
        // Five stars checks the positive button and disables the negative one.
        assertTrue(((RadioButton) score.findViewById(R.id.positive)).isChecked());
        assertFalse(score.findViewById(R.id.negative).isEnabled());
        GridLayout reasons = score.findViewById(R.id.checkBoxContainer);
        // The reason boxes are filled in asynchronously, so the test waits until there are four.
        waitFor(() -> reasons.getChildCount() == 4);
        assertEquals("رانندگی ایمن", ((CheckBox) reasons.getChildAt(0)).getText().toString());
        // Box 0 is clicked twice, which unchecks it, so only box 1 is chosen. The stored reasons
        // are a label followed by each chosen text and a comma.
        reasons.getChildAt(0).performClick();
        reasons.getChildAt(1).performClick();
        reasons.getChildAt(0).performClick();
        ((EditText) score.findViewById(R.id.description)).setText("سفر خوبی بود");
        score.findViewById(R.id.sendscore).performClick();

        assertEquals(Main.class.getName(), nextStarted(score).getComponent().getClassName());
        assertEquals("از ثبت نظر شما سپاسگزاریم", ShadowToast.getTextOfLatestToast());
        Store.Row saved = Backend.store().find("score", "idsafar", trip.s("id"));
        // The rating is stored in the float's string form, so 5 becomes 5.0.
        assertEquals("5.0", saved.s("score"));
        assertEquals("انتخاب ها:خوش‌برخورد,", saved.s("reasons"));
        assertEquals("سفر خوبی بود", saved.s("discription"));
        assertEquals(d, saved.s("iddriver"));
        assertEquals(trip.s("iduser"), saved.s("iduser"));
        // Sending both routes to Main and finishes this screen.
        assertTrue(score.isFinishing());
    }
}
