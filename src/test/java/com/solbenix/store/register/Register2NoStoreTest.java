/*
 * Logs in as an owner whose registration resumes at StoreRegister2Activity and waits until the
 * configuration grids are filled. Choosing no store shows the area grid, and submitting without an
 * area is refused. Switching to the value-added service then lets the submit through with no area
 * chosen. The test checks that StoreRegister3Activity gets configuration c1004, and that on the
 * stub server the user moves to store_pay and the new store is value_added with an unverified
 * location.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister2Activity;
import com.solbenix.store.activity.StoreRegister3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/**
 * StoreRegister2 resumed by a login in registration (schedule store_input), without a store yet: the configuration
 * call's grids, the area left unchosen, then the value-added service -> the store is kept -> StoreRegister3.
 */
@RunWith(RobolectricTestRunner.class)
public class Register2NoStoreTest {

    @Test
    public void valueAddedWithoutStore() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000003", "store123");
        // Both conditions are needed, since the activity can be on top before its grid items
        // arrive.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister2Activity && Host.find("约200平米") != null, 5000));

        Screens.tap("rb_no_have");
        // rb_no_have reveals rv_place_no, the grid the area is chosen from.
        assertEquals(View.VISIBLE, Host.find("rv_place_no").getVisibility());
        Screens.tap("tv_next");
        assertEquals("请选择预计营业面积", Host.toast());

        // Choosing the value-added service changes what submit requires: the unchosen area no
        // longer blocks it.
        Screens.tap("rb_no_have_service");
        assertTrue(Host.find("养生增值服务") != null);
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        assertEquals("c1004", Host.top().getIntent().getStringExtra("id"));
        assertTrue(Host.waitFor(() -> "美容增值服务订单".equals(text("tv_title_store")), 5000));

        JsonObject u = RegistrationRoutes.record(Host.server, "users", "mobile", "13800000003");
        assertEquals("store_pay", u.get("schedule").getAsString());
        // The store is looked up through the store_id the user record points to.
        JsonObject store = RegistrationRoutes.record(Host.server, "stores", "id", u.get("store_id").getAsString());
        assertEquals("value_added", store.get("service_type").getAsString());
        assertEquals(false, store.get("location_verified").getAsBoolean());
    }

    private static String text(String id) {
        return Host.find(id) == null ? null : ((TextView) Host.find(id)).getText().toString();
    }
}
