/*
 * A partner of one store ends the partnership the owner asked for. CooperationActivity is opened
 * by name with store s1 and no_back set, and it shows the owner's request and the store.
 * Submitting and then confirming the dialog ends the partnership. With no store left, the app
 * moves to ScanCodeActivity with its logout button shown, and the server records the application
 * as relieved.
 */
package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.CooperationActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.ScanCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CooperationRoutes;

/** A partner whose store owner asked to end the partnership confirms it; with no store left, the scan entry. */
@RunWith(RobolectricTestRunner.class)
public class CooperationRelieveTest {

    @Test
    public void relieve() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putString("store_id_values", "s1");
        extras.putBoolean("no_back", true);
        Host.startActivity("CooperationActivity", extras);
        // find also takes visible text; this waits for the text 确认解除 (confirm ending) to appear.
        assertTrue(Host.waitFor(() -> Host.find("确认解除") != null, 5000));
        assertTrue(Host.screen().contains("您收到店主发起的解除合作申请"));
        assertTrue(Host.screen().contains("静安旗舰店"));

        Host.tap("ctv_submit");
        // The dialog is asserted right after the tap, with no wait.
        assertTrue(Host.screen().contains("您将与该门店解除合伙人关系"));
        Host.tap("确定");
        assertTrue(Host.waitFor(() -> Host.top() instanceof ScanCodeActivity, 5000));
        assertEquals("解除绑定成功", Host.toast());
        assertTrue(Host.find("ctv_logout").isShown());
        assertEquals("relieved", CooperationRoutes.applicationState(Host.server, "13801400001", "s1"));
    }
}
