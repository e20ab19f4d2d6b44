package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.volley.NetworkDispatcher;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import backend.Backend;

/** Test harness: the local backend once per JVM, WorkManager for tests, the signed-in user, waiting for replies. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    protected Context context;

    @Before
    public void startBackend() {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Robolectric starts no content provider; Picasso's is set up as the manifest declares it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.eltaxi.com.squareup.picasso");
    }

    /** Replies still on their way land while this test ends, not in the next test's setup. */
    @After
    public void drain() throws InterruptedException {
        quiet();
    }

    /** Waits until the backend has had no request for half a second (at most a minute). */
    protected static void quiet() throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        do {
            Thread.sleep(100);
        } while (System.currentTimeMillis() - Backend.lastRequest() < 500 && System.currentTimeMillis() < end);
    }

    /** Live Volley network threads: each request queue started adds four (an earlier test's stopped queue may still be letting its go). */
    protected static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Stores the signed-in user the way Login does. */
    protected void signIn(String phone) {
        Hawk.init(context).build();
        Hawk.put("user", phone);
    }

    /** Waits until the view shows the text, then checks it (so a failure says what it showed instead). */
    protected static void assertShows(String expected, TextView view) {
        try {
            waitFor(() -> expected.equals(view.getText().toString()));
        } catch (AssertionError e) {
            assertEquals(expected, view.getText().toString());
        }
    }

    /** Runs the main looper until the condition holds (replies arrive there), failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
