/*
 * Logs in once so the session is saved, then relaunches the app. The app starts again at the
 * splash screen and must reach the main screen on its own.
 */
package com.solbenix.store.account;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A later start with a saved login opens the main screen instead of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedLoginStartTest {

    @Test
    public void savedLoginOpensMain() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Host.relaunch();
        assertTrue(Host.top() instanceof SplashActivity);
        // The switch from splash to main is given up to 6 s, one more than the other waits.
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 6000));
    }
}
