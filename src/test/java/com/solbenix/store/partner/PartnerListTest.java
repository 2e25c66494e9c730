/*
 * Opens PartnerActivity for owner o1501 and checks its header: the store name, the signed count
 * out of its limit, and the intended count. It then ignores applicant 郑申请 through a confirmation
 * dialog and ends 周合伙's partnership. Each action is checked on screen and in the stub server's
 * application state, where a1504 becomes rejected and a1502 unbound.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.PartnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CouponRoutes;

/** The store's partners, signed and applying: ignore an application (the list reloads on PartnerEvent), end a partnership. */
@RunWith(RobolectricTestRunner.class)
public class PartnerListTest {

    @Test
    public void ignoreAndUnbind() throws Exception {
        Owner.loginWithStore();
        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "o1501");
        Host.startActivity("PartnerActivity", extras);
        // Waiting on the intended count ensures the list has loaded before the screen text is
        // read.
        assertTrue(Host.waitFor(() -> Host.find("意向合伙人（2）") != null, 5000));
        assertTrue(Host.top() instanceof PartnerActivity);
        String screen = Host.screen();
        assertTrue(screen.contains("tv_store_name: \"静安旗舰店\""));
        assertTrue(screen.contains("已签约合伙人（2/10）"));
        assertTrue(screen.contains("合伙时间：2026-09-02 09:00:00"));
        assertTrue(screen.contains("申请合伙时间：2026-12-12 18:45:00"));

        Owner.tapInRow("郑申请", R.id.ctv_ignore);
        assertTrue(Host.screen().contains("您确认忽略此申请"));
        Host.tap("确定");
        // The count dropping to 1 and the row disappearing show the list was loaded again after
        // the ignore.
        assertTrue(Host.waitFor(() -> Host.find("意向合伙人（1）") != null, 5000));
        assertFalse(Host.screen().contains("郑申请"));
        assertEquals("rejected", CouponRoutes.applicationState(Host.server, "a1504"));

        Owner.tapInRow("周合伙", R.id.tv_remove);
        // The warning dialog is passed by tapping its continue button, and its text is not
        // checked.
        Host.tap("仍要解除");
        // The success toast is awaited rather than read at once, because it follows the server's
        // answer.
        assertTrue(Host.waitFor(() -> "解除绑定成功".equals(Host.toast()), 5000));
        assertEquals("unbound", CouponRoutes.applicationState(Host.server, "a1502"));
    }
}
