package com.solbenix.store.home;

import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

/** What the home tests share: a login to the main screen, a view's text. */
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
}
