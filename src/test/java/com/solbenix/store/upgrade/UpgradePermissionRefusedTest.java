/*
 * Refuses storage permission after the upgrade tap and checks that no download starts and a
 * permission dialog shows instead. The dialog's settings button closes it and sends exactly one
 * intent, to the app details settings page for this package.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.solbenix.store.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Storage permission refused on update: no download; GetPermissionsDialog leads to the app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePermissionRefusedTest {

    @Test
    public void refusedPermissionShowsGetPermissionsDialog() throws Exception {
        Host.startServer().setClientVersion("2.8.0", "新增预约提醒；修复已知问题", false);
        Host.launch();
        Host.tap("同意");
        assertTrue(Host.waitFor(() -> Host.find("btn_upgrade") != null, 5000));
        Host.tap("btn_upgrade");
        // false denies the request that the upgrade tap raised.
        Host.answerPermissions(false);

        assertNotNull(Host.find("权限申请"));
        assertNull(Host.find("tv_progress"));
        Host.tap("去设置");
        assertNull(Host.find("权限申请"));
        assertEquals(1, Host.external.size());
        Intent settings = Host.external.get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data names the app's package with the package: scheme, the form the details settings
        // action takes.
        assertEquals("package:com.solbenix.store", settings.getDataString());
    }
}
