/*
 * Drives the owner's main screen after login. It closes the notice, checks the home figures,
 * changes the income on the stub server and pulls to refresh. It then copies the parcel number to
 * the system clipboard, opens and closes the unsettled-income tip, and confirms receipt of the
 * parcel. The refresh check depends on the edit being made to the server's user record before the
 * swipe, since only a new request can return 2500. Ends by pressing back on the main screen, which
 * leaves no activity.
 */
package com.solbenix.store.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.HomeRoutes;
import stubs.server.MemberRoutes;

/** The store owner's main screen: home data, the parcel's copy and receipt, a tip, back exits. */
@RunWith(RobolectricTestRunner.class)
public class MainOwnerTest {

    @Test
    public void homeExpressAndTips() throws Exception {
        Home.login("13800000001");
        // the booking notice over the home, closed first
        Host.tap("img_close");
        assertEquals("静安旗舰店", Home.text("tv_store"));
        assertEquals("营业中", Home.text("tv_store_status"));
        assertEquals("2,000.00", Home.text("tv_amount"));
        assertEquals("6", Home.text("tv_partner"));
        // An owner with one store sees no store switcher.
        assertNull(Host.find("ll_store_list"));
        // pull to refresh: the home data read anew
        synchronized (Host.server) {
            MemberRoutes.user(Host.server, "13800000001").getAsJsonObject("income").addProperty("owner_amount", 2500.0);
        }
        Host.swipe("tv_amount", true);
        // 2500.0 shows with grouping and two decimals as "2,500.00", in the same form as the 2000
        // shown first.
        assertTrue(Host.waitFor(() -> "2,500.00".equals(Home.text("tv_amount")), 5000));

        Host.tap("tv_log_copy");
        assertEquals("复制成功", Host.toast());
        // The copy is checked on the real clipboard service of the Robolectric application, not
        // only through the toast.
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Lets a second of looper time pass before the next tap.
        Host.run(1000);
        Host.tap("img_wait");
        assertNotNull(Host.find("待结算收益说明"));
        Host.tap("我知道了");
        assertNull(Host.find("待结算收益说明"));

        Host.run(1000);
        Host.tap("ctv_sure");
        assertEquals("确认收货", Home.text("tv_title"));
        Host.tap("确认");
        // After the dialog is confirmed, the parcel row goes away and the server's express record
        // e901 turns to "received".
        assertTrue(Host.waitFor(() -> Host.find("tv_log_id") == null, 5000));
        assertEquals("received", HomeRoutes.field(Host.server, "order_expresses", "e901", "state"));

        Host.back();
        // Back on the main screen finishes it, so no activity is left on top.
        assertNull(Host.top());
    }
}
