/*
 * Covers the store's two images, which are saved at different times. The picture on the booking
 * settings screen goes to the server as soon as it is picked; the logo on the edit screen goes
 * only when that form is saved. Each image name on the server must match a received upload, and
 * the edit screen is reopened to see the logo shown again.
 */
package com.solbenix.store.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.solbenix.store.Host;
import com.solbenix.store.activity.StoreBookingSettingActivity;
import com.solbenix.store.activity.StoreEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StoreRoutes;

/** The store's picture (booking settings, saved as soon as picked) and its logo (StoreEditActivity, saved with the edit): uploaded, kept, read back. */
@RunWith(RobolectricTestRunner.class)
public class StorePictureTest {

    @Test
    public void pictureAndLogoUploadedAndSaved() throws Exception {
        Steps.login("13800000001");
        Steps.photo();
        Steps.tap("预约配置");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity && Host.find("ll_image") != null, 5000));
        Steps.tap("ll_image");
        Steps.pickPhoto();
        // No save is tapped here, so waiting on the server record shows the picture was stored on
        // picking.
        assertTrue(Host.waitFor(() -> StoreRoutes.uploaded(Host.server,
                StoreRoutes.record(Host.server, "stores", "s1").get("image").getAsString()), 5000));
        assertEquals(View.VISIBLE, Host.find("tv_change").getVisibility());

        Steps.tap("编辑");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreEditActivity, 3000));
        Steps.tap("ll_image");
        Steps.pickPhoto();
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreEditActivity
                && Host.find("img_image").getVisibility() == View.VISIBLE, 5000));
        // The logo reaches the server only with this save.
        Steps.tap("tv_save");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreBookingSettingActivity, 5000));
        assertEquals("门店信息保存成功", Host.toast());
        JsonObject store = StoreRoutes.record(Host.server, "stores", "s1");
        assertTrue(StoreRoutes.uploaded(Host.server, store.get("logo").getAsString()));

        // read back: the edit screen opens with the saved logo
        Steps.tap("编辑");
        assertTrue(Host.waitFor(() -> Host.top() instanceof StoreEditActivity
                && Host.find("img_image") != null && Host.find("img_image").getVisibility() == View.VISIBLE, 5000));
    }
}
