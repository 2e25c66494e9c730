package com.solbenix.store.member;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.MyRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My recommendations: the store owners and partners the owner brought in, counted in the tab titles; the product tab hidden for an owner. */
@RunWith(RobolectricTestRunner.class)
public class MyRecommendTest {

    @Test
    public void recommendations() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("我的推荐");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MyRecommendActivity
                && Host.screen().contains("店主（2）") && Host.screen().contains("合伙人（2）"), 5000));
        String screen = Host.screen();
        assertFalse(screen, screen.contains("tv_three"));
        // a disabled owner and a banned partner among them, with their incomes
        assertTrue(screen, screen.contains("徐汇店") && screen.contains("tv_status: \"停用\"") && screen.contains("在途"));
        assertTrue(screen, screen.contains("绑定门店：静安旗舰店（加盟）") && screen.contains("tv_status: \"冻结\"")
                && screen.contains("tv_price_dec: \"¥100.00\""));
        Host.tap("合伙人（2）");
        assertTrue(Host.screen().contains("钱合伙"));
    }
}
