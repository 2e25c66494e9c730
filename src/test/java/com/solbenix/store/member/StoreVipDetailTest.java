/*
 * Logs in as the store owner and opens the super-member detail screen with a partner id. It checks
 * the summed amounts, the member count, and which order numbers show before expanding a folded
 * member, after expanding it and after folding it again.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreVipDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A partner's super members with their orders: amounts summed, a member with several orders folded to one, expanded, folded again. */
@RunWith(RobolectricTestRunner.class)
public class StoreVipDetailTest {

    @Test
    public void expandCollapse() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Bundle extras = new Bundle();
        extras.putString("id", "u1301");
        // The activity is started by name with only the id extra, without navigating there from
        // the main screen.
        Host.startActivity("StoreVipDetailActivity", extras);
        // Waiting for the partner heading as well as the activity makes sure the server's answer
        // has been drawn, not just the empty layout.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreVipDetailActivity && Host.screen().contains("我的合伙人：赵合伙"), 5000));
        String screen = Host.screen();
        // settled 120, unsettled 60 + 20, loaned 30; two super members
        assertTrue(screen, screen.contains("tv_price: \"120.00\"") && screen.contains("tv_price1: \"80.00\"")
                && screen.contains("tv_price2: \"30.00\"") && screen.contains("tv_number: \"2\""));
        assertTrue(screen, screen.contains("NO13010001") && screen.contains("NO13010004"));
        // These two orders belong to the folded member, so they stay hidden until it is expanded.
        assertFalse(screen, screen.contains("NO13010002") || screen.contains("NO13010003"));

        Host.tap("展开");
        // The screen is read straight after the tap with no wait, so the fold toggle has to redraw
        // at once.
        screen = Host.screen();
        assertTrue(screen, screen.contains("NO13010002") && screen.contains("NO13010003") && screen.contains("收起"));
        Host.tap("收起");
        screen = Host.screen();
        assertFalse(screen, screen.contains("NO13010002") || screen.contains("NO13010003"));
        assertTrue(screen, screen.contains("展开"));
    }
}
