package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

/** Bind an applicant with a photo taken as material (uploaded as Base64): approved, the list reloads on PartnerEvent. */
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

        Host.tap("添加图片");
        Host.tap("拍照");
        Host.answerPermissions(true);
        // the camera app: a picture at the address it was given, then RESULT_OK
        Intent capture = Host.external.get(Host.external.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Fragment requester = ((FragmentActivity) Host.top()).getSupportFragmentManager().findFragmentByTag("ISResultFragment");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(requester.requireArguments().getString("camera_path")));
        shadowOf(Host.top()).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertTrue(Host.waitFor(() -> Host.server.log().stream().anyMatch(l -> l.startsWith("upload store_partner_application/")), 5000));
        Host.settle();

        Host.tap("ctv_bind");
        assertTrue(Host.screen().contains("您将与该合伙人绑定关系"));
        Host.tap("确认绑定");
        assertTrue(Host.waitFor(() -> Host.top() instanceof PartnerActivity && Host.find("已签约合伙人（3/10）") != null, 5000));
        assertNotNull(Host.find("意向合伙人（1）"));
        assertEquals("approved", CouponRoutes.applicationState(Host.server, "a1503"));

        Owner.tapInRow("吴申请   ", R.id.ctv_txt);
        assertTrue(Host.waitFor(() -> Host.find("ctv_relieve") != null, 5000));
        assertTrue(Host.screen().contains("tv_title: \"相关附件\""));
    }
}
