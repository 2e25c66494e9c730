package com.solbenix.store.partner;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.solbenix.baselibs.cache.CacheHelper;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;

/** The store owner logged in, with the store chosen on the store list (the identity these screens read). */
final class Owner {

    private Owner() {
    }

    static void loginWithStore() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        Host.startActivity("StoreListActivity", new Bundle());
        assertTrue(Host.waitFor(() -> Host.find("静安旗舰店") != null, 5000));
        Host.tap("静安旗舰店");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity && CacheHelper.getInstance().getUser() != null, 5000));
    }

    /** Taps the view with this id in the list row that shows this text. */
    static void tapInRow(String rowText, int id) throws Exception {
        View v = Host.find(rowText);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        v.findViewById(id).performClick();
        Host.settle();
    }
}
