package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubs.server.MemberRoutes;

/** The store's partners: tabs counted, a partner sent to retreat with a reason, a refused retreat cancelled, an earlier month picked. */
@RunWith(RobolectricTestRunner.class)
public class StorePartnerTest {

    /** The row (item_my_partner) that shows this name. */
    private static View row(String name) {
        View v = Host.find(name);
        while (v.findViewById(R.id.ctv_retreat) == null) v = (View) v.getParent();
        return v;
    }

    @Test
    public void partners() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("ll_my_partner");
        assertTrue(Host.waitFor(() -> Host.screen().contains("清退中（1）"), 5000));
        assertTrue(Host.screen().contains("绑定合伙人（6/8）"));

        // the banned partner binds no member this month: not qualified; sent to retreat
        Host.tap("tv_finish_no");
        assertTrue(Host.waitFor(() -> Host.screen().contains("钱合伙"), 5000));
        assertTrue(Host.screen().contains("冻结") && Host.screen().contains("禁用"));
        Host.run(500); // the app drops taps closer than half a second
        row("钱合伙").findViewById(R.id.ctv_retreat).performClick();
        Host.settle();
        assertTrue(Host.screen().contains("合伙人清退"));
        Host.tap("ctv_sure");
        assertEquals("请输入清退原因", Host.toast());
        Host.type("et_content", "连续两月未绑定会员");
        Host.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> Host.screen().contains("清退中（2）"), 5000));
        assertEquals("created_retreat", MemberRoutes.partner(Host.server, "u1302").get("state").getAsString());
        assertFalse(Host.screen().contains("钱合伙"));

        // a retreat the partner refused: cancelled
        Host.tap("tv_retreat");
        assertTrue(Host.waitFor(() -> Host.screen().contains("郑合伙") && Host.screen().contains("合伙人驳回"), 5000));
        Host.run(500);
        row("郑合伙").findViewById(R.id.ctv_cancel).performClick();
        Host.settle();
        assertTrue(Host.screen().contains("是否确认取消清退"));
        Host.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> Host.screen().contains("清退中（1）"), 5000));
        assertEquals("created", MemberRoutes.partner(Host.server, "u1306").get("state").getAsString());

        // the month before: the month wheel dragged down by one row, then confirmed
        Host.tap("ll_time");
        Host.swipe("wv_month", true);
        Host.tap("btnConfirm");
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        String label = before.get(Calendar.YEAR) + "年" + (before.get(Calendar.MONTH) + 1) + "月";
        assertTrue(Host.screen(), Host.waitFor(() -> Host.screen().contains("tv_time: \"" + label + "\""), 5000));
        // rows of a past month hide their "this month" block
        assertFalse(Host.screen(), Host.screen().contains("ll_is_month"));
    }
}
