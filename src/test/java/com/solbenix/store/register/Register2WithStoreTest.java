/*
 * Walks the with-store branch of StoreRegister2: it picks an area size, fills the store form, and
 * checks two refusals in the order the form raises them. It then adds a licence image from the
 * gallery and reaches StoreRegister3. Last, it reads the stub server's users and stores records to
 * check what the submission saved.
 */
package com.solbenix.store.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreRegister2Activity;
import com.solbenix.store.activity.StoreRegister3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RegistrationRoutes;

/**
 * StoreRegister2 with a store, normal service: the area from the popup, the store's details, the licence picked from
 * the gallery through BottomPhotoDialog and uploaded -> the store is kept with it -> StoreRegister3.
 */
@RunWith(RobolectricTestRunner.class)
public class Register2WithStoreTest {

    @Test
    public void storeWithLicence() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000003", "store123");
        // The area option's label shows that the size choices are on screen before one is tapped.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister2Activity && Host.find("约120平米") != null, 5000));

        Screens.tap("约120平米");
        Host.type("ed_name", "西湖新店");
        Screens.tap("tv_next");
        // With only the name filled, the address is the first field refused, ahead of the company
        // fields and the licence.
        assertEquals("门店地址不能为空", Host.toast());
        Screens.tap("ll_address");
        Screens.pickArea("浙江省", "杭州市", "西湖区");
        Host.type("ed_add_detail", "文三路8号");
        Host.type("ed_co_title", "杭州西湖美业有限公司");
        Host.type("ed_co_name", "钱法人");
        Host.type("ed_co_phone", "13801000009");
        Host.type("ed_co_no", "91330106MA2B000000");
        Screens.tap("tv_next");
        // Every text field is filled by now, so the licence is the only check left.
        assertEquals("营业执照不能为空", Host.toast());

        // The photo goes into the gallery before the picker opens, so it is present when the grid
        // shows ivPicture#1.
        Host.photo(Screens.qr("营业执照 91330106MA2B000000"));
        Screens.tap("ll_img");
        Screens.tap("tv_photo");
        // The permission is answered after tv_photo, the tap that asks for it.
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.find("ivPicture#1") != null, 5000));
        Screens.tap("ivPicture#1");
        // tv_change appearing back on StoreRegister2 shows the licence image is attached.
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister2Activity && Host.find("tv_change") != null, 5000));
        Screens.tap("tv_next");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreRegister3Activity, 5000));
        assertEquals("c1002", Host.top().getIntent().getStringExtra("id"));

        JsonObject u = RegistrationRoutes.record(Host.server, "users", "mobile", "13800000003");
        // store_pay is the step that StoreRegister3 belongs to, and the user's store_id leads to
        // the store record read next.
        assertEquals("store_pay", u.get("schedule").getAsString());
        JsonObject store = RegistrationRoutes.record(Host.server, "stores", "id", u.get("store_id").getAsString());
        assertEquals(true, store.get("location_verified").getAsBoolean());
        assertEquals("西湖区", store.get("district").getAsString());
        // 120 comes from the 约120平米 option tapped at the start.
        assertEquals(120, store.get("business_area").getAsInt());
        assertTrue(store.get("business_license").getAsString().startsWith("business_license/"));
    }
}
