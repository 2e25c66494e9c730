package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.CooperationSubmitActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.register.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubs.server.CooperationRoutes;

/**
 * A user applies to be a store's partner: the store's code picked from the album of the scan screen, name and phone
 * from the account, the SMS code, the checks in order, the ID card's two sides from the album and the camera; then the
 * application waits for the owner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CooperationSubmitTest {

    @Test
    public void apply() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        // the store's code, a picture in the gallery, read by the scan screen's album
        Host.photo(Screens.invitation("store_partner", "u1"));
        Host.startActivity("ScanCodeActivity", new Bundle());
        Host.tap("ll_scan_pic");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.top() instanceof CooperationSubmitActivity, 5000));
        assertTrue(Host.waitFor(() -> Host.screen().contains("et_name: \"孙申请\""), 5000));
        assertTrue(Host.screen().contains("ctv_submit: \"提交申请\""));

        Host.type("et_phone", "");
        Host.tap("ctv_submit");
        assertEquals("请输入手机号", Host.toast());
        Host.type("et_phone", "13801400003");
        Host.tap("ctv_submit");
        assertEquals("请输入验证码", Host.toast());
        Host.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13801400003") != null, 5000));
        Host.type("et_code", Host.server.lastCode("13801400003"));
        Host.tap("ctv_submit");
        assertEquals("请上传身份证正反面", Host.toast());
        assertTrue(Host.top() instanceof CooperationSubmitActivity);
        assertEquals("", CooperationRoutes.applicationState(Host.server, "13801400003", "s1"));

        // the ID card's sides, each a photo in the gallery, one picked in the album, one taken with the camera
        Host.photo(picture(0x3050C0));
        Host.tap("rl_front");
        Host.tap("相册");
        uploaded(1);
        Host.tap("ctv_submit");
        assertEquals("请上传身份证正反面", Host.toast());
        Host.photo(picture(0xC03030));
        Host.run(500);
        Host.tap("rl_back");
        Host.run(500);
        Host.tap("tv_camera");
        Host.answerPermissions(true);
        uploaded(2);

        Host.tap("ctv_submit");
        assertTrue(Host.waitFor(() -> Host.screen().contains("请等待门店店主确认与您的合伙人关系"), 5000));
        assertEquals("pending", CooperationRoutes.applicationState(Host.server, "13801400003", "s1"));
        assertTrue(Host.screen().contains("tv_title: \"静安旗舰店\""));
        assertNull(Host.find("ctv_submit"));
    }

    private static void uploaded(int n) throws Exception {
        assertTrue(Host.waitFor(() -> Host.server.log().stream().filter(l -> l.startsWith("upload ")).count() == n, 5000));
        Host.settle();
    }

    private static File picture(int rgb) throws Exception {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 200; y++) img.setRGB(x, y, rgb ^ (x * y & 0xFF));
        }
        File f = File.createTempFile("card", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }
}
