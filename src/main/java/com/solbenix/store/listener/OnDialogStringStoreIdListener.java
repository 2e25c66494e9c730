package com.solbenix.store.listener;

/**
 * 此类介绍:弹窗回调
 */
public interface OnDialogStringStoreIdListener {
    /**
     * Gives the chosen store's name and id when the user confirms.
     */
    void onSureSelect(String name,String storeId);
}
