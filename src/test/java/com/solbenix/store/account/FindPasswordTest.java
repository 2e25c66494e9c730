/*
 * Resets a password starting from the login screen. FindPasswordActivity is opened through its
 * static starter rather than a tap, and the phone is verified with the code the server recorded.
 * The new password is entered twice, and the app must return to the login screen with a success
 * toast. Logging in with the new password then opens the main screen.
 */
package com.solbenix.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.FindPasswordActivity;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FindPasswordActivity, started by Intent: phone and SMS code, a new password, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        Host.startToLogin();
        FindPasswordActivity.startActivity(Host.top());
        assertTrue(Host.waitFor(() -> Host.top() instanceof FindPasswordActivity, 3000));

        Host.type("et_phone", "13800000001");
        Host.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13800000001") != null, 5000));
        Host.type("et_code", Host.server.lastCode("13800000001"));
        Host.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SetPasswordActivity, 5000));

        Host.type("et_pass_1", "reset123");
        Host.type("et_pass_2", "reset123");
        Host.tap("tv_sure");
        assertTrue(Host.waitFor(() -> Host.top() instanceof LoginActivity, 5000));
        assertEquals("修改密码成功", Host.toast());

        // The reset lands on the login screen, which is switched to password mode before the new
        // password is used.
        Host.tap("tv_switch_pass");
        Host.passwordLogin("13800000001", "reset123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
    }
}
