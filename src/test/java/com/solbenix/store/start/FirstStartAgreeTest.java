/*
 * On a first launch, the test checks that the disclaimer shows, that no consent is saved yet, and
 * that the update SDK has no context. Tapping agree saves the consent, starts the SDK and hides
 * the disclaimer. The splash screen then shows a skip countdown and moves to login.
 */
package com.solbenix.store.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.SplashActivity;
import com.solbenix.upgrade.XUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First start: the disclaimer shows; agreeing saves the consent, starts the waiting SDKs, counts down to login. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartAgreeTest {

    @Test
    public void agreeingCountsDownToTheLoginScreen() throws Exception {
        // The server is started before launch, so the app has it to answer from its first screen.
        Host.startServer();
        Host.launch();
        assertTrue(Host.top() instanceof SplashActivity);
        assertNotNull("the disclaimer shows", Host.find("tv_disclaimer"));
        assertFalse(CacheHelper.getInstance().isSeenDisclaimer());
        // The update SDK has no context until consent, which shows it has not been started yet.
        assertNull("no SDK before consent", XUpdate.get().getContext());

        Host.tap("ctv_agree");
        assertTrue(CacheHelper.getInstance().isSeenDisclaimer());
        assertNotNull("the SDKs waiting for consent have started", XUpdate.get().getContext());
        assertNull("the disclaimer is gone", Host.find("tv_disclaimer"));
        assertTrue(Host.top() instanceof SplashActivity);
        String label = ((TextView) Host.find("ctv_ignore")).getText().toString();
        // The countdown may already have ticked when it is read, so any digit from 1 to 3 before
        // 跳过 is accepted.
        assertTrue(label, label.matches("[1-3]跳过"));

        // With no tap on skip, the countdown alone leads to LoginActivity.
        assertTrue(Host.waitFor(() -> Host.top() instanceof LoginActivity, 5000));
    }
}
