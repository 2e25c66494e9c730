package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.ScanningActivity;
import com.solbenix.store.activity.StoreRegister1Activity;
import com.solbenix.store.register.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan entry's scanner, its album button: a code that is no invitation is refused there; a store's invitation
 * code goes on to the registration the scanner's album leads to, with the code's role and owner.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodePictureTest {

    @Test
    public void scanPicture() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.startActivity("ScanCodeActivity", new Bundle());
        Host.run(500);
        Host.tap("ll_scan_code");
        allow();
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

    /** The scanner's album button, then the newest picture (the first in the grid). */
    private static void pick() throws Exception {
        Host.run(500);
        Host.tap("tv_photos");
        allow();
        assertTrue(Host.waitFor(() -> Host.find("ivPicture#1") != null, 5000));
        Host.run(500);
        Host.tap("ivPicture#1");
    }

    private static void allow() throws Exception {
        try {
            Host.answerPermissions(true);
        } catch (IllegalStateException alreadyGranted) {
            // asked only the first time
        }
    }
}
