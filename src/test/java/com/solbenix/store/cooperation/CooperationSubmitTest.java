package com.solbenix.store.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.solbenix.store.Host;
import com.solbenix.store.activity.CooperationSubmitActivity;
import com.solbenix.store.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.CooperationRoutes;

/**
 * A user applies to be a store's partner: name and phone from the account, the SMS code, the checks in order, the ID
 * card's two sides from the gallery; then the application waits for the owner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // the ID card's sides, each picked in the gallery app and uploaded
        Host.tap("rl_front");
        Host.tap("tv_photo");
        Host.answerPermissions(true);
        pick(picture("front.png", Color.BLUE));
        Host.tap("ctv_submit");
        assertEquals("请上传身份证正反面", Host.toast());
        Host.tap("rl_back");
        Host.tap("tv_photo");
        pick(picture("back.png", Color.RED));

        Host.tap("ctv_submit");
        assertTrue(Host.waitFor(() -> Host.screen().contains("请等待门店店主确认与您的合伙人关系"), 5000));
        assertEquals("pending", CooperationRoutes.applicationState(Host.server, "13801400003", "s1"));
        assertTrue(Host.screen().contains("tv_title: \"静安旗舰店\""));
        assertNull(Host.find("ctv_submit"));
    }

    /** The gallery app answers with the file; the picture is uploaded. */
    private static void pick(File file) throws Exception {
        Intent asked = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(Host.top()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        int uploads = Host.server.log().size();
        assertTrue(Host.waitFor(() -> Host.server.log().size() > uploads, 5000));
        Host.settle();
    }

    private static File picture(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
