package com.solbenix.store.store;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

/** What the tests of these screens do over and over: log in, tap as a user does (not twice within the app's 500 ms debounce), read a view. */
final class Steps {

    private Steps() {
    }

    static void login(String mobile) throws Exception {
        Host.startToLogin();
        Host.passwordLogin(mobile, "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
    }

    static void tap(String key) throws Exception {
        Host.run(600);
        Host.tap(key);
    }

    /** The text of the screen's first view with this id (a header's before a list's rows). */
    static String text(String id) {
        View v = Host.top().findViewById(Host.top().getResources().getIdentifier(id, "id", Host.top().getPackageName()));
        return v == null ? null : ((TextView) v).getText().toString();
    }
}
