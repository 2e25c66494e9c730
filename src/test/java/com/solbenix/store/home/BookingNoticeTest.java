package com.solbenix.store.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreBookingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A store with a booking waiting: the notice shows once a day, and opens the bookings, that one among them. */
@RunWith(RobolectricTestRunner.class)
public class BookingNoticeTest {

    @Test
    public void bookingNoticeOncePerDay() throws Exception {
        Home.login("13800900003");
        assertNotNull(Host.find("tv_go"));
        Host.tap("tv_go");
        assertTrue(Home.on(StoreBookingActivity.class));
        // the booking the notice tells of, waiting for confirmation
        assertTrue(Host.screen(), Host.waitFor(() -> Host.find("会员小林") != null && Host.find("确认预约") != null, 5000));

        Host.relaunch();
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && !Home.text("tv_name").isEmpty(), 8000));
        Host.run(1000);
        assertNull(Host.find("tv_go"));
    }
}
