/*
 * Moves four mall orders on the stub server into this month and the month before, then logs in.
 * The home's online total must match the sum for this month. The turnover screen then lists this
 * month's two orders. Picking the previous month on the wheel swaps in the older orders and their
 * total. The dates are set before login so that the first home request already sees them.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MallTurnoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubs.server.HomeRoutes;

/** The mall turnover: this month's orders and their sum, then the month before, picked on the month picker. */
@RunWith(RobolectricTestRunner.class)
public class MallTurnoverTest {

    @Test
    public void monthsOrders() throws Exception {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. In March 2026, for example, this gives
        // "2026-03-03 10:00:00".
        String thisMonth = String.format("%d-%02d-03 10:00:00", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // Calendar.add rolls the year back in January, so "before" is always the previous calendar
        // month, such as "2025-12-03 10:00:00".
        now.add(Calendar.MONTH, -1);
        String before = String.format("%d-%02d-03 10:00:00", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        Host.startToLogin();
        HomeRoutes.set(Host.server, "mall_orders", "o901", "confirm_at", before);
        HomeRoutes.set(Host.server, "mall_orders", "o902", "confirm_at", before);
        HomeRoutes.set(Host.server, "mall_orders", "o903", "confirm_at", thisMonth);
        HomeRoutes.set(Host.server, "mall_orders", "o904", "confirm_at", thisMonth);
        Host.passwordLogin("13800000001", "store123");
        // The home's figure is the sum of o903 and o904, the two orders moved into this month.
        assertTrue(Host.waitFor(() -> "485.00".equals(Home.text("tv_monthly_online")), 8000));

        Host.run(1000);
        Host.tap("ll_monthly_online");
        assertTrue(Home.on(MallTurnoverActivity.class));
        assertTrue(Host.waitFor(() -> "成交订单数：2".equals(Home.text("tv_num")), 5000));
        assertEquals("485.00", Home.text("tv_price"));
        assertNotNull(Host.find("订单编号：MO202612030003"));
        // A refunded order is still listed among the month's orders.
        assertNotNull(Host.find("已退款"));

        Host.tap("ll_time");
        // One swipe on the month wheel moves it to the month before, which is what the title check
        // below expects.
        Host.swipe("wv_month", true);
        Host.tap("btnConfirm");
        // now was moved back a month above, so this is the previous month's title, such as
        // "2026年2月".
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", Home.text("tv_time"));
        assertTrue(Host.waitFor(() -> "367.00".equals(Home.text("tv_price")), 5000));
        assertNotNull(Host.find("订单编号：MO202611050001"));
        // The current month's order is gone, so the list was replaced rather than appended to.
        assertNull(Host.find("订单编号：MO202612030003"));
    }
}
