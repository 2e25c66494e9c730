/*
 * Drives one owner's cost report through its life against the stub server: a month is picked, the
 * form is sent, the record sc903 is rejected from the server side with HomeRoutes.auditCost, and
 * the same record is sent again. Toasts from the form's own checks are read at once, while each
 * step that waits on the server is polled with Host.waitFor for up to five seconds.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreReportActivity;
import com.solbenix.store.activity.StoreReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubs.server.HomeRoutes;

/**
 * The store cost report of a month picked on the main screen: the form's checks, the report under audit, then
 * rejected with a remark and sent again from its prefilled form.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreReportTest {

    @Test
    public void reportAuditRejectResubmit() throws Exception {
        Home.login("13800900003");
        Host.tap("ll_time");
        Host.swipe("wv_month", true);
        Host.tap("btnConfirm");
        // the month before the one the main screen starts with (Calendar.MONTH, taken as a 1-based month)
        Calendar picked = Calendar.getInstance();
        picked.add(Calendar.MONTH, -2);
        // Calendar.MONTH counts from 0, so one is added; the -2 also rolls the year, e.g. in
        // January 2025 it gives "2024年11月".
        String month = picked.get(Calendar.YEAR) + "年" + (picked.get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, Home.text("tv_report_time"));
        // The report entry only shows once the month's data has loaded, so it is awaited before
        // the tap.
        assertTrue(Host.waitFor(() -> Host.find("tv_report") != null, 5000));

        Host.tap("tv_report");
        assertTrue(Home.on(StoreReportActivity.class));
        assertEquals(month + "门店成本申报", Home.text("tv_title"));
        Host.tap("tv_submit");
        // The form checks the rent before the staff count, so the empty form's first refusal is
        // the rent.
        assertEquals("门店月租不能为空", Host.toast());
        Host.type("et_rent", "8000");
        Host.type("ed_month_all", "15000");
        Host.tap("tv_submit");
        assertEquals("门店员工人数不能为空", Host.toast());
        Host.type("et_people", "3");
        Host.type("et_employee", "3000");
        Host.type("et_water", "900");
        Host.type("et_networking", "150");
        Host.type("et_telephone", "80");
        Host.tap("tv_submit");
        assertTrue(Home.on(StoreReportDetailActivity.class));
        assertTrue(Host.waitFor(() -> "门店成本申报审批中".equals(Home.text("tv_status")), 5000));
        // The server now holds the record in state created, and the rest of the test changes that
        // same record.
        assertEquals("created", HomeRoutes.field(Host.server, "store_costs", "sc903", "state"));

        Host.back();
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && Host.find("tv_report_result") != null, 5000));
        // The rejection and its remark are written straight into the stub server, not through the
        // app.
        HomeRoutes.auditCost(Host.server, "sc903", "rejected", "水电气缴费凭证不清晰");
        Host.run(1000);
        Host.tap("tv_report_result");
        assertTrue(Host.waitFor(() -> "水电气缴费凭证不清晰".equals(Home.text("tv_sub_title")), 5000));

        Host.tap("tv_submit");
        assertTrue(Home.on(StoreReportActivity.class));
        // The form opened again from the rejected detail comes back filled, with the 8000 typed
        // earlier shown as "8,000.00".
        assertEquals("8,000.00", Home.text("et_rent"));
        Host.type("et_water", "960");
        Host.tap("tv_submit");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreReportDetailActivity
                && "门店成本申报审批中".equals(Home.text("tv_status")), 5000));
        assertEquals("¥8,000.00", Home.text("tv_rent"));
        // The server keeps amounts as decimals ("8000.0") and changed sc903 in place, so the new
        // water bill of 960 sits beside the unchanged rent.
        assertEquals("8000.0", HomeRoutes.field(Host.server, "store_costs", "sc903", "rent"));
        assertEquals("960.0", HomeRoutes.field(Host.server, "store_costs", "sc903", "water_power_gas_bill"));
    }
}
