/*
 * A partner paying offline chooses a store through SearchStoreActivity by filtering the list by
 * name. The test then adds one voucher and submits. It checks that the approval screen names the
 * chosen store and that the saved order carries that store's id.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.SearchStoreActivity;
import com.solbenix.store.activity.StoreRegister3Activity;
import com.solbenix.store.activity.StoreRegisterApprovalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/** A partner pays offline at a store found by the search (one the seed keeps without area or contract): the order goes to audit, the approval shows it. */
@RunWith(RobolectricTestRunner.class)
public class SearchStoreOfflinePayTest {

    @Test
    public void partnerPaysAtSearchedStore() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801000002", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));

        Screens.tap("rb_public");
        Screens.tap("ll_select_store");
        // 静安旗舰店 appearing shows the store list has loaded before the filter is typed.
        assertTrue(Host.waitFor(() -> Host.top() instanceof SearchStoreActivity && Host.find("静安旗舰店") != null, 5000));
        // The filter narrows the list so the store can be tapped by its name.
        Host.type("et_name", "五角场");
        Screens.tap("五角场店");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));

        // Offline payment needs a voucher, so one is picked before submitting.
        Screens.pickVoucher("转账凭证");
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegisterApprovalActivity, 5000));
        // Host.screen() is the assertion message, so a failure prints what the screen held.
        assertTrue(Host.screen(), Host.waitFor(() -> Host.screen().contains("tv_o_store: \"五角场店\""), 5000));
        // s911 is the id of 五角场店, the store tapped in the search.
        assertEquals("s911", RegistrationRoutes.record(Host.server, "registration_orders", "registrant", "13801000002").get("store_id").getAsString());
    }
}
