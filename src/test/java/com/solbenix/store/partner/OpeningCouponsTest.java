/*
 * Opens PartnerActivity for owner o1501 and taps one partner's coupons link, expecting
 * OpeningCouponsListActivity to list only that partner's opened coupons. It edits one coupon's
 * rebate in a dialog that starts with the current amount. Both the row text and the amount stored
 * on the stub server are checked. A second confirm without typing resends the prefilled amount,
 * which is proven by counting identical lines in the server's log.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.OpeningCouponsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CouponRoutes;

/** A partner's opened coupons from the partner list; the rebate amount set in the dialog, and left empty (the current amount is sent again). */
@RunWith(RobolectricTestRunner.class)
public class OpeningCouponsTest {

    @Test
    public void setRebateAmount() throws Exception {
        Owner.loginWithStore();
        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "o1501");
        Host.startActivity("PartnerActivity", extras);
        // The trailing spaces are part of the searched text, and the same string is handed to
        // tapInRow.
        assertTrue(Host.waitFor(() -> Host.find("周合伙   ") != null, 5000));
        Owner.tapInRow("周合伙   ", R.id.ctv_coupons);
        assertTrue(Host.waitFor(() -> Host.find("刘顾客 13801500011") != null, 5000));
        assertTrue(Host.top() instanceof OpeningCouponsListActivity);
        String screen = Host.screen();
        assertTrue(screen.contains("tv_phone: \"手机号：13801500002\""));
        assertTrue(screen.contains("孙顾客 13801500012"));
        // 钱顾客 is on the store's given-away list in CouponTest, so its absence here shows this list
        // is narrowed to one partner.
        assertFalse(screen.contains("钱顾客"));

        Owner.tapInRow("刘顾客 13801500011", R.id.tv_edit_amount);
        // The dialog's field starts with the row's current rebate, 5.
        assertTrue(Host.screen().contains("ev_amount: \"[5]\""));
        Host.type("ev_amount", "12.5");
        Host.tap("确定");
        assertTrue(Host.waitFor(() -> Host.find("已返利金额：12.5元") != null, 5000));
        // A delta of 0 means the server must hold exactly 12.5 for c1512.
        assertEquals(12.5, CouponRoutes.rebateAmount(Host.server, "c1512"), 0);

        Owner.tapInRow("刘顾客 13801500011", R.id.tv_edit_amount);
        assertTrue(Host.screen().contains("ev_amount: \"[12.5]\""));
        Host.tap("确定");
        // No screen change follows an unchanged amount, so a fixed run lets the second request
        // finish instead of waiting on a condition.
        Host.run(1000);
        // Two matching lines, one from the typed 12.5 and one from the untouched prefill, show
        // that an empty confirm still sends the current amount.
        assertTrue(Host.server.log().stream().filter(l -> l.equals("rebate of c1512 set to 12.5")).count() == 2);
        assertTrue(Host.find("已返利金额：12.5元") != null);
    }
}
