package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CooperationRoutes;

/**
 * A partner of two stores: no button while the owner hasn't asked to end the partnership; once asked and ended, the
 * identity left is a partner's of the other store, which goes to the main screen and shows that store.
 */
@RunWith(RobolectricTestRunner.class)
public class CooperationRelieveToMainTest {

    @Test
    public void relieveOneOfTwo() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400002", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putString("store_id_values", "s1");
        extras.putBoolean("no_back", true);
        Host.startActivity("CooperationActivity", extras);
        assertTrue(Host.waitFor(() -> Host.screen().contains("钱两店"), 5000));
        assertNull(Host.find("ctv_submit"));
        Host.back();

        CooperationRoutes.askRelieve(Host.server, "13801400002", "s1");
        Host.startActivity("CooperationActivity", extras);
        assertTrue(Host.waitFor(() -> Host.find("确认解除") != null, 5000));
        Host.tap("ctv_submit");
        Host.tap("确定");
        assertTrue(Host.waitFor(() -> "解除绑定成功".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        assertEquals("relieved", CooperationRoutes.applicationState(Host.server, "13801400002", "s1"));
        assertEquals("approved", CooperationRoutes.applicationState(Host.server, "13801400002", "s1401"));
        assertEquals("partner", CacheHelper.getInstance().getUser().getStore_user_category());
        assertEquals("u1404", CacheHelper.getInstance().getUser().getStore_owner_id());
        // the home shows the store that remains
        assertTrue(Host.screen(), Host.waitFor(() -> Host.screen().contains("tv_store: \"徐汇体验店\""), 5000));
    }
}
