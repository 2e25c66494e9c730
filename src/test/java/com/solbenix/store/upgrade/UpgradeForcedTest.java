/*
 * Starts the app against a server that publishes 2.8.0 as forced and waits for the upgrade prompt
 * after the agreement tap. It checks that the prompt has no cancel control and stays open after a
 * back press, with the login screen still underneath. It also checks that the dialog is set as not
 * cancelable, both by back and by a touch outside.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.dialog.ApkUpgradePromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A forced update: the prompt has no cancel, and neither back nor a touch outside closes it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeForcedTest {

    @Test
    public void forcedPromptCannotBeDismissed() throws Exception {
        // The third argument, true, marks this version as forced.
        Host.startServer().setClientVersion("2.8.0", "必须更新；修复支付问题", true);
        Host.launch();
        Host.tap("同意");
        assertTrue(Host.waitFor(() -> Host.find("btn_upgrade") != null, 5000));
        assertNull(Host.find("iv_cancel"));

        Host.back();
        assertNotNull(Host.find("btn_upgrade"));
        assertTrue(Host.top() instanceof LoginActivity);
        // getLatestDialog returns the dialog shown last; the cast fails the test if that is not
        // the upgrade prompt.
        ApkUpgradePromptDialog prompt = (ApkUpgradePromptDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(prompt).isCancelable());
        assertFalse(shadowOf(prompt).isCancelableOnTouchOutside());
    }
}
