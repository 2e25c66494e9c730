package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.ScanningActivity;
import com.solbenix.store.activity.StoreRegister1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Scan an invitation at login: ScanningActivity's album button picks the picture from the gallery and decodes it;
 * an invitation code opens StoreRegister1 with its role and inviter, a picture with no such code is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanInvitationTest {

    @Test
    public void scanInvitations() throws Exception {
        Host.startToLogin();
        Screens.tap("tv_scan");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.top() instanceof ScanningActivity, 5000));

        Host.photo(Screens.qr("no invitation here"));
        pick();
        assertTrue(Host.waitFor(() -> "二维码无效".equals(Host.toast()), 5000));
        assertTrue(Host.top() instanceof ScanningActivity);

        Host.photo(Screens.invitation("store_partner", "u1"));
        pick();
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister1Activity, 5000));
        assertEquals("store_partner", Host.top().getIntent().getStringExtra("type"));
        assertEquals("u1", Host.top().getIntent().getStringExtra("id"));
    }

    /** The album button, the gallery's permission once, then the newest picture (the first in the grid). */
    private static void pick() throws Exception {
        Screens.tap("tv_photos");
        try {
            Host.answerPermissions(true);
        } catch (IllegalStateException alreadyGranted) {
            // asked only the first time
        }
        assertTrue(Host.waitFor(() -> Host.find("ivPicture#1") != null, 5000));
        Screens.tap("ivPicture#1");
    }
}
