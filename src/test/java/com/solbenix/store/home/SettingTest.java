/*
 * Logs in as a partner and opens settings. It uploads an avatar picked from the gallery, clears
 * the cache, opens both agreements and logs out. It then relaunches to show that the login screen
 * comes first. It finally opens SettingActivity with a "phone" extra, the one case here where the
 * cancel-account entry appears, and steps through its dialogs. The order matters: the avatar and
 * agreements need the logged-in session, and the cancel-account part runs only after logout,
 * against a screen started directly with its extra.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ImageView;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.SettingActivity;
import com.solbenix.store.activity.WebActivity;

import stubs.server.MemberRoutes;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: the cache cleared, the two agreements, cancelling an account where the screen offers it, log out through
 * the session call; the next start goes to the login screen. The avatar: a picture picked from the gallery, uploaded,
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsThenLogOut() throws Exception {
        // A 200 by 200 gradient, red from x and blue from y: the pixel at (10, 5) is 10 * 0x010000
        // + 5 = 0x0A0005.
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) img.setRGB(x, y, x * 0x010000 + y);
        }
        // Written as a JPEG temp file, so the gallery has a real image file to offer.
        File picture = File.createTempFile("avatar", ".jpg");
        ImageIO.write(img, "jpg", picture);
        Home.login("13800900001");
        Host.tap("img_setting");
        assertTrue(Home.on(SettingActivity.class));
        // For this account the screen offers no cancel-account entry.
        assertNull(Host.find("ll_cancel_account"));

        // the avatar: a picture of the gallery picked, uploaded, shown
        Host.photo(picture);
        Host.tap("ll_heard");
        Host.tap("tv_photo");
        // The tap on tv_photo asks for the permission first, and the grid of pictures appears only
        // after it is granted.
        Host.answerPermissions(true);
        Host.tap("ivPicture#1");
        assertTrue(Host.waitFor(() -> "头像上传成功".equals(Host.toast()), 8000));
        String url = MemberRoutes.user(Host.server, "13800900001").get("avatar").getAsString();
        // The stub server's user record now points at the uploaded file, and the URL is the
        // failure message.
        assertTrue(url, url.endsWith("/files/avatar/1.jpg"));
        ImageView head = (ImageView) Host.find("img_heard");
        // The image is set after the upload, so the test waits for a drawable instead of checking
        // it at once.
        assertTrue(Host.waitFor(() -> head.getDrawable() != null, 8000));

        Host.tap("ll_cache");
        assertEquals("清除成功", Host.toast());
        // Clearing also empties the shown cache size.
        assertEquals("", Home.text("tv_cache"));

        Host.tap("ll_private");
        assertTrue(Home.on(WebActivity.class));
        assertEquals("隐私协议", Home.text("tv_title"));
        Host.back();
        Host.tap("ll_service");
        assertTrue(Home.on(WebActivity.class));
        assertEquals("服务协议", Home.text("tv_title"));
        Host.back();
        // Back from each agreement returns to settings, not to the main screen.
        assertTrue(Home.on(SettingActivity.class));

        Host.tap("tv_logout");
        assertTrue(Home.on(LoginActivity.class));
        assertTrue(Host.server.log().contains("logout 13800900001"));
        // Logout is checked on the server log and in the cached flag. The cleared flag is why the
        // relaunch below lands on LoginActivity.
        assertFalse(CacheHelper.getInstance().getLogin());
        Host.relaunch();
        assertTrue(Host.waitFor(() -> Host.top() instanceof LoginActivity, 8000));

        // the account the screen offers cancelling to: two notices, nothing sent
        Bundle extras = new Bundle();
        // With this phone the screen shows the cancel-account entry, which the logged-in partner
        // above did not get.
        extras.putString("phone", "10000000000");
        Host.startActivity("SettingActivity", extras);
        Host.tap("ll_cancel_account");
        assertEquals("注销账户", Home.text("tv_title"));
        // The first confirm leads to a second notice; the second confirm closes it.
        Host.tap("确定");
        assertNotNull(Host.find("您的账户存在未消费金额"));
        Host.tap("确定");
        assertNull(Host.find("您的账户存在未消费金额"));
    }
}
