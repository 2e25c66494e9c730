package com.solbenix.store.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.WithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The withdrawal's first check: a user without a bank card is asked to choose one. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalNoCardTest {

    @Test
    public void noCard() throws Exception {
        Money.login("13801200001");
        Host.tap("tv_withdraw");
        assertTrue(Host.waitFor(() -> Host.top() instanceof WithdrawalActivity && Money.has("添加银行卡"), 5000));
        assertEquals("请选择银行卡", Money.tapToast("tv_next"));
    }
}
