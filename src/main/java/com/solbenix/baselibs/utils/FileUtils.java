package com.solbenix.baselibs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作
 */
public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * True if the path already exists or was just created as a directory.
     */
    public static boolean ensureDir(String path) {
        File f = new File(path);
        return f.exists() || f.mkdirs();
    }

    /**
     * content:// uri of the file through the app's FileProvider (authority
     * "&lt;packageName&gt;.fileprovider", declared for ISFileProvider in the manifest), readable
     * by WeChat. The file must lie under a path listed in the provider's file_paths.
     */
    public static String getFileUri(Context context, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return contentUri.toString();
    }

    /**
     * Base64 of the file's bytes without line breaks (no data-URI prefix). Null when the file
     * cannot be read.
     */
    public static String pathToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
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
}
