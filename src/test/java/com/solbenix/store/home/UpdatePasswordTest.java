/*
 * Changes the password over two screens, a code check and then the new password, with the stub
 * server as the source of the SMS code, and proves the change by logging in afterwards. Local
 * checks are read from the toast at once; server answers are awaited.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.LoginActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SetPasswordActivity;
import com.solbenix.store.activity.SettingActivity;
import com.solbenix.store.activity.UpdatePasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings' password change: SMS code (a wrong one refused), the new password twice (a mismatch refused); it logs in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    @Test
    public void changePasswordThenLogIn() throws Exception {
        Home.login("13800900001");
        Host.tap("img_setting");
        assertTrue(Home.on(SettingActivity.class));
        Host.tap("ll_update_password");
        assertTrue(Home.on(UpdatePasswordActivity.class));
        // The masked number keeps the first three and the last four digits: 13800900001 shows as
        // 138****0001.
        assertTrue(Home.text("tv_phone").contains("138****0001"));

        Host.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13800900001") != null, 5000));
        // Picks a code that can't match: 111111 if the real one happens to be 000000, else 000000.
        Host.type("et_code", "000000".equals(Host.server.lastCode("13800900001")) ? "111111" : "000000");
        Host.tap("tv_next");
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(Host.toast()), 5000));
        Host.type("et_code", Host.server.lastCode("13800900001"));
        Host.tap("tv_next");
        assertTrue(Home.on(SetPasswordActivity.class));

        Host.type("et_pass_1", "newpass1");
        Host.type("et_pass_2", "newpass2");
        Host.tap("tv_sure");
        assertEquals("两次密码输入不一致", Host.toast());
        Host.type("et_pass_2", "newpass1");
        Host.tap("tv_sure");
        assertTrue(Home.on(LoginActivity.class));
        assertEquals("修改密码成功", Host.toast());

        Host.tap("tv_switch_pass");
        Host.passwordLogin("13800900001", "store123");
        // After the change the old password store123 is refused, and then the new one logs in.
        assertTrue(Host.waitFor(() -> "手机号或密码错误".equals(Host.toast()), 5000));
        Host.passwordLogin("13800900001", "newpass1");
        assertTrue(Home.on(MainActivity.class));
    }
}
