/*
 * Binds applicant 吴申请 to owner o1501 with one material photo and checks the result in the app and
 * on the stub server. picture() writes a generated JPEG to a temp file for Host.photo. The
 * add-image, camera and permission taps then lead to an upload that is detected through the server
 * log. After the bind is confirmed in a dialog, PartnerActivity shows 3/10 signed and 1 intended
 * partner, and application a1503 is approved. Finally, the bound row's text opens the detail form
 * with attachments.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.PartnerActivity;
import com.solbenix.store.activity.PartnerBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubs.server.CouponRoutes;

/** Bind an applicant with a photo from the gallery taken with the camera as material (uploaded as Base64): approved, the list reloads on PartnerEvent. */
@RunWith(RobolectricTestRunner.class)
public class PartnerBindPhotoTest {

    @Test
    public void bindWithPhoto() throws Exception {
        Owner.loginWithStore();
        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "o1501");
        Host.startActivity("PartnerActivity", extras);
        assertTrue(Host.waitFor(() -> Host.find("吴申请   ") != null, 5000));
        Owner.tapInRow("吴申请   ", R.id.ctv_bind);
        assertTrue(Host.waitFor(() -> Host.find("申请合伙时间：2026-12-10 11:00:00") != null, 5000));
        assertTrue(Host.top() instanceof PartnerBindActivity);

        Host.photo(picture());
        Host.tap("添加图片");
        Host.tap("拍照");
        Host.answerPermissions(true);
        // Only the log line's prefix is matched, since the test does not fix the rest of the
        // uploaded object's name.
        assertTrue(Host.waitFor(() -> Host.server.log().stream().anyMatch(l -> l.startsWith("upload store_partner_application/")), 5000));
        Host.settle();

        Host.tap("ctv_bind");
        assertTrue(Host.screen().contains("您将与该合伙人绑定关系"));
        Host.tap("确认绑定");
        assertTrue(Host.waitFor(() -> Host.top() instanceof PartnerActivity && Host.find("已签约合伙人（3/10）") != null, 5000));
        assertNotNull(Host.find("意向合伙人（1）"));
        // applicationState reads the stub server's record, so the approval is checked at its
        // source as well as on screen.
        assertEquals("approved", CouponRoutes.applicationState(Host.server, "a1503"));

        // The same row now opens the detail form, shown by the ctv_relieve button that
        // PartnerBindTest also finds for a signed partner.
        Owner.tapInRow("吴申请   ", R.id.ctv_txt);
        assertTrue(Host.waitFor(() -> Host.find("ctv_relieve") != null, 5000));
        assertTrue(Host.screen().contains("tv_title: \"相关附件\""));
    }

    /**
     * Fills a 320x240 RGB image with pixels that vary with x*y, so the JPEG is not one flat
     * colour, and writes it to a new temp file. For example, at x=3 and y=5, 15 & 0xFF is 15, and
     * 0x5060A0 ^ 15 gives 0x5060AF.
     */
    private static File picture() throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) img.setRGB(x, y, 0x5060A0 ^ (x * y & 0xFF));
        }
        File f = File.createTempFile("material", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }
}
