/*
 * Logs in as a disabled owner and tries both bind buttons, first in the member list and then in
 * the partner list. Each refusal is a toast read at once, with the list left on top.
 */
package com.solbenix.store.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StorePartnerActivity;
import com.solbenix.store.activity.StoreVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A disabled store owner: no members yet (empty lists, zero counts); binding a member or a partner refused with the code's toast. */
@RunWith(RobolectricTestRunner.class)
public class DisabledOwnerTest {

    @Test
    public void bindingRefused() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801300005", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.tap("ll_my_vip");
        // Both tabs of the member list count zero.
        assertTrue(Host.waitFor(() -> Host.screen().contains("我邀请的（0）") && Host.screen().contains("合伙人邀请的（0）"), 5000));
        Host.tap("tv_bind");
        assertEquals("功能不可用", Host.toast());
        // The bind form never opens.
        assertTrue(Host.top() instanceof StoreVipActivity);

        Host.back();
        Host.tap("ll_my_partner");
        // No partners bound, of a limit of 3.
        assertTrue(Host.waitFor(() -> Host.screen().contains("绑定合伙人（0/3）"), 5000));
        Host.tap("tv_bind");
        assertEquals("功能不可用", Host.toast());
        assertTrue(Host.top() instanceof StorePartnerActivity);
    }
}
