/*
 * Opens PayDetailActivity with phone, data and type extras and checks one member's order and
 * income rows. It then reuses the Bundle with an unknown phone and expects the server's error text
 * as a toast.
 */
package com.solbenix.store.money;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One member's orders and income, as a member row's detail opens it; an unknown member shows the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class PayDetailTest {

    @Test
    public void orders() throws Exception {
        Money.login("13800000001");
        Bundle b = new Bundle();
        b.putString("phone", "13801200021");
        b.putString("data", "partner");
        b.putString("type", "service");
        Host.startActivity("PayDetailActivity", b);
        assertTrue(Money.shows("OL202611180001"));
        assertTrue(Money.has("陈会员") && Money.has("合伙人：王合伙") && Money.has("部分退款") && Money.has("¥10.00"));

        // Only phone changes; data and type keep their earlier values.
        b.putString("phone", "13900000000");
        Host.startActivity("PayDetailActivity", b);
        assertTrue(Host.waitFor(() -> "会员不存在".equals(Host.toast()), 5000));
    }
}
