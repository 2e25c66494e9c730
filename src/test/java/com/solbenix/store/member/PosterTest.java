package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The store owner's referral poster: a QR of the Base64 "role-id" text, the name edited, the picture saved after the storage permission (refused first: the code's dialog). */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    @Test
    public void ownerPoster() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("店主推荐");
        assertTrue(Host.top() instanceof PosterActivity);
        assertTrue(Host.screen().contains("推荐人：张店长") && Host.screen().contains("手机号：138****0001"));

        Bitmap qr = ((BitmapDrawable) ((ImageView) Host.find("img_code")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("store_owner-u1", new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8));

        Host.tap("tv_edit");
        Host.type("ed_name", "张老板");
        Host.tap("tv_know");
        assertTrue(Host.screen().contains("推荐人：张老板"));

        Host.tap("tv_save");
        Host.answerPermissions(false);
        assertTrue(Host.screen(), Host.screen().contains("权限申请"));
        Host.back();
        Host.tap("tv_save");
        Host.answerPermissions(true);
        assertEquals("图片已保存到相册", Host.toast());
    }
}
