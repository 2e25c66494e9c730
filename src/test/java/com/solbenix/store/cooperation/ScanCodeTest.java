/*
 * Logs in, then opens ScanCodeActivity with the "no_back" extra set and walks through its two
 * entries. The camera scan needs the permission answer before ScanningActivity can come up, and
 * back from there returns to the scan entry. The logout dialog is then cancelled once and
 * confirmed once. The login must come first, because the final checks look for that mobile
 * number's logout line in the stub server's log and for a cleared login flag in CacheHelper.
 */
package com.solbenix.store.cooperation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.ScanCodeActivity;
import com.solbenix.store.activity.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan entry of a user with no store: the camera scan after the permission, then log out through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    @Test
    public void scanAndLogOut() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putBoolean("no_back", true);
        Host.startActivity("ScanCodeActivity", extras);
        Host.tap("ll_scan_code");
        // Granted at once after the tap, with no IllegalStateException caught as the picture
        // test's helper does, so the request must be pending at this point.
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.top() instanceof ScanningActivity, 5000));
        Host.back();
        assertTrue(Host.top() instanceof ScanCodeActivity);

        Host.tap("ctv_logout");
        assertTrue(Host.screen().contains("确认退出？"));
        Host.tap("取消");
        // Cancelling leaves the scan entry on top, so the logout happens only through the confirm
        // button.
        assertTrue(Host.top() instanceof ScanCodeActivity);
        Host.tap("ctv_logout");
        Host.tap("确定");
        assertTrue(Host.waitFor(() -> Host.top() instanceof LoginActivity, 5000));
        // Both sides of the logout are checked: the cached flag on the device and the session call
        // recorded by the stub server.
        assertFalse(CacheHelper.getInstance().getLogin());
        assertTrue(Host.server.log().contains("logout 13801400003"));
    }
}
