package com.solbenix.store.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The back key with a tip popup open over the owner's booking notice on the main screen: each back closes the
 * topmost popup, the one below first when the one above has closed; the next one ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TipPopupBackTest {

    @Test
    public void backClosesThePopupsFromTheTop() throws Exception {
        Home.login("13800000001");
        Host.tap("img_all");
        assertTrue(Host.screen().contains("累计结算收益说明"));
        Host.back();
        assertFalse(Host.screen().contains("累计结算收益说明"));
        assertTrue(Host.screen().contains("您有待确认的预约"));
        Host.back();
        assertTrue(Host.top() instanceof MainActivity);
        assertFalse(Host.screen().contains("您有待确认的预约"));
        Host.back();
        assertNull(Host.top());
    }
}
