/*
 * Logs in as a partner of two stores and opens StoreListActivity with "no_back". It waits for the
 * rows to load, then checks the names and one address. The apply button leads to ScanCodeActivity
 * and back returns to the list. Tapping a store row ends on MainActivity, and the cached user then
 * holds the chosen store's category and owner id.
 */
package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.ScanCodeActivity;
import com.solbenix.store.activity.StoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A partner of two stores chooses one of them: the main screen, with that store identity kept. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

    @Test
    public void chooseStore() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400002", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putBoolean("no_back", true);
        Host.startActivity("StoreListActivity", extras);
        // The list loads asynchronously, so the wait is on a store name before the whole screen
        // text is read.
        assertTrue(Host.waitFor(() -> Host.find("徐汇体验店") != null, 5000));
        String screen = Host.screen();
        assertTrue(screen.contains("静安旗舰店"));
        // An exact match on the address as the row renders it, so any change to how the parts are
        // joined breaks this check.
        assertTrue(screen.contains("上海市上海市徐汇区漕溪北路88号"));

        Host.tap("ctv_apply");
        assertTrue(Host.top() instanceof ScanCodeActivity);
        Host.back();
        assertTrue(Host.top() instanceof StoreListActivity);

        Host.tap("徐汇体验店");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        // The choice is checked in CacheHelper's user, not on screen, so the kept identity comes
        // from the selected row.
        assertEquals("partner", CacheHelper.getInstance().getUser().getStore_user_category());
        assertEquals("u1404", CacheHelper.getInstance().getUser().getStore_owner_id());
    }
}
