package com.solbenix.store.store;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** What the tests of these screens do over and over: log in, tap as a user does (not twice within the app's 500 ms debounce), read a view. */
final class Steps {

    private Steps() {
    }

    static void login(String mobile) throws Exception {
        Host.startToLogin();
        Host.passwordLogin(mobile, "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
    }

    static void tap(String key) throws Exception {
        Host.run(600);
        Host.tap(key);
    }

    /** The text of the screen's first view with this id (a header's before a list's rows). */
    static String text(String id) {
        View v = Host.top().findViewById(Host.top().getResources().getIdentifier(id, "id", Host.top().getPackageName()));
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** A photo in the device's gallery (a JPEG of colour bands, well over the picker's 1 kB). */
    static void photo() throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) img.setRGB(x, y, (x * 0x10000 / 320 * 0x100) ^ (y * 255 / 240));
        }
        File f = File.createTempFile("photo", ".jpg");
        ImageIO.write(img, "jpg", f);
        Host.photo(f);
    }

    /** The screen's photo dialog -> the album, the gallery's permission the first time, the newest picture. */
    static void pickPhoto() throws Exception {
        tap("从相册选择");
        try {
            Host.answerPermissions(true);
        } catch (IllegalStateException alreadyGranted) {
            // asked only the first time
        }
        assertTrue(Host.waitFor(() -> Host.find("ivPicture#1") != null, 5000));
        tap("ivPicture#1");
    }
}
