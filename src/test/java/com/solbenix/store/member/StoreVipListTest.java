package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PayDetailActivity;
import com.solbenix.store.activity.StoreVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store owner's members: both tabs counted in their titles, the owner's own and the partners' rows (paged), a row to its detail. */
@RunWith(RobolectricTestRunner.class)
public class StoreVipListTest {

    @Test
    public void membersByCategory() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("ll_my_vip");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreVipActivity
                && Host.screen().contains("合伙人邀请的（13）") && Host.screen().contains("我邀请的（5）"), 5000));
        String screen = Host.screen();
        // the owner's super and normal members, and the rows the partners bound with their partner
        assertTrue(screen, screen.contains("刘会员") && screen.contains("林会员") && screen.contains("推荐人：周店主") && screen.contains("待定"));
        assertTrue(screen, screen.contains("保护期结束时间：2027-03-05 09:30:00") && screen.contains("回本"));
        assertTrue(screen, screen.contains("合伙人：赵合伙") && screen.contains("唐会员"));
        // thirteen rows of the partners': the first page of ten, then the next one as the list reaches its end
        assertTrue(screen, Host.waitFor(() -> Host.screen().contains("彭会员"), 5000));

        Host.tap("合伙人邀请的（13）");
        assertEquals(View.GONE, Host.top().findViewById(com.solbenix.store.R.id.ll_bind).getVisibility());
        Host.tap("我邀请的（5）");
        assertEquals(View.VISIBLE, Host.top().findViewById(com.solbenix.store.R.id.ll_bind).getVisibility());

        // a row's detail: that member's orders
        View row = Host.find("刘会员");
        while (row.findViewById(com.solbenix.store.R.id.tv_detail) == null) row = (View) row.getParent();
        row.findViewById(com.solbenix.store.R.id.tv_detail).performClick();
        Host.settle();
        assertTrue(Host.waitFor(() -> Host.top() instanceof PayDetailActivity, 5000));
        assertTrue(Host.screen(), Host.waitFor(() -> Host.screen().contains("NO13010005"), 5000));
    }
}
