/*
 * Turns a laid-out View into a Bitmap, writes a Bitmap as JPEG into the shared Pictures folder,
 * and compresses a Bitmap into JPEG bytes. Saving uses MediaStore from Android 10 on, and before
 * that writes a file directly and tells the media scanner; either way the caller learns the
 * outcome only through the listener.
 */
package com.solbenix.store.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.solbenix.store.listener.OnFileSaveListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 海报、分享图：把 View 画成 Bitmap、保存到相册、转成字节数组（微信缩略图）
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 把 View 按给定宽高画到一张 Bitmap 上；宽或高为 0（尚未布局）时返回 null
     */
    public static Bitmap saveImageToBitmap(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so 1080 by 1920 takes 8,294,400 bytes, about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view draws in its own coordinates; anything beyond width by height is cut off and
        // uncovered pixels stay transparent.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到系统相册（Pictures 目录，JPEG）。成功回调保存位置，失败回调空字符串。
     */
    public static void saveBitmapToLocal(Context context, Bitmap bitmap, OnFileSaveListener listener) {
        // The name comes from the current millisecond, so two saves within the same millisecond
        // get the same name.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        String result = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // result is set only if the stream opened and compression succeeded; otherwise
                    // it stays empty.
                    if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        result = uri.toString();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The folder is created only when missing; if that fails, nothing is written and the
            // listener gets an empty string.
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, fileName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        result = file.getAbsolutePath();
                        // 通知相册刷新
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The listener is called on the calling thread after the write; a null listener skips
        // notification.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Bitmap 转 JPEG 字节数组（微信分享缩略图要求小于 32K）
     *
     * @param needRecycle 转完是否回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            // Recycling comes after compress because a recycled bitmap can no longer be drawn
            // from.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
