package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.solbenix.store.Host;
import com.solbenix.store.activity.CooperationSubmitActivity;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The scan entry's own picture button: the gallery app answers with a picture; one without a code is refused, a
 * store's invitation code opens the application form for that store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodePictureTest {

    @Test
    public void scanPicture() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.startActivity("ScanCodeActivity", new Bundle());

        Host.tap("ll_scan_pic");
        Host.answerPermissions(true);
        pick(picture("blank.png", null));
        assertEquals("识别失败，请试试其它二维码", Host.toast());

        Host.tap("ll_scan_pic");
        pick(picture("store-code.png", Base64.encodeToString("store_partner-u1".getBytes("UTF-8"), Base64.NO_WRAP)));
        assertTrue(Host.waitFor(() -> Host.top() instanceof CooperationSubmitActivity, 5000));
        assertTrue(Host.waitFor(() -> Host.screen().contains("您正在申请与“静安旗舰店”合作"), 5000));
        assertTrue(Host.screen().contains("et_name: \"孙申请\""));
    }

    /** The gallery app answers with the file. */
    private static void pick(File file) throws Exception {
        Intent asked = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        Activity top = Host.top();
        shadowOf(top).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.settle();
    }

    /** A white picture, with the text's QR code on it when there is one. */
    private static File picture(String name, String text) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            for (int x = 0; x < 400; x++) {
                for (int y = 0; y < 400; y++) if (m.get(x, y)) b.setPixel(x, y, Color.BLACK);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
