package com.solbenix.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call answered 401 clears the session and opens the login screen through the "/activity/login" route. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {

    @Test
    public void expiredTokenLeadsToLogin() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Host.server.expireSessions();
        Host.tap("img_setting");
        assertTrue(Host.top() instanceof SettingActivity);
        Host.back();  // the main screen reloads its home page on restart, with the expired token

        assertTrue(Host.waitFor(() -> Host.top() instanceof LoginActivity, 5000));
        assertFalse(CacheHelper.getInstance().getLogin());
        assertEquals("", CacheHelper.getInstance().getToken());
    }
}
