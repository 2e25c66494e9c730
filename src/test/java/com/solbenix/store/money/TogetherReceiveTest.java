/*
 * Logs in as the store owner and opens cooperation income, checking the paying store's row. It
 * then opens its receipt details and checks the store's address, the totals and a payment line.
 */
package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreReceiveDetailActivity;
import com.solbenix.store.activity.StoreTogetherReceiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cooperation income of a store owner: the store that pays, its amounts and payments; the receipt details. */
@RunWith(RobolectricTestRunner.class)
public class TogetherReceiveTest {

    @Test
    public void owner() throws Exception {
        Money.login("13800000001");
        Host.tap("合作收入");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreTogetherReceiveActivity && Money.has("徐汇体验店"), 5000));
        assertTrue(Money.has("合作店主：赵店主") && Money.has("支出时间：2026-11-12 10:00:00"));

        Host.tap("收款明细");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreReceiveDetailActivity && Money.has("漕溪北路88号"), 5000));
        // 150.00 is checked both as tv_price2 and as a ¥ line, covering the summary field and the
        // list entry.
        assertTrue(Money.has("tv_price: \"500.00\"") && Money.has("tv_price2: \"150.00\"") && Money.has("¥150.00"));
    }
}
