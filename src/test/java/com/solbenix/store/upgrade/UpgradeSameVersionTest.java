package com.solbenix.store.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The server holds the app's own version: no prompt on login or main; Settings' check answers as the code does
 * for "no new version" (nothing: no prompt, no toast; the row keeps showing V2.7.0). A version published meanwhile
 * is found by the next check from Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeSameVersionTest {

    @Test
    public void noPromptAndSettingsCheckIsSilentUntilANewerVersionIsOut() throws Exception {
        Host.startServer();
        Host.launch();
        Host.tap("同意");
        Host.run(1500);
        assertNull(Host.find("btn_upgrade"));

        Host.type("et_phone_pass", "13800000001");
        Host.type("et_pass", "store123");
        Host.tap("tv_login_pass");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && Host.find("img_setting") != null, 5000));
        Host.run(1000);
        assertNull(Host.find("btn_upgrade"));

        Host.tap("img_setting");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SettingActivity, 3000));
        int toasts = ShadowToast.shownToastCount();
        Host.tap("ll_version");
        Host.run(1000);
        assertNull(Host.find("btn_upgrade"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("V2.7.0", UpgradeNewerVersionTest.text("tv_version"));

        Host.server.setClientVersion("2.8.0", "新增预约提醒；修复已知问题", false);
        Host.tap("ll_version");
        assertTrue(Host.waitFor(() -> Host.find("btn_upgrade") != null, 3000));
    }
}
