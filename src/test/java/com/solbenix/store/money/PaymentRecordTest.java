/*
 * Logs in as the store owner and opens the store payments screen, checking a cooperation-fee
 * record's amounts and a failed withdrawal. It then switches to mall revenue and opens a row's
 * details, which list the products with the payment and order numbers.
 */
package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreAmountDetailsActivity;
import com.solbenix.store.activity.StorePaymentRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's payments: cooperation fees and mall revenue; a mall row opens its amounts and orders. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordTest {

    @Test
    public void records() throws Exception {
        Money.login("13800000001");
        Host.tap("门店款项");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StorePaymentRecordActivity && Money.has("CPCN20261205005"), 5000));
        assertTrue(Money.has("待发放金额 ¥5,000.00") && Money.has("发放到账金额：¥356.00") && Money.has("提现失败"));

        Host.tap("商城营收");
        // Tapped with no wait after the tab switch, so a 查看明细 row must already be on screen.
        Host.tap("查看明细");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreAmountDetailsActivity && Money.has("洁面乳"), 5000));
        assertTrue(Money.has("中金流水号：CPCN20261205005") && Money.has("订单编号：OL202612030003"));
    }
}
