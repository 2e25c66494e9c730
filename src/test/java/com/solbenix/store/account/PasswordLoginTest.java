/*
 * Drives password login through the login screen. Two inputs are refused by the view and a wrong
 * password by the server. The right password opens the main screen and marks the cached session as
 * logged in.
 */
package com.solbenix.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with phone and password: the view's checks, the server's refusal, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void passwordLogin() throws Exception {
        Host.startToLogin();

        // Both refusals are asserted at once with no wait, unlike the server's refusal further
        // down.
        Host.passwordLogin("13800000001", "");
        assertEquals("请输入密码", Host.toast());
        Host.passwordLogin("1380000", "store123");
        assertEquals("请输入正确手机号", Host.toast());

        Host.passwordLogin("13800000001", "wrong-pass");
        assertTrue(Host.waitFor(() -> "手机号或密码错误".equals(Host.toast()), 5000));
        assertTrue(Host.top() instanceof LoginActivity);

        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        assertTrue(CacheHelper.getInstance().getLogin());
    }
}
