/*
 * Opens a rejected withdrawal's result screen by id and checks the rejection reason. Resubmitting
 * fills the withdrawal screen from that request, and confirming it adds a request with the same
 * amount and card. Approving that request through the stub server and reopening the result screen
 * with its id then shows it approved.
 */
package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.WithdrawalActivity;
import com.solbenix.store.activity.WithdrawalResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MoneyRoutes;

/**
 * A rejected withdrawal (as its message opens it by id): the reason, then submitted again from its own data -> a new
 * request under review; once approved its result says so.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalResultTest {

    @Test
    public void resubmit() throws Exception {
        Money.login("13801200002");
        Bundle b = new Bundle();
        b.putString("id", "w1204");
        Host.startActivity("WithdrawalResultActivity", b);
        assertTrue(Money.shows("提现申请审批驳回"));
        assertTrue(Money.has("银行卡户名与实名信息不一致"));

        Host.tap("tv_submit");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalActivity && Money.has("中国建设银行（0123）"), 5000));
        // No invoice form is picked before tv_next; a fresh form refuses this step without one, so
        // the form filled from the rejected request already passes.
        Host.tap("tv_next");
        Host.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        JsonArray all = MoneyRoutes.list(Host.server, "cash_outs");
        // The collection ends with five requests, so the new one sits at index 4.
        assertEquals(5, all.size());
        JsonObject w = all.get(4).getAsJsonObject();
        assertEquals(300.0, w.get("amount").getAsDouble(), 0);
        assertEquals("b1203", w.get("user_bank_account_id").getAsString());

        // The review is applied on the server directly, so the screen opened next must load the
        // new state rather than anything cached.
        MoneyRoutes.review(Host.server, w.get("id").getAsString(), true, "");
        b.putString("id", w.get("id").getAsString());
        Host.startActivity("WithdrawalResultActivity", b);
        assertTrue(Host.top() instanceof WithdrawalResultActivity);
        assertTrue(Money.shows("提现申请审批已通过"));
    }
}
