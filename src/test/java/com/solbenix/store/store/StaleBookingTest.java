/*
 * Changes a pending booking to cancelled on the stub server behind the app's back, then confirms
 * it from the stale list. The app shows the server's refusal and reloads the pending tab, which
 * drops from 5 rows to 4. The list helpers are StoreBookingTest's, with tab 1 as the pending tab.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** A booking that moved on meanwhile (the customer cancelled it): the server answers 1111 and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class StaleBookingTest {

    @Test
    public void staleBookingReloads() throws Exception {
        Steps.login("13800000001");
        Steps.tap("门店预约");
        Steps.tap("待确认");
        assertTrue(Host.waitFor(() -> StoreBookingTest.rows(1) == 5, 5000));
        StoreRoutes.record(Host.server, "service_orders", "b1101").addProperty("state", "cancelled");
        StoreBookingTest.tapInRow(1, 0, R.id.tv_sure);
        Steps.tap("确定");
        assertTrue(Host.waitFor(() -> "预约状态已变更，请刷新".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> StoreBookingTest.rows(1) == 4, 5000));
    }
}
