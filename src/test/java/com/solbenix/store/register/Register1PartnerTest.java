/*
 * Fills StoreRegister1Activity as a partner invited by u1. It enters the name and phone, then an
 * SMS code read back from the stub server, a region picked through Screens.pickArea, and the
 * not-signed option. The first submit comes before the region is chosen, so its toast checks that
 * rule. The successful submit creates the user on the server, stores a token in CacheHelper, and
 * opens StoreRegister3Activity. The test checks the server's user record, the token, and the
 * partner order shown.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/** StoreRegister1 for a partner invited by u1: name, phone, SMS code, region, signed -> registered, token kept -> the order step. */
@RunWith(RobolectricTestRunner.class)
public class Register1PartnerTest {

    @Test
    public void partnerRegisters() throws Exception {
        Host.startToLogin();
        Bundle extras = new Bundle();
        extras.putString("type", "store_partner");
        extras.putString("id", "u1");
        Host.startActivity("StoreRegister1Activity", extras);
        Host.type("ed_name", "冯合伙");
        Host.type("ed_phone", "13801000011");
        Screens.tap("tv_get_code");
        // The code can only be read once the server has issued it, so this wait comes before
        // typing it.
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13801000011") != null, 5000));
        Host.type("ed_code", Host.server.lastCode("13801000011"));
        Screens.tap("tv_next");
        // Every other field is valid at this point, so the region is the rule the form reports.
        assertEquals("请选择所在地区", Host.toast());

        Screens.tap("ll_address");
        Screens.pickArea("浙江省", "宁波市", "海曙区");
        // The picker's three levels are joined by single spaces in tv_address.
        assertEquals("浙江省 宁波市 海曙区", ((TextView) Host.find("tv_address")).getText().toString());
        // rb_no_have is what ends up as contract_signed false in the stored record.
        Screens.tap("rb_no_have");
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        assertEquals("store_partner", Host.top().getIntent().getStringExtra("type"));

        JsonObject u = RegistrationRoutes.record(Host.server, "users", "mobile", "13801000011");
        assertEquals("store_partner", u.get("role").getAsString());
        assertEquals("u1", u.get("invite_user_id").getAsString());
        assertEquals("宁波市", u.get("city").getAsString());
        assertEquals(false, u.get("contract_signed").getAsBoolean());
        // A partner's schedule is partner_pay, unlike the store_input an owner gets in
        // Register1RulesTest.
        assertEquals("partner_pay", u.get("schedule").getAsString());
        assertTrue(!CacheHelper.getInstance().getToken().isEmpty());
        // the order step reads the partner's order with the new token
        assertTrue(Host.waitFor(() -> "合伙人签约订单".equals(((TextView) Host.find("tv_title_store")).getText().toString()), 5000));
        // The price uses the same format as the owner's order: currency sign, comma grouping and
        // two decimals.
        assertEquals("¥1,980.00", ((TextView) Host.find("tv_price")).getText().toString());
    }
}
