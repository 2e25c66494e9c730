/*
 * Password login for 13800000003 must end on StoreRegister2Activity rather than the main screen,
 * and the activity must carry the string extra type set to store_owner.
 */
package com.solbenix.store.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login answered with a registration schedule opens that registration step. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationScheduleLoginTest {

    @Test
    public void storeInputScheduleOpensTheStoreStep() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister2Activity, 5000));
        assertEquals("store_owner", Host.top().getIntent().getStringExtra("type"));
    }
}
