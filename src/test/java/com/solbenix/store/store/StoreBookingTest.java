/*
 * Goes through the bookings screen tab by tab: tab 0 is paged, tab 1 is pending, tab 2 confirmed
 * and tab 3 cancelled. Booking b1101 is confirmed on tab 1 and signed in on tab 2. The next
 * pending booking, b1102, is cancelled with a reason and then shows on tab 3. The static helpers
 * find a tab's list through the ViewPager's adapter and are shared with StaleBookingTest.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.StoreBookingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** StoreBookingActivity from the main screen's grid: bookings by state in tabs, paged; confirm, sign in, cancel with a reason. */
@RunWith(RobolectricTestRunner.class)
public class StoreBookingTest {

    @Test
    public void confirmSignInAndCancelBookings() throws Exception {
        Steps.login("13800000001");
        Steps.tap("门店预约");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingActivity && rows(0) > 0, 5000));

        // 12 bookings: a first page of 10, the rest at the list's end
        assertEquals(10, rows(0));
        list(0).scrollToPosition(10); // the footer at the end
        assertTrue(Host.waitFor(() -> rows(0) == 12, 5000));

        Steps.tap("待确认");
        // b1101's customer heads the pending tab; the server check below ties this name to that
        // id.
        assertEquals("孙丽", rowText(1, 0, R.id.tv_name));
        tapInRow(1, 0, R.id.tv_sure);
        assertEquals("确认预约", Steps.text("tv_title"));
        Steps.tap("确定");
        // Confirmed bookings leave the pending tab, so a different name at row 0 means the list
        // has reloaded.
        assertTrue(Host.waitFor(() -> rows(1) > 0 && !"孙丽".equals(rowText(1, 0, R.id.tv_name)), 5000));
        assertEquals("confirmed", StoreRoutes.record(Host.server, "service_orders", "b1101").get("state").getAsString());

        Steps.tap("已确认");
        assertEquals("孙丽", rowText(2, 0, R.id.tv_name));
        assertEquals("未到店", rowText(2, 0, R.id.tv_state));
        tapInRow(2, 0, R.id.tv_sing);
        Steps.tap("确定");
        assertTrue(Host.waitFor(() -> "客户到店签到成功".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> "已到店".equals(rowText(2, 0, R.id.tv_state)), 5000));
        assertFalse(StoreRoutes.record(Host.server, "service_orders", "b1101").get("arrive_at").getAsString().isEmpty());

        Steps.tap("待确认");
        // Row 0 of the pending tab is now the next booking, b1102, since b1101 moved to confirmed.
        tapInRow(1, 0, R.id.tv_cancel);
        Steps.tap("确定");
        // Confirming the cancel dialog with no reason is refused on the spot.
        assertEquals("请输入取消原因", Host.toast());
        Host.type("et_content", "门店临时停业");
        Steps.tap("确定");
        assertTrue(Host.waitFor(() -> "门店预约已取消".equals(Host.toast()), 5000));
        assertEquals("cancelled", StoreRoutes.record(Host.server, "service_orders", "b1102").get("state").getAsString());
        assertEquals("门店临时停业", StoreRoutes.record(Host.server, "service_orders", "b1102").get("reason").getAsString());
        Steps.tap("已取消");
        assertTrue(Host.waitFor(() -> "门店临时停业".equals(rowText(3, 0, R.id.tv_reason)), 5000));
    }

    /**
     * Returns null while the tab's fragment has no view yet. Callers pass that on as -1 or null,
     * so waitFor keeps polling.
     */
    static RecyclerView list(int tab) {
        ViewPager pager = Host.top().findViewById(R.id.vp_content);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? null : page.findViewById(R.id.rv_view);
    }

    static int rows(int tab) {
        RecyclerView list = list(tab);
        return list == null ? -1 : list.getAdapter().getItemCount() - 1; // the load-more footer
    }

    /**
     * Null when the tab or the row is not laid out; rowText then returns null, while tapInRow
     * would throw.
     */
    private static View row(int tab, int position) {
        RecyclerView list = list(tab);
        RecyclerView.ViewHolder h = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String rowText(int tab, int position, int id) {
        View row = row(tab, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits past the tap debounce before clicking inside the row, then settles so that the dialog
     * it opens is on screen.
     */
    static void tapInRow(int tab, int position, int id) throws Exception {
        Host.run(600);
        row(tab, position).findViewById(id).performClick();
        Host.settle();
    }
}
