package com.solbenix.store.home;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MemberRoutes;

/** The home's 企业认证 banner tells the step of the enterprise check's own type. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseBannerTest {

    @Test
    public void bannerTellsTheStepOfItsOwnType() throws Exception {
        // a failed photocopy, while the sub-state, another step's, is accepted
        Host.startToLogin();
        JsonObject enterprise = MemberRoutes.user(Host.server, "13800900003").getAsJsonObject("enterprise");
        enterprise.addProperty("state_category", "photocopy");
        enterprise.addProperty("state", "failed");
        enterprise.addProperty("alipay_account_state", "accepted");
        Host.passwordLogin("13800900003", "store123");
        assertTrue(Host.waitFor(() -> "影印件审核失败，请重新上传".equals(Home.text("tv_enter_sub_title")), 8000));
    }
}
