/*
 * Publishes an unforced 2.8.0, puts it off with the prompt's cancel control on the login screen,
 * logs in, and checks that the main screen does not prompt for it. Opening Settings and tapping
 * the version row then shows the prompt for the same version, so a check on demand ignores the
 * put-off mark.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A normal update can be put off: the cancel closes the prompt without a download, the main screen's check skips
 * that version, and Settings' check on demand offers it again.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePutOffTest {

    @Test
    public void putOffOnLoginSkipsItOnMainAndSettingsOffersItAgain() throws Exception {
        Host.startServer().setClientVersion("2.8.0", "新增预约提醒；修复已知问题", false);
        Host.launch();
        Host.tap("同意");
        assertTrue(Host.waitFor(() -> Host.find("btn_upgrade") != null, 5000));
        // Cancel closes the prompt without starting a download or sending any external intent.
        Host.tap("iv_cancel");
        assertNull(Host.find("btn_upgrade"));
        assertNull(Host.find("tv_progress"));
        assertTrue(Host.external.isEmpty());

        Host.type("et_phone_pass", "13800000001");
        Host.type("et_pass", "store123");
        Host.tap("tv_login_pass");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && Host.find("img_setting") != null, 5000));
        // Gives the main screen's check time to finish before asserting that no prompt appeared.
        Host.run(1000);
        assertNull(Host.find("btn_upgrade"));

        Host.tap("img_setting");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SettingActivity, 3000));
        // The version row starts a check on demand.
        Host.tap("ll_version");
        assertTrue(Host.waitFor(() -> Host.find("btn_upgrade") != null, 3000));
        assertNotNull(Host.find("V2.8.0"));
    }
}
