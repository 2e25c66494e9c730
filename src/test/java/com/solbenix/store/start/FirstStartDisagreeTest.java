/*
 * On a first launch, tapping disagree closes every screen and leaves the disclaimer consent
 * unsaved.
 */
package com.solbenix.store.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First start: disagreeing with the disclaimer ends the app, and nothing is saved. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartDisagreeTest {

    @Test
    public void disagreeingExits() throws Exception {
        Host.startServer();
        Host.launch();
        Host.tap("ctv_disagree");
        // The 1.5 s run gives the app time to close its screens before the checks.
        Host.run(1500);
        assertNull("no screen left", Host.top());
        // The consent flag stays false, so the next launch shows the disclaimer again.
        assertFalse(CacheHelper.getInstance().isSeenDisclaimer());
    }
}
