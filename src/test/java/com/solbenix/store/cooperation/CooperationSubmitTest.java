package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.CooperationSubmitActivity;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CooperationRoutes;

/** A user applies to be a store's partner: name and phone from the account, the SMS code, the checks in order. */
@RunWith(RobolectricTestRunner.class)
public class CooperationSubmitTest {

    @Test
    public void apply() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13801400003", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putString("store_id_values", "s1");
        extras.putBoolean("application_partner", false);
        extras.putBoolean("no_back", false);
        Host.startActivity("CooperationSubmitActivity", extras);
        assertTrue(Host.waitFor(() -> Host.screen().contains("et_name: \"孙申请\""), 5000));
        assertTrue(Host.screen().contains("ctv_submit: \"提交申请\""));

        Host.type("et_phone", "");
        Host.tap("ctv_submit");
        assertEquals("请输入手机号", Host.toast());
        Host.type("et_phone", "13801400003");
        Host.tap("ctv_submit");
        assertEquals("请输入验证码", Host.toast());
        Host.tap("tv_get_code");
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13801400003") != null, 5000));
        Host.type("et_code", Host.server.lastCode("13801400003"));
        Host.tap("ctv_submit");
        assertEquals("请上传身份证正反面", Host.toast());
        assertTrue(Host.top() instanceof CooperationSubmitActivity);
        assertEquals("", CooperationRoutes.applicationState(Host.server, "13801400003", "s1"));
    }
}
