package com.solbenix.store.register;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister3Activity;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/** What the registration tests share: the area popup (a PopupWindow, which Host's screen leaves out). */
public final class Screens {

    private Screens() {
    }

    /** Taps as a user does, a moment after the last tap (the app drops taps closer than half a second). */
    static void tap(String key) throws Exception {
        Host.run(500);
        Host.tap(key);
    }

    /** The user leaves the app (to a payment app, say) and comes back: the screen is paused and resumed. */
    static void leaveAndReturn() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("url", "about:blank");
        extras.putString("title", "");
        Host.startActivity("WebActivity", extras);
        Host.back();
    }

    /** A photo (JPEG) of a QR code holding this text (as a poster's invitation code is made), in a temp file. */
    public static File qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File f = File.createTempFile("qr-code", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }

    /** A poster's invitation code: Base64 of "role-user_id". */
    public static File invitation(String role, String userId) throws Exception {
        return qr(Base64.getEncoder().encodeToString((role + "-" + userId).getBytes(StandardCharsets.UTF_8)));
    }

    /** Taps the row with this text in the popup that shows, then lets the answer arrive. */
    static void tapInPopup(String text) throws Exception {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no popup on screen");
        if (!Host.waitFor(() -> find(w.getContentView(), text) != null, 5000)) {
            throw new AssertionError("nothing in the popup called " + text);
        }
        Host.run(500);
        find(w.getContentView(), text).performClick();
        Host.settle();
    }

    /** Picks province, city and district in the area popup. */
    static void pickArea(String province, String city, String district) throws Exception {
        tapInPopup(province);
        tapInPopup(city);
        tapInPopup(district);
    }

    /** Puts one voucher picture (a QR code of this text) in the gallery and picks it on StoreRegister3's voucher grid. */
    static void pickVoucher(String text) throws Exception {
        Host.photo(qr(text));
        tap("ll_image");
        tap("tv_photo");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.find("tvCheck#1") != null, 5000));
        tap("tvCheck#1");
        tap("ps_tv_complete");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity && Host.find("img_delete#1") != null, 5000));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.hasOnClickListeners() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
