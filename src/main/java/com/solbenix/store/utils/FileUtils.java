/*
 * Builds the app's folders on external storage and names new files. getMajorPath makes a folder
 * named after the package under the external storage root, and getMajorPicturePath adds a picture
 * subfolder inside it; both return null when there is no context or the storage is not mounted.
 */
package com.solbenix.store.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件操作
 */

public class FileUtils {

    /**
     * 文件缓存目录
     * @param context
     * @return String
     */
    public static String getMajorPath(Context context) {
        String path = null;
        //context是上下文作用的参数
        if(context != null) {
            // Only the mounted state yields a path; any other storage state leaves path null.
            if(TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                File file = Environment.getExternalStorageDirectory();
                String packageName = context.getPackageName();
                File cacheFile = new File(file, packageName);
                if(!cacheFile.exists()) {
                    // The result of mkdirs is not checked, so the path is returned even if the
                    // folder could not be made.
                    cacheFile.mkdirs();
                }
                path = cacheFile.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * 返回文件缓存图片目录
     * @param context
     * @return String
     */
    public static String getMajorPicturePath(Context context) {
        // A null base path, from a missing context or unmounted storage, passes through as a null
        // result.
        String path = getMajorPath(context);
        String result = null;
        if(path != null) {
            File file = new File(path, "picture");
            if(!file.exists()) {
                file.mkdirs();
            }
            result = file.getAbsolutePath();
        }
        return result;
    }

    public static boolean ensureDir(String path){
        File f = new File(path);
        // True when something already exists at the path, even a plain file, or when mkdirs
        // creates the folders.
        return f.exists() ? true : f.mkdirs();
    }

    public static String createFileName(String type) {
        // Millisecond timestamp plus the given extension, such as <millis>.jpg for jpg; two calls
        // in the same millisecond give the same name.
        String fileName = System.currentTimeMillis() + "." + type;
        return fileName;
    }
}
