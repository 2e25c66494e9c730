/*
 * Walks StoreRegister1Activity as a store owner through each rule in the order the form reports
 * them: empty name, a too-short phone, the signed choice, then the server's refusal for a number
 * already in use. A fresh number then gets a deliberately wrong code, which must leave no user
 * record. The real code then registers the owner and opens StoreRegister2Activity with schedule
 * store_input.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister1Activity;
import com.solbenix.store.activity.StoreRegister2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/** StoreRegister1 for a store owner: the form's own checks, then the server's (wrong code, a number already registered), then registered -> the store step. */
@RunWith(RobolectricTestRunner.class)
public class Register1RulesTest {

    @Test
    public void ownerFormAndServerChecks() throws Exception {
        Host.startToLogin();
        Bundle extras = new Bundle();
        extras.putString("type", "store_owner");
        extras.putString("id", "u1");
        Host.startActivity("StoreRegister1Activity", extras);
        Screens.tap("tv_next");
        assertEquals("姓名不能为空", Host.toast());
        Host.type("ed_name", "陈新店");
        // Ten digits, one short of the eleven-digit numbers used elsewhere, fails the form's phone
        // check.
        Host.type("ed_phone", "1380100002");
        Screens.tap("tv_next");
        assertEquals("请输入正确手机号", Host.toast());
        // This is the number the partner tests log in with, so the server reports it as already
        // registered.
        Host.type("ed_phone", "13800000001");
        Host.type("ed_code", "123456");
        Screens.tap("tv_next");
        assertEquals("请选择是否已签约", Host.toast());
        Screens.tap("rb_have");
        Screens.tap("tv_next");
        // This refusal comes from the server, so it is awaited, unlike the form's toasts above,
        // which are read at once.
        assertTrue(Host.waitFor(() -> "该手机号已注册".equals(Host.toast()), 5000));

        Host.type("ed_phone", "13801000021");
        Screens.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13801000021") != null, 5000));
        // Chooses a code sure to differ from the issued one: 000000, or 111111 if 000000 is the
        // issued code.
        String wrong = Host.server.lastCode("13801000021").equals("000000") ? "111111" : "000000";
        Host.type("ed_code", wrong);
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(Host.toast()), 5000));
        assertTrue(Host.top() instanceof StoreRegister1Activity);
        // No user record exists after the wrong code, so a failed check stores nothing.
        assertNull(RegistrationRoutes.record(Host.server, "users", "mobile", "13801000021"));

        // The issued code is still accepted after a wrong attempt.
        Host.type("ed_code", Host.server.lastCode("13801000021"));
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister2Activity, 5000));
        assertEquals("store_input", RegistrationRoutes.record(Host.server, "users", "mobile", "13801000021").get("schedule").getAsString());
    }
}
