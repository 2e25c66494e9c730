package com.solbenix.store.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key with a tip popup open on the main screen closes the popup; the next one ends the app. */
@RunWith(RobolectricTestRunner.class)
public class TipPopupBackTest {

    @Test
    public void backClosesThePopupFirst() throws Exception {
        Home.login("13800000001");
        Host.tap("img_all");
        assertTrue(Host.screen().contains("累计结算收益说明"));
        Host.back();
        assertTrue(Host.top() instanceof MainActivity);
        assertFalse(Host.screen().contains("累计结算收益说明"));
        Host.back();
        assertNull(Host.top());
    }
}
