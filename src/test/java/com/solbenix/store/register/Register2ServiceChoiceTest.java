/*
 * Logs in with an account whose registration opens on StoreRegister2, takes the branch with no
 * store and a value-added service, and taps one service by its label. It then checks that
 * StoreRegister3 receives that service's id and shows that service's order title.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister2Activity;
import com.solbenix.store.activity.StoreRegister3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** StoreRegister2 without a store: the value-added service tapped (not the one preselected) is the one ordered. */
@RunWith(RobolectricTestRunner.class)
public class Register2ServiceChoiceTest {

    @Test
    public void tappedServiceIsOrdered() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000003", "store123");
        // Waiting for an area option's label, not just the activity, means the taps below act on a
        // screen whose options are already shown.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister2Activity && Host.find("约200平米") != null, 5000));

        // The no-store choice comes first, then the service choice inside that branch.
        Screens.tap("rb_no_have");
        Screens.tap("rb_no_have_service");
        // Taps the service by its visible text, so the test does not depend on where the service
        // sits in the list.
        Screens.tap("养生增值服务");
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        // The id c1005 belongs to the tapped service, so a preselected service would give a
        // different id here.
        assertEquals("c1005", Host.top().getIntent().getStringExtra("id"));
        assertTrue(Host.waitFor(() -> Host.find("tv_title_store") != null
                && "养生增值服务订单".equals(((TextView) Host.find("tv_title_store")).getText().toString()), 5000));
    }
}
