/*
 * Publishes 2.8.0 and follows the prompt on the login screen through the download to the install
 * request. After the permission is granted, the progress label replaces the upgrade button. When
 * the download ends the label goes away and exactly one external intent is sent: a view of the APK
 * through the FileProvider, whose bytes must match what the server serves. text() reads a TextView
 * by id and is shared with other upgrade tests.
 */
package com.solbenix.store.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.solbenix.store.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A newer version on the server: the login screen prompts; update downloads with progress, then the installer opens. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeNewerVersionTest {

    /**
     * Package-visible so UpgradeOnMainTest and UpgradeSameVersionTest can reuse it.
     */
    static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }

    @Test
    public void updateDownloadsWithProgressThenOpensTheInstallerOnce() throws Exception {
        Host.startServer().setClientVersion("2.8.0", "新增预约提醒；修复已知问题", false);
        Host.launch();
        Host.tap("同意");
        assertTrue(Host.waitFor(() -> Host.find("btn_upgrade") != null, 5000));
        assertEquals("V2.8.0", text("tv_version"));
        assertNotNull(Host.find("新增预约提醒"));
        assertNotNull(Host.find("修复已知问题"));

        Host.tap("btn_upgrade");
        Host.answerPermissions(true);
        // The label must end in a whole-number percent, for example 已下载42%.
        assertTrue(Host.waitFor(() -> Host.find("tv_progress") != null && text("tv_progress").matches("已下载\\d+%"), 3000));
        assertNull(Host.find("btn_upgrade"));
        assertTrue(Host.waitFor(() -> !Host.external.isEmpty(), 5000));
        // Running another 500 ms lets the UI finish after the intent is sent, so the label is gone
        // and a second intent would show up in the count.
        Host.run(500);

        assertNull(Host.find("tv_progress"));
        assertEquals(1, Host.external.size());
        Intent install = Host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the downloaded file, through the app's FileProvider (ISFileProvider), as the server serves it
        Application app = RuntimeEnvironment.getApplication();
        // The download is stored in the external cache's upgrade folder under the name of the file
        // the server serves, store-2.7.0.apk.
        File apk = new File(app.getExternalCacheDir(), "upgrade/store-2.7.0.apk");
        // The intent's data must be the content URI for that file under the app's provider
        // authority, not a plain file path.
        assertEquals(FileProvider.getUriForFile(app, "com.solbenix.store.fileprovider", apk), install.getData());
        // Reads the served file back from the server and compares bytes, so the saved download is
        // complete and unchanged.
        try (InputStream in = new URL(Host.server.url() + "files/store-2.7.0.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }
}
