/*
 * Checks where Splash sends the user: to Login when no one is signed in, and to Main once signIn
 * has run.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    private String routeOf(Splash splash) {
        // Moving the main looper on by two seconds runs Splash's delayed start before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesANewUserToLoginAndASignedInUserToMain() {
        assertEquals(Login.class.getName(), routeOf(Robolectric.buildActivity(Splash.class).setup().get()));
        signIn("09120000001");
        assertEquals(Main.class.getName(), routeOf(Robolectric.buildActivity(Splash.class).setup().get()));
    }
}
