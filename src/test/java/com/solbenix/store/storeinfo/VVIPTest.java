/*
 * Logs in as the owner of the second store and opens the VVIP poster screen, then checks the store
 * name, the hours, the QR code's payload, the details page and both share actions. The share
 * actions run in order: the first reports that the messaging app is missing, and the second asks
 * for storage permission and saves the image once it is granted.
 */
package com.solbenix.store.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Base64;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VVIP upgrade poster of the second store, opened by its owner: its code, the details, sharing, saving. */
@RunWith(RobolectricTestRunner.class)
public class VVIPTest {

    @Test
    public void poster() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400004", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "u1404");
        Host.startActivity("VVIPActivity", extras);
        // Waiting on the store name line shows the poster's data has loaded before its other texts
        // are checked.
        assertTrue(Host.waitFor(() -> Host.screen().contains("tv_store: \"徐汇体验店\""), 5000));
        assertTrue(Host.screen().contains("扫码升级门店VVIP"));
        assertTrue(Host.screen().contains("营业时间：10:00-22:00"));
        // The value InviteTest.qr reads from iv_code is Base64; decoded as UTF-8 it must be
        // store_vvip- followed by the owner id passed in the extras.
        assertEquals("store_vvip-u1404", new String(Base64.decode(InviteTest.qr("iv_code"), Base64.DEFAULT), "UTF-8"));

        Host.tap("tv_details");
        assertTrue(Host.screen().contains("升级门店VVIP：扫描门店码即可升级"));
        Host.back();

        Host.tap("ctv_share");
        Host.tap("tv_wechat_moments");
        assertEquals("请先安装并登录微信", Host.toast());
        Host.tap("ctv_share");
        Host.tap("tv_save_img");
        // Saving the image first raises a storage permission request, and the save toast comes
        // only after the grant.
        assertTrue(Host.screen().contains("permission request: android.permission.WRITE_EXTERNAL_STORAGE"));
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> "图片已保存到相册".equals(Host.toast()), 5000));
    }
}
