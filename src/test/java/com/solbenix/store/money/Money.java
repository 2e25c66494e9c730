package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.WithdrawalActivity;

import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubs.server.MoneyRoutes;

/**
 * What the money tests share: logging in to the main screen, opening and submitting a withdrawal, picking a photo,
 * and waiting for a text on the screen.
 */
final class Money {

    private Money() {
    }

    static void login(String mobile) throws Exception {
        Host.startToLogin();
        Host.passwordLogin(mobile, "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.run(1000);
    }

    /** From the main screen to the withdrawal screen, its bank card shown. */
    static void openWithdrawal() throws Exception {
        Host.tap("tv_withdraw");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalActivity && has("中国工商银行（3334）"), 5000));
    }

    /** Submits the withdrawal and confirms it, back to the main screen; the request the server now holds last. */
    static JsonObject submitWithdrawal() throws Exception {
        Host.tap("tv_next");
        Host.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> "提现申请已提交".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        JsonArray all = MoneyRoutes.list(Host.server, "cash_outs");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** Taps the view; the toast that tap showed, or null. */
    static String tapToast(String key) throws Exception {
        int before = ShadowToast.shownToastCount();
        Host.tap(key);
        Host.waitFor(() -> ShadowToast.shownToastCount() > before, 5000);
        return ShadowToast.shownToastCount() > before ? Host.toast() : null;
    }

    /** Picks a JPEG photo from the gallery through the picker the tapped view opens (its "从相册选择" row). */
    static void pickPhoto(String tapId) throws Exception {
        File photo = new File(Host.top().getCacheDir(), "photo.jpg");
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, x * y * 997);
        ImageIO.write(img, "jpg", photo);
        Host.photo(photo);
        Activity screen = Host.top();
        Host.tap(tapId);
        Host.tap("从相册选择");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.find("ivPicture") != null, 5000));
        Host.tap("ivPicture#1");
        assertTrue(Host.waitFor(() -> Host.top() == screen, 5000));
    }

    /** True when the screen shows this text. */
    static boolean has(String text) {
        return Host.screen().contains(text);
    }

    /** True once the screen shows this text (within five seconds). */
    static boolean shows(String text) throws Exception {
        return Host.waitFor(() -> has(text), 5000);
    }
}
