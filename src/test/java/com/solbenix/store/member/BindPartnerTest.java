/*
 * Binds a partner from the partner list with an SMS code that the stub server issues and lastCode
 * reads back. A wrong code is tried first, so the refusal can be seen to leave the form open. The
 * result is checked both on screen and in the server's user and partner records.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.BindPartnerVipActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StorePartnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MemberRoutes;

/** Bind a partner by SMS code from the partner list: a wrong code refused, the right one binds; the list and its count grow. */
@RunWith(RobolectricTestRunner.class)
public class BindPartnerTest {

    @Test
    public void bindPartner() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("ll_my_partner");
        // Bound partners over the store's limit: 6 of 8 here, 7 after the bind.
        assertTrue(Host.waitFor(() -> Host.screen().contains("绑定合伙人（6/8）"), 5000));
        Host.tap("tv_bind");
        assertTrue(Host.top() instanceof BindPartnerVipActivity);
        assertTrue(Host.screen().contains("绑定合伙人"));

        Host.type("ed_name", "冯合伙");
        Host.type("ed_phone", "13801300007");
        Host.tap("tv_bind");
        // Name and mobile pass, so the code is the first missing field; it is refused locally
        // before any request.
        assertEquals("验证码不能为空", Host.toast());
        Host.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13801300007") != null, 5000));
        String code = Host.server.lastCode("13801300007");
        // A code sure to differ from the issued one.
        Host.type("ed_code", code.equals("000000") ? "111111" : "000000");
        Host.tap("tv_bind");
        assertTrue(Host.waitFor(() -> "验证码错误或已过期".equals(Host.toast()), 5000));
        assertTrue(Host.top() instanceof BindPartnerVipActivity);

        Host.type("ed_code", code);
        Host.tap("tv_bind");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StorePartnerActivity, 5000));
        assertEquals("合伙人绑定成功", Host.toast());
        // RefreshEvent(1): the "not yet qualified" tab, where the new partner is
        assertTrue(Host.screen(), Host.waitFor(() -> Host.screen().contains("绑定合伙人（7/8）") && Host.screen().contains("冯合伙"), 5000));

        JsonObject u = MemberRoutes.user(Host.server, "13801300007");
        assertNotNull(u);
        assertEquals("store_partner", u.get("role").getAsString());
        // The new user takes the partner role, and its partner record points at the owner's store
        // s1.
        assertEquals("s1", MemberRoutes.partner(Host.server, u.get("user_id").getAsString()).get("store_id").getAsString());
    }
}
