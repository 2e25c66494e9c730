/*
 * Taps scan on the login screen and checks that the camera explanation shows while the request is
 * open. A refusal leaves the user on login with the settings dialog. After that dialog is
 * cancelled, a second scan that is allowed opens ScanningActivity.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login's scan asks for the camera with its explanation shown; refused -> the permission dialog; allowed -> the scanner. */
@RunWith(RobolectricTestRunner.class)
public class ScanPermissionTest {

    @Test
    public void cameraRefusedThenAllowed() throws Exception {
        Host.startToLogin();
        Screens.tap("tv_scan");
        // The explanation is on screen while the permission request is still waiting for an
        // answer.
        assertNotNull(Host.find("相机权限使用说明"));
        Host.answerPermissions(false);
        assertTrue(Host.top() instanceof LoginActivity);
        // Refusing removes the explanation and shows the dialog that has tv_setting, without
        // leaving login.
        assertNull(Host.find("相机权限使用说明"));
        assertNotNull(Host.find("tv_setting"));
        // Cancelling closes the dialog, so the second scan starts from the bare login screen.
        Screens.tap("tv_cancel");
        assertNull(Host.find("tv_setting"));

        Screens.tap("tv_scan");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.top() instanceof ScanningActivity, 5000));
        // tv_photos is the album button that ScanInvitationTest uses.
        assertNotNull(Host.find("tv_photos"));
    }
}
