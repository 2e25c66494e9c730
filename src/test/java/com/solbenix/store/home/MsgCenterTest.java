/*
 * Logs in as the owner, follows the unread dot into the message centre, and waits for a message
 * that only the second page can hold. Tapping the rejected cost-report message opens its detail
 * with the rejection reason, and the stub server's read time for m912 changes from empty to set.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MsgCenterActivity;
import com.solbenix.store.activity.StoreReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.HomeRoutes;

/** The message centre: two pages of messages, a tap marks one read on the server and opens its business's screen. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Test
    public void messagesReadAndOpened() throws Exception {
        Home.login("13800000001");
        // The red dot on the message entry shows unread messages before the centre is opened.
        assertNotNull(Host.find("view_red"));
        Host.tap("fl_msg");
        assertTrue(Home.on(MsgCenterActivity.class));
        assertTrue(Host.waitFor(() -> Host.find("门店系统将于本周日凌晨维护") != null, 5000));
        // An empty read_at on the server means m912 is unread before the tap.
        assertEquals("", HomeRoutes.field(Host.server, "messages", "m912", "read_at"));

        Host.tap("成本申报被驳回");
        assertTrue(Home.on(StoreReportDetailActivity.class));
        assertTrue(Host.waitFor(() -> "门店成本申报审批驳回".equals(Home.text("tv_status")), 5000));
        assertEquals("员工社保金额与凭证不符，请核对后重新申报", Home.text("tv_sub_title"));
        assertTrue(!HomeRoutes.field(Host.server, "messages", "m912", "read_at").isEmpty());
    }
}
