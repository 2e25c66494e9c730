/*
 * Sets one income record's account time to this month, logs in, then opens the three income pages
 * from the main screen in turn. Each page must show its title, total and a row. The last page
 * stays open, and confirming the month picker untouched narrows it to this month's settled income,
 * which excludes the adjustment row.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.ProfitDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubs.server.HomeRoutes;

/** The three income pages from the main screen (in transit, unsettled, settled), the settled one by month. */
@RunWith(RobolectricTestRunner.class)
public class ProfitDetailTest {

    @Test
    public void incomePages() throws Exception {
        Calendar now = Calendar.getInstance();
        Host.startToLogin();
        // The first of the current month at 09:00, so i907 falls inside this month's filter below.
        // In May 2026 this gives "2026-05-01 09:00:00".
        HomeRoutes.set(Host.server, "user_incomes", "i907", "account_at",
                String.format("%d-%02d-01 09:00:00", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && Host.find("ll_transit") != null, 8000));

        // Columns: tapped view id, expected tv_tips text, expected total, and the text of one
        // listed row.
        String[][] pages = {{"ll_transit", "在途收益", "1,200.00", "+¥700.00"},
                {"ll_profit_wait", "待结算收益", "1,000.00", "POS收益-门店消费"},
                {"ll_profit_all", "累计结算收益", "3,000.00", "收益调整-收益调整"}};
        for (String[] p : pages) {
            Host.run(1000);
            Host.tap(p[0]);
            assertTrue(Home.on(ProfitDetailActivity.class));
            // Either the total or the row may arrive first, so the wait accepts either and both
            // are asserted afterwards.
            assertTrue(Host.waitFor(() -> p[2].equals(Home.text("tv_price")) || Host.find(p[3]) != null, 5000));
            assertEquals(p[1], Home.text("tv_tips"));
            assertEquals(p[2], Home.text("tv_price"));
            assertNotNull(Host.find(p[3]));
            // The settled page is left open for the month filter, and the other two are finished
            // back to the main screen.
            if (p[0].equals("ll_profit_all")) break;
            Host.top().finish();
        }

        // settled income of this month only
        Host.tap("ll_time");
        // Confirming without moving the wheel picks the current month.
        Host.tap("btnConfirm");
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", Home.text("tv_time"));
        // 260.00 is the settled total of this month alone, which includes i907.
        assertTrue(Host.waitFor(() -> "260.00".equals(Home.text("tv_price")), 5000));
        assertNull(Host.find("收益调整-收益调整"));
    }
}
