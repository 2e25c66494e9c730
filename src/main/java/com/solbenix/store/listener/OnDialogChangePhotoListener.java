/*
 * Single-method callback through which an implementer is asked to fetch the photo list.
 */
package com.solbenix.store.listener;

public interface OnDialogChangePhotoListener {

    /**
     * 获取相册列表
     */
    void onGetPhotoList();
}
