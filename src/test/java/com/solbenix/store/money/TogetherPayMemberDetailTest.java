/*
 * Goes from the cooperation spending screen to a super-member row's member details, which carry
 * the same partner, one member and its amount. It then pays from the details screen with a gallery
 * photo as proof and checks the payment the server recorded.
 */
package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreTogetherPayActivity;
import com.solbenix.store.activity.StoreVipDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MoneyRoutes;

/** A super-member row's member details: the row's member count and amounts; paying from the details is recorded. */
@RunWith(RobolectricTestRunner.class)
public class TogetherPayMemberDetailTest {

    @Test
    public void detailFromRow() throws Exception {
        Money.login("13800000001");
        Host.tap("合作支出");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreTogetherPayActivity && Money.has("我的合伙人：李合伙"), 5000));

        Host.tap("会员详情");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreVipDetailActivity && Money.has("我的合伙人：李合伙"), 5000));
        // Host.screen() is passed as the message, so a failure prints what was shown.
        assertTrue(Host.screen(), Money.has("tv_number: \"1\"") && Money.has("tv_price: \"60.00\"") && Money.has("陈会员"));

        Host.tap("tv_pay");
        assertTrue(Money.shows("确认支出"));
        // pickPhoto returns only once this screen is back on top, so the next tap reaches the
        // confirm dialog.
        Money.pickPhoto("ll_img");
        Host.tap("确认支出");
        assertTrue(Host.waitFor(() -> "金额支出成功".equals(Host.toast()), 5000));
        JsonArray paid = MoneyRoutes.list(Host.server, "income_payments");
        JsonObject p = paid.get(paid.size() - 1).getAsJsonObject();
        assertEquals("u2", p.get("user_id").getAsString());
        // Checks the category the payment was filed under as well as whom it paid.
        assertEquals("retail", p.get("category").getAsString());
        // The 60.00 paid matches the tv_price the details screen showed.
        assertEquals(60.0, p.get("amount").getAsDouble(), 0);
    }
}
