package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.ProfitDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Income in transit and settled, from the main screen's amounts: the total and its rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfitDetailTest {

    @Test
    public void incomes() throws Exception {
        Money.login("13800000001");
        Host.tap("ll_transit");
        assertTrue(Host.waitFor(() -> Host.top() instanceof ProfitDetailActivity && Money.has("APP收益-会员邀请"), 5000));
        assertTrue(Money.has("tv_price: \"1,200.00\"") && Money.has("+¥800.00"));
        Host.back();

        Host.tap("ll_profit_all");
        assertTrue(Host.waitFor(() -> Host.top() instanceof ProfitDetailActivity && Money.has("tv_price: \"3,000.00\""), 5000));
        assertTrue(Money.has("POS收益-门店订单") && Money.has("¥18,000.00"));
    }
}
