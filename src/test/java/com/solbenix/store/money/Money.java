package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

/** What the money tests share: logging in to the main screen, and waiting for a text on the screen. */
final class Money {

    private Money() {
    }

    static void login(String mobile) throws Exception {
        Host.startToLogin();
        Host.passwordLogin(mobile, "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.run(1000);
    }

    /** Taps the view; the toast that tap showed, or null. */
    static String tapToast(String key) throws Exception {
        int before = ShadowToast.shownToastCount();
        Host.tap(key);
        Host.waitFor(() -> ShadowToast.shownToastCount() > before, 5000);
        return ShadowToast.shownToastCount() > before ? Host.toast() : null;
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
