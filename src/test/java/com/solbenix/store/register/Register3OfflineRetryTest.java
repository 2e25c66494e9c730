package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.activity.StoreRegisterApprovalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MemberRoutes;
import stubs.server.RegistrationRoutes;

/**
 * StoreRegister3, a store owner paying by bank transfer with one voucher: the server refuses the order once, and the
 * second 提交 sends it with the same voucher (not 请上传打款凭证).
 */
@RunWith(RobolectricTestRunner.class)
public class Register3OfflineRetryTest {

    @Test
    public void retryAfterRefusal() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity && Host.find("tv_price") != null, 5000));

        Screens.tap("rb_public");
        Screens.tap("tv_look");
        Screens.tap("tv_know");
        Host.type("ed_name", "赵收货");
        Host.type("ed_phone", "13801000001");
        Screens.tap("ll_address");
        Screens.pickArea("浙江省", "杭州市", "西湖区");
        Host.type("ed_add_detail", "文三路8号");
        Screens.pickVoucher("转账凭证 1");

        // the server is at another step for a moment, so it refuses the order
        JsonObject user = MemberRoutes.user(Host.server, "13801000001");
        user.addProperty("schedule", "store_input");
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> "当前注册步骤不能进行此操作".equals(Host.toast()), 5000));
        user.addProperty("schedule", "store_pay");
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegisterApprovalActivity, 5000));
        JsonObject order = RegistrationRoutes.record(Host.server, "registration_orders", "registrant", "13801000001");
        assertEquals(1, order.getAsJsonArray("images").size());
    }
}
