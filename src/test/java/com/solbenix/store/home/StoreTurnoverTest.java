package com.solbenix.store.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreTurnoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's turnover: a row a year, the newest first, with its months and the year's sum. */
@RunWith(RobolectricTestRunner.class)
public class StoreTurnoverTest {

    @Test
    public void turnoverByYear() throws Exception {
        Home.login("13800000001");
        Host.tap("ll_monthly");
        assertTrue(Home.on(StoreTurnoverActivity.class));
        assertTrue(Host.waitFor(() -> Host.find("2026年") != null, 5000));
        assertNotNull(Host.find("¥156,800.50"));
        assertNotNull(Host.find("10月门店营业额"));
        assertNotNull(Host.find("2025年"));
        assertNotNull(Host.find("¥177,500.50"));
    }
}
