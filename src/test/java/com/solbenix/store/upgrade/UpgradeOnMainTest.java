/*
 * Shows that the main screen makes its own version check. The server starts at the app's version,
 * so the login screen shows no prompt. 2.8.0 is published before logging in, and the prompt
 * appears once MainActivity is on top.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A version published after the login screen's check: the main screen's own check prompts for it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOnMainTest {

    @Test
    public void mainScreenPromptsForAVersionPublishedMeanwhile() throws Exception {
        Host.startServer();
        Host.launch();
        Host.tap("同意");
        // Gives the login screen's check time to finish and find nothing new.
        Host.run(1500);
        assertNull(Host.find("btn_upgrade"));

        // Publishing only now means any prompt must come from a check made after the login
        // screen's check.
        Host.server.setClientVersion("2.8.0", "新增预约提醒；修复已知问题", false);
        Host.type("et_phone_pass", "13800000001");
        Host.type("et_pass", "store123");
        Host.tap("tv_login_pass");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && Host.find("btn_upgrade") != null, 5000));
        assertEquals("V2.8.0", UpgradeNewerVersionTest.text("tv_version"));
    }
}
