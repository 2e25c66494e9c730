/*
 * Edits the store's hours, phone and booking options from the booking settings, then checks them
 * on the settings screen and on the stub server. The hours are set by swiping the picker wheels
 * and confirming. The form is then saved once with a zero day count, which is refused, and again
 * with 5.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreBookingSettingActivity;
import com.solbenix.store.activity.StoreEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** Booking settings -> StoreEditActivity: hours turned on the picker's wheels, phone, days, the two choices -> saved; the settings screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class StoreEditTest {

    @Test
    public void editHoursAndBookingSettings() throws Exception {
        Steps.login("13800000001");
        Steps.tap("预约配置");
        assertTrue(Host.waitFor(() -> "营业时间：09:00-21:00".equals(Steps.text("tv_time")), 5000));

        Steps.tap("编辑");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreEditActivity, 3000));
        Steps.tap("tv_time");
        // 09:00-21:00 turned to 08:01-20:00, a finger on each wheel
        Host.swipe("wv_1", true);
        Host.swipe("wv_2", false);
        Host.swipe("wv_3", true);
        Steps.tap("btnConfirm");
        assertEquals("08:01-20:00", Steps.text("tv_time"));

        Host.type("ibet_phone", "13801100009");
        // A day count of zero is refused on save with a toast, and the screen stays open for the
        // retry.
        Host.type("ibet_day", "0");
        Steps.tap("tv_save");
        assertEquals("请填写可预约时间", Host.toast());
        Host.type("ibet_day", "5");
        // rb_day_2 shows up on the server as available_today false, and rb_auto1 as
        // booking_auto_confirmed true.
        Steps.tap("rb_day_2");
        Steps.tap("rb_auto1");
        Steps.tap("tv_save");

        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity
                && "营业时间：08:01-20:00".equals(Steps.text("tv_time")), 5000));
        assertEquals("门店信息保存成功", Host.toast());
        assertEquals("联系电话：13801100009", Steps.text("tv_phone"));
        JsonObject store = StoreRoutes.record(Host.server, "stores", "s1");
        assertEquals("20:00", store.get("close_at").getAsString());
        // The 5 typed into ibet_day is stored as booking_window_close.
        assertEquals(5, store.get("booking_window_close").getAsInt());
        assertFalse(store.get("available_today").getAsBoolean());
        assertTrue(store.get("booking_auto_confirmed").getAsBoolean());
    }
}
