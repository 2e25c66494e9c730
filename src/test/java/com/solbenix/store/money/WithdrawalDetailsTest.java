package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.WithdrawalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Past withdrawals, newest first: paper invoices with their number, express number and picture; no invoice with its fee. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalDetailsTest {

    @Test
    public void details() throws Exception {
        Money.login("13800000001");
        Host.tap("tv_withdraw_detail");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalDetailsActivity && Money.has("FP2026090101"), 5000));
        String s = Host.screen();
        assertTrue(s, s.indexOf("¥500.00") < s.indexOf("¥860.00") && s.indexOf("¥860.00") < s.indexOf("¥1,200.00"));
        assertTrue(s, s.contains("tv_fee: \"¥35.00\"") && s.contains("YT9876543210") && s.contains("纸质发票"));
        // the invoice pictures are served
        assertTrue(Host.server.log().toString(), Host.server.log().stream().noneMatch(l -> l.startsWith("error")));
    }
}
