/*
 * Opens the invitation screen directly with an empty Bundle, checks its fields in order, picks a
 * store on SearchStoreActivity and confirms, then reads the server's member record. The limit is
 * then lowered through MemberRoutes, and reopening the screen shows the used-up state.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.InviteSuperVipActivity;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.SearchStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MemberRoutes;

/** Recommend a super member: the limit read from the server, the store chosen by name, the invitation confirmed and kept; a used-up limit greys the button. */
@RunWith(RobolectricTestRunner.class)
public class InviteSuperVipTest {

    @Test
    public void invite() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.startActivity("InviteSuperVipActivity", new Bundle());
        // Invitations used over the limit: none of 3 yet.
        assertTrue(Host.waitFor(() -> Host.screen().contains("推荐绑定（0/3）"), 5000));

        Host.type("ed_name", "黄会员");
        Host.tap("tv_bind");
        assertEquals("请输入超级会员手机号", Host.toast());
        Host.type("ed_phone", "13801300023");
        Host.tap("tv_bind");
        // The mobile is checked before the store, so with a mobile typed the missing store is
        // refused next.
        assertEquals("请选择推荐门店", Host.toast());

        Host.tap("ll_store");
        assertTrue(Host.waitFor(() -> Host.top() instanceof SearchStoreActivity && Host.screen().contains("徐汇店"), 5000));
        // the disabled store is not offered; a name filters the list
        assertTrue(Host.screen().contains("静安旗舰店") && !Host.screen().contains("浦东店"));
        Host.type("et_name", "汇");
        // "汇" keeps 徐汇店 and drops 静安旗舰店.
        assertTrue(!Host.screen().contains("静安旗舰店"));
        Host.type("et_name", "浦东");
        // "浦东" only matches the disabled store, which isn't offered, so the empty-list tip shows.
        assertEquals(View.VISIBLE, Host.top().findViewById(R.id.tv_tips).getVisibility());
        Host.type("et_name", "徐汇");
        Host.tap("徐汇店");
        // Tapping a store returns to the invitation screen with that store filled in.
        assertTrue(Host.top() instanceof InviteSuperVipActivity);
        assertTrue(Host.screen().contains("tv_store: \"徐汇店\""));

        Host.tap("tv_bind");
        // The confirmation dialog names the chosen store's owner.
        assertTrue(Host.waitFor(() -> Host.screen().contains("tv_store_name: \"周店主\""), 5000));
        Host.tap("ctv_sure");
        assertTrue(Host.waitFor(() -> "超级会员推荐成功".equals(Host.toast()), 5000));
        JsonObject m = MemberRoutes.member(Host.server, "13801300023");
        assertEquals("s1301", m.get("store_id").getAsString());
        assertEquals("13800000001", m.get("invited_by").getAsString());
        // The member is tied to the chosen store s1301 and to the inviting owner, and is marked as
        // coming from an invitation.
        assertEquals("invite", m.get("category_service_from").getAsString());

        // one invitation left of a limit of one: none; the screen opened again shows it so
        MemberRoutes.setInviteLimit(Host.server, "13800000001", 1);
        Host.back();
        Host.startActivity("InviteSuperVipActivity", new Bundle());
        assertTrue(Host.waitFor(() -> Host.screen().contains("推荐绑定（1/1）"), 5000));
        assertEquals(View.VISIBLE, Host.top().findViewById(R.id.tv_tip).getVisibility());
        // With the limit used up, the tip shows and the bind button takes no taps.
        assertTrue(!Host.find("tv_bind").isClickable());
    }
}
