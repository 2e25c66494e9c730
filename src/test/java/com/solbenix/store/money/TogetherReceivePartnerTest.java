package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreReceiveDetailActivity;
import com.solbenix.store.activity.StoreTogetherReceiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cooperation income of a partner: the stores paying for recommendations, the super-member order income, each page's
 * second tab (recommended super members, recommended members), a receipt's details.
 */
@RunWith(RobolectricTestRunner.class)
public class TogetherReceivePartnerTest {

    @Test
    public void partner() throws Exception {
        Money.login("13801200001");
        Host.tap("合作收入");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreTogetherReceiveActivity && Money.has("徐汇体验店"), 5000));
        String s = Host.screen();
        assertTrue(s, s.contains("合作店主：张店长") && s.contains("合作店主：赵店主") && s.contains("超级会员订单收益"));
        assertTrue(s, s.contains("tv_price: \"180.50\""));

        Host.tap("收款明细");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreReceiveDetailActivity && Money.has("tv_price: \"90.00\""), 5000));
        assertTrue(Money.has("徐汇体验店"));

        Host.back();
        // each income page has its second tab's page: super members the partners brought, members brought
        Host.tap("推荐超级会员收益");
        assertTrue(Host.waitFor(() -> Money.has("tv_price: \"45.00\""), 5000));
        Host.tap("超级会员订单收益");
        Host.tap("tv_two#3");
        assertTrue(Host.waitFor(() -> Money.has("我推荐的超级会员") && Money.has("tv_price: \"66.00\""), 5000));
    }
}
