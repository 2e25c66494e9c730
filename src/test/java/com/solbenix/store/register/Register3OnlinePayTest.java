package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.activity.StoreRegister4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/**
 * StoreRegister3, a store owner paying online: the order, its payment, BottomPayDialog, the payment service (no
 * Alipay on this device); back on the screen the result is polled and stays unpaid until the test's own call pays it;
 * then the deposit step.
 */
@RunWith(RobolectricTestRunner.class)
public class Register3OnlinePayTest {

    @Test
    public void ownerPaysOnline() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        assertTrue(Host.waitFor(() -> "80平米标准店订单".equals(text("tv_title_store")), 5000));
        assertEquals("¥19,800.00", text("tv_price"));

        Screens.tap("tv_next");
        assertEquals("请输入收货人", Host.toast());
        Host.type("ed_name", "赵收货");
        Host.type("ed_phone", "13801000001");
        Screens.tap("ll_address");
        Screens.pickArea("浙江省", "杭州市", "西湖区");
        Host.type("ed_add_detail", "文三路8号");
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.find("tv_pay") != null, 5000));
        JsonObject order = RegistrationRoutes.record(Host.server, "registration_orders", "registrant", "13801000001");
        assertEquals("online", order.get("business").getAsString());
        assertEquals(19800.0, order.get("amount").getAsDouble(), 0);
        assertEquals("杭州市", order.get("city").getAsString());

        Screens.tap("tv_pay");
        assertTrue(Host.waitFor(() -> "跳转失败，请安装支付宝APP后重试".equals(Host.toast()), 5000));
        String tx = RegistrationRoutes.lastTxSn(Host.server, "13801000001");
        assertNotNull(tx);

        Screens.leaveAndReturn();
        Host.run(2000);
        assertTrue(Host.top() instanceof StoreRegister3Activity);
        // while the polling goes on, the payment in progress is not yet told as not received
        assertEquals("跳转失败，请安装支付宝APP后重试", Host.toast());
        assertEquals(20, RegistrationRoutes.record(Host.server, "order_payments", "tx_sn", tx).get("state").getAsInt());

        RegistrationRoutes.setPaid(Host.server, tx);
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister4Activity, 5000));
        assertEquals("store_deposit_pay",
                RegistrationRoutes.record(Host.server, "users", "mobile", "13801000001").get("schedule").getAsString());
        assertTrue(Host.waitFor(() -> "¥5,000.00".equals(text("tv_price")), 5000));
    }

    private static String text(String id) {
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
