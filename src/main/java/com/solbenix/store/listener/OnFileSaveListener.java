package com.solbenix.store.listener;

/**
 * 此类介绍:文件保存回调
 */
public interface OnFileSaveListener {
    /**
     * 回调文件地址
     */
    void onResult(String path );
}
