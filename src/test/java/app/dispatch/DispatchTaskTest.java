/*
 * Runs DispatchTask on the calling thread with a DefaultScheduler whose executor is Runnable::run,
 * so the callback has fired by the time run() returns. The second scheduler argument is the
 * backend lookup. Returning null yields an exception that names the context's backend, and
 * throwing hands that same exception to the callback.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import org.junit.Test;

public class DispatchTaskTest {
    /** Scheduling that can't go ahead tells its callback why: an unregistered backend, or the registry's own failure. */
    @Test
    public void aFailedScheduleReachesTheCallback() {
        TransportContext context = TransportContext.builder().setBackendName("cct").build();
        EventInternal event = EventInternal.builder().setTransportName("trips").setEventMillis(1).setUptimeMillis(1)
                .setEncodedPayload(new EncodedPayload(Encoding.of("json"), new byte[0])).build();
        Exception[] told = new Exception[1];

        // A lookup that answers null for every name makes the backend count as unregistered.
        new DispatchTask(new DefaultScheduler(Runnable::run, name -> null, null, null, null), context, e -> told[0] = e, event).run();
        assertEquals("Transport backend 'cct' is not registered", told[0].getMessage());

        IllegalStateException down = new IllegalStateException("registry down");
        new DispatchTask(new DefaultScheduler(Runnable::run, name -> { throw down; }, null, null, null), context, e -> told[0] = e, event).run();
        // assertSame shows that the thrown exception reaches the callback unwrapped, not a new one
        // built around it.
        assertSame(down, told[0]);
    }
}
