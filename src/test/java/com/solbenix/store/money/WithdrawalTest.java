package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MyBankActivity;
import com.solbenix.store.activity.WithdrawalActivity;
import com.solbenix.store.activity.WithdrawalResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cash out from the main screen: the amounts in their rows, the card chosen in MyBankActivity's select mode, the bill
 * tips, no invoice (7% fee) -> the server holds the request, the home page's balance drops, and the progress shows
 * the request under review.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    private static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }

    @Test
    public void withdraw() throws Exception {
        Money.login("13800000001");
        Money.openWithdrawal();
        assertEquals("1,500.00", text("tv_price"));
        assertEquals("¥200.00", text("tv_re_amount"));   // direct partner
        assertEquals("¥100.00", text("tv_p_r_amount"));  // product recommendation

        Host.tap("tv_tips");
        assertTrue(Money.shows("我知道了"));
        Host.tap("我知道了");

        Host.tap("ll_bank");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MyBankActivity && Money.has("招商银行"), 5000));
        Host.tap("招商银行");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalActivity, 5000));
        assertEquals("招商银行（6789）", text("tv_bank"));

        Host.tap("无发票");
        assertEquals("¥105.00", text("tv_price1"));
        assertEquals("¥1,395.00", text("tv_price2"));

        JsonObject w = Money.submitWithdrawal();
        assertEquals("b1202", w.get("user_bank_account_id").getAsString());
        assertEquals(1500.0, w.get("amount").getAsDouble(), 0);
        assertEquals(105.0, w.get("fee").getAsDouble(), 0);
        assertEquals(1395.0, w.get("amount_net").getAsDouble(), 0);   // exactly what the screen shows
        assertEquals(200.0, w.get("direct_partner_amount").getAsDouble(), 0);
        assertEquals(100.0, w.get("product_recommend_amount").getAsDouble(), 0);
        assertEquals("created", w.get("state").getAsString());

        assertTrue(Money.shows("tv_amount: \"0.00\""));
        assertEquals("进度查询", text("tv_withdraw"));
        Host.run(1000);   // FastClickHelper drops a tap within 500 ms of the last
        Host.tap("tv_withdraw");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalResultActivity, 5000));
        assertTrue(Money.shows("提现申请审批中"));
        assertEquals("招商银行  (6789)", text("tv_bank_number"));
        assertEquals("¥1,395.00", text("tv_price2"));
    }
}
