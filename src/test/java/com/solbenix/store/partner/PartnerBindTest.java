/*
 * Opens PartnerActivity for o1501 and visits two rows. A signed partner's text opens
 * PartnerBindActivity as a detail form with attachments and an unbind button. An applicant's bind
 * link opens the same activity titled for binding. Confirming that bind with no material uploaded
 * is refused by a toast, and application a1503 stays created on the stub server.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.PartnerActivity;
import com.solbenix.store.activity.PartnerBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CouponRoutes;

/** From the partner list: a partner's attachments; binding an applicant, refused without material. */
@RunWith(RobolectricTestRunner.class)
public class PartnerBindTest {

    @Test
    public void attachmentsAndBindNeedsMaterial() throws Exception {
        Owner.loginWithStore();
        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "o1501");
        Host.startActivity("PartnerActivity", extras);
        assertTrue(Host.waitFor(() -> Host.find("陈合伙   ") != null, 5000));

        // ctv_txt on a signed row and ctv_bind on an applicant row both land in
        // PartnerBindActivity, and the tv_title text tells the two forms apart.
        Owner.tapInRow("陈合伙   ", R.id.ctv_txt);
        assertTrue(Host.waitFor(() -> Host.find("合伙时间：2026-09-02 09:00:00") != null, 5000));
        assertTrue(Host.top() instanceof PartnerBindActivity);
        String screen = Host.screen();
        assertTrue(screen.contains("tv_title: \"相关附件\""));
        assertTrue(screen.contains("手机号：13801500001"));
        assertTrue(screen.contains("ctv_relieve: \"解除关系\""));
        // Back must return to the partner list, because the applicant row is tapped there next.
        Host.back();
        assertTrue(Host.top() instanceof PartnerActivity);

        Owner.tapInRow("吴申请   ", R.id.ctv_bind);
        assertTrue(Host.waitFor(() -> Host.find("申请合伙时间：2026-12-10 11:00:00") != null, 5000));
        assertTrue(Host.screen().contains("tv_title: \"绑定合伙人\""));
        Host.tap("ctv_bind");
        assertEquals("请上传相关材料", Host.toast());
        // created is the state this application keeps when nothing is decided, so the refused bind
        // left the server record untouched.
        assertEquals("created", CouponRoutes.applicationState(Host.server, "a1503"));
    }
}
