/*
 * Robolectric tests of two app pieces. The first checks that ImageCache.load stores a fetched
 * picture in CacheManager's "IMAGE" cache, so a later load of the same URL still works while the
 * server is out of reach. The second checks that ThreadPool runs queued PrioritizedTasks highest
 * priority first. setUp must run before each test: it starts the host's server through AppHost and
 * hands AppContext the Robolectric application.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynetia.D10.fashion.middleeast.arab.dubai.cache.CacheManager;

import host.AppHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCachedPictureIsNotFetchedAgain() throws Exception {
        String url = "http://img.example/pics/77/240.jpg";
        // The assertNull shows the picture is not cached before the first load, so the non-null
        // lookup after it shows that the load itself stored the picture under the "IMAGE" kind.
        assertNull(CacheManager.getInstance().getFromCache("IMAGE", url));
        assertNotNull(ImageCache.load(url));
        assertNotNull(CacheManager.getInstance().getFromCache("IMAGE", url));

        // AppHost.unreachable points http.proxyPort at a port it has just closed, only for the
        // lambda. A picture never loaded then comes back null, so the non-null second load of url
        // can only come from the cache.
        AppHost.unreachable(() -> {
            assertNull(ImageCache.load("http://img.example/pics/78/240.jpg"));
            assertNotNull(ImageCache.load(url));
        });
    }

    /**
     * Records its priority in ran as soon as it starts, then blocks on gate for up to 5 s. A latch
     * that is not yet counted down holds the pool's worker; a latch created at zero lets the task
     * return at once.
     */
    static class Task extends PrioritizedTask {
        final int priority;
        final List<Integer> ran;
        final CountDownLatch gate;

        Task(int priority, List<Integer> ran, CountDownLatch gate) {
            this.priority = priority;
            this.ran = ran;
            this.gate = gate;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void run() {
            ran.add(priority);
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared, so the worker thread can still
                // see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void thePoolRunsHigherPriorityTasksFirst() throws Exception {
        ThreadPool pool = new ThreadPool(1);
        List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch open = new CountDownLatch(0);
        // the single worker waits on the first task while the others queue up
        pool.addTask(new Task(0, ran, gate));
        // Polls for up to 100 × 50 ms (5 s) until task 0 has started, so the three tasks added
        // next wait in the queue instead of being taken by an idle worker.
        for (int i = 0; i < 100 && ran.isEmpty(); i++) {
            Thread.sleep(50);
        }
        pool.addTask(new Task(1, ran, open));
        pool.addTask(new Task(5, ran, open));
        pool.addTask(new Task(3, ran, open));
        // Opening the gate frees the single worker. The expected order 0, 5, 3, 1 against the
        // adding order 1, 5, 3 shows the queue is ordered by getPriority, highest first.
        gate.countDown();
        for (int i = 0; i < 100 && ran.size() < 4; i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of(0, 5, 3, 1), ran);
        pool.running = false;
    }
}
