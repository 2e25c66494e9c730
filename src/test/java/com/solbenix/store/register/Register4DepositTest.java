/*
 * Logs in with an account whose registration opens on StoreRegister4 and creates the deposit
 * order. The test picks WeChat, which cannot open here, and checks that the chosen channel is
 * stored on the payment. It then marks the payment paid on the stub server and expects the resumed
 * screen to reach the main screen. At that point the user has no registration step left and the
 * store is enabled.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreRegister4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/** StoreRegister4: the deposit order by WeChat (not installed here: the code's answer), unpaid until the test's own call pays it -> the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Register4DepositTest {

    @Test
    public void depositPaid() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000005", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister4Activity, 5000));
        // This account's deposit is ¥3,000.00, where the account on the online path is shown
        // ¥5,000.00.
        assertTrue(Host.waitFor(() -> "¥3,000.00".equals(text("tv_price")), 5000));

        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.find("tv_pay") != null, 5000));
        JsonObject order = RegistrationRoutes.record(Host.server, "registration_orders", "registrant", "13801000005");
        // The kind field separates this deposit order from the contract orders of StoreRegister3.
        assertEquals("deposit", order.get("kind").getAsString());
        assertEquals(3000.0, order.get("amount").getAsDouble(), 0);
        // WeChat must be chosen before tv_pay, because the chosen channel is saved with the
        // payment.
        Screens.tap("ll_wechat");
        Screens.tap("tv_pay");
        assertTrue(Host.waitFor(() -> "没有安装微信,请先安装微信".equals(Host.toast()), 5000));
        String tx = RegistrationRoutes.lastTxSn(Host.server, "13801000005");
        // wechat_app is the channel picked by tapping ll_wechat.
        assertEquals("wechat_app", RegistrationRoutes.record(Host.server, "order_payments", "tx_sn", tx).get("pay_from_chosen").getAsString());

        Screens.leaveAndReturn();
        Host.run(1500);
        // While the payment is still unpaid, the resumed screen stays on StoreRegister4.
        assertTrue(Host.top() instanceof StoreRegister4Activity);
        RegistrationRoutes.setPaid(Host.server, tx);
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        JsonObject u = RegistrationRoutes.record(Host.server, "users", "mobile", "13801000005");
        assertEquals("", u.get("schedule").getAsString());
        // s1003 is the store this account registers, and paying the deposit enables it.
        assertEquals("enabled", RegistrationRoutes.record(Host.server, "stores", "id", "s1003").get("state").getAsString());
    }

    /**
     * Returns null when the view is missing, so a waitFor that compares against a literal stays
     * false instead of throwing.
     */
    private static String text(String id) {
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
