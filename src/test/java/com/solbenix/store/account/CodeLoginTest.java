/*
 * Logs in with an SMS code against the local server. The login screen switches to code mode, and a
 * code is requested for one phone and read back from the server. A wrong code must then leave the
 * login screen in place, and the real code must open the main screen.
 */
package com.solbenix.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with an SMS code: the code is sent (the server's log has it), the button counts down, a wrong code fails. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    @Test
    public void codeLogin() throws Exception {
        Host.startToLogin();
        Host.tap("tv_switch_code");
        Host.type("et_phone", "13800000001");
        Host.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13800000001") != null, 5000));
        String code = Host.server.lastCode("13800000001");
        assertTrue(Host.server.log().toString(), Host.server.log().toString().contains(code));
        // The button's text starting with digits shows that the countdown has begun; the wait
        // allows up to 3 s for it.
        assertTrue(Host.waitFor(() -> ((TextView) Host.find("tv_get_code")).getText().toString().matches("\\d+.*"), 3000));

        // The wrong code always differs from the real one: 111111 if the server sent 000000, else
        // 000000.
        Host.type("et_code", code.equals("000000") ? "111111" : "000000");
        Host.tap("tv_login_code");
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(Host.toast()), 5000));
        assertTrue(Host.top() instanceof LoginActivity);

        Host.type("et_code", code);
        Host.tap("tv_login_code");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
    }
}
