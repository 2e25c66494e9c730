/*
 * Reads the owner's poster QR back with ZXing from the ImageView's bitmap, edits the name, saves
 * the poster, and then scans that saved picture from the login screen's album. Each permission is
 * answered right after the action that asks for it, with a refusal first so that its dialog can be
 * seen. The scan ends on StoreRegister1Activity with the role and id the QR carried.
 */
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
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PosterActivity;
import com.solbenix.store.activity.ScanningActivity;
import com.solbenix.store.activity.StoreRegister1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The store owner's referral poster: a QR of the Base64 "role-id" text, the name edited, the picture saved after the storage permission (refused first: the code's dialog), then scanned back from the album at login. */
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
        // The MIME decoder skips any line breaks the Base64 text may hold; the decoded text is the
        // role, a hyphen, then the user id.
        assertEquals("store_owner-u1", new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8));

        Host.tap("tv_edit");
        Host.type("ed_name", "张老板");
        Host.tap("tv_know");
        assertTrue(Host.screen().contains("推荐人：张老板"));

        Host.tap("tv_save");
        Host.answerPermissions(false);
        assertTrue(Host.screen(), Host.screen().contains("权限申请"));
        // Back closes the refusal's dialog so the save can be tried again.
        Host.back();
        Host.tap("tv_save");
        Host.answerPermissions(true);
        assertEquals("图片已保存到相册", Host.toast());

        // the saved poster scans back: logged out, the login screen's scan, the album, the poster
        Host.back();
        Host.tap("img_setting");
        // Logging out goes through the settings screen.
        Host.tap("tv_logout");
        assertTrue(Host.waitFor(() -> Host.top() instanceof LoginActivity, 5000));
        Host.run(500); // the app drops taps closer than half a second
        Host.tap("tv_scan");
        // Each permission prompt on the way is granted.
        Host.answerPermissions(true);
        assertTrue(Host.top() instanceof ScanningActivity);
        Host.run(500);
        Host.tap("tv_photos");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.find("ivPicture") != null, 5000));
        Host.tap("ivPicture");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister1Activity, 5000));
        assertEquals("store_owner", Host.top().getIntent().getStringExtra("type"));
        // The scan splits the poster's "store_owner-u1" into the type and id extras.
        assertEquals("u1", Host.top().getIntent().getStringExtra("id"));
    }
}
