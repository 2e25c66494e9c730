package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.R;
import com.solbenix.store.activity.StorePayDetailActivity;
import com.solbenix.store.activity.StoreTogetherPayActivity;
import com.solbenix.store.activity.StoreVipDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.MoneyRoutes;

/**
 * Cooperation spending: both pages' partners with their amounts; paying asks for proof first, then pays with a gallery
 * picture as proof (uploaded, payment recorded); the payments made; a super-member row opens its member details; each
 * page's second tab (partners from outside the store, super members' recommenders).
 */
@RunWith(RobolectricTestRunner.class)
public class TogetherPayTest {

    @Test
    public void pay() throws Exception {
        Money.login("13800000001");
        Host.tap("合作支出");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreTogetherPayActivity && Money.has("我的合伙人：李合伙"), 5000));
        assertTrue(Money.has("合伙人推荐人：王合伙") && Money.has("180.50"));

        // the pay button in 李合伙's row on the order income page
        ((View) Host.find("我的合伙人：李合伙").getParent()).findViewById(R.id.tv_pay).performClick();
        Host.settle();
        assertTrue(Money.shows("确认支出"));
        assertTrue(Money.has("tv_wait_price: \"¥60.00\""));
        Host.tap("确认支出");
        assertTrue(Money.has("请上传支付凭证"));
        // the proof from the gallery: uploaded, then the payment recorded with it
        Money.pickPhoto("ll_img");
        Host.tap("确认支出");
        assertTrue(Host.waitFor(() -> "金额支出成功".equals(Host.toast()), 5000));
        JsonArray paid = MoneyRoutes.list(Host.server, "income_payments");
        JsonObject p = paid.get(paid.size() - 1).getAsJsonObject();
        assertEquals("u2", p.get("user_id").getAsString());
        assertEquals(60.0, p.get("amount").getAsDouble(), 0);
        String file = p.get("file").getAsString();
        assertTrue(Host.server.log().stream().anyMatch(l -> l.startsWith("upload " + file + " (")));

        Host.tap("支付明细");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StorePayDetailActivity && Money.has("支出时间：2026-11-28 10:00:00"), 5000));
        assertTrue(Money.has("¥200.00") && Money.has("¥100.00"));
        Host.back();

        Host.tap("会员详情");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreVipDetailActivity, 5000));

        // each page's second tab: partners brought from outside the store, the super members' recommenders
        Host.back();
        Host.tap("非本店合伙人");
        assertTrue(Host.waitFor(() -> Money.has("推荐的非本店合伙人") && Money.has("tv_price: \"45.00\""), 5000));
        Host.tap("超级会员订单收益");
        Host.tap("推荐人收益");
        assertTrue(Host.waitFor(() -> Money.has("超级会员推荐人：王合伙") && Money.has("tv_price: \"66.00\""), 5000));
    }
}
