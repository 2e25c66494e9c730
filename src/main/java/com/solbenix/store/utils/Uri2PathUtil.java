package com.solbenix.store.utils;

import android.content.Context;
import android.net.Uri;

import com.solbenix.baselibs.utils.ContentUriUtil;

/**
 * 选择文件返回的 Uri 转成可读的文件路径
 */
public class Uri2PathUtil {

    private Uri2PathUtil() {
    }

    /**
     * file:// 直接取路径；content:// 先查 _data 列，取不到时复制到缓存目录（保留原文件名），失败返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        return ContentUriUtil.getPath(context, uri);
    }
}
