package com.solbenix.store.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

/** What the home tests share: a login to the main screen, a view's text, a wheel turned by a tap. */
final class Home {

    private Home() {
    }

    /** From a first start to the main screen, its home answer shown. */
    static void login(String mobile) throws Exception {
        Host.startToLogin();
        Host.passwordLogin(mobile, "store123");
        if (!Host.waitFor(() -> Host.top() instanceof MainActivity && !text("tv_name").isEmpty(), 8000)) {
            throw new AssertionError("no main screen:\n" + Host.screen());
        }
        Host.run(1000);
    }

    static String text(String id) {
        View v = Host.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Waits until an activity of this class is on top. */
    static boolean on(Class<?> activity) throws Exception {
        return Host.waitFor(() -> activity.isInstance(Host.top()), 5000);
    }

    /** A tap on the row just above the wheel's centre row (7 rows show): the wheel turns one item back. */
    static void wheelBack(String id) throws Exception {
        View w = Host.find(id);
        float x = w.getWidth() / 2f;
        float y = w.getHeight() * 5f / 14f;
        long t = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        // the frames the screen would draw while the wheel settles (each asks the view to scroll on)
        for (int i = 0; i < 20; i++) {
            Host.run(50);
            w.computeScroll();
        }
    }
}
