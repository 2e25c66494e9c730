package com.solbenix.baselibs.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a content:// or file:// Uri into a file path that can be read directly.
 */
public final class ContentUriUtil {

    private ContentUriUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Resolves documents (external storage, downloads, media) and MediaStore uris through their
     * _data column. When no readable path is known (e.g. scoped storage), the content is copied
     * into the app's cache dir and that copy's path is returned. Null if nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        // Null must be checked first, because uri.getScheme() and the document checks below would
        // throw on it.
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path, so no query or copy is needed.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A docId such as "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and
                // gives <external storage>/DCIM/a.jpg. Other volumes, such as SD cards, leave path
                // null and fall through to the copy.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A docId like "raw:/storage/emulated/0/Download/x.pdf" already holds the path
                // after its 4-character prefix.
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    path = getDataColumn(context, contentUri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A docId like "image:42" picks the image table and selects the row whose _id is
                // 42. Any other type leaves contentUri null, so no query runs.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A path from _data can be empty or point to a file this app cannot read, for example
        // under scoped storage. The canRead check sends those cases to the copy instead.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Returns the first row's _data value. It returns null when the provider gives no cursor, no
     * rows or no such column, or throws; the exception is only printed.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection,
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Only the display name is asked for; a failed query leaves name null, and the timestamp
        // fallback below takes over.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name != null) {
            // Keeps only the last path segment, so a display name like "a/../b.jpg" becomes
            // "b.jpg" and the copy stays directly in the cache dir.
            name = new File(name).getName();
        }
        // "." and ".." would name the cache dir or its parent rather than a file, so they get a
        // timestamp name such as 1700000000000.jpg.
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        // A file of the same name in the cache dir is overwritten, because FileOutputStream
        // truncates an existing file.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The absolute path of the cached copy, which stays in the cache dir after this
            // returns.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
