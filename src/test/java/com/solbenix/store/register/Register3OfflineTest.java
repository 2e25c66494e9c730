/*
 * Drives StoreRegister3 as a store owner who pays by bank transfer. The test opens the bank
 * details, fills the delivery address, and checks that submitting without a voucher is refused. It
 * then picks two voucher images from the gallery and submits, which ends on the approval screen.
 * Last, it reads the stub server's order and user records to check the offline order and the
 * user's new registration step.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.activity.StoreRegisterApprovalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/**
 * StoreRegister3, a store owner paying by bank transfer: the bank details (BottomPublicPay), two vouchers picked from
 * the gallery and uploaded -> the offline order (contract and deposit) -> StoreRegisterApprovalActivity, under audit.
 */
@RunWith(RobolectricTestRunner.class)
public class Register3OfflineTest {

    @Test
    public void ownerPaysByTransfer() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000001", "store123");
        // tv_price appearing shows the order screen has loaded before the payment choice is
        // tapped.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity && Host.find("tv_price") != null, 5000));

        Screens.tap("rb_public");
        Screens.tap("tv_look");
        // tv_know is only looked for after tv_look, and it is tapped before the form is filled.
        assertNotNull(Host.find("tv_know"));
        Screens.tap("tv_know");
        Host.type("ed_name", "赵收货");
        Host.type("ed_phone", "13801000001");
        Screens.tap("ll_address");
        Screens.pickArea("浙江省", "杭州市", "西湖区");
        Host.type("ed_add_detail", "文三路8号");
        Screens.tap("tv_next");
        // Every other field is filled, so this toast shows the voucher is the only thing missing.
        assertEquals("请上传打款凭证", Host.toast());

        // Two pictures in the gallery give two check boxes, and waiting for tvCheck#2 means both
        // are listed.
        Host.photo(Screens.qr("转账凭证 1"));
        Host.photo(Screens.qr("转账凭证 2"));
        Screens.tap("ll_image");
        Screens.tap("tv_photo");
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.find("tvCheck#2") != null, 5000));
        Screens.tap("tvCheck#1");
        Screens.tap("tvCheck#2");
        Screens.tap("ps_tv_complete");
        // img_delete#2 on StoreRegister3 shows that both vouchers came back to the grid.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity && Host.find("img_delete#2") != null, 5000));
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegisterApprovalActivity, 5000));
        assertTrue(Host.waitFor(() -> Host.find("店主注册审批中") != null, 5000));

        JsonObject order = RegistrationRoutes.record(Host.server, "registration_orders", "registrant", "13801000001");
        assertEquals("offline", order.get("business").getAsString());
        // 24800 is the contract price of 19,800 plus the deposit of 5,000 seen on the online path,
        // since this order covers both.
        assertEquals(24800.0, order.get("amount").getAsDouble(), 0);
        assertEquals(2, order.getAsJsonArray("images").size());
        // The order waits in the created audit state, and the user's step moves to the offline
        // audit.
        assertEquals("created", order.get("audit_state").getAsString());
        assertEquals("offline_store_audit",
                RegistrationRoutes.record(Host.server, "users", "mobile", "13801000001").get("schedule").getAsString());
    }
}
