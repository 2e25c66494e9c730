package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.WithdrawalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A paper invoice withdrawal with its photo uploaded; past withdrawals, newest first: paper invoices with their number,
 * express number and picture; no invoice with its fee.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalDetailsTest {

    @Test
    public void details() throws Exception {
        Money.login("13800000001");
        // a paper invoice withdrawal: its photo uploaded, the request holding it
        Money.openWithdrawal();
        Host.tap("纸质发票");
        Host.type("et_number", "SF1201");
        Host.type("et_no", "FP1201");
        Money.pickPhoto("ll_img");
        JsonObject w = Money.submitWithdrawal();
        assertEquals("vat_normal", w.get("invoice_category").getAsString());
        String file = w.get("invoice_file").getAsString();
        assertTrue(file, Host.server.log().stream().anyMatch(l -> l.startsWith("upload " + file + " (")));

        Host.run(1000);
        Host.tap("tv_withdraw_detail");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalDetailsActivity && Money.has("FP2026090101"), 5000));
        String s = Host.screen();
        assertTrue(s, s.indexOf("FP1201") < s.indexOf("¥500.00") && s.contains("SF1201"));
        assertTrue(s, s.indexOf("¥500.00") < s.indexOf("¥860.00") && s.indexOf("¥860.00") < s.indexOf("¥1,200.00"));
        assertTrue(s, s.contains("tv_fee: \"¥35.00\"") && s.contains("YT9876543210") && s.contains("纸质发票"));
        // the invoice pictures are served
        assertTrue(Host.server.log().toString(), Host.server.log().stream().noneMatch(l -> l.startsWith("error")));
    }
}
