/*
 * Binds a member from the owner's member list, running the form's local checks (empty name, a
 * ten-digit mobile) and the server's lookups (no order, a name that doesn't match it) before the
 * right pair opens BindVipDialog. The test ends by reading the stub server's member records
 * through MemberRoutes.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.BindPartnerVipActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MemberRoutes;

/** Bind a member: the order looked up by name and mobile, shown in BindVipDialog, confirmed; the list and its count grow. */
@RunWith(RobolectricTestRunner.class)
public class BindMemberTest {

    @Test
    public void bindMember() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("ll_my_vip");
        // The list's own count: 5 before the bind, 6 after it.
        assertTrue(Host.waitFor(() -> Host.screen().contains("我邀请的（5）"), 5000));
        Host.tap("tv_bind");
        assertTrue(Host.top() instanceof BindPartnerVipActivity);
        // The member form has no code field, unlike the partner form that shares
        // BindPartnerVipActivity.
        assertTrue(Host.screen().contains("绑定会员") && !Host.screen().contains("ed_code"));

        Host.tap("tv_bind");
        assertEquals("姓名不能为空", Host.toast());
        Host.type("ed_name", "陈会员");
        Host.type("ed_phone", "1380130002");
        Host.tap("tv_bind");
        // Read at once without waiting, because the number is refused locally before any request.
        assertEquals("请输入正确手机号", Host.toast());
        // no order for this number; a name other than the order's
        Host.type("ed_phone", "13801300099");
        Host.tap("tv_bind");
        assertTrue(Host.waitFor(() -> "未查询到该会员的订单".equals(Host.toast()), 5000));
        Host.type("ed_name", "陈先生");
        Host.type("ed_phone", "13801300021");
        Host.tap("tv_bind");
        assertTrue(Host.waitFor(() -> "会员姓名与订单不一致".equals(Host.toast()), 5000));

        Host.type("ed_name", "陈会员");
        Host.tap("tv_bind");
        // The dialog shows the order the server found for this name and mobile.
        assertTrue(Host.waitFor(() -> Host.screen().contains("tv_goods: \"超级会员年卡"), 5000));
        assertTrue(Host.screen().contains("tv_category: \"超级会员\""));
        Host.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreVipActivity, 5000));
        assertEquals("会员绑定成功", Host.toast());
        assertTrue(Host.screen(), Host.waitFor(() -> Host.screen().contains("我邀请的（6）") && Host.screen().contains("陈会员"), 5000));

        JsonObject m = MemberRoutes.member(Host.server, "13801300021");
        assertNotNull(m);
        // The record is bound by the logged-in owner's mobile, as a service member, in state
        // bound.
        assertEquals("13800000001", m.get("bound_by").getAsString());
        assertEquals("service", m.get("type").getAsString());
        assertEquals("bound", m.get("state").getAsString());
        // The failed lookup left no record for the number that had no order.
        assertNull(MemberRoutes.member(Host.server, "13801300099"));
    }
}
