package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solbenix.store.Host;
import com.solbenix.store.activity.ScanningActivity;
import com.solbenix.store.activity.StoreRegister1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scan an invitation at login: ScanningActivity's album button picks the picture from the gallery and decodes it;
 * a store owner's and a partner's code open StoreRegister1 with that role, a picture with no such code is refused.
 */
@RunWith(RobolectricTestRunner.class)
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

        // back leads to the login screen (to the activity: the scanner's camera error dialog, left by this host's
        // missing camera, would take Host.back()); scan again, the camera is allowed already
        Host.top().onBackPressed();
        assertTrue(Host.waitFor(() -> Host.find("tv_scan") != null, 5000));
        Screens.tap("tv_scan");
        assertTrue(Host.waitFor(() -> Host.top() instanceof ScanningActivity, 5000));
        Host.photo(Screens.invitation("store_owner", "u1"));
        pick();
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister1Activity
                && "store_owner".equals(Host.top().getIntent().getStringExtra("type")), 5000));
    }

    private static View newest() {
        return Host.top().getWindow().getDecorView().findViewById(com.luck.picture.lib.R.id.ivPicture);
    }

    /** The album button, the gallery's permission once, then the newest picture (the first in the grid). */
    private static void pick() throws Exception {
        Screens.tap("tv_photos");
        Host.run(1000);
        try {
            Host.answerPermissions(true);
        } catch (IllegalStateException alreadyGranted) {
            // asked only the first time
        }
        // the picker's own window: the scanner below it may show its camera error dialog on this host
        assertTrue(Host.waitFor(() -> newest() != null, 5000));
        Host.run(500);
        View target = newest();
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        Host.settle();
    }
}
