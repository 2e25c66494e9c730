/*
 * Drives the store edit screen end to end through Host: it logs in as an owner, picks a store in
 * the list, then changes the opening and closing times, the effect pictures and the tags, and
 * saves with the phone code. The saved fields are checked first in the server's record, read
 * through CooperationRoutes.storeField, and then on the details screen. The order of steps
 * matters: the store must be chosen in the list before the edit screen opens, and a save without a
 * code is tried before the code is fetched. turn(), text() and picture() feed the time dialog,
 * read TextViews and make the upload file.
 */
package com.solbenix.store.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreDetailsActivity;
import com.solbenix.store.activity.StoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubs.server.CooperationRoutes;

/** The owner edits the store's hours, phone (with its SMS code), pictures and tags; the details screen reads them back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreDetailsEditTest {

    @Test
    public void editAndReadBack() throws Exception {
        // Each waitFor polls for up to 5000 ms, and a false result fails the assertion, so the
        // test never goes on from the wrong screen.
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        // the store identity, as the store list keeps it
        Host.startActivity("StoreListActivity", new Bundle());
        assertTrue(Host.waitFor(() -> Host.find("静安旗舰店") != null, 5000));
        // Tapping the store row brings MainActivity back on top, which is what the next wait
        // checks; the edit screen is opened only after that, with this store chosen.
        Host.tap("静安旗舰店");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        // The edit screen gets the owner id under this key, and the same Bundle is reused later to
        // open the details screen.
        extras.putString("owner_id_values", "u1");
        Host.startActivity("StoreDetailsEditActivity", extras);
        // Waiting on the loaded start time makes sure the store's fields have arrived before any
        // tap; the stored pair is 09:00 and 21:00.
        assertTrue(Host.waitFor(() -> "09:00".equals(text("ctv_start_time")), 5000));
        assertEquals("21:00", text("ctv_end_time"));

        // saved untouched, the dialog hands on the time its wheels show
        Host.tap("ctv_start_time");
        // Children 3 and 4 of the time_picker group are read as the hour and minute wheels, the
        // same indices turn() uses; %02d pads each part, so 8 and 5 give 08:05.
        ViewGroup wheels = (ViewGroup) Host.find("time_picker");
        String shown = String.format("%02d:%02d", ((NumberPicker) wheels.getChildAt(3)).getValue(),
                ((NumberPicker) wheels.getChildAt(4)).getValue());
        Host.tap("ctv_save");
        assertEquals(shown, text("ctv_start_time"));

        Host.tap("ctv_start_time");
        turn(8, 30);
        Host.tap("ctv_save");
        assertEquals("08:30", text("ctv_start_time"));
        // After the end time is edited, the start time is checked again, so one dialog cannot
        // overwrite the value set in the other.
        Host.tap("ctv_end_time");
        turn(22, 15);
        Host.tap("ctv_save");
        assertEquals("22:15", text("ctv_end_time"));
        assertEquals("08:30", text("ctv_start_time"));

        // the effect grid's last picture taken off, a photo picked in the gallery's album added
        Host.tap("×");
        // The photo is queued before the album is chosen, so the gallery pick has a file to
        // return.
        Host.photo(picture());
        Host.tap("添加图片");
        Host.tap("相册");
        // Granting the permission lets the pick go on to an upload, which the wait below finds as
        // a server log entry starting with store_image/.
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> Host.server.log().stream().anyMatch(l -> l.startsWith("upload store_image/")), 5000));
        // Lets the upload's result reach the grid before the tag taps.
        Host.settle();
        Host.tap("自由泊车");
        // The saved list ends up holding 自由泊车 and 停车场 but not wifi, so this tap takes the wifi tag
        // out.
        Host.tap("wifi");
        Host.tap("ctv_save");
        // With the code field empty, the save stops at a toast asking for the code.
        assertEquals("请输入验证码", Host.toast());

        Host.tap("tv_get_code");
        // The server keeps the last SMS code per phone number; the test waits until one exists and
        // then types that exact code.
        assertTrue(Host.waitFor(() -> Host.server.lastCode("13800000001") != null, 5000));
        Host.type("et_code", Host.server.lastCode("13800000001"));
        Host.tap("ctv_save");
        assertTrue(Host.waitFor(() -> "修改门店信息成功".equals(Host.toast()), 5000));
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));
        // These checks read the server's stored record for store s1, not the screen, so they show
        // what the save actually sent.
        assertEquals("08:30", CooperationRoutes.storeField(Host.server, "s1", "store_open_at").getAsString());
        assertEquals("22:15", CooperationRoutes.storeField(Host.server, "s1", "store_close_at").getAsString());
        assertEquals("[\"自由泊车\",\"停车场\"]", CooperationRoutes.storeField(Host.server, "s1", "store_characteristic_list").toString());

        JsonArray effect = CooperationRoutes.storeField(Host.server, "s1", "effect_image_list").getAsJsonArray();
        // Two effect pictures remain: the first original one and the uploaded file, served under
        // files/store_image/1.jpg, which shows the removed picture was the last.
        assertEquals(2, effect.size());
        assertEquals("https://img.store.example/s1/effect-1.jpg", effect.get(0).getAsJsonObject().get("file").getAsString());
        assertEquals(Host.server.url() + "files/store_image/1.jpg", effect.get(1).getAsJsonObject().get("file").getAsString());
        // The environment pictures were not touched, so their count stays at 2.
        assertEquals(2, CooperationRoutes.storeField(Host.server, "s1", "environment_image_list").getAsJsonArray().size());

        // The same extras open the details screen, which reads the saved record back.
        Host.startActivity("StoreDetailsActivity", extras);
        assertTrue(Host.waitFor(() -> Host.screen().contains("营业时间：08:30-22:15"), 5000));
        String screen = Host.screen();
        assertTrue(screen.contains("\"自由泊车\""));
        // The removed wifi tag must be gone from the read-back screen as well.
        assertTrue(!screen.contains("\"wifi\""));
        // The switch control puts the store list on top, and back returns to the details screen,
        // so the list was pushed over it rather than replacing it.
        Host.tap("tv_store_switch");
        assertTrue(Host.top() instanceof StoreListActivity);
        Host.back();
        assertTrue(Host.top() instanceof StoreDetailsActivity);
    }

    /**
     * Writes a 320×240 RGB JPEG to a temp file for Host.photo; the pixel values vary with x*y, so
     * the image is not a flat colour.
     */
    private static File picture() throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) img.setRGB(x, y, 0x30A050 ^ (x * y & 0xFF));
        }
        File f = File.createTempFile("effect", ".jpg");
        ImageIO.write(img, "jpg", f);
        return f;
    }

    /**
     * Reads a TextView's text by id; a missing view or a view of another type makes the call
     * throw, which fails the test.
     */
    private static String text(String id) {
        return ((TextView) Host.find(id)).getText().toString();
    }

    /** Turns the dialog's hour and minute wheels, as a finger would (the picker hears each change). */
    private static void turn(int hour, int minute) throws Exception {
        ViewGroup wheels = (ViewGroup) Host.find("time_picker");
        int[] to = {hour, minute};
        for (int i = 0; i < 2; i++) {
            // The wheels turned are children 3 and 4, and index i takes the hour and then the
            // minute from the target array.
            NumberPicker p = (NumberPicker) wheels.getChildAt(3 + i);
            int old = p.getValue();
            p.setValue(to[i]);
            // NumberPicker.setValue does not call the change listener, so the listener is read
            // from the private mOnValueChangeListener field and called with the old and new
            // values, as a scroll by hand would do.
            NumberPicker.OnValueChangeListener l = ReflectionHelpers.getField(p, "mOnValueChangeListener");
            l.onValueChange(p, old, to[i]);
        }
        // Lets the UI handle the changes before the caller taps save.
        Host.settle();
    }
}
