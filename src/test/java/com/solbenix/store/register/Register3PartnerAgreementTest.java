/*
 * Logs in as a partner whose registration opens on StoreRegister3 and checks that the order is
 * refused until the agreement is ticked. The test opens the agreement page and comes back, ticks
 * the box, creates the order and starts payment. The payment app cannot open, so the test marks
 * the payment paid on the stub server itself. After that, the resumed screen must move to the main
 * screen with the user logged in and no registration step left.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/** A partner pays online: the agreement must be ticked (read in WebActivity); once the test's own call pays, the partner is logged in on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Register3PartnerAgreementTest {

    @Test
    public void partnerAgreesAndPays() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000002", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        // ¥1,980.00 is the partner price, where the store owner's order on this screen is
        // ¥19,800.00.
        assertTrue(Host.waitFor(() -> "¥1,980.00".equals(text("tv_price")), 5000));

        Screens.tap("tv_next");
        // With the box unticked, tv_next only shows this toast and no order is made.
        assertEquals("请勾选服务协议", Host.toast());
        Screens.tap("tv_service");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WebActivity, 5000));
        // The title extra shows which agreement the page was opened for.
        assertEquals("自由合伙人协议", Host.top().getIntent().getStringExtra("title"));
        Host.back();
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        Screens.tap("cb_agreement");
        assertTrue(((CheckBox) Host.find("cb_agreement")).isChecked());

        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.find("tv_pay") != null, 5000));
        Screens.tap("tv_pay");
        // The payment app is missing, but the server has already recorded a payment, so lastTxSn
        // can find it.
        assertTrue(Host.waitFor(() -> "跳转失败，请安装支付宝APP后重试".equals(Host.toast()), 5000));
        String tx = RegistrationRoutes.lastTxSn(Host.server, "13801000002");
        // Leaving and coming back resumes the screen; while the payment is unpaid it must stay on
        // StoreRegister3 during the 1.5 s run.
        Screens.leaveAndReturn();
        Host.run(1500);
        assertTrue(Host.top() instanceof StoreRegister3Activity);

        // The test pays through the stub server, which is what lets the resumed screen move on.
        RegistrationRoutes.setPaid(Host.server, tx);
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        assertTrue(CacheHelper.getInstance().getLogin());
        // An empty schedule means the registration steps are finished.
        assertEquals("", RegistrationRoutes.record(Host.server, "users", "mobile", "13801000002").get("schedule").getAsString());
    }

    /**
     * Returns null when the view is missing, so a waitFor that compares against a literal stays
     * false instead of throwing.
     */
    private static String text(String id) {
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
