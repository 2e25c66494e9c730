package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PickUpPartnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubs.server.HomeRoutes;

/**
 * A partner of a store: the partner's home and tabs, the month's bonus once its cost report is approved (bonus
 * detail, cost breakdown, the rules), and a month whose store ran at a loss: no bonus detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPartnerTest {

    @Test
    public void partnerHomeAndBonus() throws Exception {
        // the month the main screen asks for, as it counts it
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        Host.startToLogin();
        HomeRoutes.settleMonth(Host.server, "st901", "sc901", year, month);
        Host.passwordLogin("13800900001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && Host.find("tv_commission") != null, 8000));

        assertEquals("到期时间：2027-06-30", Home.text("tv_end_time"));
        assertEquals("150.00", Home.text("tv_product_amount"));
        assertNull(Host.find("ll_my_partner"));
        assertNull(Host.find("合作支出"));
        assertEquals("5,292.00", Home.text("tv_commission"));
        assertEquals("43,200.00", Home.text("tv_cost"));

        Host.tap("tv_bonus_detail");
        assertEquals(year + "年" + month + "月门店分红明细", Home.text("tv_title"));
        assertEquals("98,000.00", Home.text("tv_all"));
        assertEquals("5,292.00", Home.text("tv_commission_partner"));
        Host.tap("tv_know");
        assertNull(Host.find("tv_commission_partner"));

        Host.tap("ll_store_report");
        assertEquals("12,000.00", Home.text("tv_rent"));
        Host.tap("tv_know");
        assertNull(Host.find("tv_rent"));

        Host.run(1000);
        Host.tap("tv_divvy");
        assertNotNull(Host.find("分账管理规则"));
        Host.tap("tv_know");
        assertNull(Host.find("分账管理规则"));

        Host.run(1000);
        Host.tap("产品自提");
        assertTrue(Home.on(PickUpPartnerActivity.class));

        // the month's figures now show a loss; back on the main screen it asks again
        HomeRoutes.settleMonth(Host.server, "st902", "sc901", year, month);
        Host.top().finish();
        assertTrue(Host.waitFor(() -> "--".equals(Home.text("tv_commission")), 5000));
        assertEquals("当月门店营业利润赤字，无分红数据", Home.text("tv_bonus_detail"));
        assertTrue(!Host.find("tv_bonus_detail").isClickable());
    }
}
