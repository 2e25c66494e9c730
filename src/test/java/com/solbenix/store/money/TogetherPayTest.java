package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StorePayDetailActivity;
import com.solbenix.store.activity.StoreTogetherPayActivity;
import com.solbenix.store.activity.StoreVipDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cooperation spending: both pages' partners with their amounts; paying asks for proof first; the payments made;
 * a super-member row opens its member details.
 */
@RunWith(RobolectricTestRunner.class)
public class TogetherPayTest {

    @Test
    public void pay() throws Exception {
        Money.login("13800000001");
        Host.tap("合作支出");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreTogetherPayActivity && Money.has("我的合伙人：李合伙"), 5000));
        assertTrue(Money.has("合伙人推荐人：王合伙") && Money.has("180.50"));

        Host.tap("支出");
        assertTrue(Money.shows("确认支出"));
        assertTrue(Money.has("tv_wait_price: \"¥60.00\""));
        Host.tap("确认支出");
        assertTrue(Money.has("请上传支付凭证"));
        Host.tap("tv_cancel");

        Host.tap("支付明细");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StorePayDetailActivity && Money.has("支出时间：2026-11-28 10:00:00"), 5000));
        assertTrue(Money.has("¥200.00") && Money.has("¥100.00"));
        Host.back();

        Host.tap("会员详情");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreVipDetailActivity, 5000));
    }
}
