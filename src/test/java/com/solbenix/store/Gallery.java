package com.solbenix.store;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's media store (authority "media"), as far as the app's picker reads it: the pictures put into the
 * gallery, newest first, paged by the limit and offset asked for, each one's file opened by its content uri; a new
 * entry for the camera's output. Other files (a PDF) are kept in Download: found by their uri, not listed.
 */
public class Gallery extends ContentProvider {

    /** The query argument the picker pages with: "LIMIT offset OFFSET". */
    private static final String LIMIT = "android:query-arg-sql-limit";
    private static final List<Map<String, Object>> rows = new ArrayList<>();

    /** A copy of the file in the device's Pictures folder (other files: Download), in the media store; its uri. */
    public static Uri add(File file) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(type(file.getName()).startsWith("image/")
                ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return entry(copy);
    }

    /** The newest file (not an empty one) whose type fits: "image/*", "application/pdf", "*\/*"; or null. */
    static File newest(String type) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            File f = new File((String) rows.get(i).get(MediaStore.MediaColumns.DATA));
            String mime = (String) rows.get(i).get(MediaStore.MediaColumns.MIME_TYPE);
            boolean fits = type.equals("*/*") || mime.equals(type) || type.endsWith("/*") && mime.startsWith(type.replace("*", ""));
            if (fits && f.length() > 0) return f;
        }
        return null;
    }

    /** The content uri of a file of the media store (a picture's under images, any other under files). */
    static Uri uri(File file) {
        for (Map<String, Object> r : rows) {
            if (!file.getAbsolutePath().equals(r.get(MediaStore.MediaColumns.DATA))) continue;
            return ContentUris.withAppendedId(type(file.getName()).startsWith("image/")
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"),
                    (Long) r.get(MediaStore.MediaColumns._ID));
        }
        return null;
    }

    private static String type(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    private static Uri entry(File file) {
        long id = rows.size() + 1;
        long now = System.currentTimeMillis() / 1000 + id;
        Map<String, Object> r = new HashMap<>();
        r.put(MediaStore.MediaColumns._ID, id);
        r.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        r.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        r.put(MediaStore.MediaColumns.MIME_TYPE, type(file.getName()));
        r.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type(file.getName()).startsWith("image/")
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        r.put(MediaStore.MediaColumns.SIZE, file.length());
        r.put(MediaStore.MediaColumns.WIDTH, 0);
        r.put(MediaStore.MediaColumns.HEIGHT, 0);
        r.put(MediaStore.MediaColumns.ORIENTATION, 0);
        r.put(MediaStore.MediaColumns.DURATION, 0);
        r.put(MediaStore.MediaColumns.BUCKET_ID, 1L);
        r.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Pictures");
        r.put(MediaStore.MediaColumns.DATE_ADDED, now);
        r.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        rows.add(r);
        return uri(file);
    }

    private static Map<String, Object> row(Uri uri) throws FileNotFoundException {
        try {
            return rows.get((int) ContentUris.parseId(uri) - 1);
        } catch (RuntimeException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        rows.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancel) {
        Matcher m = Pattern.compile("(\\d+)(?: offset (\\d+))?").matcher(
                args == null ? "" : String.valueOf(args.getString(LIMIT)));
        int limit = m.find() ? Integer.parseInt(m.group(1)) : Integer.MAX_VALUE;
        int offset = m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;
        return cursor(uri, projection, limit, offset);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        Matcher m = Pattern.compile("limit (\\d+) offset (\\d+)").matcher(sortOrder == null ? "" : sortOrder);
        return m.find() ? cursor(uri, projection, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)))
                : cursor(uri, projection, Integer.MAX_VALUE, 0);
    }

    /** The pictures newest first (one row when the uri names an entry), with the columns asked for. */
    private static Cursor cursor(Uri uri, String[] projection, int limit, int offset) {
        String[] columns = projection != null ? projection : rows.isEmpty() ? new String[0]
                : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor c = new MatrixCursor(columns);
        List<Map<String, Object>> found = new ArrayList<>();
        try {
            found.add(row(uri));
        } catch (FileNotFoundException e) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).get(MediaStore.Files.FileColumns.MEDIA_TYPE).equals(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)) found.add(rows.get(i));
            }
        }
        for (int i = offset; i < found.size() && i < offset + (long) limit; i++) {
            Object[] values = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) values[k] = found.get(i).get(columns[k]);
            // a camera picture is written after its entry is made
            for (int k = 0; k < columns.length; k++) {
                if (columns[k].equals(MediaStore.MediaColumns.SIZE)) {
                    values[k] = new File((String) found.get(i).get(MediaStore.MediaColumns.DATA)).length();
                }
            }
            c.addRow(values);
        }
        return c;
    }

    /** The camera's output: a new, empty picture in the Pictures folder, filled when the camera answers. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String name = values != null && values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : "IMG_" + (rows.size() + 1) + ".jpg";
        return entry(new File(dir, name));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = new File((String) row(uri).get(MediaStore.MediaColumns.DATA));
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        try {
            return (String) row(uri).get(MediaStore.MediaColumns.MIME_TYPE);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
