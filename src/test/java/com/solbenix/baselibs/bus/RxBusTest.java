/*
 * Checks the bus's type filtering and unregistering: a listener subscribed to TabPositionEvent on
 * the main thread is registered, gets the one event of its type while a RefreshEvent posted
 * alongside is skipped, then gets nothing after unregister.
 */
package com.solbenix.baselibs.bus;

import static org.junit.Assert.assertEquals;

import com.solbenix.baselibs.bus.annotation.Subscribe;
import com.solbenix.baselibs.bus.event.RefreshEvent;
import com.solbenix.baselibs.bus.event.TabPositionEvent;
import com.solbenix.baselibs.bus.thread.EventThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /**
     * Records every event its one subscriber method is handed, in arrival order.
     */
    public static class Listener {
        final List<Object> received = new ArrayList<>();

        @Subscribe(thread = EventThread.MAIN_THREAD)
        public void OnEvent(TabPositionEvent event) {
            received.add(event);
        }
    }

    @Test
    public void deliversEventsOfTheSubscribedTypeOnlyWhileRegistered() {
        Listener listener = new Listener();
        RxBus.get().register(listener);

        TabPositionEvent event = new TabPositionEvent(1);
        RxBus.get().post(event);
        RxBus.get().post(new RefreshEvent(1));
        // Delivery is on the main thread, so the looper is idled before the list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(event), listener.received);

        RxBus.get().unregister(listener);
        RxBus.get().post(new TabPositionEvent(2));
        ShadowLooper.idleMainLooper();
        assertEquals(1, listener.received.size());
    }
}
