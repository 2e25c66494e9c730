package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.ScanningActivity;
import com.solbenix.store.activity.StoreRegister1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The scan entry's scanner, its album button: a code that is no invitation is refused there; a store's invitation
 * code goes on to the registration the scanner's album leads to, with the code's role and owner.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodePictureTest {

    @Test
    public void scanPicture() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.startActivity("ScanCodeActivity", new Bundle());
        Host.run(500);
        Host.tap("ll_scan_code");
        allow();
        assertTrue(Host.waitFor(() -> Host.top() instanceof ScanningActivity, 5000));

        Host.photo(qr("no invitation here"));
        pick();
        assertTrue(Host.waitFor(() -> "二维码无效".equals(Host.toast()), 5000));
        assertTrue(Host.top() instanceof ScanningActivity);

        Host.photo(qr(Base64.getEncoder().encodeToString("store_partner-u1".getBytes(StandardCharsets.UTF_8))));
        pick();
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister1Activity, 5000));
        assertEquals("store_partner", Host.top().getIntent().getStringExtra("type"));
        assertEquals("u1", Host.top().getIntent().getStringExtra("id"));
    }

    /** The scanner's album button, then the newest picture (the first in the grid). */
    private static void pick() throws Exception {
        Host.run(500);
        Host.tap("tv_photos");
        allow();
        // the picker's grid (the scanner's camera-failure dialog stays behind it, so ID#N would look there)
        assertTrue(Host.waitFor(() -> newest() != null, 5000));
        Host.run(500);
        View v = newest();
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.settle();
    }

    /** The first picture in the picker's grid. */
    private static View newest() {
        List<View> found = new ArrayList<>();
        collect(Host.top().getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, List<View> into) {
        if (!v.isShown()) return;
        if ("ivPicture".equals(Host.idName(v))) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static void allow() throws Exception {
        try {
            Host.answerPermissions(true);
        } catch (IllegalStateException alreadyGranted) {
            // asked only the first time
        }
    }

    static File qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File f = File.createTempFile("qrcode", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }
}
