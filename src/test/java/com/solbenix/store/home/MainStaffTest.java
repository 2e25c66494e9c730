/*
 * Logs in as staff. It checks that the owner-only parts of the home are absent and waits until
 * both list pages are in. It opens the recommend screen and finishes it, then taps a store to
 * reach its partner list with signing times.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MyRecommendActivity;
import com.solbenix.store.activity.bd.BDPartnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staff: the stores in their care, page after page, a store's partners; only the three common tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainStaffTest {

    @Test
    public void staffStoreListAndPartners() throws Exception {
        Home.login("13800900002");
        assertNull(Host.find("fl_msg"));
        assertNull(Host.find("ll_store_month"));
        assertNull(Host.find("我的银行卡"));
        // twelve stores: the second page (two) follows the first (ten)
        assertTrue(Host.waitFor(() -> Host.find("五角场店") != null, 5000));
        assertNotNull(Host.find("观前街店"));
        // A disabled store is still listed, with its state label.
        assertNotNull(Host.find("禁用"));

        Host.tap("我的推荐");
        assertTrue(Home.on(MyRecommendActivity.class));
        // Finished directly rather than with back, then half a second is given for the main screen
        // to resume.
        Host.top().finish();
        Host.run(500);

        Host.tap("静安旗舰店");
        // The screen dump is the failure message, so a wrong destination shows what was on top.
        assertTrue(Host.screen(), Home.on(BDPartnerActivity.class));
        assertTrue(Host.waitFor(() -> Host.find("赵合伙") != null, 5000));
        assertNotNull(Host.find("李合伙"));
        assertNotNull(Host.find("签约时间：2025-05-08 10:00:00"));
    }
}
