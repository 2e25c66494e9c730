/*
 * Logs in as a partner registrant whose audit is pending, then changes that audit on the stub
 * server with RegistrationRoutes.setAudit. After each change it starts the approval screen again
 * through open(). The screen shows whatever the server holds. While pending, the resubmit area is
 * hidden. When rejected, the server's remark is shown. When confirmed, the user goes on to
 * MainActivity, and the user record's schedule ends up as the empty string.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreRegisterApprovalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/** A partner's offline payment under audit: the state is the server's; rejected with a remark, then confirmed -> the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalStateTest {

    @Test
    public void auditStateFromTheServer() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000004", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegisterApprovalActivity, 5000));
        assertTrue(Host.waitFor(() -> "合伙人注册审批中".equals(text("tv_status")), 5000));
        // While under audit the area is GONE rather than INVISIBLE, and tv_next is not found at
        // all.
        assertEquals(View.GONE, Host.top().findViewById(R.id.ll_submit).getVisibility());
        assertNull("no resubmit while under audit", Host.find("tv_next"));
        assertEquals("周审核", text("tv_s_name"));
        assertEquals("已签约", text("tv_s_state"));
        assertEquals("静安旗舰店", text("tv_o_store"));

        RegistrationRoutes.setAudit(Host.server, "13801000004", "rejected", "门店信息不符");
        // The screen is started anew, not refreshed, so the changed audit is read by a fresh load.
        open();
        assertTrue(Host.waitFor(() -> "合伙人注册审批驳回".equals(text("tv_status")), 5000));
        assertEquals("门店信息不符", text("tv_sub_title"));

        RegistrationRoutes.setAudit(Host.server, "13801000004", "confirmed", "");
        open();
        // A confirmed audit shows no approval state and moves on to the main screen.
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        // After the confirmed audit, the user record's schedule on the stub server is the empty
        // string.
        assertEquals("", RegistrationRoutes.record(Host.server, "users", "mobile", "13801000004").get("schedule").getAsString());
    }

    /** The approval screen opened anew, as the login does for a registrant under audit. */
    private static void open() throws Exception {
        // type and id are the two extras this screen reads; c1006 belongs to this registrant.
        Bundle extras = new Bundle();
        extras.putString("type", "store_partner");
        extras.putString("id", "c1006");
        Host.startActivity("StoreRegisterApprovalActivity", extras);
    }

    private static String text(String id) {
        // Null while the view is absent, so the waits can poll before the screen is filled; a
        // found view is assumed to be a TextView.
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
