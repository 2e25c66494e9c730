package com.solbenix.store.start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A later start with the consent saved: no disclaimer, the countdown, and the skip label goes on at once. */
@RunWith(RobolectricTestRunner.class)
public class LaterStartTest {

    @Test
    public void noDisclaimerAndSkipGoesOnAtOnce() throws Exception {
        Host.startToLogin();
        Host.relaunch();
        assertTrue(Host.top() instanceof SplashActivity);
        assertNull("no disclaimer", Host.find("tv_disclaimer"));

        Host.tap("ctv_ignore");
        assertTrue("the login screen opens before the countdown ends", Host.top() instanceof LoginActivity);
    }
}
