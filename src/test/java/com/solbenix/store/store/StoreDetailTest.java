/*
 * Edits the store's details: saving without a business licence is refused, then a photo is picked,
 * uploaded and saved with a new legal person's name. Reopening the screen checks that the stored
 * values come back, with the change control showing once a licence exists.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** StoreDetailActivity: no licence refused; a licence picked from the gallery is uploaded, saved with the store and read back. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

    @Test
    public void licencePickedUploadedAndSaved() throws Exception {
        Steps.login("13800000001");
        // The photo must be in the gallery before the picker opens.
        Steps.photo();
        Host.startActivity("StoreDetailActivity", new android.os.Bundle());
        // The company title comes from the server, so its arrival marks the screen as loaded.
        assertTrue(Host.waitFor(() -> "上海静安门店有限公司".equals(Steps.text("ed_co_title")), 5000));
        Steps.tap("tv_next");
        assertEquals("营业执照不能为空", Host.toast());

        Steps.tap("ll_img");
        Steps.pickPhoto();
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreDetailActivity
                && Host.find("img_co").getVisibility() == View.VISIBLE, 5000));
        Host.type("ed_co_name", "李店长");
        Steps.tap("tv_next");
        assertTrue(Host.waitFor(() -> "门店资料修改成功".equals(Host.toast()), 5000));

        JsonObject store = StoreRoutes.record(Host.server, "stores", "s1");
        String licence = store.get("business_license").getAsString();
        // The licence value is passed as the failure message, so a failing run shows what was
        // stored.
        assertTrue(licence, StoreRoutes.uploaded(Host.server, licence));
        assertEquals("李店长", store.get("legal_person_name").getAsString());
        // read back: the screen loads the stored licence as its address on the server
        Host.back();
        Host.startActivity("StoreDetailActivity", new android.os.Bundle());
        assertTrue(Host.waitFor(() -> "李店长".equals(Steps.text("ed_co_name")), 5000));
        assertEquals(View.VISIBLE, Host.find("tv_change").getVisibility());
    }
}
