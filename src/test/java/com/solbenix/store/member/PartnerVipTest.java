/*
 * Logs in as a banned partner, whose member entry leads to PartnerVipActivity. The test reads the
 * quota, opens and closes both explanation dialogs, and then tries to bind.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.PartnerVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A banned partner's members: the tip, the payback quota and the member list, the two explanations; binding refused. */
@RunWith(RobolectricTestRunner.class)
public class PartnerVipTest {

    @Test
    public void bannedPartner() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801300002", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("ll_my_vip");
        // The list is awaited until a member row has loaded.
        assertTrue(Host.waitFor(() -> Host.top() instanceof PartnerVipActivity && Host.screen().contains("唐会员"), 5000));
        String screen = Host.screen();
        assertTrue(screen, screen.contains("超级会员绑定后一年内消费"));
        // a quota of 5, one member already paid back
        assertTrue(screen, screen.contains("tv_num_num: \"4\""));

        Host.tap("tv_tips");
        assertTrue(Host.screen().contains("会员说明"));
        // Each dialog is closed with tv_know before the next one is opened.
        Host.tap("tv_know");
        Host.tap("tv_tips_time");
        assertTrue(Host.screen().contains("时间说明"));
        Host.tap("tv_know");

        Host.tap("tv_bind");
        assertEquals("功能不可用", Host.toast());
        // Refused with a toast read at once; the screen stays.
        assertTrue(Host.top() instanceof PartnerVipActivity);
    }
}
