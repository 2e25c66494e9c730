/*
 * Opens the cancellation screen as a message would, through extras, and has the partner reject one
 * request and approve another. Each open waits until tv_status has text, since the activity shows
 * before its data loads. Opening the message also marks it as read on the server.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.RetreatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** RetreatActivity started by Intent, as a message opens it: the partner refuses one cancellation with a reason and agrees to another. */
@RunWith(RobolectricTestRunner.class)
public class RetreatTest {

    @Test
    public void refuseThenAgree() throws Exception {
        Steps.login("13801100001");
        open("m1101", "rc1101");
        assertEquals("合伙人确认中", Steps.text("tv_status"));
        assertEquals("连续三个月未完成推广目标", Steps.text("tv_reason"));
        assertFalse(StoreRoutes.record(Host.server, "messages", "m1101").get("read_at").getAsString().isEmpty());

        Steps.tap("tv_retreat");
        assertEquals("清退驳回", Steps.text("tv_title"));
        Steps.tap("ctv_sure");
        // The reject dialog reuses ctv_sure, and an empty reason stops it at once with a toast.
        assertEquals("请输入驳回原因", Host.toast());
        Host.type("et_content", "本月推广已达标");
        Steps.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> "合伙人驳回".equals(Steps.text("tv_status")), 5000));
        assertEquals("本月推广已达标", Steps.text("tv_reason_retreat"));
        // After a rejection, the agree button is gone from the screen.
        assertNull(Host.find("tv_agree"));
        assertEquals("rejected", StoreRoutes.record(Host.server, "cancellations", "rc1101").get("state").getAsString());

        // A second request is opened because rc1101 can no longer be agreed to.
        open("m1103", "rc1103");
        Steps.tap("tv_agree");
        assertEquals("是否确认清退审批", Steps.text("tv_subtitle"));
        Steps.tap("确认");
        assertTrue(Host.waitFor(() -> "管理员审批中".equals(Steps.text("tv_status")), 5000));
        assertEquals("approved", StoreRoutes.record(Host.server, "cancellations", "rc1103").get("state").getAsString());
    }

    /**
     * Builds the three extras a message carries: the message id, the cancellation id and the
     * message type.
     */
    private static void open(String message, String cancellation) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("data", message);
        extras.putString("id", cancellation);
        extras.putString("type", "store_partner_cancellation_partner");
        Host.startActivity("RetreatActivity", extras);
        assertTrue(Host.waitFor(() -> Host.top() instanceof RetreatActivity && Steps.text("tv_status").length() > 0, 5000));
    }
}
