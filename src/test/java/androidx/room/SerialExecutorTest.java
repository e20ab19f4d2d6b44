/*
 * Checks SerialExecutor's serialization. In mode 0, twenty tasks go through a four-thread pool;
 * they must never overlap and must finish in submission order. In mode 1, the step that follows a
 * finished task must need the executor's lock, so that while the test holds the lock, activeTask
 * is not cleared.
 */
package androidx.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void runsTasksOneAtATimeInSubmissionOrder() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        SerialExecutor executor = new SerialExecutor(pool, 0);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        List<Integer> expected = new ArrayList<>();
        // running counts the tasks inside the body at the same moment; any task that enters while
        // another is inside bumps overlaps.
        AtomicInteger running = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            int n = i;
            expected.add(n);
            executor.execute(() -> {
                if (running.incrementAndGet() > 1) overlaps.incrementAndGet();
                // The 1 ms park widens the window in which a second task could start if tasks were
                // not serialized.
                LockSupport.parkNanos(1_000_000);
                order.add(n);
                running.decrementAndGet();
                done.countDown();
            });
        }
        // Waits at most ten seconds for all twenty tasks, so a stall fails the test instead of
        // hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(0, overlaps.get());
        assertEquals(expected, order);
    }

    /** In mode 1 too, a finished task polls the next one under the lock, so no submission can come in between. */
    @Test
    public void aFinishedTaskSchedulesTheNextUnderTheLock() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        SerialExecutor executor = new SerialExecutor(pool, 1);
        CountDownLatch release = new CountDownLatch(1);
        executor.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The lock is taken before the task is released, so once the task returns the pool thread
        // blocks on the lock. It does not poll the empty queue and set activeTask to null; the 300
        // ms give it time to reach that point.
        synchronized (executor.lock) {
            release.countDown();
            Thread.sleep(300);
            assertNotNull(executor.activeTask);
        }
        // Leaving the synchronized block lets the pool thread finish its step, so termination is
        // expected well within the timeout.
        pool.shutdown();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
    }
}
