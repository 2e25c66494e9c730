/*
 * Logs in as a registrant whose login lands on StoreRegisterApprovalActivity, and checks the
 * rejected audit's status, remark, store and order fields. The resubmit area must be visible.
 * Tapping tv_next moves to StoreRegister3Activity with configuration id c1002, and the test waits
 * for that screen's order title.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.activity.StoreRegisterApprovalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A store owner whose offline payment was rejected: the audit's state and remark, the store and order; resubmit -> the order step of that configuration. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRejectedTest {

    @Test
    public void rejectedGoesBackToTheOrderStep() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegisterApprovalActivity, 5000));
        // The status is waited on because it is filled in after the screen opens.
        assertTrue(Host.waitFor(() -> "店主注册审批驳回".equals(text("tv_status")), 5000));
        assertEquals("打款凭证不清晰，请重新上传", text("tv_sub_title"));
        assertEquals("普通服务", text("tv_m_type"));
        assertEquals("鄞州新店", text("tv_m_name"));
        // The price is shown with a currency sign, comma grouping and two decimals.
        assertEquals("¥37,800.00", text("tv_o_price"));
        assertEquals("对公打款", text("tv_o_pay"));
        assertEquals(View.VISIBLE, Host.top().findViewById(com.solbenix.store.R.id.ll_submit).getVisibility());

        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        // The id extra carries the configuration into the order step, which then loads the title
        // checked next.
        assertEquals("c1002", Host.top().getIntent().getStringExtra("id"));
        assertTrue(Host.waitFor(() -> "120平米标准店订单".equals(text("tv_title_store")), 5000));
    }

    private static String text(String id) {
        // Returns null instead of throwing while the view is absent, which lets the waits above
        // poll before the screen is filled; it assumes a found view is a TextView.
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
