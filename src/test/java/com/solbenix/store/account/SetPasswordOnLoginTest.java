/*
 * Password login for 13800000002 opens SetPasswordActivity, where two different entries are
 * refused and matching ones open the main screen. The result is then checked against the server
 * directly: the new password logs in and the old one is rejected.
 */
package com.solbenix.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A login answered password_invalid opens SetPasswordActivity; the password set there logs in afterwards. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordOnLoginTest {

    @Test
    public void invalidPasswordIsSetAnew() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000002", "init1234");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SetPasswordActivity, 5000));

        Host.type("et_pass_1", "newpass1");
        Host.type("et_pass_2", "newpass2");
        Host.tap("tv_sure");
        // The mismatch is asserted without a wait, right after the tap.
        assertEquals("两次密码输入不一致", Host.toast());

        Host.type("et_pass_2", "newpass1");
        Host.tap("tv_sure");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        // A 0000 code in the JSON reply marks a successful login.
        assertTrue(login("13800000002", "newpass1").contains("\"code\":\"0000\""));
        assertTrue(login("13800000002", "init1234").contains("手机号或密码错误"));
    }

    /**
     * Posts a password-login form straight to the server, outside the app. The path is appended to
     * url(), which therefore must end with a slash, and try-with-resources closes the response
     * after its body is read.
     */
    private static String login(String mobile, String password) throws Exception {
        Request r = new Request.Builder().url(Host.server.url() + "v1/session/login").post(new FormBody.Builder()
                .add("mobile", mobile).add("password", password).add("captcha", "").add("login_way", "password")
                .build()).build();
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            return response.body().string();
        }
    }
}
