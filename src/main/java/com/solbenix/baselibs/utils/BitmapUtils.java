package com.solbenix.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap conversions for sharing and uploads. Base64 text is written without line breaks, so it
 * can go straight into a "data:image/jpeg;base64," URI or a JavaScript string.
 */
public final class BitmapUtils {

    private BitmapUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * JPEG bytes of at most maxKb kilobytes (e.g. 32 for a WeChat thumbnail): the quality is
     * lowered step by step, then the image is halved until it fits.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        return bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG, maxKb, false);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(format, quality, output);
        return output.toByteArray();
    }

    /**
     * Starts at quality and lowers it by 10 (down to 10) until the bytes are at most maxKb
     * kilobytes; if that is not enough the bitmap is scaled down by half each round.
     *
     * @param recycle recycle the given bitmap once the bytes are made
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int quality, Bitmap.CompressFormat format, int maxKb,
                                      boolean recycle) {
        long maxBytes = maxKb * 1024L;
        Bitmap current = bitmap;
        int q = quality;
        byte[] result = bitmap2Bytes(current, q, format);
        while (result.length > maxBytes) {
            if (q > 10) {
                q -= 10;
            } else {
                int w = Math.max(1, current.getWidth() / 2);
                int h = Math.max(1, current.getHeight() / 2);
                Bitmap scaled = Bitmap.createScaledBitmap(current, w, h, true);
                if (current != bitmap) {
                    current.recycle();
                }
                current = scaled;
                if (w == 1 && h == 1) {
                    result = bitmap2Bytes(current, q, format);
                    break;
                }
            }
            result = bitmap2Bytes(current, q, format);
        }
        if (current != bitmap) {
            current.recycle();
        }
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * JPEG at quality 100, Base64 without line breaks. Null gives null.
     */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Decodes a local image file and scales it by scale (e.g. 0.8f). Returns null when the file
     * cannot be decoded.
     */
    public static Bitmap byUrlGetBitmap(String path, float scale) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Re-encodes as JPEG, lowering the quality by 10 from 100 until the data is at most 100 KB
     * (or the quality reaches 10), and decodes the result again.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() / 1024 > 100 && quality > 10) {
            output.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        byte[] bytes = output.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Base64 of the file's bytes, without line breaks. Null when the file cannot be read.
     */
    public static String getFileBase64StrByLocalFile(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the view into a new width x height bitmap (e.g. a poster to share).
     */
    public static Bitmap saveImageToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
