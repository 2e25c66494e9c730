/*
 * Opens the partner invitation poster for owner u1 after a password login. It checks the poster's
 * text, its QR code, the introduction dialog, sharing and saving, and the switch to the store
 * list. Text is matched against Host.screen(), whose output pairs view ids with their text. The
 * code is decoded from the ImageView with ZXing.
 */
package com.solbenix.store.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbenix.store.Host;
import com.solbenix.store.activity.MainActivity;
import com.solbenix.store.activity.StoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The partner invitation poster: the store's info and its code, the introduction, sharing without WeChat, saving. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void poster() throws Exception {
        Host.startToLogin();
        Host.passwordLogin("13800000001", "store123");
        assertTrue(Host.waitFor(() -> Host.top() instanceof MainActivity, 5000));

        Bundle extras = new Bundle();
        extras.putString("owner_id_values", "u1");
        Host.startActivity("InviteActivity", extras);
        assertTrue(Host.waitFor(() -> Host.screen().contains("门店地址：上海市上海市静安区南京西路1号"), 5000));
        String screen = Host.screen();
        assertTrue(screen.contains("tv_store_name: \"静安旗舰店\""));
        assertTrue(screen.contains("营业时间：09:00-21:00"));
        assertTrue(screen.contains("门店电话：13800000001"));
        // The code's text is Base64; decoded as UTF-8, it must read store_partner-u1.
        assertEquals("store_partner-u1", new String(Base64.decode(qr("iv_code"), Base64.DEFAULT), "UTF-8"));

        Host.tap("tv_introduce");
        assertTrue(Host.screen().contains("成为门店合伙人：扫描门店码提交申请"));
        Host.tap("img_close");

        Host.tap("ctv_share");
        Host.tap("tv_wechat");
        // Without WeChat available, sharing there ends in a toast.
        assertEquals("请先安装并登录微信", Host.toast());
        Host.tap("ctv_share");
        Host.tap("tv_save_img");
        // Saving the image asks for a permission first, and granting it lets the save finish.
        Host.answerPermissions(true);
        assertTrue(Host.waitFor(() -> "图片已保存到相册".equals(Host.toast()), 5000));

        Host.tap("tv_store_switch");
        assertTrue(Host.top() instanceof StoreListActivity);
    }

    /** The text of the QR code the view shows. */
    static String qr(String id) throws Exception {
        // Needs a BitmapDrawable in the view; ZXing's decode throws when it finds no code in the
        // pixels.
        Bitmap b = ((BitmapDrawable) ((ImageView) Host.find(id)).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
