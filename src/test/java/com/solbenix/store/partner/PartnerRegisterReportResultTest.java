/*
 * Opens PartnerRegisterActivity, then ReportResultActivity on top of it, checking that each shows
 * fields from its own layout. It also checks that going back from the second returns to the first.
 */
package com.solbenix.store.partner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.PartnerRegisterActivity;
import com.solbenix.store.activity.ReportResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two screens that only open: each with the layout it names (the store detail form, the cost report form). */
@RunWith(RobolectricTestRunner.class)
public class PartnerRegisterReportResultTest {

    @Test
    public void openWithTheirLayouts() throws Exception {
        Owner.loginWithStore();
        Host.startActivity("PartnerRegisterActivity", new Bundle());
        assertTrue(Host.top() instanceof PartnerRegisterActivity);
        // The field is found by its id name while 下一步 is found by its text, and Host.find is used
        // both ways across these tests.
        assertNotNull(Host.find("ed_co_name"));
        assertNotNull(Host.find("下一步"));

        // It is started while PartnerRegisterActivity is on top, so the later back step can check
        // the stack order.
        Host.startActivity("ReportResultActivity", new Bundle());
        assertTrue(Host.top() instanceof ReportResultActivity);
        assertNotNull(Host.find("et_rent"));
        assertNotNull(Host.find("tv_submit"));

        Host.back();
        assertTrue(Host.top() instanceof PartnerRegisterActivity);
    }
}
