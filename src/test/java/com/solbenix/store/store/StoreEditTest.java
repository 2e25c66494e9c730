package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
        // 09:00-21:00 turned to 08:30-20:00, a finger on each wheel
        turn("wv_1", -1);
        turn("wv_2", 30);
        turn("wv_3", -1);
        Steps.tap("btnConfirm");
        assertEquals("08:30-20:00", Steps.text("tv_time"));

        Host.type("ibet_phone", "13801100009");
        Host.type("ibet_day", "0");
        Steps.tap("tv_save");
        assertEquals("请填写可预约时间", Host.toast());
        Host.type("ibet_day", "5");
        Steps.tap("rb_day_2");
        Steps.tap("rb_auto1");
        Steps.tap("tv_save");

        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity
                && "营业时间：08:30-20:00".equals(Steps.text("tv_time")), 5000));
        assertEquals("门店信息保存成功", Host.toast());
        assertEquals("联系电话：13801100009", Steps.text("tv_phone"));
        JsonObject store = StoreRoutes.record(Host.server, "stores", "s1");
        assertEquals("20:00", store.get("close_at").getAsString());
        assertEquals(5, store.get("booking_window_close").getAsInt());
        assertFalse(store.get("available_today").getAsBoolean());
        assertTrue(store.get("booking_auto_confirmed").getAsBoolean());
    }

    /** A slow drag on the wheel by this many rows (up turns to later items), then the wheel settles. */
    private static void turn(String id, int rows) throws Exception {
        View wheel = Host.find(id);
        float row = wheel.getHeight() / 7f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = Math.abs(rows) * 4;
        for (int i = 1; i <= steps; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - rows * row * i / steps, 0));
        }
        long end = t + steps * 100 + 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, end, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, end + 100, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        Host.run(1000);
    }
}
